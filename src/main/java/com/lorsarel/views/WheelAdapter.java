/*
 * Supplies a wheel's item count, the item text by index, and a maximum length.
 */
package com.lorsarel.views;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
