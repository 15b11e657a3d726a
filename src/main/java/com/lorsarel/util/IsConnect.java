/*
 * Reports whether an active network exists and is connected, using the application context from
 * App. No active network counts as disconnected.
 */
package com.lorsarel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorsarel.act.App;

/**
 * 网络是否可用
 */
public class IsConnect {

	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) App.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
