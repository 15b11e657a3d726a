/*
 * A contract-confirmation step shown as a fragment: each time its view is created it loads the
 * contract file list for the current record id into a table and, in parallel, asks whether the
 * contract was already confirmed online so it can set the agreement checkbox. The table is given
 * mhandler, and a message with what 1 makes the handler download a PDF whose base URL is picked
 * from list_url by index. Pressing next fetches basic info; branch and contract type decide
 * whether to go on, then the confirmation status either moves to the next fragment or offers
 * online confirmation, which queries the status again once it finishes. The dialog field and map1
 * are shared by all of these requests.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.pedant.SweetAlert.SweetAlertDialog;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class WeiqianyueHetong_queren extends Fragment {
	@ViewInject(R.id.tog_check)
	private CheckBox tog_check;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.btn_last)
	private Button btn_last;
	@ViewInject(R.id.btn_next)
	private Button btn_next;
	// 申明表格控件
	@ViewInject(R.id.table1)
	private TableFixHeaders table1;
	/**
	 * Set from the basic-info response each time next is pressed, and read only in
	 * afterGetJibenxinxi.
	 */
	private String BranchID;
	private String ContractTypeID;
	/**
	 * Holds whichever response was parsed last, the file list or the confirmation status, because
	 * both afterGetQuerenHetong and afterGetIsquerenHetong overwrite it.
	 */
	private Map<String, Object> map1;

	/**
	 * One field for every request's progress dialog, so a newer request replaces the reference and
	 * cancelDg then closes only the dialog shown most recently.
	 */
	private ProgressDialog dialog;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private View rootView;
	private Context context;
	/**
	 * Base URLs in the same order as the table headers and file names built in
	 * afterGetQuerenHetong, so a table index maps straight to its file; it is cleared before each
	 * rebuild.
	 */
	private List<String> list_url = new ArrayList<String>();
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String applyScan = (String) msg.obj;
				// msg.arg1 is the index into list_url and msg.obj is appended to that base; for
				// example with list_url [A, B], arg1 1 and obj "x.pdf", the download URL is B
				// followed by "x.pdf".
				PDFDownLoad.downloadPDF(list_url.get(msg.arg1) + applyScan,context);
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is kept as the context for dialogs and toasts, and is cast to
		// FragmentActivity for finishing and fragment transactions.
		this.context = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so a later onCreateView reuses it and its injected fields,
		// but initFun still runs every time: both requests repeat and the listeners are set again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.weiqianyue_hetong_queren, container, false);
			ViewUtils.inject(this, rootView);
		}
		initFun();
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached view is detached from its old parent here because Android refuses to add a
		// view that already has a parent when onCreateView returns it again.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}
	/**
	 *@descript 进行必要的信息初始化
	 *@return void
	 */
	private void initFun() {
		// The two requests run at the same time; only the file-list request shows a progress
		// dialog.
		GetQuerenHetong();
		firstCheckQueren();
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((FragmentActivity) context).finish();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetJibenxinxi();
			}
		});
		btn_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Going back replaces the content with the viewing fragment without adding to the
				// back stack.
				fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
				// 开启Fragment事务
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.fragContent, new WeiqianyueHetong_chakan());
				fragmentTransaction.commit();
			}
		});

	}
	/**
	 *@descript 进行提交之后的dialog的关闭
	 *@return void
	 */
	private void cancelDg() {
		// The dialog is cancelled and dismissed with any exception ignored, because each request
		// calls this twice, once in onSuccess or onFailure and again in onFinish.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	/**
	 *@descript 用于获取到相关的信息进行展示
	 *@return void
	 */
	private void GetQuerenHetong() {
		// Without a valid record id no request is sent and the table stays empty.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().Weiqianyu_Hetong_queren(CommonParams.getCurrent().getRId(),
					new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", response);
							afterGetQuerenHetong(response);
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
						public void onFailure(int statusCode, Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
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
	 *@descript 将返回的xml解析为Map，解析失败时返回空Map
	 *@return 返回结果
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> dom2Map = null;
		try {
			// A parse error yields an empty HashMap, so callers test size() for a failed or empty
			// response.
			dom2Map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
			dom2Map = new HashMap<String, Object>();
		}
		return dom2Map;

	}
	/**
	 *@descript 用于获取到相关信息之后的后续操作，为表格组装数据 
	 *@param response 服务器返回的xml
	 *@return void
	 */
	private void afterGetQuerenHetong(String response) {
		// Each top-level value is read as a map with FileType, FileName and FileUrl; FileType 0,
		// 1, 2, 3 or 6/7 picks the header label, and any other type is skipped in all three lists
		// at once, keeping them aligned. For example, entries of types 0, 4 and 6 give two
		// columns, and index 1 then means the type-6 file.
		map1 = xmlOne(response);
		if (map1.size() != 0) {
			List<String> header_one = new ArrayList<String>();
			List<List<String>> list_one = new ArrayList<List<String>>();
			List<String> list1_one = new ArrayList<String>();
			list_url.clear();
			// The column order follows the key iteration order of the map returned by XmlUtils.
			for (Object key : map1.keySet()) {
				if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("0")) {
					header_one.add("合同附件：");
					list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
					list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());
				} else if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("1")) {
					header_one.add("加申协议：");
					list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
					list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());
				} else if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("2")) {
					header_one.add("海申表：");
					list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
					list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());
				} else if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("3")) {
					header_one.add("语言表：");
					list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
					list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());
				} else if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("6")
						|| ((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("7")) {
					header_one.add("补充协议：");
					list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
					list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());
				}
			}
			list_one.add(list1_one);
			// mhandler is passed so the table can post the download messages that the handler
			// resolves through list_url.
			new StyleTable(context, table1, 2, header_one.size(), header_one, list_one, 1,
					"hetong_queren",mhandler);
		}
	}
	/**
	 *@descript 用于第一次进入本界面时查看是否已经在线确认过合同
	 *@return void
	 */
	private void firstCheckQueren() {
		// TypeID 1 ticks and locks the checkbox, while TypeID 0 or an empty response ticks it and
		// leaves it editable; any other value, a timeout or a failure leaves it as it was.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			UserDaoImpl.getInstance().isQuerenHetong(CommonParams.getCurrent().getRId(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					Log.i("TAG", response);
					// This local map shadows the field, so the status check does not overwrite the
					// file-list map1.
					Map<String, Object> map1 = xmlOne(response);
					if (map1.size() != 0) {
						String string = map1.get("TypeID").toString();
						if (string.equals("1")) {
							tog_check.setChecked(true);
							tog_check.setEnabled(false);
						} else if (string.equals("0")) {
							tog_check.setChecked(true);
							tog_check.setEnabled(true);
						}
					} else {
						tog_check.setChecked(true);
						tog_check.setEnabled(true);
					}
				}
				@Override
				public void onTimeOut() {
					super.onTimeOut();
					ToastBreak.showToast("连接超时");
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == "
							+ throwable);
					ToastBreak.showToast("连接失败");
				}
			});
		}
	}

	/**
	 * Sends the same status query as firstCheckQueren, but with a progress dialog, and its result
	 * drives navigation instead of the checkbox.
	 */
	private void GetIsquerenHetong() {
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().isQuerenHetong(CommonParams.getCurrent().getRId(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					if (dialog != null) {
						cancelDg();
					}
					Log.i("TAG", response);
					afterGetIsquerenHetong(response);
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
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == "
							+ throwable);
					if (dialog != null) {
						cancelDg();
					}
					ToastBreak.showToast("连接失败");
				}

			});
		}

	}
	/**
	 *@descript 获取到是否确认给出的信息之后，后续进行判断的方法
	 *@return void
	 */
	private void afterGetIsquerenHetong(String response) {
		// TypeID 1 moves on, TypeID 0 asks the user to confirm online, and any other value or an
		// empty map does nothing.
		map1 = xmlOne(response);
		if (map1.size() != 0) {
			String string = map1.get("TypeID").toString();
			if (string.equals("1")) {
				ToastBreak.showToast("您已在线确认过合同");
				nextFrg();
			} else if (string.equals("0")) {
				new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
						.setTitleText("提示")
						.setContentText("您尚未在线确认合同，无法进行下一步的操作；点击确定即可在线确认合同，进行下一步")
						.setCancelText(
								"取消")
						.setConfirmText(
								"确定")
						.showCancelButton(true)
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								// Confirming starts online confirmation, which ends by calling
								// GetIsquerenHetong, so while the status stays 0 this prompt
								// appears again.
								ZaixianQuerenHetong();
								sweetAlertDialog.cancel();
							}
						})
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.cancel();
							}
						}).show();
			}
		}
	}
	/**
	 *@descript 在线确认合同，完成后重新查询是否已确认
	 *@return void
	 */
	private void ZaixianQuerenHetong() {
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().Zaixian_QuerenHetong(CommonParams.getCurrent().getRId(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					if (dialog != null) {
						cancelDg();
					}
					Log.i("TAG", "response == " + response);
					Log.i("TAG", "statusCode == " + statusCode);
					// The body is reduced to a string with Dom2Str; "1" means signed and "0" means
					// failed, and each is reported only on status 200.
					String tempstring = XmlUtils.Dom2Str(response);
					if (statusCode == 200) {
						if (tempstring.equals("0")) {
							ToastBreak.showToast("在线签约失败");
						} else if (tempstring.equals("1")) {
							ToastBreak.showToast("在线签约成功");
						}
					}

					// The status is queried again whatever the result, so a successful
					// confirmation leads on through afterGetIsquerenHetong to nextFrg.
					GetIsquerenHetong();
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
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == "
							+ throwable);
					if (dialog != null) {
						cancelDg();
					}
					String tempstring = XmlUtils.Dom2Str(responseString);
					// On failure a toast appears only for status 404 with a body of "0", and no
					// status query follows.
					if (statusCode == 404) {
						if (tempstring.equals("0")) {
							ToastBreak.showToast("在线签约失败");
						}
					}

				}
			});
		}
	}

	private void nextFrg() {
		fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		// 开启Fragment事务
		fragmentTransaction = fragmentManager.beginTransaction();
		// With exactly one back-stack entry, leaving pops back instead of opening the payment
		// fragment; otherwise the payment fragment replaces this one without a back-stack entry.
		if (fragmentManager.getBackStackEntryCount() == 1) {
			fragmentManager.popBackStack();
		} else {
			fragmentTransaction.replace(R.id.fragContent, new WeiqianyueHetong_zaixianzhifu());
			fragmentTransaction.commit();
		}
	}
	/**
	 *@descript 先行请求得到相关的信息
	 *@return void
	 */
	private void GetJibenxinxi() {
		// First step of the next button: the basic-info request, whose answer decides whether the
		// confirmation check runs.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().Weiqianyu_Hetong_jibenxinxi(CommonParams.getCurrent().getRId(),
					new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", response);
							afterGetJibenxinxi(response);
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
						public void onFailure(int statusCode, Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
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
	 *@descript 根据分支和合同类型判断能否进入下一步
	 *@return void
	 */
	private void afterGetJibenxinxi(String response) {
		Map<String, Object> map = xmlOne(response);
		if (map.size() != 0) {
			ContractTypeID = map.get("ContractTypeID").toString();
			BranchID = map.get("BranchID").toString();
			//上海分支暂时不支持移动端支付，只能用电脑端
			if (BranchID.equals("2")||BranchID.equals("36")) {
				ToastBreak.showToast("抱歉，上海分支暂时不支持移动端支付，只能用电脑端");
			} else {
				// Only contract type 1 can continue, and only with the agreement checkbox ticked;
				// that leads to GetIsquerenHetong.
				if (ContractTypeID.equals("1")) {
					if (tog_check.isChecked()) {
						GetIsquerenHetong();
					} else {
						ToastBreak.showToast("请先同意合同相关信息及协议");
					}
				} else if (ContractTypeID.equals("0")) {
					ToastBreak.showToast("抱歉，您目前暂无合同，无法进入下一步");
				} else if (ContractTypeID.equals("2")) {
					ToastBreak.showToast("抱歉，预科支付请走其他渠道");
				} else if (ContractTypeID.equals("2")) {
					ToastBreak.showToast("抱歉，预科支付请走其他渠道");
				} else {
					// Any type other than 0, 1 or 2 ends here.
					ToastBreak.showToast("抱歉，无法识别你的合同类型，请和客服确认");
				}
			}
		} else {
			// An empty map here means the basic-info response was empty or could not be parsed.
			ToastBreak.showToast("确认合同信息失败");
		}
	}
}
