/*
 * Runs a phone-and-password login screen. Once both fields pass a non-empty check, it sends the
 * credentials to UserDaoImpl along with the Wi-Fi IP and a model-plus-UUID device string, and
 * keeps a progress dialog open until a callback closes it. A successful XML reply becomes a map
 * whose CRMUserInfo Id picks a toast; on Id 1 every record becomes a NewLoginItem. A single record
 * of a directly accepted kind is stored through CommonParams at once; otherwise the user picks a
 * business from a list dialog. Both paths save the records, mark the login, post an NPEvent of
 * type 102 and close the activity.
 */
package com.lorsarel.newlogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.NewLoginItem;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.SwitchPageHelper;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.util.eventbusclass.NPEvent;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import de.greenrobot.event.EventBus;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class NewLoginActivity extends Activity{
	
	private EditText et_username,et_password;
	private Button btn_login;
	/**
	 * Every record parsed from the last successful reply, in map iteration order; it is saved
	 * whole as the user info on every accepting path.
	 */
	private ArrayList<NewLoginItem> list = new ArrayList<NewLoginItem>();
	/**
	 * Only the records with stage 1, 2 or 3. Each add here is followed by exactly one add to
	 * mMenuItems, so the two lists stay index-for-index parallel.
	 */
	private ArrayList<NewLoginItem> menuList = new ArrayList<NewLoginItem>();
    private CheckBox cb_show;
    /**
     * Progress dialog created by getLogin and shared with the request callbacks, which close it
     * through cancelDg.
     */
    private ProgressDialog dialog;

    /**
     * Row labels for the business-choice dialog; row i describes menuList.get(i).
     */
    private ArrayList<DialogMenuItem> mMenuItems = new ArrayList<DialogMenuItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newlogin);
		
		initView();
	}

	private void initView() {
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		
		cb_show = (CheckBox) findViewById(R.id.cb_show);
		// Each toggle swaps the password field between two input types, one for the checked state
		// and one for the unchecked state.
		cb_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					et_password.setInputType(144);
				}else{
					et_password.setInputType(129);
				}
			}
		});
		
		findViewById(R.id.tv_forgetPwd).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SwitchPageHelper.startOtherActivityInRight(NewLoginActivity.this, NewModifyActivity.class);
			}
		});
		
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent unless both fields are non-empty after trimming.
				if (isCanLogin()) {
					
					getLogin(et_username.getText().toString(),et_password.getText().toString());
				}
			}
		});
		
		findViewById(R.id.btn_reg).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SwitchPageHelper.startOtherActivityInRight(NewLoginActivity.this, NewRegActivity.class);
			}
		});
		
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewLoginActivity.this.finish();
			}
		});
		
	}
	
	/**
	 * Checks the phone first and then the password, so only the first failing field gets a toast,
	 * and false is returned.
	 */
	private boolean isCanLogin(){
        boolean value=false;
        String userNameTxt=et_username.getText().toString().trim();
        String userPwd=et_password.getText().toString().trim();
        if(!ValidateUtil.isValid(userNameTxt)){
            Toast.makeText(NewLoginActivity.this, "手机号不可为空",Toast.LENGTH_SHORT).show();
        }
        else if(!ValidateUtil.isValid(userPwd)){
            Toast.makeText(NewLoginActivity.this, "密码不可为空",Toast.LENGTH_SHORT).show();
        }
        else {
            value=true;
        }
        return  value;
    }

	private void getLogin(String Phone,String Password){
		
		// Shown without indeterminate mode and cancelable by the user; stored in the field so the
		// callbacks below can close it.
		dialog = ProgressDialog.show(NewLoginActivity.this, null, "正在加载中...", false, true);
		
		// The fourth argument is the fixed string "1". The device string is Build.MODEL, an
		// underscore and a UUID, for example "Pixel_…".
		UserDaoImpl.getInstance().New_Login(Phone, Password, getIP(), "1", getMobileType_UUID(), new OnBaseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				
				Log.i("TAG", response);
				
				// Any other success status is ignored; onFinish still closes the dialog.
				if (statusCode == 200) {
					getSuccess(response);
				}
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				
				ToastBreak.showToast("加载超时");
			
				// A timeout and then onFinish may both reach cancelDg for the same request.
				if (dialog != null) {
					cancelDg();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null) {
					cancelDg();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				
				Log.i("TAG", "statusCode == "+statusCode+"responseString == "+responseString+"throwable == "+throwable);
				ToastBreak.showToast("连接失败");
				
				if (dialog != null) {
					cancelDg();
				}
			}
			
		});
		
		
	}
	
	/**
	 * Exceptions from cancel or dismiss are swallowed, so repeated calls from several callbacks do
	 * not throw.
	 */
	private void cancelDg(){
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * A null map (parse failure) or an empty one shows nothing. Otherwise the Id text under
	 * CRMUserInfo chooses the outcome: 0 bad parameters, 1 success, 2 wrong password, 3 unknown
	 * phone, anything else a parse-error toast.
	 */
	private void getSuccess(String response){
		
		Map<String, Object> map = xmlOne(response);
		Log.i("TAG", String.valueOf(map));
		if (map != null && map.size() > 0) {
			if (((Map) map.get("CRMUserInfo")).get("Id").toString().equals("0")) {
				Toast.makeText(NewLoginActivity.this, "参数有误", Toast.LENGTH_SHORT).show();
			}else if (((Map) map.get("CRMUserInfo")).get("Id").toString().equals("1")) {
				Toast.makeText(NewLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
			    ruleData(map);
			}else if (((Map) map.get("CRMUserInfo")).get("Id").toString().equals("2")) {
				Toast.makeText(NewLoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
			}else if (((Map) map.get("CRMUserInfo")).get("Id").toString().equals("3")) {
				Toast.makeText(NewLoginActivity.this, "当前手机号不存在", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(NewLoginActivity.this, "数据解析出错", Toast.LENGTH_SHORT).show();
			}
		}
		
		
	}

	/**
	 * The lists are cleared first so a second login does not append to records from an earlier
	 * reply. Every top-level value of the map is read as one record of string fields.
	 */
	private void ruleData(Map<String, Object> map){
		
		list.clear();
		mMenuItems.clear();
		menuList.clear();
		
		/*UserName UserPhone StageId RId SId ToNation OrderStep UserType WorkNum 【结构】*/
		for (String key : map.keySet()) {
			
			NewLoginItem item = new NewLoginItem();
			
			String UserName = ((Map<String, String>)map.get(key)).get("UserName").toString();
			String UserPhone = ((Map<String, String>)map.get(key)).get("UserPhone").toString();
			String StageId = ((Map<String, String>)map.get(key)).get("StageId").toString();//阶段
			String RId = ((Map<String, String>)map.get(key)).get("RId").toString();//留学方案
			String SId = ((Map<String, String>)map.get(key)).get("SId").toString();//签约合同
			String ToNation = ((Map<String, String>)map.get(key)).get("ToNation").toString();
			String OrderStep = ((Map<String, String>)map.get(key)).get("OrderStep").toString();
			String UserType = ((Map<String, String>)map.get(key)).get("UserType").toString();
			String WorkNum = ((Map<String, String>)map.get(key)).get("WorkNum").toString();
			
			item.setUserName(UserName);
			item.setUserPhone(UserPhone);
			item.setStageId(StageId);
			item.setRId(RId);
			item.setSId(SId);
			item.setToNation(ToNation);
			item.setOrderStep(OrderStep);
			item.setUserType(UserType);
			item.setWorkNum(WorkNum);
			
			// Only stages 1 to 3 get a menu row, tagged unsigned (1, 2) or signed (3), and go into
			// menuList in row order. Every entry is still added to list below.
			if (StageId.equals("1") || StageId.equals("2") || StageId.equals("3")) {
				menuList.add(item);
				if (StageId.equals("1") || StageId.equals("2")) {

					if (ValidateUtil.isValid(UserName)) {
						mMenuItems.add(new DialogMenuItem(UserName+"-"+RId+"-"+ToNation+"【未签约】", R.drawable.np_liuxuefangan));
					}else{
						mMenuItems.add(new DialogMenuItem(UserPhone+"-"+RId+"-"+ToNation+"【未签约】", R.drawable.np_liuxuefangan));
					}
					
				}else if (StageId.equals("3")) {

					if (ValidateUtil.isValid(UserName)) {
						mMenuItems.add(new DialogMenuItem(UserName+"-"+RId+"-"+ToNation+"【已签约】", R.drawable.np_liuxuefangan));
					}else{
						mMenuItems.add(new DialogMenuItem(UserPhone+"-"+RId+"-"+ToNation+"【已签约】", R.drawable.np_liuxuefangan));
					}
					
				}
				
			}
			
			list.add(item);
		}
		
		// Exactly one record is accepted straight away when its UserType is "1", or when its
		// UserType is "0" with stage "0". Zero or several records always go to the choice dialog,
		// even if the menu has no rows.
		if (list.size() == 1) {
			if (list.get(0).getUserType().equals("1")) {
				
				String jsonstrList = JSON.toJSONString(list);
				CommonParams.saveUserInfor(jsonstrList);
				CommonParams.setIsLogin(true);
				
				String jsonstrObj = JSON.toJSONString(list.get(0));
				CommonParams.saveCurrent(jsonstrObj);

				// On the direct path the current uid is the user's phone. The dialog path stores
				// RId or SId instead.
				CommonParams.saveCurrentUid(list.get(0).getUserPhone());
				
				NPEvent myEvent = new NPEvent();  
				// Type 102 is posted on every accepting path; subscribers elsewhere react to it
				// after login.
				myEvent.eventType = 102;  
				myEvent.data = null;  
				EventBus.getDefault().post(myEvent); 
				
				
				finish();
				
			}else if (list.get(0).getUserType().equals("0")) {
				
				if (list.get(0).getStageId().equals("0")) {
					
					String jsonstrList = JSON.toJSONString(list);
					CommonParams.saveUserInfor(jsonstrList);
					CommonParams.setIsLogin(true);
					
					String jsonstrObj = JSON.toJSONString(list.get(0));
					CommonParams.saveCurrent(jsonstrObj);

					CommonParams.saveCurrentUid(list.get(0).getUserPhone());
					
					NPEvent myEvent = new NPEvent();  
					myEvent.eventType = 102;  
					myEvent.data = null;  
					EventBus.getDefault().post(myEvent); 
					
					
					
					finish();
				}else{
					// A single type-0 record at any stage other than "0" still has to be picked
					// from the dialog.
					NormalListDialogCustomAttr();
				}
				
			}else{
				// Any UserType other than "1" or "0" stops the login with this toast, and the
				// activity stays open.
				ToastBreak.showToast("类型无返回，无法正常登录");
			}

		}else{
			NormalListDialogCustomAttr();
		}
		
		
	}
	
	
    private void NormalListDialogCustomAttr() {
        // This local dialog shadows the progress-dialog field, so dismiss below closes the list
        // dialog.
        final NormalListDialog dialog = new NormalListDialog(this, mMenuItems);
        dialog.title("请选择即将进入的业务")
                .titleTextSize_SP(18)
                .titleBgColor(Color.parseColor("#EE414C"))
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(14)
                .cornerRadius(5)
                .widthScale(0.8f)
                .show(R.style.myDialogAnim);
        
        
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        	
        	String jsonstrList = JSON.toJSONString(list);
			CommonParams.saveUserInfor(jsonstrList);
			CommonParams.setIsLogin(true);
			
			String jsonstrObj = JSON.toJSONString(menuList.get(position));
			// The position is a dialog row, so it indexes menuList, which holds the rows' entries.
			CommonParams.saveCurrent(jsonstrObj);

			// Stages 1 and 2 take RId as the current uid and stage 3 takes SId. menuList holds no
			// other stages, so one branch always runs.
			if (menuList.get(position).getStageId().equals("1")||menuList.get(position).getStageId().equals("2"))
			{
				CommonParams.saveCurrentUid(menuList.get(position).getRId());
			
			}else if (menuList.get(position).getStageId().equals("3")) {
				
				CommonParams.saveCurrentUid(menuList.get(position).getSId());
			}
        	

			NPEvent myEvent = new NPEvent();  
			myEvent.eventType = 102;  
			myEvent.data = null;  
			EventBus.getDefault().post(myEvent); 
			
			dialog.dismiss();
			
			// Finishing closes the login screen only after the choice has been stored and the
			// event posted.
			finish();
				
				
			}
        });
    }
	
	
	/**
	 * Returns null when the reply is not parseable XML; getSuccess then shows nothing.
	 */
	private Map<String, Object> xmlOne(String xml){
		Map<String, Object> dom2Map = null;
		
		try {
			dom2Map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

    private String getIP() {
	    String ip = "";
	    WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
	    WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
	    if (null != wifiInfo) {
	        int ipAddress = wifiInfo.getIpAddress();
	        ip = int2ip(ipAddress);
	    }
	    Log.i("TAG", "IPAddress == "+ip);
	    return ip;
	  
	}

	private String int2ip(long ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

	
	
	/**
	 * 返回手机型号
	 * 
	 * @return 手机唯一标识
	 */
	private String getMobileType_UUID() {
	
		return Build.MODEL + "_" + getUUID(); 
	}
	
	private String getUUID() {
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null id into the text "null", so hashCode below never sees
        // null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The most significant 64 bits come from the Android ID's hash; the least significant come
        // from the device-id hash shifted into the upper half, ORed with the SIM-serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uniqueId = deviceUuid.toString();
        return uniqueId;
    }
	
	
	private void findziyuanID(){
		
		// Sends an empty string as the argument; the outcome toast depends only on whether the
		// reply's converted text is non-empty.
		UserDaoImpl.getInstance().Guanjia_FindZiyuanID("", new OnBaseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				
				Log.i("TAG", response);
				
				String replace = XmlUtils.Dom2Str(response);
				
				Log.i("TAG", "replace = "+replace);
				
				if (ValidateUtil.isValid(replace)) {
					
					ToastBreak.showToast("登录成功");
				}else{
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
				
				if (dialog != null) {
					cancelDg();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				
				// Closes the login progress dialog if one exists, since this request shares that
				// field.
				if (dialog != null) {
					cancelDg();
				}
				// A 404 status gets a wrong-account-or-password toast; every other status is shown
				// with its number.
				if(statusCode==404){  
                    ToastBreak.showToast("账号或密码输入错误");
                } else {  
                    ToastBreak.showToast("网络连接失败："+statusCode);
                }  
				
			}
			
		});
		
		
	}
	

}
