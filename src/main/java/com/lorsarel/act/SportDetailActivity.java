/*
 * Shows an event's detail page in a WebView and lets the user share it through a slide-in panel or
 * mark it as a favourite. onCreate reads the id, title and image from the intent, shows a progress
 * dialog until the page finishes, and loads the detail page built from the id. Favouriting needs a
 * logged-in user; without one it opens LoginActivity and sets panduan so that onResume retries
 * after login. With a user, get posts the id and token and stores the server's code in integer. A
 * code of 0 marks the item as saved, swaps the icon and stops further posts.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.dao.impl.ChoseCityMessageHotsDaoImpl;
import com.lorsarel.fenxiang.Fenxiang;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点活动webview
 * 
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class SportDetailActivity extends Activity implements View.OnClickListener {

	private String detail_url;
	private TextView hotsport_detail_activity_didian;
	private TextView hotsport_detail_activity_shijian;
	private TextView hotsport_detail_activity_title;
	private ImageView hotsport_detail_activity_shoucang;
	private ImageView hotsport_detail_activity_fenxiang;
	private ImageView hotsport_detail_activity_huitui;
	private WebView hotsport_detail_activity_webview;
	private RelativeLayout all_deail;
	private ImageView weixin_fenxiang;
	private ImageView pengyouquan_fenxiang;
	private ImageView weibo_fenxiang;
	private ImageView qq_fenxiang;
	private TextView canel_fenxiang;
	private ImageView qqkongjian_fenxiang;
	/**
	 * Title and image passed unchanged to every share target.
	 */
	private String title;
	private String tupian;
	/**
	 * Shown in onCreate and dismissed when the page finishes or the activity is destroyed.
	 */
	private ProgressDialog pd;
	private LinearLayout yincang;
	private String id;
	private String token;
	/**
	 * Last code returned by the favourite request. It starts at 1 so the first tap posts, and once
	 * the server returns 0 no further posts are made.
	 */
	private Integer integer = 1;
	/**
	 * Set to 1 when a favourite tap sends the user to log in; onResume then posts the favourite if
	 * a user is present. Nothing shown resets it, so each later resume retries while integer is
	 * not 0.
	 */
	private int panduan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotsport_detail_activity);
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");

		// ShareSDK is initialised here, before any share target in the panel can call Fenxiang.
		ShareSDK.initSDK(this);

		pd.show();
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		tupian = intent.getStringExtra("tupian");
		detail_url = intent.getStringExtra("detail_url");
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
		hotsport_detail_activity_shoucang = (ImageView) findViewById(R.id.hotsport_detail_activity_shoucang);
		hotsport_detail_activity_shoucang.setOnClickListener(this);
		hotsport_detail_activity_title = (TextView) findViewById(R.id.hotsport_detail_activity_title);
		hotsport_detail_activity_title.setText("热点活动详情");
		hotsport_detail_activity_didian = (TextView) findViewById(R.id.hotsport_detail_activity_didian);
		hotsport_detail_activity_webview = (WebView) findViewById(R.id.hotsport_detail_activity_webview);
		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放

		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(
				true);
		hotsport_detail_activity_webview.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);

		hotsport_detail_activity_webview.getSettings()
				.setLoadWithOverviewMode(true);
		// This detail address, built from the intent's id, is the same one every share target
		// below sends.
		hotsport_detail_activity_webview
				.loadUrl("http://app.studyabroad.example/study/activity/detail?id=" + id
						+ "&type=1&from=share");
		hotsport_detail_activity_webview
				.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						boolean b = false;
						// Only this one assessment address is taken over: it opens
						// AbroadEvaluationActivity, and returning true keeps the WebView from
						// loading it. Any other URL returns false and loads in place.
						if (url.equals("http://www.studyabroad.example/form/assessment")) {
							b = true;
							Intent i = new Intent(
									SportDetailActivity.this,
									AbroadEvaluationActivity.class);
							startActivity(i);
						}
						return b;
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						ToastBreak.showToast("网络连接失败");
						// The failed page is replaced with an inline UTF-8 notice, so the user
						// sees a short message instead.
						view.getSettings().setDefaultTextEncodingName(
								"UTF-8");
						view.getSettings().setUseWideViewPort(false);
						view.getSettings().setUseWideViewPort(false);
						String errordata = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
						view.loadData(errordata, "text/html; charset=UTF-8", null);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						// Ends the dialog started in onCreate; onDestroy covers the case where the
						// page never finishes.
						pd.dismiss();
						super.onPageFinished(view, url);
					}
				});
		hotsport_detail_activity_huitui = (ImageView) findViewById(R.id.hotsport_detail_activity_huitui);
		hotsport_detail_activity_huitui
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed before the activity goes, so its window is not left
		// attached.
		if (pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotsport_detail_activity_shoucang:
			// With no logged-in user, LoginActivity is told the request came from a favourite tap,
			// and panduan marks that onResume should retry.
			if (App.getUser_2() == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("panduan", "shoucang");
				panduan = 1;
				startActivity(intent);
			} else {
				Log.i("tap", "onClick  integer " + integer);
				token = App.getUser_2().getAccess_token();
				// A stored code of 0 means the item is already saved, so repeat taps send nothing.
				if (integer != 0) {
					get();

				}

			}
			break;
		case R.id.weixin_fenxiang:
			// Every share target calls Fenxiang with the same title, detail URL and image,
			// changing only the last number, and then hides the panel.
			Fenxiang fenxiang = new Fenxiang();
			fenxiang.Fenxiang(
					this,
					title,
					"http://app.studyabroad.example/study/activity/detail?id=" + id
							+ "&type=1&from=share", tupian, 1);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.pengyouquan_fenxiang:
			Fenxiang fenxiang2 = new Fenxiang();
			fenxiang2.Fenxiang(
					this,
					title,
					"http://app.studyabroad.example/study/activity/detail?id=" + id
							+ "&type=1&from=share", tupian, 2);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.weibo_fenxiang:
			Fenxiang fenxiang3 = new Fenxiang();
			fenxiang3.Fenxiang(
					this,
					title,
					"http://app.studyabroad.example/study/activity/detail?id=" + id
							+ "&type=1&from=share", tupian, 4);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qq_fenxiang:
			Fenxiang fenxiang4 = new Fenxiang();
			fenxiang4.Fenxiang(
					this,
					title,
					"http://app.studyabroad.example/study/activity/detail?id=" + id
							+ "&type=1&from=share", tupian, 0);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qqkongjian_fenxiang:
			Fenxiang fenxiang5 = new Fenxiang();
			fenxiang5.Fenxiang(
					this,
					title,
					"http://app.studyabroad.example/study/activity/detail?id=" + id
							+ "&type=1&from=share", tupian, 3);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.canel_fenxiang:
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.yincang:
			all_deail.setVisibility(View.GONE);
			break;
		// The share icon only reveals the panel; the targets, cancel and the yincang area all hide
		// it again.
		case R.id.hotsport_detail_activity_fenxiang:
			all_deail.setVisibility(View.VISIBLE);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// On return from login, the token is read from the user now present and the favourite is
		// posted without a second tap.
		if (panduan == 1) {

			if (App.getUser_2() != null) {
				token = App.getUser_2().getAccess_token();
				if (integer != 0) {
					get();
				}
			}
		}
	}

	private void get() {// 收藏

		// Posts the id with the user's token; the reply's code is stored in integer, then panduan
		// updates the screen.
		ChoseCityMessageHotsDaoImpl.getInstance().Postsportshoucang(id, token,
				new OnBaseHandler() {

					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JSONObject object_2;
						try {
							object_2 = new JSONObject(response);
							// The code is stored before panduan reads it; a reply without a code
							// throws JSONException and leaves integer unchanged.
							integer = object_2.getInt("code");
							Log.i("tap",
									"integer " + String.valueOf(integer));
							panduan();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// Failure only logs, so integer keeps its old value and a later tap or
						// resume can post again.
						Log.i("tap", "fail");
					}

				});
	}

	private void panduan() {
		// Only code 0 changes anything: the favourite icon switches to its saved image and a
		// centred "收藏成功" toast appears. Any other code is ignored.
		if (integer == 0) {
			Toast toast = null;

			hotsport_detail_activity_shoucang
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.shouchang2));// 设置收藏的图片
			toast = Toast.makeText(getApplicationContext(), "收藏成功", 1000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
