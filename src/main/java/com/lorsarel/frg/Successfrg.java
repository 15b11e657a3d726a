/*
 * Shows a paged list of success cases for the country passed in the hosting activity's "Catdir"
 * extra. The list is filled first from a copy cached on disk and then from the server. get(0)
 * loads page one, replaces the list and saves it as the new cache, while get(1) appends the next
 * page. The page number lives both in the field i and in the string code sent with the request;
 * onLoadMore raises them first, and onFinish steps i back when a load-more response gave no list.
 * Tapping a row opens SuccessCaseDetail with that item's title and id.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorsarel.act.R;
import com.lorsarel.act.SuccessCaseDetail;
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

public class Successfrg extends Fragment {
	@ViewInject(R.id.successfrg_listview)
	private XListView listView;
	private SuccessCaseAdapter adapter;
	private List<SuccessCaseitem> list;
	private String country;
	private ProgressDialog pd;
	private View rootView;
	private String code;
	private List<SuccessCaseitem> successlist;
	/**
	 * Current page number, starting at 1; code carries the same value as text for the request.
	 */
	private int i = 1;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.successfrg, container, false);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pd = new ProgressDialog(getActivity());
		country = getActivity().getIntent().getStringExtra("Catdir");
		i = 1;
		code = String.valueOf(i);
		list = new ArrayList<SuccessCaseitem>();
		adapter = new SuccessCaseAdapter(getActivity(), list);
		// The cache key includes the country, so each country keeps its own stored list. A null
		// result means nothing was saved yet, and only then is the dialog shown up front.
		successlist = (List<SuccessCaseitem>) FileUtil.get("successlist" + country, getActivity());
		if (null == successlist) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			// The dialog is sized to 65% of the screen width and 60% of its height, e.g. 720x1280
			// gives 468x768.
			pd.getWindow().setLayout((int) (d.getWidth()*0.65),(int) (d.getHeight()*0.6)); 
		}else if (successlist.size()!=0) {
			wushuju.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		get(0);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();
				pd.getWindow().setLayout((int) (d.getWidth()*0.65),(int) (d.getHeight()*0.6)); 
				code = "1";
				i = 1;
				get(0);
			}

			@Override
			public void onLoadMore() {
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();
				pd.getWindow().setLayout((int) (d.getWidth()*0.65),(int) (d.getHeight()*0.6)); 
				if (list.size()!=0) {
					// Pre-increment moves to the next page before requesting it, e.g. from page 1
					// code becomes "2".
					code = String.valueOf(++i);
					get(1);
				}else {
					i = 1;
					pd.dismiss();
					listView.stopLoadMore();
					ToastBreak.showToast("已经是最后一页了");
				}
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(), SuccessCaseDetail.class);
				// The clicked position is shifted down by one before indexing list, so position 1
				// maps to the first item.
				intent.putExtra("name", list.get(arg2-1).getTitle());
				intent.putExtra("id", list.get(arg2-1).getId());
				startActivity(intent);
			}
		});
	}

	private void get(int i) {
		// Only a refresh (0) with a usable cache shows the cached rows at once; the request is
		// sent in either case.
		if ((0 == i)&&(ValidateUtil.isValid(successlist))) {
			CastUtil.copyList(successlist, list);
			adapter.notifyDataSetChanged();
		}
		SuccessCaseDaoImpl.getInstance().Getsuccessanli(country, code,new OnBaseHandler() {
			// Set once a response yielded a list, so onFinish can tell a load-more that produced
			// nothing from a good one.
			private boolean parsed;

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<SuccessCaseitem> jd = new JsonData<SuccessCaseitem>(response, SuccessCaseitem.class);
				List<SuccessCaseitem> list2 = jd.getListBean();
				if (list2 != null) {
					parsed = true;
					// Here i is the method parameter (0 refresh, 1 load more), not the page field.
					if (0 == i) {
						jd.copy(list2, list);
						// Only a refreshed first page is saved, so the cache never holds appended
						// pages.
						FileUtil.save(list, "successlist"+country, getActivity());
					}else {
						if (0 == list2.size()) {
							ToastBreak.showToast("已经是最后一页了");
						}
						list.addAll(list2);
					}
					if (list.size()!=0) {
						wushuju.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (0 != i && !parsed) {
					parsed = true;
					// Rolls back the page that onLoadMore advanced, e.g. i went from 2 to 3 and
					// the load failed, so i returns to 2 and the next load-more asks for page 3
					// again.
					Successfrg.this.i--;
				}
				// Both stop calls run whichever action started the load, and the dialog is
				// dismissed whether or not a list came back.
				listView.stopRefresh();
				listView.stopLoadMore();
				pd.dismiss();
			}

		});

	}

}
