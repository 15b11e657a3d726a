package com.lorsarel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.lorsarel.act.R;

import java.util.ArrayList;
import java.util.List;

/** What the study-tour and school tests look at beside {@link com.lorsarel.act.Steps}: list rows, views by id. */
class TourSchoolScreens extends com.lorsarel.act.Steps {
    /** The views with the given id under root. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<View>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** Loops until the first view with id {@code image} under root shows the picture the server sent, not the loader's placeholder (which also stands for a failed fetch). */
    static void awaitPicture(View root, int image) {
        await(() -> {
            List<View> v = all(root, image);
            Drawable d = v.isEmpty() ? null : ((ImageView) v.get(0)).getDrawable();
            return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != R.drawable.cell_moreng_img;
        });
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
