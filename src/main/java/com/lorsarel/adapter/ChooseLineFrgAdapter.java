/*
 * Renders Internationalitem entries as cards with a title, a description, a thumbnail and three
 * labelled lines built from projekt, long_time and outset_time. Tapping the card's button opens
 * InternationalApplyActivity with the item's id. Rows are inflated once and their views cached in
 * a holder set as the tag. Every bind rewrites all fields and the button's listener.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.InternationalApplyActivity;
import com.lorsarel.act.R;
import com.lorsarel.item.Internationalitem;
import com.lorsarel.util.ImageUtil;

import java.util.List;

public class ChooseLineFrgAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Internationalitem> list;

	public ChooseLineFrgAdapter(Context context, List<Internationalitem> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
			convertView = inflater.inflate(R.layout.chooselinefrg_item, null);
			holderView = new HolderView();
			holderView.description = (TextView) convertView
					.findViewById(R.id.chooselinefrg_content);
			holderView.image = (ImageView) convertView
					.findViewById(R.id.chooselinefrg_image);
			holderView.long_time = (TextView) convertView
					.findViewById(R.id.chooselinefrg_xingcheng);
			holderView.outset_time = (TextView) convertView
					.findViewById(R.id.chooselinefrg_banqi);
			holderView.projekt = (TextView) convertView
					.findViewById(R.id.chooselinefrg_mudi);
			holderView.title = (TextView) convertView
					.findViewById(R.id.chooselinefrg_title);
			holderView.baoming = (Button) convertView
					.findViewById(R.id.chooselinefrg_baoming);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
        // Only the label prefix is recoloured: "目的地:" has four characters, so span 0..4 ends at
        // the colon and the projekt value keeps the view's own colour.
        SpannableString sp=new SpannableString("目的地:"+list.get(position).getProjekt());
        // SPAN_EXCLUSIVE_INCLUSIVE only governs text inserted later at the span edges; on this
        // fixed string it just colours characters 0 to 3.
        sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		holderView.description.setText(list.get(position).getDescription());
		SpannableString sp1=new SpannableString("行程:"+list.get(position).getLong_time());
		// End index 3 matches the three-character label "行程:", following the same rule as the
		// destination line.
		sp1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		holderView.long_time.setText(sp1);
		SpannableString sp2=new SpannableString("出发班期:"+list.get(position).getOutset_time());
		// End index 5 covers the five-character label "出发班期:". If any label text changes, its end
		// index must change with it.
		sp2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		holderView.outset_time
				.setText(sp2);
		holderView.projekt.setText(sp);
		holderView.title.setText(list.get(position).getTitle());
		String url = list.get(position).getThumb();
		ImageUtil.getInstance().display(holderView.image,url);
		
		// Each bind replaces the previous listener, and the new one captures the final position,
		// so a recycled button opens the item it now shows. The id travels as the "id" extra.
		holderView.baoming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No new-task flag is set, so the constructor's context is expected to be an
				// Activity.
				Intent intent = new Intent(context, InternationalApplyActivity.class);
				intent.putExtra("id", list.get(position).getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class HolderView {
		private ImageView image;
		private TextView description;
		private TextView long_time;
		private TextView outset_time;
		private TextView title;
		private TextView projekt;
		private Button baoming;

	}

}
