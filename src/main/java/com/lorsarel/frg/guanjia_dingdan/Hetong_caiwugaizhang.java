/*
 * Shows the files of the contract for the id from CommonParams.getCurrent().getSId() in a table
 * and offers PDF downloads. Each onCreateView calls initFun, which requests the data through
 * UserDaoImpl behind a progress dialog and wires the back and next buttons. xmlOne turns the XML
 * reply into a map of entries. afterGetQuerenHetong then sorts those entries by FileType into
 * header_one, one row of file names, and list_url, all kept in the same order. StyleTable receives
 * mhandler, which downloads the list_url entry at the index given in arg1; the next button
 * replaces this fragment with Hetong_zaixianzhifu.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lorsarel.util.PDFDownLoad;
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
import java.util.Set;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 合同管理——财务盖章界面（合同详情）
 */
public class Hetong_caiwugaizhang extends Fragment {
    /**
     * Set in onAttach. It is cast to FragmentActivity for the back and next buttons.
     */
    private Context context;
    // 整个Fragment界面所对应的View对象
    private View rootView;
    /**
     * Filled by ViewUtils.inject on the first onCreateView and null before that.
     */
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.btn_next)
    private Button btn_next;
    // 上下页跳转管理员和事务
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    // 合同文件表格
    @ViewInject(R.id.table1)
    private TableFixHeaders table1;
    @ViewInject(R.id.title)
    private TextView title;
    // 确认合同实体类封装后的map
    private Map<String, Object> map1;
    // 所有PDF下载地址集合
    private List<String> list_url = new ArrayList<String>();

    // 延迟加载框
    private ProgressDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hetong_caiwugaizhang, container, false);
            ViewUtils.inject(this, rootView);
        }
        // Runs again whenever the view is recreated, so the contract data is requested again and
        // the click listeners are set anew.
        initFun();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is removed from its parent so the next onCreateView can return it
        // again; Android rejects adding a View that still has a parent.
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
     * initFun:该界面的整体加载方法集合. <br/>
     */
    private void initFun() {
        // 抓取确认合同网络数据
        GetQuerenHetong();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回按钮
                ((FragmentActivity) context).finish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {// 进入合同在线支付
            @Override
            public void onClick(View v) {
                // The manager and transaction are fetched fresh on each click. The replace targets
                // R.id.fragContent and is committed without addToBackStack, so no back-stack entry
                // is added.
                fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragContent, new Hetong_zaixianzhifu());
                fragmentTransaction.commit();
            }
        });
    }

    private Handler mhandler = new Handler() {// 此方法金量为了传递PDF地址给PDF进行下载
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 does anything. arg1 must be a valid index into list_url, and obj must
            // be a String appended to that base URL. For example, arg1 = 0 with obj "x" downloads
            // list_url.get(0) + "x".
            switch (msg.what) {
                case 1:// 不需要做其他的，直接传地址发送PDF下载功能进行
                    String portRemaid = (String) msg.obj;
                    PDFDownLoad.downloadPDF(list_url.get(msg.arg1) + portRemaid, context);
                    break;

                default:
                    break;
            }
        }
    };

    private void cancelDg() {
        // More than one callback of the same request calls this, so the dialog may already be
        // closed; any exception from it is swallowed.
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * GetQuerenHetong: 确认合同的网络抓取.<br/>
     */
    private void GetQuerenHetong() {
        // With no valid id nothing happens: no dialog, no request and no toast.
        if(ValidateUtil.isValid(CommonParams.getCurrent().getSId())){
            dialog = ProgressDialog.show(context, null,  "正在加载中...", false, true);
            UserDaoImpl.getInstance().Hetong_queren(CommonParams.getCurrent().getSId(), new OnBaseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if (dialog != null) {
                        cancelDg();
                    }
                    Log.i("TAG", responseString);
                    afterGetQuerenHetong(responseString);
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
                    Log.i("TAG", "statusCode == "+statusCode+"responseString == "+responseString+"throwable == "+throwable);
                    if (dialog != null) {
                        cancelDg();
                    }
                    ToastBreak.showToast("连接失败");
                }
            });
        }
    }

    /**
     * Function:XMl解析大框里数据<br>
     * 参数 xml
     */
    private Map<String, Object> xmlOne(String xml) {
        // Returns null when the text cannot be parsed, since DocumentException is caught and only
        // printed.
        Map<String, Object> map1 = null;
        try {
            map1 = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return map1;
    }

    /**
     * afterGetQuerenHetong: 确认合同网络抓取后的赋值操作以及基础控件表格的传值展示. <br/>
     *
     * @param responseString 请求返回的字符串
     */
    private void afterGetQuerenHetong(String responseString) {
        // A null or empty map builds no table and leaves list_url as it was.
        map1 = xmlOne(responseString);
        if (map1 != null && map1.size() != 0) {
            /**
             * 确认合同第一张表解析并传值，通用表格
             */
            List<String> header_one = new ArrayList<String>();
            List<List<String>> list_one = new ArrayList<List<String>>();
            List<String> list1_one = new ArrayList<String>();
            // Each value of map1 is itself a map carrying FileType, FileName and FileUrl; the
            // table columns follow the key iteration order of map1.
            Set<String> keys = map1.keySet();
            // Clearing before refilling keeps list_url aligned with the new columns when the data
            // loads again, so a handler index still picks the matching file.
            list_url.clear();
            for (String key : keys) {
                // FileType "1" gets its own title, "4"/"5" share one title, "6"/"7" share another,
                // and "8" has its own. Any other type is skipped entirely, so the three lists
                // always grow together. For example, entries of types 1, 5 and 9 give two headers,
                // two names and two URLs.
                if (((Map) map1.get(key)).get("FileType").toString().equals("1")) {
                    header_one.add("合同附件：");
                    list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                    list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
                } else {
                    if (((Map) map1.get(key)).get("FileType").toString().equals("4") || ((Map) map1.get(key)).get("FileType").toString().equals("5")) {
                        header_one.add("加申协议：");
                        list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                        list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
                    } else {
                        if (((Map) map1.get(key)).get("FileType").toString().equals("6") || ((Map) map1.get(key)).get("FileType").toString().equals("7")) {
                            header_one.add("补充协议：");
                            list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                            list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
                        } else {
                            if (((Map) map1.get(key)).get("FileType").toString().equals("8")) {
                                header_one.add("海申表：");
                                list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                                list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
                            }
                        }
                    }
                }
            }
            Log.i("TAG", "" + list1_one + "");
            // All file names go into one row, so list_one holds exactly one row, and each cell
            // sits under the header at the same index.
            list_one.add(list1_one);
            // mhandler is passed to the table. An index in header_one's order is also an index
            // into list_url, because the same loop filled both lists.
            new StyleTable(context, table1, 2, header_one.size(), header_one, list_one, 1, "hetong_queren", mhandler);
        }
    }
}
