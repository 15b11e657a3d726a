/*
 * Adds no behaviour: the constructor passes the array straight to ArrayWheelAdapter1.
 */
package com.lorsarel.views;

/**
 * WheelView 的数组适配器，同 ArrayWheelAdapter1。
 */
public class ArrayWheelAdapter<T> extends ArrayWheelAdapter1<T> {

	public ArrayWheelAdapter(T items[]) {
		super(items);
	}
}
