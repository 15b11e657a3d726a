/*
 * Shows one student case: the "name" extra becomes the title text, and a WebView with JavaScript
 * on loads the case page whose id comes from the "id" extra. The back control finishes the
 * activity.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 学员案例详情: the "name" extra is the title, the page of case "id" is loaded below it.
 */
public class StudySucessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_sucess);
		((TextView) findViewById(R.id.study_sucess_tit)).setText(getIntent().getStringExtra("name"));
		WebView webView = (WebView) findViewById(R.id.study_sucess_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://app.agency.example/school/cases/detail?id=" + getIntent().getStringExtra("id"));
		findViewById(R.id.study_sucess_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
