/*
 * A ScrollView subclass that adds no behaviour; its nested abstract Adapter declares no members.
 */
package com.lorsarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 一屏一项的滚动视图。
 */
public class SingleItemScrollView extends ScrollView {

	public static abstract class Adapter {
	}

	public SingleItemScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
