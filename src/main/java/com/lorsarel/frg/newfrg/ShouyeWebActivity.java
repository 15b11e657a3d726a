/*
 * Shows a web page in a WebView and lets the user share it to social platforms. The page address,
 * header title, share data and a `Type` flag come from the starting intent's extras. `onCreate`
 * shows a loading dialog and initializes ShareSDK. It then calls `initView`, which wires the
 * views, configures the WebView and loads `Url`; the WebViewClient closes the loading dialog when
 * a page finishes and swaps in an inline message on load errors. Tapping share records the current
 * page's title and URL, then `getShare` asks the server for a thumbnail; a non-empty reply opens
 * the share panel, whose platform buttons pass title, URL and picture to `Fenxiang`.
 */
package com.lorsarel.frg.newfrg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.fenxiang.Fenxiang;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页活动界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShouyeWebActivity extends Activity implements View.OnClickListener {
    /**
     * 分享
     */
    private ImageView iv_fenxiang;
    /**
     * 隐藏
     */
    private LinearLayout yincang;
    /**
     * 回退
     */
    private ImageView iv_huitui;
    /**
     * WebView
     */
    private WebView webview;
    /**
     * Thumbnail for sharing, taken from the "thumb" key of a `getShare` reply; it stays null until
     * such a reply parses, and keeps its last value when a later reply lacks the key.
     */
    private String Share_pic;
    private String Share_title;
    private String Share_url;
    /**
     * Address from the extras: it is loaded once, and it is the fallback share link when the
     * WebView reports no URL.
     */
    private String Url;
    /**
     * 分享布局
     */
    private RelativeLayout all_deail;
    /**
     * 顶部标题
     */
    private TextView tv_title;
    /**
     * Page-loading dialog, shown from `onCreate` until a page finishes; `onDestroy` closes it if
     * it is still up.
     */
    private ProgressDialog pd;
    private String WebTitle;
    /**
     * Progress dialog for the current share request; each `getShare` call replaces it, and it is
     * closed through `cancelDg`.
     */
    private ProgressDialog dialog;
    /**
     * 微信好友，微信朋友圈，新浪微博，qq好友，qq空间
     */
    private ImageView weixin_fenxiang, pengyouquan_fenxiang, weibo_fenxiang,
            qq_fenxiang, qqkongjian_fenxiang;
    /**
     * 取消
     */
    private TextView canel_fenxiang;

    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_shouye_activity);
        // `pd` must exist before `initView` runs, since the WebViewClient and `onDestroy` both
        // dereference it.
        pd = new ProgressDialog(this);// 进度圈
        pd.setMessage("正在加载……");
        pd.show();
        // ShareSDK is initialized here so it is ready before any `Fenxiang` call from the share
        // panel.
        ShareSDK.initSDK(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        Intent intent = getIntent();
        // `getExtras()` returns null for an intent without extras, so this activity must be
        // started with a bundle or these reads throw.
        Share_title = intent.getExtras().getString("Share_title");
        Share_pic = intent.getExtras().getString("Share_pic");
        Url = intent.getExtras().getString("Url");
        WebTitle = intent.getExtras().getString("WebTitle");
        // Type不为空时不显示分享按钮
        Type = intent.getExtras().getString("Type");
        Log.i("TAG", "Url == " + Url);
        // 分享
        iv_fenxiang = (ImageView) findViewById(R.id.iv_fenxiang);
        iv_fenxiang.setOnClickListener(this);

        yincang = (LinearLayout) findViewById(R.id.yincang);
        yincang.setOnClickListener(this);

        all_deail = (RelativeLayout) findViewById(R.id.all_deail);
        all_deail.setOnClickListener(this);

        weixin_fenxiang = (ImageView) findViewById(R.id.weixin_fenxiang);
        weixin_fenxiang.setOnClickListener(this);

        pengyouquan_fenxiang = (ImageView) findViewById(R.id.pengyouquan_fenxiang);
        pengyouquan_fenxiang.setOnClickListener(this);

        weibo_fenxiang = (ImageView) findViewById(R.id.weibo_fenxiang);
        weibo_fenxiang.setOnClickListener(this);

        qq_fenxiang = (ImageView) findViewById(R.id.qq_fenxiang);
        qq_fenxiang.setOnClickListener(this);

        qqkongjian_fenxiang = (ImageView) findViewById(R.id.qqkongjian_fenxiang);
        qqkongjian_fenxiang.setOnClickListener(this);

        canel_fenxiang = (TextView) findViewById(R.id.canel_fenxiang);
        canel_fenxiang.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(WebTitle);
        webview = (WebView) findViewById(R.id.webview);
        // A wide viewport with overview mode fits the page to the screen width, and
        // `LOAD_NO_CACHE` makes every load fetch from the network.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The chrome client is installed before `loadUrl`, so JS alerts and confirms on the first
        // page already go through the dialogs in `setJS`.
        setJS();
        webview.loadUrl(Url);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // `onReceivedError` turns the wide viewport off for its inline page. Real pages
                // turn it back on here, while a `data:` page keeps it off.
                if (url == null || !url.startsWith("data:")) {
                    view.getSettings().setUseWideViewPort(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page; after the first, it dismisses a dialog that is
                // already gone.
                pd.dismiss();
            }

            // Four-argument error callback: it replaces the failed page with a short HTML notice,
            // and the UTF-8 encoding and charset let the Chinese text render.
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                ToastBreak.showToast("网络连接失败");
                view.getSettings().setDefaultTextEncodingName("UTF-8");
                view.getSettings().setUseWideViewPort(false);// 取消自适应屏幕
                String data = "<html><body><center><h5>" + "您的网络不太顺畅，"
                        + "请检查您的网络连接!</h5></center></body></html>";
                view.loadData(data, "text/html; charset=UTF-8", null);
            }

        });

        iv_huitui = (ImageView) findViewById(R.id.iv_huitui);
        iv_huitui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The share button shows only when `Type` fails `ValidateUtil.isValid`, e.g. when the
        // extra was not passed; any valid `Type` hides it.
        if (!ValidateUtil.isValid(Type)) {
            iv_fenxiang.setVisibility(View.VISIBLE);
        } else {
            iv_fenxiang.setVisibility(View.INVISIBLE);
        }
    }

    // 用webview的导航回退页面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history left it finishes the activity,
        // then still falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_fenxiang:// 分享
            // The share title follows the page now shown, falling back to the fixed app name when
            // the page has no title.
            Share_title = webview.getTitle();
            if (!ValidateUtil.isValid(Share_title)) {
                Share_title = "示例应用";
            }
            // The link prefers the WebView's current URL, so a share after in-page navigation
            // points at the new page; otherwise it uses the starting `Url`.
            if (ValidateUtil.isValid(webview.getUrl())) {// webview获取url
                Share_url = webview.getUrl();
                getShare(webview.getUrl());
            } else {
                Share_url = Url;
                getShare(Url);
            }
            break;
        // The platform buttons share the page the share was requested for. They use Share_pic as
        // last set by getShare. By the button ids, the last argument picks the target: 0 QQ, 1
        // WeChat friend, 2 Moments, 3 Qzone, 4 Weibo.
        case R.id.weixin_fenxiang:
            new Fenxiang()
                    .Fenxiang(this, Share_title, Share_url, Share_pic,
                            1);
            // Each platform button hides the share panel once it has handed off to `Fenxiang`.
            all_deail.setVisibility(View.GONE);
            break;
        case R.id.pengyouquan_fenxiang:
            new Fenxiang()
                    .Fenxiang(this, Share_title, Share_url, Share_pic,
                            2);
            all_deail.setVisibility(View.GONE);
            break;
        case R.id.weibo_fenxiang:
            new Fenxiang()
                    .Fenxiang(this, Share_title, Share_url, Share_pic,
                            4);
            all_deail.setVisibility(View.GONE);
            break;
        case R.id.qq_fenxiang:
            new Fenxiang().Fenxiang(this, Share_title, Share_url, Share_pic,
                    0);
            all_deail.setVisibility(View.GONE);
            break;
        case R.id.qqkongjian_fenxiang:
            new Fenxiang().Fenxiang(this, Share_title, Share_url, Share_pic,
                    3);
            all_deail.setVisibility(View.GONE);
            break;
        // Cancel and the `yincang` area both only hide the panel; nothing is shared.
        case R.id.canel_fenxiang:
            all_deail.setVisibility(View.GONE);
            break;
        case R.id.yincang:
            all_deail.setVisibility(View.GONE);
            break;
        }

    }

    // 分享
    private void getShare(String url) {
        // Not indeterminate and cancelable, so Back can close this dialog while the request itself
        // keeps running.
        dialog = ProgressDialog.show(ShouyeWebActivity.this, null, "正在加载中...",
                false, true);
        UserDaoImpl.getInstance().getShare(url, new OnBaseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    String response) {
                super.onSuccess(statusCode, headers, response);
                if (dialog != null) {
                    cancelDg();
                }
                Log.i("TAG", response);
                // The panel opens for any non-empty reply, even if parsing then fails. For
                // example, `{"thumb":"a.jpg"}` sets `Share_pic` to "a.jpg"; a missing key throws
                // `JSONException`, and a non-string value throws `ClassCastException`. In both
                // failure cases the old picture is kept.
                if (ValidateUtil.isValid(response)) {
                    all_deail.setVisibility(View.VISIBLE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Share_pic = (String) jsonObject.get("thumb");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                if (dialog != null) {
                    cancelDg();
                }
                ToastBreak.showToast("连接超时");
            }

            // `onFinish` closes the dialog again after success or failure. Repeated closing is
            // tolerated because `cancelDg` swallows any exception.
            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) {
                    cancelDg();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.i("TAG", "statusCode == " + statusCode + "responseString == "
                        + responseString + "throwable == " + throwable);
                if (dialog != null) {
                    cancelDg();
                }
                ToastBreak.showToast("连接失败");
            }
        });
    }

    /**
     * Cancels and then dismisses the share dialog, ignoring any exception either step throws, such
     * as when the window is already gone.
     */
    private void cancelDg() {
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 处理网页中的JS弹窗、加载进度和标题
    private void setJS() {
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                    final JsResult result) {
                // Returning true tells the WebView the alert is handled here. Page script stays
                // blocked until `result.confirm()` runs, and since the dialog cannot be cancelled,
                // only OK resolves it.
                new AlertDialog.Builder(ShouyeWebActivity.this)
                        .setTitle("温馨提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                    String message, final JsResult result) {
                // OK calls `result.confirm()`, so the page's `confirm()` gets true, and Cancel
                // calls `result.cancel()`, so it gets false. Being non-cancelable forces one of
                // the two.
                AlertDialog.Builder b = new AlertDialog.Builder(
                        ShouyeWebActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                result.confirm();
                            }
                        });
                b.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                result.cancel();
                            }
                        });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            // 设置加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView reports 0–100, while the window progress feature uses 0–10000, so
                // the value is scaled by 100; for example, 45 becomes 4500.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                        newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            // 设置应用程序的标题title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Sets the activity's own title to the page title; the on-screen `tv_title` keeps
                // the `WebTitle` extra.
                ShouyeWebActivity.this.setTitle(title);
                super.onReceivedTitle(view, title);
            }

        });
    }

}
