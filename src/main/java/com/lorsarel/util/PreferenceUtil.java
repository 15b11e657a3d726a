/*
 * Static wrapper over one SharedPreferences file. init must run before any getter or setter, since
 * sp is null until then. Writes use commit, which returns after the change is saved. Missing
 * strings read as null and missing booleans as false.
 */
package com.lorsarel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences，App.onCreate 中 init
 */
public class PreferenceUtil {

	private static SharedPreferences sp;

	public static void init(Context ctx) {
		sp = ctx.getSharedPreferences("lorsarel", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return sp.getString(key, null);
	}

	public static void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public static void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
