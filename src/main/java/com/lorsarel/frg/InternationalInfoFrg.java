/*
 * Shows a paged list of international travel news items. On start it shows any list saved under
 * the "internationalinfo" key, then asks InternationalDaoImpl for the first page, puts that page
 * in the list and saves it back. Pull-to-refresh repeats that request with the cursor reset to
 * "0". Load-more sends the id of the last shown item and appends the page it gets. The list, its
 * adapter and the cursor lastid are shared by the listener callbacks and the network handler, and
 * each request ends by stopping both list indicators and dismissing the progress dialog.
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

import com.lorsarel.act.InternationalTravelActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.InternationalTravelAdapter;
import com.lorsarel.dao.impl.InternationalDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Internationalitem;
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
 * 国际旅游资讯
 */
public class InternationalInfoFrg extends Fragment {
	@ViewInject(R.id.internationaltravelfrg_listview)
	private XListView xListView;
	/**
	 * list backs the adapter; internationalinfo is the cached copy read once at startup, and it is
	 * null when nothing was saved.
	 */
	private List<Internationalitem> list, internationalinfo;
	private InternationalTravelAdapter adapter;
	/**
	 * Paging cursor sent with each request: "0" for the first page, otherwise the id of the last
	 * item shown.
	 */
	private String lastid;
	@ViewInject(R.id.trave_default)
	private ImageView defaultImg;
	private ProgressDialog pd;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field, so when the view is recreated the same list and
		// its contents are reused instead of being inflated again.
		if (view == null) {
			view = inflater.inflate(R.layout.internationaltravelfrg, container,
					false);
			ViewUtils.inject(this, view);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detach the kept view from its old parent, because a view that still has a parent cannot
		// be added to the new container when onCreateView returns it again.
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list = new ArrayList<Internationalitem>();
		lastid = "0";
		pd = new ProgressDialog(getActivity());
		adapter = new InternationalTravelAdapter(list, getActivity());
		internationalinfo = (List<Internationalitem>) FileUtil.get(
				"internationalinfo", getActivity());
		// The dialog appears only when no cache exists, so cached items show at once. It is sized
		// to 65% by 60% of the display, which is 702 by 1152 pixels on a 1080 by 1920 screen.
		if (internationalinfo == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		}
		xListView.setAdapter(adapter);
		get(0);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				lastid = "0";
				get(0);
			}

			@Override
			public void onLoadMore() {
				// Load-more sends the id of the last item shown as the paging cursor; with nothing
				// shown there is none.
				if (list.isEmpty()) {
					xListView.stopLoadMore();
					return;
				}
				lastid = list.get(list.size() - 1).getId();
				get(1);
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// position 0 is the list header
				Intent intent = new Intent(getActivity(),
						InternationalTravelActivity.class);
				intent.putExtra("id", list.get(arg2 - 1).getId());
				intent.putExtra("title", list.get(arg2 - 1).getTitle());
				startActivity(intent);
			}
		});
	}

	/**
	 * i is 0 for a first-page load that replaces the list and updates the cache, and 1 for a
	 * load-more page that is appended.
	 */
	private void get(final int i) {
		// show the cached list first, then load from the server
		if (i == 0) {
			// internationalinfo is read only at startup, so each refresh first redraws that
			// startup snapshot until the server answers.
			if (ValidateUtil.isValid(internationalinfo)) {
				CastUtil.copyList(internationalinfo, list);
				adapter.notifyDataSetChanged();
			}
			if (!list.isEmpty()) {
				defaultImg.setVisibility(View.GONE);
			}
		}
		InternationalDaoImpl.getInstance().getInternationalInfo(lastid,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<Internationalitem> data = new JsonData<Internationalitem>(
								response, Internationalitem.class);
						List<Internationalitem> list1 = data.getListBean();
						if (list1 != null) {
							// Only first pages are written to the cache, so pages appended by
							// load-more are not restored on the next launch.
							if (i == 0) {
								data.copy(list1, list);
								FileUtil.save(list, "internationalinfo",
										getActivity());
							} else {
								// An empty page marks the end of paging; it still reaches addAll
								// and the adapter update.
								if (list1.size() == 0) {
									ToastBreak.showToast("已经是最后一页了");
								}
								list.addAll(list1);
							}
							adapter.notifyDataSetChanged();
							if (!list.isEmpty()) {
								defaultImg.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						xListView.stopRefresh();
						xListView.stopLoadMore();
						pd.dismiss();
					}
				});
	}

}
