/*
 * Shows the read-only details of an unsigned contract and controls the step to the contract
 * confirmation screen. When the view is built, one request keyed by the current RId is sent. Its
 * XML reply is parsed separately by three fill methods into the basic-info, contract-info and
 * discount tables. Those methods set the shared flags canNext (data came back) and ISQueren (no
 * discount confirmation pending), which the next button reads later. If the discount still needs
 * confirming, the button leads through a dialog to a second request whose reply "1" sets ISQueren,
 * after which another tap replaces this fragment with WeiqianyueHetong_queren.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.App;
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
import cn.pedant.SweetAlert.SweetAlertDialog;

import dom4j.XmlUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 未签约的合同（合同详细信息的查看fragment）
 * 
 */

public class WeiqianyueHetong_chakan extends Fragment {
    /**
     * Set in onAttach to the host activity. It is used for the dialogs, the StyleTable views and
     * the casts to FragmentActivity, so none of these work before attachment.
     */
    private Context context;
    /**
     * Shared by both requests. Each new request overwrites it, and cancelDg closes whichever
     * dialog is current.
     */
    private ProgressDialog dialog;
    /**
     * Holds the latest parse of the reply. Each of the three fill methods parses the same response
     * again into this field, replacing the previous map.
     */
    private Map<String, Object> map1;
    private View rootView;
    /**
     * True only when the reply parsed into a valid map. It stays false when no request was sent
     * because RId was invalid, so the next button then only shows a toast.
     */
    private boolean canNext;
    /**
     * True when the next button may move straight on. afterGetDiscont sets it for every Discount
     * value except "1", and a "1" reply from the discount confirmation also sets it.
     */
    private boolean ISQueren;
    private String ContractTypeID; // 合同类型ID
    private String BranchID;
    /**
     * Both are fetched and used only inside the next-button handler.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.title3)
    private TextView title3;
    @ViewInject(R.id.table1)
    private TableFixHeaders table1;  // 基本信息
    @ViewInject(R.id.table2)
    private TableFixHeaders table2;  // 合同信息
    @ViewInject(R.id.table3)
    private TableFixHeaders table3;  // 合同优惠信息
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.btn_next)
    private Button btn_next;
    @ViewInject(R.id.ll_agree)
    private LinearLayout ll_agree;     // 同意协议
    @ViewInject(R.id.cb_agree)
    private CheckBox cb_agree;     // 打钩按钮    

    public WeiqianyueHetong_chakan() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Saved here because onCreateView, the dialogs and the request callbacks need the activity
        // as a Context.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the injected fields stay bound;
        // inflation and injection happen once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hetong_chakan, container, false);
            ViewUtils.inject(this, rootView);
        }

        // Runs on every onCreateView, so each time the view is shown again the details are
        // requested again and the click listeners are set again.
        initFun();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained root view from its old container, because a view that still has a
        // parent cannot be returned again from onCreateView.
        if (ValidateUtil.isValid(rootView)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化fragment
     */
    private void initFun() {
        // 基本信息
        GetJibenxinxi();

        // Finishes the whole host activity rather than stepping back through fragments.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) context).finish();
            }
        });

        /**
         * 下一步，进入下一个页面
         */
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes: no data gives a toast; ISQueren true swaps in the
                // confirmation fragment; otherwise the checkbox decides between asking to confirm
                // the discount and asking to tick the box. For example, Discount "1" with the box
                // ticked opens QuerenDiscountDialog, and only after a "1" reply does a second tap
                // reach the replace.
                if (canNext) {
                    if (ISQueren) {
                        // The host must contain R.id.fragContent.
                        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragContent, new WeiqianyueHetong_queren());
                        // The transaction is not added to the back stack, so the back key does not
                        // return to this screen.
                        fragmentTransaction.commit();
                    } else {
                        if (cb_agree.isChecked()) {
                            QuerenDiscountDialog();
                        }else{
                            CheckAgreeDialog();
                        }
                    }
                } else {
                    ToastBreak.showToast("尚无合同信息，无法进入下一步！");
                }
            }
        });
    }

    /**
     * Both calls sit in one try, so any exception from either is discarded. This matters because
     * for one request it runs from onSuccess or onFailure and then again from onFinish.
     */
    private void cancelDg() {
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void GetJibenxinxi() {
        // Nothing is requested and no dialog is shown when the current RId is not valid; the
        // tables stay empty and canNext stays false.
        if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
            // The dialog is cancelable, so the user can dismiss it with back while the request
            // runs.
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
            UserDaoImpl.getInstance().Weiqianyu_Hetong_jibenxinxi(CommonParams.getCurrent().getRId(),
                    new OnBaseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            super.onSuccess(statusCode, headers, response);
                            if (dialog != null) {
                                cancelDg();
                            }

                            Log.i("TAG", response);

                            // All three fill methods get the same reply string. afterGetDiscont
                            // does not touch canNext, so the value left by afterGetHetongxinxi is
                            // the one that stands.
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
                            // onFinish runs after success or failure as well, so the dialog may be
                            // closed twice; cancelDg absorbs that.
                            super.onFinish();
                            if (dialog != null) {
                                cancelDg();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
                                    + "throwable == " + throwable);
                            if (dialog != null) {
                                cancelDg();
                            }
                            ToastBreak.showToast("连接失败");
                        }
                    });
        }
    }

    /**
     * Returns null when the XML cannot be parsed, and each caller checks for null before reading
     * keys.
     */
    private Map<String, Object> xmlOne(String xml) {
        Map<String, Object> map = null;
        try {
            map = XmlUtils.Dom2Map(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return map;
    }

    // 处理得到的基本信息数据
    private void afterGetJibenxinxi(String response) {
        map1 = xmlOne(response);

        // canNext depends only on whether parsing produced a valid map, not on whether any field
        // has content.
        if (ValidateUtil.isValid(map1)) {
            canNext = true;
        } else {
            canNext = false;
        }

        // Every key read below must be present in the map, because each value is turned into text
        // with toString().
        if (map1 != null && map1.size() != 0) {
            // This value and BranchID are handed to App before the table is built.
            ContractTypeID = map1.get("ContractTypeID").toString();
            // 将合同类型ID设置
            App.setContractTypeID(ContractTypeID);

            BranchID = map1.get("BranchID").toString();
            // 临时将分支机构ID保存
            App.setBranchID(BranchID);
            /**
             * 填充基本信息表格
             */
            List<String> header_one = new ArrayList<String>();
            List<List<String>> list_one = new ArrayList<List<String>>();
            List<String> list1_one = new ArrayList<String>();

            header_one.add("姓名：");
            header_one.add("姓名拼音：");
            header_one.add("性别：");
            header_one.add("出生日期：");
            header_one.add("所属省份：");
            header_one.add("地址：");
            header_one.add("邮编：");
            header_one.add("移动电话：");
            header_one.add("固定电话：");
            header_one.add("电子邮箱：");

            list1_one.add(map1.get("ContractName").toString());
            list1_one.add(map1.get("NameSpell").toString());
            // Sex code "1" shows 女, "0" shows 男, and any other value shows 未知.
            if (map1.get("Sex").toString().equals("1")) {
                list1_one.add("女");
            } else if (map1.get("Sex").toString().equals("0")) {
                list1_one.add("男");
            } else {
                list1_one.add("未知");
            }
            list1_one.add(map1.get("Birthday").toString());
            list1_one.add(map1.get("Province").toString());
            list1_one.add(map1.get("Address").toString());
            list1_one.add(map1.get("Postalcode").toString());
            list1_one.add(map1.get("Mobile").toString());
            list1_one.add(map1.get("Tel").toString());
            list1_one.add(map1.get("EMail").toString());
            list_one.add(list1_one);
            new StyleTable(context, table1, 2, 10, header_one, list_one, 1, "hetong_chakan", null);
        }
    }

    // 处理得到的合同基本信息数据
    private void afterGetHetongxinxi(String response) {
        map1 = xmlOne(response);

        if (ValidateUtil.isValid(map1)) {
            canNext = true;
        } else {
            canNext = false;
        }

        if (map1 != null && map1.size() != 0) {
            /**
             * 填充合同基本信息表格
             */
            List<String> header_one = new ArrayList<String>();
            List<List<String>> list_one = new ArrayList<List<String>>();
            List<String> list1_one = new ArrayList<String>();

            header_one.add("资源号：");
            header_one.add("留学国家：");
            header_one.add("分支机构：");
            header_one.add("咨询顾问：");
            header_one.add("合同类型：");
            header_one.add("附件费用：");
            header_one.add("奖学金合同：");
            header_one.add("其他附件：");
            header_one.add("备注信息：");

            // The resource number comes from the current RId held in CommonParams, not from the
            // reply.
            list1_one.add(CommonParams.getCurrent().getRId());
            list1_one.add(map1.get("CountryName").toString());
            list1_one.add(map1.get("BranchName").toString());
            list1_one.add(map1.get("Consultor").toString());
            list1_one.add(map1.get("ContractType").toString());
            list1_one.add(map1.get("AccessoriesFee").toString());
            // Only the exact string "1" counts as a scholarship contract; anything else, empty
            // included, shows 否.
            if (map1.get("ScholarshipFlag").toString().equals("1")) {
                list1_one.add("是");
            } else {
                list1_one.add("否");
            }
            list1_one.add(map1.get("OtherAttachment").toString());
            list1_one.add(map1.get("Remark").toString());
            list_one.add(list1_one);
            new StyleTable(context, table2, 2, 9, header_one, list_one, 1, "hetong_chakan", null);
        }
    }

    // 处理得到的合同优惠信息
    private void afterGetDiscont(String response) {
        map1 = xmlOne(response);

        if (map1 != null && map1.size() != 0) {
            /**
             * 填充合同优惠信息表格
             */
            // 判断是否应该显示该表格
            if (map1.get("Discount").toString().equals("1")) {
                // Discount "1" is the only value that requires an explicit confirmation before the
                // next button can proceed; "2" and every other value let it through directly.
                ISQueren = false;
            } else {
                ISQueren = true;
            }
            // Values "1" and "2" show the discount table. "1" also shows the agreement row so the
            // user can untick it, while "2" hides that row. For example, Discount "2" shows the
            // amounts, and the next tap goes straight to the confirmation fragment.
            if (map1.get("Discount").toString().equals("1") || map1.get("Discount").toString().equals("2")) {
                title3.setVisibility(View.VISIBLE);
                table3.setVisibility(View.VISIBLE);
                
                // Pre-ticked, so with Discount "1" the next tap opens the confirmation dialog
                // unless the user unticks the box.
                cb_agree.setChecked(true);
                if (map1.get("Discount").toString().equals("1")) {
                    ll_agree.setVisibility(View.VISIBLE);
                } else if(map1.get("Discount").toString().equals("2")){
                    ll_agree.setVisibility(View.GONE);
                }

                List<String> header_one = new ArrayList<String>();
                List<List<String>> list_one = new ArrayList<List<String>>();
                List<String> list1_one = new ArrayList<String>();

                header_one.add("合同总金额：");
                header_one.add("合同优惠额：");
                header_one.add("优惠后合同金额：");

                list1_one.add(map1.get("ContractFees").toString());
                list1_one.add(map1.get("Agio").toString());
                BigDecimal Fees = new BigDecimal(map1.get("ContractFees").toString().trim());
                BigDecimal Agio = new BigDecimal(map1.get("Agio").toString().trim());
                // The net amount is computed on the client, e.g. ContractFees "5000" and Agio
                // "500" give 4500.0. Both fields must be decimal numbers or BigDecimal throws.
                BigDecimal ReallyFees = Fees.subtract(Agio);
                // The exact difference is converted to a double, so the text follows Double's
                // formatting, and very large or very precise amounts may be rounded.
                list1_one.add(String.valueOf(ReallyFees.doubleValue()));
                list_one.add(list1_one);

                new StyleTable(context, table3, 2, 3, header_one, list_one, 1, "hetong_chakan", null);
            } else { // 其他值隐藏该表格
                // Any other Discount value, empty included, hides the title, the table and the
                // agreement row.
                title3.setVisibility(View.GONE);
                table3.setVisibility(View.GONE);
                ll_agree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the discount confirmation for the current RId, but only when RId is valid. The reply
     * is reduced to a single string by getXMLStr.
     */
    private void GetQuerenDiscount() {
        if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
            UserDaoImpl.getInstance().Weiqianyu_Hetong_discountQueren(CommonParams.getCurrent().getRId(),
                    new OnBaseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            super.onSuccess(statusCode, headers, response);
                            if (dialog != null) {
                                cancelDg();
                            }

                            Log.i("TAG", response);

                            String result = getXMLStr(response);
                            // Only a "1" reply sets ISQueren. The screen does not move on by
                            // itself, so the user must tap next again.
                            if (result.equals("1")) {
                                ToastBreak.showToast("确认优惠折扣成功，可以进入下一步");
                                ISQueren = true;
                            } else if (result.equals("0")) {
                                ToastBreak.showToast("确认优惠折扣失败");
                            } else {
                                ToastBreak.showToast("确认优惠折扣失败，未知错误");
                            }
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
                            if (dialog != null) {
                                cancelDg();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
                                    + "throwable == " + throwable);
                            if (dialog != null) {
                                cancelDg();
                            }
                            ToastBreak.showToast("连接失败");
                        }
                    });
        }
    }

    private String getXMLStr(String xml) {
        return XmlUtils.Dom2Str(xml);
    }
    
    // 弹出dialog，确认合同优惠折扣
    private void QuerenDiscountDialog() {
        // Confirm closes the dialog and sends the request; cancel only closes it and leaves
        // ISQueren unchanged.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                .setContentText("如需进行下一步，需要确认合同优惠折扣，点击确定即可确认").setCancelText("取消").setConfirmText("确定")
                .showCancelButton(true).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        GetQuerenDiscount();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                }).show();
    }
    
    // 弹出dialog，提示先勾选同意优惠折扣
    private void CheckAgreeDialog() {
        // Only informs the user; its single button closes it without changing the checkbox or any
        // state.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
        .setTitleText("    如需进入下一步，请提前勾选同意优惠折扣").setContentText("")
        .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        }).show();
    }
}
