// Small replacement of android-spinnerwheel's wheel: shows the visible rows around the current item (wrapping when cyclic); tapping a row makes it current and tells the changing listeners. Usable from XML as is.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's abstract, drag-scrolled AbstractWheel, this concrete LinearLayout changes
 * its current item only when a visible row is tapped, and offers no setCurrentItem.
 */
public class AbstractWheel extends LinearLayout {
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private AbstractWheelTextAdapter adapter;
	private int visible = 5, current;
	private boolean cyclic;

	public AbstractWheel(Context context) {
		this(context, null);
	}

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visible = count;
		rebuild();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		current = Math.max(0, Math.min(current, adapter.getItemsCount() - 1));
		rebuild();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuild();
	}

	public int getCurrentItem() {
		return current;
	}

	public void addChangingListener(OnWheelChangedListener l) {
		listeners.add(l);
	}

	private void rebuild() {
		removeAllViews();
		int n = adapter == null ? 0 : adapter.getItemsCount();
		for (int k = -(visible / 2); k <= visible / 2; k++) {
			int i = cyclic && n > 0 ? ((current + k) % n + n) % n : current + k;
			final int index = i;
			View row = i >= 0 && i < n ? adapter.getItem(i, null, this) : new View(getContext());
			row.setAlpha(k == 0 ? 1f : 0.4f);
			if (i >= 0 && i < n) row.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					select(index);
				}
			});
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	private void select(int index) {
		int old = current;
		current = index;
		rebuild();
		if (old != index) for (OnWheelChangedListener l : listeners) l.onChanged(this, old, index);
	}
}
