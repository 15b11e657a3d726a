/*
 * Robolectric tests cover MainActivity, the older shell: the home tab's banners and tiles, the
 * side menu's tabs, and the settings tab before and after a steward login. Each test starts from a
 * fresh launch built in @Before. Tiles are pressed with a touch followed by 600 ms of main-looper
 * time, and menu tabs are reached by swiping the content aside first.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lorsarel.frg.Guanjia_UserCenterFrag;
import com.lorsarel.util.ACache;

import backend.Store;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older shell: the home tab's banners and tiles, the menu's tabs, the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class OldShellTest extends PortalSteps {
    private MainActivity main;

    @Before
    public void start() {
        main = startLauncher(MainActivity.class);
    }

    /** A finger on the home tile's word: the tile shrinks for 500 ms, then opens its screen. */
    private Intent tile(String word, Class<?> opens) {
        // The 600 ms idle covers the tile's 500 ms shrink; started then returns the intent for the
        // given class.
        touch(findText(main.getWindow().getDecorView(), word));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return started(main, opens);
    }

    /** Swipes the content aside to open the menu, then taps the tab. */
    private void menu(String tab) {
        swipeRight(main);
        clickText(main.getWindow().getDecorView(), tab);
    }

    @Test
    public void theHomeShowsTheBannersAndItsTilesOpenTheirScreens() {
        awaitText(main.getWindow().getDecorView(), "2016春季留学展");
        // Only the English-training tile's target is built, so that the URL its web view loaded
        // can be checked; the other tiles are checked only for the activity they start.
        WebBrowserActivity web = start(tile("英语培训", WebBrowserActivity.class));
        assertEquals("http://m.language-training.example/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("http://m.campus-portal.example/", tile("官网", AdvertisingActivity.class).getStringExtra("url"));
        tile("学校", SchoolHomeActivity.class);
        tile("出国留学", StudyingAbroadActivity.class);
        tile("猜你喜欢", GuessActivity.class);
    }

    @Test
    public void theMenuOpensTheNewsContactAndSettingsTabs() {
        menu("资讯");
        WebView news = (WebView) main.findViewById(R.id.zixun_webview);
        assertEquals("http://m.portal.example/news_list.php", shadowOf(news).getLastLoadedUrl());
        menu("联系我们");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        awaitText(main.getWindow().getDecorView(), "北京公司");
        menu("设置");
        // Without a login, the push toggle shows 您尚未登录 and stays unchecked.
        assertEquals("您尚未登录", toastAfter(new Runnable() {
            public void run() { click(main, R.id.news); }
        }));
        assertFalse(((ToggleButton) main.findViewById(R.id.news)).isChecked());
        menu("个人中心");
        // Without a login, 个人中心 starts GuanjiaLoginActivity.
        started(main, GuanjiaLoginActivity.class);
    }

    @Test
    public void aStewardLoginOpensTheStewardCentreAndEnablesThePushSwitch() {
        menu("个人中心");
        stewardLogin(main, "S20160001", "123456");
        // After the steward login, fragContent holds Guanjia_UserCenterFrag.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragContent) instanceof Guanjia_UserCenterFrag);
        menu("设置");
        final ToggleButton push = (ToggleButton) main.findViewById(R.id.news);
        click(push);
        // Turning push on is awaited through the "isPush" cache entry, then the token row for
        // steward id 100011 must be "on" and the toggle checked.
        await(new Callable<Boolean>() {
            public Boolean call() { return "true".equals(ACache.get(main).getAsString("isPush")); }
        });
        JSONObject t = Store.get().first("push_tokens", "user_id", "100011");
        assertEquals("on", t.getString("status"));
        assertTrue(push.isChecked());
    }

    @Test
    public void theSettingsClearTheCacheShowAboutAndLogOut() {
        menu("个人中心");
        stewardLogin(main, "S20160001", "123456");
        menu("设置");
        click(main, R.id.clean_Rel);
        // After clearing, the cache size label reads exactly "0k " with a trailing space.
        assertEquals("0k ", ((android.widget.TextView) main.findViewById(R.id.tv_huancun)).getText().toString());
        // The steward login lives in the cache; clearing it keeps the login.
        assertEquals("100011", App.getZiyuanID());
        click(main, R.id.about_Rel);
        started(main, AboutAoJiActivity.class);
        // Logging out needs the dialog's 确定; afterwards the login screen starts, the 已退出登录 toast
        // shows and the logout button is hidden.
        click(main, R.id.btn_logout);
        clickInDialog("确定");
        started(main, GuanjiaLoginActivity.class);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.btn_logout).isShown());
    }
}
