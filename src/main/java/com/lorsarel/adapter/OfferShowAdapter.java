/*
 * Binds a list of SuccessCaseitem objects to list rows, each showing a remote image and the item's
 * school name. getView inflates offershowitem only when no recycled row is given, caches its two
 * views in a HolderView tag, and on reuse reads them back from that tag. getItem always returns
 * null and every id is 0, so callers read rows from the list they passed in.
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

import java.util.List;

public class OfferShowAdapter extends BaseAdapter{
	private List<SuccessCaseitem> list;
	private Context context;
	private LayoutInflater inflater;
	public OfferShowAdapter(List<SuccessCaseitem> list, Context context) {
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
		HolderView holderview = null ;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.offershowitem, null);
			holderview = new HolderView();
			holderview.image = (ImageView) convertView.findViewById(R.id.offershow_image);
			holderview.t = (TextView) convertView.findViewById(R.id.offer_title);
			convertView.setTag(holderview);
		}else{
			holderview = (HolderView) convertView.getTag();
		}
		// The image address is the fixed host followed directly by getOfferimg(), with no
		// separator added, and loading goes through the ImageUtil singleton.
		ImageUtil.getInstance().display(holderview.image, "http://app.studyabroad.example"+list.get(position).getOfferimg());
		holderview.t.setText(list.get(position).getSchool());
		return convertView;
	}
	class HolderView{
		private ImageView image;
		private TextView t;
	}

}
