/*
 * Personal-info page with two rows. The info row opens NewGuanjiaMain with the "zixun" and
 * "lianxifangshi" extras when App.getZiyuanID() passes ValidateUtil.isValid, and opens
 * GuanjiaLoginActivity otherwise. The settings row opens NewSettingActivity. The click listeners
 * are set on every onStart, and they build their intents with the activity kept in onAttach.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsarel.act.App;
import com.lorsarel.act.GuanjiaLoginActivity;
import com.lorsarel.act.NewGuanjiaMain;
import com.lorsarel.act.NewSettingActivity;
import com.lorsarel.act.R;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 个人信息
 */
public class NewPersonFrag extends Fragment {

	/**
	 * Set in onAttach, so it holds the host activity before any click listener can run.
	 */
	private Context context;
	@ViewInject(R.id.rel_info)
	private RelativeLayout rel_info;
	@ViewInject(R.id.rel_setting)
	private RelativeLayout rel_setting;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected only once; later calls return the same view and its
		// injected rows.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.newperson_frg, container,
					false);
			ViewUtils.inject(this, rootView);
		}		
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Click listeners are installed in onStart, after onCreateView has injected rel_info and
		// rel_setting.
		initFun();
	}

	private void initFun() {
		rel_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check on App.getZiyuanID() decides whether the info row goes to
				// NewGuanjiaMain or to the login screen.
				if (ValidateUtil.isValid(App.getZiyuanID())) {
					Intent intent = new Intent(context, NewGuanjiaMain.class);
					intent.putExtra("ToatalType", "zixun");
					intent.putExtra("ChildType", "lianxifangshi");
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, GuanjiaLoginActivity.class);
					startActivity(intent);
					Log.e("TAG", "goToUserCenter");
				}
			}
		});
		rel_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewSettingActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

}
