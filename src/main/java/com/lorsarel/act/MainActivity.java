/*
 * Hosts the main screen: a fragment container whose content is swapped by tab views in a
 * SlidingMenu drawer, plus push-message plumbing. onCreate builds the fragment array and shows the
 * start tab, attaches the drawer, injects the view fields and wires the clicks, then registers a
 * broadcast receiver and, after a delay, sends the JPush registration ID to the server. A tab
 * click recolors every tab icon and label and calls hideAllAndShowFrag, which replaces the
 * container content and records curInx. The user-center tab needs a resource ID; without one it
 * stores target and opens the login screen, and onResumeFragments finishes the switch on return.
 * canSetMenu, toggled by the drawer's open and close listeners, decides how enableMenu sets the
 * drawer's touch modes.
 */
package com.lorsarel.act;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.ContactFrag;
import com.lorsarel.frg.Guanjia_UserCenterFrag;
import com.lorsarel.frg.Guanjia_WeiqianyueFrg;
import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.frg.SettingFrag;
import com.lorsarel.frg.ShouyeFrag;
import com.lorsarel.frg.ZiXunFrag;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.DelayUtil;
import com.lorsarel.util.ExampleUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.apache.http.Header;

/**
 * Implements OnClickListener so that one onClick method handles every tab view registered in
 * inint.
 */
@SuppressLint("ResourceAsColor")
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /** 主界面 */
    @ViewInject(R.id.framelayout_shouye)
    private LinearLayout framelayout_shouye;
    /** 主界面图标 */
    @ViewInject(R.id.framelayout_shouye_shouye)
    private ImageView framelayout_shouye_shouye;
    /** 主界面文字 */
    @ViewInject(R.id.framelayout_shouye_wenzi)
    private TextView framelayout_shouye_wenzi;
    /** 资讯 */
    @ViewInject(R.id.framelayout_zixun)
    private LinearLayout framelayout_zixun;
    /** 资讯图标 */
    @ViewInject(R.id.framelayout_zixun_zixun)
    private ImageView framelayout_zixun_zixun;
    /** 资讯文字 */
    @ViewInject(R.id.framelayout_zixun_wenzi)
    private TextView framelayout_zixun_wenzi;
    /** 个人中心 */
    @ViewInject(R.id.framelayout_gerenzhongxin)
    private LinearLayout framelayout_gerenzhongxin;
    /** 个人中心图标 */
    @ViewInject(R.id.framelayout_gerenzhongxin_gerenzhongxin)
    private ImageView framelayout_gerenzhongxin_gerenzhongxin;
    /** 个人中心文字 */
    @ViewInject(R.id.framelayout_gerenzhongxin_wenzi)
    private TextView framelayout_gerenzhongxin_wenzi;
    /** 联系机构 */
    @ViewInject(R.id.framelayout_lianxiaoji)
    private LinearLayout framelayout_lianxiaoji;
    /** 机构图标 */
    @ViewInject(R.id.framelayout_lianxiaoji_lianxiaoji)
    private ImageView framelayout_lianxiaoji_lianxiaoji;
    /** 机构文字 */
    @ViewInject(R.id.framelayout_lianxiaoji_wenzi)
    private TextView framelayout_lianxiaoji_wenzi;
    /** 设置 */
    @ViewInject(R.id.framelayout_shezhi)
    private LinearLayout framelayout_shezhi;
    /** 设置图标 */
    @ViewInject(R.id.framelayout_shezhi_shezhi)
    private ImageView framelayout_shezhi_shezhi;
    /** 设置文字 */
    @ViewInject(R.id.framelayout_shezhi_wenzi)
    private TextView framelayout_shezhi_wenzi;
    /** 出国游学文字 */
    @ViewInject(R.id.framelayout_chuguoyouxue_tv)
    private TextView framelayout_chuguoyouxue_tv;
    /** 出国游学图标 */
    @ViewInject(R.id.framelayout_chuguoyouxue_iv)
    private ImageView framelayout_chuguoyouxue_iv;

    /** 出国游学 */
    @ViewInject(R.id.framelayout_chuguoyouxue)
    private LinearLayout framelayout_chuguoyouxue;

    /**
     * Drawer created in initSlidingMenu; it is still null while initFrag runs, which is why the
     * calls on it in hideAllAndShowFrag sit inside a try block.
     */
    private SlidingMenu menu;
    /** 碎片容器 */
    @ViewInject(R.id.fragContent)
    private FrameLayout fragContent;

    /**
     * Reassigned from getSupportFragmentManager in several methods, so no method depends on an
     * earlier assignment.
     */
    private FragmentManager fragmentManager;
    /**
     * Shared by hideAllAndShowFrag and mHandler; each of them begins a fresh transaction before
     * using it.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Pending destination after login: set to "usercenter" when the user-center tab is chosen
     * without a resource ID, then read and cleared in onResumeFragments.
     */
    private String target;
    /**
     * Index into mFragments of the fragment last shown through hideAllAndShowFrag.
     */
    private int curInx = 0;
    /**
     * True while the drawer is closed; the drawer listeners flip it, and enableMenu only applies
     * the requested touch mode while it is true.
     */
    private boolean canSetMenu = true;
    /**
     * Handed to other screens through initHandler; a message with what == 1 and arg1 == 1 closes
     * the drawer and puts a new user-center fragment in the container, with no tab recoloring and
     * no change to curInx.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 1) {
                        menu.showContent();
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragContent, new Guanjia_UserCenterFrag());
                        // commitAllowingStateLoss lets the switch go through even when the message
                        // arrives after the activity state has been saved, where commit would
                        // throw.
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                    break;
            }
        }
    };

    /**
     * Fragment per tab index; only slots 0 to 4 are filled, in the order home, news, user center,
     * contact, settings.
     */
    private Fragment mFragments[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that R.id.fragContent exists when the first fragment
        // transaction runs.
        setContentView(R.layout.activity_main);
        initFrag();
        initSlidingMenu();
        // The @ViewInject fields stay null until this call, so inint, which sets click listeners
        // on them, has to come after it.
        ViewUtils.inject(this);
        // Publishes the running instance through the static field so that other classes can reach
        // it.
        MainActivity.mainActivity = this;
        inint();
        registerMessageReceiver();
        DelayUtil delayUtil = new DelayUtil();
        // After a 2000 ms delay, reads the JPush registration ID and, when it is valid, sends it
        // to the server; any exception inside is caught and dropped.
        delayUtil.doDelay(2000L, new Runnable() {
            @Override
            public void run() {
                try {
                    String regid = JPushInterface.getRegistrationID(getBaseContext());
                    LogUtils.i("regid:" + regid);
                    if (ValidateUtil.isValid(regid)) {
                        sendRegId(regid);
                        if (ValidateUtil.isValid(App.getUser_2())) {
                            LogUtils.i("userid:" + App.getUser_2().getId() + "reg:" + regid);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        initHandler();
    }

    /**
     * Gives mHandler to the signing and registration screens so that they can ask this activity to
     * show the user center.
     */
    private void initHandler() {
        Guanjia_YiqianyueFrg.setHandler(mHandler);
        Guanjia_WeiqianyueFrg.setHandler(mHandler);
        Guanjia_RegActivity.setHandler(mHandler);
    }

    /**
     * Posts the registration ID through the UserDaoImpl singleton; the success callback only
     * defers to OnBaseHandler.
     */
    private void sendRegId(String regid) {
        UserDaoImpl.getInstance().sendRegisterId(regid, new OnBaseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 99 paired with the result code 66 leads to the user center; every
        // other result is ignored.
        if (requestCode == 99 && resultCode == 66) {
            goToUserCenter();
        }
    }

    /**
     * Routes a click on each of the six tab containers to onClick.
     */
    private void inint() {
        framelayout_shouye.setOnClickListener(this);
        framelayout_zixun.setOnClickListener(this);
        framelayout_gerenzhongxin.setOnClickListener(this);
        framelayout_lianxiaoji.setOnClickListener(this);
        framelayout_shezhi.setOnClickListener(this);
        framelayout_chuguoyouxue.setOnClickListener(this);
    }

    /**
     * Builds the tab fragments once and picks the start tab from the "target" intent extra:
     * "usercenter" shows index 2 and any other value or no value shows index 0. This path does not
     * check for a resource ID.
     */
    private void initFrag() {
        fragmentManager = this.getSupportFragmentManager();
        mFragments = new Fragment[8];
        mFragments[0] = new ShouyeFrag();
        mFragments[1] = new ZiXunFrag();
        mFragments[2] = new Guanjia_UserCenterFrag();
        mFragments[3] = new ContactFrag();
        mFragments[4] = new SettingFrag();

        String tar = getIntent().getStringExtra("target");
        if (ValidateUtil.isValid(tar)) {
            if (tar.equals("usercenter")) {
                hideAllAndShowFrag(2);
            } else {
                hideAllAndShowFrag(0);
            }
        } else {
            hideAllAndShowFrag(0);
        }
    }

    /**
     * Replaces whatever is in fragContent with the fragment at inx; the same instances in
     * mFragments are reused on each switch. Only 0 to 4 are filled slots. Index 0 skips
     * enableMenu, and every index ends with the drawer closed.
     */
    public void hideAllAndShowFrag(int inx) {
        curInx = inx;
        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragContent, mFragments[inx]);
        // commit is asynchronous, so the new fragment is attached later on the main thread, not
        // before this method returns.
        fragmentTransaction.commit();
        Log.i("TAG", "inx == " + inx);
        try {
            if (inx > 0) {
                enableMenu(true);
            }
            menu.showContent();
        } catch (Exception e) {
        }
    }

    public void showMenu() {
        try {
            menu.showMenu();
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the drawer, attaches it to this activity and inflates R.layout.framelayout as its
     * menu, then installs listeners that keep canSetMenu in step with the drawer's open state.
     */
    private void initSlidingMenu() {
        menu = new SlidingMenu(this);
        menu.setTouchModeAbove(1);
        menu.setTouchModeBehind(0);
        // 设置阴影宽度
        menu.setShadowWidthRes(R.dimen.shadow_width);
        // 设置阴影Drawable
        menu.setShadowDrawable(R.drawable.shadow);
        // 设置划出后的左右边距
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置滚动渐变程度
        menu.setFadeDegree(0.35f);
        // 给menu绑定activity
        menu.attachToActivity(this, 1);
        menu.setFadeEnabled(true);
        menu.setMenu(R.layout.framelayout);
        // 设置 menu 打开 和 关闭 监听接口
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // Runs while canSetMenu is still true from the last close, so the enable branch of
                // enableMenu applies before the flag is cleared.
                enableMenu(true);
                canSetMenu = false;
                LogUtils.e("menu_opened");
            }
        });
        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                canSetMenu = true;
                LogUtils.e("menu_closed");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab case gives its own icon the "02" drawable and its label the highlight color
        // 0xffed2509, resets the other five to the "01" drawable and white, then switches content
        // by index.
        switch (v.getId()) {
            case R.id.framelayout_shouye:
                framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye02);
                framelayout_shouye_wenzi.setTextColor(0xffed2509);
                framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
                framelayout_zixun_wenzi.setTextColor(Color.WHITE);
                framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing01);
                framelayout_gerenzhongxin_wenzi.setTextColor(Color.WHITE);
                framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
                framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
                framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
                framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
                framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
                framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
                hideAllAndShowFrag(0);
                break;
            case R.id.framelayout_zixun:
                framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
                framelayout_shouye_wenzi.setTextColor(Color.WHITE);
                framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi02);
                framelayout_zixun_wenzi.setTextColor(0xffed2509);
                framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing01);
                framelayout_gerenzhongxin_wenzi.setTextColor(Color.WHITE);
                framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
                framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
                framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
                framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
                framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
                framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
                hideAllAndShowFrag(1);
                break;
            case R.id.framelayout_gerenzhongxin:
                // 已有资源ID时进入个人中心，否则跳转登录
                if (ValidateUtil.isValid(App.getZiyuanID())) {
                    framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
                    framelayout_shouye_wenzi.setTextColor(Color.WHITE);
                    framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
                    framelayout_zixun_wenzi.setTextColor(Color.WHITE);
                    framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing02);
                    framelayout_gerenzhongxin_wenzi.setTextColor(0xffed2509);
                    framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
                    framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
                    framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
                    framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
                    framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
                    framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
                    hideAllAndShowFrag(2);
                } else {
                    target = "usercenter";
                    Intent intent = new Intent(this, GuanjiaLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.framelayout_lianxiaoji:
                framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
                framelayout_shouye_wenzi.setTextColor(Color.WHITE);
                framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
                framelayout_zixun_wenzi.setTextColor(Color.WHITE);
                framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing01);
                framelayout_gerenzhongxin_wenzi.setTextColor(Color.WHITE);
                framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi02);
                framelayout_lianxiaoji_wenzi.setTextColor(0xffed2509);
                framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
                framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
                framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
                framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
                hideAllAndShowFrag(3);
                break;
            case R.id.framelayout_shezhi:
                framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
                framelayout_shouye_wenzi.setTextColor(Color.WHITE);
                framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
                framelayout_zixun_wenzi.setTextColor(Color.WHITE);
                framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing01);
                framelayout_gerenzhongxin_wenzi.setTextColor(Color.WHITE);
                framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
                framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
                framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi02);
                framelayout_shezhi_wenzi.setTextColor(0xffed2509);
                framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
                framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
                hideAllAndShowFrag(4);
                break;
            // This case only changes the highlights; it calls no hideAllAndShowFrag, so the
            // content and curInx stay as they were.
            case R.id.framelayout_chuguoyouxue:
                framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
                framelayout_shouye_wenzi.setTextColor(Color.WHITE);
                framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
                framelayout_zixun_wenzi.setTextColor(Color.WHITE);
                framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing01);
                framelayout_gerenzhongxin_wenzi.setTextColor(Color.WHITE);
                framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
                framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
                framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
                framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
                framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi02);
                framelayout_chuguoyouxue_tv.setTextColor(0xffed2509);
                break;
            default:
                break;
        }
    }

    /**
     * Exposes the drawer so that other classes can open, close or configure it directly.
     */
    public SlidingMenu getMenu() {
        return menu;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every return to this activity. For example, the user taps the user-center tab
        // without a resource ID, logs in and comes back: target is "usercenter" and the ID is now
        // valid, so index 2 is shown.
        if (ValidateUtil.isValid(target)) {
            if (target.equals("usercenter")) {
                if (ValidateUtil.isValid(App.getZiyuanID())) {
                    framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
                    framelayout_shouye_wenzi.setTextColor(Color.WHITE);
                    framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
                    framelayout_zixun_wenzi.setTextColor(Color.WHITE);
                    framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing02);
                    framelayout_gerenzhongxin_wenzi.setTextColor(0xffed2509);
                    framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
                    framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
                    framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
                    framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
                    framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
                    framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
                    hideAllAndShowFrag(2);
                }
            }
            // Cleared whether or not the switch happened, so a cancelled login does not retry on
            // the next resume.
            target = null;
        }
    }

    /**
     * Same recoloring and switch as a click on the home tab, for use from outside this class.
     */
    public void gotoShouYe() {
        framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye02);
        framelayout_shouye_wenzi.setTextColor(0xffed2509);
        framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
        framelayout_zixun_wenzi.setTextColor(Color.WHITE);
        framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing01);
        framelayout_gerenzhongxin_wenzi.setTextColor(Color.WHITE);
        framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
        framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
        framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
        framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
        framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
        framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
        hideAllAndShowFrag(0);
    }

    // 去用户中心
    public void goToUserCenter() {
        // 已有资源ID时进入个人中心，否则跳转登录
        if (ValidateUtil.isValid(App.getZiyuanID())) {
            framelayout_shouye_shouye.setBackgroundResource(R.drawable.shouye01);
            framelayout_shouye_wenzi.setTextColor(Color.WHITE);
            framelayout_zixun_zixun.setBackgroundResource(R.drawable.xiaoxi01);
            framelayout_zixun_wenzi.setTextColor(Color.WHITE);
            framelayout_gerenzhongxin_gerenzhongxin.setBackgroundResource(R.drawable.gerengzhongxing02);
            framelayout_gerenzhongxin_wenzi.setTextColor(0xffed2509);
            framelayout_lianxiaoji_lianxiaoji.setBackgroundResource(R.drawable.lianxi01);
            framelayout_lianxiaoji_wenzi.setTextColor(Color.WHITE);
            framelayout_shezhi_shezhi.setBackgroundResource(R.drawable.shezhi01);
            framelayout_shezhi_wenzi.setTextColor(Color.WHITE);
            framelayout_chuguoyouxue_iv.setBackgroundResource(R.drawable.shezhi01);
            framelayout_chuguoyouxue_tv.setTextColor(Color.WHITE);
            hideAllAndShowFrag(2);
        } else {
            target = "usercenter";
            Intent intent = new Intent(this, GuanjiaLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * While the drawer is closed, true applies the touch-mode pair set in initSlidingMenu and
     * false applies a different pair. While it is open, canSetMenu is false and that first pair is
     * forced whatever enable says.
     */
    public void enableMenu(boolean enable) {
        if (canSetMenu) {
            if (enable) {
                menu.setTouchModeAbove(1);
                menu.setTouchModeBehind(0);
            } else {
                menu.setTouchModeAbove(0);
                menu.setTouchModeBehind(2);
            }
            LogUtils.e("enable:" + enable);
        } else {
            menu.setTouchModeAbove(1);
            menu.setTouchModeBehind(0);
            LogUtils.e("canset:" + canSetMenu);
        }
    }

    /**
     * Sets the first touch-mode pair unconditionally, unlike enableMenu, which checks canSetMenu.
     */
    public void jinzhi() {
        menu.setTouchModeAbove(1);
        menu.setTouchModeBehind(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            JPushInterface.onResume(this);
            // Static flag that other classes can read to learn whether this screen is in the
            // foreground; onPause sets it back to false.
            isForeground = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            JPushInterface.onPause(this);
            isForeground = false;
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        // Without a login ID, the resource ID is cleared when this screen is destroyed, so the
        // next start asks for login again before the user center.
        if (!ValidateUtil.isValid(App.getLogID())) App.setZiyuanID(null, true);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts, where it puts this receiver ahead of
        // lower-priority ones.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Formats a received message into text: message "hi" with extras "{}" gives "message :
     * hi\nextras : {}\n", and empty extras leave out the second line.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    private void setCostomMsg(String msg) {
    }

    /**
     * Returns the last index passed to hideAllAndShowFrag, unless setCurInx has overwritten it
     * since.
     */
    public int getCurInx() {
        return curInx;
    }

    /**
     * Overwrites the recorded index without changing what the container shows.
     */
    public void setCurInx(int curInx) {
        this.curInx = curInx;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key to exit() instead of super.onKeyDown, so the default back handling
        // never runs from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time in milliseconds of the last first back press; 0 means none yet.
     */
    private long exitTime = 0;

    public void exit() {
        // Two presses within 2000 ms exit. Starting from 0, a press at t shows the "press again to
        // exit" toast and stores t; a press at t+1500 finishes and ends the process; a press at
        // t+2500 shows the toast again and stores the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    public static boolean isForeground = false;
    /**
     * Action a broadcast must carry to reach MessageReceiver; KEY_MESSAGE and KEY_EXTRAS name the
     * extras that it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";

    public static MainActivity mainActivity = null;

    private MessageReceiver mMessageReceiver;

}
