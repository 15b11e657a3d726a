/*
 * Binds each AbroadProgramItem to a TitleContentView row. The row widget receives the item
 * together with the outer ListView and its position. Any per-row work beyond the view lookup
 * happens inside TitleContentView.setData.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorsarel.act.R;
import com.lorsarel.item.AbroadProgramItem;
import com.lorsarel.widget.TitleContentView;

import java.util.List;

public class AbroadProgramFrgAdapter extends BaseAdapter {
	private List<AbroadProgramItem> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept only to be handed to every row's setData call.
	 */
	private ListView abroadprogramfrg_listview;

	public AbroadProgramFrgAdapter(List<AbroadProgramItem> list,
			Context context, ListView abroadprogramfrg_listview) {
		this.list = list;
		this.context=context;
		this.abroadprogramfrg_listview=abroadprogramfrg_listview;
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
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = inflater.inflate(R.layout.abroadprogramfrg_adapter,
					null);
			// The TitleContentView is looked up once per inflated row and cached in the holder.
			holderView.title = (TitleContentView) convertView
					.findViewById(R.id.abroadprogramfrg_listview);
			convertView.setTag(holderView);
		} else
			holderView = (HolderView) convertView.getTag();
		// This runs on every bind, including recycled rows, so setData has to overwrite all state
		// left by the row's previous item.
		holderView.title.setData(list.get(position),abroadprogramfrg_listview,position);

		return convertView;
	}

	class HolderView {
		private TitleContentView title;
	}
}
