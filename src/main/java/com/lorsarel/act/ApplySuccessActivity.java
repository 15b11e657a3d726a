/*
 * Shows a confirmation screen whose two controls, a text view and an image view, both close it
 * with finish(). The views are bound by xUtils annotation injection, and JPush is told of each
 * resume and pause.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ApplySuccessActivity extends Activity{
	@ViewInject(R.id.apply_activity_li)
	private LinearLayout apply_activity_li;
	@ViewInject(R.id.apply_activity_sure)
	private TextView apply_activity_sure;
	@ViewInject(R.id.apply_activity_sure1)
	private ImageView apply_activity_sure1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_success_activity);
		// Must follow setContentView, because injection looks up the annotated ids in the inflated
		// layout; before this call the three view fields are null.
		ViewUtils.inject(this);
		apply_activity_sure1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		apply_activity_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

}
