/*
 * Fragment that shows a pull-to-refresh list fed by one of two server requests, chosen by a pair
 * of toggle buttons. The root view is inflated once and cached, and onDestroyView detaches it from
 * its parent so the next onCreateView can return the same view with its loaded rows. Both loaders
 * share one list and one adapter. When a load returns a usable JSON array, it is handed to
 * CastUtil.copyList with that list, the adapter mode is set to 0 or 1, and the list is redrawn; an
 * empty, unparsable or failed response shows a no-data header once. The tog field remembers the
 * active tab so a pull-to-refresh repeats the matching request.
 */
package com.lorsarel.frg.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lorsarel.act.R;
import com.lorsarel.adapter.TrainQuizAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @ClassName: UserCenterTrain
 */
public class UserCenterTrain extends Fragment {
    /**
     * Cached root view; once it is set, onCreateView skips inflation and injection and returns it
     * as is.
     */
    private View rootView;
    @ViewInject(R.id.tog0)
    private ToggleButton tog0;
    @ViewInject(R.id.tog1)
    private ToggleButton tog1;
    /**
     * Active tab, 0 for getMyTrain and 1 for getQuiz; written only by chkTog and read by the
     * refresh listener.
     */
    private int tog = 0;
    @ViewInject(R.id.xlist)
    private XListView xList;
    private TrainQuizAdapter trainQuizAdapter;
    /**
     * Backing list given to the adapter; after initView the reference is never reassigned, and
     * each successful load passes it to CastUtil.copyList.
     */
    private List<JSONObject> list;

    /**
     * Placeholder view showing the nodata_train image, attached as a list header when a load
     * yields nothing usable.
     */
    private View noDataView;
    /**
     * True while noDataView is attached as a header, so repeated empty or failed loads add it only
     * once.
     */
    private boolean addedNodata = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (!ValidateUtil.isValid(rootView)) {
            rootView = inflater.inflate(R.layout.fragment_usercenter_train,
                    container, false);
            // Must run before initView, which dereferences the injected tog0, tog1 and xList
            // fields.
            ViewUtils.inject(this, rootView);

            noDataView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.nodata_view, null, false);
            ImageView iv = (ImageView) noDataView
                    .findViewById(R.id.nodata_img);
            iv.setImageResource(R.drawable.nodata_train);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ValidateUtil.isValid(rootView)) {
            // Detaching the cached root lets the next onCreateView return it without it still
            // belonging to the old container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    private void initView() {
        // The first request starts before list and trainQuizAdapter are assigned; its callbacks
        // use both, so they depend on the response arriving after initView returns.
        chkTog(0);
        getMyTrain();
        list = new ArrayList<JSONObject>();
        // A single empty JSONObject gives the adapter one placeholder row before any data arrives.
        list.add(new JSONObject());
        trainQuizAdapter = new TrainQuizAdapter(getActivity(), list);
        xList.setAdapter(trainQuizAdapter);
        tog0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chkTog(0);
                getMyTrain();
            }
        });
        tog1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chkTog(1);
                getQuiz();
            }
        });
        xList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh repeats the request for the selected tab, e.g. with tog equal to 1 it
                // calls getQuiz again.
                if (tog == 0) {
                    getMyTrain();
                } else {
                    getQuiz();
                }
            }

            // Load-more is left empty, so new data only arrives through refresh or a tab click.
            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * @Description 留学测评接口
     */
    private void getQuiz() {
        UserDaoImpl.getInstance().getMyTrainQuiz(new OnBaseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String response) {

                super.onSuccess(statusCode, headers, response);

                List<JSONObject> jary = null;
                try {
                    // A parse error is turned into null, so malformed text follows the same
                    // no-data branch as an empty array.
                    jary = JSON.parseArray(response, JSONObject.class);
                } catch (JSONException e) {
                    jary = null;
                }
                if (ValidateUtil.isValid(jary)) {
                    CastUtil.copyList(jary, list);
                    trainQuizAdapter.setMod(1);
                    trainQuizAdapter.notifyDataSetChanged();
                    // Removal errors are swallowed; addedNodata is cleared only when
                    // removeHeaderView returns normally.
                    try {
                        xList.removeHeaderView(noDataView);
                        addedNodata = false;
                    } catch (Exception e) {
                    }
                } else {
                    // The flag keeps repeated empty responses from stacking more than one no-data
                    // header.
                    if (!addedNodata) {
                        xList.addHeaderView(noDataView);
                        addedNodata = true;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                try {
                    if (!addedNodata) {
                        xList.addHeaderView(noDataView);
                        addedNodata = true;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

                super.onFinish();
                // Ends the list's refresh state once the request finishes, so the pull-to-refresh
                // indicator does not stay visible.
                xList.stopRefresh();
            }
        });
    }

    /**
     * @Description 行前培训接口
     */
    private void getMyTrain() {
        UserDaoImpl.getInstance().getMyTrain(new OnBaseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String response) {

                super.onSuccess(statusCode, headers, response);

                List<JSONObject> jary = null;
                try {
                    jary = JSON.parseArray(response, JSONObject.class);
                } catch (JSONException e) {
                    jary = null;
                }
                if (ValidateUtil.isValid(jary)) {
                    CastUtil.copyList(jary, list);
                    // Mode 0 pairs with this request, where getQuiz sets 1, so the adapter is told
                    // which source now fills the shared list.
                    trainQuizAdapter.setMod(0);
                    trainQuizAdapter.notifyDataSetChanged();
                    try {
                        xList.removeHeaderView(noDataView);
                        addedNodata = false;
                    } catch (Exception e) {
                    }
                } else {
                    if (!addedNodata) {
                        xList.addHeaderView(noDataView);
                        addedNodata = true;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                try {
                    if (!addedNodata) {
                        xList.addHeaderView(noDataView);
                        addedNodata = true;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

                super.onFinish();
                xList.stopRefresh();
            }
        });
    }

    /**
     * Clears both toggles and then checks only the chosen one, so exactly one stays on; any inx
     * other than 0 selects tog1, e.g. chkTog(1) leaves tog0 off, tog1 on and tog at 1.
     */
    private void chkTog(int inx) {
        tog = inx;
        tog0.setChecked(false);
        tog1.setChecked(false);
        if (inx == 0) {
            tog0.setChecked(true);
        } else {
            tog1.setChecked(true);
        }
    }

}
