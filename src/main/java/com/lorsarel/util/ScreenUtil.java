/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.lorsarel.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}
}
