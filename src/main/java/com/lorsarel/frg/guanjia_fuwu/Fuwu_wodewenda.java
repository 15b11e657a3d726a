/*
 * Shows the user's own questions as a four-column table, and lets the user open the question form
 * or close the host activity. onCreateView inflates and injects the layout once, then initFun
 * wires the buttons and starts GetWenda. The GetWenda callback closes the shared progress dialog
 * and passes the JSON text to afterGetWenda, which builds the rows. The same rootView is kept when
 * the view is re-created, which is why onDestroyView detaches it from its old parent.
 */
package com.lorsarel.frg.guanjia_fuwu;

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
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.App;
import com.lorsarel.act.NewGuanjiaMain;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Wenda;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Fuwu_wodewenda extends Fragment {
	private View rootView;
	private Context context;

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private ProgressDialog dialog;

	@ViewInject(R.id.table2)
	private TableFixHeaders wodewenda;
	@ViewInject(R.id.tv_none)
	private TextView tv_none;
	@ViewInject(R.id.btn_tiwen)
	private Button btn_tiwen;
	@ViewInject(R.id.btn_back)
	private Button btn_back;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is later cast to FragmentActivity to get the fragment manager and to call
		// finish(), so it must be a FragmentActivity subclass.
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_wodewenda, container,
					false);
			ViewUtils.inject(this, rootView);
		}
		// This runs on every view creation, so coming back from the back stack reloads the list
		// and registers the click listeners again.
		initFun();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView returns rootView again later, so it is removed from its parent here;
		// Android refuses to add a view that still has a parent to a new container.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		GetWenda();
		btn_tiwen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fragmentManager = ((FragmentActivity) context)
						.getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				// Puts the question form in fragContent and records the step on the back stack, so
				// Back returns to this list, which then reloads in onCreateView.
				fragmentTransaction.replace(R.id.fragContent,
						new Fuwu_wodewenda_tiwen());
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		});
		// The back button finishes the host.
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((FragmentActivity) context).finish();
			}
		});
	}

	// 取消等待提示框
	private void cancelDg() {
		// Any exception from cancel or dismiss is swallowed; several callbacks of one request call
		// this, so it can run more than once for the same dialog.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	// 我的问答
	private void GetWenda() {
		// No request is sent and no dialog is shown unless App.getZiyuanID() passes the check;
		// when App.getLogID() is valid, it is the ID sent instead.
		if (ValidateUtil.isValid(App.getZiyuanID())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			String type = App.getZiyuanID();
			if (ValidateUtil.isValid(App.getLogID())) {
				type = App.getLogID();
			}
			UserDaoImpl.getInstance().fuwu_wodewenda(type,
					new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", response);
							afterGetWenda(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接超时");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null) {
								cancelDg();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
						}
					});
		}
	}

	private void afterGetWenda(String response) {
		// An invalid response or the literal text null shows the empty-state message and builds no
		// table.
		if (!ValidateUtil.isValid(response) || response.equals("null")
				|| response == null) {
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示");
			return;
		}
		List<String> header = new ArrayList<String>();
		List<List<String>> list = new ArrayList<List<String>>();
		header.add("问题分类");
		header.add("问题");
		header.add("提问时间");
		header.add("状态");
		List<Wenda> parse = JSON.parseArray(response, Wenda.class);
		tv_none.setVisibility(View.GONE);
		for (Wenda item : parse) {
			List<String> list1 = new ArrayList<String>();
			list1.add(item.getType());
			list1.add(item.getTitle());
			list1.add(item.getAddtime());
			list1.add(item.getStatus());
			list.add(list1);
		}
		// 4 matches the four header labels, and list.size() + 1 counts the data rows plus the
		// header row; with three questions it is 4.
		new StyleTable(context, wodewenda, 4,
				list.size() + 1, header, list, 0, null,
				null);
	}
}
