/*
 * Binds Aojiitem records to rows showing a title, a short label and a remote image. getView
 * inflates servicecontentfrgitem only when no recycled row is given and caches its three views in
 * a Holderview tag. Every call then rewrites all three from the item at that position. getItem
 * returns null and every id is 0.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.Aojiitem;
import com.lorsarel.util.ImageUtil;

import java.util.List;

public class ServiceContentAdapter extends BaseAdapter {
	private List<Aojiitem> list;
	private Context context;
	private LayoutInflater inflater;
	public ServiceContentAdapter(List<Aojiitem> list, Context context) {
		super();
		this.list = list;
		this.context = context;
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
		Holderview holderview;
		if(convertView==null){
			holderview = new Holderview();
			convertView = inflater.inflate(R.layout.servicecontentfrgitem, null);
			holderview.content = (TextView) convertView.findViewById(R.id.servicecontentfrg_content);
			holderview.image = (ImageView) convertView.findViewById(R.id.servicecontentfrg_image);
			holderview.title = (TextView) convertView.findViewById(R.id.servicecontentfrg_title);
			convertView.setTag(holderview);
		}else{
			holderview = (Holderview) convertView.getTag();
		}
		// The item's content is only written to the log under the tag tap, while the view named
		// content shows getLabel() instead.
		String dest = list.get(position).getContent();
		Log.i("tap", "dest == "+dest );
		holderview.content.setText(list.get(position).getLabel());
		holderview.title.setText(list.get(position).getTitle());
		// Unlike the image paths in the other adapters here, a slash is inserted between the host
		// and getImg().
		ImageUtil.getInstance().display(holderview.image,"http://app.studyabroad.example/"+ list.get(position).getImg());
		return convertView;
	}
	
	
	class Holderview{
		private TextView content;
		private ImageView image;
		private TextView title;
		
	}
}
