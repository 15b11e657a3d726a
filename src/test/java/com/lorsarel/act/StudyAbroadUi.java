package com.lorsarel.act;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.shadows.ShadowLooper;

/** Test helper of the study-abroad tests, beside {@link Steps}: shown texts, list footers, drags, rows. */
class StudyAbroadUi extends Steps {
    static View waitText(Activity a, String s) {
        await(() -> findText(a.getWindow().getDecorView(), s) != null);
        return findText(a.getWindow().getDecorView(), s);
    }

    /** Scrolls the list to its end and taps its "查看更多" footer. */
    static void loadMore(android.widget.ListView l) {
        l.setSelection(l.getCount() - 1 - l.getFooterViewsCount());
        await(() -> findText(l, "查看更多") != null);
        click(findText(l, "查看更多"));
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
        await(() -> row(list, s) >= 0);
        int i = row(list, s);
        View v = list.getChildAt(i);
        list.performItemClick(v, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(list.getFirstVisiblePosition() + i));
        ShadowLooper.idleMainLooper();
    }

    private static int row(AdapterView<?> list, String s) {
        for (int i = 0; i < list.getChildCount(); i++) if (findText(list.getChildAt(i), s) != null) return i;
        return -1;
    }

    /** Logs in through the portal login the screen opened (the seed's user liuyang). */
    static void logIn(Activity from) {
        LoginActivity l = next(from, LoginActivity.class);
        PortalSteps.login(l, "liuyang", "123456");
        await(l::isFinishing);
    }
}
