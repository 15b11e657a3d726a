/*
 * Shows a detail page in a WebView for the intent's "id", with the title, place and time extras
 * shown in text views above it. A sized progress dialog stays up until the WebViewClient reports
 * the page finished; on a load error the page is replaced by an inline HTML notice. A single
 * onClick serves every tappable view. The share icon reveals the all_deail panel, and each share
 * target calls Fenxiang and hides it again. The collect icon posts the id with the logged-in
 * user's access token and keeps the reply code in integer.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.dao.impl.InternationalDaoImpl;
import com.lorsarel.fenxiang.Fenxiang;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InternationalRouteActivity extends Activity implements
		View.OnClickListener {
	private TextView canel_fenxiang;
	private RelativeLayout all_deail;
	private ProgressDialog pd;
	private ImageView hotsport_detail_activity_huitui;
	private ImageView hotsport_detail_activity_fenxiang;
	private ImageView hotsport_detail_activity_shoucang;
	private WebView hotsport_detail_activity_webview;
	private LinearLayout yincang;
	String id;
	String title;
	String tupian;
	private ImageView weixin_fenxiang;
	private ImageView pengyouquan_fenxiang;
	private ImageView weibo_fenxiang;
	private ImageView qq_fenxiang;
	private ImageView qqkongjian_fenxiang;
	private TextView hotsport_detail_activity_title;
	private TextView hotsport_detail_activity_didian;
	private TextView hotsport_detail_activity_shijian;
	/**
	 * Last collect result. It starts at 1 so the first tap posts; once a reply's code is 0 it
	 * stays 0, and later collect taps send nothing.
	 */
	private Integer integer = 1;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotsport_detail_activity);
		pd = new ProgressDialog(InternationalRouteActivity.this);
		pd.setMessage("正在加载……");
		// Initialised here, before any share target can be tapped.
		ShareSDK.initSDK(this);
		pd.show();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

		// On a 1080x1920 display this gives a dialog of 702 by 1152 pixels.
		pd.getWindow().setLayout((int) (d.getWidth() * 0.65), // 宽度为屏幕宽度的0.65
				(int) (d.getHeight() * 0.6));

		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		tupian = intent.getStringExtra("tupian");
		String didian = intent.getStringExtra("didian");
		String shijian = intent.getStringExtra("shijian");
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
		hotsport_detail_activity_title.setText(title);
		hotsport_detail_activity_didian = (TextView) findViewById(R.id.hotsport_detail_activity_didian);
		hotsport_detail_activity_didian.setText(didian);
		hotsport_detail_activity_shijian = (TextView) findViewById(R.id.hotsport_detail_activity_shijian);
		hotsport_detail_activity_shijian.setText(shijian);
		hotsport_detail_activity_webview = (WebView) findViewById(R.id.hotsport_detail_activity_webview);
		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(
				true);
		// Loading is asynchronous, so the client set just below is in place before any page
		// callback reaches the main thread.
		hotsport_detail_activity_webview
				.loadUrl("http://app.example/tour/recomcircuit/detail?id="+ id);
		hotsport_detail_activity_webview
				.setWebViewClient(new android.webkit.WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						// Apart from onDestroy, this is the only place the dialog is dismissed.
						pd.dismiss();
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						ToastBreak.showToast("网络连接失败");
						// Prepares the view for the inline HTML notice, which then replaces the
						// failed page in the same WebView.
						view.getSettings().setDefaultTextEncodingName(
								"UTF-8");
						view.getSettings().setUseWideViewPort(false);
						String errorHtml = "<html><body><center><h5>"
								+ "您的网络不太顺畅，请检查您的网络连接!" + "</h5></center></body></html>";
						view.loadData(errorHtml, "text/html; charset=UTF-8",
								null);

					}
				});

		hotsport_detail_activity_huitui = (ImageView) findViewById(R.id.hotsport_detail_activity_huitui);
		hotsport_detail_activity_huitui
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();

					}

				});

	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window when the screen is
		// left before the page finishes.
		if (pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotsport_detail_activity_fenxiang:
			// 分享
			all_deail.setVisibility(View.VISIBLE);
			break;
		case R.id.hotsport_detail_activity_shoucang:
			// A user who is not logged in is sent to LoginActivity and nothing is posted; the tap
			// has to be repeated after login.
			if (App.getUser_2() == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				token = App.getUser_2().getAccess_token();
				// Any non-zero reply code leaves this open for another try.
				if (integer != 0) {
					get();
				}
			}
			break;
		case R.id.weixin_fenxiang:
			// Every share target passes the same title, page address and image extra; only the
			// last number differs, 1, 2, 4, 0 and 3 for the five targets in order.
			new Fenxiang().Fenxiang(this, title,
					"http://app.example/tour/recomcircuit/detail?id="+ id, tupian, 1);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.pengyouquan_fenxiang:
			new Fenxiang().Fenxiang(this, title,
					"http://app.example/tour/recomcircuit/detail?id="+ id, tupian, 2);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.weibo_fenxiang:
			new Fenxiang().Fenxiang(this, title,
					"http://app.example/tour/recomcircuit/detail?id="+ id, tupian, 4);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qq_fenxiang:
			new Fenxiang().Fenxiang(this, title,
					"http://app.example/tour/recomcircuit/detail?id="+ id, tupian, 0);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qqkongjian_fenxiang:
			new Fenxiang().Fenxiang(this, title,
					"http://app.example/tour/recomcircuit/detail?id="+ id, tupian, 3);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.canel_fenxiang:
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.yincang:
			all_deail.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	private void get() {

		InternationalDaoImpl.getInstance().postInternationalrouteshoucang(id,
				token, new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject object = new JSONObject(response);
							// Stored before panduan reads it. A JSON error leaves the previous
							// value, so the icon and the repeat guard keep their state.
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
			// Swaps the collect icon to shouchang2 and shows a centred toast; a non-zero code
			// gives the user no feedback.
			hotsport_detail_activity_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.shouchang2));
			Toast toast = Toast.makeText(getApplicationContext(), "收藏成功",
					1000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}
}
