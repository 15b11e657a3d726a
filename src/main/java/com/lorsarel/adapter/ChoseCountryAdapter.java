/*
 * Fills a GridView with one cell per ChoseCountryitem and shows each item's name as the cell
 * label. Each cell's height comes from the grid's current height, and the icon size comes from the
 * column width given to the constructor. The cell background is picked by matching the item's name
 * against a fixed set of strings. Cells are reused through a HolderView kept in the view's tag, so
 * findViewById runs only when a cell is first inflated.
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

public class ChoseCountryAdapter extends BaseAdapter {

	private Context context;
	private List<ChoseCountryitem> list = new ArrayList<ChoseCountryitem>();
	private LayoutInflater inflater;
	GridView mGv;
	int columnWidth;

	/**
	 * The list is kept by reference, not copied. mGv is only read for its height and columnWidth
	 * only for the icon size, both on every getView call.
	 */
	public ChoseCountryAdapter(Context context, List<ChoseCountryitem> list,
			GridView mGv, int columnWidth) {
		this.context = context;
		this.list = list;
		this.mGv = mGv;
		this.columnWidth = columnWidth;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The count follows the list passed in, so changes to that list show once the grid is told
		// to refresh.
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A fresh cell stores its HolderView as its tag. A recycled cell gets the holder back from
		// that tag instead of looking up its children again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chosecountry_item, null);
			holderView = new HolderView();
			holderView.bgLayout = (RelativeLayout) convertView
					.findViewById(R.id.bg0);
			holderView.image = (ImageView) convertView.findViewById(R.id.img0);
			holderView.label = (TextView) convertView.findViewById(R.id.txt0);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The cell height is a quarter of the grid height minus 20 px. For example, a grid height
		// of 799 gives (799 + 1) / 4 - 20 = 180.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (mGv.getHeight() + 1) / 4 - 20);
		convertView.setLayoutParams(param);

		// The icon is a fifth of columnWidth wide and a sixth minus 20 high. For example, 300
		// gives 60 by 30. It is centred horizontally, 60 px below the top.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				columnWidth / 5, (columnWidth / 6 - 20));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.setMargins(0, 60, 0, 0);
		holderView.image.setLayoutParams(params);
		// The names must match exactly. A name outside this set gets no setBackgroundResource
		// call, so a recycled cell keeps the background of the item it last showed.
		if (list.get(postion).getName().equals("美国")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_mg);
		} else if (list.get(postion).getName().equals("澳洲")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_adly);
		} else if (list.get(postion).getName().equals("英国")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_yg);
		} else if (list.get(postion).getName().equals("加拿大")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_jnd);
		} else if (list.get(postion).getName().equals("新西兰")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_xxl);
		} else if (list.get(postion).getName().equals("欧洲")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_oz);
		} else if (list.get(postion).getName().equals("亚洲")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_yz);
		} else if (list.get(postion).getName().equals("留学测评")) {
			holderView.bgLayout.setBackgroundResource(R.drawable.cglx_lxcp);
		}
		holderView.label.setText(list.get(postion).getName());
		return convertView;
	}

	/**
	 * Caches the background layout, icon and label of one inflated cell.
	 */
	class HolderView {
		private RelativeLayout bgLayout;
		private ImageView image;
		private TextView label;
	}
}
