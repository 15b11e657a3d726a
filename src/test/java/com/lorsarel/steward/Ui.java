// Test helper for the steward screens: waits on the stand-in server, reads and taps views, logs in as the app does.
package com.lorsarel.steward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsarel.newlogin.NewLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

class Ui extends com.lorsarel.act.Steps {
    @org.junit.After
    public final void settleAnswers() {
        settle();
    }

    /** Lets answers still on their way reach this test's screens (call after each test). */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent awaitStarted(Activity a) {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
        idle();
    }

    /** Runs what the screen has due within the next frames (layout, pager pages). */
    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /** True while a thread runs code of {@code screen} (its SMS countdown). */
    static boolean runs(Class<?> screen) {
        for (StackTraceElement[] s : Thread.getAllStackTraces().values())
            for (StackTraceElement f : s) if (f.getClassName().startsWith(screen.getName() + "$")) return true;
        return false;
    }

    /** The steward login (GuanjiaLoginActivity) as its callers start it, with both pages built. */
    static Activity stewardLogin() {
        Activity a = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.lorsarel.act.GuanjiaLoginActivity.class));
        idle();
        return a;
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
        View r = root(start(i));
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
        Activity a = start(i);
        idle();
        return a;
    }

    /** Taps {@code button} on the dialog now showing whose texts include {@code text}. */
    static void confirm(String text, String button) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Taps the row showing {@code text} in the drop-down or calendar popup now open. */
    static void pick(String text) {
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", p != null && p.isShowing());
        View c = p.getContentView();
        ListView l = find(c, ListView.class);
        if (l == null) {
            clickText(c, text);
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
            && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView l = find(d.getWindow().getDecorView(), ListView.class);
        l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
        await(a::isFinishing);
    }
}
