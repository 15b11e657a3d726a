/*
 * Runs the main screen with a bottom bar of five tabs. Three of the tabs swap fragments in
 * fragment_content, and the other two open NewWebActivity on a fixed url. onCreate first registers
 * a broadcast receiver and schedules a delayed upload of the push registration ID, then binds the
 * tab views, wires their clicks and places the home fragment. fragmentList holds the home, message
 * and person fragments, and mContent marks the visible one. switchContent hides mContent and adds
 * or shows the target, while checkedNum repaints the bar. onAttachFragment fills a null list slot
 * with a matching attached fragment, and onDestroy unregisters the receiver.
 */
package com.lorsarel.frg.newfrg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.act.App;
import com.lorsarel.act.NewWebActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.newperson.MessageFrag;
import com.lorsarel.newperson.RENewPersonFrag;
import com.lorsarel.util.DelayUtil;
import com.lorsarel.util.ExampleUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RENewMainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Index 0 is home, 1 is message and 2 is person. These are not the tab numbers used in
     * onClick, where the same screens are 0, 3 and 4.
     */
    private List<Fragment> fragmentList;
    private LinearLayout linearLayout_home, linearLayout_school, linearLayout_ask, linearLayout_xiaoxi, linearLayout_mine;
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    private FrameLayout fragment_content;
    /**
     * The fragment currently visible in fragment_content. switchContent hides it before showing
     * another, so it must always name an added fragment.
     */
    private Fragment mContent = null;
    /**
     * Time in ms of the last back press that showed the exit toast. The starting value 0 makes the
     * first press always show the toast.
     */
    private long currentBackPressedTime = 0;
    private static final int BACK_PRESSED_INTERVAL = 2000;
    private MessageReceiver mMessageReceiver;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Set true in onResume and false in onPause. Because it is static, it is shared by every
     * instance of this activity.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewmain);
        // The order matters. initListener dereferences the layouts found by initView, and initData
        // calls checkedNum, which reads radioGroup.
        initPush();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Fragments restored during super.onCreate attach before initFragment has created
        // fragmentList. initFragmentList adds all three entries before any of its commits run, so
        // get(1) and get(2) stay in range.
        if (ValidateUtil.isValid(fragmentList) && (fragmentList).size() > 0) {
            if (fragmentList.get(0) == null && fragment instanceof RENewShouyefrg) {// 首页
                fragmentList.set(0, (RENewShouyefrg) fragment);
            } else if (fragmentList.get(1) == null && fragment instanceof MessageFrag) {// 消息
                fragmentList.set(1, (MessageFrag) fragment);
            } else if (fragmentList.get(2) == null && fragment instanceof RENewPersonFrag) {// 个人
                fragmentList.set(2, (RENewPersonFrag) fragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerMessageReceiver, which is called from onCreate. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions from the push SDK are swallowed. isForeground is set after the call, so it
        // stays unchanged if the SDK call throws.
        try {
            JPushInterface.onResume(this);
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

    /**
     * 启动推送
     */
    private void initPush() {
        // The receiver is registered at once, while the registration ID is only read after
        // DelayUtil's 2000 ms delay.
        registerMessageReceiver();
        DelayUtil delayUtil = new DelayUtil();
        delayUtil.doDelay(2000L, new Runnable() {

            @Override
            public void run() {
                try {
                    String regid = JPushInterface.getRegistrationID(getBaseContext());
                    LogUtils.i("regid:" + regid);
                    // Only a valid ID is uploaded. The user-id log line runs only when
                    // App.getUser_2() is valid, and any exception inside the Runnable is
                    // discarded.
                    if (ValidateUtil.isValid(regid)) {
                        sendRegId(regid);
                        if (ValidateUtil.isValid(App.getUser_2()))
                            LogUtils.i("userid:" + App.getUser_2().getId() + "reg:" + regid);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    private void initView() {
        linearLayout_home = (LinearLayout) findViewById(R.id.main_home);
        linearLayout_school = (LinearLayout) findViewById(R.id.main_school);
        linearLayout_ask = (LinearLayout) findViewById(R.id.main_ask);
        linearLayout_xiaoxi = (LinearLayout) findViewById(R.id.main_xiaoxi);
        linearLayout_mine = (LinearLayout) findViewById(R.id.main_mine);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
    }

    private void initListener() {
        linearLayout_home.setOnClickListener(this);
        linearLayout_school.setOnClickListener(this);
        linearLayout_ask.setOnClickListener(this);
        linearLayout_xiaoxi.setOnClickListener(this);
        linearLayout_mine.setOnClickListener(this);
    }

    private void initData() {
        initFragment();
        initFragmentList();
    }

    // 初始化Fragment
    private void initFragment() {
        fragmentList = new ArrayList<Fragment>();
        fragmentManager = getSupportFragmentManager();
        // Commits an empty transaction onto the back stack. onBackPressed never calls super, so
        // the back key does not pop this entry.
        fragmentManager.beginTransaction().addToBackStack(null).commit();
    }

    // 初始化Fragment的集合
    private void initFragmentList() {

        RENewShouyefrg reNewShouyefrg = new RENewShouyefrg();
        MessageFrag messageFrag = new MessageFrag();
        RENewPersonFrag reNewPersonFrag = new RENewPersonFrag();


        fragmentList.add(reNewShouyefrg);// 首页
        fragmentList.add(messageFrag);// 消息
        fragmentList.add(reNewPersonFrag);// 个人

        // Must point at the first fragment placed, because switchContent hides mContent before
        // showing the target.
        mContent = reNewShouyefrg;
        int position = 0;
        // 相应的Fragment替换当前的fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Once this transaction runs, the home fragment counts as added, so later switchContent
        // calls show it rather than adding it again. commitAllowingStateLoss does not throw if
        // state has already been saved.
        transaction.replace(R.id.fragment_content, fragmentList.get(position)).commitAllowingStateLoss();
        checkedNum(position);
    }

    /**
     * Tapping the tab that is already active does nothing. The first visit to a fragment adds it
     * and hides the current one, and later visits only show it, so hidden tabs keep their views.
     * For example, going home to message adds message, then mine adds person, and going back to
     * message just shows it.
     */
    public void switchContent(Fragment to) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mContent != to) {

            if (!to.isAdded()) {
                Log.i("test", "执行!to.isAdded()");
                transaction.hide(mContent).add(R.id.fragment_content, to).commitAllowingStateLoss();
            } else {
                Log.i("test", "执行to.isAdded()");
                transaction.hide(mContent).show(to).commitAllowingStateLoss();
            }
            mContent = to;
        }
    }

    // 底部按钮的选中状态
    public void checkedNum(int checked) {

        // Resets every child to the unchecked look, then repaints only child number checked. Each
        // child must be a LinearLayout with an ImageView at index 0 and a TextView at index 1.
        // There can be no more than five children, because the Constants arrays hold five entries.
        // A checked value outside range leaves every tab unchecked.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            LinearLayout linear = (LinearLayout) radioGroup.getChildAt(i);
            ((ImageView) linear.getChildAt(0)).setImageResource(Constants.imgunchecked[i]);// 设置图片
            ((TextView) linear.getChildAt(1)).setTextColor(this.getResources().getColor(R.color.dark_grey));// 设置字体颜色
            linear.setBackgroundColor(this.getResources().getColor(R.color.linear_uncheck));// 设置背景颜色

            if (checked == i) {

                ((ImageView) linear.getChildAt(0)).setImageResource(Constants.imgchecked[i]);// 设置图片
                ((TextView) linear.getChildAt(1)).setTextColor(this.getResources().getColor(R.color.white));// 设置字体颜色
                linear.setBackgroundColor(this.getResources().getColor(R.color.linear_check));// 设置背景颜色
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0, so a clicked view id not listed below behaves like the home tab.
        int item = 0;
        switch (v.getId()) {
            case R.id.main_home:
                item = 0;
                break;
            case R.id.main_school:
                item = 1;
                break;
            case R.id.main_ask:
                item = 2;
                break;
            case R.id.main_xiaoxi:
                item = 3;
                break;
            case R.id.main_mine:
                item = 4;
                break;
        }
        // Tabs 0, 3 and 4 switch to fragmentList entries 0, 1 and 2. Tabs 1 and 2 start
        // NewWebActivity with a title and url and leave both the highlight and the current
        // fragment unchanged.
        if (item == 0) {// 首页
            switchContent(fragmentList.get(0));
            checkedNum(item);
        } else if (item == 1) {// 找学校
            Intent intent1 = new Intent(this, NewWebActivity.class);
            intent1.putExtra("titleString", "找学校");
            intent1.putExtra("url", "http://m.portal.example/yuanxiaoguan.php?cou=us&highschool=1");
            startActivity(intent1);

        } else if (item == 2) {// 找顾问
            Intent intent1 = new Intent(this, NewWebActivity.class);
            intent1.putExtra("titleString", "找顾问");
            intent1.putExtra("url", "http://m.portal.example/guwen_list.php");
            startActivity(intent1);

        } else if (item == 3) {// 消息
            switchContent(fragmentList.get(1));
            checkedNum(item);
        } else if (item == 4) {// 我的
            switchContent(fragmentList.get(2));
            checkedNum(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast, and a
        // press at t=11500 gives 1500, which is not above 2000, so the activity finishes.
        if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
            currentBackPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
        } else {
            // finish followed by System.exit(0) ends the whole process, not only this activity.
            finish();
            try {
                System.exit(0);
            } catch (Exception e) {
            }
        }
    }

    // ---------------自定义jpush

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // This receiver runs ahead of lower-priority receivers for an ordered broadcast of
        // MESSAGE_RECEIVED_ACTION.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Declared as an inner, non-static class so that onReceive can call setCostomMsg on the
     * enclosing activity.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                // For message "hi" and extras "x", this builds "message : hi\nextras : x\n".
                // Extras is dropped when ExampleUtil.isEmpty rejects it, and a null message
                // appends the text "null".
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
     * 将registerId发送给后台
     */
    private void sendRegId(String regid) {
        // The handler only calls the base onSuccess, so nothing in this class uses the server's
        // response.
        UserDaoImpl.getInstance().sendRegisterId(regid, new OnBaseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);

            }
        });

    }

}
