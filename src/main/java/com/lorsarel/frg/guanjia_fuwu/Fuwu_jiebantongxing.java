/*
 * Loads the published list from the server each time the view is created and shows it as a
 * seven-column table with a fixed header row, or shows a "no records" notice when the list is
 * empty. GetTongban opens a progress dialog and sends the request, and the success callback hands
 * the JSON reply to afterGetTongban, which builds the rows. The publish button opens the
 * publishing fragment only when a resource id is present and otherwise sends the user to the login
 * activity, while the back button finishes the whole host activity.
 */
package com.lorsarel.frg.guanjia_fuwu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.lorsarel.act.GuanjiaLoginActivity;
import com.lorsarel.act.NewGuanjiaMain;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.JiebanTongxing;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Fuwu_jiebantongxing extends Fragment {

	private Context context;
	// 返回
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	// 结伴同行列表
	@ViewInject(R.id.table2)
	private TableFixHeaders jiebantongxing;
	/**
	 * Set only by GetTongban; the callbacks below close it through cancelDg.
	 */
	private ProgressDialog dialog;
	// 无结果提醒
	@ViewInject(R.id.tv_none)
	private TextView tv_none;
	// fragmentManager
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private View rootView;
	// 发布
	@ViewInject(R.id.btn_fabu)
	private Button btn_fabu;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated and injected once and then reused, but initFun still runs on each
		// call, so the list is fetched again whenever the fragment is shown.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_jiebantongxing, container,
					false);
			ViewUtils.inject(this, rootView);
		}
		initFun();
		return rootView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached view lets the next onCreateView attach it to a new container.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {

		GetTongban();
		// 发布
		btn_fabu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A valid resource id stands for a logged-in user here; without one the user gets
				// a toast and the login activity is started instead.
				if(ValidateUtil.isValid(App.getZiyuanID())){
				fragmentManager = ((FragmentActivity) context)
						.getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.fragContent,
						new Fuwu_jiebantongxing_fabu());
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// Added to the back stack so the back key returns from the publishing screen to
				// this list.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				}else{
					ToastBreak.showToast("尚未登录，无法发布结伴同行");
					Intent intent = new Intent(context,GuanjiaLoginActivity.class);
					startActivity(intent);
				}
			}
		});

		// 返回
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((FragmentActivity) context).finish();
			}
		});

	}

	private void cancelDg() {
		// Any exception is swallowed, so onSuccess followed by onFinish can both close the same
		// dialog.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	private void GetTongban() {
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().fuwu_jiebantongxing(new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null)
					cancelDg();
				Log.i("TAG", response);
				afterGetTongban(response);
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				if (dialog != null)
					cancelDg();
				ToastBreak.showToast("连接超时");
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null)
					cancelDg();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG",
						"statusCode == " + statusCode + "responseString == "
								+ responseString + "throwable == " + throwable);
				if (dialog != null)
					cancelDg();
				ToastBreak.showToast("连接失败");
			}
		});
	}

	private void afterGetTongban(String response) {
		List<String> header = new ArrayList<String>();
		List<List<String>> list = new ArrayList<List<String>>();
		header.add("姓名");
		header.add("手机");
		header.add("原因");
		header.add("出发地");
		header.add("目的地");
		header.add("大学");
		header.add("出发日期");
		// Expects a JSON array whose elements map onto JiebanTongxing; an empty or invalid result
		// falls through to the notice branch.
		List<JiebanTongxing> parseArray = JSON.parseArray(response,
				JiebanTongxing.class);
		if (ValidateUtil.isValid(parseArray)) {
			tv_none.setVisibility(View.GONE);
			for (JiebanTongxing j : parseArray) {
				// Cell order must match the seven header labels: name, phone, reason, departure
				// point, destination, school, departure date.
				List<String> li = new ArrayList<String>();
				li.add(j.getAF_Name());
				li.add(j.getAF_Tel());
				li.add(j.getYuanyin());
				li.add(j.getChufadi());
				li.add(j.getMudi());
				li.add(j.getAF_School());
				li.add(j.getChufariqi());
				list.add(li);
			}
			// Row count is the entries plus the header row, for example 3 entries give 4 rows
			// across the 7 columns.
			StyleTable sheaderTable = new StyleTable(context, jiebantongxing, 7,
					list.size() + 1, header, list, 0, null, null);
		} else {
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示");
		}
	}
}
