/*
 * Collects a question's title, body and category and submits them for the current user. When the
 * view is created, initFun starts GetWendaType. On success it fills typeList and nameList, builds
 * the dropdown in setupViews, and selects the first entry through setHero, which also sets typeid.
 * Submit runs Check, which trims and validates the two text fields and requires a category label,
 * then Tijiao sends the fields with typeid. Back hides the keyboard and pops the back stack.
 */
package com.lorsarel.frg.guanjia_fuwu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.WendaType;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.AbstractSpinerAdapter;
import com.lorsarel.views.BootstrapEditText;
import com.lorsarel.views.SpinerPopWindow;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Fuwu_wodewenda_tiwen extends Fragment {
	private View rootView;
	private Context context;
	private ProgressDialog dialog;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.btn_tijiaowenti)
	private Button btn_tijiaowenti;
	@ViewInject(R.id.title_bse)
	private BootstrapEditText title_bse;
	@ViewInject(R.id.content_bse)
	private BootstrapEditText content_bse;
	@ViewInject(R.id.type_tv)
	private TextView type_tv;

	private InputMethodManager imm;
	/**
	 * Check sets title and content, and setHero sets typeid; Tijiao reads all three, and typeid
	 * stays empty until a category is selected.
	 */
	private String title = "", content = "", typeid = "";
	private SpinerPopWindow mSpinerPopWindow; // spinner下拉选择框
	private List<WendaType> typeList; // 问答分类的数据
	/**
	 * nameList runs parallel to typeList: index i holds the typename of typeList element i, and
	 * setHero relies on this to pick typeid by the same position.
	 */
	private List<String> nameList = new ArrayList<String>(); // 问答分类的名称

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fuwu_wodewenda_tiwen,
					container, false);
			ViewUtils.inject(this, rootView);
		}
		// The back button, the submit button and the category label all use this to close the
		// keyboard before acting.
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initFun();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initFun() {
		GetWendaType();
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The keyboard is hidden before popping so it does not stay open over the list
				// screen.
				imm.hideSoftInputFromWindow(content_bse.getWindowToken(), 0);
				FragmentManager fragmentManager = ((FragmentActivity) context)
						.getSupportFragmentManager();
				fragmentManager.popBackStack();
			}
		});
		btn_tijiaowenti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(content_bse.getWindowToken(), 0);
				Check();
			}
		});
	}

	// 校验
	private void Check() {
		// Values are trimmed before validation, and the trimmed text is what Tijiao sends.
		title = title_bse.getText().toString().trim();
		content = content_bse.getText().toString().trim();
		if (!ValidateUtil.isValid(title)) {
			ToastBreak.showToast("请正确输入问题标题");
			return;
		}else if(!ValidateUtil.isValid(content)){
			ToastBreak.showToast("请正确输入问题内容");
			return;
		}
		// In this code the label is set only by setHero after the category list loads, so an empty
		// label means the type request failed and typeid was never set.
		if(!ValidateUtil.isValid(type_tv.getText().toString())){
			ToastBreak.showToast("由于网络问题，问题分类无法获得数据，请重新进入本页面");
			return;
		}
		Tijiao();
	}

	// 取消等待提示框
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	//问题分类
	private void GetWendaType() {
		UserDaoImpl.getInstance().fuwu_wenda_type(
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						// This request creates no dialog of its own; dialog is non-null only if an
						// earlier submission showed one, and that dialog is cancelled here.
						if (dialog != null) {
							cancelDg();
						}
						Log.i("TAG", response);
						typeList = JSON.parseArray(response, WendaType.class);
						if (ValidateUtil.isValid(typeList)) {
							// The names are rebuilt from scratch on each success, so loading again
							// does not duplicate entries.
							nameList.clear();
							for (WendaType item : typeList) {
								nameList.add(item.getTypename());
							}
							setupViews();
							// Preselects the first category so typeid is set even if the user
							// never opens the dropdown.
							setHero(0);
						}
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
						ToastBreak.showToast("连接失败，请重新进入本页面");
					}
				});
	}
	// 提交
	private void Tijiao() {
		// App.getZiyuanID() gates the request, and App.getLogID() replaces it as the ID sent when
		// it is valid.
		if (ValidateUtil.isValid(App.getZiyuanID())) {
			dialog = ProgressDialog.show(context, null, "正在发布中...", false, true);
			String type = App.getZiyuanID();
			if (ValidateUtil.isValid(App.getLogID())) {
				type = App.getLogID();
			}
			UserDaoImpl.getInstance().fuwu_wodewenda_tijiao(
					type, title, content, typeid,
					new OnBaseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
						                      String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", "response == " + response);
							Log.i("TAG", "statusCode == " + statusCode);
							// With status 200, an empty body means success and a non-empty body
							// carries a JSON message for afterTijiao; any other status shows a
							// failure toast.
							if (statusCode == 200
									&& !ValidateUtil.isValid(response)) {
								ToastBreak.showToast("提交成功,请耐心等待老师的回答");
							} else if (statusCode == 200
									&& ValidateUtil.isValid(response)) {
								afterTijiao(response);
							} else {
								ToastBreak.showToast("提交失败");
							}
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("网络连接超时");
							Log.i("TAG", "网络连接超时");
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
							ToastBreak.showToast("连接失败，请重试");
						}
					});
		}
	}

	private void afterTijiao(String response) {
		String ErrMsg = null;
		try {
			// The ErrMsg value is shown whatever it says; if the body is not JSON or has no ErrMsg
			// key, JSONException leads to a parse-failure text instead.
			ErrMsg = (String) new JSONObject(response).get("ErrMsg");
		} catch (JSONException e) {
			e.printStackTrace();
			ErrMsg = "数据解析失败";
		}
		ToastBreak.showToast(ErrMsg);
	}
	
	private void setupViews() {
		type_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(content_bse.getWindowToken(), 0);
				showSpinWindow();
			}
		});
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						// A pick updates the label and typeid; if the name list is empty, the
						// category request is sent again.
						setHero(pos);
						if (!ValidateUtil.isValid(nameList)) {
							GetWendaType();
						}
					}
				});
	}
	private void setHero(int pos) {
		if (pos >= 0 && pos <= nameList.size()) {
			String value = nameList.get(pos);
			type_tv.setText(value);
			typeid = typeList.get(pos).getTypeid();
		}
	}
	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// The dropdown is sized to the label's current width and anchored just below it.
		mSpinerPopWindow.setWidth(type_tv.getWidth());
		mSpinerPopWindow.showAsDropDown(type_tv);
	}
}
