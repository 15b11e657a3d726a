package com.lorsarel.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.lorsarel.frg.Guanjia_WeiqianyueFrg;
import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.frg.newfrg.RENewMainActivity;
import com.lorsarel.newlogin.NewLoginActivity;
import com.lorsarel.util.HttpImpl;

import backend.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

/** What the tests of the start path, the home tab and the personal centre do as the user: start screens, tap, type, wait for answers, read the screen. */
public class Steps {
    protected Steps() { }

    @Before
    public final void freshServer() {
        fresh();
    }

    @After
    public final void finishScreens() {
        finish();
    }

    /** Starts the stand-in server with its seed data and forgets the logins an earlier test left in the app's static state. */
    public static void fresh() {
        TestServer.start();
        TestServer.reset();
        App.setLogID(null, true);
        App.setZiyuanID(null, true);
        App.setUser(null, true);
    }

    /** After a test: lets the answers still on their way arrive while its screens live, closes them and forgets its logins and handlers. */
    public static void finish() {
        closeAll();
        // The shells hand their handler to the steward login screens; a closed shell's must not get the next test's login.
        Guanjia_YiqianyueFrg.setHandler(null);
        Guanjia_WeiqianyueFrg.setHandler(null);
        Guanjia_RegActivity.setHandler(null);
        App.setLogID(null, true);
        App.setZiyuanID(null, true);
        App.setUser(null, true);
        ShadowLooper.idleMainLooper();
    }

    /** Tests on the main shell, started as the intro starts it. */
    public abstract static class OnShell extends Steps {
        protected RENewMainActivity main;

        @Before
        public final void shell() {
            main = startShell();
        }
    }

    /** The package's launch Intent (the first launcher entry the manifest names: the guide), started as the system starts it. */
    public static Activity startLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    /** The Intents the launcher sends to the entries the manifest names (MAIN/LAUNCHER), in the manifest's order. */
    public static List<Intent> launchers() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<Intent> out = new ArrayList<Intent>();
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            out.add(Intent.makeMainActivity(new ComponentName(pkg, r.activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
        }
        return out;
    }

    /** The launcher entry of class c, started as the launcher starts it. */
    public static <T extends Activity> T startLauncher(Class<T> c) {
        for (Intent i : launchers()) if (i.getComponent().getClassName().equals(c.getName())) return start(i);
        throw new AssertionError("no launcher entry " + c.getSimpleName());
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<ActivityController<?>>();

    /** Starts (create, start, resume, visible) the activity an Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> ac = Robolectric.buildActivity(c, intent);
            STARTED.add(ac);
            T a = ac.setup().get();
            ShadowLooper.idleMainLooper();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests still running answer, then destroys what the test started, so its fragments leave the event bus and no late answer reaches the next test (call from @After). */
    public static void closeAll() {
        awaitAnswers();
        for (ActivityController<?> ac : STARTED) {
            try {
                ac.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        STARTED.clear();
    }

    /** The main shell, started as the intro starts it. */
    public static RENewMainActivity startShell() {
        return start(new Intent(RuntimeEnvironment.getApplication(), RENewMainActivity.class));
    }

    /** From the shell's mine tab: its login entry opens the login screen. */
    public static NewLoginActivity openLogin(RENewMainActivity main) {
        click(main, R.id.main_mine);
        click(main, R.id.denglu_tv_login);
        return next(main, NewLoginActivity.class);
    }

    /** Types phone and password, taps 登录 and waits for the answer (every answer shows a toast). */
    public static void submitLogin(final NewLoginActivity login, String phone, String password) {
        final int toasts = ShadowToast.shownToastCount();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.shownToastCount() > toasts; }
        });
    }

    /** Logs in from the shell through the app's login screen; {@code choose} picks the account chooser's row that contains it. */
    public static void login(RENewMainActivity main, String phone, String password, String choose) {
        NewLoginActivity login = openLogin(main);
        submitLogin(login, phone, password);
        if (choose != null) chooseRow(choose);
        assertTrue(login.isFinishing());
    }

    /** Taps the row of the shown list dialog whose text contains {@code text}. */
    public static void chooseRow(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains(text)) {
                assertTappable(list.getChildAt(i));
                list.performItemClick(list.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The shown dialog's button with this text. */
    public static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        click(findText(d.getWindow().getDecorView(), text));
    }

    /** A shown view under v whose text is {@code text}, or null. */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    public static <V extends View> V find(View v, Class<V> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V f = find(((ViewGroup) v).getChildAt(i), c);
            if (f != null) return f;
        }
        return null;
    }

    /** Runs the action and waits until it has shown a toast (the answer came); returns the toast's text. */
    public static String toastAfter(Runnable action) {
        final int before = ShadowToast.shownToastCount();
        action.run();
        await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.shownToastCount() > before; }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that {@code from} started last (asserting it is of class {@code c}). */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        return c.cast(start(started(from, c)));
    }

    /** The Intent of the activity {@code from} started last (asserting it is of class {@code c}), consuming that start. */
    public static Intent started(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, i != null);
        assertTrue("started " + i.getComponent().getClassName(), i.getComponent().getClassName().equals(c.getName()));
        return i;
    }

    /** Taps the view that shows {@code text} (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View v = findText(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) {
            click(v);
        } else {
            assertTappable(v);
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            ShadowLooper.idleMainLooper();
        }
    }

    /** A finger down and up on the middle of the view. */
    public static void touch(View v) {
        assertTappable(v);
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.getRootView().dispatchTouchEvent(down);
        v.getRootView().dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    /** Refuses a view a user couldn't tap: not shown, or it or a parent (that would clip it) of zero width or height. */
    public static void assertTappable(View v) {
        assertTrue("not shown: " + v, v.isShown());
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            assertTrue("zero width or height: " + p + " holding " + v, p.getWidth() > 0 && p.getHeight() > 0);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View v) {
        assertTrue("disabled: " + v, v.isEnabled());
        assertTappable(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Loops the main looper, 20 ms of screen time a round, until the condition holds (the stand-in server answers on its own threads), at most 30 s. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                if (done.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Loops until no request of the app is running and every answer has been handled, three polls in a row (an answer
     * handled on the main thread may send the next request).
     */
    public static void awaitAnswers() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpImpl.get().getClient().getThreadPool();
        final int[] quiet = {0};
        await(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper();
                quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0;
                return quiet[0] >= 3;
            }
        });
    }

    /** The texts the user sees under {@code v} (also in a row not yet in its list), in screen order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    /** Loops until some text shown under {@code root} is {@code text}. */
    public static void awaitText(final View root, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(root).contains(text); }
        });
    }

    /** The view of the fragment of class c (looked for in the activity and in its fragments' own managers). */
    public static View page(Activity a, Class<?> c) {
        View v = page(((FragmentActivity) a).getSupportFragmentManager(), c);
        if (v == null) throw new AssertionError("no page " + c.getSimpleName());
        return v;
    }

    private static View page(FragmentManager m, Class<?> c) {
        if (m == null || m.getFragments() == null) return null;
        for (Fragment f : m.getFragments()) {
            if (f == null) continue;
            if (c.isInstance(f) && f.getView() != null) return f.getView();
            View v = page(f.getChildFragmentManager(), c);
            if (v != null) return v;
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
