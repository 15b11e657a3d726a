/*
 * Robolectric tests for the steward order screens: payment history, contract information, discount
 * and online contract confirmation, and online payment. Each test logs in by phone, opens an order
 * step through order and waits for server text in the root view before clicking btn_next to move
 * to the following step. confirmContract takes an unsigned client through the discount and online
 * confirmation up to the payment page and is shared by the payment tests. Its confirmations change
 * server state, so a later visit shows the contract as already confirmed.
 */
package com.lorsarel.steward;

import static com.lorsarel.steward.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.R;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.frg.newfrg.RENewMainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StewardOrdersTest extends Ui {
    /** The mine tab's order step, as RENewPersonFrag opens it. */
    private static Activity order(String step) {
        // The extras are the total type dingdan, the child step and an empty third value.
        return open(RENewGuanjiaMain.class, "dingdan", step, "");
    }

    @Test
    public void paymentHistory() {
        phoneLogin("13800000001", "123456", 0);
        View v = root(order("jiaofeijilu"));
        awaitText(v, "A20151105Kd82Hs71Pq0");
        awaitText(v, "10000.00");
        awaitText(v, "2016-01-10 16:40:02");
    }

    @Test
    public void signedContractStepsAndFileDownload() throws Exception {
        phoneLogin("13800000001", "123456", 0);
        Activity a = order("hetongxx");
        View v = root(a);
        awaitText(v, "ZHANG MING");
        awaitText(v, "美国研究生申请");
        awaitText(v, "27000.0");
        // For the signed client each btn_next moves one step: contract files, then amounts and
        // completion state, then the supplement.
        click(v, R.id.btn_next);
        awaitText(v, "S20160001_contract.pdf");
        awaitText(v, "海申表：");
        // Clicking a file name downloads it and opens it as application/pdf.
        clickText(v, "S20160001_contract.pdf");
        Intent view = awaitStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The intent's data URI is a file path; its bytes are read as UTF-8 only to check for the
        // %PDF header.
        assertTrue(new String(Files.readAllBytes(new File(Uri.parse(view.getDataString()).getPath()).toPath()), "UTF-8").startsWith("%PDF"));
        click(v, R.id.btn_next);
        awaitText(v, "18000");
        awaitText(v, "已完成");
        click(v, R.id.btn_next);
        awaitText(v, "S20160001_supplement.pdf");
    }

    @Test
    public void discountMustBeTicked() {
        phoneLogin("13800000002", "abc123", 0);
        View v = root(order("hetongxx"));
        awaitText(v, "LI HUA");
        // Clicking cb_agree leaves the discount box unticked for this client, so the next step is
        // refused with a dialog.
        click(v, R.id.cb_agree);
        click(v, R.id.btn_next);
        // The leading spaces are part of the dialog message being matched.
        confirm("    如需进入下一步，请提前勾选同意优惠折扣", "确定");
    }

    /** From 合同信息, the unsigned client confirms the discount (asked on 下一步); 下一步 again shows the files and the online confirmation, up to the payment page. */
    private View confirmContract() {
        View v = root(order("hetongxx"));
        awaitText(v, "LI HUA");
        awaitText(v, "23000.0");
        // ll_agree shows while the discount is still unconfirmed; the later visit in
        // unsignedContractDiscountAndContractConfirmedOnline expects it GONE.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_agree).getVisibility());
        click(v, R.id.btn_next);
        // The first btn_next asks to confirm the discount, and confirming it allows the step.
        confirm("如需进行下一步，需要确认合同优惠折扣，点击确定即可确认", "确定");
        awaitToast("确认优惠折扣成功，可以进入下一步");
        click(v, R.id.btn_next);
        awaitText(v, "100012_contract.pdf");
        awaitText(v, "语言表：");
        // The test waits until tog_check is checked before trying the next step.
        await(() -> ((CheckBox) v.findViewById(R.id.tog_check)).isChecked());
        click(v, R.id.btn_next);
        // The payment step is refused until the contract is confirmed online; confirming must show
        // both the already-confirmed toast and the online signing toast.
        confirm("您尚未在线确认合同，无法进行下一步的操作；点击确定即可在线确认合同，进行下一步", "确定");
        awaitToast("您已在线确认过合同");
        assertTrue(ShadowToast.showedToast("在线签约成功"));
        return v;
    }

    @Test
    public void unsignedContractDiscountAndContractConfirmedOnline() {
        phoneLogin("13800000002", "abc123", 0);
        View v = confirmContract();
        awaitText(v, "支付帮助");
        // A second visit reads the stored state: the discount box is gone and tog_check is
        // disabled.
        View again = root(order("hetongxx"));
        awaitText(again, "LI HUA");
        assertEquals(View.GONE, again.findViewById(R.id.ll_agree).getVisibility());
        click(again, R.id.btn_next);
        awaitText(again, "100012_contract.pdf");
        await(() -> !again.findViewById(R.id.tog_check).isEnabled());
    }

    @Test
    public void payOnline() {
        phoneLogin("13800000002", "abc123", 0);
        View v = confirmContract();
        // The amount field fills once the payment page has loaded, next to the contract total
        // 23000.0.
        await(() -> ((TextView) v.findViewById(R.id.et_bencifukuanjine)).getText().length() > 0);
        awaitText(v, "23000.0");
        // Amounts are checked in order: empty, zero, then over the remaining sum; the second
        // channel's URL carries quota=18000.0, so 18000.5 is just over it.
        type(v, R.id.et_bencifukuanjine, "");
        click(v, R.id.btn_zhifu);
        assertEquals("不能为空且只能输入数字", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_bencifukuanjine, "0");
        click(v, R.id.btn_zhifu);
        assertEquals("不能小于0或等于0", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_bencifukuanjine, "18000.5");
        click(v, R.id.btn_zhifu);
        assertEquals("输入金额不能大于剩余金额", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_bencifukuanjine, "1000");
        click(v, R.id.btn_zhifu);
        // The payment page is a fragment, so the activity that starts the payment is taken from
        // the button's context.
        Activity host = (Activity) v.findViewById(R.id.btn_zhifu).getContext();
        Intent pay = awaitStarted(host);
        assertEquals(Fuwu_wodeguwenActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("支付宝支付", pay.getStringExtra("title"));
        assertTrue(pay.getStringExtra("url").contains("订单状态：未支付"));
        assertTrue(pay.getStringExtra("url").contains("13800000002"));

        // btn_weixinzhifu switches to the second channel, with its own prefilled field
        // et_bencifukuanjine1 and button btn_zhifu1.
        click(v, R.id.btn_weixinzhifu);
        await(() -> ((TextView) v.findViewById(R.id.et_bencifukuanjine1)).getText().length() > 0);
        click(v, R.id.btn_zhifu1);
        pay = awaitStarted(host);
        assertEquals("微信支付", pay.getStringExtra("title"));
        assertTrue(pay.getStringExtra("url").startsWith("http://static.portal.example/weixinpay/demo/native_dynamic_qrcode.php?quota=18000.0"));

        click(v, R.id.btn_zhifubangzhu);
        awaitText(v, "2. 本次付款金额须大于0，且不超过剩余未付金额。");
    }

    @Test
    public void aLoneDecimalPointIsRefusedOnBothPayments() {
        phoneLogin("13800000002", "abc123", 0);
        View v = confirmContract();
        await(() -> ((TextView) v.findViewById(R.id.et_bencifukuanjine)).getText().length() > 0);
        // A lone "." is refused like empty input on both amount fields.
        type(v, R.id.et_bencifukuanjine, ".");
        click(v, R.id.btn_zhifu);
        assertEquals("不能为空且只能输入数字", ShadowToast.getTextOfLatestToast());
        click(v, R.id.btn_weixinzhifu);
        await(() -> ((TextView) v.findViewById(R.id.et_bencifukuanjine1)).getText().length() > 0);
        type(v, R.id.et_bencifukuanjine1, ".");
        click(v, R.id.btn_zhifu1);
        assertEquals("不能为空且只能输入数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shanghaiBranchAndPrepContractsAreRefused() {
        phoneLogin("13800000011", "zhao5678", 0);
        // Both accounts open the contract confirmation step directly; btn_next is refused for the
        // first because of its branch and for the second because of its contract type, each with
        // its own toast.
        View v = root(order("hetongqr"));
        awaitText(v, "100021_contract.pdf");
        click(v, R.id.btn_next);
        awaitToast("抱歉，上海分支暂时不支持移动端支付，只能用电脑端");
        // phoneLogin switches accounts within the same test.
        phoneLogin("13800000012", "sun24680", 0);
        v = root(order("hetongqr"));
        awaitText(v, "100022_contract.pdf");
        click(v, R.id.btn_next);
        awaitToast("抱歉，预科支付请走其他渠道");
    }

    @Test
    public void unsignedFinanceStepFromTheMineTab() {
        // Here the order step is reached from the new shell's mine tab instead of order(); the
        // started intent is launched with start and shows this unsigned client's supplement.
        RENewMainActivity main = startShell();
        login(main, "13800000014", "wudi2468", "吴迪-100024-澳大利亚【未签约】");
        click(main, R.id.ll_dingdan_caiwu);
        View v = root(start(awaitStarted(main)));
        awaitText(v, "100024_supplement.pdf");
        awaitText(v, "补充协议：");
    }
}
