/*
 * In-app browser with defaults: the "toUrl" and "title" extras choose the page and the heading. A
 * missing URL falls back to a fixed training site, and a missing title falls back to 英语培训. The
 * page loads in a WebView with JavaScript on, which keeps navigation inside itself, and back
 * finishes the activity.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 内置浏览器: opens "toUrl" with the title "title"; without a URL it opens the English-training site.
 */
public class WebBrowserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser);
		String url = getIntent().getStringExtra("toUrl");
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.txt_title)).setText(title == null ? "英语培训" : title);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url == null ? "http://m.language-training.example/" : url);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
