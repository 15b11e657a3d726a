package com.lorsarel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.UserRiver;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.BadgeView;

import java.util.List;

/**
 * 动态适配器
 */
public class UserCenterRiverAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserRiver> urList;
	private Context mContext;
	private OnRiverClickListener onRiverClickListener;

	public UserCenterRiverAdapter(Context context, List<UserRiver> urList) {
		this.mInflater = LayoutInflater.from(context);
		this.urList = urList;
		mContext = context;
	}

	public OnRiverClickListener getOnRiverClickListener() {
		return onRiverClickListener;
	}

	public void setOnRiverClickListener(
			OnRiverClickListener onRiverClickListener) {
		this.onRiverClickListener = onRiverClickListener;
	}

	@Override
	public int getCount() {

		return urList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Binds one activity row. Rows are recycled, so every path below sets the comment layout and
	 * badge state again instead of relying on the inflated defaults.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_user_river, null,
					false);
			holder = new ViewHolder();
			holder.userIcon = (ImageView) convertView
					.findViewById(R.id.userIcon);
			holder.btn_comm = (ImageView) convertView
					.findViewById(R.id.btn_comm);
			holder.btn_del = (ImageView) convertView.findViewById(R.id.btn_del);
			holder.itemName = (TextView) convertView.findViewById(R.id.itemName);
			holder.itemContent = (TextView) convertView
					.findViewById(R.id.itemContent);
			holder.river_item_bg = (RelativeLayout) convertView
					.findViewById(R.id.river_item_bg);

			holder.itemTime = (TextView) convertView
					.findViewById(R.id.itemTime);
			holder.userIconOut = (RelativeLayout) convertView
					.findViewById(R.id.userIconOut);
			holder.layout_comm = (LinearLayout) convertView
					.findViewById(R.id.layout_comm);

			// The badge is anchored to userIconOut and created once per inflated row. Later binds
			// only change its text and visibility.
			holder.badgeView = new BadgeView(mContext, holder.userIconOut);
			holder.badgeView.setBadgePosition(2);
			holder.badgeView.setBadgeMargin(2);
			holder.badgeView.setTextSize(10);
			holder.badgeView.setText("0");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserRiver userRiver = urList.get(position);
		String title = "";
		String headicon = "";
		String content = "";
		String contentAlter = "";
		// A positive notifier id marks an entry from another user. Otherwise the row is shown as a
		// system message, and headicon stays empty, so the default avatar is used.
		if (userRiver.getNotifier_id() > 0) {
			headicon = userRiver.getNotifier().getAvatar();
			title = userRiver.getNotifier().getNickname();
			if (!ValidateUtil.isValid(title)) {
				title = userRiver.getNotifier().getUsername();
			}
			// Reset to visible first, because a recycled row may still carry GONE from an earlier
			// "user" or system entry.
			holder.layout_comm.setVisibility(View.VISIBLE);
			if (userRiver.getObject_type().equals("user")) {
				contentAlter = userRiver.getNotifier().getUsername() + " 预约了我";
				holder.layout_comm.setVisibility(View.GONE);
			} else {
				contentAlter = userRiver.getObject().getBody();
			}
		} else {
			contentAlter = "我刚报名了一个"
					+ userRiver.getObject_ext_data().getTitle() + "  ";
			content = "\"" + userRiver.getObject().getTitle() + "\"";
			holder.layout_comm.setVisibility(View.GONE);
			holder.itemName.setText("系统消息");
			title = "系统消息";
		}
		// contentAlter is drawn gray and content red. For example, a 10-character contentAlter and
		// a 6-character content give gray 0–10 and red 10–16. In the notifier branch content is
		// empty, so the red span has zero length.
		if (ValidateUtil.isValid(contentAlter)) {
			String iContent = contentAlter + content;
			SpannableString sp = new SpannableString(iContent);
			sp.setSpan(
					new ForegroundColorSpan(mContext.getResources().getColor(
							R.color.text_gray)), 0, contentAlter.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new ForegroundColorSpan(Color.RED), contentAlter
					.length(), iContent.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.itemContent.setText(sp);
		}
		if (ValidateUtil.isValid(headicon)) {
			ImageUtil.getInstance().Round(holder.userIcon, headicon, 2);
		} else {
			holder.userIcon.setImageResource(R.drawable.xttx);
		}
		// The badge is hidden in every other case, so a recycled row does not keep an earlier
		// count.
		if (ValidateUtil.isValid(userRiver.getObject_ext_data()
				.getUnread_number())) {
			if (userRiver.getObject_ext_data().getUnread_number() > 0) {
				holder.badgeView.setText(""
						+ userRiver.getObject_ext_data().getUnread_number());
				holder.badgeView.show();
			} else {
				holder.badgeView.hide();
			}
		} else {
			holder.badgeView.hide();
		}
		if (ValidateUtil.isValid(title)) {

			holder.itemName.setText(title);
		} else {
			holder.itemName.setText("未知用户");
		}
		holder.itemTime.setText(StringUtil.DateToRiQi2(userRiver
				.getCreated_at()));
		// The position is stored in the tag and read back on click, so each callback gets the
		// index bound by the latest getView for this row.
		holder.river_item_bg.setTag(position);
		holder.river_item_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No callback fires until a listener has been set.
				if (ValidateUtil.isValid(onRiverClickListener)) {
					int inx = (Integer) v.getTag();
					onRiverClickListener.onClick(urList.get(inx), inx);
				}
			}
		});

		holder.btn_comm.setTag(position);
		holder.btn_comm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ValidateUtil.isValid(onRiverClickListener)) {
					int inx = (Integer) v.getTag();
					onRiverClickListener.onComm(urList.get(inx), inx);
				}
			}
		});
		holder.btn_del.setTag(position);
		holder.btn_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ValidateUtil.isValid(onRiverClickListener)) {
					int inx = (Integer) v.getTag();
					onRiverClickListener.onDel(urList.get(inx), inx);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView userIcon;
		private TextView itemName;
		private TextView itemContent;
		private RelativeLayout river_item_bg;
		private ImageView btn_del;
		private ImageView btn_comm;
		private TextView itemTime;
		private RelativeLayout userIconOut;
		private BadgeView badgeView;
		private LinearLayout layout_comm;
	}

	public interface OnRiverClickListener {

		public void onClick(UserRiver userRiver, int position);

		public void onDel(UserRiver userRiver, int position);

		/**
		 * 评论点赞
		 * 
		 * @param userRiver
		 * @param position
		 */
		public void onComm(UserRiver userRiver, int position);
	}

}
