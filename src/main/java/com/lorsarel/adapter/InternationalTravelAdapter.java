/*
 * Binds Internationalitem entries to internationaltravelfrgitem rows showing a title, a
 * description with all whitespace removed, an input time formatted by StringUtil.getDate, and a
 * thumbnail loaded through ImageUtil. A HolderView kept in the view's tag avoids repeated child
 * lookups when rows are recycled.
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
import com.lorsarel.item.Internationalitem;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 国际游学适配器
 */
public class InternationalTravelAdapter extends BaseAdapter {
	private Context context;
	private List<Internationalitem> list;
	private LayoutInflater inflater;

	public InternationalTravelAdapter(List<Internationalitem> list,
			Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = inflater.inflate(R.layout.internationaltravelfrgitem,
					null);
			holderView.description = (TextView) convertView
					.findViewById(R.id.internationaltravelfrgitem_description);
			holderView.image = (ImageView) convertView
					.findViewById(R.id.internationaltravelfrgitem_image);
			holderView.time = (TextView) convertView
					.findViewById(R.id.internationaltravelfrgitem_time);
			holderView.title = (TextView) convertView
					.findViewById(R.id.internationaltravelfrgitem_title);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// A null description skips the stripping and leaves str null, so the view receives null
		// text. A non-null one loses every whitespace run; for example, "a b\r\nc" becomes "abc".
		String str=null;
		if(list.get(position).getDescription()!=null)
		{
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
			Matcher m = p.matcher(list.get(position).getDescription());  
			str = m.replaceAll("");   
		}
		holderView.description.setText(str);
		holderView.time.setText(StringUtil.getDate(list.get(position)
				.getInputtime()));
		holderView.title.setText(list.get(position).getTitle());
		// The thumb is passed to ImageUtil on every bind, with no null or empty check, unlike the
		// other adapters here.
		ImageUtil.getInstance().display(holderView.image,
				list.get(position).getThumb());
		return convertView;
	}

	class HolderView {
		private TextView title;
		private TextView description;
		private TextView time;
		private ImageView image;

	}

}
