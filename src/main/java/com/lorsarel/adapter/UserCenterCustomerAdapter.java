/*
 * Binds UserCustomer entries to item_usercenter_customer rows showing name, reason, masked phone,
 * number and a paid or unpaid badge. The contact view's tag carries the full phone, and tapping it
 * starts a call intent through the stored context. A ViewHolder kept in each row's tag avoids
 * repeated view lookups on recycling.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.UserCustomer;

import java.util.List;

public class UserCenterCustomerAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<UserCustomer> ucList;


	public UserCenterCustomerAdapter(Context context,List<UserCustomer> ucList) {
		mInflater = LayoutInflater.from(context);
		this.ucList = ucList;
		// The context is kept because the click listener starts the call activity through it.
		this.mContext = context;

	}


	@Override
	public int getCount() {
		return ucList.size();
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
		ViewHolder holder;
		if (convertView == null) {
			// Inflated only when no recycled row is offered; otherwise the holder comes back from
			// the tag.
			convertView = mInflater.inflate(R.layout.item_usercenter_customer, null, false);
			holder = new ViewHolder();
			holder.uname			=  	(TextView)convertView.findViewById(R.id.uname);//姓名
		    holder.ureason			=	(TextView)convertView.findViewById(R.id.ureason);//原因
		    holder.uphone			=	(TextView)convertView.findViewById(R.id.uphone);//电话
		    holder.utime			=	(TextView)convertView.findViewById(R.id.utime);
		    holder.ustatus			=	(TextView)convertView.findViewById(R.id.ustatus);
		    holder.ucontact			=	(TextView)convertView.findViewById(R.id.ucontact);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.uname.setText(ucList.get(position).getName());
		holder.ureason.setText(ucList.get(position).getReason());
		holder.uphone.setText(ucList.get(position).getPhone_mask());
		// The utime view shows the customer's number, not a time.
		holder.utime.setText(ucList.get(position).getNumber());
		// Status above 0 means paid with a blue badge; 0 or negative means unpaid with a gray one.
		// Both branches set text and background so a recycled row never keeps the previous badge.
		if(ucList.get(position).getStatus()>0){
			holder.ustatus.setText("已付款");
			holder.ustatus.setBackgroundResource(R.drawable.cir_blue);
		}
		else{
			holder.ustatus.setText("未付款");
			holder.ustatus.setBackgroundResource(R.drawable.cir_gray_normal);
		}
		// The visible phone is masked while the tag holds the full number; the listener reads the
		// tag at click time, so it dials whichever customer the row shows now.
		holder.ucontact.setTag(ucList.get(position).getPhone());
		holder.ucontact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone=(String) v.getTag();
				// ACTION_CALL dials straight away and needs the CALL_PHONE permission on Android.
				Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:"+phone));
				mContext.startActivity(intent);
				
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		private TextView uname;
		private TextView ureason;
		private TextView uphone;
		private TextView utime;
		private TextView ustatus;
		private TextView ucontact;
	}
	private Context mContext;
}
