/*
 * Base list adapter for spinner rows. refreshData replaces the backing list and the selected
 * index, then notifies the view. getView inflates spiner_item_layout only when there is no
 * recycled row, and marks the selected row's text as selected.
 */
package com.lorsarel.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsarel.act.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框的列表适配器：每行显示一项的 toString()。
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	public static interface IOnItemSelectListener {
		void onItemClick(int pos);
	}

	private LayoutInflater mInflater;
	private List<T> mObjects = new ArrayList<T>();
	private int mSelectItem = 0;

	public AbstractSpinerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void refreshData(List<T> objects, int selIndex) {
		// The caller's list is kept by reference, so later changes to it show after the next
		// notify.
		mObjects = objects;
		// Negative indexes fall back to 0. Indexes past the end are kept and simply match no row.
		if (selIndex < 0) {
			selIndex = 0;
		}
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the item's text rather than the item, so getView and any caller receive a
		// String.
		return mObjects.get(pos).toString();
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		textView.setText(getItem(pos).toString());
		textView.setSelected(pos == mSelectItem);
		return convertView;
	}
}
