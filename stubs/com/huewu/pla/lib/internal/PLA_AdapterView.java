// Small replacement of PinterestLikeAdapterView's PLA_AdapterView: here a one-column pull list (the XListView replacement) with its own item-click listener type, given list positions (header rows counted, as ListView gives them).
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.galvetia.widget.XListView;

public abstract class PLA_AdapterView<T extends Adapter> extends XListView {

	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final OnItemClickListener l) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				l.onItemClick(PLA_AdapterView.this, view, position, id);
			}
		});
	}
}
