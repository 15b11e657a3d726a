/*
 * Shows the current student's visa application records. When its view is created, it sets the
 * title, wires the back button and, if CommonParams holds a valid SId, requests the records
 * through UserDaoImpl while a progress dialog is shown. The success callback parses the XML reply
 * with XmlUtils.Dom2MapOne into a map of entries. afterGetYuanxiao then inflates one item view per
 * entry into the layout container, each with a table built by StyleTable. Timeouts and failures
 * only close the dialog and show a toast. The root view is kept across view recreation, so
 * onDestroyView detaches it from its old parent.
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
import android.widget.LinearLayout;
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

public class Qianzheng_qianzhengshenqing extends Fragment {
	@ViewInject(R.id.btn_back)private Button btn_back;
	@ViewInject(R.id.title)private TextView title;	
	private Context context;
	/**
	 * Parsed reply of the latest load, replaced on every response; each value is expected to be a
	 * map of one record's fields.
	 */
	private Map<String, Object> xmlMap;
	@ViewInject(R.id.layout)private LinearLayout layout;	
	private View rootView;
	/**
	 * Set only when a request starts, so it stays null if the SId check fails and the callbacks'
	 * null checks skip cancelDg.
	 */
	private ProgressDialog dialog;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity is kept as the context for dialogs, inflation and the back button,
		// which casts it to FragmentActivity.
		context = activity;
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated and injected only once; later calls reuse the same view and
		// injected fields.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.xuexiao_yuanxiaoshenqing, container, false);
			ViewUtils.inject(this, rootView);
		}		
		// Runs on every view creation, even with a reused root view, so the data is fetched again
		// and the listener is set again each time.
		initFun();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached view from its old container lets onCreateView return it again
		// without it still having a parent.
		if (ValidateUtil.isValid(rootView))   
	    {   
	        ViewGroup parent = (ViewGroup)rootView.getParent();   
	        parent.removeView(rootView);   
	    }   		
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	private void initFun(){
		title.setText("签证申请信息");
		GetYuanxiao();
		//返回
		btn_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				((FragmentActivity) context).finish();				
			}
		});
	}

	/**
	 * Can be reached from more than one callback of the same request, for example onSuccess and
	 * then onFinish, so it may run repeatedly; any exception from cancel or dismiss is swallowed.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception ex) {

		}
	}
		
	//签证申请信息
	private void GetYuanxiao(){
		// With no valid SId nothing is requested, no dialog appears, and the container keeps
		// whatever it already shows.
		if(ValidateUtil.isValid(CommonParams.getCurrent().getSId())){
			// The last argument makes the dialog cancelable, so the user can dismiss it while the
			// request keeps running.
			dialog = ProgressDialog.show(context, null,
					"正在加载中...", false, true);
			UserDaoImpl.getInstance().Qianzheng_shenqingqianzheng(CommonParams.getCurrent().getSId(), new OnBaseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String responseString) {
					super.onSuccess(statusCode, headers, responseString);
					if (dialog != null) {
						cancelDg();
					}
					Log.i("TAG", responseString);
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
					// Closes the dialog however the request ends, covering paths that do not go
					// through the other callbacks.
					super.onFinish();
					if (dialog != null) {
						cancelDg();
					}
				}		
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable error) {
					super.onFailure(statusCode, headers, responseString, error);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + error);
					if (dialog != null) {
						cancelDg();
					}
					ToastBreak.showToast("连接失败");
				}
			});
		}
	}
	
	//解析
	private Map<String, Object> xmlOne(String data){
	    // Stays null if parsing throws a DocumentException, and afterGetYuanxiao treats that the
	    // same as an empty map.
	    Map<String, Object> mapElements = null;
	    try {
//	        解析
	        mapElements = XmlUtils.Dom2MapOne(data);
	    } catch (DocumentException e) {
	        e.printStackTrace();
	    }
	    return mapElements;
	}
	
	private void afterGetYuanxiao(String responseString){
		xmlMap = xmlOne(responseString);
		// An unparsable or empty reply hides the whole container rather than showing an empty
		// list.
		if(xmlMap == null || xmlMap.size() == 0){
			layout.setVisibility(View.GONE);
		}
		else{
			layout.setVisibility(View.VISIBLE);			
			// Clears the items of any earlier load so that a reload does not add duplicate
			// entries.
			layout.removeAllViews();
			int i = 0;
			for (String key : xmlMap.keySet()) {
				View view = View.inflate(context, R.layout.xuexiao_yuanxiaoshenqing_item, null);
				TextView title1 = (TextView) view.findViewById(R.id.title1);
				TextView title2 = (TextView) view.findViewById(R.id.title2);
				TableFixHeaders table1 = (TableFixHeaders) view.findViewById(R.id.table1);
				TableFixHeaders table2 = (TableFixHeaders) view.findViewById(R.id.table2);
		        // The counter follows the map's iteration order, so the first key visited is
		        // labelled 1, the second 2, and so on.
		        i++;
		        title1.setText("第" + i +"次签证申请");
		        title2.setVisibility(View.GONE);
		        table2.setVisibility(View.GONE);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) xmlMap
						.get(key);
				// The 11 header labels and the 11 values added below correspond by position, so
				// any new field needs both lists changed at the same index.
				List<String> header_one = new ArrayList<String>();
		    	List<List<String>> list_one = new ArrayList<List<String>>();
		    	List<String> list1_one = new ArrayList<String>();			
				header_one.add("签证申请语言学校：");
				header_one.add("签证申请专业学校：");
				header_one.add("签证申请递交日期：");
				header_one.add("语言院校开学时间：");
				header_one.add("专业院校开学时间：");
				header_one.add("签证申请顾问：");
				header_one.add("语言院校学习时长：");
				header_one.add("专业院校学习时长：");
				header_one.add("签证申请预备学校：");
				header_one.add("预备院校开学时间：");
				header_one.add("预备院校学习时长：");					
				// Each field is read by name from the record map and converted to text; a record
				// without one of these names makes get return null.
				list1_one.add(map.get("LanSchoolName").toString());
				list1_one.add(map.get("ProSchoolName").toString());
				list1_one.add(map.get("VA_DeliveryDate").toString());
				list1_one.add(map.get("LanVAID_StateDate").toString());
				list1_one.add(map.get("ProVAID_StateDate").toString());
				list1_one.add(map.get("VA_Visaer").toString());
				list1_one.add(map.get("LanVAID_StudyWeeks").toString());
				list1_one.add(map.get("ProVAID_StudyWeeks").toString());
				list1_one.add(map.get("preSchoolName").toString());
				list1_one.add(map.get("preVAID_StateDate").toString());
				list1_one.add(map.get("preVAID_StudyWeeks").toString());					
				list_one.add(list1_one);	
				// Each item gets its own table holding one data row, list_one, with header_one as
				// its labels.
				new StyleTable(context, table1, 2, 11, header_one, list_one,
						1, "Qianzheng_qianzhengshenqing",null);
				layout.addView(view);
			}
		}
	}
}
