/*
 * Shows the login form for signed customers, checks a locally drawn captcha, and runs a two-step
 * server login. login() validates the fields and compares the captcha without regard to case, then
 * sends the login request. A response that reduces to "1" records the log id and, if the checkbox
 * is ticked, the typed credentials; findziyuanID() then fetches the resource id. That id and the
 * log id are stored as the current business item before the main screen opens and the host
 * activity finishes. One progress dialog spans both requests, and a static handler set through
 * setHandler is notified on success.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.GuanjiaLoginActivity;
import com.lorsarel.act.Guanjia_RegActivity;
import com.lorsarel.act.NewMainActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.NewLoginItem;
import com.lorsarel.util.Code;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ExampleUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 
 *         已签约客户登录~
 * 
 */
public class Guanjia_YiqianyueFrg extends Fragment {

	/**
	 * Shows the captcha bitmap; tapping it draws a new code and updates realCode.
	 */
	@ViewInject(R.id.iv_showCode)
	private ImageView iv_showCode;// 验证码

	@ViewInject(R.id.et_username)
	private EditText et_username;

	@ViewInject(R.id.et_password)
	private EditText et_password;

	/**
	 * Holds the captcha the user typed, which login() compares with realCode.
	 */
	@ViewInject(R.id.et_password1)
	private EditText et_yanzheng;

	@ViewInject(R.id.btn_login)
	private Button btn_login;

	@ViewInject(R.id.tv_showCode)
	private TextView tv_showCode;

	@ViewInject(R.id.btn_show)
	private ImageView btn_show;

	@ViewInject(R.id.btn_reg)
	private TextView btn_reg;

	/**
	 * When ticked, a successful login saves the typed credentials to file and passes true to the
	 * App setters.
	 */
	@ViewInject(R.id.tog_autologin)
	private CheckBox tog_autologin;

	/**
	 * Records which of the two input types the password field has, so each btn_show click switches
	 * to the other one.
	 */
	private boolean isshow = false;

	private InputMethodManager imm;

	/**
	 * realCode is the text of the captcha now shown; logid is the username captured on the first
	 * successful response and sent with the resource-id request.
	 */
	private String code, username, password, realCode, logid, shoucang;

	private Context context;

	/**
	 * Static, so one handler is shared by every instance; sendTouch posts to it.
	 */
	private static Handler mHandler;

	private ProgressDialog dialog;

	private View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The context is later cast to Activity and to GuanjiaLoginActivity, so the fragment must
		// be attached to that activity for the register and success paths to work.
		this.context = activity;
	}

	public static void setHandler(final Handler handler) {
		mHandler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated and injected once and then reused whenever the view is recreated,
		// so typed text and listeners survive.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.guanjia_yiqianyue, container,
					false);
			ViewUtils.inject(this, rootView);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view from its old parent; a view can have only one parent, so
		// returning it again from onCreateView would otherwise fail.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

		// onPause uses imm after checking it with isValid, because imm is only set here.
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Runs on every onStart, so saved credentials are reloaded and a new captcha is drawn each
		// time the fragment starts.
		initFun();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (ValidateUtil.isValid(imm)) {
			// Hides the keyboard for whichever view has focus before the fragment pauses.
			View focusView = ((Activity) context).getCurrentFocus();
			if (focusView != null) {
				imm.hideSoftInputFromWindow(focusView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	private void initFun() {
		// These keys are written by afterlogin only when auto-login is ticked, so an unticked
		// login leaves any earlier saved values in place.
		String yonghuming = (String) FileUtil.get("Guanjia_loginUser_yonghuming",
				context);
		String password = (String) FileUtil.get("Guanjia_loginUser_password",
				context);
		if (ValidateUtil.isValid(yonghuming)) {
			et_username.setText(yonghuming);
		}
		if (ValidateUtil.isValid(password)) {
			et_password.setText(password);
		}

		// createBitmap draws a fresh code and getCode reads it back, so realCode matches the image
		// on screen.
		iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
		realCode = Code.getInstance().getCode();
		iv_showCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getRealCode();
			}
		});
		iv_showCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getRealCode();
			}
		});
		// Tapping the text beside the image also refreshes the captcha.
		tv_showCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getRealCode();
			}
		});
		btn_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isshow) {
					et_password.setInputType(0x90);
					isshow = true;
					LogUtils.i("text");
				} else {
					et_password.setInputType(0X81);
					isshow = false;
					LogUtils.i("password");
				}
			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The keyboard is hidden before login() shows the progress dialog.
				View focusView = ((Activity) context).getCurrentFocus();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (focusView != null) {
					imm.hideSoftInputFromWindow(focusView.getWindowToken(),
							InputMethodManager.RESULT_UNCHANGED_SHOWN);
				}

				login();
			}
		});

		btn_reg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Finishing the login activity after opening registration means Back does not
				// return here.
				Intent intent = new Intent(context, Guanjia_RegActivity.class);
				startActivity(intent);
				((GuanjiaLoginActivity) context).finish();
			}
		});

	}

	private void cancelDg() {
		// Any exception is swallowed, so a dialog that is null or already closed does not break
		// the network callback.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * 登陆方法
	 * */
	private void login() {
		// Cleared first, so an empty field counts as missing instead of reusing the previous
		// attempt's text.
		username = null;
		password = null;

		if (ValidateUtil.isValid(et_username.getText())) {
			username = et_username.getText().toString();
		}
		if (ValidateUtil.isValid(et_password.getText())) {
			password = et_password.getText().toString();
		}

		if (ValidateUtil.isValid(et_yanzheng.getText())) {
			code = et_yanzheng.getText().toString().trim();
		}

		boolean isUsernameValid = ValidateUtil.isValid(username);
		boolean isPasswordValid = ValidateUtil.isValid(password);
		boolean isCodeValid = ValidateUtil.isValid(code);
		boolean isCodeMatch = false;

		// 验证码不区分大小写
		if (isCodeValid) {
			// Both sides are lowercased, so a typed "aB3x" matches a shown "AB3X".
			realCode = realCode.toLowerCase();
			code = code.toLowerCase();
			if (code.equals(realCode)) {
				isCodeMatch = true;
			}
		}

		// If no IP is found, a fixed tag is sent instead.
		String ip = ExampleUtil.getIP(context);
		if (!ValidateUtil.isValid(ip)) {
			ip = "andriod_Test";
		}

		// The request is sent only when all three checks pass; otherwise the captcha message takes
		// priority, so a wrong captcha with an empty username only shows the captcha prompt.
		if (isUsernameValid && isPasswordValid && isCodeMatch) {
			dialog = ProgressDialog.show(context, null, "正在登录...", false, false);

			UserDaoImpl.getInstance().Guanjia_yiqianyue_Login(username, password,
					ip, "1", new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);

							Log.i("TAG", response);
							// Captured here so the later steps use the submitted username rather
							// than whatever the field holds now.
							logid = username;
							afterlogin(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							ToastBreak.showToast("登录超时");
							if (dialog != null) {
								cancelDg();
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
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null) {
								cancelDg();
							}
							// A 404 is reported as a wrong account or password, and any other
							// status as a network failure that shows the code.
							if (statusCode == 404) {
								ToastBreak.showToast("账号或密码输入错误");
							} else {
								ToastBreak.showToast("网络连接失败：" + statusCode);
							}
						}

					});

		} else {
			if (!isCodeMatch) {
				ToastBreak.showToast("请正确输入验证码！");

			} else {
				if (!isUsernameValid || !isPasswordValid) {

					ToastBreak.showToast("请输入用户名密码");
				}
			}

		}

	}

	private Map<String, Object> xml(String xml) {
		Map<String, Object> dom2Map = null;
		try {
			dom2Map = XmlUtils.Dom2Map(xml);
			Log.i("TAG", dom2Map.size() + "");
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	/**
	 * 登录之后解析数据
	 * */
	private void afterlogin(String response) {
		// The XML response is reduced to a string by Dom2Str, and only exactly "1" counts as
		// accepted.
		String replace = XmlUtils.Dom2Str(response);
		Log.i("TAG", "replace = " + replace);
		if( ValidateUtil.isValid(replace) && replace.equals("1") ){
			// If ticked, the log id is stored with true and the raw field text is saved for
			// initFun to prefill; if not, only the log id is stored, with false.
			if (tog_autologin.isChecked()) {
				App.setLogID(logid, true);// 保存登陆信息
				FileUtil.save(et_username.getText().toString(),
						"Guanjia_loginUser_yonghuming", context);
				FileUtil.save(et_password.getText().toString(),
						"Guanjia_loginUser_password", context);
			} else {
				App.setLogID(logid, false);// 保存登陆信息
			}
			
			// The dialog stays open here; findziyuanID closes it when the second request ends.
			findziyuanID();
		} else {
			if (dialog != null) {
				cancelDg();
			}
			ToastBreak.showToast("用户名或密码错误");
		}
		
	}

	/**
	 * 获取用户数据
	 * */
	private void findziyuanID() {

		// Any valid string that Dom2Str extracts from this response is taken as the resource id.
		UserDaoImpl.getInstance().Guanjia_FindZiyuanID(logid, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {

				super.onSuccess(statusCode, headers, response);

				Log.i("TAG", response);

				String replace = XmlUtils.Dom2Str(response);
				Log.i("TAG", "replace = " + replace);

				if (ValidateUtil.isValid(replace)) {
					ToastBreak.showToast("登录成功");

					if (tog_autologin.isChecked()) {
						// The persistence flag follows the same checkbox as the log id.
						App.setZiyuanID(replace, true);// 保存资源ID
					} else {
						App.setZiyuanID(replace, false);// 保存资源ID
					}
					// The pages of the centre's menus read the customer's ids from the current business, as after the phone login, which this login replaces.
					NewLoginItem current = new NewLoginItem();
					// The item pairs logid as SId with the fetched resource id as RId, leaves an
					// empty work number, and is stored as JSON.
					current.setSId(logid);
					current.setRId(replace);
					current.setWorkNum("");
					CommonParams.saveCurrent(JSON.toJSONString(current));
					CommonParams.setIsLogin(false);

					if (dialog != null) {
						cancelDg();
					}
					Intent intent = new Intent(getActivity(),
							NewMainActivity.class);
					// Posts to the shared handler before the main activity starts and this
					// activity finishes.
					sendTouch(1);
					getActivity().startActivity(intent);

					((GuanjiaLoginActivity) context).finish();
				} else {
					if (dialog != null) {
						cancelDg();
					}
					ToastBreak.showToast("登陆失败");
				}
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				ToastBreak.showToast("登录超时");
				if (dialog != null) {
					cancelDg();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (dialog != null) {
					cancelDg();
				}
				if (statusCode == 404) {
					ToastBreak.showToast("账号或密码输入错误");
				} else {
					ToastBreak.showToast("网络连接失败：" + statusCode);
				}
			}

		});
	}

	/**
	 * 当前登陆页面关闭时，点击
	 **/
	public void sendTouch(int position) {

		// Sends what=1 with the position in arg1; nothing is sent if no handler has been set.
		Message msg = Message.obtain();
		msg.arg1 = position;
		msg.what = 1;
		if (mHandler != null) mHandler.sendMessage(msg);
	}

}
