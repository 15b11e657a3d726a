/*
 * Phone login screen for the Guanjia side: the user types a picture captcha, a phone number and
 * the SMS code sent to that number, and the fragment then logs in over the network. After the view
 * is created, initFun draws the captcha and wires the buttons, and shoujiyanzhengma builds the
 * countdown thread and the send-code button. The send-code click checks the captcha, then yanzheng
 * asks the server for an SMS code, and afteryanzheng stores it in App_Phone_Code and yanzhen.
 * login compares every field with the values stored earlier before posting, and afterlogin acts on
 * the returned XML Key/Value pair.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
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
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description  管家 微签约 登陆 fragment
 */
public class Guanjia_WeiqianyueFrg extends Fragment 
{
	/**
	 * The number the last SMS code was requested for; login demands the typed number still equal
	 * it.
	 */
	private String phone=null;
	/**
	 * SMS code the server returned for phone; set to null when the server reports an error.
	 */
	private String App_Phone_Code;

	private InputMethodManager imm;
	private static Handler mHandler;
	/**
	 * True only while the last SMS request parsed with ErrCode "0"; network failures leave it
	 * unchanged.
	 */
	private boolean yanzhen=false;
	/**
	 * Countdown thread; created once per shoujiyanzhengma call and started only on the first
	 * send-code click, since a Java Thread cannot be started twice.
	 */
	private Thread tt;
	private ProgressDialog dialog;
	//验证码 与 拿到总用户手机号
	private String value;
	private String key;
	/**
	 * Text of the captcha image currently shown, compared case-insensitively with the user's
	 * input.
	 */
	private String realCode;
	private String code;
	private String shouji_code;
	private Context context;
	private View rootView;
	private String shoujiString;
	
	@ViewInject(R.id.et_password1)//图文验证码
	private EditText et_tuwenyanzheng ;
	@ViewInject(R.id.et_password2)//手机
	private EditText et_shouji ;
	@ViewInject(R.id.et_password3)//手机验证码
	private EditText et_shoujiyanzheng ;
	@ViewInject(R.id.btn_reg)//注册
	private TextView btn_reg ;
	@ViewInject(R.id.btn_login)
	private Button btn_login ;
	@ViewInject(R.id.btn_getyanzheng)
	private Button btn_getyanzheng ;
	@ViewInject(R.id.iv_showCode)
	private ImageView iv_showCode;
	@ViewInject(R.id.tv_showCode)
	private TextView tv_showCode;
	
	/**手机验证码倒计时秒数*/
	private volatile int state=30;
	/**
	 * Clearing this flag ends the countdown thread's outer loop, so the thread exits.
	 */
	private volatile boolean threadstop=true;
	/**
	 * Gates the inner countdown; cleared when the count reaches 0 and set again by the resend
	 * click.
	 */
	private volatile boolean threadstop1=true;
	private String ycode="";

	/**
	 * 用作在普通线程更新UI的，不然会崩溃的
	 */
	private Handler handler=new Handler()
	{
	    // Runs on the UI thread for messages from the countdown thread: what is the seconds left
	    // (30 down to 1) shown on the button, and 0 turns the button into "重新发送" and rearms state
	    // at 30.
	    public void handleMessage(android.os.Message msg)
	    {
	        switch(msg.what)
	        {
	        case 0:
	            btn_getyanzheng.setText("重新发送");
	            state=30;
	            break;
	        case -1:
	            et_shoujiyanzheng.setText(ycode);
	            btn_getyanzheng.setText("开始验证");
	            break;
	        default:
	            btn_getyanzheng.setText(msg.what+"");
	            break;
	        }
	    }
	};
	
	/**
	 * Static, so one receiver is shared by every instance; sendTouch posts to it.
	 */
	public static void setHandler(Handler handler)
	{
		mHandler=handler;
	}
	
	@Override
	public void onAttach(Activity activity) {//绑定
		super.onAttach(activity);
		context = activity;
	}
	
	@Override//创建view视图
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused across view re-creation, so injection happens only
		// once.
		if(rootView==null){
		rootView	=	inflater.inflate(R.layout.guanjia_weiqianyue, container, false);
		ViewUtils.inject(this, rootView);
		}
		
		return rootView;
	}
	
	@Override//将rootView从父布局移除，以便重用
	public void onDestroyView() {
		super.onDestroyView();
		// Stops both countdown loops so the background thread ends with the view.
		threadstop=false;
		threadstop1=false;
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		initFun();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		View focusView = ((Activity) context).getCurrentFocus();
		if (focusView != null) {
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
			imm.hideSoftInputFromWindow(focusView.getWindowToken(), 2);
		}
	}
	
	/**
	 * Must run after injection, since it uses the injected views; onActivityCreated calls it once
	 * the view exists.
	 */
	private void initFun(){
		shoujiyanzhengma();
		iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
		// realCode is refreshed right after each new image so the later comparisons use the latest
		// captcha.
		realCode = Code.getInstance().getCode();
		
		iv_showCode.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getRealCode();
			}
		});
		
		tv_showCode.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getRealCode();
			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				View focusView = ((Activity) context)
						.getCurrentFocus();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (focusView != null) {
					imm.hideSoftInputFromWindow(focusView.getWindowToken(),
							0);
				}
				
				login();//登录
			}
		});
		
		btn_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						Guanjia_RegActivity.class);//注册
				startActivity(intent);
				((GuanjiaLoginActivity) context).finish();
			}
		});
	}
	
	/**
	 * Exceptions are swallowed, e.g. when dialog is null or its window is gone, because several
	 * callbacks may cancel it.
	 */
	private void cancelDg(){
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 登录的初始化方法
	 */
	private void login() {

		String ip = null;
		
		
		//图文验证码
		shouji_code=null;
		shoujiString=null;
		if(ValidateUtil.isValid(et_tuwenyanzheng.getText())){
			code=et_tuwenyanzheng.getText().toString();
		}
		if(ValidateUtil.isValid(et_shoujiyanzheng.getText())){
			shouji_code = et_shoujiyanzheng.getText().toString();
		}
		if(ValidateUtil.isValid(et_shouji.getText())){
			shoujiString = et_shouji.getText().toString();
		}
		
		boolean codeOk = ValidateUtil.isValid(code);
		boolean shoujicodeOk = ValidateUtil.isValid(shouji_code);
		boolean shoujiOk = ValidateUtil.isValid(shoujiString);

		// 转换成小写字母
		realCode = realCode.toLowerCase();
		if (codeOk) {
			code = code.toLowerCase();
		}
		// Example: input "AbC8" and image "abc8" both become "abc8" and match.
		codeOk=codeOk&&code.equals(realCode);
		
		shoujicodeOk=shoujicodeOk&&shouji_code.equals(App_Phone_Code);
		// Compares the untrimmed field with the trimmed number used for the SMS request, so a
		// trailing space fails this check.
		boolean phoneOk=shoujiOk&&shoujiString.equals(phone);

		ip =ExampleUtil.getIP(context);
		if (!ValidateUtil.isValid(ip)) {
			// Fallback sent when no IP can be read, so the request always carries a value.
			ip = "andriod_Test";
		}

		// All five conditions must hold: captcha right, SMS code equal to the server's, phone
		// present, a successful SMS request, and an unchanged phone.
		if (codeOk&&shoujicodeOk&&shoujiOk&&yanzhen&&phoneOk) {
			
			dialog = ProgressDialog.show(context, null, "正在登录...", false,
					true);
			UserDaoImpl.getInstance().Guanjia_weiqianyue_Login(
					shoujiString, ip, "1",
					new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							Log.i("TAG", "statusCode == " + statusCode
									+ "response == " + response);
							afterlogin(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							ToastBreak.showToast("登录超时");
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
							ToastBreak.showToast("连接失败");
						}

					});
		}else{
			// Only the first failing check is reported; e.g. a right captcha and code with an
			// edited number shows "请不要在验证后修改手机号！".
			if(!codeOk){
				ToastBreak.showToast("请正确输入图文密码");
			}else if(!shoujicodeOk){
				ToastBreak.showToast("请正确输入手机验证码");
			}else if(!shoujiOk){
				ToastBreak.showToast("请正确输入手机号");
			}else if(!yanzhen){
				ToastBreak.showToast("请重新验证手机");
			}else if(!phoneOk){
				ToastBreak.showToast("请不要在验证后修改手机号！");
			}
			
		}

	}
	
	/**
	 * 将响应过来的xml字符串进行解析，使用dom4j框架解析。
	 * @param xml xml字符串
	 */
	private Map<String, Object> xml(String xml) {
        // Any exception, including a missing "KeyValueOfstringstring" entry hit by the logging, is
        // caught; the map is still returned if parsing succeeded, and null if it failed.
        Map<String, Object> dom2Map = null;
        try {
            dom2Map = XmlUtils.Dom2Map(xml);
            Log.i("TAG", ""+dom2Map.size());
            Log.i("TAG", "bbbb"+((Map<String, String>)dom2Map.get("KeyValueOfstringstring")).get("Key"));
            Log.i("TAG", "bbbb"+((Map<String, String>)dom2Map.get("KeyValueOfstringstring")).get("Value"));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dom2Map;
    }
	
	/**
	 * 根据不同的情况来缓存不同的状态码
	 */
	private void afterlogin(String response) {
		// Dismisses the progress dialog before parsing, so a bad response cannot leave it on
		// screen.
		if(dialog!=null){
			cancelDg();
		}
		Map<String, Object> xmlMap = xml(response);
		Map<String, String> kv = xmlMap == null ? null
				: (Map<String, String>) xmlMap.get("KeyValueOfstringstring");
		// A missing map, entry, Key or Value ends the login with a failure toast.
		if (kv == null || kv.get("Key") == null || kv.get("Value") == null) {
			ToastBreak.showToast("登录失败");
			return;
		}
		key = kv.get("Key").toString();
		value = kv.get("Value").toString();
		// Key "2" starts the transfer request, key "1" with a non-empty Value logs in, and any
		// other key returns without a message.
		if (key.equals("2")) {// 转接中
			zhuanJieZhong();
		} else if (key.equals("1")) {
			if(ValidateUtil.isValid(value)){
				ToastBreak.showToast("登录成功");
				App.setZiyuanID(value, true);
				// The pages of the centre's menus read the customer's ids from the current business, as after the phone login, which this login replaces.
				NewLoginItem current = new NewLoginItem();
				current.setRId(value);
				current.setUserPhone(shoujiString);
				current.setWorkNum("");
				CommonParams.saveCurrent(JSON.toJSONString(current));
				// Marked as not logged in, so later screens can tell this login apart from the
				// other login.
				CommonParams.setIsLogin(false);
				FileUtil.save(shoujiString, "Guanjia_loginUser_shouji", context);
				Intent intent = new Intent(context,
						NewMainActivity.class);
				// Notifies the registered handler before opening the main screen.
				sendTouch(1);
				startActivity(intent);
				((GuanjiaLoginActivity) context).finish();
			}else{
				ToastBreak.showToast("登录失败");
			}
		}
	}
	
	/**
	 * Expects JSON with string fields ErrCode, ErrMsg and, on success, App_Phone_Code; ErrCode "0"
	 * is success. Unparseable JSON returns false with a fixed error message, and ErrMsg is shown
	 * in every case.
	 */
	private boolean afteryanzheng(String response){
		Boolean success=false;
		String ErrCode =null;
		String ErrMsg = null;
		try {
			JSONObject jsonObject= new JSONObject(response);
			ErrCode =(String) jsonObject.get("ErrCode");
			 ErrMsg=(String) jsonObject.get("ErrMsg");
			 //成功
			 if(ErrCode.equals("0")){
				success=true;
				App_Phone_Code=(String) jsonObject.get("App_Phone_Code");
			}else{//错误
				 success=false;
				 // Clearing the stored code means an earlier SMS code no longer passes login after
				 // a failed request.
				 App_Phone_Code=null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ErrMsg="获取验证码失败";
		}
		ToastBreak.showToast(ErrMsg);
		return success;
	}
	
	//获取验证码
	private void yanzheng(){
		
		dialog = ProgressDialog.show(context, null, "正在获取中...", false,
				true);
		// Sends the trimmed number held in phone, which the send-code click sets right before
		// calling this.
		UserDaoImpl.getInstance().shoujia_yanzheng(phone,"login",
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("TAG",response);
						// Only a successful response updates yanzhen; timeouts and failures keep
						// the earlier value.
						yanzhen=afteryanzheng(response);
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
						Log.i("TAG","statusCode == " + statusCode
								+ "responseString == " + responseString
								+ "throwable == " + throwable);
						ToastBreak.showToast("连接失败");
					}

				});
	}
	
	//向mHandler发送切换位置的消息
	public void sendTouch(int position) {
    	// Sends what 1 with the target position in arg1; without a registered handler it does
    	// nothing.
    	Message msg = Message.obtain();
		msg.arg1 = position;
		msg.what=1;
		if (mHandler != null) mHandler.sendMessage(msg);
    }
	
	/**
	 * 转接中
	 */
	private void zhuanJieZhong() {

		// Runs while login's dialog may still be open; the response is only logged and the screen
		// stays open.
		if(this.dialog != null)
		cancelDg();

		UserDaoImpl.getInstance().Guanjia_Zhuanjiezhong(
				shoujiString, new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("TAG", "转接中客户" + response);
						
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						ToastBreak.showToast("登录超时");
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
	
	/**
	 * Only checks that the value is valid per ValidateUtil; no format check is made here.
	 */
	private boolean checkPhone(String phone){
		boolean flag = false;
		if(ValidateUtil.isValid(phone)){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 获取验证码
	 */
	private void shoujiyanzhengma(){
		// Both flags are raised before the thread exists so its loops run once started.
		threadstop=true;
		threadstop1=true;
		//生成验证线程
				tt=new Thread(new Runnable() {
					@Override
					public void run() {
						// After the count reaches 0 the outer loop keeps spinning, waiting for the
						// resend click to raise threadstop1.
						while(threadstop){
							System.out.println("");
							while(threadstop1){
								// One tick per second: with state 30 the button shows 30, 29, down
								// to 1, then 0 is posted as "重新发送".
								if(state>0){
									Message msg = new Message();
	                                msg.what = state;  
	                                handler.sendMessage(msg);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									state--;
								}else{
									break;
								}
							}
							// Only the finished countdown posts 0; leaving the inner loop because
							// threadstop1 was cleared sends nothing.
							if(state==0){
							threadstop1=false;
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
					public void onClick(View arg0) {
						if (ValidateUtil.isValid(et_tuwenyanzheng.getText())) {
							code = et_tuwenyanzheng.getText().toString();
						} else {
							code = null;
						}
						boolean codeOk = false;
						codeOk = ValidateUtil.isValid(code);
						// 转换成小写字母
						if (codeOk) {
							realCode = realCode.toLowerCase();
							code = code.toLowerCase();
							codeOk = code.equals(realCode);
						}
						//手机号码验证码
						if(codeOk){
						// The button text selects the branch; while the countdown shows a number
						// neither branch matches, so the click sends nothing.
						if(((Button)arg0).getText().toString().equals("重新发送")){
							//重发
							phone=et_shouji.getText().toString().trim();
							boolean success=checkPhone(phone);
							if(success){
							// Resending restarts the running thread's countdown by resetting state
							// and the flag, instead of starting tt again.
							state=30;
							threadstop1=true;
							yanzheng();
							}else{
								ToastBreak.showToast("请正确输入手机号！");
							}
						}else if(((Button)arg0).getText().toString().equals("获取验证码")){
							//首次获取
							phone=et_shouji.getText().toString().trim();
							boolean success=checkPhone(phone);
							if(success){
								yanzheng();
								// The first click starts the countdown thread; later clicks must
								// use the resend branch.
								tt.start();
								}else{
									ToastBreak.showToast("请正确输入手机号！");
								}
						}
						
						ycode="";
					}else{
						ToastBreak.showToast("请正确输入图文验证码！");
					}
					}
				});
	}
	
}
