/*
 * Posts the runnable to the main looper after the delay, so it runs on the UI thread whichever
 * thread calls doDelay.
 */
package com.lorsarel.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时在主线程执行
 */
public class DelayUtil {

	public void doDelay(long millis, Runnable r) {
		new Handler(Looper.getMainLooper()).postDelayed(r, millis);
	}
}
