/*
 * Shows a small centered window with a mobile and a landline number taken from the launching
 * intent, and dials the row the user taps. onCreate sizes the window, injects the annotated views,
 * stores both extras and shows the valid ones, then listens for taps on both rows. onClick checks
 * the stored number, dials the text shown for that row and closes the window.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 拨打电话弹窗
 */
public class Guanjia_bohao_Activity extends Activity implements
		View.OnClickListener{

	/**
	 * The annotated fields below are filled by ViewUtils.inject in onCreate and stay null until
	 * that call runs.
	 */
	@ViewInject(R.id.apply_activity_linear)
	private LinearLayout apply_activity_linear;  /**申请项目的外层布局**/
	@ViewInject(R.id.bohao_shouji_ll)
	private LinearLayout bohao_shouji_ll;        /**手机布局**/
	@ViewInject(R.id.bohao_guhua_ll)
	private LinearLayout bohao_guhua_ll;         /**固话布局**/
	
	@ViewInject(R.id.bohao_shouji_tv)
	private TextView bohao_shouji_tv;             /**手机**/
	@ViewInject(R.id.bohao_guhua_tv)
	private TextView bohao_guhua_tv;            /**固话**/
	
	/**
	 * Raw intent extras, null when the caller leaves one out; onClick tests these fields, not the
	 * text views, before dialing.
	 */
	private String guhua;/**固话*/
	private String shouji;/**手机*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanjia_bohao_activity);
		
		/**设置整个的布局**/
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// The window follows the screen size: a 1080 by 1920 display gives 960 px high and 950 px
		// wide (1080 times 0.88 is 950.4, truncated).
		p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
		p.width = (int) (d.getWidth() * 0.88);    //宽度设置为屏幕的0.88
		p.alpha = 1.0f;      //设置本身透明度
		getWindow().setAttributes(p);     //设置生效
		getWindow().setGravity(Gravity.CENTER_VERTICAL);  //设置垂直居中

		// 注册view注解
		ViewUtils.inject(this);

		Intent intent=this.getIntent();
		this.guhua=intent.getStringExtra("guhua");
		this.shouji=intent.getStringExtra("shouji");
		if(ValidateUtil.isValid(this.guhua)){
			this.bohao_guhua_tv.setText(this.guhua);
		}
		if(ValidateUtil.isValid(this.shouji)){
			this.bohao_shouji_tv.setText(this.shouji);
		}
		// 设置点击事件
		this.bohao_shouji_ll.setOnClickListener(this);
		this.bohao_guhua_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bohao_shouji_ll:
			if(ValidateUtil.isValid(this.shouji)){
				 // ACTION_CALL places the call directly and needs the CALL_PHONE permission; the
				 // number is read back from the text view and trimmed.
				 Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+this.bohao_shouji_tv.getText().toString().trim()));
				 startActivity(intentPhone);
			}
			
			// The window closes whether or not a call started, so tapping a row with no number
			// only dismisses it.
			finish();
			break;
		case R.id.bohao_guhua_ll:
			if(ValidateUtil.isValid(this.guhua)){
				 Intent intentGuhua = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+this.bohao_guhua_tv.getText().toString().trim()));
				 startActivity(intentGuhua);
			}
			
			finish();
			break;
		}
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
