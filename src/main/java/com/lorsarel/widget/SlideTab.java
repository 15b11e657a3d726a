/*
 * Builds a set of tabs one addTab call at a time, keeping each tab's color bar in cvs and its
 * badge in badgeViews at the same index as the tab. A tab's index is the number of tabs added
 * before it, and clicking the tab passes that index to onTabClickListener. check shows the color
 * bar at one index and hides the rest, and showBadge shows or hides one badge.
 */
package com.lorsarel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.util.ValidateUtil;

import java.util.ArrayList;

/**
 * 侧滑的Tab控件
 *
 */
public class SlideTab extends LinearLayout {
	private ArrayList<View> cvs;
	private Integer cursize = 0;
	private OnTabClickListener onTabClickListener;
	private ArrayList<BadgeView> badgeViews;

	public interface OnTabClickListener {
		public void onClick(Integer position);
	}

	public SlideTab(Context context) {
		super(context);
		initView(context);
	}

	public SlideTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public SlideTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		cvs = new ArrayList<View>();
		badgeViews = new ArrayList<BadgeView>();
	}

	/**
	 * icon and color are resource ids; color is resolved through getResources().getColor.
	 */
	public void addTab(String txt, Integer icon, Integer color, boolean checked) {
		LinearLayout v = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.item_slidetab, null);
		ImageView iv = (ImageView) v.findViewById(R.id.tab_icon);
		TextView tv = (TextView) v.findViewById(R.id.tab_txt);
		View cv = v.findViewById(R.id.tab_color);
		View sv = v.findViewById(R.id.tab_shu);
		iv.setImageResource(icon);
		tv.setText(txt);
		cv.setBackgroundColor(getResources().getColor(color));
		if (!checked) {
			cv.setVisibility(View.INVISIBLE);
		}
		// Only the first tab hides its tab_shu view.
		if (cursize == 0) {
			sv.setVisibility(View.GONE);
		}
		// Weight 1 on every tab makes the tabs share the layout's space equally.
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1));
		// Captured before cursize++, so the first tab reports 0 and the second reports 1.
		final Integer pos = cursize;
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ValidateUtil.isValid(onTabClickListener)) {
					onTabClickListener.onClick(pos);
				}
			}
		});
		cvs.add(cv);
		cursize++;
		addView(v);
		BadgeView badgeView = new BadgeView(getContext(), v);
		badgeView.setBadgePosition(2);
		badgeView.setText(" ");
		badgeView.setTextSize(5);
		badgeViews.add(badgeView);
	}

	public void check(Integer pos) {
		try {
			// Out-of-range indexes are ignored; a null pos fails on unboxing, and the catch
			// swallows that.
			if (pos > -1 && pos < cvs.size()) {
				for (int i = 0; i < cvs.size(); i++) {
					cvs.get(i).setVisibility(View.INVISIBLE);
				}
				cvs.get(pos).setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
		}
	}

	public void showBadge(Integer pos, boolean show) {
		if (show) {
			// pos must be the index of an added tab, as nothing here checks its range.
			badgeViews.get(pos).show();
		} else {
			badgeViews.get(pos).hide();
		}
	}

	public OnTabClickListener getOnTabClickListener() {
		return onTabClickListener;
	}

	public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
		this.onTabClickListener = onTabClickListener;
	}
}
