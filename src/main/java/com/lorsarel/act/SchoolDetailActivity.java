/*
 * Shows a school's detail page in a WebView and lets the user share it or add it to favourites.
 * The school id and name come from the launching Intent, and the id builds the page address used
 * both for loading and for sharing. A progress dialog stays up until the page finishes loading or
 * the activity is destroyed. The share buttons pass that address to Fenxiang and hide the
 * all_deail panel. The favourite button posts through get(), which stores the server's code in
 * integer, and onResume repeats the post while panduan is 1, a user is logged in and integer is
 * not 0.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.dao.impl.SchoolGuideDaoImpl;
import com.lorsarel.fenxiang.Fenxiang;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailActivity extends Activity implements View.OnClickListener {
	private TextView title;
	private ImageView weixin_fenxiang, pengyouquan_fenxiang, weibo_fenxiang,
			qq_fenxiang, qqkongjian_fenxiang, hotsport_detail_activity_fenxiang,
			huitui;
	private TextView canel_fenxiang;
	private LinearLayout yincang;
	private RelativeLayout all_deail;
	private WebView webview;
	private String id, name, tupian;
	private int panduan;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_detail_activity);
		// 进度条
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");
		// Initialises the sharing library before any share button can call Fenxiang.
		ShareSDK.initSDK(this);
		
		// Shown before loading starts; onPageFinished or onDestroy dismisses it.
		pd.show();
		yincang = (LinearLayout) findViewById(R.id.yincang);
		yincang.setOnClickListener(this);
		all_deail = (RelativeLayout) findViewById(R.id.all_deail);
		all_deail.setOnClickListener(this);
		weixin_fenxiang = (ImageView) findViewById(R.id.weixin_fenxiang);
		weixin_fenxiang.setOnClickListener(this);
		pengyouquan_fenxiang = (ImageView) findViewById(R.id.pengyouquan_fenxiang);
		pengyouquan_fenxiang.setOnClickListener(this);
		weibo_fenxiang = (ImageView) findViewById(R.id.weibo_fenxiang);
		weibo_fenxiang.setOnClickListener(this);
		qq_fenxiang = (ImageView) findViewById(R.id.qq_fenxiang);
		qq_fenxiang.setOnClickListener(this);
		qqkongjian_fenxiang = (ImageView) findViewById(R.id.qqkongjian_fenxiang);
		qqkongjian_fenxiang.setOnClickListener(this);
		canel_fenxiang = (TextView) findViewById(R.id.canel_fenxiang);
		canel_fenxiang.setOnClickListener(this);
		hotsport_detail_activity_fenxiang = (ImageView) findViewById(R.id.hotsport_detail_activity_fenxiang);
		hotsport_detail_activity_fenxiang.setOnClickListener(this);
		findViewById(R.id.hotsport_detail_activity_shoucang).setOnClickListener(this);
		huitui = (ImageView) findViewById(R.id.school_activity_huitui);
		huitui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		title = (TextView) findViewById(R.id.hotsport_detail_activity_title);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		name = intent.getStringExtra("name");
		title.setText("学校详情");
		webview = (WebView) findViewById(R.id.school_activity_webview);
		webview.getSettings().setUseWideViewPort(true);// 可任意比例缩放
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		// id is concatenated as given, so a missing extra puts the text null into the query.
		webview.loadUrl("http://app.study.example/" + "study/school/detail?id=" + id
				+ "&from=" + "share");
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pd.dismiss();
			}

			@Override
			public void onReceivedError(final WebView view, int errorCode,
					String description, String failingUrl) {
				// Replaces the failed page with a short inline HTML notice, turning off wide
				// viewport and setting UTF-8 so the notice renders correctly.
				com.lorsarel.util.ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity when the page never
		// finished loading.
		if (pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	String token;
	/**
	 * Last code returned by the favourite request; it starts at 1 so the first request is allowed,
	 * and once it is 0, further taps and resumes send nothing.
	 */
	private Integer integer = 1;

	public void onClick(View v) {
		switch (v.getId()) {
		// Each share target passes the same detail address and its own int code to Fenxiang, then
		// hides the panel.
		case R.id.weixin_fenxiang:
			new Fenxiang().Fenxiang(this, name, "http://app.study.example/"
					+ "study/school/detail?id=" + id, tupian, 1);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.pengyouquan_fenxiang:
			new Fenxiang().Fenxiang(this, name, "http://app.study.example/"
					+ "study/school/detail?id=" + id, tupian, 2);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.weibo_fenxiang:
			new Fenxiang().Fenxiang(this, name, "http://app.study.example/"
					+ "study/school/detail?id=" + id, tupian, 4);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qq_fenxiang:
			new Fenxiang().Fenxiang(this, name, "http://app.study.example/"
					+ "study/school/detail?id=" + id, tupian, 0);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qqkongjian_fenxiang:
			new Fenxiang().Fenxiang(this, name, "http://app.study.example/"
					+ "study/school/detail?id=" + id, tupian, 3);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.canel_fenxiang:
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.yincang:
			all_deail.setVisibility(View.GONE);
			break;
		// Favourite: panduan = 1 lets onResume send it once a guest has logged in.
		case R.id.hotsport_detail_activity_shoucang:
			panduan = 1;
			// Without a logged-in user, LoginActivity is opened instead, and the post happens in
			// onResume on return.
			if (App.getUser_2() == null) {
				Intent login = new Intent(this, LoginActivity.class);
				login.putExtra("panduan", "shoucang");
				startActivity(login);
			} else if (integer != 0) {
				token = App.getUser_2().getAccess_token();
				get();
			}
			break;
		// Only opens the share panel; any share choice, cancel or yincang closes it again.
		case R.id.hotsport_detail_activity_fenxiang:
			all_deail.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// panduan stays 0 until the favourite button is tapped, so ordinary resumes send nothing.
		if (panduan == 1) {
			if (App.getUser_2() != null) {
				token = App.getUser_2().getAccess_token();
				if (integer == 0) {
				} else {
					get();
				}
			}
		}

	}

	/**
	 * Posts the school id with the current access token, which onClick or onResume must set just
	 * before calling.
	 */
	private void get() {
		SchoolGuideDaoImpl.getInstance().postShoucang(id, token,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject object = new JSONObject(response);
							// A reply without a numeric code throws JSONException, which is
							// printed and leaves integer unchanged.
							integer = object.getInt("code");
							panduan();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void panduan() {
		if (integer == 0) {
		}
	}
}
