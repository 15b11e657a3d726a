/*
 * Starts an activity and, when the context is an Activity, overrides the transition with a
 * slide-in from the right or the left. Other contexts keep the default transition. The left
 * variant also copies extras from the given bundle.
 */
package com.lorsarel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsarel.act.R;

/**
 * 带左右滑动动画的页面跳转
 */
public class SwitchPageHelper {

	/** 新页面从右侧滑入 */
	public static void startOtherActivityInRight(Context ctx, Class<?> cls) {
		ctx.startActivity(new Intent(ctx, cls));
		if (ctx instanceof Activity) {
			((Activity) ctx).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/** 新页面从左侧滑入 */
	public static void startOtherActivityInLeft(Context ctx, Class<?> cls, Bundle extras) {
		ctx.startActivity(new Intent(ctx, cls).putExtras(extras));
		if (ctx instanceof Activity) {
			((Activity) ctx).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}
}
