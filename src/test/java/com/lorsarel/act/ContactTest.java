/*
 * A Robolectric test opens the contact tab from the older shell's menu and checks its company
 * tabs, their pager pages and the call button. The menu is opened in @Before and the test waits
 * for a branch name so that every test starts with the branches loaded.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.lorsarel.widget.SimpleViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Contact us: a tab and a page per company, each page its branches; a branch's call button dials. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends PortalSteps {
    private MainActivity main;

    @Before
    public void start() {
        // The swipe opens the side menu; one second of main-looper time lets the tab switch settle
        // before the wait for the first branch.
        main = startLauncher(MainActivity.class);
        swipeRight(main);
        clickText(main.getWindow().getDecorView(), "联系我们");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        awaitText(main.getWindow().getDecorView(), "北京朝阳分公司");
    }

    /** The pager's page that lists this branch. */
    private View pageOf(String branch) {
        SimpleViewPager pager = (SimpleViewPager) main.findViewById(R.id.contact_viewpager);
        // Every pager child is searched rather than only the current item, so the lookup works
        // whichever page is showing; if no page lists the branch, an AssertionError is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) if (findText(pager.getChildAt(i), branch) != null) return pager.getChildAt(i);
        throw new AssertionError("no page lists " + branch);
    }

    @Test
    public void aCompanyTabShowsItsBranchesAndTheCallButtonDials() {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tog_box);
        // Three company tabs are expected; 上海公司 is the second, so its toggle at index 1 must be
        // checked and the pager must move to item 1.
        assertEquals(3, tabs.getChildCount());
        clickText(tabs, "上海公司");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((ToggleButton) tabs.getChildAt(1).findViewById(R.id.tog0)).isChecked());
        assertEquals(1, ((SimpleViewPager) main.findViewById(R.id.contact_viewpager)).getCurrentItem());
        View page = pageOf("上海徐汇分公司");
        assertTrue(texts(page).contains("021-80000001"));
        // The call intent uses ACTION_CALL with "tel:" plus the number shown on that branch's
        // page.
        click(page.findViewById(R.id.btn_call));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-80000001", call.getDataString());
    }
}
