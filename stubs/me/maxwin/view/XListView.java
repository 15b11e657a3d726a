// Small replacement of the staggered-grid XListView: the pull list of PLA_AdapterView with its own listener type.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.PLA_AdapterView;

public class XListView extends PLA_AdapterView<ListAdapter> {

	public interface IXListViewListener extends com.galvetia.widget.XListView.IXListViewListener {
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
