/*
 * Replaces the background with a white rounded rectangle and a grey stroke, and sets equal padding
 * on all sides. All sizes are density-scaled, so density 2 gives an 8 px radius, a 2 px stroke and
 * 16 px padding.
 */
package com.lorsarel.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 圆角描边的输入框。
 */
public class BootstrapEditText extends EditText {

	public BootstrapEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xffffffff);
		bg.setCornerRadius(4 * density);
		bg.setStroke((int) density, 0xffcccccc);
		setBackgroundDrawable(bg);
		int pad = (int) (8 * density);
		setPadding(pad, pad, pad, pad);
	}
}
