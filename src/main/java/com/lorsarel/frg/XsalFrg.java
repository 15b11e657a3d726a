/*
 * Shows a paged list of SuccessCaseitem entries for the type held in IntSchoolActivity.type.
 * Entries come first from a per-type file cache, then from the server. onActivityCreated builds
 * the adapter over the list field and calls get(0). Pull-to-refresh calls get(0) again, and
 * load-more raises the page field i and calls get(1). get(0) replaces the list contents and
 * rewrites the cache, while get(1) appends a page. onFinish winds the page counter back when an
 * append produced no parsed data. The root view is built once and reused across view recreations.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorsarel.act.IntSchoolActivity;
import com.lorsarel.act.R;
import com.lorsarel.act.StudySucessActivity;
import com.lorsarel.adapter.SuccessCaseAdapter;
import com.lorsarel.dao.impl.SuccessCaseDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.SuccessCaseitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 学员案例
 */
public class XsalFrg extends Fragment {

    /**
     * Inflated once and kept for the fragment's lifetime, so later onCreateView calls return the
     * same view with its injected fields and listeners.
     */
    private View rootView;
    @ViewInject(R.id.xsal_listview)
    private XListView listView;
    private ProgressDialog pd;
    /**
     * Request arguments: type is the type as text, and code is the page number as text, kept in
     * step with the page field i.
     */
    private String type, code;
    /**
     * Snapshot read from the file cache under "xsallist" plus the type; it decides the first
     * display and seeds list in get(0).
     */
    private List<SuccessCaseitem> xsallist;
    /**
     * The one list the adapter renders: get(0) refills it, get(1) appends to it, and item clicks
     * index into it.
     */
    private List<SuccessCaseitem> list;
    private SuccessCaseAdapter adapter;

    // 默认加载图
    @ViewInject(R.id.xsal_default)
    private ImageView defaultImg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and injecting only on the first call keeps listView and defaultImg pointing at
        // the views that carry the listeners set in onActivityCreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_xsal, container, false);
            ViewUtils.inject(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept root is still attached to the old container; removing it lets the next
        // onCreateView return it, because Android refuses to add a view that already has a parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pd = new ProgressDialog(getActivity());
        type = String.valueOf(IntSchoolActivity.type);
        // The page field i goes back to 1 here, so the first request asks for page "1".
        i = 1;
        code = String.valueOf(i);
        list = new ArrayList<SuccessCaseitem>();
        adapter = new SuccessCaseAdapter(getActivity(), list);
        // Adding the type to the key gives each type its own stored list.
        xsallist = (List<SuccessCaseitem>) FileUtil.get("xsallist" + IntSchoolActivity.type, getActivity());
        // With no cached list the screen would stay empty until the network answers, so the
        // progress dialog is shown only in that case.
        if (xsallist == null) {
            pd.setMessage("正在加载……");
            pd.show();
        } else {
            if (!xsallist.isEmpty()) {
                defaultImg.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        get(0);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1 and uses the replace path.
                i = 1;
                code = "1";
                get(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page only while something is shown. For example,
                // with i at 2 this sets i to 3 and requests code "3". An empty list resets paging
                // and ends the load-more state at once.
                if (list.size() != 0) {
                    code = String.valueOf(++i);
                    get(1);
                } else {
                    i = 1;
                    listView.stopLoadMore();
                    ToastBreak.showToast("已经到了最后一页了");
                }
            }
        });
        listView.setAdapter(adapter);
        // 列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), StudySucessActivity.class);
                // Adapter positions run one ahead of list indexes here, so position 1 reads
                // list.get(0). The title and id go to the detail screen as "name" and "id".
                intent.putExtra("name", list.get(position - 1).getTitle());
                intent.putExtra("id", list.get(position - 1).getId());
                startActivity(intent);
            }
        });

    }

    // 默认页数
    private int i = 1;

    // 获取数据
    private void get(final int i) {
        // Mode 0 first shows the cache again, so a refresh has content before the response
        // arrives; any other mode leaves list untouched until the append.
        if (i == 0) {
            xsallist = (List<SuccessCaseitem>) FileUtil.get("xsallist" + IntSchoolActivity.type, getActivity());
            if (ValidateUtil.isValid(xsallist)) {
                CastUtil.copyList(xsallist, list);
                adapter.notifyDataSetChanged();
                if (!list.isEmpty()) {
                    defaultImg.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The request is asynchronous. Its handler reads the parameter i of this call, not the
        // page field, to choose between replace and append.
        SuccessCaseDaoImpl.getInstance().Getstudyanli(type, code, new OnBaseHandler() {
            // Set once the response parses into a list; onFinish uses it to tell a failed append
            // from one that succeeded.
            private boolean parsed;

            /**
             * 返回成功
             */
            @Override
            public void onSuccess(int statusCode,
                                  Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                JsonData<SuccessCaseitem> jd = new JsonData<SuccessCaseitem>(response,
                        SuccessCaseitem.class);
                List<SuccessCaseitem> list1 = jd.getListBean();
                // An empty but valid page still swaps the placeholder image for the list view.
                if (list1 != null && list1.isEmpty()) {
                    defaultImg.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                if (list1 != null) {
                    parsed = true;
                    // Page one replaces the shown rows and is written back to the cache, so the
                    // cache holds the latest first page.
                    if (i == 0) {
                        jd.copy(list1, XsalFrg.this.list);
                        FileUtil.save(XsalFrg.this.list, "xsallist" + IntSchoolActivity.type, getActivity());
                    } else {
                        // An empty later page means there is no more data; the page counter stays
                        // where it is.
                        if (list1.size() == 0) {
                            ToastBreak.showToast("已经到了最后一页了");
                        }
                        XsalFrg.this.list.addAll(list1);
                    }
                    if (!XsalFrg.this.list.isEmpty()) {
                        defaultImg.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            /**
             * 进程结束
             */
            @Override
            public void onFinish() {
                super.onFinish();
                // An append that never parsed rolls the page field back, for example from 3 to 2,
                // so the next load-more asks for page 3 again. Setting parsed here stops a second
                // rollback if onFinish runs twice.
                if (i != 0 && !parsed) {
                    parsed = true;
                    XsalFrg.this.i--;
                }
                // Both list spinners stop whichever mode ran, and the dialog from
                // onActivityCreated is closed.
                listView.stopRefresh();
                listView.stopLoadMore();
                pd.dismiss();
            }

        });
    }

}
