/*
 * Shows a paged list of items fetched through SchoolDaoImpl, with the last result cached by
 * FileUtil under the key "mstd" so it appears before the network answers. The paging cursor lastid
 * is "0" for a first page or refresh, and the last item's id for load-more. Each successful
 * response either replaces list (refresh) or is appended to it, is saved back to the cache, and is
 * pushed into the adapter before the XListView indicators are stopped. rootView is built once per
 * fragment instance and reused across view recreation.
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
import android.widget.Toast;

import com.lorsarel.act.R;
import com.lorsarel.act.WebActivity;
import com.lorsarel.adapter.MstdAdapter;
import com.lorsarel.dao.impl.SchoolDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.MstdItem;
import com.lorsarel.util.FileUtil;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MstdFrg extends Fragment {

	/**
	 * Kept across onCreateView calls so inflation and init happen only once for this fragment
	 * instance.
	 */
	private View rootView;
	private XListView listView;
	private MstdAdapter adapter;
	private List<MstdItem> list;
	private ProgressDialog dialog;
	/**
	 * Paging cursor sent with every request; "0" means start over, otherwise it holds the id of
	 * the last item currently in list.
	 */
	private String lastid;
	private ImageView defaultImg;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		// list stays null until init has run, so this path starts a load, with a progress dialog,
		// when the page becomes visible before its view has been built.
		if (isVisibleToUser && list == null) {
			dialog = ProgressDialog.show(getActivity(), null, "正在加载...");
			getInfo(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_mstd, container, false);
			init();
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// The retained rootView must be detached from its old parent, or returning it again from
		// onCreateView would add a view that already has a parent.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void init() {

		listView = (XListView) rootView.findViewById(R.id.mstd_listview);
		defaultImg = (ImageView) rootView.findViewById(R.id.mstd_default);

		adapter = new MstdAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setXListViewListener(refreshListener);
		listView.setPullLoadEnable(true);

		lastid = "0";

		// A cached list is shown at once; on a cache miss an empty list is used instead, so
		// onLoadMore and addAll never see null.
		list = (List<MstdItem>) FileUtil.get("mstd", getActivity());
		if (list != null) {
			adapter.setList(list);
			defaultImg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			list = new ArrayList<MstdItem>();
		}

		getInfo(true);
	}

	private XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {

			lastid = "0";
			getInfo(true);
		}

		@Override
		public void onLoadMore() {

			// With nothing loaded there is no last id to page from, so the load-more footer is
			// simply stopped.
			if (list.isEmpty()) {
				listView.stopLoadMore();
				return;
			}
			// If the last item's id is "57", lastid becomes "57" and the page is requested with
			// refresh false, so its items are appended rather than replacing list.
			lastid = list.get(list.size() - 1).getId();
			getInfo(false);
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Intent intent = new Intent(getActivity(), WebActivity.class);
			// Rows are numbered one past list, so tapping position 1 opens list.get(0).
			intent.putExtra("tit", list.get(position - 1).getTitle());
			intent.putExtra("url", "http://app.studyabroad.example/news/" + list.get(position - 1).getId());
			startActivity(intent);
		}
	};

	private void getInfo(final boolean refresh) {

		SchoolDaoImpl.getInstance().getTeachers(lastid, new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {

				super.onSuccess(statusCode, headers, response);
				// The response can arrive after the fragment has been detached, when getActivity
				// returns null; nothing is touched then.
				if (getActivity() == null) {
					return;
				}
				JsonData<MstdItem> data = new JsonData<MstdItem>(response, MstdItem.class);
				List<MstdItem> l = data.getListBean();
				// A null parse result leaves list and the views unchanged; onFinish still
				// dismisses the dialog and stops the indicators.
				if (l == null) {
					return;
				}
				if (refresh) {
					list = l;
				} else {
					if (l.isEmpty()) {
						Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
					}
					list.addAll(l);
				}
				FileUtil.save(list, "mstd", getActivity());
				// The placeholder is only ever hidden here, never shown again, even if a later
				// refresh returns an empty list.
				if (!list.isEmpty()) {
					defaultImg.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
				adapter.setList(list);
				if (dialog != null) {
					dialog.dismiss();
				}
				listView.stopLoadMore();
				listView.stopRefresh();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null) {
					dialog.dismiss();
				}
				// The first load can start before the view exists.
				if (listView != null) {
					listView.stopLoadMore();
					listView.stopRefresh();
				}
			}
		});
	}
}
