/*
 * Lists the user's customers in a paged, pull-to-refresh `XListView`. `ucList` is first filled
 * from the list cached under "uCustomerList", and then `getData` requests page `pageNum`. Page 0
 * replaces the list and rewrites the cache, and later pages append to it. `pageNum` moves forward
 * only after a non-empty page, and a no-data header is shown when there is nothing to list. The
 * root view is kept across view recreation, so loading starts only the first time it is built.
 */
package com.lorsarel.frg.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lorsarel.act.R;
import com.lorsarel.adapter.UserCenterCustomerAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.UserCustomer;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 客户
 * 
 */
public class UserCenterCustomer extends Fragment {

    private View rootView;
    @ViewInject(R.id.xlist)
    private XListView xList;

    private UserCenterCustomerAdapter userCenterCustomerAdapter;
    private List<UserCustomer> ucList;
    /**
     * Next page to request; it starts at 0, is reset to 0 by pull-to-refresh, and grows by one per
     * non-empty reply.
     */
    private Integer pageNum = 0;
    /**
     * Tracks whether `noDataView` is currently a list header, so it is never added twice.
     */
    private boolean addedNodata = false;
    private View noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (!ValidateUtil.isValid(rootView)) {
            rootView = inflater.inflate(R.layout.fragment_usercenter_customer,
                    container, false);
            ViewUtils.inject(this, rootView);
            // The empty-state view is inflated without a parent and kept, so it can be added and
            // removed as a header repeatedly.
            noDataView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.nodata_view, null, false);
            ((ImageView) noDataView.findViewById(R.id.nodata_img))
                    .setImageResource(R.drawable.nodata_customer);
            initAll();
        }

        return rootView;

    }

    private void initAll() {
        // The adapter is built on `ucList` itself. `getData` writes results into this list through
        // `CastUtil` and then notifies the adapter, so the list must not be replaced later.
        ucList = (List<UserCustomer>) FileUtil.get("uCustomerList", getActivity());
        if (!ValidateUtil.isValid(ucList)) {
            ucList = new ArrayList<UserCustomer>();
        }
        userCenterCustomerAdapter = new UserCenterCustomerAdapter(
                getActivity(), ucList);
        xList.setAdapter(userCenterCustomerAdapter);
        xList.setPullLoadEnable(true);
        xList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the next reply replace the list instead of appending.
                pageNum = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        final int page = pageNum;
        UserDaoImpl.getInstance().getMyCustomer(page, new OnBaseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    String response) {
                super.onSuccess(statusCode, headers, response);
                if (page != pageNum) {
                    return;
                }
                List<UserCustomer> uList = null;
                try {
                    uList = JSON.parseArray(response, UserCustomer.class);
                } catch (JSONException e) {
                    uList = null;
                }
                if (ValidateUtil.isValid(uList)) {
                    // Later pages append and leave the cache alone. Page 0 replaces the list, and
                    // only that first page is written back to "uCustomerList".
                    if (page > 0) {
                        CastUtil.add(uList, ucList);
                    } else {
                        CastUtil.copyList(uList, ucList);
                        FileUtil.save(ucList, "uCustomerList", getActivity());
                    }
                    userCenterCustomerAdapter.notifyDataSetChanged();
                    // The page number advances only on a non-empty reply, so an empty or
                    // unparsable page is requested again on the next load-more.
                    pageNum++;
                    xList.stopLoadMore();
                    xList.stopRefresh();
                    try {
                        xList.removeHeaderView(noDataView);
                        addedNodata = false;
                    } catch (Exception e) {
                    }
                } else {
                    xList.stopLoadMore();
                    xList.stopRefresh();
                    // The no-data header appears only when nothing has loaded yet in this cycle,
                    // i.e. `pageNum` is still 0.
                    if (pageNum == 0) {
                        try {
                            if (!addedNodata) {
                                xList.addHeaderView(noDataView);
                                addedNodata = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                xList.stopLoadMore();
                xList.stopRefresh();
                try {
                    // A failed request shows the no-data header, once, when nothing is listed.
                    if (!addedNodata && ucList.isEmpty()) {
                        xList.addHeaderView(noDataView);
                        addedNodata = true;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained root view is detached from its old parent, so it can be attached to the
        // next container when `onCreateView` returns it again.
        if (ValidateUtil.isValid(rootView)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
