// Small replacement of the SlidingMenu library: takes over the activity's content, puts a menu layout behind it, and slides the content aside (showMenu, or a right swipe when the touch mode allows) to open the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
	private final FrameLayout behind, above;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;
	private int touchModeAbove, offset;
	private boolean open;
	private float downX, downY;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Moves the activity's content views into this menu's content side and puts this menu in their place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored: the children of the content view are always moved, as the
		// library's SLIDING_CONTENT style does, and the window decor is never used.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View v = content.getChildAt(0);
			content.removeView(v);
			above.addView(v);
		}
		content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setTouchModeBehind(int mode) {
	}

	/**
	 * This setter, setShadowDrawable, setTouchModeBehind, setFadeDegree and setFadeEnabled do
	 * nothing in this stub, so no shadow or fade is drawn, whereas the library applies them.
	 */
	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		offset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
	}

	public void setFadeDegree(float degree) {
	}

	public void setFadeEnabled(boolean enabled) {
	}

	public void setOnOpenedListener(OnOpenedListener l) {
		openedListener = l;
	}

	public void setOnClosedListener(OnClosedListener l) {
		closedListener = l;
	}

	public void showMenu() {
		behind.setVisibility(VISIBLE);
		// The content jumps straight to its place, with no slide animation like the library's open
		// and close.
		above.setTranslationX(Math.max(0, getWidth() - offset));
		if (!open && openedListener != null) openedListener.onOpened();
		open = true;
	}

	public void showContent() {
		above.setTranslationX(0);
		behind.setVisibility(INVISIBLE);
		if (open && closedListener != null) closedListener.onClosed();
		open = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			return open && downX >= above.getTranslationX();
		}
		float dx = ev.getX() - downX;
		boolean slid = Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(ev.getY() - downY);
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && slid && (open ? dx < 0 : dx > 0 && canOpen());
	}

	/** Touch mode 1 opens from anywhere, 0 only from the left margin, 2 never. */
	private boolean canOpen() {
		return touchModeAbove == 1 || touchModeAbove == 0 && downX < 48 * getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (open && (dx < 0 || downX >= above.getTranslationX())) showContent();
			else if (!open && dx > 0 && canOpen()) showMenu();
		}
		return true;
	}
}
