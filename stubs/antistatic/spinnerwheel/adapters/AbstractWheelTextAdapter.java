// Small replacement of android-spinnerwheel's AbstractWheelTextAdapter: wheel rows inflated from an item layout (or a plain TextView when NO_RESOURCE) with getItemText written into the text view.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	public static final int NO_RESOURCE = 0;
	protected Context context;
	protected int itemResourceId, itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public int getItemTextResource() {
		return itemTextResourceId;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : itemResourceId != NO_RESOURCE
				? LayoutInflater.from(context).inflate(itemResourceId, parent, false) : new TextView(context);
		View t = itemTextResourceId != NO_RESOURCE ? v.findViewById(itemTextResourceId) : v;
		if (t instanceof TextView) ((TextView) t).setText(getItemText(index));
		return v;
	}
}
