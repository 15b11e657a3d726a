/*
 * Robolectric tests that drive the school home, programme and news activities through their views
 * and check the texts shown and the Intents started. The await, texts, rows, tapRow, loadMore and
 * awaitAnswers helpers are inherited from TourSchoolScreens, and the data comes from the backend
 * Store. One test empties the Store's intro table and another switches the network off, to check
 * the placeholder and the handling of loading dialogs.
 */
package com.lorsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.lorsarel.act.GjxezxActivity;
import com.lorsarel.act.IntSchoolActivity;
import com.lorsarel.act.R;
import com.lorsarel.act.SchoolHomeActivity;
import com.lorsarel.act.StudySucessActivity;
import com.lorsarel.act.WebActivity;

import backend.Store;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The international-school programmes: the programme home, one programme's seven tabs, the school news. */
@RunWith(RobolectricTestRunner.class)
public class SchoolProgrammeTest extends TourSchoolScreens {
    /**
     * Builds the activity through setup() with the "type" and "tit" extras it reads; in these
     * tests type 1 is A-Level and the test types run from 1 to 5.
     */
    private static IntSchoolActivity programme(int type, String tit) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IntSchoolActivity.class).putExtra("type", type).putExtra("tit", tit);
        return Robolectric.buildActivity(IntSchoolActivity.class, i).setup().get();
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    @Test
    public void homeShowsItsBannersAndOpensAProgramme() throws Exception {
        final Activity a = Robolectric.setupActivity(SchoolHomeActivity.class);
        // The banners load asynchronously, so the test waits for their text before touching the
        // pager.
        await(() -> texts(a).contains("国际学校春季招生"));
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) a.findViewById(R.id.loopads);
        // Moving the pager on by one must move the focus dot from v_dot0 to v_dot1; each dot is
        // checked through the resource id its background was created from.
        banners.setCurrentItem(banners.getCurrentItem() + 1);
        assertEquals(R.drawable.banner_dot_focus, shadowOf(a.findViewById(R.id.v_dot1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_normal, shadowOf(a.findViewById(R.id.v_dot0).getBackground()).getCreatedFromResId());
        // The UPSS entry must start the programme screen with type 2 and its title as extras.
        a.findViewById(R.id.schoolhome_upss).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IntSchoolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("UPSS课程", next.getStringExtra("tit"));
    }

    @Test
    public void aProgrammeShowsItsSevenTabs() throws Exception {
        final IntSchoolActivity a = programme(1, "A-Level课程");
        assertTrue(texts(a).contains("A-Level课程"));
        // A list becoming visible is the sign that its data has arrived.
        await(() -> list(a, R.id.xmjs_listview).getVisibility() == View.VISIBLE);
        assertTrue(rows(list(a, R.id.xmjs_listview)).contains("A-Level项目：英国普通高中课程，全球大学认可的升学课程"));

        a.findViewById(R.id.intschool_ceping).performClick();
        await(() -> list(a, R.id.xxts_listview).getVisibility() == View.VISIBLE);
        assertTrue(rows(list(a, R.id.xxts_listview)).contains("小班教学"));

        a.findViewById(R.id.intschool_yuanxiao).performClick();
        // The course tab is checked without waiting, so its table is expected to be filled at once
        // from bundled data.
        assertTrue(rows(list(a, R.id.kczs_listView)).contains("纯数学、力学、统计"));

        a.findViewById(R.id.intschool_qianzheng).performClick();
        await(() -> list(a, R.id.xsal_listview).getVisibility() == View.VISIBLE);
        assertTrue(rows(list(a, R.id.xsal_listview)).contains("王同学 A-Level 获剑桥大学录取"));
        tapRow(list(a, R.id.xsal_listview), 1);
        Intent caseIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(StudySucessActivity.class.getName(), caseIntent.getComponent().getClassName());
        // The detail screen is built from the Intent the case list produced, so this checks what
        // the tapped row passes on.
        Activity detail = Robolectric.buildActivity(StudySucessActivity.class, caseIntent).setup().get();
        assertTrue(texts(detail).contains("王同学 A-Level 获剑桥大学录取"));
        assertEquals("http://app.agency.example/school/cases/detail?id=c1",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.study_sucess_webview)).getLastLoadedUrl());

        a.findViewById(R.id.intschool_success).performClick();
        await(() -> list(a, R.id.yycg_listview).getVisibility() == View.VISIBLE);
        assertTrue(rows(list(a, R.id.yycg_listview)).contains("刘同学雅思8分"));

        a.findViewById(R.id.intschool_jinpai).performClick();
        await(() -> list(a, R.id.mstd_listview).getVisibility() == View.VISIBLE);
        assertTrue(rows(list(a, R.id.mstd_listview)).contains("David Smith"));
        tapRow(list(a, R.id.mstd_listview), 1);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("David Smith", web.getStringExtra("tit"));
        assertEquals("http://app.studyabroad.example/news/301", web.getStringExtra("url"));
        // Michael Lee must not appear on the first page of teachers, only after loadMore fetches
        // the next page.
        assertFalse(rows(list(a, R.id.mstd_listview)).contains("Michael Lee"));
        loadMore(list(a, R.id.mstd_listview));
        await(() -> rows(list(a, R.id.mstd_listview)).contains("Michael Lee"));

        a.findViewById(R.id.intschool_aoji).performClick();
        assertTrue(texts(a.findViewById(R.id.rxlc_item1)).contains("提交申请材料"));
    }

    @Test
    public void offlineTheNewsAndTeachersPagesCloseTheirLoadingDialogs() {
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = Robolectric.setupActivity(SchoolHomeActivity.class);
        home.findViewById(R.id.schoolhome_more).performClick();
        Robolectric.buildActivity(GjxezxActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Offline, the news page must still dismiss the loading dialog it opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        IntSchoolActivity a = programme(1, "A-Level课程");
        // Counting first means only dialogs opened by the teachers tab are checked below.
        int before = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.intschool_jinpai).performClick();
        awaitAnswers();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.size() > before);
        for (Dialog d : shown.subList(before, shown.size())) assertFalse(d.isShowing());
    }

    @Test
    public void eachProgrammeShowsItsOwnBundledCourseTable() {
        // Index 0 is unused, so that rowOf[type] is the row for that type; each programme must
        // show its own row and none of the other four.
        String[] rowOf = {null, "纯数学、力学、统计", "学分转换", "会计、金融、管理、市场营销", "学术写作与研究方法", "会计、金融、经济、信息系统"};
        for (int type = 1; type <= 5; type++) {
            IntSchoolActivity a = programme(type, "课程");
            a.findViewById(R.id.intschool_yuanxiao).performClick();
            for (int other = 1; other <= 5; other++) {
                assertEquals("type " + type + " row of " + other, other == type, rows(list(a, R.id.kczs_listView)).contains(rowOf[other]));
            }
        }
    }

    @Test
    public void casesComePageByPageForTheProgramme() throws Exception {
        final IntSchoolActivity a = programme(1, "A-Level课程");
        a.findViewById(R.id.intschool_qianzheng).performClick();
        final ListView l = list(a, R.id.xsal_listview);
        // The first page ends before Zhao's case; after loadMore Zhao's appears, while Zhou's UPSS
        // case must not, because only the programme's own cases are listed.
        await(() -> rows(l).contains("刘同学 A-Level 获爱丁堡大学录取"));
        assertFalse(rows(l).contains("赵同学 A-Level 获曼彻斯特大学录取"));
        loadMore(l);
        await(() -> rows(l).contains("赵同学 A-Level 获曼彻斯特大学录取"));
        assertFalse(rows(l).contains("周同学 UPSS 升读利兹大学"));
    }

    @Test
    public void theMorePanelOpensOnTheFirstTapAndJumpsToAPage() throws Exception {
        final IntSchoolActivity a = programme(1, "A-Level课程");
        // The first tap on the more button must open the panel, and choosing the teachers entry
        // must close it and open that tab.
        a.findViewById(R.id.intschool_gengduo).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.intschool_linear1).getVisibility());
        a.findViewById(R.id.intschool_jinpaibtn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.intschool_linear1).getVisibility());
        // Also waits until the teachers list can be found, not only until it has rows.
        await(() -> list(a, R.id.mstd_listview) != null && rows(list(a, R.id.mstd_listview)).contains("David Smith"));
    }

    @Test
    public void newsLoadsMoreAndOpensAnArticle() throws Exception {
        Activity home = Robolectric.setupActivity(SchoolHomeActivity.class);
        home.findViewById(R.id.schoolhome_more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(GjxezxActivity.class.getName(), more.getComponent().getClassName());
        final Activity a = Robolectric.buildActivity(GjxezxActivity.class, more).setup().get();
        final ListView l = list(a, R.id.gjxezx_listview);
        await(() -> rows(l).contains("UPSS春季班开课"));
        // "A-Level选课指南" belongs to the second page, so it must be absent before loadMore.
        assertFalse(rows(l).contains("A-Level选课指南"));
        loadMore(l);
        await(() -> rows(l).contains("雅思备考讲座"));
        // The tapped article must open WebActivity on a detail URL carrying its id, with type=1
        // and from=share added.
        tapRow(l, 6);
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertTrue(texts(web).contains("资讯详情"));
        assertEquals("http://app.studyabroad.example/news/detail?id=406&type=1&from=share",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
    }

    @Test
    public void aProgrammeWithoutAnIntroductionShowsItsPlaceholder() throws Exception {
        // Emptying the intro table before launch makes the introduction request return nothing, so
        // the placeholder view must appear once answers have arrived.
        Store.get().table("school_intro").clear();
        IntSchoolActivity a = programme(1, "A-Level课程");
        awaitAnswers();
        assertEquals(View.VISIBLE, a.findViewById(R.id.xmjs_default).getVisibility());
    }
}
