/*
 * Shows one adviser's details passed in through the fragment arguments, loads that adviser's past
 * evaluations and submits a new one. initFun reads the arguments, fills the labels, starts the
 * history request and wires the submit, back and radio-group listeners. tijiao checks the text,
 * sends it with the selected rating and a local address, and on a "1" reply clears and reloads the
 * history through GetLishipingjia. The history and submit requests share one dialog field, and
 * cancelDg closes whichever dialog that field holds at the time.
 */
package com.lorsarel.frg.guanjia_fuwu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.BootstrapEditText;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class Fuwu_fuwupingjia_pingjia extends Fragment{

	private Context context;
	private View rootView;
	// 返回
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	// 提交评价
	@ViewInject(R.id.btn_tijiaopingjia)
	private Button btn_tijiaopingjia;
	// 服务内容
	@ViewInject(R.id.fuwuneirong)
	private TextView fuwuneirong;
	// 顾问姓名
	@ViewInject(R.id.guwenxingming)
	private TextView guwenxingming;
	// 历史评价
	@ViewInject(R.id.lishipingjia)
	private LinearLayout lishipingjia;
	// 评价（差评，一般，好评）
	private String evaluationResult = "好评";
	// 评价输入框
	@ViewInject(R.id.pingjia_bse)
	private BootstrapEditText pingjia_bse;
	// 岗位名称
	@ViewInject(R.id.gangweimingcheng)
	private TextView gangweimingcheng;
	// 评价radiogroup
	@ViewInject(R.id.radiogroup)
	private RadioGroup group;
	// 提交的评价
	private String evaluationExplain;
	// 获取的服务内容
	private String fuwuneirong_str;
	// 获取顾问姓名
	private String adviserName;
	// 获取岗位ID
	private String adviserId;
	// 顾问ID
	private String adviserNameId;
	/**
	 * Shared by the history load and the submit request; each new request replaces the reference,
	 * so cancelDg always acts on the most recent dialog.
	 */
	private ProgressDialog dialog;
	// 软键盘
	private InputMethodManager imm;
	// fragmentManager
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	// 本机IP
	private String ip;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached and injected only once, so a fragment coming back from the
		// back stack reuses the same widgets, while initFun below still runs on every call and
		// re-reads arguments, re-registers listeners and reloads history.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_fuwupingjia_pingjia,
					container, false);
			ViewUtils.inject(this, rootView);
		}
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		initFun();
		return rootView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached view from its old parent lets the next onCreateView return it
		// without the "child already has a parent" error.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		// 获取传过来的参数：需要评价的顾问的职位ID、姓名、顾问ID
		adviserId = getArguments().getString("AdviserId");
		adviserName = getArguments().getString("AdviserName");
		adviserNameId = getArguments().getString("AdviserNameId");
		// 获取传过来的服务内容
		fuwuneirong_str = getArguments().getString("fuwuneirong");
		fuwuneirong.setText(fuwuneirong_str);
		// 显示顾问姓名
		guwenxingming.setText(adviserName);
		// 显示顾问的岗位名称
		if (adviserId.equals("1")) {
			gangweimingcheng.setText("咨询顾问");
		} else if (adviserId.equals("2")) {
			gangweimingcheng.setText("文案顾问");
		} else if (adviserId.equals("3")) {
			gangweimingcheng.setText("签证申请顾问");
		} else if (adviserId.equals("4")) {
			gangweimingcheng.setText("学校申请文书");
		} else {
			gangweimingcheng.setText("未知");
		}

		Log.i("TAG", adviserName);
		// 获取历史评价
		GetLishipingjia();
		// 提交评价
		btn_tijiaopingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 隐藏键盘
				imm.hideSoftInputFromWindow(pingjia_bse.getWindowToken(), 0);
				tijiao();
			}
		});
		// 返回
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 隐藏键盘
				imm.hideSoftInputFromWindow(pingjia_bse.getWindowToken(), 0);

				Log.i("TAG", "btn_back");
				fragmentManager = ((FragmentActivity) context)
						.getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				// The list fragment replaces this one without adding to the back stack, so this
				// screen is not restored by the system back key.
				fragmentTransaction.replace(R.id.fragContent,
						new Fuwu_fuwupingjia());
				fragmentTransaction.commit();
			}
		});
		// radiogroup
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				int radioButtonId = arg0.getCheckedRadioButtonId();
				// The checked id is resolved against rootView; ids other than the three known
				// buttons leave evaluationResult as it was.
				RadioButton rb = (RadioButton) rootView
						.findViewById(radioButtonId);
				if (rb.getId() == R.id.radio_haoping) {
					evaluationResult = "好评";
				} else if (rb.getId() == R.id.radio_yiban) {
					evaluationResult = "一般";
				} else if (rb.getId() == R.id.radio_chaping) {
					evaluationResult = "差评";
				}
			}
		});
	}

	private void cancelDg() {
		// Any exception from cancel or dismiss is ignored, so the callbacks below can call this
		// more than once for the same dialog.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	private void tijiao() {
		Boolean TF = false;
		evaluationExplain = pingjia_bse.getText().toString().trim();
		// The trimmed text must be non-empty and at most 200 characters; for example 201
		// characters shows the length toast and sends nothing.
		if (ValidateUtil.isValid(evaluationExplain)) {
			TF = true;
			if (evaluationExplain.length() > 200) {
				TF = false;
				ToastBreak.showToast("输入内容字数不可超过200");
			}
		} else {
			TF = false;
			ToastBreak.showToast("输入内容不可为空");
		}
		// Without a valid resource id the method returns quietly, with no toast, even when the
		// text passed the checks.
		if (ValidateUtil.isValid(App.getZiyuanID()) && TF) {
			dialog = ProgressDialog.show(context, null, "正在提交中...", false, true);
			// Captures the dialog of this submission, because afterTijiao may start a history load
			// that replaces the shared field.
			final ProgressDialog submitDialog = dialog;
			UserDaoImpl.getInstance().fuwu_fuwupingjia_tijiaopingjia(
					App.getLogID(), adviserName, adviserNameId, adviserId,
					evaluationResult, evaluationExplain, GetHostIp(),
					new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null)
								cancelDg();
							Log.i("TAG", response);
							afterTijiao(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null)
								cancelDg();
							ToastBreak.showToast("网络连接超时");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// If the history load started by afterTijiao already replaced the
							// field, the identity check leaves that newer dialog showing.
							if (dialog != null && dialog == submitDialog)
								cancelDg();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null)
								cancelDg();
							ToastBreak.showToast("连接失败");
						}
					});
		}
	}

	private void afterTijiao(String response) {
		// Dom2Str reduces the XML reply to a single string; only "1" counts as success, and "0",
		// an empty value or any other value shows the failure toast.
		String replace = XmlUtils.Dom2Str(response);
		Log.i("TAG", "replace = " + replace);
		if (ValidateUtil.isValid(replace) && replace.equals("1")) {
			ToastBreak.showToast("评价成功！");
			// Clearing first keeps the reloaded history from being appended after the old rows.
			lishipingjia.removeAllViews();
			GetLishipingjia();
		} else if (ValidateUtil.isValid(replace) && replace.equals("0")) {
			ToastBreak.showToast("评价失败！");
		} else {
			ToastBreak.showToast("评价失败！");
		}
	}

	private void GetIP() {
		ip = "";
		String[] p = GetHostIp().replace("::", ":").split(":");
		Integer m = Integer.parseInt(p[0], 16);
		ip = jinzi(p[0]) + "." + jinzi(p[1]) + "." + jinzi(p[2]) + "."
				+ jinzi(p[3]);
	}

	// 十六进制字符串转十进制字符串
	private String jinzi(String s) {
		// Parses the text as base 16 and prints it in base 10, for example "ff" becomes "255".
		Long s_to_number = Long.parseLong(s, 16);
		String ss = Long.toString(s_to_number);
		return ss;
	}

	private void GetLishipingjia() {
		// Runs only with a valid resource id; otherwise the history area keeps its current
		// contents and visibility.
		if (ValidateUtil.isValid(App.getZiyuanID())) {
			dialog = ProgressDialog.show(context, null, "正在获取中...", false, true);
			UserDaoImpl.getInstance().fuwu_fuwupingjia_lishipingjia(
					App.getLogID(), new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null)
								cancelDg();
							Log.i("TAG", response);
							afterGetLishipingjia(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null)
								cancelDg();
							ToastBreak.showToast("网络连接超时");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null)
								cancelDg();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null)
								cancelDg();
							ToastBreak.showToast("连接失败");
						}
					});
		}
	}

	private Map<String, Object> xmlOne(String xml) {
		// Returns null when the XML cannot be parsed, which afterGetLishipingjia treats the same
		// as an empty result.
		Map<String, Object> dom2Map = null;
		try {
			dom2Map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	private void afterGetLishipingjia(String response) {
		Map<String, Object> xmlMap = xmlOne(response);
		lishipingjia.removeAllViews();
		if (xmlMap == null || xmlMap.size() == 0) {
			lishipingjia.setVisibility(View.GONE);
		} else {

			lishipingjia.setVisibility(View.VISIBLE);
			// Each value is itself a map for one evaluation; a row is added only when its
			// ConsultantId equals adviserNameId, so the area can be visible yet empty when no row
			// matches.
			for (String s : xmlMap.keySet()) {
				View v = View.inflate(context,
						R.layout.fuwu_fuwupingjia_lishipingjia, null);
				TextView time = (TextView) v.findViewById(R.id.time);
				TextView comments = (TextView) v.findViewById(R.id.comments);
				if (adviserNameId.equals(((Map) xmlMap.get(s)).get("ConsultantId")
						.toString())) {
					// The time line reads like "time  【rating】", with the rating shown in brackets
					// after the input time.
					time.setText(((Map) xmlMap.get(s)).get("InputDateTime").toString()
							+ "  【"
							+ ((Map) xmlMap.get(s)).get("EvaluationResult").toString()
							+ "】");
					comments.setText(((Map) xmlMap.get(s)).get("EvaluationExplain")
							.toString());
					lishipingjia.addView(v);
				}
			}
		}
	}

	// 获取本机的ip地址

	public static String GetHostIp() {
		try {
			// Returns the text of the first non-loopback address in interface enumeration order,
			// which may be IPv4 or IPv6 text; returns null when none is found or enumeration
			// throws.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		} catch (Exception e) {
		}
		return null;
	}
}
