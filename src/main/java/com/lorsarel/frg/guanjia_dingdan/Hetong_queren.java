/*
 * Lists a student's contract files in a one-row table, fetched with the current session's student
 * ID. Each parsed file entry with a recognized FileType adds a type label as a header and its
 * FileName as a value. The entry's FileUrl is stored in list_url at the same index. StyleTable
 * receives mhandler. On a message with what 1, mhandler joins list_url[arg1] and the message's
 * string, and passes the result to PDFDownLoad. Back finishes the host activity; next and last
 * replace fragContent with Hetong_zaixianzhifu or Hetong_chakan.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 合同信息
 */
public class Hetong_queren extends Fragment {
    private Context context;
    private View rootView;
    /**
     * Created only when the student ID validates, so each dismissal path checks it for null first.
     */
    private ProgressDialog dialog;
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.btn_next)
    private Button btn_next;
    @ViewInject(R.id.btn_last)
    private Button btn_last;
    @ViewInject(R.id.table1)
    private TableFixHeaders table1;
    @ViewInject(R.id.title)
    private TextView title;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Parsed with Dom2MapOne; the casts below require each value to be a map with FileType,
     * FileName and FileUrl entries.
     */
    private Map<String, Object> map1;

    /**
     * Base URLs kept in the same order as the table's values, so index i belongs to the i-th file
     * shown; mhandler looks them up by the index in arg1.
     */
    private List<String> list_url = new ArrayList<String>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 防止重複創建
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hetong_queren, container, false);
            ViewUtils.inject(this, rootView);
        }

        // Runs on every onCreateView call, including when rootView is reused, so the list is
        // reloaded and the listeners are reattached each time.
        initFun();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained rootView is detached from its old container so that a later onCreateView
        // can hand it to a new container.
        if (ValidateUtil.isValid(rootView)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initFun() {

        GetQuerenHetong();


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((FragmentActivity) context).finish();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragContent, new Hetong_zaixianzhifu());
                fragmentTransaction.commit();

            }
        });
        
        // Goes back by replacing fragContent with a new Hetong_chakan, which fetches its data
        // again from the start.
        btn_last.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragContent, new Hetong_chakan());
                fragmentTransaction.commit();

            }
        });

    }

    /**
     * Swallows any exception so that a repeat call, for example from onFinish after onSuccess,
     * passes quietly.
     */
    private void cancelDg() {
        try {
            dialog.cancel();
            dialog.dismiss();
        } catch (Exception e) {

        }

    }

    private void GetQuerenHetong() {
        // Without a valid student ID, nothing is fetched and the table stays empty.
        if (ValidateUtil.isValid(CommonParams.getCurrent().getSId())) {
            dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
            UserDaoImpl.getInstance().Hetong_queren(CommonParams.getCurrent().getSId(), new OnBaseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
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

    private Map<String, Object> xmlOne(String xml) {
        Map<String, Object> map1 = null;
        try {
            map1 = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return map1;
    }

    private void afterGetQuerenHetong(String response) {
        map1 = xmlOne(response);
        if (map1 != null && map1.size() != 0) {
            List<String> header_one = new ArrayList<String>();
            List<List<String>> list_one = new ArrayList<List<String>>();
            List<String> list1_one = new ArrayList<String>();
            // Cleared before refilling so that indices start again at 0 and match this response's
            // row after a reload.
            list_url.clear();

            // Entries are classified in the map's iteration order: FileType 1 is 合同附件, 4 or 5 is
            // 加申协议, 6 or 7 is 补充协议, and 8 is 海申表. Any other type adds to none of the three lists,
            // which keeps them the same length. For example, types 1, 3 and 8 give two columns,
            // with list_url indices 0 and 1.
            Iterator entries = map1.entrySet().iterator();
            while (entries.hasNext()) {
                Entry entry = (Entry) entries.next();
                String key = (String) entry.getKey();


                if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("1")) {

                    header_one.add("合同附件：");
                    list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
                    list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());

                } else if (((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("4") || ((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("5")) {

                    header_one.add("加申协议：");
                    list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
                    list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());

                } else if(((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("6")||((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("7")){

                    header_one.add("补充协议：");
                    list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
                    list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());

                }else if(((Map<String, Object>) map1.get(key)).get("FileType").toString().equals("8")){
                	
                	header_one.add("海申表：");
                    list1_one.add(((Map<String, Object>) map1.get(key)).get("FileName").toString());
                    list_url.add(((Map<String, Object>) map1.get(key)).get("FileUrl").toString());
                	
                }
            }
            Log.i("TAG", list1_one + "");

            list_one.add(list1_one);


            @SuppressWarnings("unused")
            StyleTable styleTable1 = new StyleTable(context, table1, 2, header_one.size(), header_one, list_one, 1, "hetong_queren", mhandler);


        }
    }

    /**
     * For what 1, arg1 picks a base URL from list_url and the string in obj is appended to it. For
     * example, list_url[0] "A/" with obj "f.pdf" downloads "A/f.pdf". An arg1 outside list_url
     * throws IndexOutOfBoundsException; other what values are ignored.
     */
    private Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				String applyScan = (String) msg.obj;

				String str = list_url.get(msg.arg1);
				String url = str + applyScan;
				PDFDownLoad.downloadPDF(url, context);
				break;

			default:
				break;
			}
		}
	};

}
