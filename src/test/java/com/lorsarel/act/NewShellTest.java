/*
 * Robolectric tests cover NewMainActivity, the shell a steward login opens from the older shell's
 * 个人中心 tab. They check which fragment each tab leaves visible, which tabs start activities instead
 * and with which extras, that recreating the shell keeps a single page visible, and that the shell
 * stores a push registration in the Store push_tokens table. The push test logs a portal user in
 * first, and the token is expected under that user's id.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.lorsarel.frg.ZiXunFrag;
import com.lorsarel.frg.newfrg.RENewShouyefrg;
import com.lorsarel.newperson.RENewPersonFrag;

import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The second shell, opened after a steward login: its tabs and its push registration. */
@RunWith(RobolectricTestRunner.class)
public class NewShellTest extends PortalSteps {
    /** From the older shell's 个人中心 tab, a steward login opens the second shell. */
    private NewMainActivity open() {
        // The older shell's menu is opened by swiping, and the steward login starts
        // NewMainActivity, which next builds.
        MainActivity main = startLauncher(MainActivity.class);
        swipeRight(main);
        clickText(main.getWindow().getDecorView(), "个人中心");
        return next(stewardLogin(main, "S20160001", "123456"), NewMainActivity.class);
    }

    /**
     * The first visible fragment in the manager's list is returned, or null when none is visible.
     */
    private static Fragment shown(NewMainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    @Test
    public void theTabsShowTheirPagesOrOpenTheirScreens() {
        NewMainActivity shell = open();
        assertTrue(shown(shell) instanceof RENewShouyefrg);
        // The zixun tab shows ZiXunFrag with the news list URL loaded; guanwang and fenzhi start
        // AdvertisingActivity and NewWebActivity with their URLs instead of swapping the page.
        click(shell, R.id.tab_zixun);
        assertTrue(shown(shell) instanceof ZiXunFrag);
        assertEquals("http://m.portal.example/news_list.php", shadowOf((WebView) shell.findViewById(R.id.zixun_webview)).getLastLoadedUrl());
        click(shell, R.id.tab_wode);
        assertTrue(shown(shell) instanceof RENewPersonFrag);
        click(shell, R.id.tab_guanwang);
        assertEquals("http://m.portal.example/", started(shell, AdvertisingActivity.class).getStringExtra("url"));
        click(shell, R.id.tab_fenzhi);
        Intent branches = started(shell, NewWebActivity.class);
        assertEquals("分支", branches.getStringExtra("titleString"));
        assertEquals("http://m.portal.example/dianhuazixun.php", branches.getStringExtra("url"));
        click(shell, R.id.tab_shouye);
        assertTrue(shown(shell) instanceof RENewShouyefrg);
    }

    /** Turning the phone recreates the shell: the tab pages it restores must not stay shown under the chosen one. */
    @Test
    public void aRecreatedShellShowsOnlyTheChosenTab() {
        MainActivity main = startLauncher(MainActivity.class);
        swipeRight(main);
        clickText(main.getWindow().getDecorView(), "个人中心");
        // started returns only the intent, so the test builds its own controller in order to call
        // recreate.
        Intent i = started(stewardLogin(main, "S20160001", "123456"), NewMainActivity.class);
        ActivityController<NewMainActivity> ac = Robolectric.buildActivity(NewMainActivity.class, i).setup();
        try {
            // After recreate the main looper is run so the restored fragments settle before the
            // tab is clicked.
            ac.recreate();
            ShadowLooper.idleMainLooper();
            click(ac.get(), R.id.tab_zixun);
            List<Fragment> shown = new ArrayList<Fragment>();
            // Null entries in the fragment list are skipped; exactly one fragment, ZiXunFrag, must
            // be visible.
            for (Fragment f : ac.get().getSupportFragmentManager().getFragments()) if (f != null && f.isVisible()) shown.add(f);
            assertEquals(1, shown.size());
            assertTrue(shown.get(0) instanceof ZiXunFrag);
        } finally {
            // The controller is torn down in finally, so it also ends when an assertion fails.
            ac.pause().stop().destroy();
        }
    }

    @Test
    public void theShellRegistersThePushIdOfThePortalUser() {
        // The portal user liuyang logs in before the steward shell opens; the token must then be
        // stored under 1001, the portal user's id, not under the steward's id.
        login("liuyang", "123456");
        final NewMainActivity shell = open();
        // Registration runs asynchronously, so two seconds of main-looper time pass before the
        // test polls the push_tokens table.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(new Callable<Boolean>() {
            public Boolean call() { return Store.get().first("push_tokens", "user_id", "1001") != null; }
        });
        JSONObject t = Store.get().first("push_tokens", "user_id", "1001");
        // The stored token has type "2" and the registration id that JPushInterface gives for the
        // shell.
        assertEquals("2", t.getString("type"));
        assertEquals(JPushInterface.getRegistrationID(shell), t.getString("registration_id"));
    }
}
