/*
 * Loads one pickup and accommodation communication record for the current session id and shows it
 * as a one-row table. onAttach saves the activity as context, and onCreateView inflates and
 * injects the layout only once. initFun then sets the title, starts the request through
 * UserDaoImpl and binds the back button. The request callbacks share the progress dialog field and
 * close it. On success the XML body goes through xmlOne into a map, and afterGetCailiao either
 * fills the table or shows the tv_none placeholder.
 */
package com.lorsarel.frg.guanjia_fuwu_shenqingjindu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class JiejiZhusu extends Fragment {

	/**
	 * Kept across view recreations, so the layout is inflated and injected only once;
	 * onDestroyView detaches it so it can be returned again.
	 */
	private View rootView;
	private Context context;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.table2)
	private TableFixHeaders cailiao_table;
	/**
	 * Table rows, replaced with a new list on every response.
	 */
	private List<List<String>> list;
	@ViewInject(R.id.tv_none)
	private TextView tv_none;
	/**
	 * Set when a request starts and read by every callback of that request.
	 */
	private ProgressDialog dialog; 
	@ViewInject(R.id.tv_tou)
	private TextView tv_tou;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_wodeguwen, container, false);
			ViewUtils.inject(this, rootView);
		}
		// Runs on every onCreateView, so each recreation of the view sends the request again and
		// rebinds the back button.
		initFun();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The same rootView is returned on the next onCreateView, and Android refuses to add a
		// view that still has a parent, so it is removed from the old container here.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		title.setText("接机住宿沟通历史");
		GetCailiao();
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FragmentActivity) context).finish();
			}
		});
	}
	// 取消加载框
	private void cancelDg() {
		// The callbacks can reach this more than once for one request, for example onSuccess and
		// then onFinish, so any exception from cancel or dismiss is ignored.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	// 加载需准备清单信息
	private void GetCailiao() {
		// Without a session id that passes ValidateUtil.isValid, no dialog is shown and no request
		// is sent, so the title and back button still work but no data loads.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
			// Not indeterminate and cancelable, so the user can close the dialog with back while
			// the request keeps running.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().JiejiZhusu(CommonParams.getCurrent().getSId(), new OnBaseHandler() {
						@Override
						public void onSuccess(int status,Header[] headers,String response) {
							super.onSuccess(status, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG",response);
							afterGetCailiao(response);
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
						public void onFailure(int paramInt,
								Header[] paramArrayOfHeader,
								String paramString, Throwable paramThrowable) {
							super.onFailure(paramInt, paramArrayOfHeader,
									paramString, paramThrowable);
							Log.i("TAG",
									"statusCode == " + paramInt
											+ "responseString == "
											+ paramString + "throwable == "
											+ paramThrowable);

							if (dialog != null) {
								cancelDg();
							}
							// A 404 status is reported as "no data" rather than as a connection
							// failure.
							if(paramInt == 404){
								ToastBreak.showToast("暂无数据");
									
							}else{
								ToastBreak.showToast("连接失败");
							}
						}
					});
		}
	}
	
	/**
	 * Returns null when the XML cannot be parsed, and afterGetCailiao treats null as "no record".
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> map = null;
		try {
			map = XmlUtils.Dom2MapOne(xml);
			Log.i("TAG", "dom2Map" + map);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return map;
	}

	private void afterGetCailiao(String response) {
		Map<String, Object> xmlMap = xmlOne(response);
		List<String> header = new ArrayList<String>();
		list = new ArrayList<List<String>>();
		Log.i("TAG", "xmlMap   =   "+xmlMap);
		header.add("需准备清单");
		header.add("负责顾问");
		header.add("确认清单时间");
		// All three keys must be present. A response that has SendName and name but no
		// AffirmDateTime still shows the placeholder and leaves the table untouched.
		if(xmlMap == null||!xmlMap.containsKey("SendName")||!xmlMap.containsKey("name")||!xmlMap.containsKey("AffirmDateTime")){
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示");
		}else{
			tv_none.setVisibility(View.GONE);
			List<String> list1 = new ArrayList<String>();
			list1.add(xmlMap.get("SendName").toString());
			list1.add(xmlMap.get("name").toString());
			list1.add(xmlMap.get("AffirmDateTime").toString());
			list.add(list1);
			// Three columns match the three header labels, and two rows are the header plus the
			// single record.
			new StyleTable(context, cailiao_table,3, 2, header, list,0,"xuexiao_cailiaozhunbei",null);
		}
	}
	
}
