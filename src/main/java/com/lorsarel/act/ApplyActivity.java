/*
 * Sign-up form for an activity, shown as a window sized to a fraction of the screen. Tapping the
 * submit button runs Judge(), which checks all five fields and marks each bad one with an inline
 * error. Only when every field passes are the values sent, with the activity id from the intent,
 * through ApplyDaoImpl. A response code of 0 opens ApplySuccessActivity and closes this screen,
 * while any other code shows a failure toast.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.dao.impl.ApplyDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ApplySenditem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动报名
 */

public class ApplyActivity extends Activity implements View.OnClickListener {

    // 姓名输入
    @ViewInject(R.id.apply_activity_xingmingshuru)
    private EditText apply_activity_xingmingshuru;
    // 城市输入
    @ViewInject(R.id.apply_activity_chengshishuru)
    private EditText apply_activity_chengshishuru;
    // 手机号码输入
    @ViewInject(R.id.apply_activity_phoneshuru)
    private EditText apply_activity_phoneshuru;
    // 出国意向输入
    @ViewInject(R.id.apply_activity_abroad)
    private EditText apply_activity_abroad;
    // 邮箱输入
    @ViewInject(R.id.apply_activity_emailshuru)
    private EditText apply_activity_emailshuru;
    // 报名界面控件
    @ViewInject(R.id.apply_activity_linear)
    private LinearLayout apply_activity_linear;
    // 立即报名
    @ViewInject(R.id.apply_activity_lijibaoming)
    private TextView apply_activity_lijibaoming;

    /**
     * Hold the values read from the inputs on the latest submit attempt.
     */
    private String xingming, chengshi, phone, abroad, email;
    private List<ApplySenditem> get_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_activity);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a 1920-pixel-high, 1080-pixel-wide display gives a 1104 by 950 window
        // (950.4 truncated).
        p.height = (int) (d.getHeight() * 0.575); // 高度设置为屏幕的0.575
        p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88
        p.alpha = 1.0f; // 设置本身透明度
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
        // Must come after setContentView so the @ViewInject fields can be found, and before the
        // click listener is set on one of them.
        ViewUtils.inject(this);
        get_list = new ArrayList<ApplySenditem>();
        apply_activity_lijibaoming.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_activity_lijibaoming:
                Judge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void Judge() {
        // Counts only the three fields with format rules (name, phone, email). City and abroad
        // only need to be non-empty and are checked again in the final condition.
        int code = 0;
        String id = getIntent().getStringExtra("id");
        xingming = apply_activity_xingmingshuru.getText().toString();
        chengshi = apply_activity_chengshishuru.getText().toString();
        phone = apply_activity_phoneshuru.getText().toString();
        abroad = apply_activity_abroad.getText().toString();
        email = apply_activity_emailshuru.getText().toString();
        // 姓名输入判断
        if (xingming.equals("")) {
            apply_activity_xingmingshuru.setError("亲,您还没有写姓名");
        } else if (!xingming.matches("[\\u4E00-\\u9FA5]+")) {
            apply_activity_xingmingshuru.setError("亲,您输入的不是汉字");
        } else {
            code++;
        }
        // 城市输入判断
        if (chengshi.equals("")) {
            apply_activity_chengshishuru.setError("亲,您还没有输入城市");
        }
        // 手机号码输入判断
        if (phone.equals("")) {
            apply_activity_phoneshuru.setError("亲,您还没有输入手机号");
        } else {
            // Accepts 11 digits: 13 plus any digit, 15 plus any digit but 4, or 18 plus any digit
            // but 4 or 5, followed by 8 digits. For example, "13812345678" passes and
            // "15412345678" fails.
            Pattern pattern = Pattern
                    .compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
            Matcher matcher = pattern.matcher(phone);
            if (!matcher.matches()) {
                apply_activity_phoneshuru.setError("亲,您输入手机号格式不对");
            } else {
                code++;
            }
        }
        // 出国意向输入判断
        if (abroad.equals("")) {
            apply_activity_abroad.setError("亲,您还没有输入出国意向");
        }
        // 邮箱输入判断
        if (email.equals("")) {
            apply_activity_emailshuru.setError("亲,您还没有输入邮箱");
        } else {
            Pattern p = Pattern
                    .compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
            Matcher matcher = p.matcher(email);
            if (!matcher.matches()) {
                apply_activity_emailshuru.setError("亲,您输入邮箱格式不对");
            } else {
                code++;
            }
        }
        // Every field is checked before this point, so all errors show at once. Nothing is sent
        // unless all five pass.
        if (code == 3 && !chengshi.equals("") && !abroad.equals("")) {
            getSend(xingming, phone, email, chengshi, abroad, id);
        }
    }

    /**
     * 传参
     *
     * @param AF_Name    姓名
     * @param AF_Tel     电话
     * @param AF_Email   邮箱
     * @param AF_City    城市
     * @param AF_Country 出国意向
     * @param id         活动id
     */
    private void getSend(String AF_Name, String AF_Tel, String AF_Email,
                         String AF_City, String AF_Country, String id) {
        // Arguments go to the DAO in the order name, phone, email, city, intent, activity id. A
        // response without a numeric "code" is only printed and leaves the form open.
        ApplyDaoImpl.getInstance().Sendbaoming(AF_Name, AF_Tel, AF_Email,
                AF_City, AF_Country, id, new OnBaseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            JSONObject object = new JSONObject(response);
                            Integer code = object.getInt("code");
                            successpanduan(code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString,
                                throwable);
                    }
                });
    }

    /**
     * 判断
     *
     * @param code 状态码
     */
    private void successpanduan(int code) {
        // Only code 0 means success. finish() removes the form so going back from the success
        // screen skips it.
        if (code == 0) {
            Intent intent = new Intent(ApplyActivity.this,
                    ApplySuccessActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(ApplyActivity.this, "亲,报名失败,请稍后再试",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
