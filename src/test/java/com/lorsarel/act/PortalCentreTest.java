/*
 * Tests the portal user centre fragment hosted in MainActivity's content. Each test logs a seeded
 * user in through the portal login screen, starts MainActivity as its launcher entry and commits a
 * UserCenterFrag into R.id.fragContent. It then taps tabs and rows, waits for texts and list rows
 * loaded from the in-process backend, and checks the Intents that were started or the Store rows
 * that changed. Tests that switch users call closeAll first, which waits for pending requests and
 * destroys every started screen before the next login. Tests that add or edit Store rows before
 * open() make the next page load show them.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsarel.frg.UserCenterFrag;

import backend.Store;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The portal user centre and its pages. Nothing in the app hosts UserCenterFrag; its code expects the older shell
 * (it casts its host to MainActivity and opens that shell's menu), so the tests put it into that shell's content.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalCentreTest extends PortalSteps {
    private MainActivity main;

    private View screen() {
        return main.getWindow().getDecorView();
    }

    /**
     * The login runs before the shell starts, so the fragment finds the user logged in when it
     * first loads.
     */
    private void open(String user, String password) {
        login(user, password);
        main = startLauncher(MainActivity.class);
        host(main);
    }

    /** Puts the user centre into the shell's content. */
    private static void host(MainActivity main) {
        // commit() only queues the transaction. executePendingTransactions runs it now so the
        // fragment's views exist, and settle draws frames until the pager stops sliding.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragContent, new UserCenterFrag()).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        settle(main.getWindow().getDecorView());
    }

    /** Taps a tab of the user centre; its page slides in. */
    private void tab(String name) {
        clickText(screen(), name);
        settle(screen());
    }

    /** The rows the list holds (its adapter's rows, without the pull header and the load-more footer). */
    private static int rows(ListView l) {
        // For example, 10 adapter rows with one header and one footer give getCount 12 and 10
        // here.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** The shown list of the user centre's current page. */
    private ListView list(final int atLeast) {
        // Waits until the current page's list holds at least atLeast rows, then looks the list up
        // again for the caller.
        await(new Callable<Boolean>() {
            public Boolean call() { ListView l = shownList(); return l != null && rows(l) >= atLeast; }
        });
        return shownList();
    }

    private ListView shownList() {
        // Each pager page has its own ListView under fragContent. Only the current page's is both
        // shown and partly inside the visible area, and the first such list in tree order is
        // returned.
        for (ListView l : findAll(main.findViewById(R.id.fragContent), ListView.class)) if (l.isShown() && l.getGlobalVisibleRect(new android.graphics.Rect())) return l;
        return null;
    }

    @Test
    public void theFeedListsTheUsersEntriesAndOpensThem() {
        open("liuyang", "123456");
        awaitText(screen(), "陈静");
        List<String> shown = texts(screen());
        assertTrue(shown.toString(), shown.contains("我的动态") && shown.contains("基本信息") && shown.contains("北京市"));
        clickText(screen(), "谢谢！雅思需要多少分才够？");
        // Tapping the entry starts the conversation screen with notifier_id 1005 as a long extra.
        assertEquals(1005L, started(main, DialogActivity.class).getLongExtra("notifier_id", 0));
        // Opening the conversation clears river row 4's unread count in the store. This happens
        // through a request, so the test waits for it.
        await(new Callable<Boolean>() {
            public Boolean call() { return Store.get().first("portal_river", "id", "4").getJSONObject("object_ext_data").getIntValue("unread_number") == 0; }
        });
        // The third entry is below the screen's edge: the user scrolls to it.
        list(3).setSelection(2);
        // The scrolled-to row must be laid out before findText can reach it.
        settle(screen());
        clickText(screen(), "我刚报名了一个讲座  \"英国名校申请讲座\"");
        Intent page = started(main, WebBrowserActivity.class);
        assertEquals("http://app.studyabroad.example/study/lecture/detail?id=301", page.getStringExtra("toUrl"));
        assertEquals("讲座", page.getStringExtra("title"));
        // The next user, whose feed is empty, sees none of the entries kept of the last one.
        closeAll();
        open("wangxue", "wx2016");
        await(new Callable<Boolean>() {
            // The feed's empty-state image stands for a feed with no entries.
            public Boolean call() { View none = main.findViewById(R.id.nodata_img); return none != null && none.isShown(); }
        });
        assertFalse(texts(screen()).contains("陈静"));
    }

    @Test
    public void deletingTheOnlyFeedEntryEmptiesTheFeed() {
        // Reassigns river row 4 to user id 1002 before login, so that user's feed holds this
        // single entry.
        Store.get().first("portal_river", "id", "4").put("user_id", 1002);
        open("wangxue", "wx2016");
        awaitText(screen(), "谢谢！雅思需要多少分才够？");
        click(main.findViewById(R.id.btn_del));
        // Confirms the delete dialog that btn_del opens.
        clickInDialog("确定");
        await(new Callable<Boolean>() {
            public Boolean call() { View none = main.findViewById(R.id.nodata_img); return none != null && none.isShown(); }
        });
        assertFalse(texts(screen()).contains("谢谢！雅思需要多少分才够？"));
    }

    @Test
    public void aConversationShowsItsMessagesAndSendsAReply() {
        open("liuyang", "123456");
        awaitText(screen(), "陈静");
        clickText(screen(), "谢谢！雅思需要多少分才够？");
        final DialogActivity dialog = next(main, DialogActivity.class);
        awaitText(dialog.getWindow().getDecorView(), "需要成绩单、推荐信和个人陈述，语言成绩也很重要。");
        type(dialog, R.id.comm_edt, "好的谢谢");
        // The four-character reply is refused with a toast asking for at least 10 characters.
        assertEquals("请输入至少10个字符", toastAfter(new Runnable() {
            public void run() { click(dialog, R.id.btn_send); }
        }));
        type(dialog, R.id.comm_edt, "我的雅思是6.5分，够申请吗？");
        click(dialog, R.id.btn_send);
        // A long enough reply shows in the message list and empties the input field.
        awaitText(dialog.findViewById(R.id.xlist), "我的雅思是6.5分，够申请吗？");
        assertEquals("", ((android.widget.TextView) dialog.findViewById(R.id.comm_edt)).getText().toString());
        // The receiver finds it in their feed, from the sender, and opens the conversation from there.
        closeAll();
        open("chenjing", "cj2016");
        awaitText(screen(), "我的雅思是6.5分，够申请吗？");
        // The receiver's feed shows the sender's username beside the message.
        assertTrue(texts(screen()).contains("liuyang"));
        clickText(screen(), "我的雅思是6.5分，够申请吗？");
        DialogActivity reply = next(main, DialogActivity.class);
        awaitText(reply.findViewById(R.id.xlist), "我的雅思是6.5分，够申请吗？");
    }

    @Test
    public void theProfileAndTheFavouritesPages() {
        open("liuyang", "123456");
        tab("基本信息");
        awaitText(screen(), "liuyang@mail.example");
        List<String> shown = texts(screen());
        // The registration date is read as the text right after its label. It must begin with the
        // date and a space, so a time follows.
        assertTrue(shown.toString(), shown.contains("男") && shown.contains("北京市 北京市") && shown.get(shown.indexOf("注册日期") + 1).startsWith("2016-01-01 "));
        tab("个人收藏");
        clickText(screen(), "活动资讯");
        FavorActActivity favs = next(main, FavorActActivity.class);
        awaitText(favs.getWindow().getDecorView(), "2016春季留学展");
        clickText(favs.getWindow().getDecorView(), "2016春季留学展");
        assertEquals("201", started(favs, HotsportDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void theSchoolsAndRoutesFavouredElsewhereAreListedAndOpen() {
        for (String[] fav : new String[][]{{"school", "427"}, {"route", "2"}}) {
            JSONObject f = new JSONObject();
            // Adds one favorites row for user 1001 per pair: a school with object id 427 and a
            // route with object id 2.
            f.put("id", Store.get().nextId("favorites", "id", 1));
            f.put("user", "1001");
            f.put("type", fav[0]);
            f.put("object_id", fav[1]);
            Store.get().add("favorites", f);
        }
        open("liuyang", "123456");
        tab("个人收藏");
        clickText(screen(), "我的院校");
        FavorSchoolActivity schools = next(main, FavorSchoolActivity.class);
        awaitText(schools.getWindow().getDecorView(), "墨尔本大学");
        clickText(schools.getWindow().getDecorView(), "墨尔本大学");
        assertEquals("427", started(schools, SchoolDetailActivity.class).getStringExtra("id"));
        // Back on the shell: the favourites page still shows after FavorSchoolActivity was
        // started, so its 体验路线 entry can be tapped.
        clickText(screen(), "体验路线");
        FavorRouteActivity routes = next(main, FavorRouteActivity.class);
        awaitText(routes.getWindow().getDecorView(), "美国西海岸科技游学12天");
        clickText(routes.getWindow().getDecorView(), "美国西海岸科技游学12天");
        assertEquals("2", started(routes, InternationalRouteActivity.class).getStringExtra("id"));
    }

    @Test
    public void aStudentSeesTheStudyStepsAndATraineeTheCoursesAndTests() {
        open("wangxue", "wx2016");
        tab("我的留学");
        awaitText(screen(), "英国硕士申请");
        assertTrue(texts(screen()).contains("顾问：王芳"));
        closeAll();
        open("zhaolei", "zl2016");
        tab("我的培训");
        awaitText(screen(), "雅思强化班");
        // tog1 switches the training page from the course list to the test list.
        click(main.findViewById(R.id.tog1));
        awaitText(screen(), "测试编号：T20160401");
    }

    @Test
    public void aFailedStudyRefreshStopsItsSpinner() {
        open("wangxue", "wx2016");
        tab("我的留学");
        awaitText(screen(), "英国硕士申请");
        // Without a stored token the next refresh request fails.
        Store.get().first("portal_users", "username", "wangxue").remove("access_token");
        ListView l = list(1);
        // A 300 px downward drag starts the pull refresh. awaitAnswers then waits until the
        // request pool is idle three polls in a row.
        StudyAbroadUi.drag(l, 300);
        awaitAnswers();
        assertFalse(texts(l).contains("正在加载..."));
    }

    @Test
    public void aTraineeOpensACourseAndSeesItsProgress() {
        // The progress row is tied to the course by the same course name and user 1003, so both
        // values must match.
        Store.get().add("portal_train", Store.kv("user", "1003", "课程名称", "TOEFL 冲刺班", "报名时间", "2016-06-01", "入班时间", "2016-06-10", "出班时间", "2016-08-10"));
        Store.get().add("portal_train_progress", Store.kv("user", "1003", "课程名称", "TOEFL 冲刺班", "日期", "2016-07-01", "总分", "95"));
        open("zhaolei", "zl2016");
        tab("我的培训");
        awaitText(screen(), "TOEFL 冲刺班");
        View row = findText(screen(), "TOEFL 冲刺班");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        click(row.findViewById(R.id.shouqi_layout));
        // The progress row joins the label and score without a space.
        awaitText(screen(), "总分95");
        assertTrue(texts(screen()).contains("2016-07-01"));
    }

    @Test
    public void anAdviserPagesThroughThePoolAndTheirCustomers() {
        open("li_guwen", "guwen2016");
        tab("资源池");
        // A page of 10 rows comes first. One load-more brings the pool to 13, and the customer
        // list to 11.
        ListView pool = list(10);
        assertEquals(10, rows(pool));
        loadMore(pool);
        list(13);
        tab("个人客户");
        awaitText(screen(), "孙明");
        ListView mine = shownList();
        assertEquals(10, rows(mine));
        loadMore(mine);
        list(11);
    }

    /** Scrolls to the end of the list and taps its 查看更多 row. */
    private void loadMore(ListView l) {
        // The count includes header and footer, so with 12 it selects index 10. The 100 ms of
        // looper time lays out the footer so 查看更多 can be found and tapped.
        l.setSelection(l.getCount() - 2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        clickText(l, "查看更多");
    }

    @Test
    public void anExpiredTokenAsksForANewLogin() {
        login("liuyang", "123456");
        // The user logs in on another device, which gives the account a new token.
        Store.get().first("portal_users", "username", "liuyang").put("access_token", "token-of-another-device");
        main = startLauncher(MainActivity.class);
        host(main);
        await(new Callable<Boolean>() {
            // The timeout text is looked for in the latest dialog's window if a dialog exists, and
            // otherwise on the shell's screen.
            public Boolean call() { return findText(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? screen() : org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录超时") != null; }
        });
        clickInDialog("确定");
        // Confirming the timeout starts the portal login screen.
        started(main, LoginActivity.class);
    }
}
