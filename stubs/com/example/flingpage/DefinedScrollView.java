// Small replacement of the "fling page" DefinedScrollView: its children are full-size pages stacked vertically; a drag up or down turns to the next or previous page, snapToScreen jumps to one, and PageListener hears each turn.
package com.example.flingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class DefinedScrollView extends ViewGroup {
	private PageListener pageListener;
	private int page;
	private float downY;

	public interface PageListener {
		void page(int page);
	}

	public DefinedScrollView(Context context) {
		super(context);
	}

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageListener(PageListener l) {
		pageListener = l;
	}

	public void snapToScreen(int whichScreen) {
		page = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(0, page * getHeight());
		if (pageListener != null) pageListener.page(page);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
		scrollTo(0, page * (b - t));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - downY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (dy < -slop) snapToScreen(page + 1);
			else if (dy > slop) snapToScreen(page - 1);
		}
		return true;
	}
}
