/*
 * Shows SuccessCaseitem records as rows with a title, an abstract, a formatted date and, for the
 * first row only, a remote image. getView inflates successcase_item only when no recycled row is
 * given, keeps the four views in a HolderView tag and rewrites the texts on every call. The date
 * from getDates() passes through StringUtil.getDate1 before display.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.SuccessCaseitem;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;

import java.util.List;

public class SuccessCaseAdapter extends BaseAdapter {
	private List<SuccessCaseitem> list ;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is stored directly, and getCount follows its current size.
	 */
	public SuccessCaseAdapter(Context context, List<SuccessCaseitem> cases) {
		list = cases;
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
		HolderView holderview = null ;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.successcase_item, null);
			holderview = new HolderView();
			holderview.abstracts = (TextView) convertView.findViewById(R.id.successitem_abstracts);
			holderview.image = (ImageView) convertView.findViewById(R.id.successitem_image);
			holderview.time = (TextView) convertView.findViewById(R.id.successitem_time);
			holderview.title = (TextView) convertView.findViewById(R.id.successitem_title);
			convertView.setTag(holderview);
		}else{
			holderview = (HolderView) convertView.getTag();
		}
		holderview.abstracts.setText(list.get(position).getAbstracts());
		holderview.time.setText(StringUtil.getDate1(list.get(position).getDates()));
		holderview.title.setText(list.get(position).getTitle());
		// Only the first case shows its image
		if(position ==0){
			// The host prefix is joined to getImg() with no separator.
			ImageUtil.getInstance().display(holderview.image, "http://app.studyabroad.example"+list.get(position).getImg());
			holderview.image.setVisibility(View.VISIBLE);
		}else{
			// GONE must be set here because a recycled row may come from position 0 with its image
			// still visible, and without this it would show that stale picture.
			holderview.image.setVisibility(View.GONE);
		}
		return convertView;
	}
	class HolderView {
		private TextView time;
		private TextView title;
		private TextView abstracts;
		private ImageView image;
	}
}
