/*
 * Shows the user's study records in a pull-to-refresh list with no paging. initData binds the
 * adapter to uStudies, turns load-more off and calls getData, which also runs on each refresh.
 * Each reply is parsed as a whole list that replaces uStudies. A parse error or failed request
 * brings up the noDataView header, a good reply removes it, and addedNodata tracks whether it is
 * attached.
 */
package com.lorsarel.frg.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.R;
import com.lorsarel.adapter.UserCenterStuAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.UserStudy;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 用户中心的学业信息
 */

public class UserCenterStudy extends Fragment {

	private View rootView;
	private View noDataView;
	/**
	 * True while noDataView is attached as a header, so the header is added at most once.
	 */
	private boolean addedNodata = false;
	@ViewInject(R.id.xlist)
	private XListView xList;

	private UserCenterStuAdapter userCenterStuAdapter;
	private List<UserStudy> uStudies;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!ValidateUtil.isValid(rootView)) {
			rootView = inflater.inflate(R.layout.fragment_usercenter_study, container, false);
			ViewUtils.inject(this, rootView);
			noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_view, null, false);
			((ImageView) noDataView.findViewById(R.id.nodata_img)).setImageResource(R.drawable.nodata_study);
			initData();
		}
		return rootView;
	}

	private void initData() {
		uStudies = new ArrayList<UserStudy>();
		userCenterStuAdapter = new UserCenterStuAdapter(getActivity(), uStudies);
		xList.setAdapter(userCenterStuAdapter);

		// Load-more is off and its callback does nothing, so only a refresh reloads.
		xList.setPullLoadEnable(false);
		xList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getData();
			}

			@Override
			public void onLoadMore() {

			}
		});
		getData();
	}

	private void getData() {
		UserDaoImpl.getInstance().getMyStudy(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// The whole response is read as one list, and any exception from parsing or
					// copying falls to the catch below.
					List<UserStudy> us = JSON.parseArray(response, UserStudy.class);
					CastUtil.copyList(us, uStudies);
					userCenterStuAdapter.notifyDataSetChanged();
					xList.stopLoadMore();
					xList.stopRefresh();
				} catch (Exception e) {
					// On an error the header is added even when earlier data is still listed, and
					// the return skips the header removal below.
					xList.stopRefresh();
					try {
						if (!addedNodata) {
							xList.addHeaderView(noDataView);
							addedNodata = true;
						}
					} catch (Exception ex) {

					}
					return;
				}
				try {
					// This is reached only after a clean parse and copy, so the placeholder is
					// dropped.
					xList.removeHeaderView(noDataView);
					addedNodata = false;
				} catch (Exception ex) {

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				xList.stopRefresh();
				try {
					// A failed request shows the no-data header, once, when nothing is listed.
					if (!addedNodata && uStudies.isEmpty()) {
						xList.addHeaderView(noDataView);
						addedNodata = true;
					}
				} catch (Exception ex) {

				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept rootView so that the next onCreateView can hand it to a new container.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}


}
