/*
 * Lets the user change a contact phone number after confirming it with a code sent to that phone.
 * The code button calls yanzheng, which asks the server for a code and stores the returned
 * App_Phone_Code. It also starts a background countdown thread that posts the seconds left to
 * handler, which relabels the button. The submit button runs Tijia, which sends the number through
 * zixun_Lianxifangshi_Change only if the typed code matches, the phone field still holds the
 * requested number, and the last request succeeded. The thread and the UI thread share state,
 * threadstop and threadstop1, which is why these fields are volatile.
 */
package com.lorsarel.frg.guanjia_zixun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Zixun_phone extends Fragment {
	/** 父组件 */
	private Context context;

	/** 主视图 */
	private View rootView;

	/** 倒计时 1 */
	private volatile int state = 30;
	
	/** 倒计时线程的控制 1 */
	private volatile boolean threadstop = true;
	
	/** 验证码 */
	private String ycode = "";
	
	/** 倒计时 2 */
	private volatile boolean threadstop1 = true;
	
	/** 手机验证码 */
	private String App_Phone_Code;
	/**
	 * Code typed by the user, read in Tijia; it stays null when the input field fails
	 * ValidateUtil.isValid, and a null code never matches.
	 */
	private String shouji_code;
	/**
	 * Number captured when a code was requested; Tijia submits this value, not the current field
	 * text.
	 */
	private String phone;
	/**
	 * Outcome of the last code request; only the success callback sets it, so a failed or
	 * timed-out request leaves the earlier value.
	 */
	private boolean yanzhen;
	
	/** 软键盘服务类 */
	private InputMethodManager imm;

	/**
	 * Shared by both requests; each new request overwrites it, and cancelDg closes whichever
	 * dialog is current.
	 */
	private ProgressDialog dialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attaching Activity serves as the context for dialogs and the input service, and the
		// back button casts it to FragmentActivity.
		this.context = activity;
	}

	/** 绑定视图 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached so the fields keep their text across view recreation;
		// onDestroyView detaches it from its old parent so it can be added again.
		if (rootView == null) {
			
			rootView = inflater.inflate(R.layout.zixun_phone, container, false);
			
			// 绑定视图
			ViewUtils.inject(this, rootView);
			
		}
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Runs on every onCreateView, so listeners are rebound and a fresh countdown Thread object
		// is created each time.
		initFun();
		return rootView;
	}

	/** 销毁视图 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing both flags lets the countdown thread leave its loops after its current sleep.
		threadstop = false;
		threadstop1 = false;
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** 返回 按钮监听 */
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	
	/** 修改手机号 */
	@ViewInject(R.id.et_password2)
	private EditText et_phone;
	
	/** 修改手机号 验证码 */
	@ViewInject(R.id.et_password3)
	private EditText et_yanzhengma;
	
	/** 获取验证码 */
	@ViewInject(R.id.btn_getyanzheng)
	private Button btn_getyanzheng;
	
	/** 提交手机号 */
	@ViewInject(R.id.btn_getyanzheng3)
	private Button btn_tijiaoshouji;
	
	
	
	/** 事件绑定 */
	private void initFun() {
		btn_back.setOnClickListener(new OnClickListener() {
			
			private FragmentManager fragmentManager;
			private FragmentTransaction fragmentTransaction;

			@Override
			public void onClick(View arg0) {
				// The keyboard is hidden before the fragment is replaced, using the phone field's
				// window token.
				imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0); 
				fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.fragContent, new Zixun_Lianxifangshi());
				fragmentTransaction.commit();
			}
		});
		
	
		shoujiyanzhengma();

		//提交手机号
		btn_tijiaoshouji.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if (checkPhone(et_phone.getText().toString().trim())) {
					
					Tijia();
				} else {
					ToastBreak.showToast("请正确输入手机号！");
				}
			}

			
		});
	}
	
	/** 检测手机号 */
	private boolean checkPhone(String phone) {
		//手机号验证
		if (ValidateUtil.isValid(phone)) {
			return true;
		} else {
			return false;
		}
		
	}

	/** 取消弹窗 */
	private void cancelDg() {
		// Exceptions from cancel or dismiss are swallowed, so this can run when the dialog is null
		// or already closed, as the repeated calls from onSuccess and onFinish rely on.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	
	/** 发送验证码 验证 */
	private void yanzheng() {
		// The last argument makes the dialog cancelable, so the user can close it while the
		// request is still running.
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		Log.i("TAG", "phone == "+phone);
		UserDaoImpl.getInstance().shoujia_yanzheng(phone,"changePhone", new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null) {
					
					cancelDg();
				}
				
				// Tijia refuses to submit unless this is true, meaning the server answered with
				// ErrCode "0".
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
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode
						+ "responseString == " + responseString + "throwable == "
						+ throwable);
				if (dialog != null) {
					
					cancelDg();
				}
				ToastBreak.showToast("连接失败");
			}
			
			
		});
		
	}

	/** 发送验证码后处理 */
	private boolean afteryanzheng(String response) {
		// Expects JSON with string fields ErrCode and ErrMsg, plus App_Phone_Code when ErrCode is
		// "0". For example, {"ErrCode":"0","ErrMsg":"ok","App_Phone_Code":"1234"} stores 1234 and
		// returns true. Non-JSON text or a missing ErrCode or ErrMsg lands in the catch with
		// success still false.
		Boolean success = false;
		String ErrMsg = null;
		
		try {
			JSONObject jsonObject = new JSONObject(response);
			String ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");
			if (ErrCode.equals("0")) {
				success = true;
				App_Phone_Code = (String) jsonObject.get("App_Phone_Code");
			} else {
				success = false;
				App_Phone_Code = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ErrMsg = "数据解析失败";
		}
		
		// The message is shown whether the request succeeded or not.
		ToastBreak.showToast(ErrMsg);
		
		return success;
	}

	/** 修改手机号提交 */
	private void Tijia() {
		// Reset first so a code read on an earlier tap cannot carry over.
		shouji_code = null;
		if (ValidateUtil.isValid(et_yanzhengma.getText())) {
			shouji_code = et_yanzhengma.getText().toString();
		} 
		
		ValidateUtil.isValid(shouji_code);
		ValidateUtil.isValid(phone);
		
		// This is an exact string comparison with the server's code; after a non-zero ErrCode,
		// App_Phone_Code is null, so no typed text matches.
		boolean yanzhengma = shouji_code != null && shouji_code.equals(App_Phone_Code);
		// The field is trimmed here just as it was when phone was captured, so surrounding spaces
		// alone do not fail this check.
		boolean phone_shuru = et_phone.getText().toString().trim().equals(phone);
		
		// Submission needs all four conditions; otherwise the chain below toasts for the first of
		// code, phone or verification that failed.
		if (ValidateUtil.isValid(App.getZiyuanID()) && yanzhengma && phone_shuru && yanzhen) {
			
			dialog = ProgressDialog.show(context, null, "正在提交中...", false, true);
			UserDaoImpl.getInstance().zixun_Lianxifangshi_Change(App.getZiyuanID(),"1", phone, new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					super.onSuccess(statusCode, headers, response);
					Log.i("TAG", response);
					// The dialog is not closed here; onFinish closes it after success or failure.
					afterchange(response);
					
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
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode
							+ "responseString == " + responseString + "throwable == "
							+ throwable);
				}
				
				
			});
		} else if (!yanzhengma){
			ToastBreak.showToast("请正确输入手机验证码");
		} else if (!phone_shuru) {
			ToastBreak.showToast("请不要在验证后修改手机号！");
		} else if (!yanzhen) {
			ToastBreak.showToast("请重新验证手机");
		} else if (!phone_shuru) {
			ToastBreak.showToast("请不要在验证后修改手机号！");
		}
		
	}

	/** 修改手机号提交后处理 */
	private void afterchange(String response) {
		// The response is reduced to a string by XmlUtils.Dom2Str; only "1" and "0" produce a
		// toast.
		String dom2Str = XmlUtils.Dom2Str(response);
		
		if (dom2Str.equals("1")) {
			ToastBreak.showToast("号码添加成功");
			
		} else if (dom2Str.equals("0")) {
			ToastBreak.showToast("号码添加失败");
		}
	}

	
	/** 手机验证码 30秒倒计时 线程 */
	private Thread countdownThread;
	private void shoujiyanzhengma() {
		// While threadstop1 is set, the inner loop posts the seconds left once per second, for
		// example 30, 29 … 1. When state reaches 0 it clears threadstop1 and posts 0, and the
		// outer loop keeps running until threadstop is cleared. A resend sets threadstop1 again,
		// which restarts the count in the same thread.
		countdownThread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (threadstop) {
					System.out.println("");
					while (threadstop1) {
						if (state > 0) {
							Message msg = new Message();
							msg.what = state;
							handler.sendMessage(msg);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							state--;
						} else {
							break;
						}
					}
					
					if (state == 0 ) {
						threadstop1 = false;
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} 
				}
			}
		});
		
		/** 获取验证码 */
		btn_getyanzheng.setOnClickListener(new OnClickListener() {
			@Override
			@SuppressLint("ShowToast")
			public void onClick(View arg0) {
				Log.i("TAG", "btn_getyanzheng");
				Log.i("TAG", ((Button) arg0).getText().toString());
				//重新发送验证码
				if (((Button) arg0).getText().toString().equals("重新发送")) {
					phone = et_phone.getText().toString().trim();
					if (checkPhone(phone)) {
						state = 30;
						threadstop1 = true;
						yanzheng();
					} else {
						ToastBreak.showToast("请正确输入手机号！");
					}
				}
				//第一次获取验证码
				if (((Button) arg0).getText().toString().equals("获取验证码")) {
					phone = et_phone.getText().toString().trim();
					if (checkPhone(phone)) {
						yanzheng();
						// The thread is started only from the NEW state, because a Thread cannot
						// be started twice.
						if (countdownThread.getState() == Thread.State.NEW) {
							countdownThread.start();
						}
					} else {
						ToastBreak.showToast("请正确输入手机号！");
					}
				}
				ycode = "";
			}
		});
	}

	
	/** 倒计时 Handler */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the seconds left. A value of 0 shows the resend label and rearms
			// state at 30, any positive value becomes the button text, and -1 fills the code field
			// from ycode.
			switch (msg.what) {
			case 0:
				btn_getyanzheng.setText("重新发送");
				state = 30;
				break;
			case -1:
				et_yanzhengma.setText(ycode);
				btn_getyanzheng.setText("开始验证");
				break;
			default:
				btn_getyanzheng.setText(msg.what + "");
				break;
			}
		};
	};
	
	
}
