/*
 * Lists the user's advisers in a fixed-header table and opens an adviser's page when a row is
 * tapped. onCreateView inflates the layout once and calls initFun, which requests the adviser list
 * for the current session ID. afterGetWodeguwen turns the XML reply into the list field, one
 * seven-entry row per adviser, and hands it to StyleTable together with mhandler. A tap message on
 * mhandler takes the row's seventh entry and passes it to GetGuwenID, whose JSON reply sets
 * guwen_id before an activity opens a page address built from it. The one dialog field serves both
 * requests.
 */
package com.lorsarel.frg.guanjia_fuwu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务 - 我的顾问
 *
 */
public class Fuwu_wodeguwen extends Fragment {

	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.table2)
	private TableFixHeaders wodeguwen;
	@ViewInject(R.id.tv_none)
	private TextView tv_none;

	private ProgressDialog dialog;
	/**
	 * Set by afterGetGuwenID and read straight afterwards in GetGuwenID's success callback to
	 * build the page address. It is null after a non-zero error code.
	 */
	private String guwen_id;// 顾问在线ID
	/**
	 * Rebuilt by afterGetWodeguwen on each response and read by mhandler to find the tapped row.
	 * Each row holds six visible cells plus the adviser name ID at index 6.
	 */
	private List<List<String>> list;// StyleTable实例需要的参数

	private Context context;
	private View rootView;

	@Override
	public void onAttach(Activity activity) {// 重写该方法保证Fragment与Activity可以通信
		super.onAttach(activity);
		context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate and inject only once; later calls reuse the cached tree after onDestroyView has
		// detached it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_wodeguwen, container,
					false);

			ViewUtils.inject(this, rootView);
		}

		initFun();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching lets the cached view be added to a container again on the next onCreateView.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		
		GetWodeguwen();// 获取我的顾问

		// Finishing closes the whole host activity.
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((FragmentActivity) context).finish();
			}
		});

	}
	
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {

		}
	}
	
	private void GetWodeguwen() {
		// When the session ID is not valid, no request is made, so the table and tv_none keep
		// their layout state.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
			dialog = ProgressDialog.show(context, null, "正在连接中...", false, true);
			UserDaoImpl.getInstance().fuwu_wodeguwen(
					CommonParams.getCurrent().getSId(), new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}

							Log.i("TAG", response);
							afterGetWodeguwen(response);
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
							// May run after another callback has already closed the dialog;
							// cancelDg discards the resulting exception.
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
	
	/**
	 * Sends the adviser name ID from a tapped row. Only a reply whose ErrCode is 0 opens
	 * Fuwu_wodeguwenActivity, with the title 我的顾问 and a page address ending in that reply's
	 * guwen_id.
	 */
	private void GetGuwenID(String guwenId) {

		dialog = ProgressDialog.show(context, null, "正在提交中...", false, true);
		UserDaoImpl.getInstance().fuwu_wodeguwen_guwen(guwenId,
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						if (dialog != null) {
							cancelDg();
						}
						Log.i("TAG", response);

						// afterGetGuwenID has to run first, because it stores the guwen_id that
						// the address below appends.
						if (afterGetGuwenID(response)) {
							Intent intent = new Intent(context, Fuwu_wodeguwenActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", "http://m.studyagency.example/guwen_content.php?id=" + guwen_id);
							bundle.putString("title", "我的顾问");
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("网络连接超时");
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
	
	/**
	 * Parses the JSON reply, shows ErrMsg as a toast on both branches, and returns true only when
	 * ErrCode is the string 0. A JSONException thrown before ErrCode is checked shows 数据解析失败 and
	 * returns false.
	 */
	private boolean afterGetGuwenID(String response) {
		Boolean isSuccess = false;
		String ErrCode;
		String ErrMsg = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");
			
			if (ErrCode.equals("0")) {
				isSuccess = true;
				ToastBreak.showToast(ErrMsg);

				guwen_id = (String) jsonObject.get("guwen_id");
			} else {
				isSuccess = false;
				ToastBreak.showToast(ErrMsg);
				
				guwen_id = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastBreak.showToast("数据解析失败");
		}
		
		return isSuccess;
	}
	
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> dom2Map = null;

		try {
			dom2Map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	/**
	 * Passed to StyleTable. For what 1, arg1 and arg2 are logged as row and column, and arg1 is
	 * used directly as an index into list, so it must match list positions.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Log.i("TAG", "row == " + msg.arg1 + "column == " + msg.arg2);// 点击的行和列
				
				Log.i("TAG", "name == " + list.get(msg.arg1).get(6));
				
				GetGuwenID(list.get(msg.arg1).get(6));// 获取顾问在线ID
				
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Rebuilds list from the XML map, in which each value is itself a map of one adviser's fields.
	 * Every key read below must be present, because toString is called on each value.
	 */
	private void afterGetWodeguwen(String response) {
		Map<String, Object> xmlMap = xmlOne(response);

		String key;// 对象的key
		List<String> header;// 表头数据

		list = new ArrayList<List<String>>();// 每个list对应table的一行数据
		header = new ArrayList<>();
		
		Log.i("TAG", "xmlMap   =   " + xmlMap);

		header.add("顾问姓名");
		header.add("岗位名称");
		header.add("顾问电话");
		header.add("上级名称");
		header.add("上级电话");
		header.add("客服电话");
		
		if(xmlMap == null || xmlMap.size() == 0) {
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示");
		}else {
			
			tv_none.setVisibility(View.GONE);
			
			Iterator<String> iterator = xmlMap.keySet().iterator();
			while (iterator.hasNext()) {// 循环实现数据的导出

				key = iterator.next().toString();

				List<String> list1 = new ArrayList<String>();

				list1.add(((Map<String, Object>) xmlMap.get(key)).get("AdviserName").toString());
				// AdviserId 1 to 4 selects the role label, and any other value shows 未知; for
				// example, AdviserId 3 gives 签证申请顾问.
				if (((Map<String, Object>) xmlMap.get(key)).get("AdviserId").toString().equals("1")) {
					list1.add("咨询顾问");
				} else if (((Map<String, Object>) xmlMap.get(key)).get("AdviserId").toString().equals("2")) {
					list1.add("文案顾问");
				} else if (((Map<String, Object>) xmlMap.get(key)).get("AdviserId").toString().equals("3")) {
					list1.add("签证申请顾问");
				} else if (((Map<String, Object>) xmlMap.get(key)).get("AdviserId").toString().equals("4")) {
					list1.add("学校申请文书");
				} else {
					list1.add("未知");
				}
				// Mobile and landline share one cell, with a line break between them.
				list1.add("手机：" + ((Map<String, Object>) xmlMap.get(key)).get("AdviserMobile").toString() + "\n" +
						"固话：" + ((Map<String, Object>) xmlMap.get(key)).get("AdviserTel").toString());
				list1.add(((Map<String, Object>) xmlMap.get(key)).get("DirectorName").toString());
				list1.add("手机：" + ((Map<String, Object>) xmlMap.get(key)).get("DirectorMobile").toString() + "\n" +
						"固话：" + ((Map<String, Object>) xmlMap.get(key)).get("DirectorTel").toString());
				// The customer-service column holds the same fixed number on every row.
				list1.add("13800000000");
				// Seventh entry, outside the six-column count passed to StyleTable, so each row
				// carries the ID that a tap needs.
				list1.add(((Map<String, Object>) xmlMap.get(key)).get("AdviserNameId").toString());

				list.add(list1);
			}

			// The 6 matches the six header labels, and the row count is xmlMap.size() + 1, the
			// extra row being the header; three advisers give a table 6 wide and 4 tall. The table
			// is built only when the map is non-empty.
			new StyleTable(context,
					wodeguwen, 6, xmlMap.size() + 1, header, list, 0, "fuwu_wodeguwen",
					mhandler);// 表格
			
		}
	}

}
