/*
 * Settings screen that injects its views, shows the logout button only while App.getZiyuanID() is
 * valid, and wires clicks for logout confirmation, cache clearing, the about screen and a
 * push-notification toggle. A toggle change goes to canGetNotify, which sends an on or off GET
 * carrying the JPush registration id. On success the choice is stored under "isPush" in ACache.
 * Otherwise onFinish calls restoreToggle, which flips the toggle back while restoringToggle makes
 * the listener ignore that change. onAttach sets context and mainActivity, which the other
 * callbacks rely on.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.act.AboutAoJiActivity;
import com.lorsarel.act.App;
import com.lorsarel.act.GuanjiaLoginActivity;
import com.lorsarel.act.MainActivity;
import com.lorsarel.act.R;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ACache;
import com.lorsarel.util.DataCleanManager;
import com.lorsarel.util.IsConnect;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.UuapUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import org.apache.http.Header;

public class SettingFrag extends Fragment {

	@ViewInject(R.id.btn_back)
	private Button btn_back;
	
	@ViewInject(R.id.clean_Rel)
	private RelativeLayout clean_Rel;
	@ViewInject(R.id.about_Rel)
	private RelativeLayout about_Rel;
	@ViewInject(R.id.tv_huancun)
	private TextView tv_huancun;
	
	/**
	 * Set in onAttach and used for ACache lookups and for starting the login activity.
	 */
	private Context context;
	/**
	 * The host activity, cast in onAttach, which the back button uses to open the menu.
	 */
	private MainActivity mainActivity;

	@ViewInject(R.id.btn_logout)
	private Button btn_logout;
	@ViewInject(R.id.news)
	private ToggleButton news;

	private ProgressDialog pdDialog;
	/**
	 * True only inside restoreToggle, so the toggle listener skips the programmatic revert instead
	 * of sending another request.
	 */
	private boolean restoringToggle;
	@ViewInject(R.id.title)
	private TextView title;
	
	File file = new File("directory");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.setting, container, false);
		ViewUtils.inject(this, v);
		// Replaced by the dialog that canGetNotify creates; onFinish cancels whichever one is
		// current.
		pdDialog = new ProgressDialog(getActivity());
		return v;
	}
	
	DataCleanManager dataClear;
	@Override
	public void onResume() {
		super.onResume();
		// Repeats the visibility check from onActivityCreated so the button matches the current ID
		// each time the fragment resumes.
		if (ValidateUtil.isValid(App.getZiyuanID())) {
			btn_logout.setVisibility(View.VISIBLE);
		} else {
			btn_logout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(ValidateUtil.isValid(App.getZiyuanID())){
			btn_logout.setVisibility(View.VISIBLE);
		}else{
			btn_logout.setVisibility(View.GONE);
		}
		
		btn_logout.setOnClickListener(listener);
		clean_Rel.setOnClickListener(listener);
		about_Rel.setOnClickListener(listener);

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mainActivity.showMenu();
			}
		});
		// The toggle starts checked only when a ZiyuanID is valid and the stored value is exactly
		// "true"; a missing value, "false" or no login all leave it unchecked.
		String string = ACache.get(context).getAsString("isPush");
		if(ValidateUtil.isValid(App.getZiyuanID())){
			if(ValidateUtil.isValid(string)){
				if(string.equals("true")){
					news.setChecked(true);
				}else {
					news.setChecked(false);
				}
			}else{
				news.setChecked(false);
			}
		}else{
			news.setChecked(false);
		}
		// The initial state is set before this listener is attached, so restoring it sends no
		// request.
		news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Ignores the revert that restoreToggle performs after a failed request.
				if (restoringToggle) {
					return;
				}
				if (IsConnect.isNetworkConnected()) {
					if(ValidateUtil.isValid(App.getZiyuanID())){
						// Returns so the toggle keeps the user's choice while the request runs;
						// the server outcome decides whether it stays.
						canGetNotify(isChecked);
						return;
					}else{
						ToastBreak.showToast("您尚未登录");
					}
				} else {
					ToastBreak.showToast("请检查网络连接");
				}
				// Detaches the listener so flipping the toggle back does not re-enter this method.
				// For example, turning it on while offline shows a toast and sets it back to off.
				buttonView.setOnCheckedChangeListener(null);
				buttonView.setChecked(!isChecked);
				buttonView.setOnCheckedChangeListener(this);
			}
		});
		try {
			// Shows the total cache size with a trailing space; a failure to compute it only logs
			// the exception.
			tv_huancun.setText(DataCleanManager.getTotalCacheSize(getActivity()) + " ");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Does nothing when no ZiyuanID is valid; canget picks between the status=on and status=off
	 * requests.
	 */
	private void canGetNotify(boolean canget) {
		if (ValidateUtil.isValid(App.getZiyuanID())) {

			// Not cancelable by touch outside (false), but cancelable with back (true).
			pdDialog = ProgressDialog.show(getActivity(), null, "正在设置...", false,
					true);
			if (canget) {
				String regId = JPushInterface
						.getRegistrationID(getActivity());
				Log.i("TAG", "http://app.service.example/setup/token?type=2&user_id="
						+ App.getZiyuanID() + "&registration_id=" + regId
						+ "&status=on");
				UuapUtil.get().get(
						"http://app.service.example/setup/token?type=2&user_id="
								+ App.getZiyuanID()
								+ "&registration_id=" + regId + "&status=on",
						null, new OnBaseHandler() {
							private boolean applied;

							@Override
							public void onSuccess(int statusCode,Header[] headers,String response) {
								super.onSuccess(statusCode, headers, response);
								Log.i("TAG", "response === " + response);
								// The toggle is already checked by the user, so this causes no
								// change event and no second request.
								news.setChecked(true);
								news.setBackgroundResource(true ? R.drawable.onkkai: R.drawable.offgguan);
								ACache.get(context).put("isPush", "true");
								// Records success so onFinish knows not to revert.
								applied = true;
							}

							@Override
							public void onFinish() {
								super.onFinish();
								news.setEnabled(true);
								pdDialog.cancel();
								// Any outcome without onSuccess, such as a network error, returns
								// the toggle to off.
								if (!applied) {
									restoreToggle(false);
								}
							}
						});
			} else {
				String regId = JPushInterface
						.getRegistrationID(getActivity());
				UuapUtil.get()
						.get("http://app.service.example"
								+ "/setup/token?type=2&user_id="
								+ App.getZiyuanID()
								+ "&registration_id=" + regId + "&status=off",
								null, new OnBaseHandler() {
									private boolean applied;

									@Override
									public void onSuccess(int statusCode,Header[] headers,String response) {
										super.onSuccess(statusCode, headers, response);
										news.setChecked(false);
										news.setBackgroundResource(false ? R.drawable.onkkai: R.drawable.offgguan);
										// Stores "false" so the next onActivityCreated shows the
										// toggle unchecked.
										ACache.get(context).put("isPush", "false");
										applied = true;
									}

									@Override
									public void onFinish() {
										super.onFinish();
										news.setEnabled(true);
										pdDialog.cancel();
										if (!applied) {
											// Returns the toggle to on when switching it off did
											// not succeed.
											restoreToggle(true);
										}
									}
								});
			}
		}
	}

	/**
	 * Wraps setChecked in the restoringToggle flag so the listener returns immediately.
	 */
	private void restoreToggle(boolean checked) {
		restoringToggle = true;
		news.setChecked(checked);
		restoringToggle = false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a MainActivity.
		mainActivity = (MainActivity) activity;
		context = activity;
	}
	public View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.btn_logout:
				// Confirming opens the login activity, hides the logout button and shows a toast;
				// cancelling only closes the dialog.
				new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
				.setTitleText("确定退出？").setContentText("").setCancelText("手抖点错了…")
				.setConfirmText("确定").showCancelButton(true)
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.cancel();
						Intent intent = new Intent(context,GuanjiaLoginActivity.class);
						startActivity(intent);
						btn_logout.setVisibility(View.GONE);
						ToastBreak.showToast("已退出登录");
					}
				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.cancel();
					}
				}).show();
				break;
			case R.id.clean_Rel:
				if(!tv_huancun.getText().equals("0k")){
					// Clears the cache unless the label reads "0k", then recomputes the size shown
					// below.
					DataCleanManager.clearAllCache(getActivity());
				}
				try {
					tv_huancun.setText(DataCleanManager.getTotalCacheSize(getActivity()) + " ");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after cache clearing so the valid IDs are saved again.
				setId();
				break;
			case R.id.about_Rel:
				 Intent intent2 = new Intent(getActivity(), AboutAoJiActivity.class);
				 startActivity(intent2);
				break;
			}
		}
		
	};
	/**
	 * Re-saves each of the two IDs through its setter with the flag true, but only when that ID is
	 * valid.
	 */
	private void setId(){
		if(ValidateUtil.isValid(App.getLogID())){
			App.setLogID(App.getLogID(), true);
		}
		if(ValidateUtil.isValid(App.getZiyuanID())){
			App.setZiyuanID(App.getZiyuanID(), true);
		}
	}

}
