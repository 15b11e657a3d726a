/*
 * Keeps the last toast in a static field and cancels it before showing the next one with the App
 * context.
 */
package com.lorsarel.util;

import android.widget.Toast;

import com.lorsarel.act.App;

/**
 * 短提示；新提示先取消上一条，不排队
 */
public class ToastBreak {

	private static Toast toast;

	public static void showToast(String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}
}
