// Small replacement of the XListView library: a ListView with a pull-down refresh header row and a "load more" footer row (tap it, or pull up at the end of the list), reported to an IXListViewListener.
package com.galvetia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-down refresh and pull-up load are decided only when the finger lifts, from a total drag of
 * at least 50dp. The header row does not grow with the finger as the library's pull header does.
 */
public class XListView extends ListView {
	private final TextView header, footer;
	private IXListViewListener listener;
	private boolean refreshEnable = true, loadEnable, refreshing, loading;
	private float downY;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, "正在加载...");
		footer = row(context, "查看更多");
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addHeaderView((View) header.getParent(), null, false);
		addFooterView((View) footer.getParent(), null, false);
		setPullLoadEnable(false);
	}

	private static TextView row(Context context, String text) {
		LinearLayout box = new LinearLayout(context);
		TextView t = new TextView(context);
		int p = (int) (12 * context.getResources().getDisplayMetrics().density);
		t.setPadding(p, p, p, p);
		t.setGravity(Gravity.CENTER);
		t.setText(text);
		t.setVisibility(GONE);
		box.addView(t, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return t;
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		loading = false;
		footer.setText("查看更多");
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(GONE);
		// Most callers end a load-more with stopRefresh only, so it ends that state too.
		if (loading) stopLoadMore();
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	private void startRefresh() {
		refreshing = true;
		header.setVisibility(VISIBLE);
		if (listener != null) listener.onRefresh();
	}

	private void startLoadMore() {
		if (!loadEnable) return;
		loading = true;
		footer.setText("正在加载...");
		if (listener != null) listener.onLoadMore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - downY, slop = 50 * getResources().getDisplayMetrics().density;
			if (dy > slop && refreshEnable && !refreshing && !canScrollVertically(-1)) startRefresh();
			else if (dy < -slop && loadEnable && !loading && !canScrollVertically(1)) startLoadMore();
		}
		return super.dispatchTouchEvent(ev);
	}
}
