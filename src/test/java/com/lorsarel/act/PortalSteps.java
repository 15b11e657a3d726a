package com.lorsarel.act;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.util.Code;

import backend.TestServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the tests of the older shells and the portal account do as the user, beside {@link Steps}. */
public final class PortalSteps {
    private PortalSteps() { }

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
        Steps.awaitAnswers();
        Steps.closeAll();
        // The shells hand their handler to the steward login screens; a closed shell's must not get the next test's login.
        Guanjia_YiqianyueFrg.setHandler(null);
        com.lorsarel.frg.Guanjia_WeiqianyueFrg.setHandler(null);
        Guanjia_RegActivity.setHandler(null);
        App.setLogID(null, true);
        App.setZiyuanID(null, true);
        App.setUser(null, true);
        ShadowLooper.idleMainLooper();
    }

    /** The portal login screen, opened as the feed opens it when the token has expired (no extras). */
    public static LoginActivity openLogin() {
        return Steps.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types the name and password on the portal login screen, taps 登录, waits for the answer (a toast, or the screen closes) and returns the toast or null. */
    public static String login(final LoginActivity login, String user, String password) {
        Steps.type(login, R.id.et_username, user);
        Steps.type(login, R.id.et_password, password);
        final int before = ShadowToast.shownToastCount();
        Steps.click(login, R.id.btn_login);
        Steps.await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return ShadowToast.shownToastCount() > before || login.isFinishing(); }
        });
        return ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** Logs in a portal user through the login screen. */
    public static void login(String user, String password) {
        login(openLogin(), user, password);
    }

    /** On the steward login screen {@code from} opened, logs in the signed student (id, password, the code the picture shows); returns that screen. */
    public static GuanjiaLoginActivity stewardLogin(Activity from, String sid, String password) {
        final GuanjiaLoginActivity g = Steps.next(from, GuanjiaLoginActivity.class);
        View page = null;
        for (Fragment f : g.getSupportFragmentManager().getFragments()) if (f instanceof Guanjia_YiqianyueFrg) page = f.getView();
        assertNotNull(page);
        ((EditText) page.findViewById(R.id.et_username)).setText(sid);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        // A tap on the picture draws a new code on this page; the user types what it shows.
        Steps.click(page.findViewById(R.id.iv_showCode));
        ((EditText) page.findViewById(R.id.et_password1)).setText(Code.getInstance().getCode());
        final View button = page.findViewById(R.id.btn_login);
        Steps.toastAfter(new Runnable() {
            public void run() { Steps.click(button); }
        });
        Steps.await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return g.isFinishing(); }
        });
        return g;
    }

    /** Loops until the screen shows {@code text}. */
    public static void awaitText(final View root, final String text) {
        Steps.await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return Steps.texts(root).contains(text); }
        });
    }

    /** Every view of class {@code c} under {@code v}. */
    public static <V extends View> java.util.List<V> findAll(View v, Class<V> c) {
        java.util.List<V> out = new java.util.ArrayList<V>();
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(findAll(((android.view.ViewGroup) v).getChildAt(i), c));
        return out;
    }

    /** Taps the view that shows {@code text} (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View v = Steps.findText(root, text);
        assertNotNull("no " + text + " in " + Steps.texts(root), v);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) {
            Steps.click(v);
        } else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets a sliding page finish: draws the screen frame by frame for a second (a pager scrolls while it is drawn). */
    public static void settle(View screen) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(17, java.util.concurrent.TimeUnit.MILLISECONDS);
            screen.draw(new android.graphics.Canvas(b));
        }
    }

    /** A finger swipe from the left of the screen to the right. */
    public static void swipeRight(Activity a) {
        View root = a.findViewById(android.R.id.content);
        long t = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 60; x <= 410; x += 50) root.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 410, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The class the activity started last, consuming that start. */
    public static Intent started(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, i != null);
        assertTrue("started " + i.getComponent().getClassName(), i.getComponent().getClassName().equals(c.getName()));
        return i;
    }
}
