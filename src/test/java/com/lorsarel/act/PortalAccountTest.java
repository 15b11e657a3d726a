/*
 * Drives the portal login and registration screens as a user would, reading the toasts they show,
 * the user App keeps and the rows the in-process Store holds. JUnit runs the @Before of Steps
 * first, so the server's seed data and App's static logins are reset before start() opens a fresh
 * login screen. Registration tests reach their screen through the login screen's register button.
 * They fill the form, confirm a place on the province and city wheels, tick the terms and submit,
 * taking the toast the submit produces.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import backend.Store;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The portal account: login by name and password or through QQ, WeChat and Weibo; registration. */
@RunWith(RobolectricTestRunner.class)
public class PortalAccountTest extends PortalSteps {
    /**
     * Replaced before every test, and once per button in the social-login test, so each tap lands
     * on a screen that has not finished yet.
     */
    private LoginActivity login;

    @Before
    public void start() {
        login = openLogin();
    }

    @Test
    public void aUserLogsInWithNameAndPassword() {
        assertEquals("登录成功", login(login, "liuyang", "123456"));
        assertEquals("liuyang", App.getUser_2().getUsername());
        // The app must hold the same token the store keeps on that user's portal_users row.
        assertEquals(Store.get().first("portal_users", "username", "liuyang").getString("access_token"), App.getUser_2().getAccess_token());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        // Both attempts reuse one screen: neither succeeds, so it stays open. An empty password
        // gets its own message, not the wrong-password one.
        assertEquals("用户名或密码错误", login(login, "liuyang", "654321"));
        assertEquals("请输入用户名密码", login(login, "liuyang", ""));
        assertNull(App.getUser_2());
    }

    @Test
    public void qqWeChatAndWeiboLogInThroughThePlatformsAccount() {
        // Parallel arrays: index i pairs a button with the user name its login must produce.
        int[] buttons = {R.id.btn_qq, R.id.btn_weixin, R.id.btn_weibo};
        String[] names = {"QQ用户", "Wechat用户", "SinaWeibo用户"};
        for (int i = 0; i < 3; i++) {
            // A successful login finishes the screen, so each round opens a new one.
            login = openLogin();
            final int button = buttons[i];
            final int before = ShadowToast.shownToastCount();
            click(login, button);
            // The wait needs two new toasts, not one; only the latest is checked for success.
            await(new Callable<Boolean>() {
                public Boolean call() { return ShadowToast.shownToastCount() >= before + 2; }
            });
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertEquals(names[i], App.getUser_2().getUsername());
        }
        // Each platform leaves a user row whose openid carries a platform prefix before the colon.
        assertNotNull(Store.get().first("portal_users", "openid", "qq:qq_openid"));
        assertNotNull(Store.get().first("portal_users", "openid", "wx:wechat_openid"));
        assertNotNull(Store.get().first("portal_users", "openid", "weibo:sinaweibo_openid"));
    }

    /** 注册 on the login screen opens the registration screen. */
    private RegActivity openReg() {
        click(login, R.id.btn_reg);
        return next(login, RegActivity.class);
    }

    /** Fills the form; the place is picked on the wheels (province row, city row). */
    private void fill(RegActivity reg, String name, String pw, String confirm, String phone) {
        type(reg, R.id.et_uname, name);
        type(reg, R.id.et_password, pw);
        type(reg, R.id.et_confirm, confirm);
        type(reg, R.id.et_uphone, phone);
    }

    /** Opens the place picker, taps the named rows of the province wheel, then of the city wheel, and confirms. */
    private void pick(RegActivity reg, String[] provinces, String[] cities) {
        // Province taps come first, so the city wheel holds the last tapped province's cities when
        // the city taps run. With empty arrays the dialog is confirmed with the wheels as they
        // opened.
        click(reg, R.id.et_chose_loc);
        Dialog d = ShadowDialog.getLatestDialog();
        for (String p : provinces) clickText(d.findViewById(R.id.wheel_province), p);
        for (String c : cities) clickText(d.findViewById(R.id.wheel_city), c);
        click(d.findViewById(R.id.btn_ok));
    }

    /**
     * Waits, through await, up to 30 s for a new toast, so a path that shows none fails with a
     * timeout instead of returning.
     */
    private String submit(final RegActivity reg) {
        return toastAfter(new Runnable() {
            public void run() { click(reg, R.id.btn_reg); }
        });
    }

    @Test
    public void aNewUserRegistersWithAPlaceFromTheWheels() {
        RegActivity reg = openReg();
        fill(reg, "xiaoming", "mima2016", "mima2016", "13912345678");
        // Tapping 天津市 and then 河北省 leaves the city wheel on 河北省's cities, which is where 唐山市 is
        // tapped.
        pick(reg, new String[]{"天津市", "河北省"}, new String[]{"唐山市"});
        assertEquals("河北省 唐山市", ((TextView) reg.findViewById(R.id.et_chose_loc)).getText().toString());
        click(reg, R.id.tog_agree);
        assertEquals("注册成功", submit(reg));
        assertEquals("xiaoming", App.getUser_2().getUsername());
        // The chosen city is stored in the row's area2 column.
        assertEquals("唐山市", Store.get().first("portal_users", "username", "xiaoming").getString("area2"));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void aReopenedPlacePickerListsTheFirstProvincesCities() {
        RegActivity reg = openReg();
        pick(reg, new String[]{"天津市", "河北省"}, new String[]{"唐山市"});
        click(reg, R.id.et_chose_loc);
        assertFalse(texts(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_city)).contains("唐山市"));
    }

    @Test
    public void registrationRefusesWithoutTheTermsMismatchedPasswordsAndATakenName() {
        RegActivity reg = openReg();
        fill(reg, "liuyang", "mima2016", "mima2017", "13912345678");
        // Empty arrays confirm whatever the wheels first show, so the place field is not empty.
        pick(reg, new String[0], new String[0]);
        // The checks answer in this order: terms, then matching passwords, then a free name. Each
        // submit removes one cause to reach the next; the name is one the seed data already holds.
        assertEquals("请先同意隐私条款", submit(reg));
        click(reg, R.id.tog_agree);
        assertEquals("两次密码不一致", submit(reg));
        type(reg, R.id.et_confirm, "mima2016");
        assertEquals("用户名已存在", submit(reg));
        assertNull(App.getUser_2());
    }

    @Test
    public void anEmptyFieldStopsTheRegistration() throws InterruptedException {
        RegActivity reg = openReg();
        fill(reg, "", "mima2016", "mima2016", "13912345678");
        pick(reg, new String[0], new String[0]);
        click(reg, R.id.tog_agree);
        // No toast is expected here, so submit would time out. Instead it taps, sleeps 300 ms for
        // any background answer, runs the main looper and compares the toast count.
        int before = ShadowToast.shownToastCount();
        click(reg, R.id.btn_reg);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, ShadowToast.shownToastCount());
        assertNull(Store.get().first("portal_users", "cellphone", "13912345678"));
    }
}
