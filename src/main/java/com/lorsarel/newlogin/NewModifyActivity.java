/*
 * Lets a user reset a password by phone number: one button asks the server to text a verification
 * code, and the other submits the new password once local checks pass. The success callback in
 * getYanzheng stores the server's code in App_Phone_Code and sets isGetYanzheng. isCanReg reads
 * both, so a code request must succeed before submission is allowed. Both requests show a
 * cancelable progress dialog kept in the shared dialog field, and their callbacks close it through
 * cancelDg. The reset reply is read as XML, and its single result code is turned into a toast.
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
import android.widget.EditText;
import android.widget.Toast;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CountDownTimerUtils;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;

import dom4j.XmlUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号修改密码
 *
 */
public class NewModifyActivity extends Activity {
	private EditText et_phone;
	private EditText et_yzm;
	private EditText et_password; //新密码
	private EditText et_confirm_password; //再次输入的新密码
	private Button btn_commit; //提交
	private Button btn_getyanzheng; //获取验证码
	
	/**
	 * Shared by both requests and reassigned on each one, so cancelDg always acts on the most
	 * recently shown dialog.
	 */
	private ProgressDialog dialog;
	private InputMethodManager imm; //键盘
	/**
	 * Set only from the result of yanzhengSuccess, so a later failed or unparsable code request
	 * turns it back to false even after an earlier success.
	 */
	private boolean isGetYanzheng = false;
	/**
	 * The code from the last successful code request, compared with the typed code in isCanReg;
	 * cleared to null when the server answers with a non-zero ErrCode.
	 */
	private String App_Phone_Code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newmodify);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard through the focused view's window token; the null check is needed
		// because no view may hold focus.
		if(getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The keyboard is hidden again when the activity returns after being stopped.
		if(getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		et_password = (EditText) findViewById(R.id.et_password);
		et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_getyanzheng = (Button) findViewById(R.id.btn_getyanzheng);
		
		btn_getyanzheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = et_phone.getText().toString().trim();
				// The trimmed number must pass ValidateUtil.isValid before a code is requested;
				// otherwise only a toast is shown.
				if(ValidateUtil.isValid(phone)){
					getYanzheng(phone);
				}else{
					Toast.makeText(NewModifyActivity.this, "手机号不可为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btn_commit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isCanReg()){
					// Sends the untrimmed field text, while isCanReg checked trimmed copies of the
					// same fields.
					getModify(et_phone.getText().toString(), et_password.getText().toString());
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
	 * 验证是否可以修改
	 * @return
	 */
	private boolean isCanReg(){
		// Checks run in a fixed order and only the first failure is toasted; for example a
		// 5-character password stops at the length check, so the code and match checks never run.
		// The typed code must equal App_Phone_Code exactly, which a null stored code can never
		// satisfy.
		boolean isCan = false;
		String phone = et_phone.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		String confirm_password = et_confirm_password.getText().toString().trim();
		String yzm = et_yzm.getText().toString().trim();
		
		if(!ValidateUtil.isValid(phone)){
			Toast.makeText(this, "手机号不可为空", Toast.LENGTH_SHORT).show();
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
			Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();
		}else if(!password.equals(confirm_password)){
			Toast.makeText(this, "两次输入的密码不匹配", Toast.LENGTH_SHORT).show();
		}else{
			isCan = true;
		}
		return isCan;
		
	}
	
	/**
	 * 修改密码
	 */
	private void getModify(String Phone, String Password){
    	// Arguments are no title, indeterminate false and cancelable true, so the user can dismiss
    	// the dialog with Back while the request keeps running.
    	dialog = ProgressDialog.show(this, null, "正在加载中...", false,true);
    	UserDaoImpl.getInstance().New_Modify(Phone, Password, new OnBaseHandler() {
    		
    		@Override
    		public void onSuccess(int statusCode, Header[] headers,
    				String response) {
    			super.onSuccess(statusCode, headers, response);
    			Log.i("TAG", response);
    			// Only status 200 is parsed; any other success status shows no toast and leaves
    			// the dialog to onFinish.
    			if(statusCode == 200){
    				getSuccess(response);
    			}
    		}
    		
    		@Override
    		public void onTimeOut() {
    			super.onTimeOut();
    			ToastBreak.showToast("加载超时");
    			// The same dialog may be closed here and again in onFinish; cancelDg swallows any
    			// exception from either call.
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
	 * 修改密码:成功返回
	 * @param response
	 */
	private void getSuccess(String response) {
		// Codes 0 to 4 each map to a toast and any other value shows nothing; even on code 1 the
		// screen stays open.
		String result = xmlOne(response);
		if(result.equals("0")){
			ToastBreak.showToast("填写不能为空");
		}else if(result.equals("1")){
			ToastBreak.showToast("重置密码成功");
		}else if(result.equals("2")){
			ToastBreak.showToast("程序错误");
		}else if(result.equals("3")){
			ToastBreak.showToast("此手机号码不存在");
		}else if(result.equals("4")){
			ToastBreak.showToast("密码不合规，请重新输入");
		}
	}
	
	/**
	 * 解析XML
	 * @param xml
	 * @return
	 */
	private String xmlOne(String xml) {
		return XmlUtils.Dom2Str(xml);
	}
	
	/**
	 * 获取短信验证码
	 */
	private void getYanzheng(String phone){
    	dialog = ProgressDialog.show(this, null, "正在加载中...", false,true);
    	UserDaoImpl.getInstance().shoujia_yanzheng(phone,"forget", new OnBaseHandler() {
    		
    		@Override
    		public void onSuccess(int statusCode, Header[] headers,
    				String response) {
    			super.onSuccess(statusCode, headers, response);
    			// The result replaces isGetYanzheng outright rather than only ever setting it to
    			// true.
    			isGetYanzheng = yanzhengSuccess(response);//成功返回
    			if(isGetYanzheng){
    				// Runs CountDownTimerUtils on the code button with 1000*30 = 30000 ms in total
    				// and a 1000 ms interval, that is 30 one-second steps, and only after a
    				// successful answer.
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
    			// No null check is needed, because dialog was assigned just before the request
    			// started.
    			cancelDg();
    		}
    		
    		@Override
    		public void onFailure(int statusCode, Header[] headers,
    				String responseString, Throwable throwable) {
    			// Failure is only logged: no toast is shown and isGetYanzheng keeps its earlier
    			// value.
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
		// Calls cancel and then dismiss; any exception, including a NullPointerException from a
		// null dialog, is caught and ignored.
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
		// ErrCode "0" stores App_Phone_Code and returns true, and any other code clears it and
		// returns false. On a JSONException, such as a missing key, the method returns false,
		// leaves App_Phone_Code as it was and replaces ErrMsg with a parse-failure text. A message
		// is toasted in every case.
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
