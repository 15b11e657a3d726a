/*
 * Robolectric tests for the mine tab of the `main` shell activity inherited from Steps.OnShell.
 * Each test logs in through the inherited login helper or stays logged out, clicks views by
 * resource id and follows each activity a click starts with next. Several checks read side effects
 * from the backend Store, such as push tokens, logout rows and the app_version row, and one test
 * seeds that table first, so the order of steps inside a test matters. Clicks that end in a toast
 * are wrapped in toastAfter so the asserted toast is tied to that one click.
 */
package com.lorsarel.newperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorsarel.act.AboutAoJiActivity;
import com.lorsarel.act.R;
import com.lorsarel.act.Steps;
import com.lorsarel.frg.newfrg.RENewMainActivity;
import com.lorsarel.frg.newfrg.ShouyeWebActivity;

import backend.Store;

import com.alibaba.fastjson.JSONObject;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab of the main shell: the logged-in user, profile tags, feedback, settings, about and update check. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest extends Steps.OnShell {
    /**
     * Reads a view's text from the shell by id; the cast throws ClassCastException if the id is
     * not a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Same pattern for radio buttons, which show the order and visa progress steps.
     */
    private boolean checked(int id) {
        return ((RadioButton) main.findViewById(id)).isChecked();
    }

    @Test
    public void theMineTabShowsTheStudentsFollowsOrderAndProgress() {
        // The last login argument differs between tests: a name-id-country-status string here,
        // only a status elsewhere, or null.
        login(main, "13800000001", "123456", "张明-100011-美国【已签约】");
        // The friend count and the materials step both depend on loaded data, so the test waits
        // for both before reading the other counts.
        await(new Callable<Boolean>() {
            public Boolean call() { return text(R.id.ll_myfriend_num).equals("2") && checked(R.id.rb_cailiaozhunbei); }
        });
        assertEquals("张明", text(R.id.edit_tv_name));
        assertEquals("1", text(R.id.ll_mytopic_num));
        assertEquals("0", text(R.id.ll_myhuodong_num));
        // OrderStep 4: every order step reached; CRMStepID 5: the four steps up to the visa materials.
        assertTrue(checked(R.id.rb_dingdan_hetongxx) && checked(R.id.rb_dingdan_caiwu));
        // The first materials step is shown both as a radio button and as a checkbox, and both
        // must be ticked.
        assertTrue(checked(R.id.rb_cailiaozhunbei1) && ((CheckBox) main.findViewById(R.id.cb_cailiaozhunbei1)).isChecked());
        // The visa application step comes after the steps reached so far, so it stays unchecked.
        assertFalse(checked(R.id.rb_qianzhengshenqing));
        click(main, R.id.ll_myfriend);
        ShouyeWebActivity web = next(main, ShouyeWebActivity.class);
        assertEquals("我的好友", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // getLastLoadedUrl is the Robolectric shadow's record of the URL loaded into the WebView;
        // its uid and type=friend query identify the logged-in student's friend list.
        assertEquals("http://m.portal.example/bbs/follow.php?uid=S20160001&type=friend", shadowOf(((android.webkit.WebView) web.findViewById(R.id.webview))).getLastLoadedUrl());
    }

    @Test
    public void aConsultantSeesNameAndAvatar() {
        login(main, "13800000003", "guwen88", null);
        assertEquals("王芳", text(R.id.tech_tv_name));
        assertEquals("13800000003", text(R.id.tech_tv_phone));
        // isShown is false if the view or any of its ancestors is hidden, so ll_One must not
        // appear in the consultant view.
        assertFalse(main.findViewById(R.id.ll_One).isShown());
        final ImageView avatar = (ImageView) main.findViewById(R.id.tech_avatar);
        // The avatar loads asynchronously and counts as loaded once the ImageView holds a
        // BitmapDrawable.
        await(new Callable<Boolean>() {
            public Boolean call() { return avatar.getDrawable() instanceof BitmapDrawable; }
        });
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        login(main, "13800000004", "chen1234", null);
        click(main, R.id.ll_fuwufankui);
        // The feedback form is a dialog, so its views are looked up through ShadowDialog's latest
        // dialog instead of the activity.
        final Dialog d = ShadowDialog.getLatestDialog();
        // An empty content field is refused with a toast, and the same dialog is then reused for
        // the real submit.
        assertEquals("反馈内容不得为空", toastAfter(new Runnable() {
            public void run() { click(d.findViewById(R.id.bt_confirm)); }
        }));
        ((TextView) d.findViewById(R.id.et_content)).setText("希望增加更多英国院校的资料");
        assertEquals("提交成功，感谢您的反馈", toastAfter(new Runnable() {
            public void run() { click(d.findViewById(R.id.bt_confirm)); }
        }));
        // A successful submit dismisses the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void editTheStudyProfileShowsItsTags() {
        login(main, "13800000004", "chen1234", null);
        click(main, R.id.edit_tv_edit);
        JianliActivity jianli = next(main, JianliActivity.class);
        ((Spinner) jianli.findViewById(R.id.sp_liuxueguojia)).setSelection(2);
        ((Spinner) jianli.findViewById(R.id.sp_gongduxuewei)).setSelection(4);
        type(jianli, R.id.et_xuexizhuanye, "计算机");
        type(jianli, R.id.et_yuyanshuiping, "雅思6.5");
        click(jianli, R.id.btn_save);
        // Saving finishes the editor, and the mine tab shows the tag panel np_jianli with one tag
        // per field, in form order.
        assertTrue(jianli.isFinishing());
        assertTrue(main.findViewById(R.id.np_jianli).isShown());
        assertEquals("英国", text(R.id.jianli_tv1));
        assertEquals("本科", text(R.id.jianli_tv2));
        assertEquals("计算机", text(R.id.jianli_tv3));
        assertEquals("雅思6.5", text(R.id.jianli_tv4));
        // Opened again, the form shows what was saved.
        click(main, R.id.jianli_tv1);
        // Clicking a tag reopens the editor with the country spinner preselected from the saved
        // value.
        jianli = next(main, JianliActivity.class);
        assertEquals("英国", ((Spinner) jianli.findViewById(R.id.sp_liuxueguojia)).getSelectedItem());
    }

    @Test
    public void settingsSwitchPushClearCacheAndLogOut() {
        login(main, "13800000001", "123456", "【已签约】");
        click(main, R.id.ll_setting);
        final RENewSettingActivity settings = next(main, RENewSettingActivity.class);
        // Turning the push switch on writes a token row for the student on the server
        // asynchronously, so the test waits for it before reading it.
        click(settings, R.id.news);
        await(new Callable<Boolean>() {
            public Boolean call() { return !Store.get().all("push_tokens", "user_id", "S20160001").isEmpty(); }
        });
        List<JSONObject> tokens = Store.get().all("push_tokens", "user_id", "S20160001");
        // Only the first token row is checked: its status must be on and the toggle must stay
        // checked.
        assertEquals("on", tokens.get(0).getString("status"));
        assertTrue(((ToggleButton) settings.findViewById(R.id.news)).isChecked());
        // Clearing the cache refreshes tv_huancun, which must not be blank afterwards.
        click(settings, R.id.clean_Rel);
        assertTrue(((TextView) settings.findViewById(R.id.tv_huancun)).getText().toString().trim().length() > 0);
        click(settings, R.id.about_Rel);
        // The about page is only checked for being started from settings.
        next(settings, AboutAoJiActivity.class);
        // Logging out asks for confirmation; once confirmed, both settings and the shell finish
        // and a row appears in bbs_logouts.
        click(settings, R.id.btn_logout);
        clickInDialog("确定");
        assertTrue(settings.isFinishing() && main.isFinishing());
        await(new Callable<Boolean>() {
            public Boolean call() { return !Store.get().table("bbs_logouts").isEmpty(); }
        });
        // A fresh shell is started from main, and its mine tab shows the login prompt np_denglu.
        RENewMainActivity again = next(main, RENewMainActivity.class);
        click(again, R.id.main_mine);
        assertTrue(again.findViewById(R.id.np_denglu).isShown());
    }

    /** Logged out, the push switch is refused and shows its old state again. */
    @Test
    public void theLoggedOutPushSwitchTurnsBack() {
        // No login here, so the mine tab and settings are reached while logged out.
        click(main, R.id.main_mine);
        click(main, R.id.ll_setting);
        final RENewSettingActivity settings = next(main, RENewSettingActivity.class);
        assertEquals("您尚未登录", toastAfter(new Runnable() {
            public void run() { click(settings, R.id.news); }
        }));
        // After the refusal the toggle is back to unchecked.
        assertFalse(((ToggleButton) settings.findViewById(R.id.news)).isChecked());
    }

    @Test
    public void aboutChecksForANewerVersion() {
        login(main, "13800000004", "chen1234", null);
        click(main, R.id.ll_setting);
        RENewSettingActivity settings = next(main, RENewSettingActivity.class);
        click(settings, R.id.about_Rel);
        final AboutAoJiActivity about = next(settings, AboutAoJiActivity.class);
        assertEquals("当前软件版本：1.0", ((TextView) about.findViewById(R.id.textview_versionname)).getText().toString());
        // With no newer version stored, the first check only toasts that the app is up to date.
        assertEquals("已经是最新", toastAfter(new Runnable() {
            public void run() { click(about, R.id.btn_chk_update); }
        }));
        // Seeding an app_version row with android set to 2 makes the second check offer an update,
        // shown as a SweetAlertDialog instead of a toast.
        JSONObject v = new JSONObject();
        v.put("android", 2);
        Store.get().add("app_version", v);
        click(about, R.id.btn_chk_update);
        await(new Callable<Boolean>() {
            public Boolean call() { return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog; }
        });
        // Confirming the update starts an ACTION_VIEW intent for the APK URL, which the shadow
        // activity records as the next started activity.
        clickInDialog("确定");
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.portal.example/apk/app.apk", view.getData().toString());
    }
}
