/*
 * Shows the user's customer records in a paged pull-to-refresh list. The root view is inflated
 * once and kept when the view is recreated, and initAll binds an adapter to the shared ucList and
 * starts the first load. Each getData call requests the page held in pageNum. Its reply fills
 * ucList, notifies the adapter and advances pageNum, while a refresh resets pageNum to 0 so the
 * next reply replaces the list.
 */
package com.lorsarel.frg.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lorsarel.act.R;
import com.lorsarel.adapter.UserCenterResAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.UserCustomer;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 用户中心的资料信息
 */
public class UserCenterResource extends Fragment {
	@ViewInject(R.id.xlist)
	private XListView xList;

	private View rootView;

	private UserCenterResAdapter userCenterResAdapter; //获取资料的adapter
	private List<UserCustomer> ucList; //获取资料的数据

	/**
	 * Index of the next page to request; it starts at 0 and rises by one only after a non-empty
	 * page is merged.
	 */
	private Integer pageNum = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reusing rootView keeps the list and its loaded data when the view is recreated, so
		// injection and loading run only on the first inflate.
		if (!ValidateUtil.isValid(rootView)) {
			rootView = inflater.inflate(R.layout.fragment_usercenter_customer, container, false);
			ViewUtils.inject(this, rootView);
			initAll();
		}
		return rootView;
	}

	private void initAll() {
		ucList = new ArrayList<UserCustomer>();
		userCenterResAdapter = new UserCenterResAdapter(getActivity(), ucList);
		xList.setAdapter(userCenterResAdapter);
		xList.setPullLoadEnable(true);
		xList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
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
		UserDaoImpl.getInstance().getAllCustomer(page, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				// Drops a reply whose page no longer matches, e.g. a load-more for page 2 that
				// returns after a refresh has reset pageNum to 0.
				if (page != pageNum) {
					return;
				}
				List<UserCustomer> uList = null;
				try {
					uList = JSON.parseArray(response, UserCustomer.class);
				} catch (JSONException e) {
					uList = null;
				}
				// A parse error or empty page leaves ucList and pageNum as they were; page 0 goes
				// through copyList and later pages through add.
				if (ValidateUtil.isValid(uList)) {
					if (page > 0) {
						CastUtil.add(uList, ucList);
					} else {
						CastUtil.copyList(uList, ucList);
					}
					userCenterResAdapter.notifyDataSetChanged();
					pageNum++;
				}
				xList.stopLoadMore();
				xList.stopRefresh();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				xList.stopLoadMore();
				xList.stopRefresh();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the kept rootView from its old parent lets onCreateView return it again, since
		// an Android view can have only one parent.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
}
