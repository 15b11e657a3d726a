/*
 * Confirmation screen for a booking, sized as a window 88% of the display width and 44% of its
 * height, centred vertically. It shows the "name" intent extra and closes when the confirm view is
 * tapped.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 金牌顾问预约成功
 */
public class GoldConsultantSuccessActivity extends Activity {
	@ViewInject(R.id.gold_sure)
	private TextView apply_activity_sure;
	@ViewInject(R.id.gold_name)
	private TextView name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gold_consultant_success_activity);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// For example, on a 1920-pixel-high display the window becomes 844 pixels high.
		p.height = (int) (d.getHeight() * 0.44); // 高度设置为屏幕的0.44
		p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88
		p.alpha = 1.0f; // 设置本身透明度
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
		// Injection must follow setContentView so the @ViewInject fields resolve against the
		// inflated layout before name and the button are used below.
		ViewUtils.inject(this);
		String title = getIntent().getStringExtra("name");
		name.setText(title);
		apply_activity_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GoldConsultantSuccessActivity.this.finish();
			}
		});
	}
}
