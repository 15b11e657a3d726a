/*
 * Registers a new user from a form of name, password, confirmation, phone and a province/city
 * pair. onCreate injects the annotated views and wires the buttons, and the register button runs
 * doReg only while the agreement box is checked. ChoseCity opens a dialog with two wheels fed from
 * the bundled province/city database and writes the chosen names into province and city, which
 * doReg requires. doReg validates the form, checks that both passwords match and hands the data to
 * UserDaoImpl.signup. The signup callback then stores the returned user or shows the server's
 * error messages.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import com.lorsarel.adapter.NumericWheelAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.User;
import com.lorsarel.util.AssetsDatabaseManager;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.apache.http.Header;

public class RegActivity extends Activity {
	
	@ViewInject(R.id.et_uname)
	private EditText et_uname;
	
	@ViewInject(R.id.et_password)
	private EditText et_password;
	
	@ViewInject(R.id.et_confirm)
	private EditText et_confirm;

 
	
	@ViewInject(R.id.et_uphone)
	private EditText et_uphone;
	
	@ViewInject(R.id.et_chose_loc)
	private TextView et_chose_loc;
	
	@ViewInject(R.id.btn_back)
	private Button btn_back;

	
	@ViewInject(R.id.btn_reg)
	private Button btn_reg;
	
	@ViewInject(R.id.btn_yinsi)
	private TextView btn_yinsi;
	
	@ViewInject(R.id.tog_agree)
	private CheckBox tog_agree;
	
	/**
	 * 打开软键盘，关闭软键盘 
	 */
	InputMethodManager imm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_reg);

		// Must run after setContentView so the ids resolve against this layout, and before any
		// listener below touches the fields.
		ViewUtils.inject(this);
		
		// Assigned before ChoseCity is constructed on the next line, because its constructor
		// already calls imm.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		et_chose_loc.setOnClickListener(new ChoseCity());
		
		btn_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tog_agree.isChecked()){
					imm.hideSoftInputFromWindow(btn_reg.getWindowToken(),0); 
					doReg();
				}else{
					ToastBreak.showToast("请先同意隐私条款");
				}
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(btn_back.getWindowToken(),0); 
				finish();
			}
		});
	}
	
	private void doReg(){
		// b collects the result of every check; each empty field shakes on its own, so several can
		// shake at once rather than only the first.
		boolean b = true;
		if(!ValidateUtil.isValid(et_uname.getText().toString())){
			b = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
			et_uname.startAnimation(shake);
		}
		
		if(!ValidateUtil.isValid(et_password.getText().toString())){
			b = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
			et_password.startAnimation(shake);
		}
		
		if(!ValidateUtil.isValid(et_confirm.getText().toString())){
			b = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
			et_confirm.startAnimation(shake);
		}
		
		if(!ValidateUtil.isValid(et_uphone.getText().toString())){
			b = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
			et_uphone.startAnimation(shake);
		}
		
		// province and city stay null until the city dialog's OK button is pressed, so the
		// location field shakes until then.
		if(!ValidateUtil.isValid(province) || !ValidateUtil.isValid(city)){
			b = false;
			Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
			et_chose_loc.startAnimation(shake);
		}
		
		if(b){
			final String username = et_uname.getText().toString();
			final String password = et_password.getText().toString();
			String paconfirm = et_confirm.getText().toString();
			String mobile = et_uphone.getText().toString();
			String area1 = province;
			String area2 = city;
			
			// The comparison is exact and case-sensitive; a mismatch shows a toast and sends
			// nothing.
			if(paconfirm.equals(password)){
				UserDaoImpl.getInstance().signup(username, password, mobile, area1, area2, new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String response) {
						super.onSuccess(statusCode, headers, response);
						JSONObject json = JSON.parseObject(response);
						int code = json.getInteger("code");
						// Code 0 means success; the user is parsed from the data object, and only
						// a valid one is stored.
						if(code == 0){
							User user = JSON.parseObject(json.getJSONObject("data").toJSONString(), User.class);
							if(ValidateUtil.isValid(user)){
								// Saves null under the name uRiver before the new user is set as
								// current.
								FileUtil.save(null, "uRiver", getBaseContext());
								App.setUser(user, true);
								ToastBreak.showToast("注册成功");
								Intent intent = new Intent(getBaseContext(), MainActivity.class);
								intent.putExtra("target", "usercenter");
								finish();
							}
						}else{
							// On failure, data is first read as a string so it can be shown when
							// it is not an object; if it is an object, its mobile and username
							// messages are toasted one after the other, in that order.
							String str = json.getString("data");
							try{
								JSONObject data = json.getJSONObject("data");
								if(ValidateUtil.isValid(data.getString("mobile"))){
									ToastBreak.showToast(data.getString("mobile"));
								}
								if(ValidateUtil.isValid(data.getString("username"))){
									ToastBreak.showToast(data.getString("username"));
								}
							}catch(Exception e){
								ToastBreak.showToast(str);
							}
						}
					}
				});
			}else{
				ToastBreak.showToast("两次密码不一致");
			}
			
		}
	}
	
	/**
	 * Set only by the city dialog's OK handler and read by doReg's validation.
	 */
	private String province,city;
	
	/**
	 * 选择区域
	 */
	private class ChoseCity implements View.OnClickListener{
		/**
		 * Placeholder lists, shown until loadFirst and loadData replace them with database rows.
		 */
		String[] pros = new String[4];
		String[] citys = new String[1];
		AssetsDatabaseManager mg;
		SQLiteDatabase db;
		private AlertDialog dialog;
		private AbstractWheel wheel_province,wheel_city; 
		private RelativeLayout btn_ok;
		private TextView txt_title;
		/**
		 * Runs once, when onCreate builds the listener, so the database is fetched a single time
		 * and reused every time the dialog opens.
		 */
		public ChoseCity(){
			imm.hideSoftInputFromWindow(et_chose_loc.getWindowToken(),0); 
			mg = AssetsDatabaseManager.getManager();
			db = mg.getDatabase("china_Province_city_zone.db"); //获取已打开的数据库 
		}
		@Override
		public void onClick(View v) {
			// A new dialog is built on every click; show() comes before setContentView on its
			// window, and the wheels are looked up only after that.
			dialog = new AlertDialog.Builder(RegActivity.this).create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			dialog.setCancelable(true);
			window.setContentView(R.layout.dialog_chose_city); 
			wheel_province =  (AbstractWheel) dialog.findViewById(R.id.wheel_province);; 
			wheel_city = (AbstractWheel) dialog.findViewById(R.id.wheel_city);
			btn_ok = (RelativeLayout) dialog.findViewById(R.id.btn_ok);
			txt_title = (TextView) dialog.findViewById(R.id.txt_title);
			imm.hideSoftInputFromWindow(et_chose_loc.getWindowToken(),0); 
			
			/*设置第一个选项框内容*/
			pros[0] = "北京市";
			pros[1] = "天津市";
			pros[2] = "河北省";
			pros[3] = "山西省";
			citys = new String[1];
			citys[0] = "北京市";
			wheel_province.setVisibleItems(3);
			wheel_province.setViewAdapter(new NumericWheelAdapter(RegActivity.this,pros));
			wheel_province.setCyclic(true);
			// Replaces the four placeholder provinces with the first column of every T_Province
			// row.
			loadFirst();
			 
			wheel_province.addChangingListener(new OnWheelChangedListener(){
				public void onChanged(AbstractWheel wheel, int oldValue, 
						int newValue) { 
					// Province ids are taken as wheel position plus one, so position 0 queries
					// ProID 1.
					loadData(wheel_province.getCurrentItem()+1);
					
				}
			});
			wheel_city.setVisibleItems(3);
			// Until the province wheel moves, the city wheel shows the single placeholder in
			// citys.
			wheel_city.setViewAdapter(new NumericWheelAdapter(RegActivity.this,citys));
			wheel_city.setCyclic(false);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow(btn_ok.getWindowToken(),0); 
					// Both arrays are indexed by the wheels' current positions, so pros and citys
					// must stay in step with the adapters shown.
					String prov = pros[wheel_province.getCurrentItem()];
					String cit = citys[wheel_city.getCurrentItem()];
					et_chose_loc.setText(prov + " " + cit);
					province = prov;
					city = cit;
					dialog.dismiss();
				}
			});
		}
		/**
		 * 更新第二个选项
		 * @param ProID
		 */	
		private void loadData(Integer ProID){
			// Keeps the first column of each matching T_City row.
			Cursor cur = db.rawQuery("select * from T_City where ProID = ?", new String[]{ProID+""});
			Integer n = cur.getCount();
			String[] cstr = new String[n];
			// With no rows, the city wheel and citys keep their previous contents.
			if(n>0){
			int inx = 0;
			while (cur.moveToNext()) {
				cstr[inx] = cur.getString(0);
				inx++;
			}
			wheel_city.setViewAdapter(new NumericWheelAdapter(RegActivity.this,cstr));
			citys = cstr;
			// The wheel is cyclic only with three or more cities; for example, 2 rows give a
			// non-cyclic wheel.
			if(n>2){
				wheel_city.setCyclic(true);
			}else{
				wheel_city.setCyclic(false);
			}
			} 
			cur.close();
		}
		@SuppressWarnings("unused")
		private String getLocName(){
			String rs = "";
			return rs;
		}
		 
		/**
		 * 加载第一个选项
		 */	
		private void loadFirst() {
			imm.hideSoftInputFromWindow(et_chose_loc.getWindowToken(),0); 
			Cursor cur = db.rawQuery("select * from T_Province", null);
			Integer n = cur.getCount();
			String[] cstr = new String[n];
			if(n>0){
			int inx = 0;
			while (cur.moveToNext()) {
			cstr[inx] = cur.getString(0);
			inx++;
			}
			wheel_province.setViewAdapter(new NumericWheelAdapter(RegActivity.this,cstr));
			pros = cstr;
			if(n>2){
			wheel_city.setCyclic(true);
			}else{
			wheel_city.setCyclic(false);
			}
			}
			cur.close();
		}
	}
	
	
}
