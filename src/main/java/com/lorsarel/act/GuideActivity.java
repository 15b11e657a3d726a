/*
 * Shows a web page as a guide screen and moves on to DonghuaActivity when the user taps a text
 * view. onCreate finds the views, routes the text view's touches to a GestureDetector and calls
 * loadURL. loadURL turns on JavaScript and wide viewports, loads the page and installs a client
 * that sends one assessment link to the native AbroadEvaluationActivity and swaps in an inline
 * notice when loading fails.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.util.ToastBreak;

@SuppressLint("SetJavaScriptEnabled") public class GuideActivity extends FragmentActivity {

	private WebView hotsport_detail_activity_webview;
	String url;
	private GestureDetector myDectector;
	private RelativeLayout rlLayout;
	private FrameLayout frameLayout; 
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_act);
		url="http://viewer.maka.im/k/36WJGSVH";		
		hotsport_detail_activity_webview=(WebView) findViewById(R.id.hotsport_detail_activity_webview);
		
		rlLayout=(RelativeLayout) findViewById(R.id.rl);
		frameLayout=(FrameLayout) findViewById(R.id.fl);
		tv=(TextView) findViewById(R.id.tv);
		//手势
		myDectector=new GestureDetector(this,new MyGestureListener());
		tv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return   myDectector.onTouchEvent(event);
			}
		});
		loadURL();
	}
	
	private void loadURL() {
		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		hotsport_detail_activity_webview.loadUrl(url);
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			// Returning true tells the WebView the link was handled here, so it stays on the
			// current page while the native evaluation screen opens; false lets it load any other
			// link itself.
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean result = false;
				// 评估页面改为打开本地评估界面
				if(url.equals("http://www.study-abroad.example/form/assessment")){
					Intent intent=new Intent(GuideActivity.this,AbroadEvaluationActivity.class);
					startActivity(intent);
					result=true;
				}
				return result;
			}
			@Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// On a load error a toast appears and the page is replaced by a short inline HTML
				// notice declared as UTF-8.
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
				view.getSettings().setUseWideViewPort(false);
				view.getSettings().setUseWideViewPort(false);
				// 一下为自定义错误页面，显示一个加载失败等错误
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
			}
			@Override public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});
	}
	
	/**
	 * Finishing after starting DonghuaActivity drops the guide from the back stack, so Back does
	 * not return to it.
	 */
	private void click_tv(){
		Intent intent=new Intent(this,DonghuaActivity.class);
		startActivity(intent);
		finish();
	}
	
	private   final   class   MyGestureListener   implements   GestureDetector.OnGestureListener{
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true from onDown lets the detector keep following the gesture, which it
			// must do to report onSingleTapUp.
			return true;
		}
		@Override
		public void onShowPress(MotionEvent e) {

		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			click_tv();
			return true;
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {

		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (e1.getY() - e2.getY() > 100 && Math.abs(velocityY) > 0) {
			} else if (e2.getY() - e1.getY() > 100 && Math.abs(velocityY) > 0) {
			}
			// Flings are never consumed, since this method returns false on every path.
			return false;
		}
	};
	
}
