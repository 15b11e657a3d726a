/*
 * Shows a student's contract details in up to three tables, all built from one XML response
 * fetched with the current session's student ID. When the request succeeds, the same response is
 * parsed three times, once each to fill the basic-info table, the contract table and, only when
 * the Discount field is "2", the discount table. The back button finishes the hosting activity.
 * The next button swaps in Hetong_queren in the fragContent container. If the student ID does not
 * validate, no request is sent and the tables stay empty.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 合同信息
 */
public class Hetong_chakan extends Fragment {
    /**
     * Set in onAttach and later cast to FragmentActivity for finish() and fragment transactions,
     * so the host activity must be a FragmentActivity.
     */
    private Context context;
    /**
     * Kept across view destruction so that onCreateView can return the same inflated layout
     * instead of inflating it again.
     */
    private View rootView;
    /**
     * Created only when the student ID validates, so it can stay null; every dismissal path checks
     * for null before calling cancelDg.
     */
    private ProgressDialog dialog;
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.btn_next)
    private Button btn_next;
    @ViewInject(R.id.table1)
    private TableFixHeaders table1;
    @ViewInject(R.id.table2)
    private TableFixHeaders table2;
    @ViewInject(R.id.table3)
    private TableFixHeaders table3;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.title3)
    private TextView title3;
    @ViewInject(R.id.ll_agree)
    private LinearLayout ll_agree;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Overwritten by each of the three after* methods with its own fresh parse of the same
     * response, so after a load it holds the last parse.
     */
    private Map<String, Object> map1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 防止重複創建
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hetong_chakan, container, false);
            ViewUtils.inject(this, rootView);
        }

        // Runs on every onCreateView call, including when rootView is reused, so each recreation
        // of the view sends a new request and reattaches the button listeners.
        initFun();

        return rootView;
    }

    /**
     * The retained rootView is detached from its old container here because a view that still has
     * a parent cannot be added to the next container when onCreateView returns it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ValidateUtil.isValid(rootView)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initFun() {

        GetJibenxinxi();

        // Hidden before any response arrives, and none of the after* methods makes it visible
        // again.
        ll_agree.setVisibility(View.GONE);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((FragmentActivity) context).finish();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Replaces whatever is in fragContent with a new Hetong_queren; no addToBackStack
                // call is made, so the back key does not return to this fragment.
                fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragContent, new Hetong_queren());
                fragmentTransaction.commit();

            }
        });

    }

    /**
     * Can be reached several times for one request, through onSuccess or onFailure and again
     * through onFinish, so any exception from cancel or dismiss is swallowed to let repeat calls
     * pass.
     */
    private void cancelDg() {
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {

        }

    }

    private void GetJibenxinxi() {
        // Without a valid student ID, no dialog is shown and no request is sent.
        if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
            // The last argument makes the dialog cancelable with the back key; no cancel listener
            // is set, so dismissing it does not stop the request.
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
            UserDaoImpl.getInstance().Hetong_jibenxinxi(CommonParams.getCurrent().getSId(), new OnBaseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);

                    if (dialog != null) {
                        cancelDg();
                    }

                    Log.i("TAG", response);
                    // Each of the three fill steps parses the whole response again and reads its
                    // own keys; an exception in an earlier step stops the later tables from being
                    // filled.
                    afterGetJibenxinxi(response);
                    afterGetHetongxinxi(response);
                    afterGetDiscont(response);

                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    if (dialog != null) {
                        cancelDg();
                    }
                    ToastBreak.showToast("连接超时");

                }

                @Override
                public void onFinish() {

                    super.onFinish();

                    // A second dismissal path; cancelDg tolerates a dialog that onSuccess or
                    // onFailure has already closed.
                    if (dialog != null) {
                        cancelDg();
                    }
                }

                // Logs the status and shows a failure toast; no table is filled on this path.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);

                    if (dialog != null) {
                        cancelDg();
                    }
                    ToastBreak.showToast("连接失败");
                }
            });
        }
    }

    /**
     * Returns null when the XML cannot be parsed; callers treat null and an empty map alike and
     * skip their table.
     */
    private Map<String, Object> xmlOne(String xml) {
        Map<String, Object> map1 = null;
        try {
            map1 = XmlUtils.Dom2Map(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return map1;
    }

    /**
     * Every key read below must be present in the parsed map, because toString on a missing value
     * throws a NullPointerException.
     */
    private void afterGetJibenxinxi(String response) {
        map1 = xmlOne(response);
        if (map1 != null && map1.size() != 0) {
            List<String> header_one = new ArrayList<String>();
            List<List<String>> list_one = new ArrayList<List<String>>();
            List<String> list1_one = new ArrayList<String>();

            header_one.add("学生姓名：");
            header_one.add("姓名拼音：");
            header_one.add("性别：");
            header_one.add("出生日期：");
            header_one.add("所属省份：");
            header_one.add("联系地址：");
            header_one.add("邮编：");
            header_one.add("移动电话：");
            header_one.add("固定电话：");
            header_one.add("电子邮箱：");
            header_one.add("个人qq：");
            header_one.add("个人msn：");

            list1_one.add(map1.get("name").toString());
            list1_one.add(map1.get("ename").toString());

            // Sex code "1" shows 女 and "0" shows 男; any other value, for example "2", shows 未知.
            if (map1.get("sex").toString().equals("1")) {
                list1_one.add("女");
            } else if (map1.get("sex").toString().equals("0")) {
                list1_one.add("男");
            } else {
                list1_one.add("未知");
            }


            list1_one.add(map1.get("birthday").toString());
            list1_one.add(map1.get("Province").toString());
            list1_one.add(map1.get("Address").toString());
            list1_one.add(map1.get("postcode").toString());
            list1_one.add(map1.get("Mobile").toString());
            list1_one.add(map1.get("tel").toString());
            list1_one.add(map1.get("email").toString());
            list1_one.add(map1.get("QQ").toString());
            list1_one.add(map1.get("MSN").toString());

            list_one.add(list1_one);

            // One row whose 12 values line up in order with the 12 header labels; 12 is also
            // passed explicitly, so adding a field means changing that argument as well.
            @SuppressWarnings("unused")
            StyleTable styleTable1 = new StyleTable(context, table1, 2, 12, header_one, list_one, 1, "hetong_chakan", null);

        }
    }

    private void afterGetHetongxinxi(String response) {
        map1 = xmlOne(response);
        if (map1 != null && map1.size() != 0) {
            List<String> header_one = new ArrayList<String>();
            List<List<String>> list_one = new ArrayList<List<String>>();
            List<String> list1_one = new ArrayList<String>();

            header_one.add("学生学号：");
            header_one.add("签约时间：");
            header_one.add("留学国家：");
            header_one.add("分支机构：");
            header_one.add("咨询顾问：");
            header_one.add("合同类型：");
            header_one.add("附件费用：");
            header_one.add("奖学金合同：");
            header_one.add("其他附件：");
            header_one.add("备注信息：");
            
            // The student number comes from the session's student ID that was used for the
            // request, not from the response.
            list1_one.add(CommonParams.getCurrent().getSId());
            list1_one.add(map1.get("qianyuetime").toString());
            list1_one.add(map1.get("CountryName").toString());
            list1_one.add(map1.get("BranchName").toString());
            list1_one.add(map1.get("consultor").toString());
            list1_one.add(map1.get("ContractType").toString());
            list1_one.add(map1.get("AccessoriesFee").toString());
            // Only "1" shows 是; "0" or any other value shows 否.
            if (map1.get("scholarship").toString().equals("1")) {
                list1_one.add("是");
            } else {
                list1_one.add("否");
            }
            list1_one.add(map1.get("OtherAttachment").toString());
            list1_one.add(map1.get("Remark").toString());
            list_one.add(list1_one);


            // The 10 passed here matches the 10 labels and 10 values built above.
            @SuppressWarnings("unused")
            StyleTable styleTable2 = new StyleTable(context, table2, 2, 10, header_one, list_one, 1, "hetong_chakan", null);
        }
    }

    private void afterGetDiscont(String response) {
        map1 = xmlOne(response);
        if (map1 != null && map1.size() != 0) {
            // Only a Discount value of "2" shows the discount table; any other value hides title3,
            // table3 and ll_agree.
            if (map1.get("Discount").toString().equals("2")) {
                title3.setVisibility(View.VISIBLE);
                table3.setVisibility(View.VISIBLE);

                List<String> header_one = new ArrayList<String>();
                List<List<String>> list_one = new ArrayList<List<String>>();
                List<String> list1_one = new ArrayList<String>();

                header_one.add("合同总金额：");
                header_one.add("合同优惠额：");
                header_one.add("优惠后合同金额：");

                list1_one.add(map1.get("ContractFees").toString());
                list1_one.add(map1.get("Agio").toString());
                // Both fields must parse as numbers or this throws. Example: ContractFees "10000"
                // and Agio "1500" display "8500.0". Decimal arithmetic keeps the cents exact.
                BigDecimal ContractFees = new BigDecimal(map1.get("ContractFees").toString().trim());
                BigDecimal Agio = new BigDecimal(map1.get("Agio").toString().trim());
                BigDecimal fees = ContractFees.subtract(Agio);
                // Double.toString switches to exponent form at 10^7 or more, so a result of
                // 12000000 would display as "1.2E7".
                list1_one.add(String.valueOf(fees.doubleValue()));

                list_one.add(list1_one);
                StyleTable styleTable3 = new StyleTable(context, table3, 2, 3, header_one, list_one, 1, "hetong_chakan", null);

            } else {

                title3.setVisibility(View.GONE);
                table3.setVisibility(View.GONE);
                ll_agree.setVisibility(View.GONE);

            }
        } else {

            // Reached when the response did not parse or parsed to an empty map.
            title3.setVisibility(View.GONE);
            table3.setVisibility(View.GONE);
            ll_agree.setVisibility(View.GONE);

        }
    }

}
