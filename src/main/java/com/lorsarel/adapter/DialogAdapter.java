/*
 * Renders a conversation as a list in which each row holds both an incoming bubble (msg_in) and an
 * outgoing bubble (msg_out). Only one bubble is shown, depending on whether the message's receiver
 * id equals the current user's id. That user id is read once from App.getUser_2() when the adapter
 * is built. Whichever bubble is shown gets the sender's rounded avatar or a default drawable, the
 * nickname or else the username, the message body, and the formatted creation time. Rows are
 * reused through a ViewHolder kept in the tag.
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

import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.item.DialogItem;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ValidateUtil;

import java.util.List;

public class DialogAdapter extends BaseAdapter {
	private List<DialogItem> dialogItems;
	private LayoutInflater mInflater;
	/**
	 * Captured once in the constructor. If the current user changes, a new adapter is needed for
	 * rows to be placed correctly.
	 */
	private Long userid;

	public DialogAdapter(Context context, List<DialogItem> dialogItems) {
		mInflater = LayoutInflater.from(context);
		this.dialogItems = dialogItems;
		// App.getUser_2() must return a user here; a null result makes getId throw a
		// NullPointerException.
		userid = App.getUser_2().getId();
	}

	@Override
	public int getCount() {
		return dialogItems.size();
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

			// Inflating with a null root and attachToRoot false leaves the list to supply layout
			// params when the row is added.
			convertView = mInflater.inflate(R.layout.item_dialog, null, false);

			holder = new ViewHolder();
			holder.theirIcon = (ImageView) convertView
					.findViewById(R.id.theirIcon);
			holder.theirName = (TextView) convertView
					.findViewById(R.id.theirName);
			holder.theirTime = (TextView) convertView
					.findViewById(R.id.theirTime);
			holder.theirContent = (TextView) convertView
					.findViewById(R.id.theirContent);
			holder.myIcon = (ImageView) convertView.findViewById(R.id.myIcon);
			holder.myName = (TextView) convertView.findViewById(R.id.myName);
			holder.myTime = (TextView) convertView.findViewById(R.id.myTime);
			holder.myContent = (TextView) convertView
					.findViewById(R.id.myContent);
			holder.msg_in = (RelativeLayout) convertView
					.findViewById(R.id.msg_in);
			holder.msg_out = (RelativeLayout) convertView
					.findViewById(R.id.msg_out);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row may have either bubble showing, so visibility is reset before the branch
		// below sets it for this message.
		holder.msg_out.setVisibility(View.GONE);
		holder.msg_in.setVisibility(View.VISIBLE);
		DialogItem dialogItem = dialogItems.get(position);

		// Both ids are compared as strings, so a boxed and a primitive id with the same number
		// match: 42 and 42L both give "42". A null on both sides also matches, since each becomes
		// "null".
		if (("" + dialogItem.getReceiver_id()).equals("" + userid)) {
			holder.msg_out.setVisibility(View.GONE);
			holder.msg_in.setVisibility(View.VISIBLE);
			holder.theirContent.setText(dialogItem.getBody());
			// Messages addressed to the current user fill the incoming bubble with the sender's
			// details. An invalid avatar falls back to the xttx drawable.
			if (ValidateUtil.isValid(dialogItem.getSender().getAvatar())) {
				ImageUtil.getInstance().Round(holder.theirIcon,
						dialogItem.getSender().getAvatar(), 2);
			} else {
				holder.theirIcon.setImageResource(R.drawable.xttx);
			}
			// The nickname is preferred and the username is the fallback when ValidateUtil rejects
			// the nickname.
			if (ValidateUtil.isValid(dialogItem.getSender().getNickname())) {
				holder.theirName.setText(dialogItem.getSender().getNickname());
			} else {
				holder.theirName.setText(dialogItem.getSender().getUsername());
			}
			// An invalid created_at clears the time so a recycled row does not keep a stale one. A
			// valid value is turned into text and formatted by StringUtil.DateToRiQi2.
			if (ValidateUtil.isValid(dialogItem.getCreated_at())) {
				holder.theirTime.setText( StringUtil.DateToRiQi2("" + dialogItem.getCreated_at()));
				
			} else {
				holder.theirTime.setText("");
			}
		} else {
			// Any message not addressed to the current user goes to the outgoing bubble. It is
			// still filled from getSender(), the same as the incoming branch.
			holder.msg_in.setVisibility(View.GONE);
			holder.msg_out.setVisibility(View.VISIBLE);
			holder.myContent.setText(dialogItem.getBody());
			if (ValidateUtil.isValid(dialogItem.getSender().getAvatar())) {
				ImageUtil.getInstance().Round(holder.myIcon,
						dialogItem.getSender().getAvatar(), 2);
			} else {
				holder.myIcon.setImageResource(R.drawable.xttx);
			}
			if (ValidateUtil.isValid(dialogItem.getSender().getNickname())) {
				holder.myName.setText(dialogItem.getSender().getNickname());
			} else {
				holder.myName.setText(dialogItem.getSender().getUsername());
			}
			if (ValidateUtil.isValid(dialogItem.getCreated_at())) {
				
				holder.myTime.setText(StringUtil.DateToRiQi2("" + dialogItem.getCreated_at()));
			
			} else {
				holder.myTime.setText("");
			}
		}

		return convertView;
	}

	/**
	 * Holds both bubbles' views so a row can switch sides without another lookup.
	 */
	class ViewHolder {
		private ImageView theirIcon, myIcon;
		private TextView theirName, theirTime, theirContent, myName, myTime,
				myContent;
		private RelativeLayout msg_out, msg_in;
	}
}
