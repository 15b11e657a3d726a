/*
 * Lists SchoolGuideitem records by name only, one text view per row from the hotspots_item layout.
 * A new row is inflated only when there is none to recycle. Its TextView is cached in a HolderView
 * tag and refreshed with getName() on every call.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.SchoolGuideitem;

import java.util.ArrayList;
import java.util.List;

public class SchoolGuideFrgCityAdapter extends BaseAdapter {
	/**
	 * The initial empty list is discarded once the constructor assigns the caller's list, which is
	 * shared rather than copied.
	 */
	private List<SchoolGuideitem> list = new ArrayList<SchoolGuideitem>();
	private Context context;
	private LayoutInflater inflater;
	public SchoolGuideFrgCityAdapter(Context context, List<SchoolGuideitem> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HolderView holderView ;
		if (view==null) {
			holderView = new HolderView();
			view = inflater.inflate(R.layout.hotspots_item, null);
			holderView.t = (TextView) view.findViewById(R.id.hotsports_adapter_t);
			view.setTag(holderView);
		}else {
			holderView = (HolderView) view.getTag();
		}
		holderView.t.setText(list.get(position).getName());
		return view;
	}   
	public class HolderView{
		private TextView t;
	}

}
