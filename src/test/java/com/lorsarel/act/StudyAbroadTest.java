/*
 * Tests the study-abroad hub and the country pages it opens under Robolectric. Most tests start by
 * tapping a country tile in the hub's grid, then move on to a tab of the country page. That tab
 * may hold programmes, schools, visas, success cases and offers, slides, or the assessment form.
 * Lists are checked by data-row counts as pages load and filters change; detail pages are checked
 * by their loaded URL. The assessment tests reset the asset-database manager before building the
 * form, and read sent forms back from Store. The newer flow is picked through the ChildType extra
 * and opens NewCountryActivity instead.
 */
package com.lorsarel.act;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study-abroad hub, countries, programmes, assessment, schools, visas, cases and slides. */
@RunWith(RobolectricTestRunner.class)
public class StudyAbroadTest extends StudyAbroadUi {
    /** The tiles in the server's order and the names they show. */
    static final String[] COUNTRIES = {"us", "au", "uk", "ca", "nz", "eu", "asia"}, NAMES = {"美国", "澳洲", "英国", "加拿大", "新西兰", "欧洲", "亚洲"};

    /** Taps the country's tile in the hub, as a user arriving from the home tile does. */
    private CountryActivity country(String catdir) {
        StudyingAbroadActivity hub = Robolectric.buildActivity(StudyingAbroadActivity.class).setup().get();
        GridView grid = (GridView) hub.findViewById(R.id.metrov);
        // The grid holds 8 tiles: the seven countries plus the assessment tile. Tapping before all
        // 8 appear could miss the wanted one.
        await(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 8);
        // A catdir that is not in COUNTRIES gives indexOf -1, and NAMES[-1] throws.
        clickText(grid, NAMES[java.util.Arrays.asList(COUNTRIES).indexOf(catdir)]);
        // A country tile finishes the hub. The assessment tile, by contrast, leaves the hub open.
        assertTrue(hub.isFinishing());
        CountryActivity c = next(hub, CountryActivity.class);
        assertEquals(catdir, c.getIntent().getStringExtra("Catdir"));
        return c;
    }

    @Test
    public void hubOpensCountryWithItsProgrammes() {
        CountryActivity c = country("us");
        // The page title joins the country name with 留学. The programmes tab is shown first, with
        // the high-school table.
        assertEquals("美国留学", ((TextView) c.findViewById(R.id.country_activity_country)).getText().toString());
        waitText(c, "美国公立高中");
    }

    /** Opens the country's page of the given tab. */
    private CountryActivity tab(String catdir, int tabId) {
        CountryActivity c = country(catdir);
        click(c.findViewById(tabId));
        return c;
    }

    /**
     * Only data rows are counted: header and footer views are subtracted from the adapter's count.
     */
    private static int rows(android.widget.ListView l) {
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void schoolsOfACountryWithFiltersAndLoadMore() {
        CountryActivity c = tab("us", R.id.countryfrag_yuanxiao);
        com.galvetia.widget.XListView l = (com.galvetia.widget.XListView) c.findViewById(R.id.schoolguidefrg_listview);
        // The first page holds 5 schools, and loadMore adds 2 more for 7.
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        waitText(c, "哈佛大学");
        loadMore(l);
        await(() -> rows(l) == 7);
        click(c.findViewById(R.id.schoolguidefrg_paixu));
        // Each sort or filter button replaces the 7 loaded rows: sorting gives 2 and recommended
        // gives 3.
        await(() -> rows(l) == 2);
        assertNotNull(waitText(c, "康科德中学"));
        click(c.findViewById(R.id.schoolguidefrg_tuijian));
        await(() -> rows(l) == 3);
        click(c.findViewById(R.id.schoolguidefrg_quanbu));
        // The area menu xlist opens from the 全部 header. Picking 西部 leaves 2 schools and puts the
        // area name on the header.
        android.widget.ListView areas = (android.widget.ListView) c.findViewById(R.id.xlist);
        tapRow(areas, "西部");
        await(() -> rows(l) == 2);
        assertEquals("西部", ((TextView) c.findViewById(R.id.schoolguidefrg_quanbu)).getText().toString());
        tapRow(l, "加州大学洛杉矶分校");
        SchoolDetailActivity d = next(c, SchoolDetailActivity.class);
        // The school's detail page is checked by id 407 in the URL its web view loaded.
        assertEquals("http://app.study.example/study/school/detail?id=407&from=share",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) d.findViewById(R.id.school_activity_webview)).getLastLoadedUrl());
    }

    @Test
    public void searchSchoolsOfTheCountryWithLoadMore() {
        CountryActivity c = tab("us", R.id.countryfrag_yuanxiao);
        View search = c.findViewById(R.id.country_activity_shousuo);
        // The search entry is shown on the schools tab.
        assertEquals(View.VISIBLE, search.getVisibility());
        click(search);
        SearchActivity s = next(c, SearchActivity.class);
        com.galvetia.widget.XListView l = (com.galvetia.widget.XListView) s.findViewById(R.id.search_activity_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        // The jianting view is tapped before the keyword is added to the edit field. Then the
        // search button sends the keyword.
        click(s.findViewById(R.id.jianting));
        ((TextView) s.findViewById(R.id.search_activity_edit)).append("大学");
        click(s.findViewById(R.id.search_activity_search));
        // The results must include a university and leave out the high school, which shows that
        // the first page was replaced.
        await(() -> findText(l, "芝加哥大学") != null && findText(l, "康科德中学") == null);
        loadMore(l);
        // The search keeps its keyword when paging: 5 results plus one more gives 6.
        await(() -> rows(l) == 6);
        assertNotNull(waitText(s, "密歇根大学"));
    }

    @Test
    public void visaStepsOfTheCountry() {
        CountryActivity c = tab("uk", R.id.countryfrag_qianzheng);
        assertNotNull(waitText(c, "换取CAS"));
        // The UK visa steps fill visa_8 and leave visa_9 hidden.
        assertEquals(View.VISIBLE, c.findViewById(R.id.visa_8).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.visa_9).getVisibility());
    }

    @Test
    public void successCasesPageOnAndOpenTheirPage() {
        CountryActivity c = tab("us", R.id.countryfrag_success);
        com.galvetia.widget.XListView l = (com.galvetia.widget.XListView) c.findViewById(R.id.successfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        loadMore(l);
        // There are 5 cases on the first page and one more after loadMore. The tapped case's title
        // and id 503 reach its detail page.
        await(() -> rows(l) == 6);
        tapRow(l, "赵同学获康科德中学录取");
        SuccessCaseDetail d = next(c, SuccessCaseDetail.class);
        assertEquals("赵同学获康科德中学录取", ((TextView) d.findViewById(R.id.abroadinformation_detail_activity_title)).getText().toString());
        assertEquals("http://app.studyabroad.example/study/cases/detail?id=503",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) d.findViewById(R.id.abroadinformation_detail_activity_webview)).getLastLoadedUrl());
    }

    @Test
    public void offersPageOnAndOpenTheTappedPicture() {
        CountryActivity c = tab("us", R.id.countryfrag_success);
        click(c.findViewById(R.id.successcase_offer));
        com.handmark.pulltorefresh.library.PullToRefreshGridView g =
                (com.handmark.pulltorefresh.library.PullToRefreshGridView) c.findViewById(R.id.pull_refresh_grid1);
        // Child 1 of the pull-to-refresh wrapper is the GridView that holds the offers.
        GridView grid = (GridView) ((android.view.ViewGroup) g).getChildAt(1);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        grid.setSelection(4);
        // The grid is scrolled to its fifth item and allowed to settle at the end, so the drag of
        // -200 pulls from the bottom and brings the sixth offer.
        await(() -> !grid.canScrollVertically(1));
        drag(g, -200);
        await(() -> grid.getAdapter().getCount() == 6);
        assertNotNull(waitText(c, "康科德中学"));
        // The grid position is passed on as the extra inx. The photo pager opens on that same
        // item, 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        PhotoActivity p = next(c, PhotoActivity.class);
        assertEquals(2, p.getIntent().getIntExtra("inx", -1));
        assertEquals(2, ((android.support.v4.view.ViewPager) p.findViewById(R.id.loopads)).getCurrentItem());
    }

    @Test
    public void slidesOfTheCountry() {
        CountryActivity c = tab("au", R.id.countryfrag_aoji);
        assertNotNull(waitText(c, "澳洲留学服务：选校定位与申请规划"));
    }

    @Test
    public void hubHasThreeTabsAndIsTheCountryPageParent() {
        StudyingAbroadActivity hub = Robolectric.buildActivity(StudyingAbroadActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) hub.findViewById(R.id.pager);
        TextView news = (TextView) hub.findViewById(R.id.studyingabroadfrag_mianshi);
        click(news);
        // The tab order differs from the pager order: the news header shows page 2 and events show
        // page 1. The chosen header also takes a new text colour.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0xffe70012, news.getCurrentTextColor());
        click(hub.findViewById(R.id.studyingabroadfrag_redian));
        assertEquals(1, pager.getCurrentItem());
        CountryActivity c = country("nz");
        click(c.findViewById(R.id.country_activity_fanhui));
        // Back on a country page finishes it and returns to the hub, which a country tile had
        // finished.
        assertTrue(c.isFinishing());
        next(c, StudyingAbroadActivity.class);
    }

    @Test
    public void assessmentTileOpensTheAssessmentForm() {
        StudyingAbroadActivity hub = Robolectric.buildActivity(StudyingAbroadActivity.class).setup().get();
        GridView grid = (GridView) hub.findViewById(R.id.metrov);
        await(() -> grid.getChildCount() == 8);
        clickText(grid, "留学测评");
        assertFalse(hub.isFinishing());
        next(hub, AbroadEvaluationActivity.class);
    }

    @Test
    public void programmeTablesByLevel() {
        CountryActivity c = country("ca");
        waitText(c, "加拿大公立高中");
        // Each level button swaps the programme table: high school first, then undergraduate, then
        // master's.
        click(c.findViewById(R.id.abroadprogramfrg_benbtn));
        assertNotNull(waitText(c, "加拿大本科直录"));
        click(c.findViewById(R.id.abroadprogramfrg_yanbtn));
        assertNotNull(waitText(c, "加拿大授课型硕士"));
    }

    @Test
    public void aProgrammeRowShowsAllItsColumns() {
        CountryActivity c = country("ca");
        waitText(c, "加拿大公立高中");
        // texts gives the texts shown on the page. A programme row shows each column label next to
        // its value.
        assertTrue(texts(c).containsAll(java.util.Arrays.asList("学制", "3年", "学费(年)", "约15万元", "入学要求", "初中成绩单")));
    }

    @Test
    public void asiaHasOnlyTheHighSchoolTable() {
        CountryActivity c = country("asia");
        assertNotNull(waitText(c, "新加坡国立大学"));
        // Asia shows only the high-school table and hides the level buttons' line.
        assertEquals(View.GONE, c.findViewById(R.id.abroadprogramfrg_line).getVisibility());
    }

    /** Opens a picker row of the assessment form and confirms the wheel's choice. */
    private static void pick(android.app.Activity a, int row) {
        click(a.findViewById(row));
        // Each picker row opens an AlertDialog. The latest dialog's positive button accepts
        // whatever the wheel currently shows.
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        click(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    private static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static void fillAssessment(android.app.Activity a, String mobile) {
        // All seven picker rows are confirmed before any typing. The mobile number is the only
        // field that changes between the tests.
        for (int row : new int[]{R.id.abroadevaluationfrg_line, R.id.abroadevaluationfrg_re3, R.id.abroadevaluationfrg_line1,
                R.id.abroadevaluationfrg_line2, R.id.abroadevaluationfrg_line3, R.id.abroadevaluationfrg_line4, R.id.abroadevaluationfrg_shengquanbu})
            pick(a, row);
        type(a, R.id.abroadevaluationfrg_biyeshuru, "2026-06");
        type(a, R.id.abroadevaluationfrg_cehngjishuru, "100");
        type(a, R.id.abroadevaluationfrg_zijinshuru, "50万");
        type(a, R.id.abroadevaluationfrg_xingming, "王小明");
        type(a, R.id.abroadevaluationfrg_shouji, mobile);
        type(a, R.id.abroadevaluationfrg_emailshuru, "xm@example.com");
    }

    /** The province picker's database is copied per app; the manager is a static that keeps an earlier test's app. */
    private static void freshDatabases() throws Exception {
        // The static manager is cleared by reflection and then set up again with the current
        // application. Without this, the province picker would use an earlier test's application.
        java.lang.reflect.Field f = com.lorsarel.util.AssetsDatabaseManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
        com.lorsarel.util.AssetsDatabaseManager.initManager(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void assessmentIsSentAndTheFormStartsOver() throws Exception {
        freshDatabases();
        AbroadEvaluationActivity a = Robolectric.buildActivity(AbroadEvaluationActivity.class).setup().get();
        fillAssessment(a, "13912345678");
        // The yibtn choice is set before the form is sent.
        click(a.findViewById(R.id.abroadevaluationfrg_yibtn));
        click(a.findViewById(R.id.abroadevaluationfrg_sure));
        await(() -> "恭喜您，您已提交成功".equals(toast()));
        com.alibaba.fastjson.JSONObject sent = backend.Store.get().first("study_assessments", "AF_Name", "王小明");
        // The stored form carries the picked and typed values: chuguotime 12, the mobile number,
        // and a non-empty country.
        assertEquals("12", sent.getString("chuguotime"));
        assertEquals("13912345678", sent.getString("AF_Tel"));
        assertFalse(sent.getString("AF_Country").isEmpty());
        // After a successful send the form starts over, and the country field is back to its
        // prompt.
        assertEquals("请选择国家", ((TextView) a.findViewById(R.id.abroadevaluationfrg_guojia)).getText().toString());
    }

    @Test
    public void assessmentRefusesAWrongMobileNumber() throws Exception {
        freshDatabases();
        AbroadEvaluationActivity a = Robolectric.buildActivity(AbroadEvaluationActivity.class).setup().get();
        fillAssessment(a, "12345");
        click(a.findViewById(R.id.abroadevaluationfrg_sure));
        // A five-digit mobile number is refused with a toast, and study_assessments stays empty.
        assertEquals("亲,请输入正确的手机号", toast());
        assertTrue(backend.Store.get().table("study_assessments").isEmpty());
    }

    @Test
    public void assessmentPageOfTheCountryAsksForTheCountryFirst() {
        CountryActivity c = tab("us", R.id.countryfrg_ceping);
        // The assessment tab of the US page does not preset the country. Sending an empty form
        // asks for the country first.
        click(c.findViewById(R.id.abroadevaluationfrg_sure));
        assertEquals("亲,请选择留学意向国家", toast());
    }

    @Test
    public void assessmentPageOfTheCountryAsksForTheCountryAgainAfterASending() throws Exception {
        freshDatabases();
        CountryActivity c = tab("us", R.id.countryfrg_ceping);
        fillAssessment(c, "13912345678");
        click(c.findViewById(R.id.abroadevaluationfrg_sure));
        await(() -> "恭喜您，您已提交成功".equals(toast()));
        // After a successful send, the country is cleared again, so the next send asks for it.
        click(c.findViewById(R.id.abroadevaluationfrg_sure));
        assertEquals("亲,请选择留学意向国家", toast());
    }

    @Test
    public void newerFlowStudyPlansOfAChosenCountry() {
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudyingAbroadActivity.class);
        // ChildType liuxuefangan switches the hub to the study-plan flow. The grid then has only 7
        // tiles, and a country tile opens NewCountryActivity.
        i.putExtra("ChildType", "liuxuefangan");
        StudyingAbroadActivity hub = Robolectric.buildActivity(StudyingAbroadActivity.class, i).setup().get();
        GridView grid = (GridView) hub.findViewById(R.id.metrov);
        await(() -> grid.getChildCount() == 7);
        clickText(grid, "英国");
        NewCountryActivity n = next(hub, NewCountryActivity.class);
        assertEquals("留学方案", ((TextView) n.findViewById(R.id.country_activity_country)).getText().toString());
        assertNotNull(waitText(n, "英国公立高中"));
    }

    @Test
    public void newerFlowConsultantsOfACountryByCity() {
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewCountryActivity.class);
        i.putExtra("Catdir", "us");
        i.putExtra("name", "美国");
        // ChildType jinpaiguwen opens the newer country page straight on its consultant list.
        // Picking 北京 leaves 2 consultants.
        i.putExtra("ChildType", "jinpaiguwen");
        NewCountryActivity n = Robolectric.buildActivity(NewCountryActivity.class, i).setup().get();
        com.galvetia.widget.XListView l = (com.galvetia.widget.XListView) n.findViewById(R.id.goldconsultantfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        await(() -> ((android.widget.ListView) n.findViewById(R.id.gold_xlist)).getAdapter().getCount() == 5);
        click(n.findViewById(R.id.gold_fen));
        tapRow((android.widget.ListView) n.findViewById(R.id.gold_xlist), "北京");
        await(() -> rows(l) == 2);
        assertNotNull(waitText(n, "杨老师  美国研究生顾问"));
    }

    @Test
    public void schoolPageSharesAndFavoursAfterLogin() {
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SchoolDetailActivity.class);
        i.putExtra("id", "427");
        i.putExtra("name", "墨尔本大学");
        org.robolectric.android.controller.ActivityController<SchoolDetailActivity> ac = Robolectric.buildActivity(SchoolDetailActivity.class, i).setup();
        SchoolDetailActivity d = ac.get();
        click(d.findViewById(R.id.hotsport_detail_activity_fenxiang));
        click(d.findViewById(R.id.weibo_fenxiang));
        await(() -> "分享成功".equals(toast()));
        // The favourite is tapped logged out and is saved only after logging in and restarting.
        // School favourites are stored with type "school".
        click(d.findViewById(R.id.hotsport_detail_activity_shoucang));
        ac.pause().stop();
        logIn(d);
        ac.restart().start().resume();
        await(() -> backend.Store.get().first("favorites", "object_id", "427") != null);
        assertEquals("school", backend.Store.get().first("favorites", "object_id", "427").getString("type"));
    }

    @Test
    public void backFromTheOffersTheCasesStartAgainAtTheirFirstPage() {
        CountryActivity c = tab("us", R.id.countryfrag_success);
        com.galvetia.widget.XListView l = (com.galvetia.widget.XListView) c.findViewById(R.id.successfrg_listview);
        await(() -> l.getVisibility() == View.VISIBLE && rows(l) == 5);
        loadMore(l);
        await(() -> rows(l) == 6);
        click(c.findViewById(R.id.successcase_offer));
        // Going from the offers back to the cases reloads the cases, so the 6 rows shrink to the
        // first page of 5.
        click(c.findViewById(R.id.successcase_anli));
        // Pending replies are let through first, so the count of 5 cannot come from a reply that
        // arrives late.
        awaitAnswers();
        assertEquals(5, rows(l));
    }
}
