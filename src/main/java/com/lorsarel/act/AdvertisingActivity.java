/*
 * Shows an advertisement page whose address arrives in the "url" extra. The WebView keeps every
 * link inside itself and the back key walks its history first. Network images are blocked until
 * progress reaches 100, which also dismisses the loading dialog. DOM storage, database and app
 * cache are kept in a subfolder of the files directory. timeCount wipes them when more than 4
 * minutes have passed since the minute-of-day stored through App, then stores the current minute.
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

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.util.ToastBreak;

import java.io.File;
import java.util.Calendar;

/**
 * 广告页面
 */
public class AdvertisingActivity extends Activity {
	/**
	 * Subfolder of getFilesDir used for the WebView database and app cache; clearWebViewCache
	 * deletes it.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	private WebView advertising_webview;
	private ImageButton huitui;
	private Intent intent;
	private ProgressDialog pd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertising_activity);
		advertising_webview = (WebView)findViewById(R.id.advertising_webview);
		huitui = (ImageButton)findViewById(R.id.imageButton1);
		intent = getIntent();
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");
		pd.show();
		// 设置上下文的对话框的大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		pd.getWindow().setLayout((int)(d.getWidth()*0.65), (int)(d.getHeight()*0.6));
		String url = intent.getStringExtra("url");
		// Sets whether images load automatically before the other settings: on KitKat and later
		// they do; below it they stay off until onProgressChanged reaches 100.
		init();

		advertising_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		advertising_webview.getSettings().setDomStorageEnabled(true);
		advertising_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Paired with the progress callback, which lifts this block at 100 so text renders before
		// images.
		advertising_webview.getSettings().setBlockNetworkImage(true);// 设置不加载网络图片，在加载完了再打开
		advertising_webview.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;  
		advertising_webview.getSettings().setDatabasePath(cacheDirPath);  
		advertising_webview.getSettings().setAppCachePath(cacheDirPath);
		advertising_webview.getSettings().setAppCacheEnabled(true);
		// 缓存机制
		timeCount();

		advertising_webview.getSettings().setUseWideViewPort(true);
		advertising_webview.getSettings().setLoadWithOverviewMode(true);
		advertising_webview.loadUrl(url);
		advertising_webview.getSettings().setJavaScriptEnabled(true); 
		advertising_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 

		advertising_webview.setWebViewClient(new WebViewClient()   
		{  
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				String mime = "text/html; charset=UTF-8";
				String encoding = null;
				String sourceCode = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(sourceCode, mime, encoding);
			    
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Skips data: URLs, such as the inline error page, so that page keeps wide
				// viewport off while real pages get it back.
				if (url == null || !url.startsWith("data:")) {
					view.getSettings().setUseWideViewPort(true);
				}
			}
		      
		    @Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url)  
		    {  
		        // Loading the URL here and returning true keeps navigation inside this WebView
		        // instead of handing it to another app.
		        view.loadUrl(url);  
		        return true;  
		    }  
		}); 
		advertising_webview.setWebChromeClient(new WebChromeClient() {
			@Override  
			public void onProgressChanged(WebView view, int newProgress)  
			{  
				super.onProgressChanged(view, newProgress);  
				// Activity progress runs from 0 to 10000, so the WebView's 0–100 is scaled by 100.
				AdvertisingActivity.this.setProgress(newProgress * 100);  
				if(newProgress==100)  
				{  
					if(!advertising_webview.getSettings().getLoadsImagesAutomatically())  
					{  
						advertising_webview.getSettings().setLoadsImagesAutomatically(true);  
					}  
					pd.dismiss();
					advertising_webview.getSettings().setBlockNetworkImage(false);// 把图片加载放在最后来加载渲染
				}  
			}  
		});

		huitui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

	}

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{  
		// Back goes to the previous page while history exists; only with no history does the key
		// fall through and close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && advertising_webview.canGoBack())  
		{  
			advertising_webview.goBack();  
			return true;  
		}  
		return super.onKeyDown(keyCode, event);  
	}  

	public  void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			advertising_webview.getSettings().setLoadsImagesAutomatically(true);
		} else {
			advertising_webview.getSettings().setLoadsImagesAutomatically(false);
		}
	} 
	/**
	 * 缓存资源时间的设置
	 */
	private void timeCount() {
		Calendar ca = Calendar.getInstance();
		int hour = ca.get(Calendar.HOUR_OF_DAY);
		int minute = ca.get(Calendar.MINUTE);
		// Minutes since midnight, e.g. 14:30 gives 870.
		int time = hour*60+minute;
		// A stored 0 means unset, so the current minute is stored without clearing. Otherwise the
		// difference wraps over midnight: stored 1438 (23:58) and now 3 (00:03) give
		// (3−1438+1440)%1440 = 5 > 4, so the cache is cleared. Stored 870 and now 873 give 3,
		// nothing is cleared and the stored minute stays, so the window counts from the last
		// clear.
		if (App.getXuexiaoTime() == 0) {
			App.setXuexiaoTime(time);
		}else if ((time-App.getXuexiaoTime()+1440)%1440>4) {
			//	清空缓存
			clearWebViewCache();
			// 切换成当前时间
			App.setXuexiaoTime(time);
		}

	}
	public void  clearWebViewCache(){

		//清理Webview缓存数据库
		try {  
			deleteDatabase("webview.db");  
			deleteDatabase("webviewCache.db");  
		} catch (Exception e) {  
			e.printStackTrace();  
		}

		//WebView 缓存文件  
		File appCacheDir = new File(getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME);  
		// Second cache location, under the cache directory; each folder is removed only if it
		// exists.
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
	 * 递归删除 文件/文件夹 
	 *  
	 * @param file 
	 */  
	public void deleteFile(File file) {  
		// Recurses into directories and deletes children first, because File.delete only removes
		// an empty directory.
		if (file.exists()) {  
			if (file.isFile()) {  
				file.delete();  
			} else if (file.isDirectory()) {  
				File files[] = file.listFiles();  
				for (int i = 0; i < files.length; i++) {  
					this.deleteFile(files[i]);  
				}  
			}  
			// Removes the file itself or the directory just emptied; missing paths are skipped by
			// the exists check.
			file.delete();  
		}  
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

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing, e.g. when progress never reached 100, before the
		// window is destroyed.
		if(pd!=null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}
}
