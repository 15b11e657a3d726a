/*
 * Binds Internationalitem routes to internation_item rows. Each row shows a title, a thumbnail,
 * and two labelled lines whose label prefix is colored black with a span. It also has a sign-up
 * image that opens InternationalApplyActivity for that row's id. Views are recycled through a
 * HolderView in the tag, so every field, and the click listener too, is set again on each bind.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.InternationalApplyActivity;
import com.lorsarel.act.R;
import com.lorsarel.item.Internationalitem;
import com.lorsarel.util.ImageUtil;

import java.util.List;

/**
 * 国际游学路线适配器
 */
public class InternationalRouteAdapter extends BaseAdapter {
	private Context context;
	private List<Internationalitem> list;
	private LayoutInflater inflater;

	public InternationalRouteAdapter(List<Internationalitem> list,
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = inflater.inflate(R.layout.internation_item, null);
			holderView.description = (TextView) convertView
					.findViewById(R.id.international_item_content);
			holderView.people_type = (TextView) convertView
					.findViewById(R.id.international_item_type);
			holderView.thumb = (ImageView) convertView
					.findViewById(R.id.international_item_image);
			holderView.title = (TextView) convertView
					.findViewById(R.id.international_item_title);
			holderView.baoming = (ImageView) convertView
					.findViewById(R.id.international_item_baoming);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// Each label prefix, including its colon, is five characters long. That is why both spans
		// below cover indices 0 to 5 and color only the label, leaving the value text in the
		// view's default color.
		SpannableString sp1=new SpannableString("推荐理由:"+list.get(position).getDescription());     
		SpannableString sp=new SpannableString("适合学员:"+list.get(position).getPeople_type());      
		sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
		sp1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		holderView.description.setText(sp1);
		holderView.people_type.setText(sp);
		holderView.title.setText(list.get(position).getTitle());
		// With no thumb the drawable is cleared. Without this, a recycled row would keep the
		// previous route's picture.
		if (list.get(position).getThumb() != null) {
			ImageUtil.getInstance().display(holderView.thumb,
					list.get(position).getThumb());
			holderView.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holderView.thumb.setImageDrawable(null);
		}
		// The listener is replaced on every bind. The final position it captures therefore always
		// matches the row now shown, and the tapped route's id is passed as the "id" extra.
		holderView.baoming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						InternationalApplyActivity.class);
				intent.putExtra("id", list.get(position).getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class HolderView {
		private TextView title;
		private TextView people_type;
		private TextView description;
		private ImageView thumb;
		private ImageView baoming;

	}

}
