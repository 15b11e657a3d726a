/*
 * Lists the materials the current student must prepare for school applications. On view creation
 * it sets the title, wires the back button and, with a valid SId from CommonParams, fetches the
 * list through UserDaoImpl behind a progress dialog. The XML reply is parsed into a map whose
 * values are per-item maps. afterGetCailiao turns each of these into one six-column row of a
 * StyleTable. An empty or unparsable reply shows the tv_none text. The root view is inflated once
 * and reused, with onDestroyView detaching it so it can be returned again.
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

public class Xuexiao_cailiaozhunbei extends Fragment {
	@ViewInject(R.id.btn_back)private Button btn_back;
	@ViewInject(R.id.title)private TextView title;
	@ViewInject(R.id.table2)private TableFixHeaders cailiao_table;	
	@ViewInject(R.id.tv_none)private TextView tv_none;
	private Context context;
	private View rootView;
	/**
	 * Table rows, replaced on each response so that earlier loads do not accumulate.
	 */
	private List<List<String>> list;
	private ProgressDialog dialog;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and injection happen only for the first view creation; the cached view is
		// reused afterwards.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fuwu_wodeguwen, container, false);
			ViewUtils.inject(this, rootView);
		}		
		// Runs on each view creation, refetching data even for a reused view.
		initFun();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the cached view from its old container allows it to be attached again later.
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
		title.setText("申请院校需准备材料清单");
		GetCailiao();
		//返回
		btn_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				((FragmentActivity) context).finish();				
			}
		});
	}

	/**
	 * May run more than once per request, once from onSuccess and once from onFinish, and it
	 * swallows any exception thrown while closing.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception ex) {

		}
	}
	
	//院校准备材料
	private void GetCailiao(){
		// Skips the request entirely when no valid SId is set, leaving dialog untouched.
		if(ValidateUtil.isValid(CommonParams.getCurrent().getSId())){
			dialog = ProgressDialog.show(context, null,
					"正在加载中...", false, true);
			UserDaoImpl.getInstance().Xuexiao_cailiaozhunbei(CommonParams.getCurrent().getSId(), new OnBaseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String responseString) {
					super.onSuccess(statusCode, headers, responseString);
					if (dialog != null) {
						cancelDg();
					}
					Log.i("TAG", responseString);
					afterGetCailiao(responseString);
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
					// Closes the dialog whichever way the request ends.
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
	    // Null is returned on a DocumentException and is handled the same as an empty map.
	    Map<String, Object> mapElements = null;
	    try {
//	        解析
	        mapElements = XmlUtils.Dom2MapOne(data);
	        Log.i("TAG", "dom2Map"+ mapElements);
	    } catch (DocumentException e) {
	        e.printStackTrace();
	    }
	    return mapElements;
	}
	
	private void afterGetCailiao(String responseString){
		Map<String, Object> xmlMap = xmlOne(responseString);	
		List<String> header = new ArrayList<String>();
	    list = new ArrayList<List<String>>();	
	    Log.i("TAG", "xmlMap   =   " + xmlMap);    	
	    // The six labels line up by position with the six values read below; OptionInfo is under
	    // the first label and InputDateTime under the last.
	    header.add("清单名称");	    	
	    header.add("份数");
	    header.add("备注");
	    header.add("模版名称");
	    header.add("负责顾问");
	    header.add("确认清单时间");
	    // Shows the no-record text instead of a table when nothing could be parsed.
	    if(xmlMap == null || xmlMap.size() == 0){
	    	tv_none.setVisibility(View.VISIBLE);
	    	tv_none.setText("暂无记录展示");
	    }
	    else{
	    	tv_none.setVisibility(View.GONE);	    	
	    	// One row per map entry, in the map's iteration order; each entry's value is cast to a
	    	// map of field names.
	    	for (String key : xmlMap.keySet()) {
	    		List<String> list1 = new ArrayList<String>();
	    		// A missing field name makes get return null before toString is called.
	    		list1.add(((Map<String, Object>) xmlMap.get(key)).get("OptionInfo").toString());
	    		list1.add(((Map<String, Object>) xmlMap.get(key)).get("Deal").toString());	    		
	    		list1.add(((Map<String, Object>) xmlMap.get(key)).get("RemarkMsg").toString());
	    		list1.add(((Map<String, Object>) xmlMap.get(key)).get("TempletName").toString());
	    		list1.add(((Map<String, Object>) xmlMap.get(key)).get("ConsultorName").toString());
	    		list1.add(((Map<String, Object>) xmlMap.get(key)).get("InputDateTime").toString());
	    		list.add(list1);
	    	}
	    	// The count passed is one more than the number of entries, so three entries give 4,
	    	// alongside the six headers and the rows built above.
	    	new StyleTable(context, cailiao_table, 6, xmlMap.size()+1, header, list, 0, "xuexiao_cailiaozhunbei",null);
	    }
	    
	    
	}
}
