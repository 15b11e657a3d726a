/*
 * Fragment that fetches the current user's consultation revisit records and shows them in a
 * fixed-header table. onCreateView inflates the layout once, injects the views and calls initFun,
 * which starts the request and wires the back button. The success callback passes the XML reply
 * through xmlOne into afterGetZixunjilu. That method builds six-column rows and a parallel list of
 * plan links, then hands the table view, the rows and mhandler to StyleTable. mhandler turns a
 * message carrying a row index into an activity launch, using that parallel list.
 */
package com.lorsarel.frg.guanjia_zixun;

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
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * @声明作用：执行列表展示
 */
public class Zixun_Zixunjilu  extends Fragment{
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.table2)
	private TableFixHeaders zixunjilu; 
	 @ViewInject(R.id.tv_none) 
	 private TextView tv_none;  
	private Context context;
	private ProgressDialog dialog;  
	private View rootView;
	/**
	 * One entry per table data row, appended in the same loop as the row, so index i here matches
	 * data row i. Each entry holds the plan link or the placeholder "无", and the list is cleared
	 * on each reply.
	 */
	private List<String> list_fangan = new ArrayList<String>();  ; 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;

	}  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected only on the first call and reused afterwards, yet
		// initFun still runs every time, so the records are requested again whenever the view is
		// recreated.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.zixun_zixunjilu, container, false);
			ViewUtils.inject(this,rootView);
		}
		initFun();
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view from its old parent so the next onCreateView can return it
		// without it already having a parent.
		if(ValidateUtil.isValid(rootView)){
			ViewGroup view=(ViewGroup)rootView.getParent();
			view.removeView(rootView);  
		} 
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	private void initFun(){ 
		//获取接口
		GetZixunjilu();
		//点击监听
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((FragmentActivity) context).finish();
			}
		});
		
	}
	/**
	 * Any exception from cancel or dismiss is swallowed, so the several callbacks that close the
	 * same dialog can each call this.
	 */
	private void cancelDg(){
  		try {
  			dialog.cancel();
  			dialog.dismiss();
  		} catch (Exception e) {
  		}
  	}
	private void GetZixunjilu(){
		// Without a valid current RId no request is made and no dialog is shown, leaving the table
		// empty.
		if(ValidateUtil.isValid(CommonParams.getCurrent().getRId())){
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().zixun_Liuxuexuqiu_liuxueFangan(CommonParams.getCurrent().getRId(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,String response) {
					super.onSuccess(statusCode, headers, response); 
					if(dialog != null){
						cancelDg();
					}
					Log.i("TAG",response); 
					afterGetZixunjilu(response); 
				}

				@Override
				public void onTimeOut() {
					super.onTimeOut();
					if(dialog != null){
						cancelDg();
					}
					ToastBreak.showToast("连接超时");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if(dialog != null){
						cancelDg();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == "+ responseString + "throwable == " + throwable);
					if(dialog != null){
						cancelDg();
					}
					ToastBreak.showToast("连接失败");
				} 
			});
		} 
	}
	/**
	 * Returns null when the XML cannot be parsed, which afterGetZixunjilu treats the same as an
	 * empty result.
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> map = null;
		try {
			map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return map;

	} 
	private void afterGetZixunjilu(String response){
		Map<String, Object> xmlMap = xmlOne(response);
		list_fangan.clear();
		List<String> list_biaotou = new ArrayList<String>();
		List<List<String>> list_data = new ArrayList<List<String>>();
		list_biaotou.add("序号");
		list_biaotou.add("回访时间");
		list_biaotou.add("回访方式");
		list_biaotou.add("留学方案推荐");
		list_biaotou.add("回访人");
		list_biaotou.add("留学方案");
		// Rows are added in the map's key iteration order.
		if(xmlMap != null && xmlMap.size() != 0){
			tv_none.setVisibility(View.GONE);
			for(String str : xmlMap.keySet()){
				List<String> list = new ArrayList<String>(); 
				list.add(((Map) xmlMap.get(str)).get("id").toString());
				// A timestamp of the form date, then T, then time is split over two lines in the
				// cell.
				list.add(((Map) xmlMap.get(str)).get("revisitedtime").toString().replace("T", "\n"));
				// Visit type codes "0", "1" and "2" map to phone, face-to-face and online; "3" and
				// any other value show as unknown.
				if(((Map) xmlMap.get(str)).get("revisittype").toString().equals("0")){
					list.add("电话");
				}else if(((Map) xmlMap.get(str)).get("revisittype").toString().equals("1")){
					list.add("面谈");
				}else if(((Map) xmlMap.get(str)).get("revisittype").toString().equals("2")){
					list.add("网络");
				}else if(((Map) xmlMap.get(str)).get("revisittype").toString().equals("3")){
					list.add("未知");
				}else{
					list.add("未知");
				}
				list.add(((Map) xmlMap.get(str)).get("Demand").toString());
				list.add(((Map) xmlMap.get(str)).get("consultor").toString());
				// The last column shows a prompt when a plan link exists and "无" otherwise. The
				// same value is stored in list_fangan so the click handler can tell the two cases
				// apart.
				if(ValidateUtil.isValid(((Map) xmlMap.get(str)).get("AbroadPlanning").toString())){
					list.add("点击查看留学方案");
					list_fangan.add(((Map) xmlMap.get(str)).get("AbroadPlanning").toString());
				}else{
					list.add("无");
					list_fangan.add("无");
				}
				
				list_data.add(list);
			}
			// Six columns match the six header labels, and the row count adds one for the header,
			// so three records give four rows.
			new StyleTable(context, zixunjilu, 6, xmlMap.size() + 1, list_biaotou, list_data, 0,"zixun_zixunjilu",mhandler);
		}else{
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示"); 
		}
	}
	/**
	 * Handler passed to StyleTable. A message with what 1 carries cell text in obj and a row index
	 * in arg1, and that index selects the plan link from list_fangan.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String str = (String)msg.obj;
				// Text that reads "无" or fails validation shows a toast instead of opening a page.
				if(!ValidateUtil.isValid(str) || str.equals("无")){
					ToastBreak.showToast("暂无方案查看");
				}else{
					Intent intent = new Intent( context, Fuwu_wodeguwenActivity.class);
					Bundle urlbundle = new Bundle();
					urlbundle.putString("url", list_fangan.get(msg.arg1));   
					urlbundle.putString("title","留学方案查看");   
					intent.putExtras(urlbundle);
					context.startActivity(intent);
				}
				break;
			default:
				break;
			}
			
		}
		
	};
	
}
