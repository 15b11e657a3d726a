/*
 * Shows a sign-up form as a centred dialog, checks the five inputs, and posts them through
 * ApplyDaoImpl together with the id from the launching intent. onCreate sizes the window, injects
 * the annotated views and wires the submit button. A click runs Judge, which reads every field,
 * marks each bad one with setError, and calls getSend only when all checks pass. The server's
 * reply is parsed in the handler callback and passed to successpanduan, which either opens
 * ApplySuccessActivity and closes this screen or shows a failure toast.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsarel.dao.impl.ApplyDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ApplySenditem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点活动的我要报名activity
 */
public class HotsApplyActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.apply_activity_xingmingshuru)
	private EditText apply_activity_xingmingshuru;// 姓名输入
	@ViewInject(R.id.apply_activity_chengshishuru)
	private EditText apply_activity_chengshishuru;// 城市输入
	@ViewInject(R.id.apply_activity_phoneshuru)
	private EditText apply_activity_phoneshuru;// 电话号码输入
	@ViewInject(R.id.apply_activity_abroad)
	private EditText apply_activity_abroad;// 想去的国家输入
	@ViewInject(R.id.apply_activity_emailshuru)
	private EditText apply_activity_emailshuru;// email号码输入
	@ViewInject(R.id.apply_activity_lijibaoming)
	private TextView apply_activity_lijibaoming;// 立即报名
	@ViewInject(R.id.apply_activity_linear)
	private LinearLayout apply_activity_linear;

	private List<ApplySenditem> get_list;// 报名内容
	/**
	 * These strings hold the values read on the latest submit click and are overwritten on every
	 * click.
	 */
	private String phone;// 号码
	private String xingming;// 姓名
	private String abroad;// 想出国的地方
	private String email;// 邮箱
	private String chengshi;// 城市

	/**
	 * dialog界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject runs, because injection looks the
		// annotated views up in it. The click listener set at the end of onCreate relies on that
		// injection having filled apply_activity_lijibaoming.
		setContentView(R.layout.apply_activity);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The window is sized as a fraction of the display, with the cast dropping any fraction:
		// on a 1080×1920 screen the height becomes (int)(1920×0.575) = 1104 and the width
		// (int)(1080×0.88) = 950.
		p.height = (int) (d.getHeight() * 0.575);
		p.width = (int) (d.getWidth() * 0.88);
		p.alpha = 1.0f;
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// 注解View
		ViewUtils.inject(this);
		get_list = new ArrayList<ApplySenditem>();
		// 点击监听
		apply_activity_lijibaoming.setOnClickListener(this);
	}

	/**
	 * 监听
	 */
	@Override
	public void onClick(View v) {
		// The submit button is the only view this activity registers as a listener, so any other
		// id falls to the empty default.
		switch (v.getId()) {
		case R.id.apply_activity_lijibaoming:
			Judge();
			break;

		default:
			break;
		}
	}

	/**
	 * 判断输入信息有误
	 */
	private void Judge() {
		// getStringExtra gives null when the launching intent carried no "id" extra, and that
		// value is passed on to getSend unchanged.
		String id = getIntent().getStringExtra("id");
		// code counts how many of the name, phone and email checks pass. Every check runs on every
		// click, so all bad fields are flagged at once rather than only the first.
		int code = 0;
		xingming = apply_activity_xingmingshuru.getText().toString();
		chengshi = apply_activity_chengshishuru.getText().toString();
		phone = apply_activity_phoneshuru.getText().toString();
		abroad = apply_activity_abroad.getText().toString();
		email = apply_activity_emailshuru.getText().toString();
		if (xingming.equals("")) {
			apply_activity_xingmingshuru.setError("亲,您还没有写姓名");
		} else {
			// matches must cover the whole string, so each character has to lie in U+4E00–U+9FA5.
			// A name with a space, a digit or a Latin letter fails.
			if (!xingming.matches("[\\u4E00-\\u9FA5]+")) {// 这个正则表达式就是判断是不是汉字
				apply_activity_xingmingshuru.setError("亲,您输入的不是汉字");
			} else {
				code++;
			}
		}
		if (chengshi.equals("")) {
			apply_activity_chengshishuru.setError("亲,您还没有输入城市");
		}
		if (phone.equals("")) {
			apply_activity_phoneshuru.setError("亲,您还没有输入手机号");
		} else {
			// The number must be exactly 11 digits: 13 with any third digit, 15 with any third
			// digit except 4, or 18 with a third digit other than 4 or 5. For example, 13812345678
			// passes and 15412345678 fails.
			Pattern pattern = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
			Matcher matcher = pattern.matcher(phone);
			if (!matcher.matches()) {
				apply_activity_phoneshuru.setError("亲,您输入手机号格式不对");
			} else {
				code++;
			}
		}
		if (abroad.equals("")) {
			apply_activity_abroad.setError("亲,您还没有输入出国意向");
		}
		if (email.equals("")) {
			apply_activity_emailshuru.setError("亲,您还没有输入邮箱");
		} else {
			Pattern pat = Pattern
					.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
			Matcher ma = pat.matcher(email);
			if (!ma.matches()) {
				apply_activity_emailshuru.setError("亲,您输入邮箱格式不对");
			} else {
				code++;
			}
		}
		// The request goes out only when all three counted checks pass and city and country are
		// filled.
		if (code == 3 && !chengshi.equals("") && !abroad.equals("")) {
			getSend(xingming, phone, email, chengshi, abroad, id);
		}
	}

	/**
	 * 提交报名信息
	 */
	private void getSend(String aF_Name, String aF_Tel, String aF_Email,
			String aF_City, String aF_Country, String id) {
		ApplyDaoImpl.getInstance().Sendmianshibaoming(aF_Name, aF_Tel, aF_Email,
				aF_City, aF_Country, id, new OnBaseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						try {
							JSONObject json = new JSONObject(responseString);
							// getInt throws JSONException when "code" is missing or not a number.
							// That exception is caught and printed, so the form stays open with no
							// message.
							Integer code = json.getInt("code");
							successpanduan(code);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					public void onFinish() {
						super.onFinish();
					}

					// A failed request is only handed to the base handler, and this class shows
					// nothing, so the form stays as it was.
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
					}
				});
	}

	/**
	 * 判断报名是否成功
	 */
	private void successpanduan(int code) {
		// Only code 0 counts as success. Any other value leaves the form open and shows a message.
		if (code == 0) {
			Intent intent = new Intent(HotsApplyActivity.this,
					ApplySuccessActivity.class);
			startActivity(intent);
			// finish comes after startActivity, so pressing back on the success screen does not
			// return to this form.
			finish();// 跳到下一个activity
		} else {
			Toast.makeText(HotsApplyActivity.this, "亲,报名失败,请稍后再试",
					Toast.LENGTH_SHORT).show();
		}
	}

}
