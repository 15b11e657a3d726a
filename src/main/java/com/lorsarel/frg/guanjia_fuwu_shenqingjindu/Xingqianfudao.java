/*
 * Shows the pre-departure coaching attachment for the current student. On view creation it sets
 * the title, shows the tv_tou caption and, if CommonParams holds a valid SId, requests the data
 * through UserDaoImpl behind a progress dialog. The XML reply is parsed into a map, and its
 * SendName value becomes the single cell of a one-row StyleTable. The fragment passes mhandler to
 * StyleTable, and mhandler turns a message with what 1 into a PDF download. An empty or unparsable
 * reply shows the tv_none text instead.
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

public class Xingqianfudao extends Fragment {
	@ViewInject(R.id.btn_back)private Button btn_back;
	@ViewInject(R.id.title)private TextView title;
	@ViewInject(R.id.tv_tou)private TextView tv_tou;
	/**
	 * Table in the shared fuwu_wodeguwen layout that holds the attachment row.
	 */
	@ViewInject(R.id.table2)private TableFixHeaders cailiao_table;	
	@ViewInject(R.id.tv_none)private TextView tv_none;
	private Context context;	
	/**
	 * Rows handed to StyleTable, rebuilt from scratch on each response.
	 */
	private List<List<String>> list;
	private View rootView;
	private ProgressDialog dialog;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated and injected once; recreated views reuse it, and onDestroyView detaches it from
		// its parent.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fuwu_wodeguwen, container, false);
			ViewUtils.inject(this, rootView);
		}		
		// Called on every view creation, so a reused view fetches the data again.
		initFun();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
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
		title.setText("行前辅导信息");
		// This layout's header caption starts hidden or is reused, so it is made visible with this
		// screen's text.
		tv_tou.setVisibility(View.VISIBLE);
		tv_tou.setText("行前准备辅导附件查看");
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
	 * Both onSuccess and onFinish may reach this for one request, and exceptions from closing are
	 * ignored.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception ex) {

		}
	}
	
	//行前辅导
	private void GetCailiao(){
		// Without a valid SId no request or dialog is started, and dialog may stay null.
		if(ValidateUtil.isValid(CommonParams.getCurrent().getSId())){
			dialog = ProgressDialog.show(context, null,
					"正在连接中...", false, true);
			UserDaoImpl.getInstance().Xingqianfudao(CommonParams.getCurrent().getSId(), new OnBaseHandler(){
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
					// Closes the dialog however the request ends.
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
	    // Returns null when parsing throws, which afterGetCailiao handles like an empty reply.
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
	    header.add("行前准备辅导附件查看");	    	
	    // A null or empty map shows the no-record text and builds no table.
	    if(xmlMap == null || xmlMap.size() == 0){
	    	tv_none.setVisibility(View.VISIBLE);
	    	tv_none.setText("暂无记录展示");
	    }
	    else{
	    	tv_none.setVisibility(View.GONE);	  
    		// A single row with one cell, the SendName value, which matches the one header label
    		// above.
    		List<String> list1 = new ArrayList<String>();
    		list1.add(xmlMap.get("SendName").toString());
    		list.add(list1);	    	    	
	    	// mhandler lets the table report back, so messages it posts are handled by the
	    	// download code below.
	    	new StyleTable(context, cailiao_table, 1, 2, header, list, 0, "Xingqianfudao",mhandler);
	    }
	}
	
	
	/**
	 * Runs on the thread whose Looper it was created on, which is the thread that builds the
	 * fragment, so downloads start from there.
	 */
	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// For what 1, obj must be a String file name; it is appended to a fixed base path
				// before PDFDownLoad fetches it with the fragment's context.
				String VisaResultScan = (String) msg.obj;
				PDFDownLoad.downloadPDF("http://203.0.113.10:7000/CRMBeforeActionScan/"+VisaResultScan, context);
				break;			
			default:
				break;
			}
		};
	};	
}
