// Small replacement of FlycoDialog's NormalListDialog: a titled list of DialogMenuItem rows; a tap goes to OnOperItemClickL.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;

public class NormalListDialog extends Dialog {
	private final ArrayList<DialogMenuItem> items;
	private final TextView title;
	private final ListView list;
	private final float dp;
	private OnOperItemClickL listener;
	private int itemTextColor = Color.BLACK, titleBgColor = Color.DKGRAY;
	private float itemTextSize = 15, radius, widthScale = 0.8f;

	public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.items = items;
		dp = context.getResources().getDisplayMetrics().density;
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
		box.addView(title);
		list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		box.addView(list);
		setContentView(box);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) listener.onOperItemClick(parent, view, position, id);
			}
		});
	}

	public NormalListDialog title(String text) {
		title.setText(text);
		return this;
	}

	public NormalListDialog titleTextSize_SP(float size) {
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		return this;
	}

	public NormalListDialog titleBgColor(int color) {
		titleBgColor = color;
		return this;
	}

	public NormalListDialog itemPressColor(int color) {
		list.setSelector(new ColorDrawable(color));
		return this;
	}

	public NormalListDialog itemTextColor(int color) {
		itemTextColor = color;
		return this;
	}

	public NormalListDialog itemTextSize(float size) {
		itemTextSize = size;
		return this;
	}

	public NormalListDialog cornerRadius(float radiusDp) {
		radius = radiusDp * dp;
		return this;
	}

	public NormalListDialog widthScale(float scale) {
		widthScale = scale;
		return this;
	}

	public void setOnOperItemClickL(OnOperItemClickL l) {
		listener = l;
	}

	/** Shows the dialog with the given window animation style. */
	public void show(int animStyle) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(titleBgColor);
		bg.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
		title.setBackgroundDrawable(bg);
		list.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
				DialogMenuItem item = items.get(position);
				t.setText(item.operName);
				t.setTextColor(itemTextColor);
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
				t.setGravity(Gravity.CENTER_VERTICAL);
				t.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
				t.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0);
				t.setCompoundDrawablePadding((int) (8 * dp));
				return t;
			}
		});
		getWindow().setWindowAnimations(animStyle);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		show();
		getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
