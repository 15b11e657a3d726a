/*
 * Shows a list of ChoseCountryitem entries as single-text rows of the hotspots_item layout,
 * displaying each entry's name. A HolderView kept in the view's tag means a recycled row skips the
 * findViewById lookup.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.ChoseCountryitem;

import java.util.ArrayList;
import java.util.List;

public class HotSpotsAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this empty list with the caller's list, which is kept by reference.
	 */
	private List<ChoseCountryitem> list=new ArrayList<ChoseCountryitem>();
	private Context context;
	private LayoutInflater inflater;
	
	
	public HotSpotsAdapter(Context context,List<ChoseCountryitem> list){
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		HolderView holderView;
		if(v==null){
			holderView=new HolderView();
			v=inflater.inflate(R.layout.hotspots_item, null);
			holderView.t=(TextView) v.findViewById(R.id.hotsports_adapter_t);
			v.setTag(holderView);
		}else{
			holderView=(HolderView) v.getTag();
		}
		// The name is set on every bind, so a recycled row never keeps the previous entry's text.
		holderView.t.setText(list.get(position).getName());
		return v;
	}
	public class HolderView{
		private TextView t;
	}

}
