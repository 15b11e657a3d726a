/*
 * Shows a contract's payment summary in a fragment. When the view is created, it asks UserDaoImpl
 * for the record of the current SId and shows a cancellable loading dialog while waiting. The XML
 * reply is parsed into a flat map, and afterGetZaixianzhifu turns it into one header row and one
 * data row for StyleTable to draw in table1. Every network callback shares the dialog field and
 * closes it through cancelDg. The next and previous buttons swap this fragment in R.id.fragContent
 * for the neighbouring steps, and the back button finishes the host activity.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class Hetong_zaixianzhifu extends Fragment {



    @ViewInject(R.id.btn_back)
    private Button btn_back;


    @ViewInject(R.id.table1)
    private TableFixHeaders table1;


    @ViewInject(R.id.title)
    private TextView title;


    @ViewInject(R.id.btn_next)
    private Button btn_next;

    @ViewInject(R.id.btn_last)
    private Button btn_last;

    private Map<String, Object> map1;



    private View rootView;



    private FragmentTransaction fragmentTransaction;

    private FragmentManager fragmentManager;

    /**
     * 上下文
     */
    private Context context;


    /**
     * 进度条
     */
    private ProgressDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is stored here and later cast to FragmentActivity.
        context = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and injected only once and then reused when the view is recreated.
        // initFun below still runs on every call, so the request is sent again and the listeners
        // are set again each time the view is shown.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.hetong_zaixianzhifu, container, false);
            ViewUtils.inject(this, rootView);

        }

        initFun();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        if (ValidateUtil.isValid(rootView)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * 初始化系列函数
     */
    private void initFun() {
        GetZaixianzhifu();

        /***
         * 返回键监听
         */
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                ((FragmentActivity) context).finish();

            }
        });
        /***
         * 下一步按钮监听
         */
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces whatever is in fragContent with the next step. No addToBackStack call
                // is made, so this transaction is not recorded on the back stack.
                fragmentManager = ((FragmentActivity) context)
                        .getSupportFragmentManager();
                fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.fragContent, new Hetong_caiwugaizhang());
                fragmentTransaction.commit();
            }
        });



        /***
         * 上一步按钮监听
         */
        btn_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works like the next button but goes to the Hetong_queren step, again by
                // replacing rather than popping the back stack.
                fragmentManager = ((FragmentActivity) context)
                        .getSupportFragmentManager();
                fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.fragContent, new Hetong_queren());
                fragmentTransaction.commit();
            }
        });

    }

    /**
     * 取消加载框
     */
    private void cancelDg() {
        // Any exception from cancel or dismiss is caught and ignored. Callers check dialog for
        // null first, and several callbacks may try to close the same dialog.
        try {
            dialog.cancel();
            dialog.dismiss();

        } catch (Exception e) {

        }

    }


    /**
     * 获取在线支付情况
     */
    private void GetZaixianzhifu() {
        // Nothing is requested and no dialog appears unless the current SId passes
        // ValidateUtil.isValid. In that case the table stays empty.
        if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
            // 进度等待框
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);


            // Each callback closes the loading dialog if one exists. Only onSuccess goes on to
            // parse the response, while timeout and failure just show a toast.
            UserDaoImpl.getInstance().Hetong_zaixianzhifu(CommonParams
                            .getCurrent().getSId(),

                    new OnBaseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String response) {
                            super.onSuccess(statusCode, headers, response);

                            if (dialog != null) {

                                cancelDg();

                            }
                            Log.i("TAG", response);
                            afterGetZaixianzhifu(response);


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
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString,
                                    throwable);
                            Log.i("TAG",
                                    "statusCode == " + statusCode
                                            + "responseString == " + responseString
                                            + "throwable == " + throwable);
                            if (dialog != null) {

                                cancelDg();

                            }
                            ToastBreak.showToast("连接失败");

                        }

                    });

        }
    }

    /***************************************************************************************************************************
     * 处理服务器传回来的xml
     *************************************************************************************************************************/
    private Map<String, Object> xmlOne(String xml) {
        Map<String, Object> map = null;
        try {
            // On a DocumentException the stack trace is printed and null is returned, which
            // afterGetZaixianzhifu treats like an empty reply.
            map = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 获取在线支付情况
     */

    private void afterGetZaixianzhifu(String response) {
        map1 = xmlOne(response);
        // An unparsable or empty reply returns before any table is built, so table1 keeps whatever
        // it showed before.
        if (map1 == null || map1.size() == 0) {
            return;
        }

        List<String> header_one = new ArrayList<String>();
        List<List<String>> list_one = new ArrayList<List<String>>();
        List<String> list1_one = new ArrayList<String>();
        header_one.add("合同总金额：");
        header_one.add("已在线支付金额：");
        header_one.add("其它方式支付金额：");
        header_one.add("合同支付状态：");

        // Both fees must be present and plain integers. A missing key makes toString throw
        // NullPointerException, a non-integer text makes parseInt throw NumberFormatException, and
        // neither is caught here. For example, ContractFees 1000 and SurpFees 300 give the cells
        // 1000, 300 and 700.
        int ContractFees = Integer.parseInt(map1.get("ContractFees").toString());
        int SurpFees= Integer.parseInt(map1.get("SurpFees").toString());
        // The first two cells show the raw strings as received; only the third cell is computed,
        // as ContractFees minus SurpFees.
        list1_one.add(map1.get("ContractFees").toString());
        list1_one.add(map1.get("SurpFees").toString());
        list1_one.add(String.valueOf(ContractFees-SurpFees));
        // The status cell is fixed text and is not read from the reply.
        list1_one.add("已完成");

        list_one.add(list1_one);
        // The 4 matches the four header labels. One data row is passed and no handler, so this
        // table sends no messages back to the fragment.
        new StyleTable(context, table1, 2, 4,
                header_one, list_one, 1, "hetong_zaixianzhifu", null);

    }

}
