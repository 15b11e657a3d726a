/*
 * Backs a spinner wheel with a string array. The base class supplies the centered dark row for
 * each index, then getItem sets that row's text view to the array entry in opaque near-black. The
 * number of wheel items is the array length.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.lorsarel.act.R;

public class NumericWheelAdapter4 extends AbstractWheelTextAdapter {
	public String[] items;
	@Override
	public int getItemTextResource()
    {
       return super.getItemTextResource();
    }
	public NumericWheelAdapter4(Context context, String[] items) {
		super(context, R.layout.wheel_text_centered_dark_back, NO_RESOURCE);
		this.items = items;
	}
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = super.getItem(index, convertView, parent);
		int day = -items.length / 2 + index;
		TextView weekday = (TextView) view.findViewById(R.id.text);
	    if (index == items.length) { 
	    	weekday.setText(items[index]);//设置特殊显示内容    
			weekday.setTextColor(0xFF111111);//设置显示字体颜色       
	    }
	    else{
	    	weekday.setText(items[index]);//设置特殊显示内容    
			weekday.setTextColor(0xFF111111);//设置显示字体颜色
	    } 
		return view;
	}

	
	/**
	 * Integer division gives the middle row: 3 items give 1, the centre, and 2 items also give 1,
	 * the later of the two rows.
	 */
	public int getToday() {
		return items.length / 2;
	}
	@Override
	public int getItemsCount() {
		return items.length;
	}
	@Override
    protected CharSequence getItemText(int index) {
        return " ";
    }
}
