/*
 * Shows the application-progress screen. After login it fetches the user's consultants and service
 * hotline, fills three labels from the parsed XML, and sends nine progress buttons to detail
 * screens. onAttach keeps the host activity, and onCreateView inflates and binds the layout once
 * but calls initFun on every view creation, so the request runs again whenever the screen comes
 * back. Eight buttons swap a detail fragment into the host's fragContent container on the back
 * stack, and the ninth opens a web-page activity. GetGuwen shows the shared progress dialog, and
 * whichever network callback fires closes it through cancelDg.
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

import com.lorsarel.act.App;
import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.NewGuanjiaMain;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.JiejiZhusu;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Qianzheng_cailiaozhunbei;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Qianzheng_qianzhengjieguo;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Qianzheng_qianzhengshenqing;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xingqianfudao;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xuexiao_cailiaozhunbei;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xuexiao_shenqingjieguo;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xuexiao_yuanxiaoshenqing;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 服务 - 申请进度
 *
 */
public class Fuwu_shenqingjindu extends Fragment implements View.OnClickListener {

	@ViewInject(R.id.btn_back)
	private Button btn_back;

	// 学校申请
	@ViewInject(R.id.btn_xuexiao_cailiaozhunbei)
	private Button btn_xuexiao_cailiaozhunbei;// 学校申请 - 申请材料准备
	@ViewInject(R.id.btn_xuexiao_yuanxiaoshenqing)
	private Button btn_xuexiao_yuanxiaoshenqing;// 学校申请 - 院校申请
	@ViewInject(R.id.btn_xuexiao_shenqingjieguo)
	private Button btn_xuexiao_shenqingjieguo;// 学校申请 - 申请结果
	// 签证申请
	@ViewInject(R.id.btn_qianzheng_cailiaozhunbei)
	private Button btn_qianzheng_cailiaozhunbei;// 签证申请 - 材料准备
	@ViewInject(R.id.btn_qianzheng_qianzhengshenqing)
	private Button btn_qianzheng_qianzhengshenqing;// 签证申请 - 签证申请
	@ViewInject(R.id.btn_qianzheng_qianzhengjieguo)
	private Button btn_qianzheng_qianzhengjieguo;// 签证申请 - 签证结果

	@ViewInject(R.id.btn_xingqianzhunbei)
	private Button btn_xingqianzhunbei;// 行前准备 - 行前辅导
	@ViewInject(R.id.btn_jiejizhusu)
	private Button btn_jiejizhusu;// 行前准备 - 接机住宿
	@ViewInject(R.id.btn_jingwaifuwu)
	private Button btn_jingwaifuwu;// 行前准备 - 境外服务学术辅导
	
	// 顾问申请
	@ViewInject(R.id.tv_xuexiaoshengqing)
	private TextView tv_xuexiaoshengqing;// 学校申请 咨询顾问
	@ViewInject(R.id.tv_qianzhengshengqing)
	private TextView tv_qianzhengshengqing;// 签证申请 咨询顾问
	@ViewInject(R.id.tv_tel)
	private TextView tv_tel;// 客服电话

	/**
	 * Created by GetGuwen and closed by its callbacks; each request replaces it with a new dialog.
	 */
	private ProgressDialog dialog;
	/**
	 * Result of the last parse. It is null when the response could not be parsed as XML, and it is
	 * reassigned on every successful response.
	 */
	private Map<String, Object> xmlMap;// 原始数据

	private Context context;
	/**
	 * Cached layout, kept across view destruction so the same view tree and its injected fields
	 * are reused when the fragment returns from the back stack.
	 */
	private View rootView;

	/**
	 * context is the host activity; it is cast to FragmentActivity below.
	 */
	@Override
	public void onAttach(Activity activity) {// 重写该方法保证Fragment与Activity可以通信
		super.onAttach(activity);
		context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate and inject only the first time. Later calls reuse the cached tree, which
		// onDestroyView has already detached from its old parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_shenqingjindu, container,
					false);

			ViewUtils.inject(this, rootView);
		}

		// Runs on every onCreateView, including returns from the back stack, so the consultant
		// request is sent again and the listeners are set again each time.
		initFun();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached view must be detached, because a view that still has a parent cannot be added
		// to a new container on the next onCreateView.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Starts the consultant request first, then points all nine progress buttons at this
	 * fragment's onClick.
	 */
	private void initFun() {
		
		// 顾问申请
		GetGuwen();
		
		// 学校申请
		btn_xuexiao_cailiaozhunbei.setOnClickListener(this);
		btn_xuexiao_yuanxiaoshenqing.setOnClickListener(this);
		btn_xuexiao_shenqingjieguo.setOnClickListener(this);
		// 签证申请
		btn_qianzheng_cailiaozhunbei.setOnClickListener(this);
		btn_qianzheng_qianzhengshenqing.setOnClickListener(this);
		btn_qianzheng_qianzhengjieguo.setOnClickListener(this);
		
		btn_xingqianzhunbei.setOnClickListener(this);
		btn_jiejizhusu.setOnClickListener(this);
		btn_jingwaifuwu.setOnClickListener(this);

		// Back finishes the whole host activity rather than popping the back stack.
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((FragmentActivity) context).finish();
			}
		});

	}

	private void GetGuwen() {
		// When the login ID is not valid, no request is sent and no dialog is shown, so the labels
		// keep their layout text.
		if (ValidateUtil.isValid(App.getLogID())) {
			// The dialog is indeterminate and the user can cancel it. It is stored in the field so
			// each callback can close it.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().fuwu_shengqingliucheng(App.getLogID(),
					new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}

							Log.i("TAG", response);
							afterGetGuwen(response);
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
							// onFinish can run after onSuccess or onFailure has already closed the
							// dialog; closing it twice does no harm because cancelDg discards any
							// exception.
							if (dialog != null) {
								cancelDg();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString,
									throwable);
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
	 * Fills the two consultant labels and the hotline text from the parsed map. An empty or
	 * unparsable response puts 空 in both labels and leaves tv_tel unchanged.
	 */
	private void afterGetGuwen(String response) {
		xmlMap = xmlOne(response);
		
		if(xmlMap == null || xmlMap.size() == 0) {
			tv_xuexiaoshengqing.setText("空");
			
			tv_qianzhengshengqing.setText("空");
		}else {
			// A non-empty map must hold Consultor, Documentor and Telephone, since toString is
			// called on each of their values.
			tv_xuexiaoshengqing.setText("学校申请顾问：" + xmlMap.get("Consultor").toString());
			
			tv_qianzhengshengqing.setText("签证申请顾问：" + xmlMap.get("Documentor").toString());
			
			tv_tel.setText("以下是您的办理进度，" + "点击相应按钮，即可查看详细内容。如有疑问请致电：" + xmlMap.get("Telephone").toString());
		}
		
	}

	/**
	 * Returns null instead of throwing when XmlUtils.Dom2Map raises DocumentException, so callers
	 * must check for null.
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> dom2Map = null;

		try {
			dom2Map = XmlUtils.Dom2Map(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager;
		FragmentTransaction fragmentTransaction;
		// Each fragment case builds a fresh detail fragment and replaces whatever is in the host's
		// fragContent container. addToBackStack(null) lets the back key bring this screen back,
		// and it then rebuilds its view through onCreateView.
		switch (v.getId()) {
		case R.id.btn_xuexiao_cailiaozhunbei:// 学校申请 - 申请材料准备
			// The host must be a FragmentActivity whose layout holds R.id.fragContent; for any
			// other host the cast throws.
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Xuexiao_cailiaozhunbei());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_xuexiao_yuanxiaoshenqing:// 学校申请 - 院校申请
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Xuexiao_yuanxiaoshenqing());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_xuexiao_shenqingjieguo:// 学校申请 - 申请结果
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Xuexiao_shenqingjieguo());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_qianzheng_cailiaozhunbei:// 签证申请 - 材料准备
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Qianzheng_cailiaozhunbei());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_qianzheng_qianzhengshenqing:// 签证申请 - 签证申请
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Qianzheng_qianzhengshenqing());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_qianzheng_qianzhengjieguo:// 签证申请 - 签证结果
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Qianzheng_qianzhengjieguo());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_xingqianzhunbei:// 行前辅导
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new Xingqianfudao());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_jiejizhusu:// 接机住宿
			fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
			fragmentTransaction.replace(R.id.fragContent,
					new JiejiZhusu());
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;
		case R.id.btn_jingwaifuwu:// 境外服务学术辅导
			
			// Unlike the other cases, this one leaves the fragment stack alone and opens
			// Fuwu_wodeguwenActivity, passing the page address and the title as extras named url
			// and title.
			Intent intent = new Intent(context, Fuwu_wodeguwenActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", "http://m.studyagency.example/");
			bundle.putString("title", "境外服务学术辅导");
			intent.putExtras(bundle);
			context.startActivity(intent);
			
			break;
		}

	}

	/**
	 * Cancels and then dismisses the shared dialog. Any exception is discarded, so several
	 * callbacks can each call it in turn.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

}
