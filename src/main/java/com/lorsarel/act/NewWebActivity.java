/*
 * Shows the page named by the "url" extra in a WebView, with the "titleString" extra as its header
 * and a loading dialog until progress reaches 100. Network images are blocked at first and
 * released when the page finishes loading. At most once every few minutes, tracked in minutes
 * since midnight through App.getXuexiaoTime, timeCount wipes the WebView databases and cache
 * folders before the load. Links open in the same view, load errors replace the page with a local
 * notice, and the back key walks WebView history before closing.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.util.ToastBreak;

import java.io.File;
import java.util.Calendar;

/**
 * 外部打开网页
 */
public class NewWebActivity extends Activity {

	private WebView advertising_webview;
	private ImageButton huitui;
	private Intent intent;
	private ProgressDialog pd;
	private TextView textView1;
	/**
	 * Appended to the files dir to form the database and app cache path, which clearWebViewCache
	 * deletes again.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_web_activity);
		advertising_webview = (WebView) findViewById(R.id.advertising_webview);
		huitui = (ImageButton) findViewById(R.id.imageButton1);
		intent = getIntent();
		pd=new ProgressDialog(this);
		pd.setMessage("正在加载……");

		pd.show();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		// Sizes the dialog to 65% of screen width and 60% of height; on a 1080x1920 display that
		// is 702x1152.
		pd.getWindow().setLayout((int) (display.getWidth() * 0.65), (int) (display.getHeight() * 0.6));//设置控件宽高
		//获取传过来的url,并加载
		String url = intent.getStringExtra("url");
		String titleString=intent.getStringExtra("titleString");
		textView1=(TextView) findViewById(R.id.textView1);
		textView1.setText(titleString);

		// Must run before the load so the image auto-load setting is in place; on SDK below 19,
		// images stay off until progress hits 100.
		init();

		advertising_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		//设置缓存模式
		advertising_webview.getSettings().setDomStorageEnabled(true);
		// 开启DOM storage API 功能
		advertising_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		//提高渲染的优先级
		advertising_webview.getSettings().setBlockNetworkImage(true);
		//设置WebView是否使用缓存
		advertising_webview.getSettings().setDatabaseEnabled(true);//设置离线加载
		String cacheDirPath = getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME;
		advertising_webview.getSettings().setDatabasePath(cacheDirPath);
		advertising_webview.getSettings().setAppCachePath(cacheDirPath);
		advertising_webview.getSettings().setAppCacheEnabled(true);

		// Runs before loadUrl, so a cache wipe cannot remove data for the page now being loaded.
		timeCount();//计算清除离线缓存的时间
		advertising_webview.getSettings().setUseWideViewPort(true);
		advertising_webview.getSettings().setLoadWithOverviewMode(true);
		advertising_webview.loadUrl(url);
		advertising_webview.getSettings().setJavaScriptEnabled(true);
		//添加支持弹出页面
		advertising_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		advertising_webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The error page turns wide viewport off; this turns it back on for any real page
				// but leaves it off for the data: notice.
				if (url == null || !url.startsWith("data:")) {
					view.getSettings().setUseWideViewPort(true);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Every link, whatever its scheme or host, is loaded in this WebView, and
				// returning true stops the system from handling it.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				String mimeType = "text/html; charset=UTF-8";
				String data="<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				// The load replaces the failed page with a fixed local notice and uses UTF-8 so
				// the Chinese text shows correctly.
				view.loadData(data, mimeType, null);
			}});

		advertising_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Scales progress from 0–100 to the Activity progress range of 0–10000.
				NewWebActivity.this.setProgress(newProgress * 100);
				if(newProgress==100){
					if(!advertising_webview.getSettings().getLoadsImagesAutomatically()){
						advertising_webview.getSettings().setLoadsImagesAutomatically(true);
					}
					pd.dismiss();
					advertising_webview.getSettings().setBlockNetworkImage(false);

				}
			}


		});
		// 返回按钮
		huitui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	//设置回退
	//覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back goes one page back in WebView history while there is one; only then does the key
		// close the activity.
		if (keyCoder == KeyEvent.KEYCODE_BACK && advertising_webview.canGoBack()) { //表示按返回键
			advertising_webview.goBack(); //后退
			return true;    //已处理
		}
		return super.onKeyDown(keyCoder, event);
	}
	//按系统版本决定是否自动加载图片
	public void init() {
		if (Build.VERSION.SDK_INT >= 19) {
			advertising_webview.getSettings().setLoadsImagesAutomatically(true);

		} else {
			advertising_webview.getSettings().setLoadsImagesAutomatically(false);
		}

	}



	//实现离线缓存，计算系统时间并且记录
	private void timeCount(){
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// Minutes since midnight, so 14:30 gives 870.
		int time=hour*60+minute;
		// A stored 0 counts as unset, so the first call only records the time.
		if (App.getXuexiaoTime()==0) {
			App.setXuexiaoTime(time);
		}
		else{
			// Elapsed minutes wrap around midnight: stored 1438 (23:58) and now 3 (00:03) gives
			// (3-1438+1440)%1440 = 5. That is above 4, so the cache is wiped and the new time
			// saved.
			if ((time-App.getXuexiaoTime()+24*60)%(24*60)>4) {
				clearWebViewCache();
				App.setXuexiaoTime(time);
			}
		}
	}



	//清除离线缓存
	public  void clearWebViewCache(){
		try{
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		}catch(Exception e){
			e.printStackTrace();
		}

		//WebView 缓存文件   
		File appCacheDir = new File(getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME);
		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");
		//删除webview 缓存目录 
		if(webviewCacheDir.exists()){
			deleteFile(webviewCacheDir);
		}
		//删除webview 缓存 缓存目录 
		if(appCacheDir.exists()){
			deleteFile(appCacheDir);
		} 
	}
	/**
	 * Works depth first: each child is deleted before its directory. The final delete removes the
	 * file or the directory once it is empty.
	 */
	public void deleteFile(File file) {  

		if (file.exists()) { //判断文件是否存在  
			if (file.isFile()) { //判断是否是文件  
				file.delete(); //删除文件   
			} else if (file.isDirectory()) { //否则如果它是一个目录  
				File[] files = file.listFiles(); //声明目录下所有的文件 files[];  
				for (int i = 0;i < files.length;i ++) { //遍历目录下所有的文件  
					deleteFile(files[i]); //把每个文件用这个方法进行迭代  
				}  
			}  
			file.delete(); //删除文件夹   
		}  
	}  

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
