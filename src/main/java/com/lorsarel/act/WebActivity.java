/*
 * General in-app browser: the caller passes the title as "tit" and the page as "url". The page
 * loads in a WebView with JavaScript on, and its plain WebViewClient keeps navigation inside the
 * view. The back control finishes the activity.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * In-app browser: shows the "tit" extra as its title and loads the "url" extra.
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		((TextView) findViewById(R.id.web_tit)).setText(getIntent().getStringExtra("tit"));
		WebView webView = (WebView) findViewById(R.id.web_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
