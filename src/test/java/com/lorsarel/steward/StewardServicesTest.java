/*
 * Robolectric tests for the steward service menu: advisers, application progress, adviser rating,
 * travel companions and questions. Most tests use service, which logs in as a signed steward and
 * opens GuanjiaMain at one service child; the test then drives the page with clickText, type and
 * pick and waits for server text. One test clears a backend Store table first, and the rating flow
 * reads its SMS code from TestServer after the sent toast.
 */
package com.lorsarel.steward;

import static com.lorsarel.steward.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.GuanjiaMain;
import com.lorsarel.act.Guanjia_bohao_Activity;
import com.lorsarel.act.R;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_fuwupingjia;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;

import backend.Store;
import backend.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StewardServicesTest extends Ui {
    /** The steward centre's service menu, after the steward login. */
    private static View service(String child) {
        signedLogin("S20160001", "123456");
        return root(open(GuanjiaMain.class, "fuwu", child, null));
    }

    @Test
    public void myAdvisersCallAndProfile() {
        phoneLogin("13800000001", "123456", 0);
        Activity a = open(RENewGuanjiaMain.class, "fuwu", "wodeguwen", "");
        View v = root(a);
        // The contact line shows mobile and landline on two lines joined by a newline.
        awaitText(v, "手机：13900000017\n固话：010-62000017");
        awaitText(v, "文案顾问");
        clickText(v, "手机：13900000017\n固话：010-62000017");
        Intent dial = awaitStarted(a);
        assertEquals(Guanjia_bohao_Activity.class.getName(), dial.getComponent().getClassName());
        // Guanjia_bohao_Activity is built from the dial intent so its landline row can be followed
        // to an ACTION_CALL intent.
        Activity bohao = Robolectric.buildActivity(Guanjia_bohao_Activity.class, dial).setup().get();
        click(root(bohao), R.id.bohao_guhua_ll);
        Intent call = awaitStarted(bohao);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-62000017", call.getDataString());
        // Clicking an adviser's name shows exactly one toast and opens the profile page, so the
        // toast count is compared before and after.
        int toasts = ShadowToast.shownToastCount();
        clickText(v, "王芳");
        Intent page = awaitStarted(a);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(Fuwu_wodeguwenActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.studyagency.example/guwen_content.php?id=17", page.getStringExtra("url"));
    }

    @Test
    public void progressHub() {
        View v = service("shenqingjindu");
        awaitText(v, "学校申请顾问：王芳");
        awaitText(v, "签证申请顾问：李强");
    }

    @Test
    public void progressStepsAndScanDownload() throws Exception {
        phoneLogin("13800000013", "zhou1357", 0);
        // Each pair is a progress step number and a text that step must show; step 3 is opened
        // again below for its scan.
        String[][] steps = {{"1", "学位证书"}, {"3", "伦敦城市大学"}, {"4", "S20150009_cas.pdf"}, {"5", "护照"},
            {"7", "2015-06-10"}, {"9", "获签"}, {"10", "S20150009_before.pdf"}, {"11", "接机及寄宿家庭安排"}};
        for (String[] s : steps) awaitText(root(open(RENewGuanjiaMain.class, "fuwu", "shenqingjindu", s[0])), s[1]);
        Activity a = open(RENewGuanjiaMain.class, "fuwu", "shenqingjindu", "3");
        awaitText(root(a), "ApplyScan/S20150009_1.pdf");
        clickText(root(a), "ApplyScan/S20150009_1.pdf");
        Intent pdf = awaitStarted(a);
        assertEquals("application/pdf", pdf.getType());
        // The downloaded file is read as text and must contain the scan's server path.
        assertTrue(new String(Files.readAllBytes(new File(Uri.parse(pdf.getDataString()).getPath()).toPath()), "UTF-8")
            .contains("203.0.113.10:7002/ApplyScan/S20150009_1.pdf"));
    }

    @Test
    public void rateAnAdviser() {
        View v = service("fuwupingjia");
        awaitText(v, "13800000001");
        awaitText(v, "李强");
        clickText(v, "获取验证码");
        awaitToast("验证码已发送");
        assertTrue(runs(Fuwu_fuwupingjia.class));
        String code = TestServer.smsCode("13800000001");
        // A code that surely differs from the server's is typed first, to get the refusal.
        type(v, R.id.et_password3, code.equals("000000") ? "111111" : "000000");
        clickText(v, "王芳");
        assertEquals("验证码填写错误", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_password3, code);
        clickText(v, "王芳");
        // With the right code the clicked adviser's rating history loads, and Fuwu_fuwupingjia
        // then stops running.
        awaitText(v, "2016-02-01T09:00:00  【好评】");
        await(() -> !runs(Fuwu_fuwupingjia.class));
        clickText(v, "提交评价");
        // Empty content is refused; content and a rating radio are then set before submitting
        // again.
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.pingjia_bse, "回复及时");
        click(v, R.id.radio_yiban);
        clickText(v, "提交评价");
        awaitToast("评价成功！");
        awaitText(v, "回复及时");
    }

    @Test
    public void travelCompanions() {
        // Clearing the jbtx table makes the list start empty.
        Store.get().table("jbtx").clear();
        View v = service("jiebantongxing");
        awaitText(v, "暂无记录展示");
        clickText(v, "发布");
        // The new post form shows 美国 and 北京 before any input.
        awaitText(v, "美国");
        awaitText(v, "北京");
        type(v, R.id.name_bse, "张明");
        type(v, R.id.shouji_bse1, "13800000001");
        type(v, R.id.daxue_bse, "西岸理工大学");
        clickText(v, "发布");
        // With name, phone and school filled but no reason, the post is refused.
        assertEquals("请正确输入原因", ShadowToast.getTextOfLatestToast());
        type(v, R.id.yuanyin_bse, "结伴赴美");
        clickText(v, "美国");
        pick("英国");
        clickText(v, "选择出发日期");
        // pick chooses an entry in the open picker: first a country, then day 15 of the date
        // picker.
        pick("15");
        clickText(v, "发布");
        awaitToast("发布成功");
        click(v, R.id.btn_back);
        awaitText(v, "结伴赴美");
        // The list shows 北京北京 for the departure entry.
        awaitText(v, "北京北京");
        awaitText(v, "英国");
        assertFalse(v.findViewById(R.id.tv_none).isShown());
    }

    @Test
    public void myQuestions() {
        View v = service("wodewenda");
        awaitText(v, "F1签证面签需要准备什么");
        clickText(v, "提问");
        awaitText(v, "选校咨询");
        // Submitting the blank question form is refused for the missing title.
        clickText(v, "提交");
        assertEquals("请正确输入问题标题", ShadowToast.getTextOfLatestToast());
        type(v, R.id.title_bse, "研究生奖学金");
        type(v, R.id.content_bse, "计算机专业有哪些奖学金");
        clickText(v, "选校咨询");
        // The category changes from the default 选校咨询 to 语言考试, which the list shows after going
        // back.
        pick("语言考试");
        clickText(v, "提交");
        awaitToast("提交成功,请耐心等待老师的回答");
        click(v, R.id.btn_back);
        awaitText(v, "研究生奖学金");
        awaitText(v, "语言考试");
    }
}
