/*
 * Supplies ChoseCityitem names to a spinnerwheel as centred text rows. The base class provides the
 * row view, and this class writes the item's name and a fixed dark colour into its R.id.text view.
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

public class ChoseCityitemAdapter extends AbstractWheelTextAdapter {
	public List<ChoseCityitem> list;

	public ChoseCityitemAdapter(Context context, List<ChoseCityitem> list2) {
		super(context, R.layout.wheel_text_centered_dark_back, 0);
		this.list = list2;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// super.getItem supplies the row view, reusing cachedView when one is given. The name is
		// then written over whatever the base class set.
		View view = super.getItem(index, cachedView, parent);
		int offset = -(list.size() / 2) + index;
		TextView weekday = (TextView) view.findViewById(R.id.text);

		// Both branches set the same name and 0xff111111, an opaque near-black. The wheel asks for
		// indices 0 to list.size() - 1, as bounded by getItemsCount.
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
		// Returns the middle index by integer division: 7 items give 3, 6 items give 3 and an
		// empty list gives 0.
		return list.size() / 2;
	}

	@Override
	protected CharSequence getItemText(int index) {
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
