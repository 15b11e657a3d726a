/*
 * Picker drawn directly on a canvas. onDraw paints the current item at the centre with its
 * neighbours above and below, all shifted by scrollingOffset. onTouchEvent turns vertical drags
 * into that offset and converts each full itemHeight of drag into a change of currentItem through
 * setCurrentItem. setCurrentItem clamps or wraps the index according to isCyclic and notifies the
 * changed listeners; the scroll listeners hear when a drag starts and when it finishes. Item texts
 * come from the adapter through getText, which returns null for positions outside a non-cyclic
 * list.
 */
package com.lorsarel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动换项，松手停在最近的一项；点中间以外的行则选中该行。
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean isCyclic = false;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Fixed 40dp row height, shared by measuring, drawing and touch handling.
	 */
	private final int itemHeight;
	// 拖动中的偏移（像素）
	private int scrollingOffset;
	/**
	 * lastY gives the per-move delta; downY gives the total travel, which is checked on release to
	 * tell a tap from a drag.
	 */
	private float lastY, downY;
	private boolean isScrolling;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xffcccccc);
		linePaint.setStrokeWidth(density);
		itemHeight = (int) (40 * density);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Pulls currentItem back inside the new item range without notifying listeners; with an
		// empty or null adapter it becomes 0.
		if (currentItem >= getCount()) {
			currentItem = Math.max(getCount() - 1, 0);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getCount();
		// With no adapter or no items the index is stored as given, with neither clamping nor
		// wrapping.
		if (adapter != null && count > 0) {
			if (isCyclic) {
				// The double modulo also wraps negative indexes: with count 10, index -1 gives (-1
				// + 10) % 10 = 9, and 12 gives 2.
				index = ((index % count) + count) % count;
			} else {
				index = Math.max(0, Math.min(index, count - 1));
			}
		}
		// Listeners are told only about real changes and receive both the old and the new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private String getText(int index) {
		int count = getCount();
		if (count == 0) {
			return null;
		}
		if (isCyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return null;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred height is visibleItems rows plus padding: for example, 5 rows at density 2
		// give 400px plus padding. resolveSize lets an exact or smaller parent spec override it.
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		// One extra row is drawn on each side so rows sliding in during a drag are visible:
		// visibleItems 5 gives half 3, so i runs from -3 to 3, which is seven rows.
		int half = visibleItems / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		for (int i = -half; i <= half; i++) {
			String text = getText(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// Only the centre item at rest is black; while dragging every row is grey.
			textPaint.setColor(i == 0 && scrollingOffset == 0 ? 0xff000000 : 0xff888888);
			// Subtracting half of ascent + descent (ascent is negative) centres the glyphs
			// vertically on y instead of sitting them on the baseline.
			canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
		}
		// The two lines sit half a row above and below the centre, framing the selected row.
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0) {
			// With no items every touch is consumed and ignored.
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = downY = event.getY();
			// Stops an enclosing scroll container from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			scrollingOffset += (int) (event.getY() - lastY);
			lastY = event.getY();
			// 偏移超过一项的高度时换到相邻一项
			int steps = scrollingOffset / itemHeight;
			if (!isCyclic) {
				// In a non-cyclic wheel this bounds the steps so that currentItem - steps stays in
				// 0..count-1. At item 0, a downward drag keeps steps at 0, so the offset only
				// grows and nothing changes.
				steps = Math.max(currentItem - getCount() + 1, Math.min(steps, currentItem));
			}
			if (steps != 0) {
				// A downward drag (positive offset) moves to an earlier item. The offset then
				// drops by the rows consumed, so the text stays under the finger, for example 90
				// becomes 10.
				setCurrentItem(currentItem - steps);
				scrollingOffset -= steps * itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing more than half a row away from rest snaps one further item in the drag
			// direction.
			if (Math.abs(scrollingOffset) > itemHeight / 2) {
				setCurrentItem(currentItem - (scrollingOffset > 0 ? 1 : -1));
			} else if (!isScrolling || Math.abs(event.getY() - downY) < itemHeight / 4) {
				// 点击：选中所点的行
				int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				// A tap selects the tapped row: 85px below the centre with itemHeight 80 gives
				// round(1.06) = 1, which is the next item.
				setCurrentItem(currentItem + rows);
			}
			// Any leftover offset under half a row is dropped, so the wheel always settles on a
			// whole item.
			scrollingOffset = 0;
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			invalidate();
			break;
		}
		return true;
	}
}
