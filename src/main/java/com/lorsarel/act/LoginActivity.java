/*
 * Lets the user sign in with a username and password, or through QQ, WeChat or Sina Weibo via
 * ShareSDK, and signs in the resulting user. For a third-party login, a tap calls authorize, which
 * asks the platform for user info. The ShareSDK listener forwards the result as a Message to the
 * handler. The handler reads the openid, token, name and avatar from the platform's PlatformDb and
 * passes them to thirdlogin. Both login paths end in afterlogin, which parses the server response.
 * One shared ProgressDialog field is opened before each request and closed through cancelDg.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.User;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	@ViewInject(R.id.et_username)
	private EditText et_username;

	@ViewInject(R.id.et_password)
	private EditText et_password;

	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.btn_reg)
	private Button btn_reg;
	@ViewInject(R.id.btn_login)
	private Button btn_login;
	@ViewInject(R.id.btn_qq)
	private ImageView btn_qq;
	@ViewInject(R.id.btn_txweibo)
	private ImageView btn_txweibo;
	@ViewInject(R.id.btn_weibo)
	private ImageView btn_weibo;
	@ViewInject(R.id.btn_weixin)
	private ImageView btn_weixin;
	@ViewInject(R.id.btn_show)
	private ImageView btn_show;
	@ViewInject(R.id.tog_autologin)
	private CheckBox tog_autologin;
	/**
	 * Tracks whether the password is shown as plain text; it starts false to match a masked field
	 * and flips on each tap of btn_show.
	 */
	private boolean isshow = false;
	/**
	 * Holds the "panduan" extra from the launching intent; when it is non-null, afterlogin skips
	 * the "login successful" toast.
	 */
	private String shoucang;

	private InputMethodManager imm;

	/**
	 * Shared by the authorization and login flows; each new ProgressDialog.show replaces the
	 * reference, so cancelDg only closes the most recent one.
	 */
	private ProgressDialog dialog;

	private static final int MSG_SMSSDK_CALLBACK = 1;
	/**
	 * Message codes for the handler; they separate the ShareSDK results delivered to
	 * handleMessage.
	 */
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must run after setContentView, because it fills the @ViewInject fields from the inflated
		// layout; listeners below would otherwise be set on null fields.
		ViewUtils.inject(this);
		ShareSDK.initSDK(this);
		shoucang = this.getIntent().getStringExtra("panduan");
		btn_qq.setOnClickListener(clickListener);
		btn_weixin.setOnClickListener(clickListener);
		btn_weibo.setOnClickListener(clickListener);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initFun();

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Hides the soft keyboard of whichever view has focus; with no focused view there is no
		// window token to pass, so nothing is done.
		View focusView = getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		View focusView = getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	////////////////////////////////////////////第三方登录//////////////////////////////////////////////

	private View.OnClickListener clickListener = new View.OnClickListener() {
		// The ID decides which ShareSDK platform is authorized. The QQ and Weibo branches also
		// open a cancelable "authorizing" dialog, which the listener callbacks later close.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_qq:
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				authorize(qq);
				dialog = ProgressDialog.show(LoginActivity.this, null, "正在授权...",
						false, true);
				break;
			case R.id.btn_weixin:
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				authorize(wechat);
				break;
			case R.id.btn_weibo:
				Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
				authorize(sina);
				dialog = ProgressDialog.show(LoginActivity.this, null, "正在授权...",
						false, true);
				break;
			}
		}
	};

	/** 主线程回调 */
	private Handler handler = new Handler() {
		// Created with the default constructor, so it runs on the thread that built the activity,
		// and the toasts and login calls below run there rather than on the SDK's callback thread.
		// Every message first closes the current dialog.
		public void handleMessage(Message msg) {
			cancelDg();
			switch (msg.what) {
			case MSG_AUTH_CANCEL: {
				// 取消授权
				Toast.makeText(LoginActivity.this, "取消授权", Toast.LENGTH_SHORT)
						.show();
			}
				break;
			case MSG_AUTH_ERROR: {
				// 授权失败
				Toast.makeText(LoginActivity.this, "授权失败，请重试",
						Toast.LENGTH_SHORT).show();
				// On error, obj carries only the platform. Its stored account is removed, and any
				// failure of that removal is ignored.
				Object[] errObj = (Object[]) msg.obj;
				final Platform pf = (Platform) errObj[0];
				try {
					pf.removeAccount();
				} catch (Exception e) {

				}
			}
				break;
			case MSG_AUTH_COMPLETE: {
				// 授权成功
				Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT)
						.show();

				// On success, obj is {platform, res}. Only the platform's PlatformDb is read here.
				// The platform name picks the source tag sent to the server, for example QQ.NAME
				// maps to "qq".
				Object[] objs = (Object[]) msg.obj;
				Platform platform = (Platform) objs[0];
				PlatformDb db = platform.getDb();
				String openid = db.getUserId();
				String token = db.getToken();
				String name = db.getUserName();
				String head = db.getUserIcon();

				if (platform.getName().equals(Wechat.NAME)) {// 微信
					thirdlogin("wx", openid, token, name, head);
				} else if (platform.getName().equals(QQ.NAME)) {// qq
					thirdlogin("qq", openid, token, name, head);
				} else if (platform.getName().equals(SinaWeibo.NAME)) {// 微博
					thirdlogin("weibo", openid, token, name, head);
				}

			}
				break;
			}
		}
	};
	/** ShareSDK的回调方法 */
	private PlatformActionListener platFormListener = new PlatformActionListener() {
		@Override
		public void onError(Platform platform, int key, Throwable t) {
			// Only results of the user-info action started by showUser are forwarded to the
			// handler. The dialog is closed for every action key.
			if (key == Platform.ACTION_USER_INFOR) {
				Message msg = new Message();
				msg.what = MSG_AUTH_ERROR;
				msg.obj = new Object[] { platform };
				handler.sendMessage(msg);
			}
			t.printStackTrace();
			cancelDg();
		}

		@Override
		public void onComplete(Platform platform, int key,
				HashMap<String, Object> res) {
			if (key == Platform.ACTION_USER_INFOR) {
				Message msg = new Message();
				msg.what = MSG_AUTH_COMPLETE;
				msg.obj = new Object[] { platform, res };
				handler.sendMessage(msg);
			}
			cancelDg();
		}

		@Override
		public void onCancel(Platform platform, int key) {
			if (key == Platform.ACTION_USER_INFOR) {
				handler.sendEmptyMessage(MSG_AUTH_CANCEL);
			}
			cancelDg();
		}
	};

	/**
	 * Attaches the shared listener before requesting user info, so that every result of showUser
	 * reaches platFormListener.
	 */
	private void authorize(Platform plat) {
		plat.setPlatformActionListener(platFormListener);
		plat.SSOSetting(false);
		plat.showUser(null);
	}

	/**
	 * The dialog is null until the first show, and a cancel or dismiss on it throws. The empty
	 * catch lets callers invoke this at any time.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化操作
	 * 
	 * @return void
	 */
	private void initFun() {
		// Sets up the back, show-password, login and register buttons; the third-party icons are
		// wired in onCreate instead.
		btn_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});

		btn_show.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: with isshow false, a tap switches to the visible-password variation and
				// sets isshow true; the next tap restores the masked variation.
				if (isshow) {
					et_password
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					isshow = false;
					LogUtils.i("password");
				} else {
					et_password
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					isshow = true;
					LogUtils.i("text");
				}
			}
		});

		btn_login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				View focusView = LoginActivity.this.getCurrentFocus();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (focusView != null) {
					imm.hideSoftInputFromWindow(focusView.getWindowToken(),
							InputMethodManager.RESULT_UNCHANGED_SHOWN);
				}

				login();
			}
		});

		btn_reg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, RegActivity.class);// 注册
				LoginActivity.this.startActivity(intent);
				// Finishing here removes the login screen from the back stack once registration
				// opens.
				LoginActivity.this.finish();
			}
		});
	}

	private void login() {
		String username = null;
		String password = null;
		// Each field is read only when ValidateUtil accepts its text. Otherwise the variable stays
		// null, the second check fails, and a toast is shown instead of a request.
		if (ValidateUtil.isValid(et_username.getText())) {
			username = et_username.getText().toString();
		}
		if (ValidateUtil.isValid(et_password.getText())) {
			password = et_password.getText().toString();
		}

		boolean usernameValid = ValidateUtil.isValid(username);
		boolean passwordValid = ValidateUtil.isValid(password);

		if (!(usernameValid && passwordValid)) {
			ToastBreak.showToast("请输入用户名密码");
		} else {
			dialog = ProgressDialog.show(LoginActivity.this, null, "正在登录...",
					false, true);
			// The handler's onFinish closes the dialog whatever the outcome. Only onSuccess moves
			// on to afterlogin, and a timeout shows a toast.
			UserDaoImpl.getInstance().login(username, password,
					new OnBaseHandler() {
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							afterlogin(response);
						}

						public void onTimeOut() {
							super.onTimeOut();
							ToastBreak.showToast("登录超时");
						}

						public void onFinish() {
							super.onFinish();
							cancelDg();
						}
					});
		}
	}

	// 第三方登陆
	private void thirdlogin(String source, String openid, String token,
			String nickname, String avatar) {
		// Closes the authorization dialog that may still be open before the login dialog replaces
		// the shared reference.
		cancelDg();
		dialog = ProgressDialog.show(LoginActivity.this, null, "正在登录...", false,
				true);
		// Uses the same success, timeout and finish handling as the password login, so both paths
		// end in afterlogin.
		UserDaoImpl.getInstance().thirdlogin(source, openid, token, nickname,
				avatar, new OnBaseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						afterlogin(response);
					}

					public void onTimeOut() {
						super.onTimeOut();
						ToastBreak.showToast("登录超时");
					}

					public void onFinish() {
						super.onFinish();
						cancelDg();
					}

					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
					}

				});
	}

	/**
	 * 登陆后运行
	 * 
	 * @return void
	 */
	private void afterlogin(String response) {
		if (dialog != null) {
			cancelDg();
		}
		JsonData<User> jd;
		try {
			// Expects a JSON object whose "data" string holds the user. A missing key or bad JSON
			// throws and is reported as a wrong username or password.
			String data = new JSONObject(response).getString("data");
			jd = new JsonData<User>(data, User.class);
			User u = jd.getBean();
			// Only a user accepted by ValidateUtil is signed in. The autologin checkbox is passed
			// as the second argument to App.setUser, and the activity then finishes.
			if (ValidateUtil.isValid(u)) {
				if (shoucang == null) {
					ToastBreak.showToast("登录成功");
				}

				FileUtil.save(null, "uRiver", getBaseContext());
				if (tog_autologin.isChecked()) {
					App.setUser(u, true);
				} else {
					App.setUser(u, false);
				}
				Intent intent = new Intent(getBaseContext(), MainActivity.class);
				intent.putExtra("target", "usercenter");
				finish();
			} else {
				ToastBreak.showToast("用户名或密码错误");
			}
		} catch (Exception e) {
			ToastBreak.showToast("用户名或密码错误");
		}

	}

}
