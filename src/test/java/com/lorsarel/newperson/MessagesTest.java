/*
 * Checks the messages tab of the shell against the Store backend: which messages a login lists,
 * marking one read by opening it, and deleting ticked, all or no messages in edit mode. openAs
 * opens the tab, logs in through the login it launches and waits until rows show; rows, titles and
 * awaitRows then read the ListView's children, counting only those with a tv_title. Assertions
 * compare the screen with the messages table in Store, where deleted messages are gone and a read
 * one has status 1.
 */
package com.lorsarel.newperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.act.Steps;
import com.lorsarel.frg.newfrg.ShouyeWebActivity;
import com.lorsarel.newlogin.NewLoginActivity;

import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab: the logged-in user's messages, read one, delete some, delete all. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Steps.OnShell {
    /**
     * Set by openAs; rows, titles and awaitRows read it, so they work only after openAs has run.
     */
    private ListView list;

    /** Opens the messages tab, which asks for the login first, and logs in there. */
    private void openAs(String phone, String password, String choose) {
        click(main, R.id.main_xiaoxi);
        NewLoginActivity login = next(main, NewLoginActivity.class);
        submitLogin(login, phone, password);
        // A null choose skips the chooser for phones with one account; otherwise the chooser row
        // showing that text is picked.
        if (choose != null) chooseRow(choose);
        list = (ListView) main.findViewById(R.id.listView);
        // The list fills after the login, so this waits for at least one message row.
        await(new Callable<Boolean>() {
            public Boolean call() { return rows().size() > 0; }
        });
    }

    private List<View> rows() {
        List<View> r = new ArrayList<View>();
        // Only children holding a tv_title count as message rows; getChildCount covers the
        // children laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_title) != null) r.add(list.getChildAt(i));
        return r;
    }

    private List<String> titles() {
        List<String> t = new ArrayList<String>();
        for (View row : rows()) t.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        return t;
    }

    private void awaitRows(final int n) {
        await(new Callable<Boolean>() {
            public Boolean call() { return rows().size() == n; }
        });
    }

    @Test
    public void theUserSeesOnlyTheirMessages() {
        openAs("13800000004", "chen1234", null);
        // The assertion fixes both which three messages this user gets and their order in the
        // list.
        assertEquals("[留学问答周报, 暑期游学团报名开始了, 欢迎加入留学助手]", titles().toString());
    }

    @Test
    public void readingAMessageMarksItReadAndOpensIt() {
        openAs("13800000001", "123456", "【已签约】");
        // The first row is message 301, still unread, so its tv_isRead mark shows before the
        // click.
        assertEquals(3, rows().size());
        final View first = rows().get(0);
        assertTrue(first.findViewById(R.id.tv_isRead).isShown());
        click(first.findViewById(R.id.ll_item));
        await(new Callable<Boolean>() {
            public Boolean call() { return !first.findViewById(R.id.tv_isRead).isShown(); }
        });
        ShouyeWebActivity web = next(main, ShouyeWebActivity.class);
        assertEquals("活动", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://m.portal.example/huodong.php?id=31", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opening the message sets its status in Store to "1".
        assertEquals("1", Store.get().first("messages", "id", "301").getString("status"));
        // Editing rebuilds the list; the message read stays read.
        click(main, R.id.ll_edit);
        await(new Callable<Boolean>() {
            // Edit mode is reached once cb_select shows on the first row.
            public Boolean call() { return rows().get(0).findViewById(R.id.cb_select).isShown(); }
        });
        assertFalse(rows().get(0).findViewById(R.id.tv_isRead).isShown());
    }

    @Test
    public void deleteSelectedMessages() {
        openAs("13800000004", "chen1234", null);
        click(main, R.id.ll_edit);
        // In edit mode tv_edit reads 完成 and the three rows are rebuilt with checkboxes.
        assertEquals("完成", ((TextView) main.findViewById(R.id.tv_edit)).getText().toString());
        awaitRows(3);
        // Ids 410 and 304 are ticked; 41, a part of 410, is not.
        click(rows().get(1).findViewById(R.id.ll_item));
        click(rows().get(2).findViewById(R.id.ll_item));
        // Ticking two of three rows leaves select all unticked; deleting them leaves only the
        // first title.
        assertFalse(((CheckBox) main.findViewById(R.id.cb_selectall)).isChecked());
        click(main, R.id.ll_btn_del);
        awaitRows(1);
        assertEquals("[留学问答周报]", titles().toString());
    }

    @Test
    public void deleteAllMessages() {
        openAs("13800000001", "123456", "【已签约】");
        click(main, R.id.ll_edit);
        // tv_selectall ticks every row; the delete then empties the list and shows iv_nothing.
        click(main, R.id.tv_selectall);
        click(main, R.id.ll_btn_del);
        await(new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.iv_nothing).isShown(); }
        });
        assertEquals(0, rows().size());
        // Only this user's messages, uid S20160001, are deleted; the three of the other user stay.
        assertTrue(Store.get().all("messages", "uid", "S20160001").isEmpty());
        assertEquals(3, Store.get().all("messages", "uid", "13800000004").size());
    }

    @Test
    public void aMessageUntickedAfterSelectAllIsKept() {
        openAs("13800000004", "chen1234", null);
        click(main, R.id.ll_edit);
        click(main, R.id.tv_selectall);
        awaitRows(3);
        // Unticking the first row after select all clears cb_selectall, so that row, 留学问答周报, is
        // the one left after the delete.
        click(rows().get(0).findViewById(R.id.ll_item));
        assertFalse(((CheckBox) main.findViewById(R.id.cb_selectall)).isChecked());
        click(main, R.id.ll_btn_del);
        awaitRows(1);
        assertEquals("[留学问答周报]", titles().toString());
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        openAs("13800000004", "chen1234", null);
        click(main, R.id.ll_edit);
        // With no row ticked, delete toasts 尚无消息可删 and all three rows stay.
        assertEquals("尚无消息可删", toastAfter(new Runnable() {
            public void run() { click(main, R.id.ll_btn_del); }
        }));
        assertEquals(3, rows().size());
    }
}
