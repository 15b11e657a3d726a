/*
 * Supplies ChoseCityitem names to a spinnerwheel, writing each name in opaque near-black into the
 * row's R.id.text view. It matches ChoseCityitemAdapter except that getToday points at the first
 * item rather than the middle.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.lorsarel.act.R;
import com.lorsarel.item.ChoseCityitem;

import java.util.List;

public class ChoseCityitemAdapter1 extends AbstractWheelTextAdapter {
	public List<ChoseCityitem> list;

	public ChoseCityitemAdapter1(Context context, List<ChoseCityitem> list2) {
		super(context, R.layout.wheel_text_centered_dark_back, 0);
		this.list = list2;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// The base class provides or reuses the row view, and the item name is set on it
		// afterwards.
		View view = super.getItem(index, cachedView, parent);
		TextView weekday = (TextView) view.findViewById(R.id.text);

		if (index == list.size()) {
			weekday.setText(list.get(index).getName());
			weekday.setTextColor(0xff111111);

		}
		else {
			weekday.setText(list.get(index).getName());
			weekday.setTextColor(0xff111111);
		}
		return view;
	}

	public int getToday() {
		// Always returns index 0, the first entry. With an empty list it still returns 0, which
		// names no item.
		return 0;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Only a blank is returned, because the visible text comes from getItem writing R.id.text
		// directly.
		return " ";
	}

	@Override
	public int getItemTextResource() {
		return super.getItemTextResource();
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}
}
