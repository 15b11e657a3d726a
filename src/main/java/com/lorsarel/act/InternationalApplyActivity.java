/*
 * Collects an application form from five text fields and checks it when the submit view is tapped.
 * It posts the form through InternationalDaoImpl only when every check passes. onCreate injects
 * the annotated views and routes the submit tap through onClick to Judge. Judge copies the field
 * text into the string members, flags each bad field with setError, and only then calls getSend.
 * getSend's handler reads the integer "code" from the JSON reply and passes it to successpanduan.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsarel.dao.impl.InternationalDaoImpl;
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
 * Application form screen. It submits only when the name, phone and email all pass their format
 * checks and the city and country are filled. The "id" extra from the starting intent is sent
 * along with the form.
 */
public class InternationalApplyActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.apply_activity_xingmingshuru)
	private EditText apply_activity_xingmingshuru;
	@ViewInject(R.id.apply_activity_chengshishuru)
	private EditText apply_activity_chengshishuru;
	@ViewInject(R.id.apply_activity_phoneshuru)
	private EditText apply_activity_phoneshuru;
	@ViewInject(R.id.apply_activity_abroad)
	private EditText apply_activity_abroad;
	@ViewInject(R.id.apply_activity_emailshuru)
	private EditText apply_activity_emailshuru;
	@ViewInject(R.id.apply_activity_lijibaoming)
	private TextView apply_activity_lijibaoming;
	@ViewInject(R.id.apply_activity_linear)
	private LinearLayout apply_activity_linear;
	/**
	 * Copies of the field text taken on each submit tap, as typed and without trimming.
	 */
	private String xingming;
	private String chengshi;
	private String phone;
	private String abroad;
	private String email;
	private List<ApplySenditem> get_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_activity);
		// Runs after setContentView, because injection looks up the annotated ids in the inflated
		// layout; the view fields stay null until this call.
		ViewUtils.inject(this);
		get_list = new ArrayList<ApplySenditem>();
		apply_activity_lijibaoming.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_activity_lijibaoming:
			Judge();
			break;

		default:
			break;
		}
	}

	private void Judge() {
		String id = getIntent().getStringExtra("id");
		// Counts passed format checks: name, phone and email each add one, so 3 means all three
		// passed. City and country add nothing and are tested for emptiness at the end instead.
		int code = 0;
		xingming = apply_activity_xingmingshuru.getText().toString();
		chengshi = apply_activity_chengshishuru.getText().toString();
		phone = apply_activity_phoneshuru.getText().toString();
		abroad = apply_activity_abroad.getText().toString();
		email = apply_activity_emailshuru.getText().toString();
		// Every field is checked on each tap without returning early, so all faulty fields show
		// their errors at once.
		if (xingming.equals("")) {
			apply_activity_xingmingshuru.setError("亲,您还没有写姓名");
		} else {
			// Accepts one or more characters in the range U+4E00 to U+9FA5, so a name containing a
			// space, a Latin letter or a digit fails.
			if (xingming.matches("[\\u4E00-\\u9FA5]+")) {
				code++;
			} else {
				apply_activity_xingmingshuru.setError("亲,您输入的不是汉字");
			}
		}
		if (chengshi.equals("")) {
			apply_activity_chengshishuru.setError("亲,您还没有输入城市");
		}
		if (phone.equals("")) {
			apply_activity_phoneshuru.setError("亲,您还没有输入手机号");
		} else {
			// Requires exactly 11 digits: 13 plus any digit, 15 plus any digit but 4, or 18 plus
			// 0, 1, 2, 3, 6, 7, 8 or 9, then 8 more digits. "13812345678" passes; "15412345678"
			// and "1381234567" fail.
			Pattern pattern = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
			Matcher matcher = pattern.matcher(phone);
			if (matcher.matches()) {
				code++;
			} else {
				apply_activity_phoneshuru.setError("亲,您输入手机号格式不对");
			}
		}
		if (abroad.equals("")) {
			apply_activity_abroad.setError("亲,您还没有输入出国意向");
		}
		if (email.equals("")) {
			apply_activity_emailshuru.setError("亲,您还没有输入邮箱");
		} else {
			Pattern p = Pattern
					.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
			Matcher matcher = p.matcher(email);
			if (matcher.matches()) {
				code++;
			} else {
				apply_activity_emailshuru.setError("亲,您输入邮箱格式不对");
			}

		}
		// The abroad text is passed in the country position of getSend.
		if (code == 3 && !chengshi.equals("") && !abroad.equals("")) {
			getSend(xingming, phone, email, chengshi, abroad, id);
		}
	}

	// 发送数据
	private void getSend(final String AF_Name, final String AF_Tel,
			String AF_Email, String AF_City, String AF_Country, String id) {

		InternationalDaoImpl.getInstance().Sendbaoming(AF_Name, AF_Tel,
				AF_Email, AF_City, AF_Country, id, new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {

							// A reply that is not JSON or lacks an integer "code" throws
							// JSONException, which is only logged, so the user sees neither a new
							// screen nor a toast.
							JSONObject object = new JSONObject(response);
							Integer code = object.getInt("code");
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
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}
				});

	}

	/**
	 * Only server code 0 opens the success screen, and finish() then drops this form from the back
	 * stack. Other codes leave the form open and show a message.
	 */
	private void successpanduan(int code) {
		if (code == 0) {
			Intent intent = new Intent(this, ApplySuccessActivity.class);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(InternationalApplyActivity.this, "亲,报名失败,请稍后再试",
					Toast.LENGTH_SHORT).show();
		}

	}
}
