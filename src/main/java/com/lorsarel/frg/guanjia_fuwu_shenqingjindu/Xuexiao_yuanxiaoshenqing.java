/*
 * Fetches the current student's school application records by student ID and renders each record
 * as an item with two tables. The first holds country, school, materials and scan; the second
 * holds mailing dates and supplement content. The flow matches Xuexiao_shenqingjieguo: onAttach
 * sets context, onCreateView inflates once and calls initFun, which starts the request, and a
 * successful reply goes to afterGetYuanxiao. mhandler goes only to the first table and answers a
 * what-1 message by downloading a PDF from the path it carries.
 */
package com.lorsarel.frg.guanjia_fuwu_shenqingjindu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.PDFDownLoad;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 申请院校信息
 */
public class Xuexiao_yuanxiaoshenqing extends Fragment {

	/**
	 * Cached, so repeated onCreateView calls reuse the same inflated and injected view tree.
	 */
	private View rootView;
	private Context context;
	private ProgressDialog dialog;

	private Map<String, Object> xmlMap;

	@ViewInject(R.id.btn_back)
	private Button btn_back;

	@ViewInject(R.id.layout)
	private LinearLayout layout;
	@ViewInject(R.id.title)
	private TextView title;
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only code 1 starts a download. obj must be a String path, which is appended to the
			// fixed base.
			switch (msg.what) {
			case 1:
				String result1 = (String) msg.obj;
				PDFDownLoad.downloadPDF("http://203.0.113.10:7002/"+result1,context);
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for the dialog, the download in mhandler and the back button, so none of them
		// work before attach.
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (rootView == null) {
			// 去加载
			rootView = inflater.inflate(R.layout.xuexiao_yuanxiaoshenqing,
					container, false);
			ViewUtils.inject(this, rootView);
		}
		// Called on every view creation, so the query runs again each time the fragment's view
		// comes back.
		initFun();
		return rootView;
	}

	/**
	 * 销毁页面
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the cached view from its parent so that onCreateView can return it to a new
		// container without an already-has-parent error.
		if (ValidateUtil.isValid(rootView)) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 方法入口
	 */
	private void initFun() {
		title.setText("申请院校信息");

		GetYuanxiao();

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FragmentActivity) context).finish();
			}
		});
	}

	/**
	 * 取消加载提示
	 */
	private void cancelDg() {
		// Exceptions are swallowed, so the extra call from onFinish after onSuccess or onFailure
		// raises no error.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e1) {
		}
	}

	/**
	 * 查询申请院校信息(按学生 ID)
	 */
	private void GetYuanxiao() {
		// With no valid student ID there is no dialog and no request.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false,
					true);
			UserDaoImpl.getInstance().Xuexiao_shenqingyuanxiao(
					CommonParams.getCurrent().getSId(), new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							super.onSuccess(statusCode, headers, responseString);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", responseString);
							// Only a successful reply refreshes the list. Timeout and failure show
							// a toast and keep the old content.
							afterGetYuanxiao(responseString);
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

						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == "
									+ statusCode
									+ "responseString == "
									+ responseString
									+ "throwable == " + throwable);
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
						};
					});
		}
	}

	/**
	 * 解析为Map
	 * 
	 * @param xml
	 * @return
	 */
	private Map<String, Object> xmlOne(String xml) {
		// Returns null on a parse error; afterGetYuanxiao then hides the layout, as it does for an
		// empty reply.
		Map<String, Object> dom2Map = null;
		try {
			dom2Map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	/**
	 * 加载数据
	 * 
	 * @param response
	 */
	private void afterGetYuanxiao(String response) {
		xmlMap = xmlOne(response);
		if (xmlMap == null || xmlMap.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			// Earlier items are cleared, then one item is built per top-level entry. Each entry
			// must be a map holding every key read below, or toString throws.
			layout.removeAllViews();
			for (String key : xmlMap.keySet()) {
				View item = View.inflate(context,
						R.layout.xuexiao_yuanxiaoshenqing_item, null);
				TableFixHeaders table1 = (TableFixHeaders) item
						.findViewById(R.id.table1);
				TableFixHeaders table2 = (TableFixHeaders) item
						.findViewById(R.id.table2);
				// Each top-level value is cast to a map without a check, so a value that isn't a
				// map throws ClassCastException here.
				Map<String, Object> map = (Map<String, Object>) xmlMap.get(key);
				List<String> title_one = new ArrayList<String>();
				List<List<String>> datas_one = new ArrayList<List<String>>();
				List<String> string_one = new ArrayList<String>();
				title_one.add("国家");
				title_one.add("申请学校名称");
				title_one.add("申请材料内容");
				title_one.add("申请材料扫描件");

				string_one.add(map.get("Country").toString());
				string_one.add(map.get("SchoolName").toString());
				string_one.add(map.get("SendRecord").toString());
				string_one.add(map.get("ApplyScan").toString());
				datas_one.add(string_one);
				// Uses the same tag string as the first table in Xuexiao_shenqingjieguo, and is
				// the only table here that receives mhandler.
				new StyleTable(context, table1, 2, 4, title_one, datas_one,
						1,
						"Xuexiao_yuanxiaoshenqing1", mhandler);

				List<String> title_two = new ArrayList<String>();
				List<List<String>> datas_two = new ArrayList<List<String>>();
				List<String> string_two = new ArrayList<String>();
				title_two.add("北京寄出时间");
				title_two.add("总部寄出时间");
				title_two.add("补件内容");
				string_two.add(map.get("BJSendDate").toString());
				string_two.add(map.get("HQSendDate").toString());
				string_two.add(map.get("BContent").toString());
				datas_two.add(string_two);
				// Gets a null handler, so this table is never handed mhandler.
				new StyleTable(context, table2, 2, 3, title_two, datas_two,
						1,
						"Xuexiao_yuanxiaoshenqing", null);

				// Items appear in the key iteration order of the map XmlUtils returns.
				layout.addView(item);
			}
		}
	}

}
