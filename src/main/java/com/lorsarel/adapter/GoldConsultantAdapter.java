/*
 * Lists GoldConsultantitem entries with a rounded photo, the value of getExcuse_six, and the name
 * followed by the title. Each row has two image buttons. One opens GoldConsultantYuYueActivity and
 * the other opens GoldConsultantDetail, and both pass the consultant's id and name as "id" and
 * "name" extras. The item is stored as each button's tag on every bind, so the listeners read the
 * row's current item even after the view is recycled.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.GoldConsultantDetail;
import com.lorsarel.act.GoldConsultantYuYueActivity;
import com.lorsarel.act.R;
import com.lorsarel.item.GoldConsultantitem;
import com.lorsarel.util.ImageUtil;

import java.util.List;

public class GoldConsultantAdapter extends BaseAdapter {
	private List<GoldConsultantitem> list;
	private Context context;
	private LayoutInflater inflater;
	private ImageView yuyue, bowen;
	/**
	 * The list is kept by reference, so getCount follows later changes to it.
	 */
	public GoldConsultantAdapter(List<GoldConsultantitem> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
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
		HolderView holderView = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goldconsultant_item, null);
			holderView = new HolderView();
			holderView.gongling = (TextView) convertView
					.findViewById(R.id.gold_gongling);
			holderView.image = (ImageView) convertView
					.findViewById(R.id.gold_image);
			holderView.name = (TextView) convertView.findViewById(R.id.gold_name);
			holderView.yuyue = (ImageView) convertView.findViewById(R.id.gold_yuyue);
			holderView.bowen = (ImageView) convertView.findViewById(R.id.gold_bowen);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();

		}
		// The tags are set on every bind because a recycled row's buttons would otherwise still
		// carry the previous consultant.
		holderView.yuyue.setTag(list.get(position));
		holderView.bowen.setTag(list.get(position));
		//预约的点击事件
		holderView.yuyue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GoldConsultantitem consultantitem = (GoldConsultantitem) v.getTag();
				Intent intent = new Intent(context,GoldConsultantYuYueActivity.class);
				intent.putExtra("id", consultantitem.getId());
				intent.putExtra("name", consultantitem.getName());
				context.startActivity(intent);
			}
		});
		//博闻堂的点击事件
		holderView.bowen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GoldConsultantitem consultantitem = (GoldConsultantitem) v.getTag();
				Intent intent = new Intent(context,GoldConsultantDetail.class);
				intent.putExtra("id", consultantitem.getId());
				intent.putExtra("name", consultantitem.getName());
				context.startActivity(intent);
			}
		});
	
		// String.valueOf turns the value into text, so 5 shows as "5". A null object shows as
		// "null" instead of throwing.
		holderView.gongling.setText(new StringBuilder(String.valueOf(list.get(position).getExcuse_six())).toString());
		// Joins name and title with two spaces, so "A" and "B" show as "A  B". A null name shows
		// as "null".
		holderView.name.setText(new StringBuilder(String.valueOf(list.get(position).getName())).append("  ").append(list.get(position).getTitle()).toString());
		// Called on every bind whatever the thumb value, so each recycled row's image is replaced.
		ImageUtil.getInstance().Round(holderView.image,
				list.get(position).getThumb(), 2);
		return convertView;
	}

	/**
	 * Caches the text fields, the photo and both buttons for one inflated row.
	 */
	class HolderView {
		private TextView gongling, name;
		private ImageView image,bowen,yuyue;
	}

}
