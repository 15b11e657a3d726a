/*
 * Exercises the mine tab's account screens against the test backend: registration on
 * NewRegActivity, login on NewLoginActivity with its account chooser, and password reset on
 * NewModifyActivity. Each test opens the login from the shell activity main, types into fields,
 * reads the toast each tap raises through tap, and after a login closes checks the name and panels
 * main shows. SMS codes come from TestServer.smsCode for the phone, so a code is read only after
 * it was requested. The seeded phones decide the outcomes: some already have accounts, one has
 * several, and unknown phones are refused.
 */
package com.lorsarel.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.act.Steps;

import backend.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The account jobs of the mine tab: register with an SMS code, log in (with the account chooser), reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Steps.OnShell {
    /**
     * Reads the name field of the mine tab in main, which tests compare with the seeded or newly
     * registered user's name.
     */
    private String name() {
        return ((TextView) main.findViewById(R.id.edit_tv_name)).getText().toString();
    }

    /**
     * Clicks the view and returns the text of the toast it raised, through toastAfter from Steps;
     * the parameters are final because the anonymous Runnable captures them.
     */
    private static String tap(final android.app.Activity a, final int id) {
        return toastAfter(new Runnable() {
            public void run() { click(a, id); }
        });
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        NewLoginActivity login = openLogin(main);
        click(login, R.id.btn_reg);
        NewRegActivity reg = next(login, NewRegActivity.class);
        type(reg, R.id.et_name, "赵小雨");
        type(reg, R.id.et_phone, "13900000011");
        // The code is requested before it is read from TestServer, so smsCode finds the code just
        // sent to this phone.
        assertEquals("验证码已发送", tap(reg, R.id.btn_getyanzheng));
        type(reg, R.id.et_yzm, TestServer.smsCode("13900000011"));
        type(reg, R.id.et_password, "yu123456");
        type(reg, R.id.et_confirm_pwd, "yu123456");
        click(reg, R.id.cb_agree);
        // A successful registration toasts and finishes NewRegActivity, leaving the login open
        // underneath, where the new phone and password then log in.
        assertEquals("注册成功", tap(reg, R.id.btn_reg));
        assertTrue(reg.isFinishing());
        submitLogin(login, "13900000011", "yu123456");
        assertTrue(login.isFinishing());
        assertEquals("赵小雨", name());
    }

    @Test
    public void registrationRefusesEmptyFieldsAndAWrongCode() {
        NewLoginActivity login = openLogin(main);
        click(login, R.id.btn_reg);
        NewRegActivity reg = next(login, NewRegActivity.class);
        // A phone that already has an account gets no code.
        type(reg, R.id.et_phone, "13800000001");
        assertEquals("该手机号已注册", tap(reg, R.id.btn_getyanzheng));
        // Unlike aRefusedPhoneCanAskForACodeAgainAtOnce, this test lets 30 s pass on the looper
        // before the next phone is used.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        type(reg, R.id.et_phone, "13900000012");
        // The refusals come in a fixed order: the name first, then a requested code, then a
        // non-empty code, then a matching code, each toast naming the first rule broken.
        assertEquals("名字不可为空", tap(reg, R.id.btn_reg));
        type(reg, R.id.et_name, "钱多多");
        type(reg, R.id.et_password, "qian1234");
        type(reg, R.id.et_confirm_pwd, "qian1234");
        click(reg, R.id.cb_agree);
        assertEquals("请先获取验证码", tap(reg, R.id.btn_reg));
        tap(reg, R.id.btn_getyanzheng);
        assertEquals("短信验证码不可为空", tap(reg, R.id.btn_reg));
        String code = TestServer.smsCode("13900000012");
        // Picks a six-digit code that surely differs from the real one: 000000, or 111111 when the
        // real code is 000000.
        type(reg, R.id.et_yzm, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码输入错误", tap(reg, R.id.btn_reg));
        // None of the refusals closes the registration screen.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void aRefusedPhoneCanAskForACodeAgainAtOnce() {
        NewLoginActivity login = openLogin(main);
        click(login, R.id.btn_reg);
        final NewRegActivity reg = next(login, NewRegActivity.class);
        type(reg, R.id.et_phone, "13800000001");
        assertEquals("该手机号已注册", tap(reg, R.id.btn_getyanzheng));
        type(reg, R.id.et_phone, "13900000013");
        // The button is touched at once after the refusal, with a new phone, and must still send a
        // code, so a refused request leaves it usable.
        assertEquals("验证码已发送", toastAfter(new Runnable() {
            public void run() { touch(reg.findViewById(R.id.btn_getyanzheng)); }
        }));
    }

    @Test
    public void severalAccountsOnOnePhoneOfferTheChooser() {
        NewLoginActivity login = openLogin(main);
        // 13800000002 has several accounts, so the login toasts 登录成功 and shows the chooser, where
        // chooseRow picks the row showing that text.
        submitLogin(login, "13800000002", "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        chooseRow("澳大利亚【已签约】");
        assertTrue(login.isFinishing());
        assertEquals("李华", name());
        // The signed account (OrderStep 3) shows its order steps.
        assertTrue(main.findViewById(R.id.ll_dingdan).isShown());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_dingdan_zhifu)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_dingdan_caiwu)).isChecked());
    }

    @Test
    public void theChooserOpensTheAccountOfTheChosenRow() {
        // 13800000015 has a newly registered account (stage 0, no row) before its signed one.
        NewLoginActivity login = openLogin(main);
        // The stage-0 account has no row in the chooser, so the only row showing 【已签约】 is the
        // signed account.
        submitLogin(login, "13800000015", "sun12345");
        chooseRow("【已签约】");
        assertTrue(main.findViewById(R.id.ll_dingdan).isShown());
    }

    @Test
    public void aWrongPasswordOrAnUnknownPhoneIsRefused() {
        NewLoginActivity login = openLogin(main);
        // A known phone with a wrong password toasts 密码错误, an unknown phone toasts 当前手机号不存在, and
        // neither closes the login.
        submitLogin(login, "13800000001", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "13911112222", "123456");
        assertEquals("当前手机号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("手机号不可为空", tapEmpty(login));
        // The np_denglu panel of main stays shown, since no login here succeeded.
        assertTrue(main.findViewById(R.id.np_denglu).isShown());
    }

    /**
     * Types a single space as the phone and submits; as the assertion shows, a blank phone counts
     * as empty.
     */
    private static String tapEmpty(NewLoginActivity login) {
        type(login, R.id.et_username, " ");
        return tap(login, R.id.btn_login);
    }

    @Test
    public void resetThePasswordWithAnSmsCode() {
        NewLoginActivity login = openLogin(main);
        click(login, R.id.tv_forgetPwd);
        NewModifyActivity modify = next(login, NewModifyActivity.class);
        type(modify, R.id.et_phone, "13800000004");
        assertEquals("验证码已发送", tap(modify, R.id.btn_getyanzheng));
        type(modify, R.id.et_yzm, TestServer.smsCode("13800000004"));
        type(modify, R.id.et_password, "newpass99");
        type(modify, R.id.et_confirm_password, "newpass99");
        assertEquals("重置密码成功", tap(modify, R.id.btn_commit));
        // Finishes the reset screen by hand so the login beneath it receives the next submits.
        modify.finish();
        // The seeded password must now fail and newpass99 succeed, which shows the reset changed
        // the stored password.
        submitLogin(login, "13800000004", "chen1234");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "13800000004", "newpass99");
        assertTrue(login.isFinishing());
        assertEquals("陈晨", name());
        // After this login the np_edit panel of main becomes visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.np_edit).getVisibility());
    }

    @Test
    public void resetRefusesAnUnknownPhoneAndAWrongCode() {
        NewLoginActivity login = openLogin(main);
        click(login, R.id.tv_forgetPwd);
        NewModifyActivity modify = next(login, NewModifyActivity.class);
        type(modify, R.id.et_phone, "13911112222");
        assertEquals("该手机号未注册", tap(modify, R.id.btn_getyanzheng));
        type(modify, R.id.et_password, "newpass99");
        type(modify, R.id.et_confirm_password, "newpass99");
        assertEquals("请先获取验证码", tap(modify, R.id.btn_commit));
        // Lets 30 s pass on the looper before the known phone asks for a code.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        type(modify, R.id.et_phone, "13800000004");
        tap(modify, R.id.btn_getyanzheng);
        // 12345 is used as a wrong code, so the commit must toast 验证码输入错误.
        type(modify, R.id.et_yzm, "12345");
        assertEquals("验证码输入错误", tap(modify, R.id.btn_commit));
    }
}
