/*
 * A fragment that shows a paged list of hotspot items for the chosen pair of ids held in
 * hotsports_guo_id and hotsports_fen_id, with a sliding menu for choosing either id. getcountry
 * and getchosecity each fill the shared chose_list that backs the menu, first from a file cache
 * and then from the server, and add a "全部" entry at the top. A pick in the menu writes a name and
 * an id into the tab text views and calls getchosecitymessage(0). That method shows the cached
 * page for the pair, then replaces it with the server page; pull-to-refresh and load-more go
 * through the same method. onClick and clickState decide whether a tab tap opens, closes or keeps
 * the menu, and the menu listener puts a mask over the hotspot list while the menu is open.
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

import com.lorsarel.act.HotsportDetailActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.ChoseCityMessageAdapter;
import com.lorsarel.adapter.HotSpotsAdapter;
import com.lorsarel.dao.impl.ChoseCityDaoImpl;
import com.lorsarel.dao.impl.ChoseCityMessageDaoImpl;
import com.lorsarel.dao.impl.ChoseCountryDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ChoseCityMessageitem;
import com.lorsarel.item.ChoseCountryitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SlidingLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class HotSpotsFrg extends Fragment implements View.OnClickListener {
	/**
	 * A single dialog is made in onActivityCreated and reused for every load. Each
	 * getchosecitymessage request dismisses it in onFinish.
	 */
	private ProgressDialog pd;
	/**
	 * Backs chosecitymessage, the adapter of the hotspot XListView. It is filled in place (copy,
	 * addAll) rather than replaced, so the adapter keeps seeing the same list object.
	 */
	private List<ChoseCityMessageitem> chosecitymessage_list;
	/**
	 * Rebuilt on each successful country or city response: a "全部" entry with empty id and catdir,
	 * followed by the server entries.
	 */
	private List<ChoseCountryitem> list_moren;// 需要默认显示的数据
	private List<ChoseCountryitem> country_list;// 缓存数据国家
	private List<ChoseCountryitem> city_list;//城市数据缓存
	private HotSpotsAdapter adapter;
	private ChoseCityMessageAdapter chosecitymessage;
	/**
	 * Backs the menu adapter and is shared by the country and city lists. Whichever of getcountry
	 * or getchosecity last copied into it decides what the menu shows and which branch the menu
	 * item click takes.
	 */
	private List<ChoseCountryitem> chose_list;
	/**
	 * Last hotspot page read from the file cache under a key made from the current id pair. It is
	 * null when nothing was saved for that pair.
	 */
	private List<ChoseCityMessageitem> chosecitymessage_list1;// 缓存数据热点列表
	/**
	 * The menu list inside slidingLayout, driven by adapter over chose_list.
	 */
	@ViewInject(R.id.hotsportsfrg_xlist)
	private ListView xlist;
	@ViewInject(R.id.hotsports_fen1)
	public TextView hotsports_fen1;
	@ViewInject(R.id.hotsports_fen)
	public TextView hotsports_fen;
	@ViewInject(R.id.hotsports_guo1)
	public TextView hotsports_guo1;
	@ViewInject(R.id.hotsports_guo)
	public TextView hotsports_guo;
	@ViewInject(R.id.hotsports_jiantou)
	public ImageView hotsports_jiantou;
	@ViewInject(R.id.hotsports_jiantou1)
	public ImageView hotsports_jiantou1;
	@ViewInject(R.id.hotsportsfrg_id)
	private LinearLayout layout;
	@ViewInject(R.id.hotsportsfrg_id1)
	private LinearLayout layout2;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	@ViewInject(R.id.slidingLayout)
	public SlidingLayout slidingLayout;
	/**
	 * Injects the same view id as layout2.
	 */
	@ViewInject(R.id.hotsportsfrg_id1)
	private LinearLayout hotsportsfrg_id1;
	private View rootView;
	@ViewInject(R.id.hotsportsfrg_listview)
	private XListView hotsportsfrg_listview;
	@ViewInject(R.id.hosport_mask)
	public RelativeLayout mask;
	@ViewInject(R.id.hotsports_fen_id)
	private TextView hotsports_fen_id;
	@ViewInject(R.id.hotsports_guo_id)
	private TextView hotsports_guo_id;
	/**
	 * Paging cursor passed to the server: "0" for the first page, otherwise the id of the last
	 * loaded item.
	 */
	private String lastid;
	@ViewInject(R.id.hotsportsfrg_image)
	private ImageView hotsportsfrg_image;
	/**
	 * Which tab opened the menu last: 0 before any tab tap, 1 for the hotsports_guo tab, 2 for the
	 * hotsports_fen tab. onClick compares it with the tapped tab to choose between toggling the
	 * menu and switching its contents.
	 */
	private Integer clickState=  0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so lookups and injection run once.
		// Later calls return the same instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.hotsportsfrg, container,
					false);
			hotsports_guo1 = (TextView) rootView
					.findViewById(R.id.hotsports_guo1);
			hotsports_guo = (TextView) rootView
					.findViewById(R.id.hotsports_guo);
			hotsports_fen1 = (TextView) rootView
					.findViewById(R.id.hotsports_fen1);
			hotsports_fen = (TextView) rootView
					.findViewById(R.id.hotsports_fen);
			hotsports_jiantou = (ImageView) rootView
					.findViewById(R.id.hotsports_jiantou);
			hotsports_jiantou1 = (ImageView) rootView
					.findViewById(R.id.hotsports_jiantou1);
			hotsportsfrg_id1 = (LinearLayout) rootView
					.findViewById(R.id.hotsportsfrg_id1);
			wushuju = (ImageView) rootView.findViewById(R.id.wushuju);
			mask = (RelativeLayout) rootView.findViewById(R.id.hosport_mask);
			// xUtils fills every @ViewInject field from rootView, including the ones looked up
			// just above by findViewById.
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept rootView from its container, so the next onCreateView can hand the
		// same view back. Android will not add a view that still has a parent.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		chosecitymessage_list = new ArrayList<>();
		// Cache key is the prefix followed by the two id texts with nothing between them, e.g. ids
		// "3" and "12" give "chosecitymessage_list1312".
		chosecitymessage_list1 = (List) FileUtil.get("chosecitymessage_list1"
				+ hotsports_guo_id.getText().toString()
				+ hotsports_fen_id.getText().toString(), getActivity());
		pd = new ProgressDialog(getActivity());
		// With no cache for the pair, the dialog covers the first load. Its size is 65% by 60% of
		// the screen, e.g. 702 by 1152 pixels on a 1080 by 1920 display.
		if (chosecitymessage_list1 == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else if (chosecitymessage_list.size() != 0
				|| chosecitymessage_list1 != null) {
			wushuju.setVisibility(View.GONE);
			hotsportsfrg_listview.setVisibility(View.VISIBLE);
		}
		// The adapter must exist before getchosecitymessage(0), which notifies it, and before inti
		// binds it to the list view.
		chosecitymessage = new ChoseCityMessageAdapter(getActivity(),
				chosecitymessage_list);
		getchosecitymessage(0);
		mask.setOnClickListener(this);
		layout.setOnClickListener(this);
		layout2.setOnClickListener(this);
		hotsports_fen.setOnClickListener(this);
		hotsports_guo.setOnClickListener(this);
		hotsports_jiantou.setOnClickListener(this);
		hotsports_jiantou1.setOnClickListener(this);
		// chose_list is created before inti and getcountry/getchosecity, which copy into it. The
		// file caches are read just below, before those calls use them.
		chose_list = new ArrayList<>();
		inti();
		country_list=(List) FileUtil.get("country_list", getActivity());
		city_list=(List) FileUtil.get("city_list", getActivity());
		// Both cached lists, if present, are copied into chose_list in order by getcountry and
		// then getchosecity. The city cache is therefore what the menu holds until a server
		// response arrives.
		adapter = new HotSpotsAdapter(getActivity(), chose_list);
		LayoutInflater.from(getActivity()).inflate(R.layout.hotspots_image,
				null);
		xlist.setAdapter(adapter);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
				// A position past the data, such as an extra row the list adds, only closes the
				// menu and resets the tab colours.
				if (arg2 >= chose_list.size()) {
					change();
				} else {
					// Index 0 is always the prepended "全部" entry, so index 1 is the first server
					// entry. The list counts as the country list when that entry has this name,
					// and the pick then sets the country. Otherwise it sets the city. With fewer
					// than two entries it is taken as the city list.
					if (chose_list.size() > 1 && chose_list.get(1).getName().equals("美国")) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						// Shows the picked name on the tab and stores its id.
						// getchosecitymessage(0) then reads that id text for both the cache key
						// and the request. Picking "全部" stores an empty id.
						hotsports_guo.setText(chose_list.get(arg2).getName());
						hotsports_guo_id.setText(chose_list.get(arg2).getId());
						pd.setMessage("正在加载……");
						pd.show();
						WindowManager m = getActivity().getWindowManager();
						Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
						pd.getWindow().setLayout(
								(int) (d.getWidth() * 0.65),
								(int) (d.getHeight() * 0.6));
						getchosecitymessage(0);
					} else {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						// Same flow as the country branch, but the pick goes to hotsports_fen and
						// its id view. Only the city id changes, and the current country id is
						// kept.
						hotsports_fen.setText(chose_list.get(arg2).getName());
						hotsports_fen_id.setText(chose_list.get(arg2).getId());
						pd.setMessage("正在加载……");
						pd.show();
						WindowManager m = getActivity().getWindowManager();
						Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
						pd.getWindow().setLayout(
								(int) (d.getWidth() * 0.65),
								(int) (d.getHeight() * 0.6));

						getchosecitymessage(0);
					}

				}
			}
		});
		slidingLayout
				.setOnMenuShowListener(new SlidingLayout.OnMenuShowListener() {
					@Override
					public void onShow(boolean isShow) {
						if (isShow) {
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
		// Country first, then city, so the synchronous cache copies leave the city list in
		// chose_list. The two server replies may arrive in either order.
		getcountry();
		getchosecity();
	}

	/**
	 * Closes the menu and sets both tabs back to black text with the jianyoushang arrow. The menu
	 * item click and the mask perform these same steps inline.
	 */
	private void change() {
		slidingLayout.showContent();
		hotsports_guo1.setTextColor(Color.BLACK);
		hotsports_guo.setTextColor(Color.BLACK);
		hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
		hotsports_fen1.setTextColor(Color.BLACK);
		hotsports_fen.setTextColor(Color.BLACK);
		hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
	}

	/**
	 * 显示蒙板
	 */
	private void showMask() {
		// Besides the mask, it makes the menu list and hotsportsfrg_image visible. Disabling the
		// hotspot list keeps taps near the mask from opening details while the menu is open.
		mask.setVisibility(View.VISIBLE);
		xlist.setVisibility(View.VISIBLE);
		hotsportsfrg_image.setVisibility(View.VISIBLE);
		hotsportsfrg_listview.setEnabled(false);
	}

	/**
	 * 隐藏蒙板
	 */
	private void cancelMask() {
		mask.setVisibility(View.GONE);
		hotsportsfrg_listview.setEnabled(true);
	}

	/**
	 * 获取城市数据
	 */
	private void getchosecity() {
		// Shows the cached city list at once when ValidateUtil accepts it, before the network
		// result arrives.
		if (ValidateUtil.isValid(city_list)) {
			CastUtil.copyList(city_list, chose_list);
			adapter.notifyDataSetChanged();
		}
		ChoseCityDaoImpl.getInstance().Getchosecity(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
                                  String response) {
				JsonData<ChoseCountryitem> data = new JsonData<>(response,
						ChoseCountryitem.class);
				List<ChoseCountryitem> list = data.getListBean();
				// The response is applied only when chose_list already has entries. With an empty
				// chose_list (no cache and no earlier data) the city result is dropped and nothing
				// is saved.
				if (list != null && chose_list.size() != 0) {
					list_moren = new ArrayList<>();
					ChoseCountryitem f = new ChoseCountryitem();
					// The prepended entry has an empty id, e.g. a reply of 5 cities gives a
					// 6-entry list with "全部" at index 0.
					f.setId("");
					f.setName("全部");
					f.setCatdir("");
					list_moren.add(f);
					list_moren.addAll(list);
					city_list = list_moren;
					if (city_list.size() != 0) {
						xlist.setVisibility(View.VISIBLE);
					}

					// Saved under the fixed key "city_list", which onActivityCreated reads back on
					// the next start.
					FileUtil.save(
							city_list,
							"city_list", getActivity());
					// Overwrites chose_list with the city list even if the country tab opened the
					// menu.
					data.copy(list_moren, chose_list);
					adapter.notifyDataSetChanged();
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Binds the hotspot XListView to chosecitymessage and wires pull-to-refresh, load-more and
	 * item taps to getchosecitymessage and the detail screen.
	 */
	private void inti() {
		hotsportsfrg_listview.setPullLoadEnable(true);
		hotsportsfrg_listview.setAdapter(chosecitymessage);
		hotsportsfrg_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				// Refresh reloads page one. getchosecitymessage(0) also sets lastid to "0".
				lastid = "0";
				getchosecitymessage(0);

			}

			@Override
			public void onLoadMore() {
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				// With no items there is no last id to page from, so the dialog and the footer are
				// stopped here because no request is sent.
				if (chosecitymessage_list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦!!");
					pd.dismiss();
					hotsportsfrg_listview.stopLoadMore();
				} else {
					// The cursor is the id of the last shown item, e.g. items with ids 41, 40, 39
					// send "39".
					lastid = chosecitymessage_list.get(
							chosecitymessage_list.size() - 1).getId();
					getchosecitymessage(1);
				}
			}
		});
		hotsportsfrg_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),
						HotsportDetailActivity.class);
				Bundle bundle = new Bundle();
				// Row positions are one ahead of the data list, so row 3 reads item 2. Each bundle
				// value comes from that same item.
				bundle.putString("id", chosecitymessage_list.get(arg2 - 1)
						.getId());
				bundle.putString("title", chosecitymessage_list.get(arg2 - 1)
						.getTitle());
				bundle.putString("didian", chosecitymessage_list.get(arg2 - 1)
						.getCity_name());
				bundle.putString("tupian", chosecitymessage_list.get(arg2 - 1)
						.getThumb());
				// begin_time is in seconds and is scaled by 1000L to milliseconds for Date. The
				// long literal keeps the product from overflowing int. The pattern keeps its
				// trailing space.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
				String date = sdf.format(new Date(
						chosecitymessage_list.get(arg2 - 1).getBegin_time() * 1000L));
				bundle.putString("shijian", date);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

	/**
	 * 获取国家数据
	 */
	private void getcountry() {
		// Mirrors getchosecity's cache step, and also makes the menu list visible when the cache
		// is non-empty.
		if (ValidateUtil.isValid(country_list)) {
			CastUtil.copyList(country_list, chose_list);
			if (chose_list.size() != 0) {
				xlist.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
		ChoseCountryDaoImpl.getInstance().GetCountry(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
                                  String response) {
				JsonData<ChoseCountryitem> data = new JsonData<>(response,
						ChoseCountryitem.class);
				List<ChoseCountryitem> list = data.getListBean();
				// Unlike getchosecity, there is no check on chose_list here, so any non-null reply
				// replaces the menu contents with the country list.
				if (list != null) {
					list_moren = new ArrayList<>();
					ChoseCountryitem f = new ChoseCountryitem();
					f.setId("");
					f.setName("全部");
					f.setCatdir("");
					list_moren.add(f);
					list_moren.addAll(list);
					// country_list and chose_list get the same entries. The cache under
					// "country_list" lets the next start show the countries without waiting.
					country_list = list_moren;
					FileUtil.save(
							country_list,
							"country_list", getActivity());
					data.copy(list_moren, chose_list);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}

	/**
	 * i == 0 loads the first page: it shows the cached copy for the current pair at once, then
	 * replaces it with the server page and re-caches it. Any other value appends the next page
	 * after lastid. The first page is asked for from lastid "0".
	 */
	private void getchosecitymessage(final int i) {
		// Only page one reads the cache, so switching the id pair shows the saved page for the new
		// pair, or the empty-state image when none exists, before the request returns.
		if (i == 0) {
			lastid = "0";
			chosecitymessage_list1 = (List) FileUtil.get("chosecitymessage_list1"
					+ hotsports_guo_id.getText().toString()
					+ hotsports_fen_id.getText().toString(), getActivity());
			if (chosecitymessage_list1 != null) {
				wushuju.setVisibility(View.GONE);
				hotsportsfrg_listview.setSelection(0);
				hotsportsfrg_listview.setVisibility(View.VISIBLE);
			} else {
				wushuju.setVisibility(View.VISIBLE);
				hotsportsfrg_listview.setVisibility(View.GONE);
			}
			// The cached copy is shown only when ValidateUtil accepts it. Otherwise the previous
			// pair's items stay in chosecitymessage_list until the reply.
			if (ValidateUtil.isValid(chosecitymessage_list1)) {
				CastUtil.copyList(chosecitymessage_list1, chosecitymessage_list);
				chosecitymessage.notifyDataSetChanged();
			}

		}
		// Captures the pair the request is made for, so onSuccess can drop replies that arrive
		// after the user has picked another country or city.
		final String guoId = hotsports_guo_id.getText().toString();
		final String fenId = hotsports_fen_id.getText().toString();
		ChoseCityMessageDaoImpl.getInstance().Getchosecitymessage(
				hotsports_guo_id.getText().toString(),
				hotsports_fen_id.getText().toString(), lastid,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
                                          String response) {
						JsonData<ChoseCityMessageitem> data = new JsonData<>(
								response, ChoseCityMessageitem.class);
						List<ChoseCityMessageitem> list = data.getListBean();
						// A null list or a changed pair leaves the data untouched. onFinish still
						// stops the list animations and closes the dialog.
						if (list != null
								&& guoId.equals(hotsports_guo_id.getText().toString())
								&& fenId.equals(hotsports_fen_id.getText().toString())) {
							if (i == 0) {
								// The key is built from the current texts, which the guard above
								// has matched to guoId and fenId. The cached page is therefore
								// always the one for the requested pair.
								FileUtil.save(
										list,
										"chosecitymessage_list1"
												+ hotsports_guo_id.getText()
														.toString()
												+ hotsports_fen_id.getText()
														.toString(), getActivity());
								data.copy(list, chosecitymessage_list);
							} else {
								// An empty later page means no more items. The toast tells the
								// user, and addAll leaves the list unchanged.
								if (list.size() == 0) {
									ToastBreak.showToast("已经是最后一页了");
								}
								chosecitymessage_list.addAll(list);
							}
							// The empty-state image follows the whole list, not just this page, so
							// an empty later page keeps the loaded items visible.
							if (chosecitymessage_list.size() != 0) {
								wushuju.setVisibility(View.GONE);
								hotsportsfrg_listview
										.setVisibility(View.VISIBLE);

							} else {

								wushuju.setVisibility(View.VISIBLE);
								hotsportsfrg_listview.setVisibility(View.GONE);
							}

							chosecitymessage.notifyDataSetChanged();
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
						hotsportsfrg_listview.stopRefresh();
						hotsportsfrg_listview.stopLoadMore();
						pd.dismiss();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The hotsportsfrg_id row, the hotsports_guo text and its arrow take the same path.
		// getcountry refills chose_list from the cache and requests a fresh list before the menu
		// is shown.
		case R.id.hotsportsfrg_id:
			getcountry();
			// The empty check sees chose_list before the network reply, so it reflects the cache
			// or earlier data. clickState is still updated below.
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else {
				// A second tap on the same tab toggles the menu. Open closes it with the tab back
				// to black; closed opens it with this tab red and the other black.
				if (clickState ==1) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}else{
					// Coming from the other tab, or from no tab, the menu ends up open. If it is
					// already open it stays open with only the highlight moved, and the contents
					// are switched to countries by getcountry.
					if (slidingLayout.isMenuShow()) {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}else{
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
			}
			clickState=1;

			break;
		// City counterpart of the country case, driven by getchosecity and clickState 2. The same
		// three-way logic applies to the hotsports_fen text and its arrow below.
		case R.id.hotsportsfrg_id1:
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else {
				if (clickState ==2) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}else{
					if (slidingLayout.isMenuShow()) {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}else{
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
					
				}
			}
			clickState=2;

			break;
		case R.id.hotsports_guo:
			getcountry();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else {
				if (clickState ==1) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}else{
					if (slidingLayout.isMenuShow()) {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}else{
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
			}
			clickState=1;
			break;
		case R.id.hotsports_jiantou:
			getcountry();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else {
				if (clickState ==1) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}else{
					if (slidingLayout.isMenuShow()) {
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}else{
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_guo1.setTextColor(Color.RED);
						hotsports_guo.setTextColor(Color.RED);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
			}
			clickState=1;

			break;
		case R.id.hotsports_fen:
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else {
				if (clickState ==2) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}else{
					if (slidingLayout.isMenuShow()) {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}else{
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
			}
			clickState=2;
			
			break;
		case R.id.hotsports_jiantou1:
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else {
				if (clickState ==2) {
					if (slidingLayout.isMenuShow()) {
						slidingLayout.showContent();
						hotsports_fen1.setTextColor(Color.BLACK);
						hotsports_fen.setTextColor(Color.BLACK);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.jianyoushang);
					} else {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}else{
					if (slidingLayout.isMenuShow()) {
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}else{
						hotsports_guo1.setTextColor(Color.BLACK);
						hotsports_guo.setTextColor(Color.BLACK);
						hotsports_jiantou
								.setBackgroundResource(R.drawable.jianyoushang);
						slidingLayout.showMenu();
						hotsports_fen1.setTextColor(Color.RED);
						hotsports_fen.setTextColor(Color.RED);
						hotsports_jiantou1
								.setBackgroundResource(R.drawable.hongsejiantoushang);
					}
				}
			}
			clickState=2;
			break;
		// A tap on the mask closes the menu and resets both tabs. The menu listener's cancelMask
		// then removes the mask itself.
		case R.id.hosport_mask:
			slidingLayout.showContent();
			hotsports_fen1.setTextColor(Color.BLACK);
			hotsports_fen.setTextColor(Color.BLACK);
			hotsports_jiantou1
					.setBackgroundResource(R.drawable.jianyoushang);
			hotsports_guo1.setTextColor(Color.BLACK);
			hotsports_guo.setTextColor(Color.BLACK);
			hotsports_jiantou
					.setBackgroundResource(R.drawable.jianyoushang);
			break;
		}
	}

	/**
	 * Public way to close the menu and reset both tabs from outside. It does nothing when the
	 * fragment has no view, so the injected views are used only while they exist.
	 */
	public void yincang() {
		if (ValidateUtil.isValid(getView())) {
			hotsports_fen1.setTextColor(Color.BLACK);
			hotsports_fen.setTextColor(Color.BLACK);
			hotsports_jiantou1
					.setBackgroundResource(R.drawable.jianyoushang);
			hotsports_guo1.setTextColor(Color.BLACK);
			hotsports_guo.setTextColor(Color.BLACK);
			hotsports_jiantou
					.setBackgroundResource(R.drawable.jianyoushang);
			slidingLayout.showContent();
		}
	}
}
