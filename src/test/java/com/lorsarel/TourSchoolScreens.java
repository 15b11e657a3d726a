package com.lorsarel;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** What the study-tour and school tests look at: visible texts, list rows, and waiting while the stand-in server answers. */
final class TourSchoolScreens {
    private TourSchoolScreens() { }

    /** Loops the main looper until c holds (the server answers on its own threads). */
    static void idleUntil(Callable<Boolean> c) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            if (c.call()) return;
        }
        throw new AssertionError("timed out");
    }

    /** The texts of the visible TextViews under v. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The views with the given id under root. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<View>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The view of the shown fragment of class c (looked for in the activity and in its fragments' own managers). */
    static View page(FragmentActivity a, Class<?> c) {
        View v = page(a.getSupportFragmentManager(), c);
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

    /** The texts of every row the list's adapter shows, header and footer rows included. */
    static List<String> rows(AbsListView l) {
        List<String> out = new ArrayList<String>();
        ListAdapter a = l.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) out.addAll(texts(a.getView(i, null, l)));
        return out;
    }

    /** Taps the list's "load more" footer. */
    static void loadMore(AbsListView l) {
        View footer = l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
        ((ViewGroup) footer).getChildAt(0).performClick();
    }

    /** Taps row p as the user does (position p counts the list's header rows). */
    static void tapRow(AbsListView l, int p) {
        l.performItemClick(l.getAdapter().getView(p, null, l), p, l.getAdapter().getItemId(p));
    }
}
