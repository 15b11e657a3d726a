/*
 * Runs the study-abroad screens for consultants, news, events and lectures under Robolectric,
 * tapping through real views. The private helpers build activities and intents, count data rows
 * and read a web view's loaded URL. Most tests open a list, wait for its first page, then filter
 * it or page it, and follow a row to the next activity found with next. Results are checked in
 * three places: on screen, in the latest toast, and in the records that Store.get() holds. The
 * favourite tests must stop the page, log in, and then restart it before the record appears.
 */
package com.lorsarel.act;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.galvetia.widget.XListView;
import com.lorsarel.frg.HotMianshiFrg;
import com.lorsarel.frg.HotSpotsFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Consultants and bookings, news, events and lectures with their pages, sign-ups and favourites. */
@RunWith(RobolectricTestRunner.class)
public class StudyAbroadEventsTest extends StudyAbroadUi {
    /**
     * Counts only data rows: the adapter's count also includes header and footer views. For
     * example, an adapter count of 7 with one header and one footer gives 5.
     */
    private static int rows(ListView l) {
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /**
     * Reads the URL through Robolectric's WebView shadow, so detail pages are checked by what they
     * asked to load rather than by any rendered content.
     */
    private static String url(Activity a, int webview) {
        return Shadows.shadowOf((WebView) a.findViewById(webview)).getLastLoadedUrl();
    }

    /**
     * The extras alternate key, value, key, value. An odd count makes extras[k + 1] run past the
     * end of the array.
     */
    private static Intent intent(Class<?> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** The country page of the USA, as the hub's tile opens it. */
    private static CountryActivity usa() {
        // setup() takes the activity through create, start and resume. The page reads its country
        // from the Catdir extra "us" and its label from name.
        return Robolectric.buildActivity(CountryActivity.class, intent(CountryActivity.class, "Catdir", "us", "name", "美国")).setup().get();
    }

    /** The hub on the given tab. */
    private static StudyingAbroadActivity hub(int tab) {
        // The hub is fully resumed before its tab header is clicked, so the tab's fragment loads
        // as it would for a user.
        StudyingAbroadActivity a = Robolectric.buildActivity(StudyingAbroadActivity.class).setup().get();
        click(a.findViewById(tab));
        return a;
    }

    @Test
    public void consultantsOfTheCountryByCity() {
        CountryActivity c = usa();
        click(c.findViewById(R.id.countryfrag_jinpai));
        XListView l = (XListView) c.findViewById(R.id.goldconsultantfrg_listview);
        // The list first has to become visible with a first page of 5 rows, and only then can it
        // be filtered.
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        // The city menu is filled by its own load. Waiting for its 5 entries keeps tapRow from
        // running against an empty menu.
        await(() -> ((ListView) c.findViewById(R.id.gold_xlist)).getAdapter().getCount() == 5);
        click(c.findViewById(R.id.gold_fen));
        tapRow((ListView) c.findViewById(R.id.gold_xlist), "上海");
        // Picking 上海 replaces the list with that city's 2 consultants, and the header then shows
        // the chosen city instead of its default text.
        await(() -> rows(l) == 2);
        assertEquals("上海", ((TextView) c.findViewById(R.id.gold_fen)).getText().toString());
        tapRow(l, "陈老师  美国本科顾问");
        // next gives the activity of that class which c started. Tapping a consultant's row opens
        // its detail page with consultant id 607 in the query.
        GoldConsultantDetail d = next(c, GoldConsultantDetail.class);
        assertEquals("http://app.studyabroad.example/study/adviser/detail?id=607", url(d, R.id.school_activity_webview));
    }

    @Test
    public void bookAConsultant() {
        CountryActivity c = usa();
        click(c.findViewById(R.id.countryfrag_jinpai));
        XListView l = (XListView) c.findViewById(R.id.goldconsultantfrg_listview);
        // The wait ensures the rows exist as child views before getChildAt(1) is used. Child 1
        // carries the booking button for the consultant whose id, 608, is checked at the end.
        waitText(c, "刘老师  美国部总监");
        click(l.getChildAt(1).findViewById(R.id.gold_yuyue));
        GoldConsultantYuYueActivity y = next(c, GoldConsultantYuYueActivity.class);
        type(y, R.id.gold_xingmingshuru, "王小明");
        type(y, R.id.gold_chengshishuru, "北京");
        type(y, R.id.gold_phoneshuru, "13912345678");
        type(y, R.id.gold_abroad, "美国");
        type(y, R.id.gold_emailshuru, "xm@example.com");
        click(y.findViewById(R.id.gold_lijibaoming));
        // The form finishes itself after a successful send, and only then is the success page
        // expected as its next activity.
        await(y::isFinishing);
        GoldConsultantSuccessActivity s = next(y, GoldConsultantSuccessActivity.class);
        assertEquals("刘老师", ((TextView) s.findViewById(R.id.gold_name)).getText().toString());
        // The booking is stored under adviser_id 608, with the typed name in AF_Name.
        assertEquals("王小明", Store.get().first("study_bookings", "adviser_id", "608").getString("AF_Name"));
    }

    @Test
    public void bookingNeedsAChineseName() {
        // The form is built straight from an intent with the consultant's id and name, without
        // going through the list.
        GoldConsultantYuYueActivity y = Robolectric.buildActivity(GoldConsultantYuYueActivity.class,
                intent(GoldConsultantYuYueActivity.class, "id", "608", "name", "刘老师")).setup().get();
        type(y, R.id.gold_xingmingshuru, "Tom");
        type(y, R.id.gold_phoneshuru, "13912345678");
        type(y, R.id.gold_emailshuru, "xm@example.com");
        click(y.findViewById(R.id.gold_lijibaoming));
        // A Latin-letter name is refused through the name field's error text. The form stays open
        // and no booking is stored.
        assertEquals("亲,您输入的不是汉字", ((TextView) y.findViewById(R.id.gold_xingmingshuru)).getError().toString());
        assertFalse(y.isFinishing());
        assertTrue(Store.get().table("study_bookings").isEmpty());
    }

    @Test
    public void newsByCountryOpensTheArticle() {
        StudyingAbroadActivity a = hub(R.id.studyingabroadfrag_mianshi);
        XListView l = (XListView) a.findViewById(R.id.abroadinfomationfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        // The country chips sit in the list's header. Their labels arrive later than the list, so
        // the chip is waited for before it is clicked.
        View countries = a.findViewById(R.id.abroadinfomationfrg_adapter_gr);
        await(() -> findText(countries, "美国") != null);
        click(findText(countries, "美国"));
        // Choosing 美国 narrows the news to 3 rows, and one of them must be the US high-school
        // guide.
        await(() -> rows(l) == 3 && findText(l, "美国高中留学指南") != null);
        tapRow(l, "托福考试改革");
        AbroadInformationDetailActivity d = next(a, AbroadInformationDetailActivity.class);
        // The article page loads the news item with id 205 and shows the article's place in its
        // location field.
        assertEquals("http://app.portal.example/news/detail?from=share&type=1&id=205",
                url(d, R.id.abroadinformation_detail_activity_webview));
        assertEquals("北京", ((TextView) d.findViewById(R.id.abroadinformation_detail_activity_didian)).getText().toString());
    }

    @Test
    public void newsHideTheNoDataPictureOnceLoaded() {
        StudyingAbroadActivity a = hub(R.id.studyingabroadfrag_mianshi);
        XListView l = (XListView) a.findViewById(R.id.abroadinfomationfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        // Once rows have loaded, the no-data picture wushuju1 has to be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.wushuju1).getVisibility());
    }

    /** Picks a row of the events tab's filter menu, opened from its header. */
    private static void filter(Activity a, int header, String row) {
        // The same menu list serves both headers. The header that is clicked decides what the menu
        // offers, so it must be clicked before the row is tapped.
        ListView menu = (ListView) a.findViewById(R.id.hotsportsfrg_xlist);
        click(a.findViewById(header));
        tapRow(menu, row);
    }

    @Test
    public void eventsByCountryAndCityOpenTheirPages() {
        StudyingAbroadActivity a = hub(R.id.studyingabroadfrag_redian);
        XListView l = (XListView) a.findViewById(R.id.hotsportsfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        filter(a, R.id.hotsportsfrg_id, "美国");
        // The country filter keeps the US lecture and drops the UK one. This proves the list was
        // replaced, not just added to.
        await(() -> findText(l, "美国本科申请讲座") != null && findText(l, "英国硕士申请讲座") == null);
        filter(a, R.id.hotsportsfrg_id1, "上海");
        // The city filter applies on top of the country filter: US rows in 上海 are 2, and the
        // country header keeps 美国.
        await(() -> rows(l) == 2);
        assertEquals("美国", ((TextView) a.findViewById(R.id.hotsports_guo)).getText().toString());
        tapRow(l, "美国本科申请讲座");
        // A lecture row opens HotsMianShiDetailActivity with the lecture path and id 109.
        HotsMianShiDetailActivity lecture = next(a, HotsMianShiDetailActivity.class);
        assertEquals("http://app.study-abroad.example/study/lecture/detail?id=109&type=1&from=share",
                url(lecture, R.id.hotsport_detail_activity_webview));
        tapRow(l, "美国签证面试辅导会");
        // An event row in the same list opens HotsportDetailActivity instead, with the activity
        // path and id 101.
        HotsportDetailActivity event = next(a, HotsportDetailActivity.class);
        assertEquals("http://app.study-abroad.example/study/activity/detail?id=101&type=1&from=share",
                url(event, R.id.hotsport_detail_activity_webview));
    }

    @Test
    public void eventsPageOn() {
        StudyingAbroadActivity a = hub(R.id.studyingabroadfrag_redian);
        XListView l = (XListView) a.findViewById(R.id.hotsportsfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        loadMore(l);
        // Pages come five at a time: 5 rows grow to 10. A second loadMore adds only 2, so the list
        // ends at 12.
        await(() -> rows(l) == 10);
        loadMore(l);
        await(() -> rows(l) == 12);
    }

    /** HotSpotsFrg and HotMianshiFrg (nothing hosts them): a city picked after 查看更多 shows its events from the first. */
    @Test
    public void hotEventsAndLecturesOfACityAfterLoadingMore() {
        // Each fragment is hosted in a bare FragmentActivity. shanghai[k] is the number of 上海 rows
        // expected for screens[k].
        Fragment[] screens = {new HotSpotsFrg(), new HotMianshiFrg()};
        int[] shanghai = {1, 3};
        for (int k = 0; k < screens.length; k++) {
            FragmentActivity a = start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screens[k]).commit();
            // A fragment transaction commit runs later on the main looper. Idling it places the
            // fragment's views before findViewById is called.
            ShadowLooper.idleMainLooper();
            XListView l = (XListView) a.findViewById(R.id.hotsportsfrg_listview);
            await(() -> rows(l) == 5);
            loadMore(l);
            // The second page has to arrive before the city filter is applied. This shows that the
            // filter restarts from the city's first page instead of filtering the 10 rows already
            // loaded.
            awaitAnswers();
            filter(a, R.id.hotsportsfrg_id1, "上海");
            // The lambda needs an effectively final value, and the loop variable k is not one, so
            // the count is copied into n first.
            int n = shanghai[k];
            await(() -> rows(l) == n);
        }
    }

    @Test
    public void eventPageSharesAndFavoursAfterLogin() {
        ActivityController<HotsportDetailActivity> ac = Robolectric.buildActivity(HotsportDetailActivity.class,
                intent(HotsportDetailActivity.class, "id", "112", "title", "美国名校招生官见面会", "tupian", "")).setup();
        HotsportDetailActivity d = ac.get();
        click(d.findViewById(R.id.hotsport_detail_activity_fenxiang));
        // The share button opens the panel all_deail. Choosing a channel closes the panel, and
        // success shows as a toast.
        assertEquals(View.VISIBLE, d.findViewById(R.id.all_deail).getVisibility());
        click(d.findViewById(R.id.weixin_fenxiang));
        assertEquals(View.GONE, d.findViewById(R.id.all_deail).getVisibility());
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is tapped while logged out. The page is paused and stopped, the user logs
        // in, and the page is restarted; the record is then awaited rather than read at once.
        click(d.findViewById(R.id.hotsport_detail_activity_shoucang));
        ac.pause().stop();
        logIn(d);
        ac.restart().start().resume();
        await(() -> Store.get().first("favorites", "object_id", "112") != null);
        JSONObject f = Store.get().first("favorites", "object_id", "112");
        assertEquals("activity", f.getString("type"));
        // The favourite is typed "activity" and is tied to user 1001, the user logged in above.
        assertEquals("1001", f.getString("user"));
    }

    @Test
    public void lecturePageSharesAndFavoursForALoggedInUser() {
        ActivityController<HotsMianShiDetailActivity> ac = Robolectric.buildActivity(HotsMianShiDetailActivity.class,
                intent(HotsMianShiDetailActivity.class, "id", "111", "title", "英国硕士申请讲座", "tupian", "")).setup();
        HotsMianShiDetailActivity d = ac.get();
        // A lecture page shows the same fixed header title as the hot-interview detail page.
        assertEquals("热点面试详情", ((TextView) d.findViewById(R.id.hotsport_detail_activity_title)).getText().toString());
        click(d.findViewById(R.id.hotsport_detail_activity_fenxiang));
        click(d.findViewById(R.id.weibo_fenxiang));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        click(d.findViewById(R.id.hotsport_detail_activity_shoucang));
        ac.pause().stop();
        logIn(d);
        ac.restart().start().resume();
        await(() -> Store.get().first("favorites", "object_id", "111") != null);
        // Lecture favourites are stored with type "lecture", where event pages store "activity".
        assertEquals("lecture", Store.get().first("favorites", "object_id", "111").getString("type"));
    }

    /** Fills the sign-up form of ApplyActivity / HotsApplyActivity. */
    private static void fillSignUp(Activity a, String name) {
        // All five fields are filled before the send button is tapped. Tests that need one field
        // empty, other than the name, type the fields themselves.
        type(a, R.id.apply_activity_xingmingshuru, name);
        type(a, R.id.apply_activity_chengshishuru, "上海");
        type(a, R.id.apply_activity_phoneshuru, "13912345678");
        type(a, R.id.apply_activity_abroad, "英国");
        type(a, R.id.apply_activity_emailshuru, "xm@example.com");
        click(a.findViewById(R.id.apply_activity_lijibaoming));
    }

    @Test
    public void signUpForAnEventAndALectureFromTheirRows() {
        StudyingAbroadActivity a = hub(R.id.studyingabroadfrag_redian);
        XListView l = (XListView) a.findViewById(R.id.hotsportsfrg_listview);
        // Waiting for the lecture's title makes sure rows 1 and 2 exist as child views before
        // their sign-up buttons are tapped.
        waitText(a, "英国硕士申请讲座");
        // Rows 1 and 2: the event 美国名校招生官见面会, the lecture 英国硕士申请讲座.
        String[] ids = {"112", "111"};
        // Both rows open ApplyActivity, whether event or lecture. ids[row - 1] maps row 1 to 112
        // and row 2 to 111 for the stored sign-up.
        for (int row = 1; row <= 2; row++) {
            click(l.getChildAt(row).findViewById(R.id.chosecitymessage_item_baoming));
            ApplyActivity f = next(a, ApplyActivity.class);
            fillSignUp(f, "王小明");
            await(f::isFinishing);
            next(f, ApplySuccessActivity.class);
            assertEquals("王小明", Store.get().first("study_signups", "event_id", ids[row - 1]).getString("AF_Name"));
        }
    }

    @Test
    public void signUpForALecture() {
        // HotsApplyActivity uses the same field ids as ApplyActivity, so fillSignUp serves both
        // forms.
        HotsApplyActivity f = Robolectric.buildActivity(HotsApplyActivity.class, intent(HotsApplyActivity.class, "id", "109")).setup().get();
        fillSignUp(f, "李小红");
        await(f::isFinishing);
        next(f, ApplySuccessActivity.class);
        assertEquals("李小红", Store.get().first("study_signups", "event_id", "109").getString("AF_Name"));
    }

    @Test
    public void signUpWithAnEmptyNameIsNotSent() {
        HotsApplyActivity f = Robolectric.buildActivity(HotsApplyActivity.class, intent(HotsApplyActivity.class, "id", "109")).setup().get();
        fillSignUp(f, "");
        // An empty name is refused with the name field's error. The form stays open and
        // study_signups stays empty.
        assertEquals("亲,您还没有写姓名", ((TextView) f.findViewById(R.id.apply_activity_xingmingshuru)).getError().toString());
        assertFalse(f.isFinishing());
        assertTrue(Store.get().table("study_signups").isEmpty());
    }

    @Test
    public void signUpWithAnEmptyCityIsNotSent() {
        HotsApplyActivity f = Robolectric.buildActivity(HotsApplyActivity.class, intent(HotsApplyActivity.class, "id", "109")).setup().get();
        // Every field except the city is typed, so the city check is the one that fails.
        type(f, R.id.apply_activity_xingmingshuru, "李小红");
        type(f, R.id.apply_activity_phoneshuru, "13912345678");
        type(f, R.id.apply_activity_abroad, "英国");
        type(f, R.id.apply_activity_emailshuru, "xm@example.com");
        click(f.findViewById(R.id.apply_activity_lijibaoming));
        assertEquals("亲,您还没有输入城市", ((TextView) f.findViewById(R.id.apply_activity_chengshishuru)).getError().toString());
        // Pending replies are let through before the checks, so an empty table cannot pass only
        // because a send had not yet landed.
        awaitAnswers();
        assertFalse(f.isFinishing());
        assertTrue(Store.get().table("study_signups").isEmpty());
    }

    @Test
    public void olderEventPageSharesAndFavours() {
        ActivityController<SportDetailActivity> ac = Robolectric.buildActivity(SportDetailActivity.class,
                intent(SportDetailActivity.class, "id", "106", "title", "英国院校巡展", "tupian", "", "detail_url", "")).setup();
        SportDetailActivity d = ac.get();
        // The page's URL is expected to carry id 106, the id given in the intent.
        assertEquals("http://app.studyabroad.example/study/activity/detail?id=106&type=1&from=share",
                url(d, R.id.hotsport_detail_activity_webview));
        click(d.findViewById(R.id.hotsport_detail_activity_fenxiang));
        click(d.findViewById(R.id.qq_fenxiang));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        click(d.findViewById(R.id.hotsport_detail_activity_shoucang));
        ac.pause().stop();
        logIn(d);
        ac.restart().start().resume();
        // Success here is awaited through the 收藏成功 toast. The stored record is read only after
        // that toast appears.
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("activity", Store.get().first("favorites", "object_id", "106").getString("type"));
    }
}
