// Small replacement of Android-PullToRefresh's PullToRefreshBase: a vertical box around a scrolling view; pulling down at its top or up at its end shows an indicator and calls OnRefreshListener2 until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Refresh is decided only when the finger lifts. The indicator simply appears, with no
 * pull-to-reveal motion, and there is no mode setting, so both directions always trigger. The
 * library's default mode allows only a pull from the start unless ptrMode or setMode says
 * otherwise.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	protected final T refreshableView;
	private final TextView header, footer;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = indicator(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		footer = indicator(context);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private TextView indicator(Context context) {
		TextView t = new TextView(context);
		int p = (int) (10 * context.getResources().getDisplayMetrics().density);
		t.setPadding(p, p, p, p);
		t.setGravity(Gravity.CENTER);
		t.setText("正在载入...");
		t.setVisibility(GONE);
		addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return t;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			public void setLastUpdatedLabel(CharSequence l) {
				header.setText(l == null ? "正在载入..." : "正在载入...\n" + l);
			}
		};
	}

	public void setOnRefreshListener(OnRefreshListener2<T> l) {
		listener = l;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			int dir = pull(ev.getY() - downY);
			if (dir != 0) {
				refreshing = true;
				(dir > 0 ? header : footer).setVisibility(VISIBLE);
				if (dir > 0 && listener != null) listener.onPullDownToRefresh(this);
				else if (listener != null) listener.onPullUpToRefresh(this);
			}
		}
		return true;
	}

	/** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
	private int pull(float dy) {
		float slop = 30 * getResources().getDisplayMetrics().density;
		if (refreshing) return 0;
		if (dy > slop && !refreshableView.canScrollVertically(-1)) return 1;
		if (dy < -slop && !refreshableView.canScrollVertically(1)) return -1;
		return 0;
	}
}
