/*
 * Shows a paged list of GoldConsultantitem entries that can be filtered by city, with a sliding
 * menu of cities above the list. onActivityCreated reads the "Catdir" extra into ccode, fills the
 * city menu through getchosecity, and fills the consultant list through get(0). get first shows a
 * file cache keyed by ccode and cityid, then asks GoldConsultantDaoImpl for a page. Refresh and
 * city picks restart from lastid "0" with type 0, which replaces the list. Load-more passes the
 * last item's id with type 1, which appends. Each caller shows the shared ProgressDialog before
 * get, and get's onFinish dismisses it.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.GoldConsultantDetail;
import com.lorsarel.act.R;
import com.lorsarel.adapter.GoldConsultantAdapter;
import com.lorsarel.adapter.HotSpotsAdapter;
import com.lorsarel.dao.impl.ChoseCityDaoImpl;
import com.lorsarel.dao.impl.GoldConsultantDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ChoseCountryitem;
import com.lorsarel.item.GoldConsultantitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SlidingLayout;
import com.lorsarel.widget.SlidingLayout.OnMenuShowListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;
import com.galvetia.widget.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class NewGoldConsultantFrg extends Fragment implements OnClickListener {

	@ViewInject(R.id.goldconsultantfrg_listview)
	private XListView listview;// ListView控件

	private GoldConsultantAdapter adapter;
	/**
	 * Backing list of the consultant adapter; get and the listeners change it in place and then
	 * call notifyDataSetChanged, so it is assigned only once.
	 */
	private List<GoldConsultantitem> list;
	/**
	 * Chosen city id, used both in the cache key and in the request; it stays unassigned until a
	 * menu row is clicked.
	 */
	private String cityid;
	/**
	 * Paging cursor passed to Getgold: "0" asks for the first page, otherwise it holds the id of
	 * the last loaded item.
	 */
	private String lastid;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;// 无数据

	private List<GoldConsultantitem> goldlist;
	private String ccode;

	@ViewInject(R.id.gold_fen)
	private TextView gold_fen;

	@ViewInject(R.id.gold_fen1)
	private TextView gold_fen1;

	@ViewInject(R.id.gold_jiantou)
	private ImageView gold_jiantou;

	@ViewInject(R.id.gold_xlist)
	private ListView xlist;

	private HotSpotsAdapter city_adapter;

	/**
	 * Copy of the menu as cached under "city_list1"; getchosecity refreshes it after each
	 * successful fetch.
	 */
	private List<ChoseCountryitem> city_list;

	@ViewInject(R.id.gold_slidingLayout)
	public SlidingLayout slidingLayout;
	@ViewInject(R.id.gold_fen_id)
	private TextView gold_fen_id;
	@ViewInject(R.id.gold_mask)
	private RelativeLayout mask;

	@ViewInject(R.id.shanhua)
	private ImageView shanhua;
	private List<ChoseCountryitem> list_moren;
	/**
	 * List shown by city_adapter; menu clicks index into it by position.
	 */
	private List<ChoseCountryitem> chose_list;
	private View rootView;
	private ProgressDialog pd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected only once and reused on later calls, so the injected
		// fields keep their state across view re-creation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.goldconsultantfrg, container,
					false);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the reused rootView from its old parent so the next onCreateView can attach it
		// again.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pd = new ProgressDialog(getActivity());
		Intent intent = getActivity().getIntent();
		ccode = intent.getStringExtra("Catdir");
		list = new ArrayList<>();
		adapter = new GoldConsultantAdapter(list, getActivity());
		// Uses the same key expression as get(0); cityid has no value yet, so this reads the cache
		// for the initial, unfiltered load.
		goldlist = (List<GoldConsultantitem>) FileUtil.get("goldlist" + ccode
				+ cityid, getActivity());
		if (goldlist == null) {
			pd.setMessage("\u6b63\u5728\u52a0\u8f7d\u2026\u2026");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
			// The dialog is sized to 65% of the screen width and 60% of its height, e.g. 1080x1920
			// gives 702x1152.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else {
			if (goldlist.size() != 0) {
				wushuju.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
			}
		}
		getchosecity();
		list_moren = new ArrayList<ChoseCountryitem>();
		gold_fen.setOnClickListener(this);
		gold_jiantou.setOnClickListener(this);
		chose_list = new ArrayList<ChoseCountryitem>();
		city_list = (List<ChoseCountryitem>) FileUtil.get("city_list1",
				getActivity());
		// Falls back to an empty list so getchosecity's callback can call city_list.size().
		if (!ValidateUtil.isValid(city_list)) {
			city_list = new ArrayList<>();
		}
		city_adapter = new HotSpotsAdapter(getActivity(), chose_list);
		xlist.setAdapter(city_adapter);
		xlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pd.setMessage("\u6b63\u5728\u52a0\u8f7d\u2026\u2026");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));

				// A new city reloads from the first page through get(0).
				cityid = chose_list.get(position).getId();
				lastid = "0";
				get(0);
				// Closes the menu and puts the title and arrow back in their closed look: gray
				// text and the down arrow.
				slidingLayout.showContent();
				gold_fen.setTextColor(Color.GRAY);
				gold_fen1.setTextColor(Color.GRAY);
				gold_fen.setText(chose_list.get(position).getName());
				gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
			}
		});
		get(0);
		listview.setAdapter(adapter);
		// Turns on the load-more footer, which triggers onLoadMore below.
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(new IXListViewListener() {

			// 刷新
			@Override
			public void onRefresh() {
				pd.setMessage("\u6b63\u5728\u52a0\u8f7d\u2026\u2026");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				lastid = "0";
				get(0);
			}

			// 加载更多
			@Override
			public void onLoadMore() {
				pd.setMessage("\u6b63\u5728\u52a0\u8f7d\u2026\u2026");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				// The id of the last item becomes the cursor for the next page; with nothing
				// loaded there is no cursor, so the dialog and footer are reset here because get's
				// onFinish never runs.
				if (list.size() != 0) {
					lastid = list.get(list.size() - 1).getId();
					get(1);
				} else {
					pd.dismiss();
					listview.stopLoadMore();
					ToastBreak.showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\u4e86");
				}
			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						GoldConsultantDetail.class);
				// Row positions are one ahead of the list indexes, so position 1 opens
				// list.get(0).
				intent.putExtra("id", list.get(position - 1).getId());
				intent.putExtra("name", list.get(position - 1).getName());
				startActivity(intent);
			}
		});

		slidingLayout.setOnMenuShowListener(new OnMenuShowListener() {
			@Override
			public void onShow(boolean isShow) {
				if (isShow) {
					listview.requestFocus();
					// Each time the menu opens, the list is scrolled back to its first row before
					// the mask covers it.
					listview.setItemChecked(0, true);
					listview.setSelection(0);
					listview.smoothScrollToPosition(0);
					showMask();
				} else {
					cancelMask();
				}
			}
		});
		mask.setOnClickListener(this);
	}

	/**
	 * The mask covers the content while the menu is open, and the list is disabled so it takes no
	 * clicks underneath.
	 */
	private void showMask() {
		mask.setVisibility(View.VISIBLE);
		listview.setEnabled(false);
	}

	// 取消显示Mask,显示内容
	private void cancelMask() {
		mask.setVisibility(View.GONE);
		listview.setEnabled(true);

	}

	// 加载数据
	private void get(final int type) {

		// Type 0 first shows any cached copy for this ccode and cityid. A missing cache shows the
		// no-data image until the response arrives.
		if (type == 0) {
			goldlist = (List<GoldConsultantitem>) FileUtil.get("goldlist"
					+ ccode + cityid, getActivity());
			if (goldlist == null) {
				wushuju.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			} else {
				wushuju.setVisibility(View.GONE);
				listview.setSelection(0);
				listview.setVisibility(View.VISIBLE);
			}
			if (ValidateUtil.isValid(goldlist)) {
				CastUtil.copyList(goldlist, list);
				adapter.notifyDataSetChanged();
			}
		}
		// Keeps the city the request was made for, so the response can be compared with the
		// selection at the time it arrives.
		final String requestCityid = cityid;
		GoldConsultantDaoImpl.getInstance().Getgold(ccode, cityid, lastid,
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("TAG", "response == " + response);
						JsonData<GoldConsultantitem> jd = new JsonData<GoldConsultantitem>(
								response, GoldConsultantitem.class);
						List<GoldConsultantitem> list1 = jd.getListBean();
						// Drops responses for a city that is no longer selected. Example: pick
						// city A, then city B before A answers; A's page is ignored.
						if (list1 != null && TextUtils.equals(requestCityid, cityid)) {
							if (type == 0) {
								// The first page replaces the list shown and is saved as the new
								// cache for this ccode and cityid.
								jd.copy(list1, list);
								FileUtil.save(list, "goldlist" + ccode
										+ cityid, getActivity());
							} else {
								// An empty page on load-more means the end has been reached, so a
								// toast is shown and nothing is appended.
								if (list1.size() == 0) {
									ToastBreak.showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\u4e86");
								}
								list.addAll(list1);
							}
							// Swaps the no-data image for the list once any items are loaded; an
							// empty result leaves the visibility unchanged.
							if (list.size() != 0) {
								wushuju.setVisibility(View.GONE);
								listview.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();

						}
					}

					@Override
					public void onFinish() {
						// Runs after success or failure alike, so every dialog shown before get()
						// is dismissed and the pull-refresh header and load-more footer are reset.
						super.onFinish();
						listview.stopRefresh();
						listview.stopLoadMore();
						pd.dismiss();
					}
				});
	}

	/**
	 * 获取数据
	 */
	private void getchosecity() {
		// Shows the cached menu at once; the network result below replaces it when it arrives.
		if (ValidateUtil.isValid(city_list)) {
			CastUtil.copyList(city_list, chose_list);
			city_adapter.notifyDataSetChanged();

		}
		ChoseCityDaoImpl.getInstance().Getchosecity(new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(
						response, ChoseCountryitem.class);
				List<ChoseCountryitem> list2 = data.getListBean();
				if (list2 != null) {
					// Builds a fresh menu with an extra first entry whose id and catdir are empty
					// strings; picking it stores that empty id in cityid.
					list_moren = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem all = new ChoseCountryitem();
					all.setId("");
					all.setName("\u5168\u90e8");
					all.setCatdir("");
					list_moren.add(all);
					list_moren.addAll(list2);
					// This check reads city_list before it is overwritten below, so the menu
					// becomes visible only if earlier data already existed.
					if (city_list.size() != 0) {
						xlist.setVisibility(View.VISIBLE);
					}

					// The menu including the extra first entry is cached, and both chose_list and
					// city_list receive it.
					FileUtil.save(list_moren, "city_list1", getActivity());
					data.copy(list_moren, chose_list);
					data.copy(list_moren, city_list);

					city_adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gold_fen:
			// 城市
			getchosecity();
			// The size check sees chose_list as filled from the cached menu by getchosecity; with
			// no entries, a toast appears and the menu stays closed.
			if (chose_list.size() == 0) {
				ToastBreak.showToast("\u4eb2\uff0c\u65e0\u6570\u636e\u5466");
			} else {
				// Toggles the menu: open shows red text and the up arrow, closed shows gray text
				// and the down arrow. The gold_jiantou case below does the same.
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					gold_fen1.setTextColor(Color.GRAY);
					gold_fen.setTextColor(Color.GRAY);
					gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
				} else {
					slidingLayout.showMenu();
					gold_fen1.setTextColor(Color.RED);
					gold_fen.setTextColor(Color.RED);
					gold_jiantou
							.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			break;

		case R.id.gold_jiantou:
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("\u4eb2\uff0c\u65e0\u6570\u636e\u5466");
			} else {
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					gold_fen.setTextColor(Color.GRAY);
					gold_fen1.setTextColor(Color.GRAY);
					gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
				} else {
					slidingLayout.showMenu();
					gold_fen1.setTextColor(Color.RED);
					gold_fen.setTextColor(Color.RED);
					gold_jiantou
							.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			break;
		// Tapping the mask closes the menu; the menu listener then hides the mask through
		// cancelMask.
		case R.id.gold_mask:
			slidingLayout.showContent();
			gold_fen1.setTextColor(Color.GRAY);
			gold_fen.setTextColor(Color.GRAY);
			gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
			break;
		default:
			break;
		}

	}

}
