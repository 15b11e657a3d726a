// Test helper for the steward screens: waits on the stand-in server, reads and taps views, logs in as the app does.
package com.lorsarel.steward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsarel.newlogin.NewLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

final class Ui {
    private Ui() { }

    /** Loops the main looper while the stand-in server answers, until {@code done} holds (at most 10 s). */
    static void await(Callable<Boolean> done) {
        try {
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                if (done.call()) return;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** Lets answers still on their way reach this test's screens (call after each test). */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until some text under {@code root} equals {@code text}. */
    static void awaitText(View root, String text) {
        await(() -> texts(root).contains(text));
    }

    static Intent awaitStarted(Activity a) {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    static List<String> texts(View v) {
        List<String> l = new ArrayList<String>();
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static void tap(View root, String text) {
        TextView t = find(root, text);
        assertTrue("no view shows " + text, t != null);
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Runs what the screen has due within the next frames (layout, pager pages). */
    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /** The steward login (GuanjiaLoginActivity) as its callers start it, with both pages built. */
    static Activity stewardLogin() {
        Activity a = Robolectric.buildActivity(com.lorsarel.act.GuanjiaLoginActivity.class).setup().get();
        idle();
        return a;
    }

    /** The view of the login page {@code c} (Guanjia_YiqianyueFrg signed, Guanjia_WeiqianyueFrg unsigned). */
    static View page(Activity login, Class<?> c) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) login).getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) return f.getView();
        throw new AssertionError(c.getSimpleName());
    }

    /** Logs in as a signed customer on the steward login's first page. */
    static void signedLogin(String sid, String password) {
        Activity a = stewardLogin();
        View p = page(a, com.lorsarel.frg.Guanjia_YiqianyueFrg.class);
        click(p, com.lorsarel.act.R.id.iv_showCode);
        type(p, com.lorsarel.act.R.id.et_username, sid);
        type(p, com.lorsarel.act.R.id.et_password, password);
        type(p, com.lorsarel.act.R.id.et_password1, com.lorsarel.util.Code.getRealCode());
        click(p, com.lorsarel.act.R.id.btn_login);
        awaitToast("登录成功");
        awaitStarted(a);
    }

    /** Logs in as an unsigned customer on the steward login's second page (phone, image code, SMS code). */
    static void unsignedLogin(String phone) {
        Activity a = stewardLogin();
        a.findViewById(com.lorsarel.act.R.id.abroadprogramfrg_benbtn).performClick();
        View p = page(a, com.lorsarel.frg.Guanjia_WeiqianyueFrg.class);
        type(p, com.lorsarel.act.R.id.et_password2, phone);
        click(p, com.lorsarel.act.R.id.iv_showCode);
        type(p, com.lorsarel.act.R.id.et_password1, com.lorsarel.util.Code.getRealCode());
        click(p, com.lorsarel.act.R.id.btn_getyanzheng);
        awaitToast("验证码已发送");
        type(p, com.lorsarel.act.R.id.et_password3, backend.TestServer.smsCode(phone));
        click(p, com.lorsarel.act.R.id.btn_login);
        awaitStarted(a);
    }

    /** From the steward login's 注册 link: the registration screen with the image code typed and the SMS code for {@code phone} received and typed. */
    static View registration(String phone) {
        Activity login = stewardLogin();
        click(page(login, com.lorsarel.frg.Guanjia_YiqianyueFrg.class), com.lorsarel.act.R.id.btn_reg);
        Intent i = awaitStarted(login);
        assertTrue(i.getComponent().getClassName().endsWith("Guanjia_RegActivity"));
        View r = root(Robolectric.buildActivity(com.lorsarel.act.Guanjia_RegActivity.class, i).setup().get());
        type(r, com.lorsarel.act.R.id.et_password2, phone);
        type(r, com.lorsarel.act.R.id.et_password1, com.lorsarel.util.Code.getRealCode());
        click(r, com.lorsarel.act.R.id.btn_getyanzheng);
        awaitToast("验证码已发送");
        type(r, com.lorsarel.act.R.id.et_password4, backend.TestServer.smsCode(phone));
        return r;
    }

    static void register(View r, String name, String phone) {
        type(r, com.lorsarel.act.R.id.et_password3, name);
        type(r, com.lorsarel.act.R.id.et_password2, phone);
        click(r, com.lorsarel.act.R.id.btn_reg);
    }

    /** Opens a steward host (GuanjiaMain from the steward centre's menus, RENewGuanjiaMain from the mine tab) as its caller does. */
    static Activity open(Class<? extends Activity> host, String total, String child, String junior) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), host);
        i.putExtra("ToatalType", total);
        i.putExtra("ChildType", child);
        if (junior != null) i.putExtra("Junior_childType", junior);
        Activity a = Robolectric.buildActivity(host, i).setup().get();
        idle();
        return a;
    }

    /** Taps {@code button} on the dialog now showing whose texts include {@code text}. */
    static void confirm(String text, String button) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Taps the row showing {@code text} in the drop-down or calendar popup now open. */
    static void pick(String text) {
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", p != null && p.isShowing());
        View c = p.getContentView();
        ListView l = list(c);
        if (l == null) {
            tap(c, text);
            return;
        }
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (texts(l.getAdapter().getView(i, null, l)).contains(text)) {
                l.performItemClick(null, i, i);
                idle();
                return;
            }
        throw new AssertionError("no row " + text);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Logs in on the app's phone login (NewLoginActivity); {@code row} picks the business in its chooser, -1 when there is none. */
    static void phoneLogin(String phone, String password, int row) {
        Activity a = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(a.getWindow().getDecorView(), com.lorsarel.act.R.id.et_username, phone);
        type(a.getWindow().getDecorView(), com.lorsarel.act.R.id.et_password, password);
        click(a.getWindow().getDecorView(), com.lorsarel.act.R.id.btn_login);
        if (row < 0) {
            await(a::isFinishing);
            return;
        }
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView l = list(d.getWindow().getDecorView());
        l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
        await(a::isFinishing);
    }

    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
