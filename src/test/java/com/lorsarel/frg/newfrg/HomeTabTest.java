/*
 * Drives the shell's home screen under Robolectric and checks where each entry point leads: the
 * banner carousel, two spinners whose chosen pair goes into page URLs, the assistant and
 * study-guide tiles, the school and ask tabs, the launcher's guide page and push registration.
 * Most tests act on the shell activity main inherited from Steps.OnShell, use the Steps helpers
 * click, await and next to move between screens, and read the URL a WebView last loaded through
 * its Robolectric shadow. Tests that depend on the spinner pair call awaitPickers first, so the
 * second spinner has rows and the first search has come before anything is chosen or opened.
 */
package com.lorsarel.frg.newfrg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsarel.act.AbroadEvaluationActivity;
import com.lorsarel.act.AdvertisingActivity;
import com.lorsarel.act.GuideActivity;
import com.lorsarel.act.NewWebActivity;
import com.lorsarel.act.R;
import com.lorsarel.act.Steps;

import backend.Store;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home tab, its web pages with sharing, the school and ask tabs, the guide's and banner's pages, push registration. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends Steps.OnShell {
    /**
     * Looks the picker up in the shell activity on each call; the cast throws ClassCastException
     * if the id is not a Spinner.
     */
    private Spinner spinner(int id) {
        return (Spinner) main.findViewById(id);
    }

    /** Waits until the pickers are filled and the search of their choice has come. */
    private void awaitPickers() {
        // The second spinner counts as filled only with more than one row, so a count of one or
        // zero keeps the wait going.
        await(new Callable<Boolean>() {
            public Boolean call() { return spinner(R.id.spinner2).getCount() > 1; }
        });
        awaitAnswers();
    }

    /** Picks a spinner row and waits for the search of the new pair. */
    private void choose(int spinner, int row) {
        // Rows count from 0 in the spinner adapter's order, so row 2 is the third entry.
        spinner(spinner).setSelection(row);
        awaitAnswers();
    }

    /**
     * Reads the URL through the Robolectric shadow of the WebView with that id, so the test sees
     * what the page asked to load without any network.
     */
    private static String loaded(Activity a, int webview) {
        return shadowOf((WebView) a.findViewById(webview)).getLastLoadedUrl();
    }

    @Test
    public void bannersPickersAndTheSearchOfTheChosenPair() {
        // The carousel is shown only once the banners have come, so the banner text is checked
        // after this wait.
        await(new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.cycleView).isShown(); }
        });
        assertTrue(texts(main).contains("2016春季留学展"));
        awaitPickers();
        // The first spinner has five rows with 全部 selected at the start; choosing row 2 in both
        // spinners then shows up in the school page URL as cou=uk and highschool=2.
        assertEquals(5, spinner(R.id.spinner1).getCount());
        assertEquals("全部", spinner(R.id.spinner1).getSelectedItem());
        choose(R.id.spinner1, 2);
        choose(R.id.spinner2, 2);
        // ll_school_hg opens ShouyeWebActivity titled 找学校, whose query carries the pair chosen
        // above.
        click(main, R.id.ll_school_hg);
        ShouyeWebActivity web = next(main, ShouyeWebActivity.class);
        assertEquals("找学校", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://m.portal.example/yuanxiaoguan.php?cou=uk&highschool=2", loaded(web, R.id.webview));
    }

    @Test
    public void theAssistantOpensItsForumPage() {
        click(main, R.id.ll_zhushou_xuexi);
        ShouyeWebActivity web = next(main, ShouyeWebActivity.class);
        // Only the prefix is checked, so the uid value after it is free; the share icon must stay
        // hidden on this page.
        assertTrue(loaded(web, R.id.webview).startsWith("http://m.portal.example/bbs/channel_xuexi.php?uid="));
        assertTrue(!web.findViewById(R.id.iv_fenxiang).isShown());
    }

    @Test
    public void aPageIsSharedThroughTheShareService() {
        // The study-guide URL carries the spinners' current pair, so it waits for the pickers;
        // untouched they give cou=us and grade=1.
        awaitPickers();
        click(main, R.id.ll_studyGuide);
        final ShouyeWebActivity web = next(main, ShouyeWebActivity.class);
        assertEquals("http://m.portal.example/news_list.php?cou=us&grade=1", loaded(web, R.id.webview));
        // Tapping the share icon shows the all_deail panel; touching its 微信 entry must toast 分享成功,
        // leave the image URL in Platform.lastShare and hide the panel again.
        click(web, R.id.iv_fenxiang);
        await(new Callable<Boolean>() {
            public Boolean call() { return web.findViewById(R.id.all_deail).isShown(); }
        });
        assertEquals("分享成功", toastAfter(new Runnable() {
            public void run() { touch(findText(web.getWindow().getDecorView(), "微信")); }
        }));
        assertEquals("http://m.portal.example/images/share_news_us.jpg", Platform.lastShare.get("imageUrl"));
        assertTrue(!web.findViewById(R.id.all_deail).isShown());
    }

    @Test
    public void theSchoolAndAskTabsOpenTheirPages() {
        // The school and ask tabs open NewWebActivity, whose title is in textView1 and page in
        // advertising_webview, not the ids ShouyeWebActivity uses.
        click(main, R.id.main_school);
        NewWebActivity school = next(main, NewWebActivity.class);
        assertEquals("找学校", ((TextView) school.findViewById(R.id.textView1)).getText().toString());
        assertEquals("http://m.portal.example/yuanxiaoguan.php?cou=us&highschool=1", loaded(school, R.id.advertising_webview));
        click(main, R.id.main_ask);
        NewWebActivity ask = next(main, NewWebActivity.class);
        assertEquals("找顾问", ((TextView) ask.findViewById(R.id.textView1)).getText().toString());
        assertEquals("http://m.portal.example/guwen_list.php", loaded(ask, R.id.advertising_webview));
    }

    @Test
    public void theGuidesAssessmentLinkOpensTheAssessmentForm() {
        // startLauncher from Steps returns the launch activity, cast here to GuideActivity.
        GuideActivity guide = (GuideActivity) startLauncher();
        WebView page = (WebView) guide.findViewById(R.id.hotsport_detail_activity_webview);
        assertEquals("http://viewer.maka.im/k/36WJGSVH", shadowOf(page).getLastLoadedUrl());
        // shouldOverrideUrlLoading must return true for the assessment form URL, and the guide
        // must then start AbroadEvaluationActivity, which next waits for.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.study-abroad.example/form/assessment"));
        next(guide, AbroadEvaluationActivity.class);
    }

    @Test
    public void theBannerPageLoadsItsUrl() {
        await(new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.cycleView).isShown(); }
        });
        // The first child of the ViewPager inside the carousel is clicked as a banner page; it
        // opens AdvertisingActivity with that banner's URL.
        click(find(main.findViewById(R.id.cycleView), ViewPager.class).getChildAt(0));
        AdvertisingActivity ad = next(main, AdvertisingActivity.class);
        assertEquals("http://m.portal.example/huodong.php?id=31", loaded(ad, R.id.advertising_webview));
    }

    @Test
    public void theShellRegistersThePushIdOfThePortalUser() {
        // Logs the seed user in outside any screen, so the shell started next finds a logged-in
        // user.
        com.lorsarel.act.PortalSteps.login("liuyang", "123456");
        // The next start of the shell sends the id 2 s after it opens.
        startShell();
        // Advances the main looper by the 2 s delay, so the delayed send runs without real
        // waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(new Callable<Boolean>() {
            public Boolean call() { return Store.get().first("push_tokens", "user_id", "1001") != null; }
        });
        // The push_tokens row for user_id 1001 must hold the same registration id that
        // JPushInterface reports for the app.
        JSONObject t = Store.get().first("push_tokens", "user_id", "1001");
        assertEquals(JPushInterface.getRegistrationID(main), t.getString("registration_id"));
    }
}
