/*
 * Shows the detail of one study-abroad news item. The caller's intent supplies "id", "didian" and
 * "shijian". The location and time go into text views, and the id is appended to the detail page's
 * query string loaded in a JavaScript-enabled WebView. A progress dialog sized to part of the
 * screen stays up until the page finishes, and a load error swaps in an inline message. The back
 * image finishes the activity.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.util.ToastBreak;

/**
 * 留学资讯显示详情
 */
public class AbroadInformationDetailActivity extends Activity {
	private WebView abroadinformation_detail_activity_webview;
	private ProgressDialog pd;
	private ImageView abroadinformation_detail_activity_huitui;
	private TextView abroadinformation_detail_activity_title;
	private TextView abroadinformation_detail_activity_didian;
	private TextView abroadinformation_detail_activity_shijian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abroad_information_detail_activity);
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");
		pd.show();
		// 设置上下文的对话框的大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// Sizes the dialog window to 65% of the display width and 60% of its height, e.g.
		// 1080×1920 gives 702×1152 pixels.
		pd.getWindow().setLayout((int)(d.getWidth()*0.65), (int)(d.getHeight()*0.6));

		Intent intent = getIntent();
		// The id is concatenated into the query unencoded; a missing extra yields the text
		// "id=null".
		String id = intent.getStringExtra("id");
		intent.getStringExtra("title");
		String didian = intent.getStringExtra("didian");
		String shijian = intent.getStringExtra("shijian");

		abroadinformation_detail_activity_title = ((TextView) findViewById(R.id.abroadinformation_detail_activity_title));
		// The header always shows this fixed text, whatever title the caller passed.
		abroadinformation_detail_activity_title.setText("留学资讯详情");

		abroadinformation_detail_activity_didian = ((TextView) findViewById(R.id.abroadinformation_detail_activity_didian));
		abroadinformation_detail_activity_didian.setText(didian);
		abroadinformation_detail_activity_shijian = ((TextView) findViewById(R.id.abroadinformation_detail_activity_shijian));
		abroadinformation_detail_activity_shijian.setText(shijian);
		abroadinformation_detail_activity_webview = (WebView)findViewById(R.id.abroadinformation_detail_activity_webview);

		// Wide viewport together with overview mode scales the page so its full width fits the
		// screen.
		abroadinformation_detail_activity_webview.getSettings().setUseWideViewPort(true);
		abroadinformation_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		abroadinformation_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		abroadinformation_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		abroadinformation_detail_activity_webview.loadUrl("http://app.portal.example/news/detail?from=share&type=1&id="+id);
		abroadinformation_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pd.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				// On failure the page is replaced with an inline message laid out at screen width;
				// its load then ends in onPageFinished, which dismisses the dialog.
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				String mime = "text/html; charset=UTF-8";
				String encoding = null;
				String sourceCode = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(sourceCode, mime, encoding);
			}

		});
		abroadinformation_detail_activity_huitui = ((ImageView)findViewById(R.id.abroadinformation_detail_activity_huitui));
		abroadinformation_detail_activity_huitui.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				AbroadInformationDetailActivity.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// pd is created in onCreate, so it is non-null here; a dialog still showing is dismissed
		// before the window is destroyed.
		if (pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//jpush统计分析
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//jpush统计分析
		JPushInterface.onPause(this);
	}
}
