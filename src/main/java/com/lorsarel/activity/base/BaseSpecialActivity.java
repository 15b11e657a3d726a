/*
 * Base for portrait, title-less FragmentActivity screens. onCreate registers the instance with the
 * AppManager singleton and caches Resources. onDestroy clears that cache and passes the instance
 * to AppManager.finishActivity.
 */
package com.lorsarel.activity.base;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lorsarel.base.BaseApp;
import com.lorsarel.util.AppManager;

/**
 * 特殊的基类
 */
public abstract class BaseSpecialActivity extends FragmentActivity implements BaseApp {
    /**
     * getClass() yields the runtime subclass, so each screen gets its own tag.
     */
    public final String TAG = getClass().getSimpleName();
    protected Resources resources;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before a subclass calls setContentView, so subclasses call super.onCreate
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        resources = getResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resources=null;
        AppManager.getAppManager().finishActivity(this);
    }
}
