/*
 * Shows an about page in a WebView, labels the installed version name and lets the user check for
 * an update. A progress dialog is shown before the page loads and is dismissed when a page
 * finishes loading or the activity is destroyed. If the page fails to load, an inline HTML message
 * replaces it. The update check fetches JSON, compares its integer "meta_value.android" with the
 * installed versionCode and, when the remote value is higher, offers a dialog that opens the
 * package download through an ACTION_VIEW intent. Resume and pause are reported to JPush.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.UuapUtil;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Field;

import org.apache.http.Header;
import org.json.JSONObject;

public class AboutAoJiActivity extends Activity {
	/**
	 * Row that starts chkUpdate when tapped.
	 */
	private RelativeLayout btn_chk_update;
	private WebView webview;
	private ProgressDialog pd;
	/**
	 * Holds the preset value until getVersionName replaces it with the package's versionName.
	 */
	private String version;
	private TextView textview_versionname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_ao_ji);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_chk_update = (RelativeLayout) findViewById(R.id.btn_chk_update);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutAoJiActivity.this.finish();
			}
		});
		btn_chk_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chkUpdate();
			}
		});
		// Shown before loadUrl so it covers the wait; dismissed in onPageFinished, or in onDestroy
		// if still showing.
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");
		pd.show();
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setUseWideViewPort(false);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://app.portal.example/company/about");
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pd.dismiss();
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				// Replaces the failed page with a short inline message; wide viewport is turned
				// off so the small HTML is laid out at screen width.
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				String mime = "text/html; charset=UTF-8";
				// A null encoding makes loadData treat the string as URL-encoded text rather than
				// base64.
				String encoding = null;
				String sourceCode = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(sourceCode, mime, encoding);
			}
		});

		textview_versionname = (TextView) findViewById(R.id.textview_versionname);
		getVersionName();
	}

	private void getVersionName() {
		// If the package lookup throws, the preset stays in the field and the label keeps its
		// layout text, because setText is skipped.
		version = "2.3";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
			textview_versionname.setText("当前软件版本："+version);
		} catch (Exception e) {
		} 
	}

	@SuppressLint("NewApi")
	private void suofang() {
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			webview.getSettings().setDisplayZoomControls(false);
		}else {
			setZoomControlGone(webview);
		}
	}
	/**
	 * Builds a ZoomButtonsController for the view with its controls set to GONE and writes it into
	 * WebView's private mZoomButtonsController field by reflection; a missing field or access
	 * error is only printed and leaves the view unchanged.
	 */
	public void setZoomControlGone(View view){
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}catch (SecurityException e){
			e.printStackTrace();
		}catch (NoSuchFieldException e){
			e.printStackTrace();
		}
	}

	private void chkUpdate(){
		UuapUtil.get().get("http://app.portal.example/setup/renewal", null, new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				try{
					// Strips every backslash and unquotes braces so an object sent as a JSON
					// string parses as a nested object, e.g. {"meta_value":"{\"android\":5}"}
					// becomes {"meta_value":{"android":5}}.
					String response1 = response.replace("\\", "").replace("\"{", "{").replace("}\"", "}" );
					Log.i("TAG", "response1 == "+response1);
					JSONObject jsonObject = new JSONObject(response1);
					// The remote number is compared with the integer versionCode, not with
					// versionName.
					int version = jsonObject.getJSONObject("meta_value").getInt("android");
					Log.i("TAG", "version == "+version);
					Log.i("TAG", "getVersionCode() == "+getVersionCode());
					// Strictly greater only: server 5 against installed 5 counts as up to date.
					if (version>getVersionCode()) {
						// 展示对话框
						openDownDialog();
					}else {
						ToastBreak.showToast("已经是最新");
					}
				}catch(Exception e){
					ToastBreak.showToast("检查更新失败");
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				ToastBreak.showToast("检查更新失败");
			}
		});
	}

	/**
	 *  获取当前版本号
	 */

	private int getVersionCode(){
		// Fallback used if the package lookup throws; with it, any server value above 1 triggers
		// the update dialog.
		int versionCode=1;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (Exception e) {
		} 
		return versionCode;
	}
	/**
	 * 打开下载板块
	 */
	private void openDownDialog() {
		// Confirm opens the download and then closes the dialog; cancel only closes it.
		SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
				.setTitleText("有新的更新").setContentText("")
				.setCancelText("取消").setConfirmText("确定").showCancelButton(true)
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog sDialog) {
						openDown();
						sDialog.cancel();
					}
				})
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.cancel();
					}
				});
		sd.show();
	}


	/**
	 * 打开下载页
	 */
	private void openDown() {
		// Hands the download address to whichever app handles ACTION_VIEW for it, usually a
		// browser.
		Uri uri = Uri.parse("http://app.portal.example/apk/app.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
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
		// The dialog can still be showing if no page ever finished, so it is dismissed before the
		// window goes away.
		if(pd!=null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}
}
