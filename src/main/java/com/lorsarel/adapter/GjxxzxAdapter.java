/*
 * Binds Gjxxzx items to rows showing a title, a date built from inputtime, a description stripped
 * of all whitespace, and a thumbnail or a placeholder image. The item list and the inflater are
 * inherited from MyBaseAdapter, so this class only supplies getView. Rows are reused through a
 * HolderView stored in the view's tag.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.Gjxxzx;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ValidateUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GjxxzxAdapter extends MyBaseAdapter<Gjxxzx> {

	/**
	 * The context goes straight to MyBaseAdapter, whose inflater and list getView uses.
	 */
	public GjxxzxAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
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
		String dest = null;
		if (list.get(position).getDescription() != null) {
			// \s* matches runs of whitespace, so every space and line break is removed, including
			// those between words: "a b\nc" becomes "abc". A null description passes null to
			// setText.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(list.get(position).getDescription());
			dest = m.replaceAll("");
		}
		holderView.description.setText(dest);
		// inputtime goes through Long.valueOf before StringUtil.getDate formats it for display.
		holderView.time.setText(StringUtil.getDate(Long.valueOf(list.get(
				position).getInputtime())));
		holderView.title.setText(list.get(position).getTitle());
		// When ValidateUtil rejects the thumb, the shipeiqi drawable is set, so a recycled row
		// never keeps the old image.
		if (ValidateUtil.isValid((list.get(position).getThumb()))) {
			ImageUtil.getInstance().display(holderView.image,
					list.get(position).getThumb());
		} else {
			holderView.image.setImageResource(R.drawable.shipeiqi);
		}
		return convertView;
	}

	class HolderView {
		private TextView title, time;
		private TextView description;
		private ImageView image;
	}
}
