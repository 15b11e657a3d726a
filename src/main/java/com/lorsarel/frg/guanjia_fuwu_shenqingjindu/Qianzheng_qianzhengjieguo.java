/*
 * Loads the visa application history for the current session id and builds one block per
 * application, each with its own two-column detail table. The setup is the same as the other
 * progress screens: one inflation and injection, and initFun on each onCreateView to set the
 * title, send the request and bind back. After parsing, afterGetYuanxiao clears the layout
 * container and inflates an item view for each application. It fills the first table of each item
 * from eleven fields. The shared mhandler field is passed to every StyleTable, and on a message
 * with what 1 it downloads a PDF named by the message.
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

public class Qianzheng_qianzhengjieguo extends Fragment {

	private View rootView;
	private Context context;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	/**
	 * Container that gets one inflated block per visa application and is emptied before each
	 * rebuild.
	 */
	@ViewInject(R.id.layout)
	private LinearLayout layout;
	private ProgressDialog dialog;
	/**
	 * Holds the most recently parsed response, replaced on every successful load.
	 */
	private Map<String, Object> xmlMap;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Uses a different layout from the materials screens, one with the layout container
			// instead of a single table.
			rootView = inflater.inflate(R.layout.xuexiao_yuanxiaoshenqing, container, false);
			ViewUtils.inject(this, rootView);
		}
		initFun();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		title.setText("签证申请及结果");
		GetYuanxiao();
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FragmentActivity) context).finish();
			}
		});
	}
	// 取消加载框
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	private void GetYuanxiao() {
		// No request is sent without a valid session id, so the container stays as inflated.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().Qianzheng_qianzhengjieguo(CommonParams.getCurrent().getSId(),
					new OnBaseHandler() {
						@Override
						public void onSuccess(int paramInt,Header[] paramArrayOfHeader,String body) {
							super.onSuccess(paramInt, paramArrayOfHeader, body);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG",body);
							afterGetYuanxiao(body);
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
							Log.i("TAG", "statusCode == " + paramInt
									+ "responseString == " + paramString
									+ "throwable == " + paramThrowable);
							if (dialog != null) {
								cancelDg();
							}
							// All failures give the same toast, whatever the status code.
							ToastBreak.showToast("连接失败");
						}
					});
		}
	}
		
	/**
	 * Returns null on a parse error, which hides the container.
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> map = null;
		try {
			map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return map;
	}

	private void afterGetYuanxiao(String response) {
		xmlMap = xmlOne(response);
		// Clearing first keeps repeated loads, such as after the view is recreated, from stacking
		// duplicate blocks.
		layout.removeAllViews();
		if(xmlMap==null || xmlMap.size()==0){
			layout.setVisibility(View.GONE);
		}else{
			layout.setVisibility(View.VISIBLE);
			// One-based counter for the titles, so the first key in iteration order is labelled
			// application 1, the second application 2, and so on.
			int k=0;

			for(String key : xmlMap.keySet()){
				// Inflated without a parent, then added to layout once filled.
				View fragment = View.inflate(context, R.layout.xuexiao_yuanxiaoshenqing_item, null);
				TextView title1 = (TextView) fragment.findViewById(R.id.title1);
				TextView title2 = (TextView) fragment.findViewById(R.id.title2);
				TableFixHeaders table1 = (TableFixHeaders) fragment.findViewById(R.id.table1);
				TableFixHeaders table2 = (TableFixHeaders) fragment.findViewById(R.id.table2);
				k++;
				title1.setText("第"+k+"次签证申请");
				// Only the first title and table of the item layout are used here.
				title2.setVisibility(View.GONE);
				table2.setVisibility(View.GONE);
				
				// Each value must itself be a map holding all eleven fields read below, because
				// each one is converted with toString.
				Map<String, Object> map = (Map<String, Object>) xmlMap.get(key);
				
				List<String> header_one = new ArrayList<String>();
				List<List<String>> list_one = new ArrayList<List<String>>();
				List<String> list1_one = new ArrayList<String>();
				header_one.add("签证申请语言学校：");
				header_one.add("签证申请专业学校：");
				header_one.add("签证申请递交日期：");
				header_one.add("签证申请结果：");
				header_one.add("语言院校开学时间：");
				header_one.add("专业院校开学时间：");
				header_one.add("签证申请顾问：");
				header_one.add("签证结果获取日期：");
				header_one.add("语言院校学习时长：");
				header_one.add("专业院校学习时长：");
				header_one.add("签证结果扫描件：");
				// The values are added in the same order as the eleven header labels, since
				// StyleTable pairs them by position.
				list1_one.add(map.get("LanSchoolName").toString());
				list1_one.add(map.get("ProSchoolName").toString());
				list1_one.add(map.get("VA_DeliveryDate").toString());
				list1_one.add(map.get("VisaResult").toString());
				list1_one.add(map.get("LanVAID_StateDate").toString());
				list1_one.add(map.get("ProVAID_StateDate").toString());
				list1_one.add(map.get("VA_Visaer").toString());
				list1_one.add(map.get("VisaDate").toString());
				list1_one.add(map.get("LanVAID_StudyWeeks").toString());
				list1_one.add(map.get("ProVAID_StudyWeeks").toString());
				list1_one.add(map.get("VisaResultScan").toString());
				list_one.add(list1_one);
				// The 2 and 11 match the label/value pair and the eleven fields. Unlike the
				// materials tables, this call passes 1 and mhandler, so StyleTable can post
				// messages back to this fragment.
				new StyleTable(context, table1, 2, 11, header_one, list_one, 1,"Qianzheng_qianzhengjieguo",mhandler);
				layout.addView(fragment);
			}
		}
	}
	
	/**
	 * Created with the fragment, so it already exists when afterGetYuanxiao hands it to
	 * StyleTable. The no-argument Handler constructor binds it to the looper of the constructing
	 * thread.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// The message object is expected to be the scan's file name as a String.
					String VisaResultScan = (String) msg.obj;
					// The download URL is the fixed server folder followed directly by that file
					// name, with no encoding applied.
					String path = "http://203.0.113.10:7000/StudentVisaScan/"+VisaResultScan;
					PDFDownLoad.downloadPDF(path, context);
					break;
				default:
					break;
			}
		}
	};

}
