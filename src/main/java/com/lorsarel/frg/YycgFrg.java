/*
 * Paged, pull-to-refresh list of English-result cases for the programme in IntSchoolActivity.type.
 * Refresh resets page to 1 and replaces the list, while load-more moves to the next page and
 * appends it. Replies are parsed into the list shared with the adapter, and a tap opens that case
 * in StudySucessActivity.
 */
package com.lorsarel.frg;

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
import com.lorsarel.dao.impl.SchoolDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.SuccessCaseitem;
import com.lorsarel.util.ToastBreak;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 英语成果: the programme's English results (school/englishcases of IntSchoolActivity.type), page by page.
 */
public class YycgFrg extends Fragment {

	/**
	 * Kept across onCreateView calls, so the list and the page number survive when the view is
	 * recreated.
	 */
	private View rootView;
	private XListView listView;
	private ImageView defaultImg;
	private List<SuccessCaseitem> list;
	private SuccessCaseAdapter adapter;
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_yycg, container, false);
			init();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A view can have only one parent, so the kept view is detached here before a later
		// onCreateView returns it.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void init() {
		listView = (XListView) rootView.findViewById(R.id.yycg_listview);
		defaultImg = (ImageView) rootView.findViewById(R.id.yycg_default);
		list = new ArrayList<SuccessCaseitem>();
		adapter = new SuccessCaseAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				page = 1;
				get(false);
			}

			@Override
			public void onLoadMore() {
				page++;
				get(true);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), StudySucessActivity.class);
				// The list index is taken as one less than the tapped position.
				intent.putExtra("name", list.get(position - 1).getTitle());
				intent.putExtra("id", list.get(position - 1).getId());
				startActivity(intent);
			}
		});
		get(false);
	}

	/**
	 * more false replaces the list with page 1; more true appends the page in page.
	 */
	private void get(final boolean more) {
		SchoolDaoImpl.getInstance().getSuccess(page, IntSchoolActivity.type, new OnBaseHandler() {
			// Marks that a reply was parsed, so onFinish can tell whether a load-more succeeded.
			private boolean parsed;

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				List<SuccessCaseitem> l = new JsonData<SuccessCaseitem>(response, SuccessCaseitem.class).getListBean();
				// An unparseable reply leaves the list unchanged; for a load-more, onFinish then
				// takes back the page step.
				if (l == null) {
					return;
				}
				parsed = true;
				if (!more) {
					list.clear();
				} else if (l.isEmpty()) {
					page--;
					ToastBreak.showToast("已经到了最后一页了");
				}
				list.addAll(l);
				if (!list.isEmpty()) {
					defaultImg.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Handles a load-more that failed or could not be parsed by rolling page back
				// once. The parsed flag stops a second rollback.
				if (more && !parsed) {
					parsed = true;
					page--;
				}
				// Stops both indicators whatever kind of load this was.
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}
}
