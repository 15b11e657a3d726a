/*
 * Lays out ChoseCountryitem categories as cells of a four-row grid. Each cell is sized from the
 * GridView's current height and from a column width passed in by the caller. Its icon and
 * background color are picked by matching the category name against a fixed set of seven names.
 * The grid is kept so that its height can be read on every bind, which means it must already be
 * laid out for the cell height to be meaningful.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.ChoseCountryitem;

import java.util.ArrayList;
import java.util.List;

public class InternationalCountryAdapter extends BaseAdapter {
	private Context context;
	private List<ChoseCountryitem> list = new ArrayList<ChoseCountryitem>();
	private LayoutInflater inflater;
	GridView mGv;
	/**
	 * The caller supplies this width in pixels. It sets the icon size in getView.
	 */
	int columnWidth;

	public InternationalCountryAdapter(Context context,
			List<ChoseCountryitem> list, GridView gv, int cw) {
		this.context = context;
		this.list = list;
		mGv = gv;
		columnWidth = cw;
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int postion, View convertView, ViewGroup arg2) {
		final HolderView holderView;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.line, null);
			holderView = new HolderView();
			holderView.re = (RelativeLayout) convertView.findViewById(R.id.bg0);
			holderView.image = (ImageView) convertView.findViewById(R.id.img0);
			holderView.t = (TextView) convertView.findViewById(R.id.txt0);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// each cell takes a quarter of the grid's height
		AbsListView.LayoutParams param=new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (mGv.getHeight() + 1) / 4 - 5);
		convertView.setLayoutParams(param);
		// The icon is sized from the column width. For example, a width of 600 gives 600/5 = 120
		// wide and 600/6 - 20 = 80 tall. The icon is centered horizontally (-1 is
		// RelativeLayout.TRUE) and sits 60 px below the cell top.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(columnWidth/5, columnWidth/6-20);
	    parms.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
	    parms.setMargins(0, 60, 0, 0);
        holderView.image.setLayoutParams(parms);
		// Only these seven exact names set an icon and a color. Any other name leaves whatever
		// drawable and background the recycled view already had.
		if (list.get(postion).getCatname().equals("美国游学")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.meiguo));
			holderView.re.setBackgroundColor(0xffea6745);
		} else if (list.get(postion).getCatname().equals("澳洲游学")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.aodaliya));
			holderView.re.setBackgroundColor(0xffe85043);
		} else if (list.get(postion).getCatname().equals("英国游学")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.yinguo));
			holderView.re.setBackgroundColor(0xff4bb799);
		} else if (list.get(postion).getCatname().equals("加拿大游学")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.jianada));
			holderView.re.setBackgroundColor(0xffad9fcc);
		} else if (list.get(postion).getCatname().equals("欧洲游学")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.ozhou));
			holderView.re.setBackgroundColor(0xffe95874);
		} else if (list.get(postion).getCatname().equals("亚洲游学")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.yazhou));
			holderView.re.setBackgroundColor(0xff78a7d9);
		} else if (list.get(postion).getCatname().equals("个人定制")) {
			holderView.image.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.gerendingzhi));
			holderView.re.setBackgroundColor(0xffe85043);
		}
		holderView.t.setTextSize(20);
		holderView.t.setText(list.get(postion).getCatname());
		return convertView;
	}

	class HolderView {
		private TextView t;
		private ImageView image;
		private RelativeLayout re;
	}

}
