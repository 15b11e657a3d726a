/*
 * Lists the files attached to a contract and lets the user download them. When the view is
 * created, it requests the file list for the current RId through UserDaoImpl. The XML reply is
 * parsed into a map of per-file maps, which becomes one table row: the headers name each file's
 * type and the cells hold the file names. The URL of each shown file is kept in list_url at the
 * same index as its cell. StyleTable receives mhandler, and a message with what equal to 1 makes
 * PDFDownLoad download the URL at index arg1 with the text in obj appended.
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

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class WeiqianyueHetong_caiwugaizhang extends Fragment {


    @ViewInject(R.id.btn_back)
    private Button btn_back;


    @ViewInject(R.id.table1)
    private TableFixHeaders table1;


    @ViewInject(R.id.title)
    private TextView title;


    @ViewInject(R.id.btn_next)
    private Button btn_next;



    private Map<String, Object> map1;





    private View rootView;



    private FragmentTransaction fragmentTransaction;

    private FragmentManager fragmentManager;

    /**
     * 上下文
     */
    private Context context;


    /**
     * Holds the download URLs of the displayed files, one per table cell and in the same order. It
     * is rebuilt on each successful reply and read by mhandler.
     */
    private List<String> list_url = new ArrayList<String>();
    /**
     * 进度条
     */
    private ProgressDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and injection happen only once; later calls reuse the cached view but still
        // run initFun, which sends the request again.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.hetong_caiwugaizhang, container, false);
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
        GetQuerenHetong();

        /***
         * 返回键监听
         */
        btn_back.setOnClickListener(new View.OnClickListener() {
            // Requires the host activity to be RENewGuanjiaMain; any other host makes this cast
            // throw ClassCastException.
            @Override
            public void onClick(View arg0) {

                ((RENewGuanjiaMain) context).finish();

            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Instead of opening a new fragment, this pops the fragment manager's back stack and
              // returns to the last recorded transaction, if there is one.
              fragmentManager = ((FragmentActivity) context)
                        .getSupportFragmentManager();
              fragmentManager.popBackStack();


            }
        });

    }

    /**
     * 取消加载框
     */
    private void cancelDg() {
        // Any exception from cancel or dismiss is caught and ignored, so several callbacks can try
        // to close the same dialog.
        try {
            dialog.cancel();
            dialog.dismiss();

        } catch (Exception e) {

        }

    }


    /**
     * 获取未签约合同
     */
    private void GetQuerenHetong() {
        // The request is made only when the current RId passes ValidateUtil.isValid. Otherwise no
        // dialog appears and the table stays empty.
        if (ValidateUtil.isValid(CommonParams.getCurrent().getRId())) {
            // 进度等待框
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);


            // Each callback closes the loading dialog if one exists. Only onSuccess parses the
            // reply, while timeout and failure show a toast.
            UserDaoImpl.getInstance().Weiqianyu_Hetong_queren(CommonParams
                            .getCurrent().getRId(),

                    new OnBaseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String response) {
                            super.onSuccess(statusCode, headers, response);

                            if (dialog != null) {

                                cancelDg();

                            }
                            Log.i("TAG", response);
                            afterGetQuerenHetong(response);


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
            // A parse error is shown to the user as a toast and returns null, which
            // afterGetQuerenHetong treats as an empty reply.
            map = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
            ToastBreak.showToast("数据解析失败");
        }

        return map;
    }

    /**
     * 获取未签约合同
     */

    private void afterGetQuerenHetong(String response) {
        map1 = xmlOne(response);
        if (map1 == null || map1.size() == 0) {
            return;
        }

        List<String> header_one = new ArrayList<String>();
        List<List<String>> list_one = new ArrayList<List<String>>();
        List<String> list1_one = new ArrayList<String>();
        // Clearing before refilling keeps list_url aligned with the cells built from this reply,
        // so an index from the new table never picks a URL from an earlier reply.
        list_url.clear();
        // Rows follow the iteration order of map1's key set. Every value must be a map holding
        // FileType, FileName and FileUrl; any other value type or a missing key throws. Types 0,
        // 1, 2 and 3 each get their own label, 6 and 7 share one, and any other type adds nothing,
        // so the three lists always grow together. For example, entries of types 0, 4 and 6 give
        // two headers, two names and two URLs.
        for(String key : map1.keySet()){
            if (((Map) map1.get(key)).get("FileType").toString().equals("0")) {
                header_one.add("合同附件：");
                list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
            }
            else if (((Map) map1.get(key)).get("FileType").toString().equals("1")) {
                header_one.add("加申协议：");
                list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
            }
            else if (((Map) map1.get(key)).get("FileType").toString().equals("2")) {
                header_one.add("海申表：");
                list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
            }
            else if (((Map) map1.get(key)).get("FileType").toString().equals("3")) {
                header_one.add("语言表：");
                list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
            }
            else if (((Map) map1.get(key)).get("FileType").toString().equals("6")||((Map) map1.get(key)).get("FileType").toString().equals("7")) {
                header_one.add("补充协议：");
                list1_one.add(((Map) map1.get(key)).get("FileName").toString());
                list_url.add(((Map) map1.get(key)).get("FileUrl").toString());
            }
        }

        list_one.add(list1_one);
        // The column count is the number of files kept, so it is 0 when no entry has a listed
        // type. Passing mhandler is what lets the table ask for downloads.
        new StyleTable(context, table1, 2, header_one.size(),
                header_one, list_one, 1, "hetong_queren", mhandler);

    }




    /**
     * The no-argument constructor runs when the fragment object is built, so this handler
     * processes messages on that thread's looper.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled. arg1 must be a valid index into list_url, or get throws
            // IndexOutOfBoundsException. The address is that URL followed by the string in obj.
            // For example, arg1 1 downloads the second shown file's URL with obj appended.
            switch (msg.what) {
                case 1:

                    String applyScan = (String) msg.obj;

                    PDFDownLoad.downloadPDF(list_url.get(msg.arg1)+applyScan,
                            context);
            }
        }
    };
}
