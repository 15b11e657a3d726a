/*
 * Robolectric tests for the steward centre's consultation records: study requirements, study
 * plans, follow-up log and contact details. Pages are reached from the old shell's user centre, or
 * by opening GuanjiaMain or RENewGuanjiaMain directly with a total type, a child type and a third
 * value. opens checks that a menu click started GuanjiaMain with the expected pair, and some tests
 * then build that activity from the intent to check its content. Logins go through phoneLogin,
 * signedLogin, unsignedLogin or registration, and a later steward login can replace an earlier
 * phone login within one test.
 */
package com.lorsarel.steward;

import static com.lorsarel.steward.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.GuanjiaMain;
import com.lorsarel.act.MainActivity;
import com.lorsarel.act.NewMainActivity;
import com.lorsarel.act.R;
import com.lorsarel.frg.guanjia_zixun.Zixun_phone;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.frg.newfrg.RENewMainActivity;

import backend.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StewardRecordsTest extends Ui {
    /**
     * Waits for the activity started from `from`, asserts it is GuanjiaMain and compares the
     * extras ToatalType and ChildType joined as total/child, such as zixun/liuxuexuqiu, so one
     * failure message shows both.
     */
    private static Intent opens(Activity from, String total, String child) {
        Intent i = awaitStarted(from);
        assertEquals(GuanjiaMain.class.getName(), i.getComponent().getClassName());
        assertEquals(total + "/" + child, i.getStringExtra("ToatalType") + "/" + i.getStringExtra("ChildType"));
        return i;
    }

    /** The old shell's user centre tab, after the steward login. */
    private static MainActivity centre() {
        // Starts the old launcher MainActivity, lets pending work run, swipes right and opens the
        // user centre frame.
        MainActivity m = startLauncher(MainActivity.class);
        idle();
        com.lorsarel.act.PortalSteps.swipeRight(m);
        click(root(m), R.id.framelayout_gerenzhongxin);
        return m;
    }

    @Test
    public void stewardCentreMenusOpenTheirPages() {
        phoneLogin("13800000002", "abc123", 0);
        signedLogin("S20160001", "123456");
        MainActivity m = centre();
        awaitText(root(m), "张明");
        clickText(root(m), "留学需求");
        opens(m, "zixun", "liuxuexuqiu");
        clickText(root(m), "我的订单");
        // Group entries such as 我的订单 are clicked to open before their items are clicked.
        clickText(root(m), "缴费记录");
        // The payment history opened from the intent must show the order number.
        awaitText(root(start(opens(m, "dingdan", "jiaofeijilu"))), "A20151105Kd82Hs71Pq0");
        clickText(root(m), "我的服务");
        clickText(root(m), "我的顾问");
        Intent advisers = opens(m, "fuwu", "wodeguwen");
        // GuanjiaMain is built from the intent with Robolectric so the adviser page's content can
        // be checked.
        awaitText(root(Robolectric.buildActivity(GuanjiaMain.class, advisers).setup().get()), "文案顾问");
        // The steward login replaced the phone login: the second shell's 我的 tab asks to log in.
        Activity shell = start(new Intent(m, NewMainActivity.class));
        click(root(shell), R.id.tab_wode);
        awaitText(root(shell), "登录 / 注册");
    }

    @Test
    public void unsignedCustomersOrderMenuOpensTheContract() {
        // The phone login comes first and the unsigned steward login after it, and the centre then
        // shows that client's order menu.
        phoneLogin("13800000001", "123456", 0);
        unsignedLogin("13800000002");
        MainActivity m = centre();
        clickText(root(m), "我的订单");
        clickText(root(m), "合同信息");
        Intent contract = opens(m, "dingdan", "hetongxinxi");
        awaitText(root(Robolectric.buildActivity(GuanjiaMain.class, contract).setup().get()), "LI HUA");
    }

    @Test
    public void selfRegisteredUserHasNoAccess() {
        register(registration("13900000009"), "刘洋", "13900000009");
        awaitToast("注册成功");
        MainActivity m = centre();
        awaitText(root(m), "刘洋");
        clickText(root(m), "留学需求");
        // A user who has only registered is refused right away with a toast.
        assertEquals("您目前尚无权限进入此部分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabOpensTheStudyPlans() {
        RENewMainActivity main = startShell();
        login(main, "13800000001", "123456", "张明-100011-美国【已签约】");
        // ll_liuxuefangan starts RENewGuanjiaMain, which is then launched with start to show the
        // plan link.
        click(main, R.id.ll_liuxuefangan);
        Intent i = awaitStarted(main);
        assertEquals(RENewGuanjiaMain.class.getName(), i.getComponent().getClassName());
        awaitText(root(start(i)), "点击查看留学方案");
        closeAll();
    }

    @Test
    public void studyRequirements() {
        signedLogin("S20160001", "123456");
        // GuanjiaMain takes null as its third value here, while RENewGuanjiaMain takes an empty
        // string.
        View v = root(open(GuanjiaMain.class, "zixun", "liuxuexuqiu", null));
        for (String t : new String[]{"张明", "010-62000001", "TOEFL", "北方理工大学"}) awaitText(v, t);
    }

    @Test
    public void studyPlans() {
        phoneLogin("13800000001", "123456", 0);
        Activity a = open(RENewGuanjiaMain.class, "zixun", "liuxuefangan", "");
        awaitText(root(a), "点击查看留学方案");
        // A plan link opens Fuwu_wodeguwenActivity with a title and a URL that names the plan; an
        // entry of 无 has no plan and is refused with a toast.
        clickText(root(a), "点击查看留学方案");
        Intent i = awaitStarted(a);
        assertEquals(Fuwu_wodeguwenActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("留学方案查看", i.getStringExtra("title"));
        assertTrue(i.getStringExtra("url").contains("美国计算机科学硕士"));
        clickText(root(a), "无");
        assertEquals("暂无方案查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followUpLog() {
        phoneLogin("13800000001", "123456", 0);
        View v = root(open(RENewGuanjiaMain.class, "zixun", "zixunjilu", ""));
        awaitText(v, "美国计算机硕士");
        awaitText(v, "面谈");
        // Date and time are shown on two lines, joined by a newline in the view's text.
        awaitText(v, "2015-09-20\n15:00:00");
    }

    @Test
    public void contactDetailsChangeEmailAndAddPhone() {
        unsignedLogin("13800000002");
        View v = root(open(GuanjiaMain.class, "zixun", "lianxifangshi", null));
        awaitText(v, "lihua@mail.example");
        awaitText(v, "13800000002");
        // texts collects the view's texts; the phone added below must not be there beforehand.
        assertFalse(texts(v).contains("13900000102"));
        clickText(v, "修改邮箱");
        type(v, R.id.et_password2, "ming.zhang@mail.example");
        clickText(v, "提交");
        awaitToast("邮箱修改成功！");
        // btn_back returns from the edit form to the list, which then shows the new email.
        click(v, R.id.btn_back);
        awaitText(v, "ming.zhang@mail.example");

        clickText(v, "添加手机号");
        type(v, R.id.et_password2, "13900000031");
        clickText(v, "获取验证码");
        awaitToast("验证码已发送");
        type(v, R.id.et_password3, TestServer.smsCode("13900000031"));
        clickText(v, "提交");
        awaitToast("号码添加成功");
        // Zixun_phone still runs after the number is added and stops only after going back to the
        // list.
        assertTrue(runs(Zixun_phone.class));
        click(v, R.id.btn_back);
        awaitText(v, "13900000031");
        await(() -> !runs(Zixun_phone.class));
    }

    @Test
    public void contactChangesAreChecked() {
        signedLogin("S20160001", "123456");
        View v = root(open(GuanjiaMain.class, "zixun", "lianxifangshi", null));
        clickText(v, "修改邮箱");
        // An address with nothing after the @ is refused.
        type(v, R.id.et_password2, "ming.zhang@");
        clickText(v, "提交");
        assertEquals("请正确输入邮箱！", ShadowToast.getTextOfLatestToast());
        click(v, R.id.btn_back);
        clickText(v, "添加手机号");
        type(v, R.id.et_password2, "13900000031");
        clickText(v, "获取验证码");
        awaitToast("验证码已发送");
        String code = TestServer.smsCode("13900000031");
        // Picks a code that surely differs from the server's one.
        type(v, R.id.et_password3, code.equals("000000") ? "111111" : "000000");
        clickText(v, "提交");
        assertEquals("请正确输入手机验证码", ShadowToast.getTextOfLatestToast());
        // With the right code, changing the phone after it was verified is refused, so the number
        // must stay the same between requesting and submitting the code.
        type(v, R.id.et_password3, code);
        type(v, R.id.et_password2, "13900000032");
        clickText(v, "提交");
        assertEquals("请不要在验证后修改手机号！", ShadowToast.getTextOfLatestToast());
    }
}
