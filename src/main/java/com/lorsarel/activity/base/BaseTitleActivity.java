/*
 * Base for screens made of an optional title bar over a content area. onCreate stacks the
 * subclass's two views in a vertical LinearLayout and sets it as the content. It then calls
 * initView, initData and initListener in that order, so views exist before data and listeners use
 * them.
 */
package com.lorsarel.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 带标题栏的基类: the screen is the subclass's title view (none when null) above its content view.
 */
public abstract class BaseTitleActivity extends BaseSpecialActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = getTitleView();
        if (title != null) {
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Height 0 with weight 1 makes the content fill the height left by the title bar.
        root.addView(getContentView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initView();
        initData();
        initListener();
    }

    /**
     * Inflates without a parent, so onCreate's layout params apply to the root view.
     */
    protected View getContentView(int layoutResId) {
        return getLayoutInflater().inflate(layoutResId, null);
    }

    protected abstract View getContentView();

    protected abstract View getTitleView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
