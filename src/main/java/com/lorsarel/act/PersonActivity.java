/*
 * Sign-up form that checks name, city, phone, study-abroad intention and email, marks problem
 * fields with EditText errors, and submits through InternationalDaoImpl.getPerson only when every
 * check passes. Judge runs on the submit button, reads all five fields, tallies format checks into
 * a counter, and calls getSend. The reply's "code" field decides through successpanduan whether
 * the form closes.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.dao.impl.InternationalDaoImpl;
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

public class PersonActivity extends Activity implements View.OnClickListener{
	@ViewInject(R.id.apply_activity_linear)
	private LinearLayout apply_activity_linear;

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

	/**
	 * Filled by Judge on every submit attempt from the current field text.
	 */
	private String xingming,chengshi,phone,abroad,email;
	private List<ApplySenditem> get_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_activity);
		ViewUtils.inject(PersonActivity.this);
		get_list = new ArrayList<ApplySenditem>();
		apply_activity_lijibaoming.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			//编辑界面的报名按钮
			case R.id.apply_activity_lijibaoming:
				Judge();
				break;
			default:
				break;
		}
	}
	/**
	 * code counts the passed format checks for name, phone and email, and submission happens only
	 * at 3 with city and intention filled. City and intention are marked when empty but do not add to code.
	 */
	private void Judge(){
		String id = getIntent().getStringExtra("id");

		// Counts passed format checks for name, phone and email, so the most it can reach is 3.
		int code = 0;
		//获取个人信息
		xingming=apply_activity_xingmingshuru.getText().toString();
		chengshi=apply_activity_chengshishuru.getText().toString();
		phone=apply_activity_phoneshuru.getText().toString();
		abroad=apply_activity_abroad.getText().toString();
		email=apply_activity_emailshuru.getText().toString();
		//为空的情况
		if(xingming.equals("")){
			apply_activity_xingmingshuru.setError("亲,您还没有写姓名");
		}
		//不为空时再校验格式
		else{
			//判断姓名是不是汉字
			if(xingming.matches("[\\u4E00-\\u9FA5]+")){
				code+=1;
			}else{
				apply_activity_xingmingshuru.setError("亲,您输入的不是汉字");
			}
		}
		if(chengshi.equals("")){
			apply_activity_chengshishuru.setError("亲,您还没有输入城市");
		}
		if(phone.equals("")){
			apply_activity_phoneshuru.setError("亲,您还没有输入手机号");
		}
		else{
			//判断手机号的格式



			Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
			Matcher m = p.matcher(phone);
			if (m.matches()) {
				//验证成功的代码
				code += 1;

			}
			else{
				apply_activity_phoneshuru.setError("亲,您输入手机号格式不对");
			}
		}
		if(abroad.equals("")){
			apply_activity_abroad.setError("亲,您还没有输入出国意向");
		}
		if(email.equals("")){
			apply_activity_emailshuru.setError("亲,您还没有输入邮箱");
		}
		else{
			//邮箱的正则验证
			Pattern p = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
			Matcher m = p.matcher(email);
			if (m.matches()) {
				//验证成功的代码
				code += 1;

			}
			else{
				apply_activity_emailshuru.setError("亲,您输入邮箱格式不对");
			}
		}
		// For example, valid name and phone with a bad email gives code 2, so nothing is sent. The
		// error marks from every failed check stay visible at once.
		if(code==3 && !chengshi.equals("") && !abroad.equals("")) {
			getSend(xingming,phone,email,chengshi,abroad);

		}

	}
	//提交个人信息的请求
	private void getSend( String AF_Name, String AF_Tel, String AF_Email,String AF_City,String AF_Country){
		// Arguments are passed in the order name, phone, email, city, country. This is not the
		// order Judge reads the fields, so a call site must keep this order.
		InternationalDaoImpl.getInstance().getPerson(AF_Name, AF_Tel, AF_Email, AF_City, AF_Country, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
			try {
				JSONObject jo=new JSONObject(response);
				// Only code 0 counts as success and closes the form. Other codes leave it open with a
				// message; an unparsable reply leaves it open with no message.
				Integer code=jo.getInt("code");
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
		}
		/**
		 * Any code other than 0 shows a failure toast and keeps the form open so the user can try
		 * again.
		 */
		private void successpanduan(int code){
			if (code==0) {
				ToastBreak.showToast("提交成功");
				finish();
			} else {
				ToastBreak.showToast("提交失败");
			}

		}
	}
