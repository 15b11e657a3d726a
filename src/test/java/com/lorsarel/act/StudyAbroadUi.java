package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helper of the study-abroad tests: waits for the stand-in server's answers, finds shown texts, taps rows. */
final class StudyAbroadUi {
    private StudyAbroadUi() { }

    /** Starts the stand-in server on its seed data, with nobody logged in (the app keeps its user in a static). */
    static void freshServer() {
        backend.TestServer.start();
        backend.TestServer.reset();
        try {
            java.lang.reflect.Field f = App.class.getDeclaredField("user");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(BooleanSupplier c) {
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (c.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out");
    }

    /** A shown TextView under root whose text is s, or null. */
    static TextView text(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView waitText(Activity a, String s) {
        waitFor(() -> text(a.getWindow().getDecorView(), s) != null);
        return text(a.getWindow().getDecorView(), s);
    }

    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the list to its end and taps its "查看更多" footer. */
    static void loadMore(android.widget.ListView l) {
        l.setSelection(l.getCount() - 1 - l.getFooterViewsCount());
        waitFor(() -> text(l, "查看更多") != null);
        tap(text(l, "查看更多"));
    }

    /** A finger drag of dy pixels down (negative: up) over the middle of v. */
    static void drag(View v, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row that shows s in the list (positions as the list counts them, header rows included). */
    static void tapRow(AdapterView<?> list, String s) {
        waitFor(() -> row(list, s) >= 0);
        int i = row(list, s);
        View v = list.getChildAt(i);
        list.performItemClick(v, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(list.getFirstVisiblePosition() + i));
        ShadowLooper.idleMainLooper();
    }

    private static int row(AdapterView<?> list, String s) {
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), s) != null) return i;
        return -1;
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Logs in through the portal login the screen opened (the seed's user liuyang). */
    static void logIn(Activity from) {
        LoginActivity l = next(from, LoginActivity.class);
        type(l, R.id.et_username, "liuyang");
        type(l, R.id.et_password, "123456");
        tap(l.findViewById(R.id.btn_login));
        waitFor(l::isFinishing);
    }

    /** The activity the given one started last; it is started and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        if (i == null || !cls.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
