/*
 * Runs the settings screen. onCreate injects the views, wires the click listener, seeds the push
 * toggle from the login flag and the cached "isPush" value, then shows the cache size. When the
 * user flips the toggle, it is reverted if there is no network or no login; otherwise setPush
 * sends the request. That request caches the new state on success and reverts the switch in
 * onFinish when it fails. revertNews and the toggle listener share the reverting flag, so a switch
 * flipped by code does not start another request.
 */
package com.lorsarel.newperson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.act.AboutAoJiActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ACache;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.DataCleanManager;
import com.lorsarel.util.IsConnect;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.UuapUtil;
import com.lorsarel.util.eventbusclass.NPEvent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import cn.pedant.SweetAlert.SweetAlertDialog;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

/**
 * Settings of the "mine" tab for the phone login kept in CommonParams: push on/off, cache size and
 * clearing, the about page and logout (NPEvent 103 brings the main screen back logged out).
 */
public class RENewSettingActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.news)
	private ToggleButton news;
	@ViewInject(R.id.tv_huancun)
	private TextView tv_huancun;
	@ViewInject(R.id.btn_logout)
	private Button btn_logout;
	private ProgressDialog pdDialog;
	/**
	 * True only while revertNews is flipping the toggle, so the change listener ignores that
	 * change instead of treating it as a user tap.
	 */
	private boolean reverting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		ViewUtils.inject(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.clean_Rel).setOnClickListener(this);
		findViewById(R.id.about_Rel).setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		btn_logout.setVisibility(CommonParams.getIsLogin() ? View.VISIBLE : View.GONE);
		// The toggle starts checked only when logged in and the cache holds exactly "true", as
		// setPush writes via String.valueOf. A missing or unreadable entry reads as null and
		// leaves it unchecked.
		news.setChecked(CommonParams.getIsLogin() && "true".equals(ACache.get(this).getAsString("isPush")));
		news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (reverting) {
					return;
				}
				if (!IsConnect.isNetworkConnected()) {
					ToastBreak.showToast("请检查网络连接");
					// isChecked is the state the user just chose, so its negation puts the switch
					// back where it was.
					revertNews(!isChecked);
				} else if (!CommonParams.getIsLogin()) {
					ToastBreak.showToast("您尚未登录");
					revertNews(!isChecked);
				} else {
					setPush(isChecked);
				}
			}
		});
		showCacheSize();
	}

	private void revertNews(boolean checked) {
		reverting = true;
		news.setChecked(checked);
		reverting = false;
	}

	private void showCacheSize() {
		try {
			// Any failure while measuring is only logged, and the label keeps its previous text.
			tv_huancun.setText(DataCleanManager.getTotalCacheSize(this) + " ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设定消息推送: pairs this device's JPush registration id with the user, status on or off.
	private void setPush(final boolean on) {
		// indeterminate is false and cancelable is true, so the back key can dismiss the spinner.
		pdDialog = ProgressDialog.show(this, null, "正在设置...", false, true);
		// A one-element array is used because the anonymous handler can only capture final locals.
		// onSuccess sets it, and onFinish reads it to tell success from failure.
		final boolean[] done = { false };
		UuapUtil.get().get("http://app.studyabroad.example/setup/token?type=2&user_id=" + CommonParams.getCurrentUid()
				+ "&registration_id=" + JPushInterface.getRegistrationID(this) + "&status=" + (on ? "on" : "off"), null,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String response) {
						super.onSuccess(statusCode, headers, response);
						news.setBackgroundResource(on ? R.drawable.onkkai : R.drawable.offgguan);
						// Stored with no expiry, so it lasts until overwritten. Clearing the cache
						// also deletes it, because ACache lives under the cache directory.
						ACache.get(RENewSettingActivity.this).put("isPush", String.valueOf(on));
						done[0] = true;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						pdDialog.cancel();
						// If onSuccess never set done, the switch goes back to !on, its state
						// before the tap.
						if (!done[0]) {
							revertNews(!on);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.clean_Rel:
			// Deletes everything inside the internal and external cache directories, including the
			// ACache file holding isPush, then re-reads the size so the label updates.
			DataCleanManager.clearAllCache(this);
			showCacheSize();
			break;
		case R.id.about_Rel:
			startActivity(new Intent(this, AboutAoJiActivity.class));
			break;
		case R.id.btn_logout:
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("确定退出？").setContentText("")
					.setCancelText("手抖点错了…").setConfirmText("确定").showCancelButton(true)
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							// The dialog is closed before logOut finishes this activity, so it is
							// not left attached to a finished window.
							sweetAlertDialog.cancel();
							logOut();
						}
					}).show();
			break;
		}
	}

	private void logOut() {
		// Local session keys are cleared before the server call, so the app counts as logged out
		// whatever postLogOut returns. The empty handler ignores that result.
		CommonParams.setIsLogin(false);
		CommonParams.saveCurrent(null);
		CommonParams.saveCurrentUid(null);
		UserDaoImpl.getInstance().postLogOut(new OnBaseHandler() {
		});
		ToastBreak.showToast("已退出登录");
		NPEvent myEvent = new NPEvent();
		myEvent.eventType = 103;
		EventBus.getDefault().post(myEvent);
		finish();
	}
}
