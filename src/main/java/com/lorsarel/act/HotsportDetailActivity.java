/*
 * Shows an activity detail page in a WebView loaded from a server URL built from the id in the
 * launching intent, with a progress dialog until the page finishes. The page's link to the
 * assessment form is caught and opens AbroadEvaluationActivity instead. A share panel (all_deail)
 * is opened by the top share icon, and five share buttons pass the title, the image and the page
 * URL to Fenxiang with differing integers. The favourite button posts the id and token through
 * ChoseCityMessageHotsDaoImpl; a guest logs in first, and onResume sends the post afterwards. The
 * reply code is stored in integer, which stops further posts once it is 0.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.dao.impl.ChoseCityMessageHotsDaoImpl;
import com.lorsarel.fenxiang.Fenxiang;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门点活动activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class HotsportDetailActivity extends Activity implements View.OnClickListener {

	String id;//活动ID
	String browserUrl;
	private TextView hotsport_detail_activity_title;// 活动的标题
	private TextView hotsport_detail_activity_didian;// 活动的地点
	private TextView hotsport_detail_activity_shijian;// 活动的时间
	private WebView hotsport_detail_activity_webview;// 活动信息概要webview
	private ImageView hotsport_detail_activity_fenxiang;// 分享的图标
	private ImageView hotsport_detail_activity_huitui;// 右上角回退

	private RelativeLayout all_deail;//分享界面
	private ImageView weixin_fenxiang;// 微信
	private ImageView pengyouquan_fenxiang;// 朋友圈
	private ImageView weibo_fenxiang;// 微博
	private ImageView qq_fenxiang;// qq好友
	private ImageView qqkongjian_fenxiang;// qq空间
	private TextView canel_fenxiang;// 取消
	private LinearLayout yincang;// 隐藏
	
	/**
	 * integer holds the last code from a favourite reply. It starts at 1 so the first tap is sent,
	 * and after a 0 reply taps and resumes send nothing more.
	 */
	private Integer integer = 1;
	
	private ProgressDialog pd;

	String title;// 分享的map-标题
	String tupian;// 分享的map-图片
	/**
	 * token is read from App.getUser_2() right before each post, so it follows whoever is
	 * currently signed in.
	 */
	private String token;// 登录用户的token
	/**
	 * panduan becomes 1 on the first favourite tap and is never reset, so every later resume with
	 * a signed-in user retries while integer stays nonzero.
	 */
	private int panduan;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotsport_detail_activity);
		pd = new ProgressDialog(this);// 创建新的ProgressDialog对象
		pd.setMessage("正在加载……");
		// The share SDK is initialised here, before any share button can be tapped.
		ShareSDK.initSDK(this);
		pd.show();// 显示pd
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		tupian = intent.getStringExtra("tupian");

		yincang = (LinearLayout) findViewById(R.id.yincang);
		yincang.setOnClickListener(this);

		all_deail = (RelativeLayout) findViewById(R.id.all_deail);// 分享界面
		// Being clickable, the panel takes taps on its own area. Its id has no case in onClick, so
		// such a tap changes nothing.
		all_deail.setOnClickListener(this);// 监听

		weixin_fenxiang = (ImageView) findViewById(R.id.weixin_fenxiang);// 微信
		weixin_fenxiang.setOnClickListener(this);

		pengyouquan_fenxiang = (ImageView) findViewById(R.id.pengyouquan_fenxiang);// 朋友圈
		pengyouquan_fenxiang.setOnClickListener(this);

		weibo_fenxiang = (ImageView) findViewById(R.id.weibo_fenxiang);// 微博
		weibo_fenxiang.setOnClickListener(this);

		qq_fenxiang = (ImageView) findViewById(R.id.qq_fenxiang);// qq
		qq_fenxiang.setOnClickListener(this);

		qqkongjian_fenxiang = (ImageView) findViewById(R.id.qqkongjian_fenxiang);// qq空间
		qqkongjian_fenxiang.setOnClickListener(this);

		canel_fenxiang = (TextView) findViewById(R.id.canel_fenxiang);// 取消分享
		canel_fenxiang.setOnClickListener(this);

		hotsport_detail_activity_fenxiang = (ImageView) findViewById(R.id.hotsport_detail_activity_fenxiang);
		hotsport_detail_activity_fenxiang.setOnClickListener(this);
		findViewById(R.id.hotsport_detail_activity_shoucang).setOnClickListener(this);

		hotsport_detail_activity_title = (TextView) findViewById(R.id.hotsport_detail_activity_title);
		hotsport_detail_activity_title.setText("热点活动详情");// 活动标题
		hotsport_detail_activity_didian = (TextView) findViewById(R.id.hotsport_detail_activity_didian);
		hotsport_detail_activity_shijian = (TextView) findViewById(R.id.hotsport_detail_activity_shijian);
		hotsport_detail_activity_webview = (WebView) findViewById(R.id.hotsport_detail_activity_webview);
		// A wide viewport with overview mode fits the page width to the screen, and JavaScript is
		// enabled for the page's scripts.
		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		// Uri.encode escapes the id so characters such as space or & cannot break the query. The
		// same URL is rebuilt in every share case, so any change must be repeated there.
		hotsport_detail_activity_webview.loadUrl("http://app.study-abroad.example/study/activity/detail?id="+ Uri.encode(id) + "&"+ "type=1&from=share");
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the URL itself, while returning true tells
				// it the app has handled it. The match is an exact string comparison, so the form
				// URL with an extra query or a trailing slash is not caught and loads inside the
				// WebView.
				boolean isTrue=false;
				// 评估页面改为打开本地的出国评估界面
				if (url.equals("http://www.study-abroad.example/form/assessment")) {
					Intent intent = new Intent(HotsportDetailActivity.this,
							AbroadEvaluationActivity.class);
					// The evaluation screen opens on top, and the WebView stays on the current
					// page because true was returned.
					HotsportDetailActivity.this.startActivity(intent);
					return true;
				}
				return isTrue;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// On a load error the page is replaced by a short inline UTF-8 message, with the
				// wide viewport off so it is not scaled down.
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
				view.getSettings().setUseWideViewPort(false);
				view.getSettings().setUseWideViewPort(false);
				String data = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(data, "text/html; charset=UTF-8", null);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// Closing the dialog here ends the loading state that onCreate started.
				pd.dismiss();
				super.onPageFinished(view, url);
			}
		});

		hotsport_detail_activity_huitui = (ImageView) findViewById(R.id.hotsport_detail_activity_huitui);
		hotsport_detail_activity_huitui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 分享的点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.weixin_fenxiang:// ------------------------微信
			Fenxiang fenxiang = new Fenxiang();
			// The five share cases differ only in the trailing integer passed to Fenxiang, and
			// each one hides the panel afterwards.
			fenxiang.Fenxiang(HotsportDetailActivity.this, title,"http://app.study-abroad.example/study/activity/detail?id=" + Uri.encode(id) + "&"
									+ "type=1&from=share", tupian, 1);
			all_deail.setVisibility(View.GONE);
			break;

		case R.id.pengyouquan_fenxiang:// --------------------朋友圈
			Fenxiang fenxiang1 = new Fenxiang();
			fenxiang1.Fenxiang(HotsportDetailActivity.this, title,
					"http://app.study-abroad.example/study/activity/detail?id=" + Uri.encode(id) + "&"
							+ "type=1&from=share", tupian, 2);
			all_deail.setVisibility(View.GONE);
			break;

		case R.id.weibo_fenxiang:// ----------------------微博
			Fenxiang fenxiang2 = new Fenxiang();
			fenxiang2.Fenxiang(HotsportDetailActivity.this, title,
					"http://app.study-abroad.example/study/activity/detail?id=" + Uri.encode(id) + "&"
							+ "type=1&from=share", tupian, 4);
			all_deail.setVisibility(View.GONE);
			break;

		case R.id.qq_fenxiang:// ---------------------qq好友
			Fenxiang fenxiang4 = new Fenxiang();
			fenxiang4.Fenxiang(HotsportDetailActivity.this, title,
					"http://app.study-abroad.example/study/activity/detail?id=" + Uri.encode(id) + "&"
							+ "type=1&from=share", tupian, 0);// 标识符为0
			all_deail.setVisibility(View.GONE);
			break;

		case R.id.qqkongjian_fenxiang:// ----------------------QQ空间
			Fenxiang fenxiang5 = new Fenxiang();
			fenxiang5.Fenxiang(HotsportDetailActivity.this, title,
					"http://app.study-abroad.example/study/activity/detail?id=" + Uri.encode(id) + "&"
							+ "type=1&from=share", tupian, 3);
			all_deail.setVisibility(View.GONE);
			break;

		case R.id.canel_fenxiang:// ------------------------分享界面
			all_deail.setVisibility(View.GONE);
			break;

		case R.id.yincang:// ----------------------------------隐藏界面
			all_deail.setVisibility(View.GONE);
			break;

		// Favourite: panduan = 1 lets onResume send it once a guest has logged in.
		case R.id.hotsport_detail_activity_shoucang:
			panduan = 1;
			// A null App.getUser_2() means nobody is signed in. LoginActivity gets the extra
			// "panduan"="shoucang", and the post waits for onResume.
			if (App.getUser_2() == null) {
				Intent login = new Intent(this, LoginActivity.class);
				login.putExtra("panduan", "shoucang");
				startActivity(login);
			} else if (integer != 0) {
				token = App.getUser_2().getAccess_token();
				get();
			}
			break;
		case R.id.hotsport_detail_activity_fenxiang:// ----------------------上边分享
			all_deail.setVisibility(View.VISIBLE);
			break;
		}

	}
	
	

	/**
	 * 恢复界面时提交收藏
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on return from LoginActivity. For example, a guest taps favourite, so
		// panduan becomes 1; after a successful login the user is non-null, the token is read and
		// get posts. If the login was abandoned, nothing is sent.
		if(panduan==1&&App.getUser_2()!=null){
			token = App.getUser_2().getAccess_token();
			if (integer != 0) {
				get();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed while still showing so that it is not left attached to the
		// window of a destroyed activity.
		if(pd!=null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * 传收藏
	 */
	
	private void get() {
		// Only a success reply is handled here. Any other outcome is left to the base handler, and
		// integer keeps its value, so the next resume posts again.
		ChoseCityMessageHotsDaoImpl.getInstance().Postsportshoucang(id,token,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						try {
							JSONObject json = new JSONObject(responseString);
							// The stored code is what the guards in onClick and onResume test. If
							// the reply is not JSON or lacks a numeric "code", the caught
							// exception leaves integer unchanged.
							integer = json.getInt("code");
							panduan();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	private void panduan() {
		integer.intValue();
	}
}
