/*
 * Produces one row per UserCustomer in the list, inflated from item_user_river. A row is inflated
 * only when no recycled view is passed, and a ViewHolder is set as its tag so later calls can read
 * it back. getView writes no data into the row, so each row shows the layout as inflated.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.UserCustomer;
import com.lorsarel.widget.BadgeView;

import java.util.List;

public class TempAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserCustomer> ucList;
	private Context mContext;

	public TempAdapter(Context context,List<UserCustomer> ucList){
		mInflater = LayoutInflater.from(context);
		this.ucList = ucList;
		mContext = context;
	}

	@Override
	public int getCount() {
		return ucList.size();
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
		ViewHolder holder;
		if (convertView == null) {
			// With a null root and attachToRoot false, the inflated layout's own root view is
			// returned without being attached to a parent.
			convertView = mInflater.inflate(R.layout.item_user_river, null, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	class ViewHolder{
		RelativeLayout userIconOut;
		ImageView userIcon;
		TextView itemName;
		TextView itemContent;
		TextView itemTime;
		BadgeView badgeView;
	}
}
