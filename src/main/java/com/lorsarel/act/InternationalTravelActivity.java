/*
 * Shows a detail page in a WebView for the intent's "id", with the title, place and time extras in
 * text views above it. A progress dialog appears first and closes when the WebViewClient reports
 * the page finished, or in onDestroy if the screen is left earlier. A load error shows a toast and
 * swaps the page for an inline HTML notice. The back image finishes the activity.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.util.ToastBreak;

public class InternationalTravelActivity extends Activity {
    private ImageView abroadinformation_detail_activity_huitui;
    private WebView abroadinformation_detail_activity_webview;
    private TextView abroadinformation_detail_activity_title;
    private TextView abroadinformation_detail_activity_didian;
    private TextView abroadinformation_detail_activity_shijian;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abroad_information_detail_activity);
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载……");
        pd.show();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

        // On a 1080x1920 display this gives a dialog of 702 by 1152 pixels.
        pd.getWindow().setLayout((int) (d.getWidth() * 0.65), // 宽度为屏幕宽度的0.65
                (int) (d.getHeight() * 0.6));

        // Missing extras come back null: the text views then show nothing, and the id is appended
        // to the page address as the text "null".
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String didian = intent.getStringExtra("didian");
        String shijian = intent.getStringExtra("shijian");
        abroadinformation_detail_activity_title = (TextView) findViewById(R.id.abroadinformation_detail_activity_title);
        abroadinformation_detail_activity_title.setText(title);
        abroadinformation_detail_activity_didian = (TextView) findViewById(R.id.abroadinformation_detail_activity_didian);
        abroadinformation_detail_activity_didian.setText(didian);
        abroadinformation_detail_activity_shijian = (TextView) findViewById(R.id.abroadinformation_detail_activity_shijian);
        abroadinformation_detail_activity_shijian.setText(shijian);
        abroadinformation_detail_activity_webview = (WebView) findViewById(R.id.abroadinformation_detail_activity_webview);
        abroadinformation_detail_activity_webview.getSettings().setUseWideViewPort(true);
        abroadinformation_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
        abroadinformation_detail_activity_webview.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        abroadinformation_detail_activity_webview.getSettings().setLoadWithOverviewMode(
                true);
        // Loading is asynchronous, so the client set just below is in place before any page
        // callback reaches the main thread.
        abroadinformation_detail_activity_webview
                .loadUrl("http://app.example/news/detail?id="+ id);
        abroadinformation_detail_activity_webview
                .setWebViewClient(new android.webkit.WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Apart from onDestroy, this is the only place the dialog is dismissed.
                        pd.dismiss();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {
                        ToastBreak.showToast("网络连接失败");
                        // Prepares the view for the inline HTML notice, which then replaces the
                        // failed page in the same WebView.
                        view.getSettings().setDefaultTextEncodingName(
                                "UTF-8");
                        view.getSettings().setUseWideViewPort(false);
                        String errorHtml = "<html><body><center><h5>"
                                + "您的网络不太顺畅，请检查您的网络连接!" + "</h5></center></body></html>";
                        view.loadData(errorHtml, "text/html; charset=UTF-8",
                                null);

                    }
                });

        abroadinformation_detail_activity_huitui = (ImageView) findViewById(R.id.abroadinformation_detail_activity_huitui);
        abroadinformation_detail_activity_huitui
                .setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();

                    }

                });

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window when the screen
        // closes before the page finishes.
        if (pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

}
