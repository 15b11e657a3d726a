/*
 * Registers a user in three steps: an image captcha, an SMS code, and a final registration
 * request. The image captcha from Code is checked locally, both before an SMS code is requested
 * and again at registration. The SMS request stores the server's returned code in App_Phone_Code,
 * and a background countdown thread posts seconds to the UI handler so the send button shows time
 * left and later offers a resend. doReg checks every field and then posts the registration;
 * afterReg saves the resource ID and name in App, notifies the static handler set through
 * setHandler, and opens the main screen.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.Code;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家注册界面
 */
public class Guanjia_RegActivity extends Activity {

	/************************************************************************
	 * ********************************************** 成员变量开始
	 *************************************************************************/

	private String code; // 图文验证码 -- 输入框获得
	/**
	 * Compared in doReg with App_Phone_Code, the code the server returned.
	 */
	private String shouji_code; // 手机验证码 -- 输入框输入的
	/**
	 * Lowercased in place before each comparison, so the captcha check ignores case: typing "Ab3X"
	 * matches a generated "aB3x".
	 */
	private String realCode;// 产生的验证码
	private String shoujiString; // 手机号
	/**
	 * Used by every button to close the soft keyboard before acting.
	 */
	InputMethodManager imm;

	/**
	 * Created only by yanzheng; cancelDg relies on its catch when this is still null.
	 */
	private ProgressDialog dialog;

	/************************************************************************
	 * ******************************************************* 登陆注册开始
	 *************************************************************************/
	@ViewInject(R.id.et_password1)
	private EditText et_tuwenyanzheng; // 图文验证码--能编辑的
	@ViewInject(R.id.et_password2)
	private EditText et_shouji; // 手机号
	@ViewInject(R.id.et_password4)
	private EditText et_shoujiyanzheng;// 手机验证码

	@ViewInject(R.id.btn_getyanzheng)
	private Button btn_getyanzheng;// 发送手机验证码
	@ViewInject(R.id.btn_reg)
	private Button btn_reg;// 确定注册按钮

	@ViewInject(R.id.tv_showCode)
	private TextView tv_showCode;// 点击刷新图文验证码
	@ViewInject(R.id.et_password3)
	private EditText et_uname;// 用户名

	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.btn_login)
	private TextView btn_login;
	@ViewInject(R.id.iv_showCode)
	private ImageView iv_showCode;// 验证码图片

	private Thread tt;
	/**
	 * The number captured when an SMS code was requested; doReg rejects the form if the phone
	 * field has changed since then.
	 */
	private String phone = null; // 获取验证码的手机号
	private boolean yanzhen = false;
	/**
	 * Set only by afteryanzheng: the code from a successful SMS request, or null after a failed
	 * one.
	 */
	private String App_Phone_Code;

	// 产生验证码
	private volatile int state = 30;
	/**
	 * Keeps the countdown thread's outer loop running; cleared in onDestroy so the thread ends.
	 */
	private volatile boolean threadstop = true;
	private String ycode = "";
	/**
	 * Gates the inner countdown loop; the thread clears it when the count reaches zero, and a
	 * resend sets it again.
	 */
	private volatile boolean threadstop1 = true;
	
	/*******************************************************************************
	 * *********************************************************** 成员变量结束
	 ******************************************************************************/

	/*******************************
	 * 注册成功后通知的外部Handler
	 */

	private static Handler mHandler;

	public static void setHandler(Handler handler) {
		mHandler = handler;
	}

	/*******************************************************************************
	 * ************************************************************ onCreate
	 ******************************************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanjia_reg);
		ViewUtils.inject(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initFun();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both flags are cleared: with threadstop1 false the inner loop stops after its current
		// one-second sleep, and with threadstop false the outer loop exits, so the thread ends.
		threadstop = false;
		threadstop1 = false;
	}

	/*******************************************************************************
	 * ******************************************************** initFun
	 ******************************************************************************/
	private void initFun() {
		// Must run first: it creates the countdown thread and wires the SMS button before any
		// click can arrive.
		shoujiyanzhengma();
		iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
		// Read right after createBitmap so realCode holds the text of the image just drawn.
		realCode = Code.getInstance().getCode();
		iv_showCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				// Each refresh draws a new image and replaces realCode, so an earlier typed
				// captcha no longer matches.
				realCode = Code.getRealCode();
			}
		});
		tv_showCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getRealCode();
			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(btn_login.getWindowToken(), 0);
				Intent intent = new Intent(Guanjia_RegActivity.this,
						GuanjiaLoginActivity.class);
				startActivity(intent);
				Guanjia_RegActivity.this.finish();
			}
		});
		btn_reg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(btn_reg.getWindowToken(), 0);
				doReg();
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(btn_back.getWindowToken(), 0);
				Guanjia_RegActivity.this.finish();
			}
		});


	}

	/**
	 * 取消Dialog
	 */
	private void cancelDg() {
		// Any exception, such as a null dialog, is swallowed so the request callbacks can always
		// call this.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	/*******************************************************************************
	 * *************************************************************** 注册
	 ******************************************************************************/
	/**
	 * 注册
	 */
	private void doReg() {

		// Every check runs even after one fails, so all bad fields shake at once and only a single
		// toast is shown.
		boolean ok = true;

		// 检查用户名为null
		if (!ValidateUtil.isValid(et_uname.getText().toString())) {
			ok = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(),
					R.anim.shake);
			et_uname.startAnimation(shake);
		}

		// 检查图文验证码为null
		if (!ValidateUtil.isValid(et_tuwenyanzheng.getText())) {
			ok = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(),
					R.anim.shake);
			et_tuwenyanzheng.startAnimation(shake);
		} else {
			// 验证图文验证码
			code = et_tuwenyanzheng.getText().toString();

			realCode = realCode.toLowerCase();
			code = code.toLowerCase();

			if (!code.equals(realCode)) {
				ok = false;
				Animation shake = AnimationUtils.loadAnimation(getBaseContext(),
						R.anim.shake);
				et_tuwenyanzheng.startAnimation(shake);
			}

		}
		// 检查电话号码为null
		if (!ValidateUtil.isValid(et_shouji.getText().toString())) {
			ok = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(),
					R.anim.shake);
			et_shouji.startAnimation(shake);
		}
		// 检查短信验证码为null
		if (!ValidateUtil.isValid(et_shoujiyanzheng.getText())) {
			ok = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(),
					R.anim.shake);
			et_shoujiyanzheng.startAnimation(shake);
		} else {
			shouji_code = et_shoujiyanzheng.getText().toString();
			// A null App_Phone_Code (no successful SMS request yet) makes equals false; this
			// failure shows the toast but shakes no field.
			if (!shouji_code.equals(App_Phone_Code)
					|| !et_shouji.getText().toString().trim().equals(phone)) {
				ok = false;
			}
		}
		if (!ok) {
			ToastBreak.showToast("请正确输入");
		}

		if (ok) {
			String username = et_uname.getText().toString();
			// Sent untrimmed, although the comparison above trimmed it.
			String mobile = et_shouji.getText().toString();
			
			UserDaoImpl.getInstance().Guanjia_Zhuce(username, mobile,
					"",new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							Log.i("TAG", response);
							afterReg(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							ToastBreak.showToast("连接超时");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							cancelDg();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
						}

					});
		}

	}

	/**
	 * 注册后
	 */
	private boolean afterReg(String response) {

		Boolean success = false;
		String ErrMsg = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Only JSONException is caught: a missing key fails through the catch, but a
			// non-string value would throw ClassCastException from the cast.
			String ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");
			// Only "0" counts as success; "1", "2" and every other code end in the same failure
			// result.
			if (ErrCode.equals("0")) {// 注册成功
				success = true;

				// The phone number becomes the resource ID that GuanjiaMain later checks when
				// choosing a contract view.
				App.setZiyuanID(et_shouji.getText().toString(),false);
				App.setZhuce_name(et_uname.getText().toString());

				Intent intent = new Intent(this, NewMainActivity.class);
				// Sent before startActivity so the outside handler learns of the registration
				// before this screen finishes.
				sendTouch(1);

				startActivity(intent);
				finish();
			} else if (ErrCode.equals("1")) {
				success = false;
			} else if (ErrCode.equals("2")) {
				success = false;
			} else {
				success = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
			ErrMsg = "注册失败";
		}

		// Shown in every case, success included; on a parse error the fixed failure text replaces
		// the server message.
		ToastBreak.showToast(ErrMsg);
		return success;
	}

	public void sendTouch(int position) {
		Message msg = Message.obtain();
		msg.arg1 = position;
		msg.what = 1;
		// Message what=1 with arg1=position; skipped when no handler has been set.
		if (mHandler != null) mHandler.sendMessage(msg);
	}

	/**
	 * 验证后
	 */
	private boolean afteryanzheng(String response) {
		Boolean success = false;
		String ErrMsg = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			String ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");
			if (ErrCode.equals("0")) {

				success = true;
				// Replaces any earlier code, so only the latest request's code is accepted in
				// doReg.
				App_Phone_Code = (String) jsonObject.get("App_Phone_Code");
			}

			else {
				success = false;
				// A failed resend clears the stored code, so a code from an earlier request stops
				// working too.
				App_Phone_Code = null;

			}

		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
			App_Phone_Code = null;
			ErrMsg = "获取验证码失败";
		}

		ToastBreak.showToast(ErrMsg);
		return success;
	}

	/*******************************************************************************
	 * ************************************************************ 短信验证
	 ******************************************************************************/

	/**************** ------方法类 -------开始 ******************/
	/**
	 * 检查传过来的手机号是否有效
	 */
	private boolean checkPhone(String phone) {
		boolean flag = false;
		// Delegates to ValidateUtil.isValid without checking the number's format.
		if (ValidateUtil.isValid(phone)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 验证
	 */
	private void yanzheng() {

		// Shown here and closed in onFinish, whatever the outcome of the request.
		dialog = ProgressDialog.show(this, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().shoujia_yanzheng(phone, "reg",
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("TAG", "statusCode == " + statusCode);
						yanzhen = afteryanzheng(response);
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						ToastBreak.showToast("连接超时");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						cancelDg();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Log.i("TAG", "statusCode == " + statusCode
								+ "responseString == " + responseString
								+ "throwable == " + throwable);
					}

				});

	}

	// 接收倒计时线程发来的消息
	private Handler handler = new Handler() {
		// Created on the main thread, so these updates run on the UI thread even though the
		// countdown thread sends them.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 显示验证码
			case -1:
				et_shoujiyanzheng.setText(ycode);
				btn_getyanzheng.setText("开始验证");
				break;
			case 0:
				btn_getyanzheng.setText("重新发送");
				// Resetting here keeps the thread's inner loop idle until a resend sets
				// threadstop1 again.
				state = 30;
				break;

			default:
				// Positive values are the seconds left, so the button reads 30, 29 and so on down
				// to 1.
				btn_getyanzheng.setText(msg.what + "");
				break;
			}
		}
	};

	/*
	 * 产生手机验证码
	 */
	private void shoujiyanzhengma() {
		tt = new Thread(new Runnable() {

			@Override
			public void run() {
				// When the countdown is idle the outer loop keeps spinning and waits for
				// threadstop1 to become true again.
				while (threadstop) {
					System.out.println("");
					// Sends the value before sleeping and decrementing, so the messages run from
					// 30 down to 1, and state reaches 0 after about 30 seconds.
					while (threadstop1 && (state > 0)) {
						Message msg = new Message();
						msg.what = state;
						handler.sendMessage(msg);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						state--;
					}
					// Sent once per countdown because threadstop1 is cleared first; it switches
					// the button to the resend text.
					if (state == 0) {
						threadstop1 = false;
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					}
				}
			}
		});

		btn_getyanzheng.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ShowToast")
			@Override
			public void onClick(View view) {

				if (ValidateUtil.isValid(et_tuwenyanzheng.getText())) {
					code = et_tuwenyanzheng.getText().toString();
				} else {
					code = null;
				}
				boolean valid = ValidateUtil.isValid(code);
				if (valid) {
					realCode = realCode.toLowerCase();
					code = code.toLowerCase();
					if (code.equals(realCode)) {
						valid = true;
					} else
						valid = false;
				}
				if (valid) {
					// The button text acts as the state: while the countdown shows digits neither
					// branch matches, so clicks do nothing until the resend text appears.
					if (((Button) view).getText().toString().equals("重新发送")) {
						// 重新发送
						phone = et_shouji.getText().toString().trim();
						if (checkPhone(phone)) {
							// 重置倒计时状态 & 副线程继续执行
							state = 30;
							// Restarts the inner loop of the already running thread instead of
							// starting a new thread.
							threadstop1 = true;
							yanzheng();
						} else {
							ToastBreak.showToast("请正确输入手机号！");
						}

					} else if (((Button) view).getText().toString()
							.equals("获取验证码")) {// 第一次点击
						phone = et_shouji.getText().toString().trim();

						if (checkPhone(phone)) {
							yanzheng();
							// Started only on the first press, since a Thread can be started only
							// once; later requests go through the resend branch.
							tt.start();// 开启副线程 改变button text
						} else {
							ToastBreak.showToast("请正确输入手机号！");
						}
					}
					ycode = "";
				} else {// 验证码错误
					ToastBreak.showToast("请正确输入图文验证码！");
				}
			}
		});

	}

	/**************** ------方法类 -------结束 ******************/

}
