/*
 * Robolectric tests drive the study-tour screens, starting from InternationalStudentActivity,
 * which is built straight from an intent that may carry a "tuisong" extra. Each step from one
 * screen to the next takes the intent the previous screen started from its Robolectric shadow,
 * checks its target and builds that activity, so every hop relies on the tap just before it having
 * started exactly one activity. Results are checked on screen (list rows, texts, toasts, the URL a
 * web view last loaded) and in the backend Store tables favorites, tour_signups and tour_custom.
 * Offline cases set the shadow ConnectivityManager's active network to null partway through a
 * test.
 */
package com.lorsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.lorsarel.act.ApplySuccessActivity;
import com.lorsarel.act.InternationalApplyActivity;
import com.lorsarel.act.InternationalLineAllActivity;
import com.lorsarel.act.InternationalRouteActivity;
import com.lorsarel.act.InternationalStudentActivity;
import com.lorsarel.act.InternationalTravelActivity;
import com.lorsarel.act.LoginActivity;
import com.lorsarel.act.PersonActivity;
import com.lorsarel.act.R;
import com.lorsarel.frg.AttentionFrg;
import com.lorsarel.frg.ChooseLineFrg;
import com.lorsarel.frg.CostFrg;
import com.lorsarel.frg.InternationalInfoFrg;
import com.lorsarel.frg.InternationalLineFrg;
import com.lorsarel.frg.InternationalRouteFrg;
import com.lorsarel.frg.InternationalStudyFrg;
import com.lorsarel.frg.InternationalTravelFrg;
import com.lorsarel.frg.ServiceContentFrg;
import com.lorsarel.frg.ServiceProcessFrg;
import com.lorsarel.frg.TravelStudyFrg;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Study tours, from the hub InternationalStudentActivity (opened by a push). */
@RunWith(RobolectricTestRunner.class)
public class StudyTourTest extends TourSchoolScreens {
    /**
     * setup() runs the create, start and resume steps, so the hub's pages exist on return; with
     * null no "tuisong" extra is put at all, and only the push test passes "1".
     */
    private static FragmentActivity hub(String tuisong) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InternationalStudentActivity.class);
        if (tuisong != null) i.putExtra("tuisong", tuisong);
        return Robolectric.buildActivity(InternationalStudentActivity.class, i).setup().get();
    }

    /**
     * The page helper comes from the base classes; the cast throws ClassCastException if the id
     * names a view that is not a list or grid.
     */
    private static AbsListView list(FragmentActivity a, Class<?> frg, int id) {
        return (AbsListView) page(a, frg).findViewById(id);
    }

    /** The countries page with its grid loaded. */
    private static AbsListView countries(FragmentActivity a) throws Exception {
        // The grid counts as loaded once its 个人定制 row shows; the list is looked up afresh on every
        // poll and once more for the value returned.
        await(() -> rows(list(a, InternationalLineFrg.class, R.id.metrov)).contains("个人定制"));
        return list(a, InternationalLineFrg.class, R.id.metrov);
    }

    /**
     * The position counts the grid's header rows, as tapRow does; the tests use 0 for the US
     * routes and 2 for the UK routes, as their assertions show.
     */
    private static FragmentActivity country(FragmentActivity hub, int position) throws Exception {
        tapRow(countries(hub), position);
        // getNextStartedActivity takes the intent off the shadow's queue, so each call to country
        // needs its own tap, which is why the offline test taps again for every country it opens.
        Intent i = shadowOf(hub).getNextStartedActivity();
        assertEquals(InternationalLineAllActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(InternationalLineAllActivity.class, i).setup().get();
    }

    /**
     * Email, city and destination are fixed; "英国" in the destination field is what
     * signingUpForARoute later reads back as AF_Country, and only the phone varies so the
     * bad-phone test can pass "12345".
     */
    private static void fill(Activity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.apply_activity_xingmingshuru)).setText(name);
        ((EditText) a.findViewById(R.id.apply_activity_phoneshuru)).setText(phone);
        ((EditText) a.findViewById(R.id.apply_activity_emailshuru)).setText("zhang@mail.example");
        ((EditText) a.findViewById(R.id.apply_activity_chengshishuru)).setText("北京");
        ((EditText) a.findViewById(R.id.apply_activity_abroad)).setText("英国");
    }

    /**
     * Each tab click is followed by a wait for a row that only that tab's list holds, so a list
     * that stays stale fails the test rather than passing it.
     */
    @Test
    public void theHubShowsCountriesRoutesBlogsAndNews() throws Exception {
        final FragmentActivity a = hub(null);
        assertTrue(rows(countries(a)).containsAll(java.util.Arrays.asList("美国游学", "英国游学", "亚洲游学")));
        a.findViewById(R.id.internationalfrag_redian).performClick();
        await(() -> rows(list(a, InternationalRouteFrg.class, R.id.internationalroutefrg_listview)).contains("美国东海岸名校游学14天"));
        // Only the first item image under the route page is checked; it must be a bitmap other
        // than the loader's placeholder.
        awaitPicture(page(a, InternationalRouteFrg.class), R.id.international_item_image);
        a.findViewById(R.id.internationalfrag_mianshi).performClick();
        await(() -> rows(list(a, InternationalTravelFrg.class, R.id.internationaltravelfrg_listview)).contains("哈佛校园里的一天"));
        a.findViewById(R.id.internationalfrag_zixun).performClick();
        await(() -> rows(list(a, InternationalInfoFrg.class, R.id.internationaltravelfrg_listview)).contains("2016暑期游学线路发布"));
    }

    /**
     * There is no wait here, so the tab colours must already be set once setup returns: with
     * "tuisong" "1" the redian tab's text is the opaque ARGB 0xFFE70012, while the xuanze tab
     * keeps 0xFF646464.
     */
    @Test
    public void aPushOpensTheRecommendedRoutesWithTheirTabMarked() {
        FragmentActivity a = hub("1");
        assertEquals(0xFFE70012, ((TextView) a.findViewById(R.id.internationalfrag_redian)).getCurrentTextColor());
        assertEquals(0xFF646464, ((TextView) a.findViewById(R.id.internationalfrag_xuanze)).getCurrentTextColor());
    }

    /**
     * The country page's route tab plus the six tab clicks below make the seven tabs; the UK page
     * must list a UK route and must leave out the US one.
     */
    @Test
    public void aCountryShowsItsSevenTabs() throws Exception {
        final FragmentActivity a = country(hub(null), 2);
        assertTrue(texts(a).contains("英国游学"));
        await(() -> rows(list(a, ChooseLineFrg.class, R.id.chooselinefrg_listview)).contains("英国牛津剑桥游学14天"));
        assertFalse(rows(list(a, ChooseLineFrg.class, R.id.chooselinefrg_listview)).contains("美国东海岸名校游学14天"));
        // The process, cost and attention pages are asserted straight after their clicks with no
        // wait, so their texts must be present once the click returns.
        a.findViewById(R.id.international_liucheng).performClick();
        assertTrue(texts(page(a, ServiceProcessFrg.class)).contains("咨询、明确参加国家及路线"));
        a.findViewById(R.id.international_neirong).performClick();
        await(() -> rows(list(a, ServiceContentFrg.class, R.id.servicecontentfrg_list)).contains("名校讲座"));
        awaitPicture(page(a, ServiceContentFrg.class), R.id.servicecontentfrg_image);
        a.findViewById(R.id.international_youji).performClick();
        await(() -> rows(list(a, TravelStudyFrg.class, R.id.internationaltravelfrg_listview)).contains("牛津的夏天"));
        assertFalse(rows(list(a, TravelStudyFrg.class, R.id.internationaltravelfrg_listview)).contains("哈佛校园里的一天"));
        // The study tab's slides load after the click, so the test waits for their text and then
        // for the first slide picture.
        a.findViewById(R.id.international_youxue).performClick();
        await(() -> texts(page(a, InternationalStudyFrg.class)).contains("十余年游学组织经验，每年数千名营员出行"));
        awaitPicture(page(a, InternationalStudyFrg.class), R.id.aojiadapter_image);
        a.findViewById(R.id.international_shuoming).performClick();
        assertTrue(texts(page(a, CostFrg.class)).contains("费用说明"));
        a.findViewById(R.id.international_shixiang).performClick();
        assertTrue(texts(page(a, AttentionFrg.class)).contains("注意事项"));
    }

    /**
     * Routes come in pages filtered by country: the first US page holds the national-parks route
     * but not the leadership camp, and the next page adds the camp but still no UK route.
     */
    @Test
    public void aCountrysRoutesComePageByPage() throws Exception {
        final FragmentActivity a = country(hub(null), 0);
        final AbsListView l = list(a, ChooseLineFrg.class, R.id.chooselinefrg_listview);
        await(() -> rows(l).contains("美国国家公园自然探索15天"));
        assertFalse(rows(l).contains("美国领导力营14天"));
        // loadMore clicks the first child of the adapter's last row, the "load more" footer.
        loadMore(l);
        await(() -> rows(l).contains("美国领导力营14天"));
        assertFalse(rows(l).contains("英国牛津剑桥游学14天"));
    }

    /**
     * The US page is loaded once online so its routes get saved; offline, the UK page must not
     * show that US route, and the US page must show it again from what was saved, both checked
     * with no wait.
     */
    @Test
    public void offlineACountryShowsOnlyItsOwnSavedRoutes() throws Exception {
        final FragmentActivity hub = hub(null);
        final FragmentActivity us = country(hub, 0);
        await(() -> rows(list(us, ChooseLineFrg.class, R.id.chooselinefrg_listview)).contains("美国东海岸名校游学14天"));
        // From here the shadow ConnectivityManager reports no active network until the test ends.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(rows(list(country(hub, 2), ChooseLineFrg.class, R.id.chooselinefrg_listview)).contains("美国东海岸名校游学14天"));
        assertTrue(rows(list(country(hub, 0), ChooseLineFrg.class, R.id.chooselinefrg_listview)).contains("美国东海岸名校游学14天"));
    }

    /**
     * The network is removed before the hub is built, so the news list never loads and holds only
     * its footer; loading more must leave exactly that one row.
     */
    @Test
    public void offlineLoadingMoreOfAnEmptyNewsListDoesNothing() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FragmentActivity a = hub(null);
        a.findViewById(R.id.internationalfrag_zixun).performClick();
        AbsListView l = list(a, InternationalInfoFrg.class, R.id.internationaltravelfrg_listview);
        loadMore(l);
        // List.toString of the single footer text gives "[查看更多]", so any extra row or text makes
        // this comparison fail.
        assertEquals("[查看更多]", rows(l).toString());
    }

    /**
     * The wait first checks a later slide's text is absent, then clicks the last of the five
     * arrows found under the study page and waits for that text to appear.
     */
    @Test
    public void theSlidesArrowLoadsTheNextPage() throws Exception {
        final FragmentActivity a = country(hub(null), 0);
        a.findViewById(R.id.international_youxue).performClick();
        final View slides = page(a, InternationalStudyFrg.class);
        await(() -> texts(slides).contains("行前培训、境外服务、回国总结一站式服务"));
        assertFalse(texts(slides).contains("营员评价与家长满意度持续领先"));
        // all walks the view tree depth first, root included, so the arrows come back in layout
        // order.
        List<View> arrows = TourSchoolScreens.all(slides, R.id.aojiadapter_huadong);
        assertEquals(5, arrows.size());
        arrows.get(4).performClick();
        await(() -> texts(slides).contains("营员评价与家长满意度持续领先"));
    }

    /**
     * The route page is built from the started intent, checked for its image extra and its detail
     * URL for id 2, then shared, then favoured once before and once after logging in.
     */
    @Test
    public void aRecommendedRouteOpensItsPageIsSharedAndIsFavouredOnceLoggedIn() throws Exception {
        final FragmentActivity a = hub(null);
        a.findViewById(R.id.internationalfrag_redian).performClick();
        final AbsListView l = list(a, InternationalRouteFrg.class, R.id.internationalroutefrg_listview);
        await(() -> rows(l).contains("美国西海岸科技游学12天"));
        // Row 2 opens the route with id 2, as the "tupian" extra and the web view URL both show.
        tapRow(l, 2);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("http://app.agency.example/images/tour/2.jpg", i.getStringExtra("tupian"));
        Activity route = Robolectric.buildActivity(InternationalRouteActivity.class, i).setup().get();
        assertTrue(texts(route).contains("美国西海岸科技游学12天"));
        assertEquals("http://app.example/tour/recomcircuit/detail?id=2",
                shadowOf((WebView) route.findViewById(R.id.hotsport_detail_activity_webview)).getLastLoadedUrl());

        // The share button opens the sharing panel; the weixin button in it shares, and a 分享成功
        // toast is the sign it succeeded.
        route.findViewById(R.id.hotsport_detail_activity_fenxiang).performClick();
        route.findViewById(R.id.weixin_fenxiang).performClick();
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Without a login the favourite button starts LoginActivity instead of saving anything.
        route.findViewById(R.id.hotsport_detail_activity_shoucang).performClick();
        Intent toLogin = shadowOf(route).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        final Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("liuyang");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is taken as the sign the login succeeded; the route activity
        // is left running meanwhile, so the second favourite click below runs on the same
        // instance.
        await(() -> login.isFinishing());

        route.findViewById(R.id.hotsport_detail_activity_shoucang).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite row records the route type and the id "1001" of the liuyang login.
        JSONObject f = Store.get().first("favorites", "object_id", "2");
        assertEquals("route", f.getString("type"));
        assertEquals("1001", f.getString("user"));
    }

    /**
     * The sign-up button inside row 2 is clicked directly rather than tapping the row, and the
     * intent it starts carries that route's id "2".
     */
    @Test
    public void signingUpForARoute() throws Exception {
        FragmentActivity a = country(hub(null), 0);
        final AbsListView l = list(a, ChooseLineFrg.class, R.id.chooselinefrg_listview);
        await(() -> rows(l).contains("美国西海岸科技游学12天"));
        // getView with a null convertView builds a fresh view for position 2, and the button
        // clicked is the one in that fresh view.
        l.getAdapter().getView(2, null, l).findViewById(R.id.chooselinefrg_baoming).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("2", i.getStringExtra("id"));
        final Activity form = Robolectric.buildActivity(InternationalApplyActivity.class, i).setup().get();
        fill(form, "张明", "13812345678");
        form.findViewById(R.id.apply_activity_lijibaoming).performClick();
        // A successful submit finishes the form, starts ApplySuccessActivity and stores a
        // tour_signups row with the name and destination typed in.
        await(() -> form.isFinishing());
        assertEquals(ApplySuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject s = Store.get().first("tour_signups", "route", "2");
        assertEquals("张明", s.getString("AF_Name"));
        assertEquals("英国", s.getString("AF_Country"));
    }

    /**
     * The form is built straight from an intent with id "2", without going through the hub.
     */
    @Test
    public void aSignUpWithABadPhoneIsNotSent() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InternationalApplyActivity.class).putExtra("id", "2");
        Activity form = Robolectric.buildActivity(InternationalApplyActivity.class, i).setup().get();
        fill(form, "张明", "12345");
        form.findViewById(R.id.apply_activity_lijibaoming).performClick();
        // Sleeping and then running the main looper lets any background send post its result
        // first, so an empty tour_signups table means nothing was sent rather than not sent yet.
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The phone field shows its error text, and the form stays open.
        assertEquals("亲,您输入手机号格式不对", ((EditText) form.findViewById(R.id.apply_activity_phoneshuru)).getError().toString());
        assertFalse(form.isFinishing());
        assertTrue(Store.get().table("tour_signups").isEmpty());
    }

    /**
     * A blog row opens InternationalTravelActivity, which loads the article URL with id 101; a
     * news row's intent is only checked for its id "202" and its title, not built.
     */
    @Test
    public void blogsAndNewsOpenTheirArticles() throws Exception {
        final FragmentActivity a = hub(null);
        a.findViewById(R.id.internationalfrag_mianshi).performClick();
        await(() -> rows(list(a, InternationalTravelFrg.class, R.id.internationaltravelfrg_listview)).contains("哈佛校园里的一天"));
        tapRow(list(a, InternationalTravelFrg.class, R.id.internationaltravelfrg_listview), 1);
        Activity blog = Robolectric.buildActivity(InternationalTravelActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(texts(blog).contains("哈佛校园里的一天"));
        assertEquals("http://app.example/news/detail?id=101",
                shadowOf((WebView) blog.findViewById(R.id.abroadinformation_detail_activity_webview)).getLastLoadedUrl());
        a.findViewById(R.id.internationalfrag_zixun).performClick();
        await(() -> rows(list(a, InternationalInfoFrg.class, R.id.internationaltravelfrg_listview)).contains("游学签证办理须知"));
        tapRow(list(a, InternationalInfoFrg.class, R.id.internationaltravelfrg_listview), 2);
        Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals("202", news.getStringExtra("id"));
        assertEquals("游学签证办理须知", news.getStringExtra("title"));
    }

    /**
     * Row 7 of the countries grid starts PersonActivity rather than a country page; submitting
     * fills tour_custom and shows 提交成功.
     */
    @Test
    public void aCustomTourRequestIsSent() throws Exception {
        FragmentActivity a = hub(null);
        tapRow(countries(a), 7);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), i.getComponent().getClassName());
        final Activity form = Robolectric.buildActivity(PersonActivity.class, i).setup().get();
        fill(form, "李华", "13912345678");
        form.findViewById(R.id.apply_activity_lijibaoming).performClick();
        await(() -> form.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李华", Store.get().table("tour_custom").get(0).getString("AF_Name"));
    }

    /**
     * The countries table is emptied before the hub is built, so its first fetch returns nothing,
     * and the wushuju placeholder must be visible once awaitAnswers returns.
     */
    @Test
    public void withNoCountriesPublishedTheCountriesPageShowsItsPlaceholder() throws Exception {
        Store.get().table("tour_countries").clear();
        FragmentActivity a = hub(null);
        awaitAnswers();
        assertEquals(View.VISIBLE, page(a, InternationalLineFrg.class).findViewById(R.id.wushuju).getVisibility());
    }
}
