/*
 * Shows one WebView page whose loading mode is picked by the title extra, while a progress dialog
 * covers the screen until a page finishes or fails. onCreate shows the dialog, reads url and
 * title, wires the back image, then calls one of five loaders by exact title match. The url extra
 * means different things per mode: a web address for loadURL and loadERWeima, a document address
 * wrapped in a viewer iframe for loadPDF, and raw HTML markup for loadHtml and loadText. Each
 * loader sets its own WebViewClient, and every client dismisses the shared pd when the page
 * finishes, with the ones that handle errors also dismissing it in onReceivedError.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.util.ToastBreak;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public class Fuwu_wodeguwenActivity extends FragmentActivity {
	private TextView hotsport_detail_activity_title;
	private WebView hotsport_detail_activity_webview;
	private ImageView hotsport_detail_activity_huitui;
	String url;
	String title;
	private ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_wodeguwen_activity);
		// The dialog is shown before any page starts loading. If title matches none of the
		// branches below, no page is loaded and nothing in this class dismisses it.
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载……");
		pd.show();
		Intent intent=getIntent();
		url=intent.getStringExtra("url");
		title=intent.getStringExtra("title");
		hotsport_detail_activity_title=(TextView) findViewById(R.id.hotsport_detail_activity_title);
		hotsport_detail_activity_title.setText(title);
		hotsport_detail_activity_webview = (WebView) findViewById(R.id.hotsport_detail_activity_webview);
		hotsport_detail_activity_huitui = (ImageView) findViewById(R.id.hotsport_detail_activity_huitui);
		hotsport_detail_activity_huitui.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();// 返回上页
					}
				});
		// title must not be null, since equals is called on it directly. Matching is exact, so a
		// title with extra spaces loads nothing.
		if (title.equals("申请材料扫描件")) {
			loadPDF();
		} else if (title.equals("我的顾问")) {
			loadURL();
		} else if (title.equals("支付宝支付")) {
			loadHtml();
		} else if (title.equals("微信支付")) {
			// On the QR payment page, each touch-down on the WebView also opens the hint dialog.
			// Returning false lets the WebView still handle the touch itself, for example to
			// scroll.
			loadERWeima();
			hotsport_detail_activity_webview.setOnTouchListener(
					new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								dialog();
							}
							return false;
						}
					});
		} else if (title.equals("境外服务学术辅导")) {
			loadURL();
		} else if (title.equals("留学方案查看")) {
			loadText();
		}

	}
	private void loadPDF() {
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true); // 允许js
		hotsport_detail_activity_webview.getSettings().setSupportZoom(true);
		hotsport_detail_activity_webview.getSettings().setDomStorageEnabled(true);
		hotsport_detail_activity_webview.getSettings().setAllowFileAccess(true);
		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);
		hotsport_detail_activity_webview.getSettings().setBuiltInZoomControls(true);
		hotsport_detail_activity_webview.requestFocus();
		//设置自适应屏幕，两者合用
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		hotsport_detail_activity_webview.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// 通过在线文档查看器显示PDF
		String encodedUrl;
		try {
			// The address is percent-encoded so it fits as the url query parameter of the viewer
			// link; for example, a space becomes + and a slash becomes %2F. UTF-8 is always
			// supported in Java, so the empty-string fallback is not expected to run.
			encodedUrl = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedUrl = "";
		}
		// The Google Docs viewer is embedded in an iframe that fills the WebView, and the page is
		// loaded as inline HTML with no base URL.
		String data = "<iframe src='http://docs.google.com/gview?embedded=true&url=" + encodedUrl +
				"' width='100%' height='100%' style='border: none;'></iframe>";

		// Only page completion is handled in this mode: pd is dismissed once the iframe page has
		// finished loading.
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				super.onPageFinished(view, url);
			}
		});
		hotsport_detail_activity_webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}

	private void loadURL() {//链接

		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		//实现网页自适应屏幕
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		hotsport_detail_activity_webview.loadUrl(url);
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// One fixed assessment-form address is caught here and opened as
				// AbroadEvaluationActivity instead. Returning true keeps the WebView from loading
				// that address, while false for any other address lets the WebView navigate
				// normally.
				boolean result = false;
				if (url.equals("http://www.study-abroad.example/form/assessment")) {
					Intent intent = new Intent(Fuwu_wodeguwenActivity.this, AbroadEvaluationActivity.class);
					startActivity(intent);
					result = true; // 无需打开链接
				}
				return result;
			}

			// On a load error, a toast is shown and the failed page is replaced with a short
			// inline error message. pd is dismissed here too, so the progress dialog does not stay
			// up after a failure.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				view.getSettings().setUseWideViewPort(false);
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
				pd.dismiss();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				super.onPageFinished(view, url);
			}

		});
	}
	private void loadHtml() {
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		// Here the url extra is treated as HTML markup, not as an address, and rendered directly
		// with a null base URL.
		hotsport_detail_activity_webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				view.getSettings().setUseWideViewPort(false);
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
				pd.dismiss();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				super.onPageFinished(view, url);
			}

		});
	}
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is answered with false and not passed to the superclass, so the default
		// back handling is skipped; the back image, which calls finish, is what closes this
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)//监听手机返回键
			return false;
		else
			return super.onKeyDown(keyCode, event);
	}

	private void loadERWeima() {
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		// Loaded as an address, like loadURL, but without link interception; this client only
		// dismisses pd and shows the error page.
		hotsport_detail_activity_webview.loadUrl(url);
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				view.getSettings().setUseWideViewPort(false);
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
				pd.dismiss();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				super.onPageFinished(view, url);
			}
		});
	}

	private void loadText() {
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		// Same handling as loadHtml: the url extra is rendered as HTML markup with a null base
		// URL.
		hotsport_detail_activity_webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ToastBreak.showToast("网络连接失败");
				view.getSettings().setDefaultTextEncodingName("UTF-8");
				view.getSettings().setUseWideViewPort(false);
				view.getSettings().setUseWideViewPort(false);
				String errorHtml = "<html><body><center><h5>您的网络不太顺畅，请检查您的网络连接!</h5></center></body></html>";
				view.loadData(errorHtml, "text/html; charset=UTF-8", null);
				pd.dismiss();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				super.onPageFinished(view, url);
			}

		});
	}

	/**
	 * Shows a warning-style hint about paying by scanning the QR code and saving it with a
	 * screenshot; the confirm button only closes the dialog.
	 */
	private void  dialog(){

		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("提示")
				.setContentText("使用微信扫描二维码即可进行微信支付  \n \n另如需保存二维码，请自行对手机截屏\n")
				.setConfirmText("确定")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				})
				.show();

	}
}
