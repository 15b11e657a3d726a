/*
 * Shows a contract's payment figures for the current record id and sends a payment request for an
 * amount the user enters. On each start, GetCount fetches the contract data, and afterCount parses
 * the XML reply, fills the views, stores the remaining amount in zhifu_cout and builds the order
 * number, name and description. The button runs Zhifu, which checks the entered amount against
 * zhifu_cout. If the amount is valid, Zhifu posts the request and opens Fuwu_wodeguwenActivity
 * with the reply as its url. Both requests share the single dialog field, which is closed through
 * cancelDg.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class Zhifu_zhifubaozhifu extends Fragment {
	private View rootView;
	private Context context;
	@ViewInject(R.id.tv_hetongzongjine) private TextView tv_hetongzongjine;//合同总金额
	@ViewInject(R.id.tv_youhuihoujine) private TextView tv_youhuihoujine;//优惠后金额
	@ViewInject(R.id.tv_yifukuanjine) private TextView tv_yifukuanjine;//已支付
	@ViewInject(R.id.et_bencifukuanjine)  private TextView et_bencifukuanjine;//本次付款金额
	@ViewInject(R.id.tv_dingdanmingcheng)  private TextView tv_dingdanmingcheng;//订单名称
	@ViewInject(R.id.tv_shoukuanfang) private TextView tv_shoukuanfang;//收款方
	@ViewInject(R.id.dingdanhao) private TextView tv_dingdanhao;//订单号
	/**
	 * Read from et_bencifukuanjine on each click and sent as the payment amount.
	 */
	private String et_cout;//本次支付的金额
	/**
	 * Stays null until afterCount runs, and Zhifu uses that null to tell that no contract data has
	 * loaded yet.
	 */
	private String zhifu_cout;//剩余支付金额
	@ViewInject(R.id.btn_zhifu) private Button btn_zhifu;
	private ProgressDialog dialog;
	private InputMethodManager imm;
	private String dingdan_name;
	private static String filePath;
	private String dingdan_bianhao;
	private String dingdan_miaoshu;
	private String shangping_dizhi="http://service.example/myorder/hetongzhifu.html#cont";
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so injection runs only once for this
		// fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.zhifu_zhifubaozhifu, container, false);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view from its old parent so the next onCreateView can return it and
		// add it to a new container.
		if (rootView != null) {
			ViewGroup group = (ViewGroup) rootView.getParent();
			group.removeView(rootView);
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onStart() {
		super.onStart();
		// Runs on every start, so the contract figures are reloaded, and a new order number
		// generated, each time the fragment is shown again.
		initFun();
	}

	public void onPause() {
		super.onPause();
	}
	
	private void initFun(){
		GetCount();
		btn_zhifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Zhifu();
			}
		});
	}

	/**
	 * 根据业务标识，加载合同信息
	 */
	private void GetCount(){
		// Without a record id nothing is requested and zhifu_cout keeps its old value, which may
		// be null.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			// This dialog can be cancelled by the user, unlike the one shown while paying.
			dialog = ProgressDialog.show(context, null, "正在加载中..", false, true);
			UserDaoImpl.getInstance().Weiqianyu_Hetong_zhifujine(CommonParams.getCurrent().getRId(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					if (dialog != null) {
						cancelDg();
					}
					Log.i("TAG", response);
					afterCount(response);
				}

				@Override
				public void onTimeOut() {
					super.onTimeOut();
					ToastBreak.showToast("连接超时");
					if (dialog != null) {
						cancelDg();
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
					if (dialog != null) {
						cancelDg();
					}
					ToastBreak.showToast("连接失败");
				}
			});
		}
	}
	
	
	private void Zhifu(){
		boolean effect_true=false;
		et_cout=et_bencifukuanjine.getText().toString();
		// If the figures are not loaded yet, the click only retries the load, and effect_true
		// stays false, so no payment is sent.
		if (zhifu_cout == null) {
			GetCount();
		} else if (ValidateUtil.isValid(et_cout)) {
			// zhifu_cout always holds a String.valueOf(double) written by afterCount, so it parses
			// back without error.
			double zhifu_countnum=Double.parseDouble(zhifu_cout);
			double et_countnum;
			try {
				et_countnum=Double.parseDouble(et_cout);
			} catch (NumberFormatException e) {
				ToastBreak.showToast("不能为空且只能输入数字");
				return;
			}
			// Accepts amounts in the range (0, remaining]. For example, with a remaining amount of
			// 600.0, 600 passes, while 0 and 600.01 are rejected.
			if(et_countnum>0 && et_countnum <=zhifu_countnum){
				effect_true=true;
			}else{
				if(et_countnum<=0){
					ToastBreak.showToast("不能小于0或等于0");
				}
				if (et_countnum>zhifu_countnum) {
					ToastBreak.showToast("输入金额不能大于剩余金额");
				}
			}
		}else{
			ToastBreak.showToast("不能为空且只能输入数字");
		}
		
		// A payment is sent only when a record id exists and the amount passed every check above.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId()) && effect_true==true) {
			// Not cancelable, so the user cannot dismiss it while the payment request is pending.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, false);
			UserDaoImpl.getInstance().Zhifubao_zhifu(dingdan_bianhao, dingdan_name, et_cout, shangping_dizhi,dingdan_miaoshu, new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					if (dialog != null) {
						cancelDg();
					}
					Log.i("TAG", response);
					// The whole response body is passed as the page url to open.
					Intent intent =new Intent(context,Fuwu_wodeguwenActivity.class);
					Bundle bundle =new Bundle();
					bundle.putString("url", response);
					bundle.putString("title", "支付宝支付");
					intent.putExtras(bundle);
					context.startActivity(intent);
					
				}

				@Override
				public void onTimeOut() {
					super.onTimeOut();
					ToastBreak.showToast("连接超时");
					if (dialog != null) {
						cancelDg();
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
					if (dialog != null) {
						cancelDg();
					}
					ToastBreak.showToast("连接失败");
				}
			});
		}
	}
	
	/**
	 * Returns null when the text is not valid XML, and afterCount then changes nothing.
	 */
	private Map<String, Object> xml(String xml) {
		Map<String, Object> dom2Map=null;
		try {
			dom2Map = XmlUtils.Dom2Map(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}
	
	/**
	 * Any exception from closing the dialog is swallowed, so a failed close never escapes a
	 * network callback.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	private void afterCount(String response){
		Map<String, Object> map1 = xml(response);
		// An empty or null result leaves all views and fields as they were.
		if (map1 != null && map1.size() != 0) {
			tv_hetongzongjine.setText(map1.get("ContractFees").toString().trim());
			BigDecimal ContractFees= new BigDecimal(map1.get("ContractFees").toString().trim());
			BigDecimal Agio= new BigDecimal(map1.get("Agio").toString().trim());
			// The discounted total is ContractFees minus Agio, computed with BigDecimal so no
			// rounding happens before display. For example, 1000 minus 100 gives 900.
			BigDecimal fees=ContractFees.subtract(Agio);
			tv_youhuihoujine.setText(String.valueOf(fees.doubleValue()));
			tv_yifukuanjine.setText(map1.get("SurpFees").toString().trim());
			BigDecimal SurpFees= new BigDecimal(map1.get("SurpFees").toString().trim());
			// The amount still to pay is the discounted total minus SurpFees. For example, 900
			// minus 300 fills the field with 600.0.
			et_bencifukuanjine.setText(String.valueOf(fees.subtract(SurpFees).doubleValue()));
			// The same value becomes the upper limit that Zhifu checks against.
			zhifu_cout=String.valueOf(fees.subtract(SurpFees).doubleValue());
			tv_dingdanmingcheng.setText(map1.get("ContractType").toString().trim());//合同类型
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
			String   date   =   sDateFormat.format(new   Date()); 
			dingdan_name=map1.get("ContractType").toString();
			// The order number is "A", then today's date as yyyyMMdd, then 11 random characters,
			// 20 characters in all.
			dingdan_bianhao="A"+date+getCharAndNumr(11);
			tv_dingdanhao.setText(dingdan_bianhao);
			// The description joins the contract name, record id, contract type and user phone,
			// separated by ":_:".
			dingdan_miaoshu=map1.get("ContractName").toString()+":_:"+CommonParams.getCurrent().getRId()+":_:"+dingdan_name+":_:"+CommonParams.getCurrent().getUserPhone();
		}
	}
	
	/**
	 * 获得一个由字母和数字组成的随机串
	 */
	public static String getCharAndNumr(int length) {
		String val = "";
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			// Each position is a letter or a digit with equal chance.
			String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num"; // 输出字母还是数字
			if ("char".equalsIgnoreCase(charOrNum)) {
				// 65 is 'A' and 97 is 'a', so adding nextInt(26) gives an uppercase or lowercase
				// letter, each with equal chance.
				int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; // 取得大写字母还是小写字母
				val += (char) (choice + random.nextInt(26));
			} else if ("num".equalsIgnoreCase(charOrNum)) {
				val += String.valueOf(random.nextInt(10));
			}
		}
		return val;
	}
}
