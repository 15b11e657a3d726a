/*
 * Shows SchoolGuideitem records as rows of four text fields: city, cschool, eschool and type.
 * getView inflates schoolguidefrgadapter_item only when no recycled row is passed and keeps the
 * four TextViews in a HolderView stored as the row's tag. It fills all four from the item at the
 * position on every call, so reused rows never keep stale text.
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

public class SchoolGuideAdapter extends BaseAdapter {
	/**
	 * This empty list is replaced in the constructor by the caller's list, which is kept by
	 * reference, so later changes to it appear after notifyDataSetChanged.
	 */
	private List<SchoolGuideitem> list = new ArrayList<SchoolGuideitem>();
	private Context context;
	private LayoutInflater inflater;
	
	public SchoolGuideAdapter(Context context, List<SchoolGuideitem> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null ;
		if(convertView==null){
			holder = new HolderView();
			convertView = inflater.inflate(R.layout.schoolguidefrgadapter_item, null);
			holder.city = (TextView) convertView.findViewById(R.id.schoolguideadapter_city);
			holder.cschool = (TextView) convertView.findViewById(R.id.schoolguideadapter_cschool);
			holder.eschool = (TextView) convertView.findViewById(R.id.schoolguideadapter_eschool);
			holder.type = (TextView) convertView.findViewById(R.id.schoolguideadapter_type);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		holder.city.setText(list.get(position).getCity());
		holder.cschool.setText(list.get(position).getCschool());
		holder.eschool.setText(list.get(position).getEschool());
		holder.type.setText(list.get(position).getType());
		return convertView;
	}
	class HolderView{
		private TextView city;
		private TextView cschool;
		private TextView eschool;
		private TextView type;
	}

}
