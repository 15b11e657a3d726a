/*
 * Settings screen for push notifications, cache cleanup, an about page and logout. init sets the
 * push toggle from the cached "isPush" value before it attaches the change listener, so only a
 * user's tap sends an on/off request. The restoringToggle flag, set only inside restoreToggle,
 * lets the code flip the toggle back without the listener firing again. Cache size is shown on
 * open and recomputed after each clean. Logout shows a confirmation, opens the login screen, wipes
 * WebView data and cookies, then posts the logout request.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ACache;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.DataCleanManager;
import com.lorsarel.util.IsConnect;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.UuapUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import org.apache.http.Header;

/**
 * Views are bound by ViewUtils.inject in onCreate, so no annotated field may be touched before
 * that call.
 */
public class NewSettingActivity extends Activity {

    @ViewInject(R.id.clean_Rel)
    private RelativeLayout clean_Rel;
    @ViewInject(R.id.about_Rel)
    private RelativeLayout about_Rel;
    @ViewInject(R.id.news)
    private ToggleButton news; //消息推送开关
    @ViewInject(R.id.tv_huancun)
    private TextView tv_huancun;
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.btn_logout)
    private Button btn_logout;
    /**
     * onCreate creates this dialog, and canGetNotify replaces it with the one it shows; that
     * request's onFinish cancels it.
     */
    private ProgressDialog pdDialog;
    /**
     * True only while restoreToggle is calling setChecked; the toggle listener returns at once
     * while it is set.
     */
    private boolean restoringToggle;
    private MainActivity mainActivity;
    /**
     * Never assigned here, so every postLogOut callback checks it for null before calling
     * cancelDg.
     */
    private ProgressDialog dialog;
    File file = new File("directory");
    DataCleanManager dataClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);
        // Must come after setContentView, because injection looks up the ids in the inflated
        // layout.
        ViewUtils.inject(this);
        pdDialog = new ProgressDialog(this);
        init();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Checked again on every resume because the ZiyuanID can change while this screen is in
        // the background, for example after a login elsewhere.
        if (ValidateUtil.isValid(App.getZiyuanID())) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            btn_logout.setVisibility(View.GONE);
        }
    }

    /**
     * onclick事件集合
     */

    private void init() {
        if (ValidateUtil.isValid(App.getZiyuanID())) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            btn_logout.setVisibility(View.GONE);
        }
        // One shared listener handles all three rows and tells them apart by view id.
        btn_logout.setOnClickListener(listener);
        clean_Rel.setOnClickListener(listener);
        about_Rel.setOnClickListener(listener);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Holds "true" or "false", written only by the success callbacks in canGetNotify.
        String isPush = ACache.get(NewSettingActivity.this).getAsString("isPush");
        // The toggle shows on only when the user is logged in and the cached string is exactly
        // "true". A missing value, any other string, or being logged out all show off.
        if (CommonParams.getIsLogin()) {
            if (ValidateUtil.isValid(isPush)) {

                if (isPush.equals("true")) {
                    news.setChecked(true);
                } else {
                    news.setChecked(false);
                }
            } else {
                news.setChecked(false);
            }
        } else {
            news.setChecked(false);
        }

        // Attached after the initial setChecked, so restoring the cached state sends no request.
        // When offline or without a ZiyuanID, a toast is shown and the toggle turns back.
        news.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (restoringToggle) {
                    return;
                }

                // Network is checked before login, so an offline user who is logged out sees only
                // the network toast. Each refusal passes !isChecked, which puts the toggle back to
                // where it was before the tap.
                if (IsConnect.isNetworkConnected()) {
                    if (ValidateUtil.isValid(App.getZiyuanID())) {
                        canGetNotify(isChecked);
                    } else {
                        ToastBreak.showToast("您尚未登录");
                        restoreToggle(!isChecked);
                    }
                } else {
                    ToastBreak.showToast("请检查网络连接");
                    restoreToggle(!isChecked);
                }
            }
        });

        try {
            // A space is appended to the size text. If the size lookup throws, the trace is
            // printed and the label keeps its layout text.
            tv_huancun.setText(DataCleanManager.getTotalCacheSize(this) + " ");//getTotalCacheSize获取缓存大小
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设定消息推送
    private void canGetNotify(final boolean canget) {
        // This login test uses CommonParams, while the toggle listener tested App.getZiyuanID, so
        // a request goes out only when both pass. If this one fails, the toggle is put back
        // without a request.
        if (CommonParams.getIsLogin()) {
            // Arguments are indeterminate false and cancelable true, so the user can dismiss the
            // spinner while the request runs.
            pdDialog = ProgressDialog.show(NewSettingActivity.this, null, "正在设置...", false, true);
            if (canget) {
                // The same JPush registration id is sent in both branches; only the status
                // parameter differs, on here and off in the else branch.
                String regId = JPushInterface.getRegistrationID(NewSettingActivity.this);
                Log.i("TAG", "http://app.studyabroad.example/setup/token?type=2&user_id=" + CommonParams.getCurrentUid() + "&registration_id=" + regId + "&status=on");
                UuapUtil.get().get("http://app.studyabroad.example/setup/token?type=2&user_id=" + CommonParams.getCurrentUid() + "&registration_id=" + regId + "&status=on", null, new OnBaseHandler() {
                    // Set only in onSuccess. onFinish runs after success or failure alike and uses
                    // this flag to tell them apart.
                    private boolean applied;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        super.onSuccess(statusCode, headers, response);

                        Log.i("TAG", "response === " + response);
                        // Already checked after the tap, so setChecked makes no change and the
                        // listener does not fire again.
                        news.setChecked(true);
                        // canget is always true in this branch, so this always picks onkkai.
                        news.setBackgroundResource(canget ? R.drawable.onkkai : R.drawable.offgguan);
                        ACache.get(NewSettingActivity.this).put("isPush", "true");
                        applied = true;

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        news.setEnabled(true);
                        pdDialog.cancel();
                        if (!applied) {
                            // Reached on failure: the toggle goes back to off and the cached
                            // "isPush" stays as it was.
                            restoreToggle(false);
                        }

                    }
                });
            } else {
                String regId = JPushInterface.getRegistrationID(NewSettingActivity.this);
                // Mirror of the on branch. Success caches "false" and shows offgguan; failure puts
                // the toggle back to on.
                UuapUtil.get().get("http://app.studyabroad.example/setup/token?type=2&user_id=" + CommonParams.getCurrentUid() + "&registration_id=" + regId + "&status=off", null, new OnBaseHandler() {
                    private boolean applied;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        super.onSuccess(statusCode, headers, response);
                        news.setChecked(false);
                        news.setBackgroundResource(canget ? R.drawable.onkkai : R.drawable.offgguan);
                        ACache.get(NewSettingActivity.this).put("isPush", "false");
                        applied = true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        news.setEnabled(true);
                        pdDialog.cancel();
                        if (!applied) {
                            restoreToggle(true);
                        }

                    }
                });
            }
        } else {
            restoreToggle(!canget);
        }
    }

    /**
     * setChecked calls the change listener synchronously, so the flag is still set when the
     * listener runs and it returns early. Without the flag, each revert would trigger another
     * request or toast.
     */
    private void restoreToggle(boolean checked) {
        restoringToggle = true;
        news.setChecked(checked);
        restoringToggle = false;
    }

    /**
     * 点击事件处理集合
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_logout:

                    // Nothing happens until the user confirms; cancel only closes the dialog.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NewSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("确定退出？").setContentText("")

                            .setCancelText("手抖点错了…")
                            .setConfirmText("确定")

                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();

                                    // This screen is not finished here, so it stays on the back
                                    // stack under the login screen.
                                    Intent intent = new Intent(NewSettingActivity.this, GuanjiaLoginActivity.class);
                                    startActivity(intent);

                                    removeWebCacheAndCookie();
                                    // The request is sent after the login screen is started and
                                    // the web data cleared, so the UI does not wait for it. Its
                                    // result is only logged or toasted.
                                    postLogOut();

                                    btn_logout.setVisibility(View.GONE); //退出登录后按钮隐藏掉
                                    ToastBreak.showToast("已退出登录");

                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                }
                            })
                            .show();

                    break;


                //清除缓存
                case R.id.clean_Rel:

                    //合并清理缓存
                    if (!tv_huancun.getText().equals("0k")) {
                        DataCleanManager.clearAllCache(NewSettingActivity.this);
                    }
                    try {
                        tv_huancun.setText(DataCleanManager.getTotalCacheSize(NewSettingActivity.this) + " ");//获取清理后的缓存大小
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setId();
                    break;


                //关于我们：
                case R.id.about_Rel:
                    Intent aboutIntent = new Intent(NewSettingActivity.this, AboutAoJiActivity.class);
                    startActivity(aboutIntent);
                    break;
            }
        }
    };

    /**
     * 重置当前的LogID和ZiyuanID
     */
    private void setId() {
        // Each ID is written back through its own setter with true, but only when it is valid. An
        // invalid or missing ID is left as it is.
        if (ValidateUtil.isValid(App.getLogID())) {
            App.setLogID(App.getLogID(), true);
        }
        if (ValidateUtil.isValid(App.getZiyuanID())) {
            App.setZiyuanID(App.getZiyuanID(), true);
        }
    }

    /**
     * 删除webcache和cookie
     */
    private void removeWebCacheAndCookie() {
        // Deletes the two WebView database files of this app, then calls
        // CookieSyncManager.createInstance before clearing every cookie through CookieManager.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * 退出登录
     */
    private void postLogOut() {

        // onFinish also runs after onSuccess, onTimeOut or onFailure, so cancelDg can be reached
        // twice for one request.
        UserDaoImpl.getInstance().postLogOut(new OnBaseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                if (dialog != null) {
                    cancelDg();
                }
                Log.i("TAG", response);
            }


            @Override
            public void onTimeOut() {
                super.onTimeOut();
                if (dialog != null) {
                    cancelDg();
                }
                ToastBreak.showToast("连接超时");
            }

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
                Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
                if (dialog != null) {
                    cancelDg();
                }
                ToastBreak.showToast("连接失败");

            }
        });
    }

    /**
     * 移除对话框
     */
    private void cancelDg() {
        // cancel and dismiss are both called, and any exception is dropped, for example when the
        // dialog's window is already gone.
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

}
