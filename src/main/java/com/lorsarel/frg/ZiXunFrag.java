/*
 * Fragment that shows the portal's news list in a WebView with JavaScript on. Its plain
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
 * 资讯: the portal's news pages.
 */
public class ZiXunFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_zixun, container, false);
		WebView webView = (WebView) v.findViewById(R.id.zixun_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://m.portal.example/news_list.php");
		return v;
	}
}
