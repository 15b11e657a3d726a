/*
 * Shows the payment records for the id from CommonParams.getCurrent().getRId() as a fixed-header
 * table. Each onCreateView runs initFun, which requests the records through UserDaoImpl behind a
 * cancelable progress dialog and wires the back button. On success the JSON reply is parsed into
 * jiaofeijilu_list, and afterGetJiaofeijilu then turns that list into table rows or shows the
 * empty notice. Timeouts and failures only close the dialog and show a toast.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Jiaofeijilu_item;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 订单管理——缴费记录界面
 *
 */
public class Dingdan_Jiaofeijilu extends Fragment {
    /**
     * Set in onAttach and later cast to FragmentActivity by the back button.
     */
    private Context context;
    // 整个Fragment界面所对应的View对象
    private View rootView;
    /**
     * Filled by ViewUtils.inject in onCreateView, so it stays null until the view has been created
     * once.
     */
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.tv_none)
    private TextView tv_none;
    // 缴费记录数据列表
    private List<Jiaofeijilu_item> jiaofeijilu_list;
    // 延迟加载框
    private ProgressDialog dialog;
    @ViewInject(R.id.table2)
    private TableFixHeaders jiaofeijilu;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView and reused when the fragment's view is
        // recreated, so inflation and injection run only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dingdan_jiaofeijilu, container, false);
            ViewUtils.inject(this, rootView);
        }
        // Runs on every onCreateView, including when the cached view is reused, so the records are
        // fetched again each time the view is shown.
        initFun();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same rootView is returned again later, so it is detached from its old parent here;
        // Android refuses to add a View that still has a parent.
        if (ValidateUtil.isValid(rootView)) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     *
     * initFun:该界面的整体加载方法集合. <br/>
     */
    private  void initFun(){
        //获取缴费记录数据
        GetJiaofeijilu();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回按钮
                ((FragmentActivity) context).finish();
            }
        });
    }
    /**
     *
     * cancelDg: 取消加载框. <br/>
     */
    private void cancelDg(){
        // More than one callback of a single request can call this, so it may run on a dialog that
        // is already closed; any exception from the dialog is swallowed.
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
    /**
     *
     * GetJiaofeijilu:获取缴费记录数据. <br/>
     */
    private void GetJiaofeijilu() {
        // Without a valid id no request is sent and no dialog is shown; the user only sees a
        // toast.
        if(ValidateUtil.isValid(CommonParams.getCurrent().getRId())){
            // The dialog is cancelable and has no cancel listener, so closing it with back does
            // not stop the request.
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
            UserDaoImpl.getInstance().dingdan_jiaofeijilu(CommonParams.getCurrent().getRId(), new OnBaseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if(dialog != null){
                        cancelDg();
                    }
                    Log.i("TAG", responseString);
                    // The field must be set before afterGetJiaofeijilu runs, because that method
                    // reads jiaofeijilu_list rather than its argument.
                    jiaofeijilu_list = JSONArray.parseArray(responseString, Jiaofeijilu_item.class);
                    afterGetJiaofeijilu(responseString);
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    if (dialog != null) {
                        cancelDg();
                    }
                    ToastBreak.showToast("加载超时");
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
                    Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
                    if (dialog != null) {
                        cancelDg();
                    }
                    ToastBreak.showToast("连接失败");
                }
            });
        }else{
            ToastBreak.showToast("无资源ID");
        }
    }
    /**
     * Function:XMl解析大框里数据<br>
     * 参数 xml
     *
     */
    private Map<String, Object> xmlOne(String xml) {
        Map<String, Object> map1 = null;
        try {
            map1 = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return map1;
    }
    /**
     *
     * afterGetJiaofeijilu: 将缴费记录填入表格，无记录时显示提示.<br/>
     * 参数 responseString
     */
    private void afterGetJiaofeijilu(String responseString) {
        List<String> header1 = new ArrayList<String>();
        List<List<String>> list1 = new ArrayList<List<String>>();
        header1.add("流水单号");
        header1.add("购买产品");
        header1.add("支付金额");
        header1.add("支付时间");
        // A null list and an empty list both lead to the empty notice, and no table is built.
        if(jiaofeijilu_list != null && jiaofeijilu_list.size() != 0){
            tv_none.setVisibility(View.GONE);
            for(Jiaofeijilu_item jiaofeijilu_item : jiaofeijilu_list){
                // Each row holds getOrder_num, getProduct, getQuota and getDate, in the same order
                // as the four header1 titles.
                List<String> list1_one = new ArrayList<String>();
                list1_one.add(jiaofeijilu_item.getOrder_num());
                list1_one.add(jiaofeijilu_item.getProduct());
                list1_one.add(jiaofeijilu_item.getQuota());
                list1_one.add(jiaofeijilu_item.getDate());
                list1.add(list1_one);
            }
           // Passes 4 columns and size()+1 rows; the extra row is the header, so 3 records give a
           // table of 4 rows.
           new StyleTable(context,jiaofeijilu, 4, jiaofeijilu_list.size()+1, header1, list1, 0, "Dingdan_jiaofeijilu",null);
        }else{
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无记录展示");
        }
    }

}
