/*
 * Lazily created singleton holding a stack of activities. addActivity pushes one. finishActivity
 * removes the given activity and calls finish only if it is not already finishing, so calling it
 * from an activity that is closing does not finish it again.
 */
package com.lorsarel.util;

import java.util.Stack;

import android.app.Activity;

/**
 * Activity 栈
 */
public class AppManager {

	private static AppManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 移出栈，尚未结束的一并结束 */
	public void finishActivity(Activity activity) {
		activityStack.remove(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
