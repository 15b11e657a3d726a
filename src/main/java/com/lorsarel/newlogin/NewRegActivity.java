/*
 * Registers a new account: the user requests an SMS code, then submits name, phone and password
 * once local checks and the agreement checkbox pass. The success callback in getYanzheng fills
 * App_Phone_Code and isGetYanzheng, and isCanReg compares the typed code against them.
 * Registration therefore depends on an earlier successful code request. Both requests share one
 * cancelable progress dialog closed through cancelDg. A registration reply with ErrCode "0" closes
 * the screen.
 */
package com.lorsarel.newlogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CountDownTimerUtils;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *注册
 */
public class NewRegActivity extends Activity {
	private EditText et_name;
	private EditText et_phone;
	private EditText et_yzm;
	private EditText et_password; //密码
	private EditText et_confirm_pwd; //再次输入的密码
	private CheckBox cb_agree; //同意
	private Button btn_reg; //注册
	private Button btn_getyanzheng; //获取验证码
	
	private ProgressDialog dialog;
	private InputMethodManager imm; //键盘
	/**
	 * Reflects only the latest code request, so a failed repeat request blocks registration even
	 * after an earlier success.
	 */
	private boolean isGetYanzheng = false;
	/**
	 * Filled from the JSON reply when ErrCode is "0" and set to null otherwise; a parse failure
	 * leaves it unchanged.
	 */
	private String App_Phone_Code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newreg);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The focus check avoids a null window token when no view holds focus.
		if(getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if(getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		et_password = (EditText) findViewById(R.id.et_password);
		et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
		cb_agree = (CheckBox) findViewById(R.id.cb_agree);
		btn_reg = (Button) findViewById(R.id.btn_reg);
		btn_getyanzheng = (Button) findViewById(R.id.btn_getyanzheng);
		
		btn_getyanzheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = et_phone.getText().toString().trim();
				// Only a number that passes ValidateUtil.isValid triggers the "reg" code request;
				// otherwise a toast asks for it.
				if(ValidateUtil.isValid(phone)){
					getYanzheng(phone);
				}else{
					Toast.makeText(NewRegActivity.this, "手机号不可为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btn_reg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isCanReg()){
					// getReg takes phone, password and name, then reorders them to name, phone and
					// password for Guanjia_Zhuce; the untrimmed field text is sent.
					getReg(et_phone.getText().toString(), et_password.getText().toString(), 
							et_name.getText().toString());
				}
			}
		});
		
		
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 验证是否可以注册
	 * @return
	 */
	private boolean isCanReg(){
		// The name check sits right after phone, and the agreement checkbox is checked last, so an
		// unchecked box is reported only once every other field passes. A 5-character password,
		// for example, fails at the length check first.
		boolean isCan = false;
		String phone = et_phone.getText().toString().trim();
		String name = et_name.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		String confirm_password = et_confirm_pwd.getText().toString().trim();
		String yzm = et_yzm.getText().toString().trim();
		
		if(!ValidateUtil.isValid(phone)){
			Toast.makeText(this, "手机号不可为空", Toast.LENGTH_SHORT).show();
		}else if(!ValidateUtil.isValid(name)){
			Toast.makeText(this, "名字不可为空", Toast.LENGTH_SHORT).show();
		}else if(!ValidateUtil.isValid(password)){
			Toast.makeText(this, "密码不可为空", Toast.LENGTH_SHORT).show();
		}else if(password.length() < 6){
			Toast.makeText(this, "密码应为6~16位", Toast.LENGTH_SHORT).show();
		}else if(!ValidateUtil.isValid(confirm_password)){
			Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
		}else if(confirm_password.length() < 6){
			Toast.makeText(this, "第二次的密码应为6~16位", Toast.LENGTH_SHORT).show();
		}else if(!isGetYanzheng){
			Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
		}else if(!ValidateUtil.isValid(yzm)){
			Toast.makeText(this, "短信验证码不可为空", Toast.LENGTH_SHORT).show();
		}else if(!yzm.equals(App_Phone_Code)){
			// A null App_Phone_Code never equals the typed text, so this check also fails when the
			// last code request was rejected.
			Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();
		}else if(!password.equals(confirm_password)){
			Toast.makeText(this, "两次输入的密码不匹配", Toast.LENGTH_SHORT).show();
		}else if(!cb_agree.isChecked()){
			Toast.makeText(this, "请先同意留学条款", Toast.LENGTH_SHORT).show();
		}else{
			isCan = true;
		}
		return isCan;
		
	}
	
	/**
	 * 注册
	 */
	private void getReg(String Phone, String Password, String Real_Name){
    	// With cancelable set to true, Back can dismiss the dialog while the request is still
    	// running.
    	dialog = ProgressDialog.show(this, null, "正在加载中...", false,true);
    	UserDaoImpl.getInstance().Guanjia_Zhuce(Real_Name, Phone, Password, new OnBaseHandler() {
    		
    		@Override
    		public void onSuccess(int statusCode, Header[] headers,
    				String response) {
    			super.onSuccess(statusCode, headers, response);
    			Log.i("TAG", response);
    			// Replies with any status other than 200 are not parsed, and the dialog is left to
    			// onFinish.
    			if(statusCode == 200){
    				getSuccess(response);
    			}
    		}
    		
    		@Override
    		public void onTimeOut() {
    			super.onTimeOut();
    			ToastBreak.showToast("加载超时");
    			// onFinish may close the dialog again; cancelDg ignores any exception this raises.
    			if(dialog != null){
    				cancelDg();
    			}
    		}
    		
    		@Override
    		public void onFinish() {
    			super.onFinish();
    			if(dialog != null){
    				cancelDg();
    			}
    		}
    		
    		@Override
    		public void onFailure(int statusCode, Header[] headers,
    				String responseString, Throwable throwable) {
    			super.onFailure(statusCode, headers, responseString, throwable);
    			Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
    					+"throwable == " + throwable);
    			ToastBreak.showToast("连接失败");
    			
    			if(dialog != null){
    				cancelDg();
    			}
    		}
		});
    }
	
	/**
	 * 注册:成功返回
	 * @param response
	 */
	private void getSuccess(String response) {
		// Unlike the reset screen, this reply is JSON: ErrCode "0" finishes the activity, and
		// ErrMsg is toasted whatever the code. A JSONException replaces it with a parse-failure
		// text and keeps the screen open.
		String ErrCode;
		String ErrMsg = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");
			if(ErrCode.equals("0")){
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ErrMsg = "数据解析失败";
		}
		ToastBreak.showToast(ErrMsg);
	}
	
	/**
	 * 获取短信验证码
	 */
	private void getYanzheng(String phone){
    	dialog = ProgressDialog.show(this, null, "正在加载中...", false,true);
    	// The second argument is "reg" here, where the password-reset screen passes "forget".
    	UserDaoImpl.getInstance().shoujia_yanzheng(phone,"reg", new OnBaseHandler() {
    		
    		@Override
    		public void onSuccess(int statusCode, Header[] headers,
    				String response) {
    			super.onSuccess(statusCode, headers, response);
    			isGetYanzheng = yanzhengSuccess(response);//成功返回
    			if(isGetYanzheng){
    				// 1000*30 = 30000 ms in total with 1000 ms ticks gives CountDownTimerUtils 30
    				// steps on the code button, and it starts only after success.
    				CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btn_getyanzheng, 1000*30, 1000);  
    				countDownTimerUtils.start();  
    			}
    		}
    		
    		@Override
    		public void onTimeOut() {
    			super.onTimeOut();
    			ToastBreak.showToast("连接超时");
    		}
    		
    		@Override
    		public void onFinish() {
    			super.onFinish();
    			// dialog was set just before this request, so it is closed without a null check.
    			cancelDg();
    		}
    		
    		@Override
    		public void onFailure(int statusCode, Header[] headers,
    				String responseString, Throwable throwable) {
    			// Failures are only logged, with no toast, and isGetYanzheng is left as it was.
    			super.onFailure(statusCode, headers, responseString, throwable);
    			Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
    					+"throwable == " + throwable);
    		}
		});
    }
	
	/**
	 * 取消dialog
	 */
	private void cancelDg(){
		// Any exception from cancel or dismiss, including a null dialog, is caught and ignored, so
		// repeated calls do no harm.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取短信验证码:成功返回
	 * @param response
	 */
	private boolean yanzhengSuccess(String response) {
		// Returns true only for ErrCode "0", storing the code from the reply; on a JSONException
		// it returns false and toasts a parse-failure text instead of ErrMsg.
		Boolean ok = false;
		String ErrCode;
		String ErrMsg = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");
			if(ErrCode.equals("0")){
				ok = true;
				App_Phone_Code = (String) jsonObject.get("App_Phone_Code");
			}else{
				ok = false;
				App_Phone_Code = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ErrMsg = "数据解析失败";
		}
		ToastBreak.showToast(ErrMsg);
		return ok;
	}
}
