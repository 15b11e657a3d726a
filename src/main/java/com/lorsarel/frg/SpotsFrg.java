/*
 * Shows a list of spots filtered by two selectors: a first-level one (the guo views) and a
 * second-level one (the fen views), each opening a sliding menu whose list xlist is filled from
 * chose_list. getcountry and getchosecity load cached choices into chose_list, then overwrite them
 * from the network; picking an entry writes its id into the hidden hotsports_guo_id or
 * hotsports_fen_id text and calls getchosecitymessage(0). That method keys its file cache and its
 * request on those two ids and pages with lastid, while clickState remembers which selector last
 * opened the menu. onActivityCreated must build the adapters and lists before the first load,
 * because the callbacks notify them.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.HotsMianShiDetailActivity;
import com.lorsarel.act.HotsportDetailActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.ChoseSpotsMessageAdapter;
import com.lorsarel.adapter.HotSpotsAdapter;
import com.lorsarel.dao.impl.ChoseCityDaoImpl;
import com.lorsarel.dao.impl.ChoseCityMessageDaoImpl;
import com.lorsarel.dao.impl.ChoseCountryDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ChoseCountryitem;
import com.lorsarel.item.ChoseSpotItem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SlidingLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 热门景点Frg
 */
public class SpotsFrg extends Fragment implements View.OnClickListener {
	/**
	 * Filled twice: findViewById in onCreateView, then ViewUtils.inject for the same id.
	 */
	@ViewInject(R.id.hotsportsfrg_id)
	private LinearLayout hotsportsfrg_id1;
	/**
	 * The choice list inside the sliding menu; its adapter is backed by chose_list, which holds
	 * either first-level or second-level entries.
	 */
	@ViewInject(R.id.hotsportsfrg_xlist)
	private ListView xlist;
	/**
	 * The pull-to-refresh spot list; its adapter reads chosecitymessage_list, and its item
	 * positions are offset by one (see the click handler in inti).
	 */
	@ViewInject(R.id.hotsportsfrg_listview)
	private XListView hotsportsfrg_listview;
	@ViewInject(R.id.hotsportsfrg_id1)
	private LinearLayout layout;
	@ViewInject(R.id.hotsportsfrg_image)
	private ImageView hotsportsfrg_image;
	/**
	 * Holds the selected first-level id as text; getchosecitymessage reads it for the request and
	 * the cache key.
	 */
	@ViewInject(R.id.hotsports_guo_id)
	private TextView hotsports_guo_id;
	/**
	 * Holds the selected second-level id as text, used the same way as hotsports_guo_id.
	 */
	@ViewInject(R.id.hotsports_fen_id)
	private TextView hotsports_fen_id;
	/**
	 * This is bound to the same id as hotsportsfrg_id, so both fields are the same view, and the
	 * click listener on it is set twice.
	 */
	@ViewInject(R.id.hotsportsfrg_id)
	private LinearLayout layout2;
	private HotSpotsAdapter adapter;
	@ViewInject(R.id.hotsports_guo1)
	public TextView hotsports_guo1;
	@ViewInject(R.id.hotsports_guo)
	public TextView hotsports_guo;
	@ViewInject(R.id.hotsports_fen1)
	public TextView hotsports_fen1;
	@ViewInject(R.id.hotsports_fen)
	public TextView hotsports_fen;
	@ViewInject(R.id.hotsports_jiantou1)
	public ImageView hotsports_jiantou1;
	@ViewInject(R.id.slidingLayout)
	public SlidingLayout slidingLayout;
	@ViewInject(R.id.hotsports_jiantou)
	public ImageView hotsports_jiantou;
	/**
	 * First-level choices, loaded from the "country_list" cache file; once saved, the list already
	 * starts with the added "全部" entry.
	 */
	private List<ChoseCountryitem> country_list;
	private List<ChoseCountryitem> city_list;
	/**
	 * Paging cursor sent with each spot request. Every first-page load sets it to "0", and
	 * onLoadMore sets it to the id of the last loaded item.
	 */
	private String lastid;
	/**
	 * Overlay shown while the menu is open; clicking it closes the menu.
	 */
	@ViewInject(R.id.hosport_mask)
	public RelativeLayout mask;
	/**
	 * Which selector last opened the menu: 0 means none yet, 1 the first-level selector, 2 the
	 * second-level one; onClick uses it to decide whether a click toggles the menu or switches it.
	 */
	private Integer clickState = 0;
	/**
	 * Id snapshots taken at request time in getchosecitymessage.
	 */
	private String fen_id;
	private String guo_id;
	/**
	 * Adapter for hotsportsfrg_listview, built over chosecitymessage_list before the first load
	 * notifies it.
	 */
	private ChoseSpotsMessageAdapter chosecitymessage;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	/**
	 * Spots currently shown: replaced on a first-page load, appended to on load-more.
	 */
	private List<ChoseSpotItem> chosecitymessage_list;
	/**
	 * Spots read from the file cache for the current id pair; null when nothing has been cached.
	 */
	private List<ChoseSpotItem> chosecitymessage_list1;
	/**
	 * Last list built by either network callback with the "全部" entry added first; both callbacks
	 * reassign it.
	 */
	private List<ChoseCountryitem> list_moren;
	/**
	 * One list shared by both selector levels, so whichever request or cache copy writes it last
	 * decides what xlist shows.
	 */
	private List<ChoseCountryitem> chose_list;
	/**
	 * One dialog reused by every load; onFinish of the spot request dismisses it.
	 */
	private ProgressDialog pd;
	/**
	 * Kept across view re-creation so the same inflated hierarchy, and its injected fields, are
	 * reused.
	 */
	private View rootView;

	/**
	 * Inflates and injects only on the first call; later calls return the cached rootView, which
	 * onDestroyView has detached from its old parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
	savedInstanceState) {
		// 第一次,查找到对应的view并初始化
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.hotsportsfrg, container, false);
			hotsports_guo1 = (TextView) rootView.findViewById(R.id.hotsports_guo1);
			hotsports_guo = (TextView) rootView.findViewById(R.id.hotsports_guo);
			hotsports_fen1 = (TextView) rootView.findViewById(R.id.hotsports_fen1);
			hotsports_fen = (TextView) rootView.findViewById(R.id.hotsports_fen);
			hotsports_jiantou = (ImageView) rootView.findViewById(R.id.hotsports_jiantou);
			hotsports_jiantou1 = (ImageView) rootView.findViewById(R.id.hotsports_jiantou1);
			hotsportsfrg_id1 = (LinearLayout) rootView.findViewById(R.id.hotsportsfrg_id);
			wushuju = (ImageView) rootView.findViewById(R.id.wushuju);
			mask = (RelativeLayout) rootView.findViewById(R.id.hosport_mask);
			// 控件注解
			ViewUtils.inject(this, rootView);
		}

		return rootView;
	}

	/**
	 * Detaches the cached rootView from its container, since onCreateView returns the same
	 * instance and Android refuses to add a view that still has a parent.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}


	/**
	 * Sets up both lists, their adapters and listeners, then starts the spot, first-level and
	 * second-level loads.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		chosecitymessage_list = new ArrayList<ChoseSpotItem>();
		// Reads the cache for the ids currently in the hidden views, only to decide whether a
		// loading dialog is needed.
		chosecitymessage_list1 = (List<ChoseSpotItem>) FileUtil.get
				("chosecitymessage_list" + hotsports_guo_id.getText().toString() + hotsports_fen_id
						.getText().toString(), getActivity());
		//加载dialog
		pd = new ProgressDialog(getActivity());
		// With no cache the dialog covers the wait; on a 1080x1920 screen the layout below makes
		// it 702 by 1152 pixels.
		if (chosecitymessage_list1 == null) {//第一次没缓存时加载dialog
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
		} else if (chosecitymessage_list.size() != 0 || chosecitymessage_list1 != null) {
			// Reached only when a cache exists, so the list is shown at once instead of the empty
			// image.
			wushuju.setVisibility(View.GONE);
			hotsportsfrg_listview.setVisibility(View.VISIBLE);
		}
		// Must exist before getchosecitymessage(0), which calls notifyDataSetChanged on it when
		// cached spots are copied in.
		chosecitymessage = new ChoseSpotsMessageAdapter(getActivity(),
				chosecitymessage_list);

		// First-page load: copies any cached spots, then requests fresh ones.
		getchosecitymessage(0);

		// layout and layout2 are the second-level and first-level containers; onClick switches on
		// their ids.
		mask.setOnClickListener(this);
		layout.setOnClickListener(this);
		layout2.setOnClickListener(this);

		hotsports_fen.setOnClickListener(this);
		hotsports_guo.setOnClickListener(this);
		hotsports_jiantou.setOnClickListener(this);
		hotsports_jiantou1.setOnClickListener(this);
		// chose_list and adapter are created before getcountry and getchosecity, whose cache and
		// network paths both write chose_list and notify adapter.
		chose_list = new ArrayList<ChoseCountryitem>();
		inti();//把adapter加上
		// Cached choice lists must be loaded before getcountry and getchosecity test them.
		country_list = (List<ChoseCountryitem>) FileUtil.get("country_list",
				getActivity());
		city_list = (List<ChoseCountryitem>) FileUtil.get("city_list",
				getActivity());
		// adapter is set on xlist here, after inti has set chosecitymessage on
		// hotsportsfrg_listview.
		adapter = new HotSpotsAdapter(getActivity(), chose_list);
		LayoutInflater.from(getActivity()).inflate(R.layout.hotspots_image, null);
		xlist.setAdapter(adapter);

		// Selecting a choice closes the menu, stores the chosen id in the hidden view for its
		// level, and reloads the spots from page one.
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
															final int arg2, long arg3) {
				// Positions past the data, such as extra rows, only close the menu.
				if (arg2 >= chose_list.size()) {
					change();
				} else {
					//如果选择的是国家,需要单独操作下
					if (chose_list.size() > 1 && chose_list.get(1).getName().equals("美国")) {
						// Reached when element 1's name equals the fixed literal, which marks
						// chose_list as the first-level list; the chosen entry then sets the guo
						// text and id.
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);

						// Choosing "全部" stores its empty id, so the request and cache key then
						// carry an empty first-level id.
						hotsports_guo.setText(chose_list.get(arg2).getName());
						hotsports_guo_id.setText(chose_list.get(arg2).getId());
						pd.setMessage("正在加载……");
						pd.show();
						WindowManager m = getActivity().getWindowManager();
						Display d = m.getDefaultDisplay();                //为获取屏幕宽、高
						pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
						// Resets the cursor and reads the cache for the new id pair before
						// requesting.
						getchosecitymessage(0);
					} else {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						// Any other list is treated as second-level, so the fen text and id change
						// while the first-level id stays as it was.
						hotsports_fen.setText(chose_list.get(arg2)
								.getName());
						hotsports_fen_id.setText(chose_list.get(arg2).getId());
						pd.setMessage("正在加载……");
						pd.show();
						WindowManager m = getActivity().getWindowManager();
						Display d = m.getDefaultDisplay();                //为获取屏幕宽、高
						pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
						getchosecitymessage(0);
					}

				}
			}
		});

		// The menu-show callback toggles the mask, so every path that opens or closes the menu
		// also updates the overlay.
		slidingLayout.setOnMenuShowListener(new SlidingLayout.OnMenuShowListener() {

			@Override
			public void onShow(boolean isShow) {
				/***** 侧边打开时显示蒙层,关闭时隐藏 *****/
				if (isShow) {
					// Scrolls the spot list to its top before the mask disables it.
					hotsportsfrg_listview.requestFocus();
					hotsportsfrg_listview.setItemChecked(0, true);
					hotsportsfrg_listview.setSelection(0);
					hotsportsfrg_listview.smoothScrollToPosition(0);
					showMask();
				} else {
					cancelMask();
				}
			}
		});
		// Called in this order, the synchronous cache copy in getchosecity replaces the one from
		// getcountry, so chose_list starts with second-level entries until network responses
		// arrive.
		getcountry();
		getchosecity();
	}

	// 收起菜单,恢复文字颜色和箭头
	private void change() {
		// Same reset that the item click and the mask click repeat inline.
		slidingLayout.showContent();
		hotsports_guo1.setTextColor(Color.BLACK);
		hotsports_guo.setTextColor(Color.BLACK);
		hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
		hotsports_fen1.setTextColor(Color.BLACK);
		hotsports_fen.setTextColor(Color.BLACK);
		hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
	}


	/***
	 * 显示蒙层
	 */
	private void showMask() {
		mask.setVisibility(View.VISIBLE);
		xlist.setVisibility(View.VISIBLE);
		hotsportsfrg_image.setVisibility(View.VISIBLE);
		// 禁用底层控件
		hotsportsfrg_listview.setEnabled(false);
	}

	/**
	 * 隐藏蒙层
	 */
	private void cancelMask() {
		// Only the mask is hidden and the list re-enabled; xlist and the image keep the visibility
		// showMask gave them.
		mask.setVisibility(View.GONE);
		hotsportsfrg_listview.setEnabled(true);
	}

	/**
	 * Loads second-level choices: the cached list is copied into chose_list at once, then a
	 * network response replaces it.
	 */
	private void getchosecity() {
		/* 得到二级选择网络请求 */

		if (ValidateUtil.isValid(city_list)) {// 若当前有缓存
			// The cached list is copied as is, because it was saved with the "全部" entry already
			// added.
			CastUtil.copyList(city_list, chose_list);
			adapter.notifyDataSetChanged();
		}
		// A null bean list leaves chose_list and the cache unchanged.
		ChoseCityDaoImpl.getInstance().Getchosecity(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {

				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(response,
						ChoseCountryitem.class);
				List<ChoseCountryitem> list = data.getListBean();

				if (list != null) {
					list_moren = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem f = new ChoseCountryitem();
					// Adds an entry with empty id and catdir ahead of the server entries, so
					// selecting it sends an empty id.
					f.setId("");
					f.setName("全部");
					f.setCatdir("");
					list_moren.add(f);
					list_moren.addAll(list);
					city_list = list_moren;
					if (city_list.size() != 0) {
						xlist.setVisibility(View.VISIBLE);
						}
					// The saved list includes the added entry, which is why the cache path never
					// adds it again.
					FileUtil.save(city_list, "city_list",
							getActivity());
					// Overwrites chose_list even if the first-level selector opened the menu in
					// the meantime.
					data.copy(list_moren, chose_list);
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Failure keeps whatever chose_list already holds.
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	/**
	 * Wires the spot list: sets its adapter and the pull-to-refresh, load-more and item-click
	 * handlers.
	 */
	private void inti() {
		// Shows the footer that triggers onLoadMore.
		hotsportsfrg_listview.setPullLoadEnable(true);//设置ListView自动加载True
		hotsportsfrg_listview.setAdapter(chosecitymessage);
		hotsportsfrg_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {//下拉事件
				// Pull-down restarts from page one; getchosecitymessage(0) also resets lastid.
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
				lastid = "0";
				getchosecitymessage(0);

			}

			@Override
			public void onLoadMore() {//上拉事件
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
				// With nothing loaded there is no last id to page from, so loading stops here and
				// the dialog is closed at once instead of by onFinish.
				if (chosecitymessage_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦!!");
					hotsportsfrg_listview.stopLoadMore();
					pd.dismiss();
				} else {
					// Example: if the last loaded spot has id "305", the next request sends "305"
					// as the cursor.
					lastid = chosecitymessage_list.get(chosecitymessage_list.size() - 1)
							.getId();
					getchosecitymessage(1);
				}

			}

		});
		// Opens a detail screen chosen by the item's type id, passing its id, title, thumb and
		// url.
		hotsportsfrg_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
															long arg3) {

				Intent intent;
				// Position 0 is the list header, so position 1 maps to index 0 of
				// chosecitymessage_list.
				if (chosecitymessage_list.get(arg2 - 1).getType_id().equals("1473")) {
					intent = new Intent(getActivity(), HotsMianShiDetailActivity.class);
				} else if (chosecitymessage_list.get(arg2 - 1).getType_id().equals
						("1474")) {
					intent = new Intent(getActivity(), HotsportDetailActivity.class);
				} else {
					// Items whose type id matches neither value open nothing.
					return;
				}
				// The detail screens read these four keys from the extras.
				Bundle bundle = new Bundle();
				bundle.putString("id", chosecitymessage_list.get(arg2 - 1).getId());
				bundle.putString("title", chosecitymessage_list.get(arg2 - 1).getTitle());
				bundle.putString("tupian", chosecitymessage_list.get(arg2 - 1).getThumb());
				bundle.putString("detail_url", chosecitymessage_list.get(arg2 - 1).getUrl());
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

	//得到一级网络请求

	private void getcountry() {

		// Copies cached first-level choices into chose_list and shows xlist before the request
		// returns.
		if (ValidateUtil.isValid(country_list)) {
			CastUtil.copyList(country_list, chose_list);
			if (chose_list.size() != 0) {
				xlist.setVisibility(View.VISIBLE);
				}
			adapter.notifyDataSetChanged();
		}
		// A null bean list leaves chose_list and the cache unchanged; failure only calls super.
		ChoseCountryDaoImpl.getInstance().GetCountry(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {

				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(response,
						ChoseCountryitem.class);
				List<ChoseCountryitem> list = data.getListBean();
				if (list != null) {
					// Adds the same empty-id "全部" entry as getchosecity before saving the list and
					// copying it into chose_list.
					list_moren = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem f = new ChoseCountryitem();
					f.setId("");
					f.setName("全部");
					f.setCatdir("");
					list_moren.add(f);
					list_moren.addAll(list);
					// Saved together with the added entry so later cache reads can use it
					// directly.
					country_list = list_moren;
					FileUtil.save(country_list, "country_list",
							getActivity());
					data.copy(list_moren, chose_list);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				}

		});

	}

	/**
	 * 请求景点列表
	 *
	 * @param i 0 为刷新(先读缓存),其他为加载更多
	 */
	private void getchosecitymessage(final int i) {
		// A first-page load resets the cursor and shows cached spots for the current id pair
		// before the request returns.
		if (i == 0) {
			lastid = "0";
			// The cache key is the prefix followed by the first-level id and then the second-level
			// id; for ids "12" and "" it is "chosecitymessage_list12".
			chosecitymessage_list1 = (List<ChoseSpotItem>) FileUtil.get
					("chosecitymessage_list" + hotsports_guo_id.getText().toString() +
							hotsports_fen_id.getText()
									.toString(), getActivity());
			// A cache file that exists, even with an empty list, shows the list view; no file
			// shows the empty image.
			if (chosecitymessage_list1 != null) {
				wushuju.setVisibility(View.GONE);
				hotsportsfrg_listview.setSelection(0);
				hotsportsfrg_listview.setVisibility
						(View.VISIBLE);
				} else {
				wushuju.setVisibility(View.VISIBLE);
				hotsportsfrg_listview.setVisibility
						(View.GONE);
				}
			// Cached spots are copied only when the list passes ValidateUtil.isValid.
			if (ValidateUtil.isValid(chosecitymessage_list1)) {
				CastUtil.copyList(chosecitymessage_list1, chosecitymessage_list);
				chosecitymessage.notifyDataSetChanged();
			}

		}
		// Ids are read from the hidden views at request time and sent with lastid.
		guo_id = hotsports_guo_id.getText().toString();
		fen_id = hotsports_fen_id.getText().toString();
		// Final copies let the callback compare them with the views once the response arrives.
		final String guoId = guo_id;
		final String fenId = fen_id;
		ChoseCityMessageDaoImpl.getInstance().GetchoseSpotmessage(guo_id, fen_id, lastid,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String response) {

						JsonData<ChoseSpotItem> datamessage = new JsonData<ChoseSpotItem>
								(response, ChoseSpotItem.class);
						List<ChoseSpotItem> list = datamessage.getListBean();
						// A response is dropped when either selection changed while it was in
						// flight, so older requests cannot overwrite the list or cache for the new
						// pair.
						if (list != null
								&& guoId.equals(hotsports_guo_id.getText().toString())
								&& fenId.equals(hotsports_fen_id.getText().toString())) {
							// Only first pages are cached, under the key of the pair that was
							// requested.
							if (i == 0) {
								FileUtil.save(list, "chosecitymessage_list" +
												hotsports_guo_id.getText().toString() +
												hotsports_fen_id.getText().toString(),
										getActivity());

								// Replaces the shown spots with the fresh first page.
								datamessage.copy(list, chosecitymessage_list);
							} else {
								// An empty later page means the end was reached; appending it
								// changes nothing.
								if (list.size() == 0) {
									ToastBreak.showToast("已经是最后一页了");
								}
								chosecitymessage_list.addAll(list);
							}

							// Visibility follows the list after merging, so an empty first page
							// shows the empty image.
							if (chosecitymessage_list.size() != 0) {
								wushuju.setVisibility(View.GONE);
								hotsportsfrg_listview.setVisibility(View.VISIBLE);
							} else {
								wushuju.setVisibility(View.VISIBLE);
								hotsportsfrg_listview.setVisibility(View.GONE);
							}
							chosecitymessage.notifyDataSetChanged();


						}
					}

					// Clears the refresh and load-more indicators and the dialog that onRefresh,
					// onLoadMore and the selection handlers open.
					@Override
					public void onFinish() {
						super.onFinish();
						hotsportsfrg_listview.stopRefresh();
						hotsportsfrg_listview.stopLoadMore();
						pd.dismiss();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// Failure changes no data; onFinish still clears the indicators.
						super.onFailure(statusCode, headers, responseString, throwable);
					}
				});
	}

	/**
	 * Three views open the first-level menu and three open the second-level one, with the same
	 * logic per group; the mask closes the menu.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// getcountry runs first, so the size check below sees the cached first-level list it
			// just copied in.
			case R.id.hotsportsfrg_id:
				getcountry();
				// An empty chose_list only shows a toast, though clickState is still set below.
				if (chose_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
				} else if (clickState == 1) {
					// A repeated click from the same selector toggles the menu.
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				} else {
					// The other selector opened the menu last: an open menu stays open with only
					// the colors switched, and a closed one opens.
					if (slidingLayout.isMenuShow()) {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
				// Recorded even when the toast path ran, so the next click from this group
				// toggles.
				clickState = 1;
				break;
			// Same handling as the hotsportsfrg_id case.
			case R.id.hotsports_guo:
				getcountry();
				if (chose_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
				} else if (clickState == 1) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				} else {
					if (slidingLayout.isMenuShow()) {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
				clickState = 1;
				break;
			// Same handling as the hotsportsfrg_id case.
			case R.id.hotsports_jiantou:
				getcountry();
				if (chose_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
				} else if (clickState == 1) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				} else {
					if (slidingLayout.isMenuShow()) {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
				clickState = 1;
				break;
			// Second-level container: getchosecity refreshes chose_list first, and clickState 2
			// drives the toggle.
			case R.id.hotsportsfrg_id1:
				getchosecity();

				if (chose_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
				} else if (clickState == 2) {
					// A repeated click from the second-level group toggles the menu.
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				} else {
					// The first-level selector opened the menu last: colors switch to this
					// selector and the menu is opened if closed.
					if (slidingLayout.isMenuShow()) {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
				// Marks the second-level selector as the one that opened the menu.
				clickState = 2;
				break;
			case R.id.hotsports_fen:
				getchosecity();

				if (chose_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
				} else if (clickState == 2) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				} else {
					if (slidingLayout.isMenuShow()) {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
				clickState = 2;
				break;
			case R.id.hotsports_jiantou1:
				getchosecity();

				if (chose_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
				} else if (clickState == 2) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				} else {
					if (slidingLayout.isMenuShow()) {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
				clickState = 2;
				break;
			// Closes the menu and resets both selectors to their idle colors and arrows.
			case R.id.hosport_mask:
				slidingLayout.showContent();
				hotsports_fen1.setTextColor(Color.BLACK);
				hotsports_fen.setTextColor(Color.BLACK);
				hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
				hotsports_guo1.setTextColor(Color.BLACK);
				hotsports_guo.setTextColor(Color.BLACK);
				hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
				break;
			default:
				break;
		}
	}

	/**
	 * Callable from outside to close the menu and reset both selectors; it does nothing when
	 * getView() fails ValidateUtil.isValid, so it can be called before the view exists or after it
	 * is gone.
	 */
	public void yincang() {
		if (ValidateUtil.isValid(getView())) {
			hotsports_fen1.setTextColor(Color.BLACK);
			hotsports_fen.setTextColor(Color.BLACK);
			hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
			hotsports_guo1.setTextColor(Color.BLACK);
			hotsports_guo.setTextColor(Color.BLACK);
			hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
			slidingLayout.showContent();
		}
	}



}
