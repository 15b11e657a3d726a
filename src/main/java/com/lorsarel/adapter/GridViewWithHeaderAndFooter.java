/*
 * A GridView that can show full-width header views above its items. When headers exist, setAdapter
 * wraps the caller's adapter in HeaderAdapter, which shifts positions by headers × columns and
 * forwards the wrapped adapter's change events. In each header row, the first cell holds the
 * header inside a FullWidthLayout that spans the whole grid, and the rest are invisible spacers.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 GridView：每个头部占满一行（numColumns 个位置，第一个是头部本身，其余为空位），
 * 所以数据项的 position 从 头部数 × 列数 开始。
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private List<View> headers = new ArrayList<View>();
	/**
	 * The caller's unwrapped adapter, kept so addHeaderView can wrap it again.
	 */
	private ListAdapter adapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adding a header after an adapter is set rebuilds the wrapper, so its frames and offsets
	 * include the new header.
	 */
	public void addHeaderView(View v) {
		headers.add(v);
		if (adapter != null) {
			setAdapter(adapter);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Stops the old wrapper from forwarding change events once it is replaced.
		ListAdapter old = getAdapter();
		if (old instanceof HeaderAdapter) {
			((HeaderAdapter) old).wrapped.unregisterDataSetObserver(((HeaderAdapter) old).observer);
		}
		this.adapter = adapter;
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	/**
	 * Falls back to 1 when getNumColumns gives 0 or less, so the divisions below never divide by
	 * zero.
	 */
	private int columns() {
		int n = getNumColumns();
		return n > 0 ? n : 1;
	}

	/** 头部所在的格子：宽度为整个 GridView 的宽度 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measures to the grid's width minus its horizontal padding, so the header spans every
			// column rather than one cell.
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	private class HeaderAdapter extends BaseAdapter {
		private ListAdapter wrapped;
		private DataSetObserver observer;
		private List<FullWidthLayout> frames = new ArrayList<FullWidthLayout>();

		HeaderAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			wrapped.registerDataSetObserver(observer = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
			// A view can have only one parent, so each header is first detached, for example from
			// an older wrapper's frame.
			for (View header : headers) {
				if (header.getParent() != null) {
					((ViewGroup) header.getParent()).removeView(header);
				}
				FullWidthLayout frame = new FullWidthLayout(getContext());
				frame.addView(header);
				frames.add(frame);
			}
		}

		/**
		 * Example: 2 headers in a 3-column grid take cells 0 to 5, so data item 0 sits at position
		 * 6.
		 */
		private int headerCells() {
			return headers.size() * columns();
		}

		@Override
		public int getCount() {
			return headerCells() + wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : wrapped.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : wrapped.getItemId(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Only the first cell of each header row is enabled, so spacers cannot be clicked.
			return position < headerCells() ? position % columns() == 0
					: wrapped.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// IGNORE_ITEM_VIEW_TYPE keeps header cells out of recycling, so a frame is never
			// handed to the wrapped adapter as a convertView.
			return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE
					: wrapped.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return wrapped.getView(position - headerCells(), convertView, parent);
			}
			// Example with 3 columns: position 4 is in header row 1 (4 / 3) and is a spacer,
			// because 4 % 3 is 1.
			final FullWidthLayout frame = frames.get(position / columns());
			if (position % columns() == 0) {
				return frame;
			}
			// 同一行的空位，与头部同高
			View space = new View(getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// Takes the header frame's height, so the spacers match the header row.
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), frame.getMeasuredHeight());
				}
			};
			space.setVisibility(INVISIBLE);
			return space;
		}
	}
}
