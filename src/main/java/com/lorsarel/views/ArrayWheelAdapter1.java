package com.lorsarel.views;

/**
 * Wheel adapter over an array. Each item is shown via toString().
 */
public class ArrayWheelAdapter1<T> implements WheelAdapter {
	/** The default length */
	public static final int DEFAULT_LENGTH = -1;

	// items
	private T items[];
	// length
	private int length;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 * @param length
	 *            the max items length
	 */
	public ArrayWheelAdapter1(T items[], int length) {
		this.items = items;
		this.length = length;
	}

	/**
	 * Contructor
	 * 
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter1(T items[]) {
		// Passes -1 as the maximum length, and getMaximumLength returns it unchanged.
		this(items, DEFAULT_LENGTH);
	}

	public String getItem(int index) {
		// An out-of-range index returns null instead of throwing. A null element still throws.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	public int getItemsCount() {
		return items.length;
	}

	public int getMaximumLength() {
		return length;
	}
}
