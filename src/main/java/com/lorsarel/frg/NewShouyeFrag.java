/*
 * Fragment that shows the portal's mobile home page in a WebView with JavaScript on. Its plain
 * WebViewClient keeps link navigation inside the view. The page loads again each time the
 * fragment's view is created.
 */
package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsarel.act.R;

/**
 * 官网: the portal's official site.
 */
public class NewShouyeFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.new_shouyefrag_liuxue, container, false);
		WebView webView = (WebView) v.findViewById(R.id.guanwang_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://m.portal.example/");
		return v;
	}
}
