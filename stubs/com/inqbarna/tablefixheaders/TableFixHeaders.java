// Small replacement of the TableFixHeaders view: a table from a BaseTableAdapter whose header row and header column stay in place while the body scrolls both ways under a finger drag.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public class TableFixHeaders extends ViewGroup {
	private int[] widths = new int[0], heights = new int[0];
	private View[][] cells = new View[0][0];
	private int scrollX, scrollY;
	private float lastX, lastY, downX, downY;

	public TableFixHeaders(Context context) {
		super(context);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseTableAdapter adapter) {
		removeAllViews();
		int rows = adapter.getRowCount() + 1, cols = adapter.getColumnCount() + 1;
		widths = new int[cols];
		heights = new int[rows];
		cells = new View[rows][cols];
		for (int c = 0; c < cols; c++) widths[c] = adapter.getWidth(c - 1);
		for (int r = 0; r < rows; r++) heights[r] = adapter.getHeight(r - 1);
		// Body first, then the header row, the header column and the corner, so headers draw on top.
		for (int pass = 0; pass < 4; pass++)
			for (int r = 0; r < rows; r++)
				for (int c = 0; c < cols; c++)
					if ((r == 0 ? 1 : 0) + (c == 0 ? 2 : 0) == pass) {
						// Every cell is built once here, with a null convertView, and
						// getItemViewType and getViewTypeCount are never used. The library builds
						// only the visible cells and recycles those that scroll out.
						cells[r][c] = adapter.getView(r - 1, c - 1, null, this);
						addView(cells[r][c]);
					}
		scrollX = scrollY = 0;
		requestLayout();
	}

	private static int sum(int[] a) {
		int s = 0;
		for (int v : a) s += v;
		return s;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		for (int r = 0; r < heights.length; r++)
			for (int c = 0; c < widths.length; c++)
				cells[r][c].measure(MeasureSpec.makeMeasureSpec(widths[c], MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(heights[r], MeasureSpec.EXACTLY));
		setMeasuredDimension(resolveSize(sum(widths), widthSpec), resolveSize(sum(heights), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		scrollX = Math.max(0, Math.min(scrollX, sum(widths) - (r - l)));
		scrollY = Math.max(0, Math.min(scrollY, sum(heights) - (b - t)));
		for (int row = 0, y = 0; row < heights.length; y += heights[row++]) {
			int top = row == 0 ? 0 : y - scrollY;
			for (int col = 0, x = 0; col < widths.length; x += widths[col++]) {
				int left = col == 0 ? 0 : x - scrollX;
				cells[row][col].layout(left, top, left + widths[col], top + heights[row]);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastX = downX = ev.getX();
			lastY = downY = ev.getY();
		}
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Scrolling follows the drag only; unlike the library, there is no fling after the
			// finger lifts.
			scrollX += (int) (lastX - ev.getX());
			scrollY += (int) (lastY - ev.getY());
			requestLayout();
		}
		lastX = ev.getX();
		lastY = ev.getY();
		return true;
	}
}
