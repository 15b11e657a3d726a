package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.util.Code;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the tests of the older shells and the portal account do as the user, beside {@link Steps}. */
public class PortalSteps extends Steps {
    /** The portal login screen, opened as the feed opens it when the token has expired (no extras). */
    public static LoginActivity openLogin() {
        return start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types the name and password on the portal login screen, taps 登录, waits for the answer (a toast, or the screen closes) and returns the toast or null. */
    public static String login(final LoginActivity login, String user, String password) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        final int before = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        await(new java.util.concurrent.Callable<Boolean>() {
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
        final GuanjiaLoginActivity g = next(from, GuanjiaLoginActivity.class);
        View page = page(g, Guanjia_YiqianyueFrg.class);
        ((EditText) page.findViewById(R.id.et_username)).setText(sid);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        // A tap on the picture draws a new code on this page; the user types what it shows.
        click(page.findViewById(R.id.iv_showCode));
        ((EditText) page.findViewById(R.id.et_password1)).setText(Code.getInstance().getCode());
        final View button = page.findViewById(R.id.btn_login);
        toastAfter(new Runnable() {
            public void run() { click(button); }
        });
        await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return g.isFinishing(); }
        });
        return g;
    }

    /** Every view of class {@code c} under {@code v}. */
    public static <V extends View> java.util.List<V> findAll(View v, Class<V> c) {
        java.util.List<V> out = new java.util.ArrayList<V>();
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(findAll(((android.view.ViewGroup) v).getChildAt(i), c));
        return out;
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
}
