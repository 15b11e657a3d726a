/*
 * Fragment that lets the user change their contact email. The send button reads and trims the
 * input into the email field and checks it with the regular expression in checkEmail. Only a
 * matching address reaches change, which posts the ziyuan ID and the address and shows a progress
 * dialog until a callback closes it. afterchange reads the reply text to pick a toast. The back
 * button hides the soft keyboard and replaces this fragment in fragContent with
 * Zixun_Lianxifangshi.
 */
package com.lorsarel.frg.guanjia_zixun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * @声明作用：修改邮箱
 */
public class Zixun_email  extends Fragment{
	private Context context;
	private ProgressDialog dialog;  
	private View rootView;
	@ViewInject(R.id.btn_getyanzheng)
	private Button btn_send;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.et_password2)
	private EditText et_email;

	/**
	 * Set by the send click before change runs; change reads this field, not the EditText.
	 */
	private String email;
	/** 获取输入法管理器的实例*/
	private InputMethodManager imm;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;

	}  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected only once, but the keyboard manager is fetched and the
		// listeners are set again on every call.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.zixun_email, container, false);
			ViewUtils.inject(this,rootView);
		}
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		initFun();
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(ValidateUtil.isValid(rootView)){
			ViewGroup view=(ViewGroup)rootView.getParent();
			view.removeView(rootView);  
		} 
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	private void initFun(){        
		btn_back.setOnClickListener(new View.OnClickListener() { 
			private FragmentManager fragmentManager;
			private FragmentTransaction fragmentTransaction;
			@Override
			public void onClick(View arg0) {
				// 隐藏软键盘
				imm.hideSoftInputFromWindow(et_email.getWindowToken(), 0);
				fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.fragContent,new Zixun_Lianxifangshi());
				fragmentTransaction.commit();
			}
		}); 
		
		btn_send.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				email = et_email.getText().toString().trim();
				if(checkEmail(email)){
					change();
				}else{
					ToastBreak.showToast("请正确输入邮箱！");
				}
			}
		});
	};
	private boolean checkEmail(String email){
	      boolean flag = false;
	      try{
	             String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	             Pattern regex = Pattern.compile(check);
	             Matcher matcher = regex.matcher(email);
	             flag = matcher.matches();
	         }catch(Exception e){
	             flag = false;
	         }
	      return flag;
	}
	private void cancelDg(){
  		try {
  			dialog.cancel();
  			dialog.dismiss();
  		} catch (Exception e) {
  		}
  	}
	private void change(){
		// No request is sent and no dialog is shown unless App.getZiyuanID passes validation.
		if(ValidateUtil.isValid(App.getZiyuanID())){
			dialog = ProgressDialog.show(context, null,"正在修改中...", false, true);
			UserDaoImpl.getInstance().zixun_Lianxifangshi_Change(
					App.getZiyuanID(),
					"0", 
					email,
					new OnBaseHandler(){
						@Override
						public void onSuccess(int statusCode, Header[] headers,String response) {
							super.onSuccess(statusCode, headers, response);
							Log.i("TAG",response);
							if(dialog != null){
								cancelDg();
							}
							afterchange(response);
						}
						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if(dialog != null){
								cancelDg();
							}
							ToastBreak.showToast("连接超时");
						}
						@Override
						public void onFinish() {
							super.onFinish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode + "responseString == "+ responseString + "throwable == " + throwable);
							if(dialog != null){
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
						} 
					});
		}
	}
	private void afterchange(String response){
		String str = XmlUtils.Dom2Str(response);
		// Reply "1" means success and "0" asks the user to try again; any other value shows no
		// toast.
		if(str.equals("1")){
			ToastBreak.showToast("邮箱修改成功！");
		}else if(str.equals("0")){
			ToastBreak.showToast("邮箱修改，请再次尝试！");
		}
	}
	
}
