/*
 * Red rounded badge label that inserts itself beside a target view. The constructor replaces the
 * target in its parent with a new FrameLayout at the same index, using the target's layout params,
 * then adds the target and the badge into that frame. The badge starts GONE, and show and hide
 * toggle its visibility. The position and margin setters store their value and rebuild the badge's
 * frame params through applyLayoutParams.
 */
package com.lorsarel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标视图包进一个 FrameLayout，在其一角显示数字，show()/hide() 控制显示。
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private int badgePosition = POSITION_TOP_RIGHT;
	/**
	 * Margin in dp, converted to pixels in applyLayoutParams.
	 */
	private int badgeMargin = 5;

	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.RED);
		bg.setCornerRadius(8 * density);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setGravity(Gravity.CENTER);
		int pad = (int) (5 * density);
		setPadding(pad, 0, pad, 0);
		setVisibility(View.GONE);

		// The target must already be attached to a ViewGroup parent; this is the parent whose slot
		// the frame takes over.
		ViewGroup group = (ViewGroup) target.getParent();
		int index = group.indexOfChild(target);
		FrameLayout container = new FrameLayout(context);
		group.removeView(target);
		// The frame is inserted at the target's old index with the target's params, so it takes
		// the target's place in the layout.
		group.addView(container, index, target.getLayoutParams());
		container.addView(target);
		// Added after the target, so the badge is drawn on top of it.
		container.addView(this);
		applyLayoutParams();
	}

	private void applyLayoutParams() {
		int gravity;
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case POSITION_CENTER:
			gravity = Gravity.CENTER;
			break;
		// The default case also catches values outside 1-5, which falls back to top-right.
		default:
			gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		// With the default margin of 5 and density 2 this gives 10px, applied on all four sides,
		// so the badge is inset from whichever corner it sits in.
		int margin = (int) (badgeMargin * getResources().getDisplayMetrics().density);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		lp.setMargins(margin, margin, margin, margin);
		setLayoutParams(lp);
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
		applyLayoutParams();
	}

	public void setBadgeMargin(int margin) {
		badgeMargin = margin;
		applyLayoutParams();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
