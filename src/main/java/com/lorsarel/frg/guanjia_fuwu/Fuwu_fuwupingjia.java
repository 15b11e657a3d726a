/*
 * Shows the logged-in user's advisers as tappable cards. Before it opens a rating screen for one
 * of them, it checks a one-time SMS code sent to a phone number chosen from a server-supplied
 * list. On creation it always fetches the adviser list, and it fetches the phone list only when no
 * cached verification flag exists; both responses are parsed from XML into maps keyed by entry.
 * Requesting a code starts a background thread that feeds a main-thread Handler a per-second
 * countdown, which is shown on the request button. A correct code caches the flag, so later visits
 * within its lifetime hide the phone and code rows and open the rating screen directly.
 */
package com.lorsarel.frg.guanjia_fuwu;

import android.annotation.SuppressLint;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.NewGuanjiaMain;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ACache;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.AbstractSpinerAdapter;
import com.lorsarel.views.SpinerPopWindow;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;
import org.json.JSONException;
import org.json.JSONObject;

public class Fuwu_fuwupingjia extends Fragment {
	private View rootView;
	private Context context;
	/**
	 * Adviser entries from the last adviser response, each value a map of fields; card click
	 * handlers look entries up here by the key stored in each card's tag, so it must stay in step
	 * with the cards shown.
	 */
	private Map<String, Object> xmlMap;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private InputMethodManager imm;

	private String shouji_code;

	private File fileNam;


	@ViewInject(R.id.btn_back)
	private Button btn_back;

	@ViewInject(R.id.btn_getyanzheng)
	private Button btn_getyanzheng;
	@ViewInject(R.id.guwen)
	private LinearLayout guwen;
	private Thread tt;
	/**
	 * phone holds the number a code was last requested for; a card click checks the typed code
	 * only while the dropdown still shows this number.
	 */
	private String shouji, phone;
	private ProgressDialog dialog;
	/**
	 * Remembers the adviser-loading dialog so the phone-list callbacks can tell whether dialog
	 * still points at it and leave it open.
	 */
	private ProgressDialog guwenDialog;
	@ViewInject(R.id.yanzheng_shouji_ll)
	private LinearLayout yanzheng_shouji_ll;
	@ViewInject(R.id.yanzheng_yanzhengma_ll)
	private LinearLayout yanzheng_yanzhengma_ll;
	@ViewInject(R.id.fuwu_shouji_tv1)
	private TextView fuwu_shouji_tv;

	private String currentShouji;
	@ViewInject(R.id.et_password3)
	private EditText et_shoujiyanzheng;

	private SpinerPopWindow mSpinerPopWindow;
	private List<String> nameList = new ArrayList<String>();

	/**
	 * Code returned by the server for the last accepted request, or null after a rejected one;
	 * compared verbatim with the typed code.
	 */
	private String App_Phone_Code;

	/**
	 * Seconds left in the countdown; decremented by the countdown thread and reset to 30 by the
	 * Handler and by the resend click.
	 */
	private int state = 30;
	/**
	 * threadstop keeps the countdown thread alive and threadstop1 lets its inner loop count;
	 * onDestroyView clears both so the thread ends.
	 */
	private boolean threadstop = true;
	private String ycode = "";
	private boolean threadstop1 = true;

	/**
	 * Cached verification flag read once in initFun; any valid value counts as already verified.
	 */
	private String isYanzheng;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated and injected only once and then reused; initFun still runs on every
		// call, so both requests are re-sent and the listeners are bound again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_fuwupingjia, container,
					false);
			ViewUtils.inject(this, rootView);
		}

		imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

		initFun();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing both flags lets the countdown thread leave its inner and outer loops.
		threadstop = false;
		threadstop1 = false;
		// Detaching the retained view lets the next onCreateView return it to a new container
		// without it still having a parent.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private void initFun() {

		// The phone list is skipped when the flag exists, because card clicks then bypass the code
		// check.
		isYanzheng = ACache.get(context).getAsString("isYanzheng");

		if (ValidateUtil.isValid(isYanzheng)) {
			GetGuwen();
			yanzheng_shouji_ll.setVisibility(View.GONE);
			yanzheng_yanzhengma_ll.setVisibility(View.GONE);
		} else {
			GetGuwen();
			GetShouji();
		}

		// Binds the code-request button and prepares, but does not start, the countdown thread.
		shoujiyanzhengma();

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(et_shoujiyanzheng.getWindowToken(), 0);
				((FragmentActivity) context).finish();
			}
		});

	}

	/**
	 * Runs after the phone list arrives: tapping the phone text view opens a dropdown of nameList,
	 * and a pick writes that number back into the text view, which card clicks and code requests
	 * read.
	 */
	private void setupViews() {

		fuwu_shouji_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSpinWindow();
			}
		});

		mSpinerPopWindow = new SpinerPopWindow(context);

		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				setHero(pos);
			}
		});

	}

	private void setHero(int pos) {
		if (pos >= 0 && pos <= nameList.size()) {
			String value = nameList.get(pos);
			fuwu_shouji_tv.setText(value);
		}
	}

	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// Matches the popup width to the text view it drops below.
		mSpinerPopWindow.setWidth(fuwu_shouji_tv.getWidth());
		mSpinerPopWindow.showAsDropDown(fuwu_shouji_tv);
	}

	/**
	 * Any exception from cancelling is swallowed, so a dialog that is already gone does not break
	 * the network callback.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	private void GetGuwen() {

		// Without a login id nothing is requested and no dialog is shown.
		if (ValidateUtil.isValid(App.getLogID())) {
			// The user cannot cancel this dialog; it is stored in two fields so GetShouji's
			// callbacks can recognise it.
			dialog = guwenDialog = ProgressDialog.show(context, null, "正在加载中...", false,
					false);
			UserDaoImpl.getInstance().fuwu_wodeguwen(App.getLogID(),
					new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							// onFinish also dismisses, so the dialog closes whichever of success,
							// timeout or failure fires.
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
							if (dialog != null) {
								cancelDg();
							}
						}

						@Override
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

	/**
	 * Returns null when the XML cannot be parsed, and callers treat that like an empty result.
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> dom2Map = null;
		try {
			dom2Map = XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	private void afterGetGuwen(String response) {

		xmlMap = xmlOne(response);
		// Old cards are removed first so a repeated load does not duplicate them.
		guwen.removeAllViews();

		if (xmlMap == null || xmlMap.size() == 0) {
			guwen.setVisibility(View.GONE);
		} else {
			guwen.setVisibility(View.VISIBLE);
			for (final String key : xmlMap.keySet()) {
				final View item = View.inflate(context,
						R.layout.fuwu_fuwupingjia_guwen, null);
				TextView guwenxingming = (TextView) item
						.findViewById(R.id.guwenxingming);
				TextView gangweimingcheng = (TextView) item
						.findViewById(R.id.gangweimingcheng);
				TextView guwenshouji = (TextView) item
						.findViewById(R.id.guwenshouji);
				TextView shangjixingming = (TextView) item
						.findViewById(R.id.shangjixingming);
				TextView shangjishouji = (TextView) item
						.findViewById(R.id.shangjishouji);
				final TextView fuwuneirong = (TextView) item
						.findViewById(R.id.fuwuneirong);

				guwenxingming.setText(((Map) xmlMap.get(key)).get("AdviserName")
						.toString());
				guwenshouji.setText(((Map) xmlMap.get(key)).get("AdviserMobile")
						.toString());
				shangjixingming.setText(((Map) xmlMap.get(key)).get("DirectorName")
						.toString());
				shangjishouji.setText(((Map) xmlMap.get(key)).get("DirectorMobile")
						.toString());

				// AdviserId picks the role title and fixed duty text: an entry with AdviserId "2"
				// gets the second title and its five duty lines, and any value outside 1 to 4
				// shows the unknown label in both fields.
				if (((Map) xmlMap.get(key)).get("AdviserId").toString().equals("1")) {
					gangweimingcheng.setText("咨询顾问");
					fuwuneirong
							.setText("● 及时解答客户留学相关问题。\n● 根据客户教育背景及留学意向制定留学方案。\n● 根据客户教育背景及留学意向确定留学学校。\n● 根据申请风险，与客户确认后及时调整留学方案。\n● 对客户申请进度进行管理。");
				} else if (((Map) xmlMap.get(key)).get("AdviserId").toString()
						.equals("2")) {
					gangweimingcheng.setText("文案顾问");
					fuwuneirong
							.setText("● 及时解答客户留学方案中学校申请问题。\n● 根据客户留学方案进行学校申请流程、学校申请材料的准备辅导。\n● 根据客户留学方案收集客户材料及制作学校申请材料。\n● 根据客户留学方案进行学校申请操作；及时告知学校申请进程。\n● 根据学校回复结果及时通知咨询顾问及客户，确认下一步方案。");
				} else if (((Map) xmlMap.get(key)).get("AdviserId").toString()
						.equals("3")) {
					gangweimingcheng.setText("签证申请顾问");
					fuwuneirong
							.setText("● 及时解答客户签证申请问题。\n● 根据客户留学方案进行签证申请流程、签证申请材料的准备辅导。\n● 根据客户留学方案收集客户材料及制作签证申请材料。\n● 根据客户留学方案进行签证操作、及时告知签证申请进程。\n● 根据使馆回复结果及时通知咨询顾问及客户，确认下一步方案。");
				} else if (((Map) xmlMap.get(key)).get("AdviserId").toString()
						.equals("4")) {
					gangweimingcheng.setText("学校申请文书");
					fuwuneirong
							.setText("● 及时解答客户留学过程中申请文书问题。\n● 根据客户留学方案进行学校申请文书的准备辅导。\n● 根据客户留学方案收集客户材料及制作学校文书材料。\n● 根据客户留学方案提供专业文书服务：文书思路沟通、写作、润色和修改。\n● 根据学校申请要求修改和调整文书内容。");
				} else {
					gangweimingcheng.setText("未知");
					fuwuneirong.setText("未知");
				}

				// The map key goes into the tag so the click handler can find this entry again in
				// xmlMap.
				item.setTag(key);
				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imm.hideSoftInputFromWindow(et_shoujiyanzheng.getWindowToken(), 0);
						
						// If a code was requested for the number now shown, phone equals it and
						// the typed code is checked. If another number was picked since, or no
						// code was ever requested (phone null), only the cached flag lets the
						// click through.
						currentShouji = fuwu_shouji_tv.getText().toString().trim();

						if (currentShouji.equals(phone)) {
							shouji_code = et_shoujiyanzheng.getText()
									.toString().trim();

							// An empty entry, or any entry after a rejected request
							// (App_Phone_Code null), fails this comparison.
							if (shouji_code.equals(App_Phone_Code)) {

								// Stores the verified flag with a lifetime of 3600, so later
								// visits skip the code step until it expires.
								ACache.get(context).put("isYanzheng", "true",
										3600);

								fragmentManager = ((FragmentActivity) context)
										.getSupportFragmentManager();
								fragmentTransaction = fragmentManager
										.beginTransaction(); // 开启一个Fragment事务
								// The rating fragment receives the adviser's name, both ids and
								// the duty text shown on this card, and replaces this fragment in
								// fragContent.
								Fuwu_fuwupingjia_pingjia pingjia = new Fuwu_fuwupingjia_pingjia();
								Bundle bundle = new Bundle();
								bundle.putString("AdviserName",
										((Map) xmlMap.get(item.getTag().toString()))
												.get("AdviserName").toString());
								bundle.putString("AdviserNameId",
										((Map) xmlMap.get(item.getTag().toString()))
												.get("AdviserNameId")
												.toString());
								bundle.putString("AdviserId",
										((Map) xmlMap.get(item.getTag().toString()))
												.get("AdviserId").toString());
								String neirong = fuwuneirong.getText()
										.toString();
								bundle.putString("fuwuneirong", neirong);
								pingjia.setArguments(bundle);
								fragmentTransaction.replace(R.id.fragContent,
										pingjia);
								fragmentTransaction.commit(); // 提交事务
							} else {
								ToastBreak.showToast("验证码填写错误");
							}
						} else {
							// Uses the flag value read when the view was set up, not a fresh cache
							// read.
							if (ValidateUtil.isValid(isYanzheng)) {
								fragmentManager = ((FragmentActivity) context)
										.getSupportFragmentManager();
								fragmentTransaction = fragmentManager
										.beginTransaction(); // 开启一个Fragment事务
								Fuwu_fuwupingjia_pingjia pingjia = new Fuwu_fuwupingjia_pingjia();
								Bundle bundle = new Bundle();
								bundle.putString("AdviserName",
										((Map) xmlMap.get(item.getTag().toString()))
												.get("AdviserName").toString());
								bundle.putString("AdviserNameId",
										((Map) xmlMap.get(item.getTag().toString()))
												.get("AdviserNameId")
												.toString());
								bundle.putString("AdviserId",
										((Map) xmlMap.get(item.getTag().toString()))
												.get("AdviserId").toString());
								String neirong = fuwuneirong.getText()
										.toString();
								bundle.putString("fuwuneirong", neirong);
								pingjia.setArguments(bundle);
								fragmentTransaction.replace(R.id.fragContent,
										pingjia);
								fragmentTransaction.commit(); // 提交事务
							} else {
								ToastBreak.showToast("需获取并输入正确的验证码");
							}
						}
					}
				});
				guwen.addView(item);
			}
		}
	}

	/**
	 * Fetches the numbers offered in the dropdown; it shows no dialog of its own.
	 */
	private void GetShouji() {
		if (ValidateUtil.isValid(App.getLogID())) {

			UserDaoImpl.getInstance().fuwu_fuwupingjia_shouji(App.getLogID(),
					new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							// Skips cancelling while dialog is still the adviser dialog, so this
							// request finishing first cannot close it; once yanzheng has replaced
							// dialog, these callbacks cancel that one instead.
							if (dialog != null && dialog != guwenDialog) {
								cancelDg();
							}
							Log.i("TAG", response);
							afterGetShouji(response);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null && dialog != guwenDialog) {
								cancelDg();
							}
							ToastBreak.showToast("连接超时");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null && dialog != guwenDialog) {
								cancelDg();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null && dialog != guwenDialog) {
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
						}
					});
		}
	}

	private void afterGetShouji(String response) {

		// A local map shadows the adviser field, so loading phones never disturbs the cards'
		// lookups.
		Map<String, Object> xmlMap = xmlOne(response);

		// On an empty or unparsable response the dropdown is never set up, so the phone text view
		// keeps its layout text and tapping it does nothing.
		if (xmlMap == null || xmlMap.size() == 0) {

		} else {
			nameList.clear();
			for (final String key : xmlMap.keySet()) {
				// Each entry's MobileTel becomes one dropdown row, in the map's iteration order;
				// setHero(0) then shows the first number as the default.
				nameList.add(((Map) xmlMap.get(key)).get("MobileTel").toString());
			}
			setupViews();
			setHero(0);
		}
	}

	/**
	 * Only checks that the string is valid per ValidateUtil; the number's format is not examined.
	 */
	private boolean checkPhone(String phone) {
		if (ValidateUtil.isValid(phone)) {
			return true;
		} else {
			return false;
		}
	}

	private void yanzheng() {
		// Unlike the adviser dialog, this one can be cancelled, and it overwrites dialog, so later
		// cancelDg calls target it.
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().shoujia_yanzheng(phone, "pj",
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						if (dialog != null) {
							cancelDg();
						}

						afteryanzheng(response);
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

	/**
	 * Returns true only when ErrCode is "0". The server's ErrMsg is toasted in every outcome,
	 * replaced by a parse-failure message when the JSON is malformed or lacks a field.
	 */
	private boolean afteryanzheng(String response) {
		Boolean success = false;
		String ErrCode, ErrMsg = null;

		try {
			JSONObject jsonObject = new JSONObject(response);
			ErrCode = (String) jsonObject.get("ErrCode");
			ErrMsg = (String) jsonObject.get("ErrMsg");

			if (ErrCode.equals("0")) {
				success = true;
				App_Phone_Code = (String) jsonObject.get("App_Phone_Code");
			} else {
				success = false;
				// Clearing the stored code means a rejected request also invalidates any code
				// received earlier.
				App_Phone_Code = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ErrMsg = "数据解析失败";
		}
		ToastBreak.showToast(ErrMsg);
		return success;
	}

	private void shoujiyanzhengma() {

		// Counts the resend button down once a second until state reaches 0
		tt = new Thread(new Runnable() {
			@Override
			public void run() {
				// After a countdown ends, this outer loop keeps cycling without sleeping until a
				// resend sets threadstop1 again or the view is destroyed.
				while (threadstop) {
					System.out.println("");

					while (threadstop1) {

						// Example: starting from 30, the button shows 30, 29 … 1 at one-second
						// steps; after the step that takes state to 0, the loop breaks.
						if (state > 0) {
							Message msg = new Message();
							msg.what = state;
							handler.sendMessage(msg);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							state--;
						} else {
							break;
						}
					}

					// The lock pairs with the resend click, so that click's reset of state and
					// threadstop1 cannot interleave with this end-of-countdown check.
					synchronized (Fuwu_fuwupingjia.this) {
						if (state == 0) {
							threadstop1 = false;
							Message msg = new Message();
							msg.what = 0;
							handler.sendMessage(msg);
						}
					}
				}
			}
		});

		btn_getyanzheng.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {
				
				imm.hideSoftInputFromWindow(et_shoujiyanzheng.getWindowToken(), 0);
				
                Log.i("TAG","btn_getyanzheng");
                Log.i("TAG",((Button) v).getText().toString());
                
				// The button label decides the action: the resend label restarts the existing
				// thread's countdown, and the initial label starts the thread. A number, shown
				// while counting, matches neither, so clicks then do nothing.
				if (((Button) v).getText().toString().equals("重新发送")) {
					phone = fuwu_shouji_tv.getText().toString().trim();
					if (checkPhone(phone)) {
						synchronized (Fuwu_fuwupingjia.this) {
							state = 30;
							threadstop1 = true;
						}
						yanzheng();
					} else {
						ToastBreak.showToast("请正确输入手机号！");
					}
				}
				// Only the first request starts the thread; afterwards the Handler has set the
				// label to a number or the resend label, so this branch no longer matches.
				if (((Button) v).getText().toString().equals("获取验证码")) {
					phone = fuwu_shouji_tv.getText().toString().trim();
					if (checkPhone(phone)) {
						yanzheng();
						tt.start();
					} else {
						ToastBreak.showToast("请正确输入手机号！");
					}

				}
				ycode = "";
			}
		});
	}

	/**
	 * Built without a Looper argument, so it binds to the thread constructing the fragment and the
	 * button updates run there. what 0 shows the resend label and re-arms state at 30, other
	 * positive values show the seconds left, and -1 is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -1:
				break;
			case 0:
				btn_getyanzheng.setText("重新发送");
				state = 30;
				break;
			default:
				btn_getyanzheng.setText(msg.what + "");
				break;
			}
		}
	};
}
