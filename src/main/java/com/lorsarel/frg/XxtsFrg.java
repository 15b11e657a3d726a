/*
 * Shows a list of XxtsItem entries, first from a file cache under "xxts" and then from the server
 * through SchoolDaoImpl.getAdvantage. init runs once, with the first view; it loads the cache and
 * starts a request. setUserVisibleHint starts another request, with a progress dialog, when the
 * page becomes visible while list is still null. A non-empty response replaces the adapter's data
 * and rewrites the cache.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsarel.act.R;
import com.lorsarel.adapter.XxtsAdapter;
import com.lorsarel.dao.impl.SchoolDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.XxtsItem;
import com.lorsarel.util.FileUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * 学校特色
 */
public class XxtsFrg extends Fragment {

    /**
     * Built once in onCreateView and reused, so init and its request run only for the first view.
     */
    private View rootView;
    private ListView listView;
    private ImageView defaultImg;
    /**
     * Null until the cache or a response supplies a list; while it is null, setUserVisibleHint
     * fetches again.
     */
    private List<XxtsItem> list;
    private XxtsAdapter adapter;
    private ProgressDialog dialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The rootView check skips calls made before the view exists, since init requests data
        // then anyway. The dialog is cancelable, and only a non-empty response dismisses it.
        if (isVisibleToUser && list == null && rootView != null) {
            dialog = ProgressDialog.show(getActivity(), null, "正在加载...", false, true);
            getInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_xxts, container, false);
            init();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the reused root from its old container so onCreateView can hand it out again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        listView = (ListView) rootView.findViewById(R.id.xxts_listview);
        defaultImg = (ImageView) rootView.findViewById(R.id.xxts_default);

        adapter = new XxtsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        list = (List<XxtsItem>) FileUtil.get("xxts", getActivity());
        // Cached items are shown at once, and a non-null list keeps the visibility hint from
        // starting a second request with a dialog.
        if (list != null) {
            adapter.setList(list);
            defaultImg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        getInfo();
    }

    /**
     * 获取详细信息
     */
    private void getInfo() {
        SchoolDaoImpl.getInstance().getAdvantage(new OnBaseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);

                JsonData<XxtsItem> data = new JsonData<XxtsItem>(response, XxtsItem.class);
                // The field takes whatever was parsed, so a null result makes it null again and
                // the next visibility change retries.
                list = data.getListBean();
                // Empty or missing data leaves the cache, the adapter and the placeholder as they
                // were.
                if (list != null && !list.isEmpty()) {
                    FileUtil.save(list, "xxts", getActivity());
                    adapter.setList(list);
                    defaultImg.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    if (dialog != null) dialog.dismiss();
                }
            }
        });
    }

    /**
     * Rows accept clicks, but this handler does nothing with them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
        }
    };
}
