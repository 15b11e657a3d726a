/*
 * A Dialog with the given theme whose content is the view passed to the constructor.
 */
package com.lorsarel.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定的视图为内容的对话框。
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context, View layout, int theme) {
		super(context, theme);
		setContentView(layout);
	}
}
