/*
 * Loads the amounts for the current RId, fills the form, and on a button press checks the entered
 * amount and sends a payment request that opens Fuwu_wodeguwenActivity with a URL. initFun runs
 * GetCount, whose response goes through xml and then afterCount. afterCount stores the payable
 * remainder in zhifu_cout and the order description in dingdan_miaoshu. Zhifu reads both: without
 * zhifu_cout it only fetches again, and otherwise it checks the entered amount against that
 * remainder before calling Weixin_zhifu. Both requests share one progress dialog field, which is
 * closed through cancelDg.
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
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class Zhifu_weixinzhifu extends Fragment {
	private View rootView1;
	@ViewInject(R.id.et_bencifukuanjine1)
	private TextView et_bencifukuanjine;
	@ViewInject(R.id.btn_zhifu1)
	private Button btn_zhifu;
	private String et_cout;// 本次付款金额
	/**
	 * Payable remainder as produced by String.valueOf(double), e.g. "600.0"; it stays null until
	 * afterCount succeeds, and Zhifu uses that null as its not-loaded test.
	 */
	private String zhifu_cout;
	@ViewInject(R.id.tv_hetongzongjine1)
	private TextView tv_hetongzongjine;
	@ViewInject(R.id.tv_shoukuanfang1)
	private TextView tv_shoukuanfang;
	@ViewInject(R.id.tv_dingdanmingcheng1)
	private TextView tv_dingdanmingcheng;
	@ViewInject(R.id.dingdanhao1)
	private TextView tv_dingdanhao;
	@ViewInject(R.id.tv_yifukuanjine1)
	private TextView tv_yifukuanjine;
	@ViewInject(R.id.tv_youhuihoujine1)
	private TextView tv_youhuihoujine1;
	private InputMethodManager imm;
	/**
	 * Shared by GetCount and Zhifu; each request overwrites it, and its callbacks close whichever
	 * dialog the field holds at that moment.
	 */
	private ProgressDialog dialog;
	private Context context;
	private String dingdan_name;
	/**
	 * Built in afterCount, sent with the payment request and URL-encoded into the URL of the
	 * opened activity.
	 */
	private String dingdan_miaoshu;
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and kept for the fragment's life; initFun still runs on every call and
		// fetches the amounts again.
		if (rootView1 == null) {
			rootView1 = inflater.inflate(R.layout.zhifu_weixinzhifu, container,
					false);
			ViewUtils.inject(this, rootView1);
		}
		initFun();
		return rootView1;
	}

	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view from its old parent so that the next onCreateView can return it
		// again, since a view can have only one parent.
		if (rootView1 != null) {
			((ViewGroup) rootView1.getParent()).removeView(rootView1);
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		GetCount();
		btn_zhifu.setText("生成二维码");
		btn_zhifu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Zhifu();
			}
		});
	}

	private void cancelDg() {
		// Both calls share one try block, and any exception from them is swallowed.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	private void GetCount() {
		// Nothing is requested and no dialog appears when the current RId fails
		// ValidateUtil.isValid; this dialog is cancelable, so the user can dismiss it while
		// waiting.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().Weiqianyu_Hetong_zhifujine(
					CommonParams.getCurrent().getRId(), new OnBaseHandler() {
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", response);
							// The raw body is logged, then parsed and shown; the fields keep their
							// old values if parsing yields nothing.
							afterCount(response);
						}

						public void onTimeOut() {
							super.onTimeOut();
							ToastBreak.showToast("连接超时");
							if (dialog != null) {
								cancelDg();
							}
						}

						public void onFinish() {
							super.onFinish();
						}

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

	private void Zhifu() {
		boolean valid = false;
		// The remainder is needed as the upper bound, so without it this only starts a new fetch
		// and returns; the user must press again once the fetch has loaded.
		if (zhifu_cout == null) {
			GetCount();
			return;
		}
		et_cout = et_bencifukuanjine.getText().toString();
		if (ValidateUtil.isValid(et_cout)) {
			double zhifu_countnum = Double.parseDouble(zhifu_cout);
			double et_countnum;
			try {
				et_countnum = Double.parseDouble(et_cout);
			} catch (NumberFormatException e) {
				ToastBreak.showToast("不能为空且只能输入数字");
				return;
			}
			// Accepts 0 < amount <= remainder. With a remainder of 600.0, an input of 250 passes,
			// 0 shows the not-above-zero toast, and 700 shows the exceeds-remainder toast.
			if (Double.parseDouble(et_cout) > 0
					&& et_countnum <= zhifu_countnum) {
				valid = true;
			} else {
				if ((Double.parseDouble(et_cout)) <= 0) {
					ToastBreak.showToast("不能小于0或等于0");
				}
				if (et_countnum > zhifu_countnum) {
					ToastBreak.showToast("输入金额不能大于剩余金额");
				}
			}
		} else {
			ToastBreak.showToast("不能为空且只能输入数字");
		}
		// A valid amount still sends nothing if the current RId fails isValid; this dialog is not
		// cancelable, so it stays up until a callback closes it.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId()) && valid) {
			dialog = ProgressDialog
					.show(context, null, "正在加载...", false, false);
			UserDaoImpl.getInstance().Weixin_zhifu(et_cout, dingdan_miaoshu,
					new OnBaseHandler() {
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", response);
							// The response is only logged; reaching onSuccess alone opens the
							// activity, passing a URL whose quota is the entered amount as typed
							// and whose body is the description.
							Intent intent0 = new Intent(context,
									Fuwu_wodeguwenActivity.class);
							// the order description goes into a query parameter
							String body = dingdan_miaoshu;
							// If encoding throws, body keeps the unencoded description.
							try {
								body = URLEncoder.encode(dingdan_miaoshu, "UTF-8");
							} catch (Exception e) {
							}
							Bundle bundle = new Bundle();
							bundle.putString(
									"url",
									"http://static.portal.example/weixinpay/demo/native_dynamic_qrcode.php?quota="
											+ et_cout + "&body="
											+ body);
							bundle.putString("title", "微信支付");
							intent0.putExtras(bundle);
							context.startActivity(intent0);
						}

						public void onTimeOut() {
							super.onTimeOut();
							ToastBreak.showToast("连接超时");
							if (dialog != null) {
								cancelDg();
							}
						}

						public void onFinish() {
							super.onFinish();
						}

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

	private Map<String, Object> xml(String response) {
		// Returns null after a parse error, and afterCount treats null as nothing to show.
		Map<String, Object> map = null;
		try {
			map = XmlUtils.Dom2Map(response);
		} catch (DocumentException e) {
			e.printStackTrace();
			ToastBreak.showToast("连接失败");
		}
		return map;
	}

	private void afterCount(String response) {
		Map<String, Object> map1 = xml(response);
		if (map1 != null && map1.size() != 0) {
			// Each key read here must exist and hold a decimal number: a missing key gives
			// NullPointerException on toString, and a non-numeric value gives
			// NumberFormatException from BigDecimal.
			tv_hetongzongjine.setText(map1.get("ContractFees").toString()
					.trim());
			BigDecimal contractFees = new BigDecimal(map1.get("ContractFees").toString().trim());
			BigDecimal agio = new BigDecimal(map1.get("Agio").toString().trim());
			// With ContractFees 1000, Agio 100 and SurpFees 300, this gives 900.0 as the
			// discounted total and 600.0 as the remainder, which prefills the input and becomes
			// zhifu_cout. BigDecimal keeps the subtractions exact until the final conversion to
			// double.
			BigDecimal fees = contractFees.subtract(agio);
			tv_youhuihoujine1.setText(String.valueOf(fees.doubleValue()));
			tv_yifukuanjine
					.setText(map1.get("SurpFees").toString().trim());
			BigDecimal surpFees = new BigDecimal(map1.get("SurpFees").toString().trim());
			et_bencifukuanjine.setText(String.valueOf(fees.subtract(surpFees).doubleValue()));
			zhifu_cout = String.valueOf(fees.subtract(surpFees).doubleValue());
			tv_dingdanmingcheng.setText(map1.get("ContractType").toString()
					.trim());
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
			String date = sDateFormat.format(new Date());
			// The order number is "A", today's date as yyyyMMdd and 11 random characters, 20
			// characters in all; it is made on the device and changes on every load.
			tv_dingdanhao.setText("A" + date + getCharAndNumr(11));
			dingdan_name=map1.get("ContractType").toString();
			// The fields are joined with ":_:" in the order ContractName, RId, ContractType, user
			// phone.
			dingdan_miaoshu=map1.get("ContractName").toString()+":_:"+CommonParams.getCurrent().getRId()+":_:"+dingdan_name+":_:"+CommonParams.getCurrent().getUserPhone();
		}
	}

	// random string of letters (upper or lower case) and digits
	public static String getCharAndNumr(int length) {
		String val = "";
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			// Each position is a coin flip between a letter and a digit; a letter then flips
			// between base 65 and 97 and adds 0 to 25, giving 'A' to 'Z' or 'a' to 'z'.
			String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
			if ("char".equalsIgnoreCase(charOrNum)) {
				int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
				val += (char) (random.nextInt(26) + temp);
			} else if ("num".equalsIgnoreCase(charOrNum)) {
				val += String.valueOf(random.nextInt(10));
			}
		}
		// Holds exactly length characters; a length of 0 or less returns an empty string.
		return val;
	}
}
