/*
 * Robolectric tests for the steward login screen, with a page for signed customers, a page for
 * unsigned customers, and for steward registration. setUp opens the login activity through the Ui
 * helper stewardLogin, and each test fills one page's fields and clicks its button. Success is
 * judged by the started intent, the latest toast and the account values App then holds (log id,
 * resource id, registration name). Failures are judged by a toast and by App.getZiyuanID or
 * App.getZhuce_name not being valid afterwards.
 */
package com.lorsarel.steward;

import static com.lorsarel.steward.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorsarel.act.App;
import com.lorsarel.act.GuanjiaLoginActivity;
import com.lorsarel.act.Guanjia_RegActivity;
import com.lorsarel.act.NewMainActivity;
import com.lorsarel.act.R;
import com.lorsarel.frg.Guanjia_WeiqianyueFrg;
import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.util.Code;
import com.lorsarel.util.ValidateUtil;

import backend.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StewardLoginTest extends Ui {
    private GuanjiaLoginActivity login;

    @Before
    public void setUp() {
        login = (GuanjiaLoginActivity) stewardLogin();
    }

    /**
     * The image code is read from Code.getRealCode after clicking iv_showCode; appending `wrong`,
     * such as "x", makes it mismatch, while "" sends it unchanged.
     */
    private void signedLogin(String user, String password, String wrong) {
        View p = page(login, Guanjia_YiqianyueFrg.class);
        click(p, R.id.iv_showCode);
        type(p, R.id.et_username, user);
        type(p, R.id.et_password, password);
        type(p, R.id.et_password1, Code.getRealCode() + wrong);
        click(p, R.id.btn_login);
    }

    @Test
    public void signedCustomerLogsIn() {
        signedLogin("S20160001", "123456", "");
        Intent next = awaitStarted(login);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // On success App holds both the login id and the resource id tied to this account, 100011.
        assertEquals("S20160001", App.getLogID());
        assertEquals("100011", App.getZiyuanID());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        signedLogin("S20160001", "654321", "");
        awaitToast("账号或密码输入错误");
        assertFalse(ValidateUtil.isValid(App.getZiyuanID()));
    }

    @Test
    public void wrongImageCodeIsRefused() {
        signedLogin("S20160001", "123456", "x");
        // The image code refusal is asserted right after the click, without waiting.
        assertEquals("请正确输入验证码！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Switches to the unsigned page with abroadprogramfrg_benbtn, enters the phone and the image
     * code and requests an SMS code; it returns once the sent toast appears, so TestServer.smsCode
     * has a code for that phone.
     */
    private View unsignedPage(String phone) {
        login.findViewById(R.id.abroadprogramfrg_benbtn).performClick();
        View p = page(login, Guanjia_WeiqianyueFrg.class);
        type(p, R.id.et_password2, phone);
        click(p, R.id.iv_showCode);
        type(p, R.id.et_password1, Code.getRealCode());
        click(p, R.id.btn_getyanzheng);
        awaitToast("验证码已发送");
        return p;
    }

    @Test
    public void unsignedCustomerLogsInWithSmsCode() {
        View p = unsignedPage("13800000002");
        type(p, R.id.et_password3, TestServer.smsCode("13800000002"));
        click(p, R.id.btn_login);
        Intent next = awaitStarted(login);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100012", App.getZiyuanID());
        // After login, work tied to Guanjia_WeiqianyueFrg still runs; the test closes everything
        // and waits for it to stop.
        assertTrue(runs(Guanjia_WeiqianyueFrg.class));
        closeAll();
        await(() -> !runs(Guanjia_WeiqianyueFrg.class));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        View p = unsignedPage("13800000002");
        // Picks a six-digit code that surely differs from the server's: 111111 if the real code is
        // 000000, otherwise 000000.
        type(p, R.id.et_password3, "000000".equals(TestServer.smsCode("13800000002")) ? "111111" : "000000");
        click(p, R.id.btn_login);
        assertEquals("请正确输入手机验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(ValidateUtil.isValid(App.getZiyuanID()));
    }

    @Test
    public void stewardRegistration() {
        // registration gives the form for a verified phone, and register fills name and phone and
        // submits it.
        View r = registration("13900000009");
        register(r, "刘洋", "13900000009");
        awaitToast("注册成功");
        assertEquals("刘洋", App.getZhuce_name());
        // For a registered steward user the resource id is the phone number itself.
        assertEquals("13900000009", App.getZiyuanID());
        assertTrue(runs(Guanjia_RegActivity.class));
        closeAll();
        await(() -> !runs(Guanjia_RegActivity.class));
    }

    @Test
    public void registrationRefusesEmptyNameOrPhone() {
        View r = registration("13900000009");
        register(r, "", "13900000009");
        assertEquals("请正确输入", ShadowToast.getTextOfLatestToast());
        // The same form is reused for the second refusal, this time with an empty phone.
        register(r, "刘洋", "");
        assertEquals("请正确输入", ShadowToast.getTextOfLatestToast());
        assertFalse(ValidateUtil.isValid(App.getZhuce_name()));
    }

    @Test
    public void registrationRefusesAPhoneOtherThanTheVerifiedOne() {
        View r = registration("13900000009");
        // The typed phone must match the verified one, so 13900000008 against 13900000009 is
        // refused.
        register(r, "刘洋", "13900000008");
        assertEquals("请正确输入", ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish, so a late registration would show in App before the
        // check.
        settle();
        assertFalse(ValidateUtil.isValid(App.getZhuce_name()));
    }
}
