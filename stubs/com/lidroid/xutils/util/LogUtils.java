// Small replacement of xUtils' LogUtils: logs with the calling class's simple name as tag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private static String tag() {
		String c = new Throwable().getStackTrace()[2].getClassName();
		return c.substring(c.lastIndexOf('.') + 1);
	}

	public static void i(String msg) {
		Log.i(tag(), msg);
	}

	public static void e(String msg) {
		Log.e(tag(), msg);
	}
}
