/*
 * Hosts a bottom tab bar in which three tabs swap fragments inside the R.id.content container and
 * two tabs open web pages in separate activities. On start it registers a receiver for custom push
 * messages and, after a two-second delay, reads the JPush registration ID and uploads it through
 * UserDaoImpl. mHandler is handed to two fragments and a registration activity through static
 * setters, so they can ask this screen to open NewGuanjiaMain using the type values stored in App.
 * goToUserCenter routes a numeric entry code to NewGuanjiaMain, a web page, the login screen or a
 * toast, depending on whether App holds a LogID or a ZiyuanID. Back must be pressed twice within
 * two seconds to leave.
 */
package com.lorsarel.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.activity.base.BaseTitleActivity;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.ContactFrag;
import com.lorsarel.frg.Guanjia_WeiqianyueFrg;
import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.frg.NewShouyeFrag;
import com.lorsarel.frg.ZiXunFrag;
import com.lorsarel.frg.newfrg.RENewShouyefrg;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.newperson.RENewPersonFrag;
import com.lorsarel.util.DelayUtil;
import com.lorsarel.util.ExampleUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class NewMainActivity extends BaseTitleActivity implements View.OnClickListener {
	// fragment管理器
	FragmentManager fm;
	// fragment的list
	List<Fragment> fragmentList;
	FrameLayout content;

	private Fragment[] mFragments;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private ImageButton tab_shouye;
	private ImageButton tab_guanwang;
	private ImageButton tab_zixun;
	private ImageButton tab_fenzhi;
	private ImageButton tab_wode;
	/**
	 * Set true in onResume and false in onPause, so other code can read whether this screen is in
	 * front; each assignment comes after the JPush call, so if that call throws, the flag keeps
	 * its old value.
	 */
	public static boolean isForeground = false;
	/**
	 * The receiver only reacts to broadcasts carrying exactly this action, and reads the
	 * KEY_MESSAGE and KEY_EXTRAS extras from them.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	private MessageReceiver mMessageReceiver;
	/**
	 * The fragment showFragment last made visible; it is null until the first showFragment call,
	 * so that call hides nothing.
	 */
	Fragment currentFragment;
	/**
	 * Only what == 1 with arg1 == 1 does anything, and it opens NewGuanjiaMain only when both type
	 * values already stored in App are valid; every other message is ignored.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (msg.arg1 == 1){
						if (ValidateUtil.isValid(App.getChildType()) && ValidateUtil.isValid(App.getToatalType())){
							Intent intent = new Intent(NewMainActivity.this, NewGuanjiaMain.class);
							intent.putExtra("ToatalType",App.getToatalType());
							intent.putExtra("ChildType",App.getChildType());
							startActivity(intent);
						}
					}
					break;
			}
		}
	};
	@Override
	protected void initView() {
		//用用主界面的ui
		tab_shouye = (ImageButton) findViewById(R.id.tab_shouye);
		tab_guanwang = (ImageButton) findViewById(R.id.tab_guanwang);
		tab_zixun = (ImageButton) findViewById(R.id.tab_zixun);
		tab_fenzhi = (ImageButton) findViewById(R.id.tab_fenzhi);
		tab_wode = (ImageButton) findViewById(R.id.tab_wode);
		registerMessageReceiver();
		// 延迟两秒获取registerId
		DelayUtil delayUtil = new DelayUtil();
		// After 2000 ms the registration ID is read once; if it is still empty then, nothing is
		// uploaded and there is no retry.
		delayUtil.doDelay(2000L, new Runnable() {
			@Override
			public void run() {
				try {
					String regId = JPushInterface.getRegistrationID(getBaseContext());
					LogUtils.i("regid:" + regId);
					if (ValidateUtil.isValid(regId)) {
						sendRegId(regId);
						if (ValidateUtil.isValid(App.getUser_2())) {
							LogUtils.i("userid:" + App.getUser_2().getId() + "reg:" + regId);
						}
					}
				} catch (Exception e) {
				}
			}
		});
		// The three classes below receive mHandler through static setters, which is how they reach
		// its what == 1 case.
		initHandler();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration done in initView, so the receiver is not left registered after
		// this activity is gone.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();

		if (!ValidateUtil.isValid(App.getLogID())) {
			App.setZiyuanID(null, true);
		}
	}

	private void initHandler() {
		Guanjia_YiqianyueFrg.setHandler(mHandler);
		Guanjia_WeiqianyueFrg.setHandler(mHandler);
		Guanjia_RegActivity.setHandler(mHandler);
	}

	@Override
	protected void initData() {
		// fm must be set before initFragment, because findRestored looks fragments up through it.
		fm = getSupportFragmentManager();
		fragmentList = new ArrayList<>();
		initFragment();
		// Restored fragments start hidden so only the tab shown below is visible.
		FragmentTransaction restoreTransaction = fm.beginTransaction();
		for (Fragment restored : fragmentList) {
			if (restored.isAdded()) {
				restoreTransaction.hide(restored);
			}
		}
		restoreTransaction.commitAllowingStateLoss();
		// Runs the hides immediately so they are applied before showFragment builds its own
		// transaction.
		fm.executePendingTransactions();
		// Index 0 is the tab_shouye fragment; currentFragment is still null here, so only this
		// fragment becomes visible.
		showFragment(fragmentList.get(0));
		fragmentManager=getSupportFragmentManager();
	}

	/**
	 * 方法描述：初始化fragmeng，装在fragmentlist里面
	 */
	private void initFragment() {
		//添加五个fragment到list里面
		fragmentList.add(findRestored(new RENewShouyefrg()));
		fragmentList.add(findRestored(new NewShouyeFrag()));
		fragmentList.add(findRestored(new ZiXunFrag()));
		fragmentList.add(findRestored(new ContactFrag()));
		fragmentList.add(findRestored(new RENewPersonFrag()));
	}

	/**
	 * The tag is the class's simple name, the same tag showFragment adds with, so after recreation
	 * the existing instance is reused and the newly built one is dropped instead of being added a
	 * second time.
	 */
	private Fragment findRestored(Fragment created) {
		Fragment restored = fm.findFragmentByTag(created.getClass().getSimpleName());
		return restored != null ? restored : created;
	}

	@Override
	protected void initListener() {
		tab_shouye.setOnClickListener(this);
		tab_guanwang.setOnClickListener(this);
		tab_zixun.setOnClickListener(this);
		tab_fenzhi.setOnClickListener(this);
		tab_wode.setOnClickListener(this);
	}

	@Override
	protected View getContentView() {
		return getContentView(R.layout.activity_new_main);
	}

	@Override
	protected View getTitleView() {
		return null;
	}

	/**
	 * Example: the first switch from index 0 to index 4 hides list[0], adds list[4] under the tag
	 * "RENewPersonFrag", runs the transaction at once and records list[4] as current. Tapping the
	 * tab that is already showing does nothing.
	 */
	private void showFragment(Fragment fragment) {
		if (fragment != null) {
			Fragment hide = getCurrentFragment();
			FragmentTransaction transaction = fm.beginTransaction();
			if (hide != fragment) {
				// 很明白，隐藏显示的出来的fragment
				if (hide != null)
					transaction.hide(hide);
				// 当要显示的fragment不在当前fragment管理器里面的时候就添加进去，没有就显示
				if (!fragment.isAdded()) {
					transaction.add(R.id.content, fragment, fragment.getClass().getSimpleName());
				} else {
					transaction.show(fragment);
				}
				// Allowing state loss lets a switch go through even after the activity state is
				// saved, at the cost that the change may not survive a restore.
				transaction.commitAllowingStateLoss();
				//执行本次事务
				fm.executePendingTransactions();
				setCurrentFragment(fragment);
				// 设置用户可见性
				fragment.setUserVisibleHint(true);
			}
		}
	}

	//取得当前注册在activity里面的fragment
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	/**
	 * The two tabs that open activities leave fragment null, so the fragment already on screen
	 * stays shown.
	 */
	@Override
	public void onClick(View v) {
		// 定义初始fragment为关闭，然后当开启的时候再给他赋值，避免交换fragment
		Fragment fragment = null;
		switch (v.getId()) {
			case R.id.tab_shouye:
				fragment = fragmentList.get(0);
				break;
			case R.id.tab_guanwang:
				Intent intent = new Intent(this, AdvertisingActivity.class);
				intent.putExtra("url", "http://m.portal.example/");
				startActivity(intent);
				break;
			case R.id.tab_zixun:
				fragment = fragmentList.get(2);
				break;
			case R.id.tab_fenzhi:
				Intent intent1 = new Intent(this, NewWebActivity.class);
				intent1.putExtra("titleString", "分支");
				intent1.putExtra("url", "http://m.portal.example/dianhuazixun.php");
				startActivity(intent1);
				break;
			case R.id.tab_wode:
				fragment = fragmentList.get(4);
				break;
		}
		if (fragment != null) {
			showFragment(fragment);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			JPushInterface.onResume(this);
			isForeground = true;
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			JPushInterface.onPause(this);
			isForeground = false;
		} catch (Exception e) {
		}
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				// Produces "message : <text>\n", plus an "extras : <text>\n" line only when extras
				// is not empty.
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// A high priority makes this receiver run early among the receivers matching this action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	private void setCostomMsg(String msg) {
	}

	// 监听到退出返回键退出应用的方法
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is skipped for Back, so the base class's Back handling does not run from
		// here; leaving is decided by exit() alone.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exit() {
		// Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so it shows the toast
		// and sets exitTime to 10000; a press at 11500 gives 1500 and finishes and ends the
		// process; a press at 12500 instead gives 2500, showing the toast again and resetting the
		// timer.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

	/**
	 * 方法描述：上传registerId
	 *
	 * @param regid
	 */
	private void sendRegId(String regid) {
		// The response is handed only to the base handler's onSuccess; nothing here uses it.
		UserDaoImpl.getInstance().sendRegisterId(regid, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

	//页面结果回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Set to "usercenter" on every branch of goToUserCenter that opens the login screen.
	 */
	private String target;
	/**
	 * Both type values are stored in App first, whatever the code, so mHandler can read them
	 * later; codes outside 1 to 11 change nothing else.
	 */
	public void goToUserCenter(int i,String ToatalType,String ChildType){
		App.setToatalType(ToatalType);
		App.setChildType(ChildType);
		// Code 1 opens NewGuanjiaMain when a LogID is held, and otherwise a web page.
		if (i == 1){

			if (ValidateUtil.isValid(App.getLogID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else {
				Intent intent = new Intent(this,NewWebActivity.class);
				intent.putExtra("titleString","专属顾问");
				intent.putExtra("url", "http://m.portal.example/guwen_list.php");
				startActivity(intent);
			}
		}else if (i == 2){
			if (ValidateUtil.isValid(App.getZiyuanID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}else if (i == 3){
			if (ValidateUtil.isValid(App.getZiyuanID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}else if (i == 4){
			if (ValidateUtil.isValid(App.getLogID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else if (ValidateUtil.isValid(App.getZiyuanID())){
				ToastBreak.showToast("未签约无此项信息!");
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}else if (i == 5){
			Intent intent = new Intent(this,NewWebActivity.class);
			intent.putExtra("titleString","面试活动");
			intent.putExtra("url", "http://m.portal.example/huodong_list.php");
			startActivity(intent);
		}else if (i == 6){
			if (ValidateUtil.isValid(App.getZiyuanID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}else if (i == 7){
			Intent intent = new Intent(this,NewGuanjiaMain.class);
			intent.putExtra("ToatalType",ToatalType);
			intent.putExtra("ChildType",ChildType);
			startActivity(intent);
		}else if (i == 8){
			if (ValidateUtil.isValid(App.getZiyuanID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}else if (i == 9){
			Intent intent = new Intent(this,NewWebActivity.class);
			intent.putExtra("titleString","留学评估");
			intent.putExtra("url", "http://m.portal.example/assessment.php");
			startActivity(intent);
		}else if (i == 10){
			if (ValidateUtil.isValid(App.getLogID())){
				Intent intent = new Intent(this,NewGuanjiaMain.class);
				intent.putExtra("ToatalType",ToatalType);
				intent.putExtra("ChildType",ChildType);
				startActivity(intent);
			}else if (ValidateUtil.isValid(App.getZiyuanID())) {
				Intent intent = new Intent(this,StudyingAbroadActivity.class);
				intent.putExtra("ChildType","liuxuefangan");
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}else if (i == 11){
			if (ValidateUtil.isValid(App.getLogID())){
				ToastBreak.showToast("已签约登录");
			}else if (ValidateUtil.isValid(App.getZiyuanID())) {
				ToastBreak.showToast("未签约登录");
			}else {
				target = "usercenter";
				Intent intent = new Intent(this,GuanjiaLoginActivity.class);
				startActivity(intent);
				Log.e("TAG","goToUserCenter");
			}
		}
	}
}
