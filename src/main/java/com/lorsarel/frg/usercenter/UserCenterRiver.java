/*
 * Lists the user's activity feed, paging with a cursor that holds the id of the last listed item.
 * initData seeds urList from the file cache under "uRiver", requests fresh data, and wires item
 * clicks, replies and deletions. getRiver is the only loader, and delRiver and cancelRiver clear
 * the cursor and call it again once the server accepts the change. A first-page reply replaces
 * urList and rewrites the cache, while later pages are appended. The noDataView header is shown
 * when the list ends up empty, and addedNodata keeps it from being added twice.
 */
package com.lorsarel.frg.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsarel.act.DialogActivity;
import com.lorsarel.act.LoginActivity;
import com.lorsarel.act.R;
import com.lorsarel.act.WebBrowserActivity;
import com.lorsarel.adapter.UserCenterRiverAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.UserRiver;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 用户中心的足迹信息
 */
public class UserCenterRiver extends Fragment {

	private View rootView;
	private View noDataView;
	/**
	 * True while noDataView is attached as a list header, so that add and remove calls stay
	 * paired.
	 */
	private boolean addedNodata = false;

	@ViewInject(R.id.xlist)
	private XListView xList;

	private UserCenterRiverAdapter userCenterRiverAdapter;
	private List<UserRiver> urList;

	/**
	 * Paging cursor: null asks for the first page, and after each non-empty reply it holds the id
	 * of the last item in urList.
	 */
	private Long lastid;
	private Long userid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated and wired only once; onDestroyView detaches the kept view so it can be returned
		// here again.
		if (!ValidateUtil.isValid(rootView)) {
			rootView = inflater.inflate(R.layout.fragment_usercenter_river, container, false);
			ViewUtils.inject(this, rootView);
			noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_view, null, false);
			((ImageView) noDataView.findViewById(R.id.nodata_img)).setImageResource(R.drawable.nodata_river);
			initData();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void initData() {
		// Cached items are shown at once, and the getRiver reply then replaces or extends them.
		urList = (List<UserRiver>) FileUtil.get("uRiver", getActivity());
		//如果没有缓存
		if (!ValidateUtil.isValid(urList)) {
			urList = new ArrayList<UserRiver>();
		}
		getRiver();

		userCenterRiverAdapter = new UserCenterRiverAdapter(getActivity(), urList);
		xList.setPullLoadEnable(true);
		xList.setAdapter(userCenterRiverAdapter);
		userCenterRiverAdapter.setOnRiverClickListener(new UserCenterRiverAdapter.OnRiverClickListener() {
			@Override
			public void onClick(UserRiver userRiver, int inx) {
				//作点击事件
				//如果点击的是ac和le
				String obj_type = urList.get(inx).getObject_type();

				// For activity and lecture items the type becomes the path segment before /detail
				// and the object id becomes the id query value. The page title comes from the
				// item's ext data.
				if (obj_type.equals("activity") || obj_type.equals("lecture")) {
					Long obj_id = urList.get(inx).getObject_id();
					String url = "http://app.studyabroad.example/study/" + obj_type + "/detail?id=" + obj_id;
					Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
					intent.putExtra("toUrl", url);
					intent.putExtra("title", urList.get(inx).getObject_ext_data().getTitle());
					startActivity(intent);
				} else if (obj_type.equals("route")) {
					Long obj_id = urList.get(inx).getObject_id();
					String url = "http://app.studyabroad.example/tour/recomcircuit/detail?id=" + obj_id;
					Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
					intent.putExtra("toUrl", url);
					intent.putExtra("title", urList.get(inx).getObject_ext_data().getTitle());
					startActivity(intent);
				} else if (obj_type.equals("dialog")) {
					//如果是dialog
					Intent intent = new Intent(getActivity(), DialogActivity.class);
					// Dialog items open DialogActivity for the item's notifier, then cancelRiver
					// informs the server and reloads from the first page.
					intent.putExtra("notifier_id", userRiver.getNotifier_id());
					startActivity(intent);
					cancelRiver(userRiver.getId());
				}
			}

			@Override
			public void onComm(UserRiver userRiver, int inx) {
				// The reply action does the same as clicking a dialog item, whatever the item's
				// type.
				Intent intent = new Intent(getActivity(), DialogActivity.class);
				intent.putExtra("notifier_id", userRiver.getNotifier_id());
				startActivity(intent);
				cancelRiver(userRiver.getId());
			}

			@Override
			public void onDel(UserRiver userRiver, int inx) {
				//删除
				final Long delid = userRiver.getId();
				// Deletion waits for confirmation, with delid captured as final for the dialog's
				// listener; the cancel button only closes the dialog.
				new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
						.setTitleText("确定删除？")
						.setContentText("")
						.setCancelText("手抖点错了…")
						.setConfirmText("确定")
						.showCancelButton(true)
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.cancel();
								delRiver(delid);
							}
						})
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.cancel();
							}
						})
						.show();
			}
		});
		xList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				lastid = null;
				getRiver();
			}

			@Override
			public void onLoadMore() {
				getRiver();
			}
		});
	}

	private void delRiver(Long id) {
		UserDaoImpl.getInstance().removeRiver(id, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				// After a successful delete the cursor is cleared, so the reload replaces the
				// whole list and the removed item drops out.
				lastid = null;
				getRiver();
			}
		});
	}

	private void cancelRiver(Long id) {
		UserDaoImpl.getInstance().cancelRiver(id, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				lastid = null;
				getRiver();
			}
		});
	}

	private void getRiver() {
		UserDaoImpl.getInstance().getMyRiver(lastid, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<UserRiver> jd = new JsonData<UserRiver>(response, UserRiver.class);
				List<UserRiver> ur = jd.getListBean();
				// With a non-empty reply and a cursor set, the items are appended. Otherwise they
				// replace urList and are saved as the new cache. Either way the cursor moves to
				// the last item's id.
				if (ValidateUtil.isValid(ur)) {
					if (ValidateUtil.isValid(lastid)) {
						//累加数据
						jd.add(ur, urList);
						LogUtils.i("xxxxx");
						userCenterRiverAdapter.notifyDataSetChanged();
						if (urList.size() > 0)
							lastid = urList.get(urList.size() - 1).getId();
					} else {
						//初始化数据
						jd.copy(ur, urList);
						FileUtil.save(urList, "uRiver", getActivity());
						LogUtils.i("xxxxx");
						userCenterRiverAdapter.notifyDataSetChanged();
						if (urList.size() > 0)
							lastid = urList.get(urList.size() - 1).getId();
					}
					// Items are listed, so the placeholder header is removed and its flag cleared;
					// any exception from the removal is ignored.
					try {
						xList.removeHeaderView(noDataView);
						addedNodata = false;
					} catch (Exception e) {
					}

				} else if (ValidateUtil.isValid(lastid)) {
					// An empty reply with a cursor set marks the end of the feed, and the list is
					// left as it is.
					ToastBreak.showToast("没有更多了");
				} else {
					// An empty first page empties the current list and its cache. The
					// placeholder is added only when that list is itself empty.
					urList.clear();
					FileUtil.save(urList, "uRiver", getActivity());
					userCenterRiverAdapter.notifyDataSetChanged();
					if (!ValidateUtil.isValid(urList)) {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				try {
					// Only a body whose JSON status is 401 brings up the login prompt. Other
					// statuses are ignored, and a missing or non-JSON body throws and is ignored
					// too.
					if (new JSONObject(responseString).getInt("status") == 401) {
						new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
								.setTitleText("登录超时")
								.setContentText("请重新登录，否则无法显示内容")
								.setConfirmText("确定")
								.showCancelButton(false)
								.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.cancel();
										Intent intent = new Intent(getActivity(), LoginActivity.class);
										startActivity(intent);
									}
								})
								.show();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Stops both loading indicators once the request is done, and adds the placeholder
				// if the list is still empty, e.g. after a failed first load with no cache.
				xList.stopLoadMore();
				xList.stopRefresh();
				if (!ValidateUtil.isValid(urList)) {
					try {
						if (!addedNodata) {
							xList.addHeaderView(noDataView);
							addedNodata = true;
						}

					} catch (Exception e) {

					}
				}

			}
		});
	}
}
