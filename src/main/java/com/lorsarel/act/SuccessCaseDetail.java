/*
 * Shows one success case: the "name" extra is set as the title, and the case page for the "id"
 * extra is loaded into a WebView with JavaScript enabled. The back control finishes the activity.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 成功案例详情: the page of the case "id", titled with "name".
 */
public class SuccessCaseDetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abroad_information_detail_activity);
		((TextView) findViewById(R.id.abroadinformation_detail_activity_title)).setText(getIntent().getStringExtra("name"));
		WebView webview = (WebView) findViewById(R.id.abroadinformation_detail_activity_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// String concatenation turns a missing "id" extra into the text null in the query.
		webview.loadUrl("http://app.studyabroad.example/study/cases/detail?id=" + getIntent().getStringExtra("id"));
		findViewById(R.id.abroadinformation_detail_activity_huitui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
