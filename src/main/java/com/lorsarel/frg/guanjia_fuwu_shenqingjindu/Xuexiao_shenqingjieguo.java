/*
 * Fetches the current student's application results by student ID, parses the XML reply into
 * nested maps and renders one item view per record into layout. onAttach must run first to set
 * context. onCreateView inflates and injects the views once, then initFun sets the title, starts
 * the request and wires the back button. The request callbacks close the progress dialog and pass
 * a successful reply to afterGetJieguo, which builds up to four tables per record. mhandler goes
 * to three of those tables and turns a what-1 or what-2 message carrying a path into a PDF
 * download.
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
 * 申请院校结果
 */
public class Xuexiao_shenqingjieguo extends Fragment {

	/**
	 * Kept across view re-creation, so the layout is inflated and injected only once per fragment
	 * instance.
	 */
	private View rootView;
	private Context context;
	private ProgressDialog dialog;

	/**
	 * Holds the most recently parsed reply; each load replaces it.
	 */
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
			// The message code picks the server base that the path in obj is appended to, and any
			// other code is ignored. In either case obj must be a String, or the cast throws.
			switch (msg.what) {
			case 1:
				String result1 = (String) msg.obj;
				PDFDownLoad.downloadPDF("http://203.0.113.10:7002/"+result1,context);
				break;
			case 2:
				String result2 = (String) msg.obj;
				PDFDownLoad.downloadPDF("http://203.0.113.10:7000/COEScan/"+result2,context);
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The handler, the dialog and the back button all use context, so they work only after
		// attach.
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Later calls reuse the cached view, so the injected fields keep pointing at the same
		// widgets.
		if (rootView == null) {
			// 去加载
			rootView = inflater.inflate(R.layout.xuexiao_yuanxiaoshenqing,
					container, false);
			ViewUtils.inject(this, rootView);
		}
		// Runs on every view creation, not only the first, so coming back to this fragment sends
		// the query again.
		initFun();
		return rootView;
	}

	/**
	 * 销毁页面
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached view from its old parent lets the next onCreateView return it. A
		// view that still has a parent can't be added to a new container.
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
		title.setText("申请院校结果");

		GetJieguo();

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
		// Any exception from cancel or dismiss is swallowed, so the repeat call from onFinish
		// after onSuccess or onFailure raises no error.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e1) {
		}
	}

	/**
	 * 查询(按学生 ID)
	 */
	private void GetJieguo() {
		// With no valid student ID nothing is requested, and the layout keeps whatever it last
		// showed.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
			// Indeterminate is off and cancelable is on, so the user can close the dialog with
			// back while the request keeps running.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false,
					true);
			UserDaoImpl.getInstance().Xuexiao_shenqingjieguo(
					CommonParams.getCurrent().getSId(), new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							super.onSuccess(statusCode, headers, responseString);
							// dialog is never reset to null, so onFinish can call cancelDg again
							// after this one.
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", responseString);
							// Only success parses and renders. Timeout and failure just show a
							// toast and leave the previous tables in place.
							afterGetJieguo(responseString);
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
		// Returns null when the XML can't be parsed, and afterGetJieguo treats that the same as an
		// empty reply.
		Map<String, Object> dom2Map = null;
		try {
			dom2Map = XmlUtils.Dom2MapOne(xml);
			Log.i("TAG", "dom2Map" + dom2Map);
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
	private void afterGetJieguo(String response) {
		xmlMap = xmlOne(response);
		// A null or empty map hides the whole list instead of showing empty tables.
		if (xmlMap == null || xmlMap.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			layout.removeAllViews();
			// One item is built per top-level entry, after items from an earlier load are
			// cleared. Each entry must be a map holding every key read
			// below, or toString throws.
			for (String key : xmlMap.keySet()) {
				View item = View.inflate(context,
						R.layout.xuexiao_shenqingjieguo_item, null);
				TableFixHeaders table1 = (TableFixHeaders) item
						.findViewById(R.id.table1);
				TableFixHeaders table2 = (TableFixHeaders) item
						.findViewById(R.id.table2);
				TableFixHeaders table3 = (TableFixHeaders) item
						.findViewById(R.id.table3);
				TableFixHeaders table4 = (TableFixHeaders) item
						.findViewById(R.id.table4);
				Map<String, Object> map = (Map<String, Object>) xmlMap.get(key);
				List<String> title_one = new ArrayList<String>();
				List<List<String>> datas_one = new ArrayList<List<String>>();
				List<String> string_one = new ArrayList<String>();
				title_one.add("国家");
				title_one.add("申请学校名称");
				title_one.add("申请材料内容");
				title_one.add("申请材料扫描件");

				// Table one is a single data row of four values, in the same order as title_one.
				string_one.add(map.get("Country").toString());
				string_one.add(map.get("SchoolName").toString());
				string_one.add(map.get("SendRecord").toString());
				string_one.add(map.get("ApplyScan").toString());
				datas_one.add(string_one);
				// Uses the same tag string as the first table in Xuexiao_yuanxiaoshenqing, and is
				// the only one of the first two tables given mhandler.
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
				new StyleTable(context, table2, 2, 3, title_two, datas_two,
						1,
						"Xuexiao_shenqingjieguo", null);

				Map<String, Object> mapCoe=null;
				// An empty-string value stands for a missing nested list. Any other non-null value
				// is cast to a map, so a value of another type throws ClassCastException.
				if(map.get("ListCoe") != null&&!map.get("ListCoe").equals("")){
					mapCoe = (Map<String, Object>) map.get("ListCoe");
				}
				Map<String, Object> mapResult=null;
				if(map.get("ListResult") != null&&!map.get("ListResult").equals("")){
					mapResult = (Map<String, Object>) map.get("ListResult");
				}

				Log.i("TAG", "mapResult == " + mapResult);
				Log.i("TAG", "mapCoe == " + mapCoe);

				// Starts at 1 and grows by one per result row, so it ends as data rows plus one:
				// two results give 3.
				int				num_three = 1;
				List<String> title_three = new ArrayList<String>();
				List<List<String>> datas_three = new ArrayList<List<String>>();
				title_three.add("申请结果");
				title_three.add("回复方式");
				title_three.add("院校回复时间");
				title_three.add("扫描件");
				// Each value in mapResult must itself be a map holding Xxhf, Hffs, OfferDate and
				// OfferScan, or toString throws on the missing key.
				if(ValidateUtil.isValid(mapResult)){
					for (String keyOne : mapResult.keySet()) {
						List<String> string = new ArrayList<String>();
						string.add(((Map<String, String>) mapResult.get(keyOne)).get("Xxhf").toString());
						string.add(((Map<String, String>) mapResult.get(keyOne)).get("Hffs").toString());
						string.add(((Map<String, String>) mapResult.get(keyOne)).get("OfferDate").toString());
						string.add(((Map<String, String>) mapResult.get(keyOne)).get("OfferScan").toString());
						num_three++;
						datas_three.add(string);
					}
				}
				// Built even when there are no results; then datas_three is empty and num_three
				// stays 1.
				new StyleTable(context, table3, 4, num_three, title_three, datas_three,
						0, "Xuexiao_shenqingjieguo", mhandler);

				// Counts the same way as num_three: one COE entry gives 2.
				int				num_four = 1;
				List<List<String>> datas_four = new ArrayList<List<String>>();
				List<String> title_four = new ArrayList<String>();
				title_four.add("COE扫描件");

				// Unlike table three, table four is set up only when COE data exists; otherwise
				// table4 stays as inflated.
				if(ValidateUtil.isValid(mapCoe)){
					for (String keyResult : mapCoe.keySet()) {
						List<String> string = new ArrayList<String>();
						string.add(((Map<String, String>) mapCoe.get(keyResult)).get("COEScan").toString());
						num_four++;
						datas_four.add(string);
					}
					new StyleTable(context, table4, 1, num_four, title_four, datas_four,
							0, "coe", mhandler);
				}

				// Items are appended in xmlMap's key iteration order, which depends on the map
				// type XmlUtils returns.
				layout.addView(item);
			}
		}
	}

}
