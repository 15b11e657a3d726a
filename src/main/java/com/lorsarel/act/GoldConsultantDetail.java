/*
 * Shows one adviser's detail page in a WebView, loading an address built from the "id" intent
 * extra. A progress dialog covering 65% of the display width and 60% of its height stays up until
 * a page finishes loading. On a load error a toast is shown and a short inline HTML message
 * replaces the page. Both icon views from the shared layout are hidden.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.util.ToastBreak;

/**
 * 金牌顾问详情
 */
public class GoldConsultantDetail extends Activity {
	private ImageView huitui, hotsport_detail_activity_fenxiang,
			hotsport_detail_activity_shoucang;
	private WebView webview;
	private String id;
	private ProgressDialog pd;
	private TextView title;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_detail_activity);
		hotsport_detail_activity_fenxiang = (ImageView) findViewById(R.id.hotsport_detail_activity_fenxiang);
		// GONE rather than INVISIBLE, so the hidden icons take no space in the title bar.
		hotsport_detail_activity_fenxiang.setVisibility(View.GONE);
		hotsport_detail_activity_shoucang = (ImageView) findViewById(R.id.hotsport_detail_activity_shoucang);
		hotsport_detail_activity_shoucang.setVisibility(View.GONE);
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");
		pd.show();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// Sized from the display: on a 1080 by 1920 display the dialog becomes 702 by 1152 pixels.
		pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
				(int) (d.getHeight() * 0.6));
		huitui = (ImageView) findViewById(R.id.school_activity_huitui);
		huitui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GoldConsultantDetail.this.finish();
			}
		});

		title = (TextView) findViewById(R.id.hotsport_detail_activity_title);
		id = getIntent().getStringExtra("id");
		title.setText("顾问详情");

		webview = (WebView) findViewById(R.id.school_activity_webview);
		webview.getSettings().setUseWideViewPort(true);
		// The remote page runs with JavaScript on and may open windows without a user gesture.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.loadUrl("http://app.studyabroad.example/study/adviser/detail?id=" + id);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The dialog is dismissed only here and in onDestroy, so it stays up until a page
				// load finishes.
				pd.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				// The error page is plain UTF-8 text, so the wide viewport used for the remote
				// page is turned off and the message shows at normal width.
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
			}
		});
	}

	@Override
	protected void onDestroy() {
		if(pd!=null && pd.isShowing()) {
			// A dialog still showing is dismissed so its window does not outlive the activity when
			// it is left mid-load.
			pd.dismiss();
		}
		super.onDestroy();
	}
}
