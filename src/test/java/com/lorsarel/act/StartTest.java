/*
 * Walks the new start path from the package's launch entry: the guide screen, a touch on its text,
 * the intro, and then RENewMainActivity. The steps run in that order because each screen only
 * starts the next one. toMainShell asserts each hand-off, and both tests begin from it before
 * checking which tab fragment shows and which screens the bottom tabs open.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.frg.newfrg.RENewMainActivity;
import com.lorsarel.frg.newfrg.RENewShouyefrg;
import com.lorsarel.newlogin.NewLoginActivity;
import com.lorsarel.newperson.MessageFrag;
import com.lorsarel.newperson.RENewPersonFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Steps {
    /** Guide → tap its text → the intro → the main shell with the home tab shown. */
    static RENewMainActivity toMainShell() {
        Activity guide = startLauncher();
        assertEquals(GuideActivity.class, guide.getClass());
        // touch dispatches real down and up events rather than performClick, so the guide's touch
        // handling runs.
        touch(guide.findViewById(R.id.tv));
        assertTrue(guide.isFinishing());
        DonghuaActivity intro = next(guide, DonghuaActivity.class);
        // The intro starts nothing at once; only after 2 s of looper time has it started the shell
        // and finished.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(intro.isFinishing());
        return next(intro, RENewMainActivity.class);
    }

    @Test
    public void theLauncherLeadsThroughTheIntroToTheHomeTab() {
        RENewMainActivity main = toMainShell();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(shown instanceof RENewShouyefrg && shown.isVisible());
        // The home tab's label is the second child of main_home and turns white while its tab is
        // selected.
        TextView home = (TextView) ((LinearLayout) main.findViewById(R.id.main_home)).getChildAt(1);
        assertEquals(Color.WHITE, home.getCurrentTextColor());
        assertTrue(texts(main).contains("找学校"));
    }

    @Test
    public void theMessagesAndMineTabsOpen() {
        RENewMainActivity main = toMainShell();
        click(main, R.id.main_xiaoxi);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) != null);
        // Logged out, the messages tab asks for the login.
        next(main, NewLoginActivity.class);
        click(main, R.id.main_mine);
        assertTrue(texts(main).contains("登录 / 注册"));
        boolean mine = false, messages = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RENewPersonFrag) mine = f.isVisible();
            // After switching to mine, the messages fragment stays added but hidden instead of
            // being removed.
            if (f instanceof MessageFrag) messages = f.isAdded() && !f.isVisible();
        }
        assertTrue(mine && messages);
    }
}
