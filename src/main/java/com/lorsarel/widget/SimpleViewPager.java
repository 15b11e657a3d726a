/*
 * A ViewPager whose swiping can be switched off: while canTouch is false, both touch hooks return
 * false without calling the superclass, so the pager neither claims nor handles gestures.
 */
package com.lorsarel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SimpleViewPager extends ViewPager {

	/**
	 * Starts true, so the pager behaves as a plain ViewPager until setCanTouch(false).
	 */
	private boolean canTouch = true;

	public SimpleViewPager(Context context) {
		super(context);
	}

	public SimpleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canTouch ? super.onTouchEvent(ev) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canTouch ? super.onInterceptTouchEvent(ev) : false;
	}

	public boolean isCanTouch() {
		return canTouch;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}
}
