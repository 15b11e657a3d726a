/*
 * Booking form for an adviser, shown as a centred window 88% of the display width and 49% of its
 * height. When a user is logged in, email, phone and city are filled in from that user. Judge
 * checks all five fields and marks each bad one with an error. getSend posts the form with the
 * user's access token, or null without a user. A reply code of 0 opens
 * GoldConsultantSuccessActivity with the "name" extra; any other code shows a toast. Both outcomes
 * close the form.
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

import com.lorsarel.dao.impl.ApplyDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ApplySenditem;
import com.lorsarel.util.ToastBreak;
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
 * 金牌顾问预约
 */
public class GoldConsultantYuYueActivity extends Activity implements
		View.OnClickListener {
	@ViewInject(R.id.gold_xingmingshuru)
	private EditText apply_activity_xingmingshuru;
	@ViewInject(R.id.gold_phoneshuru)
	private EditText apply_activity_phoneshuru;
	@ViewInject(R.id.gold_lijibaoming)
	private TextView apply_activity_lijibaoming;
	@ViewInject(R.id.gold_chengshishuru)
	private EditText apply_activity_chengshishuru;
	@ViewInject(R.id.gold_abroad)
	private EditText apply_activity_abroad;
	@ViewInject(R.id.gold_linear)
	private LinearLayout apply_activity_linear;
	@ViewInject(R.id.gold_emailshuru)
	private EditText apply_activity_emailshuru;
	private String xingming;
	private String chengshi;
	private String phone;
	private String abroad;
	private String email;
	private List<ApplySenditem> get_list;
	private Intent intent;
	/**
	 * Read from the intent on each submission rather than in onCreate, then passed unchanged to
	 * the request.
	 */
	private String id;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gold_consultant_yu_yue_activity);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.49); // 高度设置为屏幕的0.49
		p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88
		p.alpha = 1.0f; // 设置本身透明度
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
		ViewUtils.inject(this);
		intent = getIntent();
		name = intent.getStringExtra("name");
		get_list = new ArrayList<ApplySenditem>();
		apply_activity_lijibaoming.setOnClickListener(this);
		// The city is area1 and area2 joined with no separator.
		if (App.getUser_2() != null) {
			apply_activity_emailshuru.setText(App.getUser_2().getEmail());
			apply_activity_phoneshuru.setText(App.getUser_2().getCellphone());
			apply_activity_chengshishuru.setText(App.getUser_2().getArea1()
					+ App.getUser_2().getArea2());

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gold_lijibaoming:
			Judge();
			break;
		}
	}

	/**
	 * Name, phone and email each add 1 to code when valid, and only code 3 sends. An empty city or
	 * intention marks the field with an error and stops the send.
	 */
	private void Judge() {
		id = intent.getStringExtra("id");
		int code = 0;
		xingming = apply_activity_xingmingshuru.getText().toString();
		chengshi = apply_activity_chengshishuru.getText().toString();
		phone = apply_activity_phoneshuru.getText().toString();
		abroad = apply_activity_abroad.getText().toString();
		email = apply_activity_emailshuru.getText().toString();
		if (xingming.equals("")) {
			apply_activity_xingmingshuru.setError("亲,您还没有写姓名");
		} else if (xingming.matches("[\\u4E00-\\u9FA5]+"))// 输入汉字
		{
			code = code + 1;
		} else {
			apply_activity_xingmingshuru.setError("亲,您输入的不是汉字");
		}

		// City and intention only get an error here; they add nothing to code and are checked
		// again before sending.
		if (chengshi.equals("")) {
			apply_activity_chengshishuru.setError("亲,您还没有输入城市");
		}

		if (phone.equals("")) {
			apply_activity_phoneshuru.setError("亲,您还没有输入手机号");
		} else {
			// Needs exactly 11 digits starting 13, 15 or 18. The 15 branch rejects a third digit
			// of 4, and the 18 branch rejects 4 and 5, so numbers starting 154, 184 or 185 fail.
			Pattern pattern = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
			Matcher matcher = pattern.matcher(phone);
			if (!matcher.matches()) {
				apply_activity_phoneshuru.setError("亲,您输入手机号格式不对");
			} else {
				code = code + 1;
			}
		}
		if (abroad.equals("")) {
			apply_activity_abroad.setError("亲,您还没有输入出国意向");
		}

		if (email.equals("")) {
			apply_activity_emailshuru.setError("亲,您还没有输入邮箱");
		} else {
			// Allows letters, digits, underscore and hyphen in each part with at least one
			// dot-separated domain segment, so an address with a dot before the @ fails.
			Pattern p = Pattern
					.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+" + "(\\.([a-zA-Z0-9_-])+)+$");
			Matcher matcher = p.matcher(email);
			if (!matcher.matches()) {
				apply_activity_emailshuru.setError("亲,您输入邮箱格式不对");
			} else {
				code = code + 1;
			}
		}

		// Every field is checked before this point, so the user sees all errors at once, and a
		// send needs all three increments plus a non-empty city and intention.
		if (code == 3 && !chengshi.equals("") && !abroad.equals("")) {
			getSend(xingming, phone, email, chengshi, abroad, id);
		}

	}

	private void getSend(String AF_Name, String AF_Tel, String AF_Email,
			String AF_City, String AF_Country, String id) {
		String toke;
		// Without a logged-in user the request goes out with a null token.
		if (App.getUser_2() == null) {
			toke = null;
		} else {
			toke = App.getUser_2().getAccess_token();
		}
		ApplyDaoImpl.getInstance().Sendyuyue(AF_Name, AF_Tel, AF_Email,
				AF_City, AF_Country, id, toke, new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject json = new JSONObject(response);
							// getInt throws when "code" is missing or not a number; the catch
							// below then leaves the form open with nothing shown.
							Integer code = json.getInt("code");
							successpanduan(code);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// A failed request only reaches the base handler, so this screen shows
						// nothing and stays open.
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}
				});
	}

	/**
	 * Any parsed reply closes the form; on code 0 the confirmation screen is started first so it
	 * takes the form's place.
	 */
	private void successpanduan(Integer code) {
		if (code == 0) {
			Intent intent = new Intent(this,
					GoldConsultantSuccessActivity.class);
			intent.putExtra("name", name);
			startActivity(intent);
			finish();
		} else {
			ToastBreak.showToast("预约失败");
			finish();
		}

	}

}
