/*
 * Shows a paged list of international routes. A list saved under "internationalroute" is shown
 * first. Then InternationalDaoImpl.getInternationalroute fetches the first page, which replaces
 * the list and is saved back. Pull-to-refresh repeats that with the cursor reset to "0", and
 * load-more sends the last shown item's id and appends the page that comes back. getMessage serves
 * all three paths. Its handler hides the placeholder image once the list has entries, and it ends
 * each request by stopping the list's indicators and dismissing the dialog.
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

import com.lorsarel.act.InternationalRouteActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.InternationalRouteAdapter;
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
 * 国际专线旅游路线
 */
public class InternationalRouteFrg extends Fragment {
	@ViewInject(R.id.internationalroutefrg_listview)
	private XListView internationalroutefrg_listview;

	/**
	 * list backs the adapter; internationalroute is the cache read once at startup, and it is null
	 * when nothing was saved.
	 */
	private List<Internationalitem> list, internationalroute;
	/**
	 * Paging cursor: "0" asks for the first page; otherwise it holds the last shown item's id.
	 */
	private String lastid;
	@ViewInject(R.id.route_default)
	private ImageView defaultImg;
	private ProgressDialog pd;
	private InternationalRouteAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.internationalroutefrg, container,
				false);
		ViewUtils.inject(this, v);
		return v;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pd = new ProgressDialog(getActivity());
		list = new ArrayList<Internationalitem>();
		adapter = new InternationalRouteAdapter(list, getActivity());
		internationalroute = (List<Internationalitem>) FileUtil.get(
				"internationalroute", getActivity());
		// Only a missing cache brings up the dialog, which is sized to 65% by 60% of the display.
		// A non-empty cache swaps the placeholder for the list at once.
		if (internationalroute == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else if (!internationalroute.isEmpty()) {
			defaultImg.setVisibility(View.GONE);
			internationalroutefrg_listview.setVisibility(View.VISIBLE);
		}
		internationalroutefrg_listview.setAdapter(adapter);
		lastid = "0";
		getMessage(0);
		internationalroutefrg_listview.setPullLoadEnable(true);
		internationalroutefrg_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				lastid = "0";
				getMessage(0);
			}

			@Override
			public void onLoadMore() {
				// Load-more sends the last item's id as the paging cursor; with nothing shown there
				// is none.
				if (list.isEmpty()) {
					internationalroutefrg_listview.stopLoadMore();
					return;
				}
				lastid = list.get(list.size() - 1).getId();
				getMessage(1);
			}
		});
		internationalroutefrg_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// position 0 is the list header
						Intent intent = new Intent(getActivity(),
								InternationalRouteActivity.class);
						// The tapped item's id, title and thumbnail go to
						// InternationalRouteActivity as the "id", "title" and "tupian" extras.
						intent.putExtra("id", list.get(arg2 - 1).getId());
						intent.putExtra("title", list.get(arg2 - 1).getTitle());
						intent.putExtra("tupian", list.get(arg2 - 1).getThumb());
						startActivity(intent);
					}
				});
	}

	/**
	 * i is 0 for a first-page load that replaces the list and refreshes the cache, and 1 for a
	 * load-more page that is appended.
	 */
	private void getMessage(final int i) {
		// show the cached list first, then load from the server
		if (i == 0 && ValidateUtil.isValid(internationalroute)) {
			CastUtil.copyList(internationalroute, list);
			adapter.notifyDataSetChanged();
			if (!list.isEmpty()) {
				defaultImg.setVisibility(View.GONE);
				internationalroutefrg_listview.setVisibility(View.VISIBLE);
			}
		}
		InternationalDaoImpl.getInstance().getInternationalroute(lastid,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<Internationalitem> data = new JsonData<Internationalitem>(
								response, Internationalitem.class);
						List<Internationalitem> list1 = data.getListBean();
						if (list1 != null) {
							// Only first pages are saved, so pages appended by load-more are not
							// restored on the next launch.
							if (i == 0) {
								data.copy(list1, list);
								FileUtil.save(list, "internationalroute",
										getActivity());
							} else {
								// An empty page marks the end of paging: the toast is shown, and
								// the empty page is still appended and redrawn.
								if (list1.size() == 0) {
									ToastBreak.showToast("已经是最后一页了");
								}
								list.addAll(list1);
							}
							if (!list.isEmpty()) {
								defaultImg.setVisibility(View.GONE);
								internationalroutefrg_listview
										.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Both indicators are stopped whichever kind of request ran, and the
						// dialog is dismissed even on paths that never showed it.
						internationalroutefrg_listview.stopRefresh();
						internationalroutefrg_listview.stopLoadMore();
						pd.dismiss();
					}
				});
	}
}
