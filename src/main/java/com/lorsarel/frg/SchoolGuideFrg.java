/*
 * Shows a pageable list of schools for the category in the host activity's "Catdir" extra, with an
 * area menu in a sliding layout and three tabs that filter by sort, specialist schools or
 * recommended. getMessage() shows a first page from the FileUtil cache before asking
 * SchoolGuideDaoImpl for fresh data, and appends later pages on pull-up; getCity() fills the area
 * menu the same way. The filter fields are shared by every request and form the cache key, and the
 * click handlers change them before calling getMessage(). onActivityCreated() relies on the views
 * from onCreateView() to wire listeners and start the first loads.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.act.SchoolDetailActivity;
import com.lorsarel.adapter.SchoolGuideAdapter;
import com.lorsarel.adapter.SchoolGuideFrgCityAdapter;
import com.lorsarel.dao.impl.SchoolGideCityDaoImpl;
import com.lorsarel.dao.impl.SchoolGuideDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.SchoolGuideitem;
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

public class SchoolGuideFrg extends Fragment implements android.view.View.OnClickListener {

	/**
	 * Main school list with pull-to-refresh and load-more; xlist holds the area menu rows.
	 */
	@ViewInject(R.id.schoolguidefrg_listview)
	private XListView xListView;
	@ViewInject(R.id.xlist)
	private ListView xlist;
	@ViewInject(R.id.schoolguidefrg_quanbu)
	public TextView quanbu;
	@ViewInject(R.id.schoolguidefrg_tuijian)
	private TextView tuijian;
	@ViewInject(R.id.schoolguidefrg_zhuanye)
	private TextView university;
	@ViewInject(R.id.schoolguidefrg_paixu)
	private TextView middle;
	@ViewInject(R.id.schoolguidefrg_jiantou)
	public Button jiantou;
	/**
	 * Last list read from the cache for the current filters; it only decides what to show before
	 * the reply, while list holds the rows the adapter draws.
	 */
	private List<SchoolGuideitem> schoollist;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	@ViewInject(R.id.shanhua)
	private ImageView shanhua;
	/**
	 * Collects the "全部" row plus each area reply from getCity(); schoolcity_list and the area
	 * cache both end up holding this object.
	 */
	private List<SchoolGuideitem> schoolmore_list;
	private List<SchoolGuideitem> schoolcity_list;// 城市列表
	/**
	 * Rows behind adapter; the adapter is built on this object and is only notified afterwards, so
	 * first pages are copied into it and later pages appended.
	 */
	private List<SchoolGuideitem> list;
	/**
	 * Rows behind the area menu adapter; position 0 is the "全部" row when the list came from
	 * getCity()'s reply.
	 */
	private List<SchoolGuideitem> choose_list;
	private SchoolGuideAdapter adapter;
	@ViewInject(R.id.mask)
	private RelativeLayout mask;
	@ViewInject(R.id.schoolguidefrg_slidingLayout)
	public SlidingLayout slidingLayout;

	private SchoolGuideFrgCityAdapter cityadapter;
	private View rootView;
	/**
	 * Current filters; null values become the text "null" in cache keys, e.g. ccode "5" with no
	 * other filter gives "schoollist5nullnullnullnull". lastid is the paging cursor: "0" for a
	 * first page, otherwise the id of the last shown row.
	 */
	private String ccode, lastid, areaid, highschool, recommed, cschool;

	private ProgressDialog pd;
	/**
	 * Non-null while the area tab is the active tab; yincang() reads it to restore red text and
	 * the down arrow, and the sort, specialist and recommended tabs clear it.
	 */
	private String bianse = null;
	/**
	 * Set to 1 after the first area tab or arrow click; both branches that read it toggle the menu
	 * the same way.
	 */
	private Integer clickState = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so the list and filters survive; the
		// explicit lookups fill three public fields before xUtils injection runs.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.schoolguidefrg, container,
					false);
			quanbu = (TextView) rootView.findViewById(R.id.schoolguidefrg_quanbu);
			jiantou = (Button) rootView.findViewById(R.id.schoolguidefrg_jiantou);
			slidingLayout = (SlidingLayout) rootView.findViewById(R.id.slidingLayout);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The kept rootView still has the old container as parent; detaching it lets the next
		// onCreateView() hand it to a new container.
		if (null != rootView) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// pd is the dialog that onFinish() dismisses, so it must exist before the first
		// getMessage() call below.
		pd = new ProgressDialog(getActivity());
		quanbu.setOnClickListener(this);
		jiantou.setOnClickListener(this);
		schoolcity_list = new ArrayList<>();
		schoolmore_list = new ArrayList<>();
		choose_list = new ArrayList<>();
		list = new ArrayList<>();
		adapter = new SchoolGuideAdapter(getActivity(), list);
		// Cache key is the plain concatenation of the filter fields, so each filter combination
		// has its own cache entry.
		ccode = getActivity().getIntent().getStringExtra("Catdir");
		// All filters but ccode are still null here, so this reads the unfiltered entry; it only
		// chooses between the loading dialog and showing the list, and getMessage() below reads it
		// again.
		schoollist = (List<SchoolGuideitem>) FileUtil.get("schoollist" + ccode
				+ areaid + highschool + cschool + recommed, getActivity());
		if (schoollist == null) {
			pd.setMessage("正在加载……");
			pd.show();
			// 给对话框设置尺寸
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			// The dialog takes a share of the screen: a 1080x1920 display gives 702 by 1152
			// pixels.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else if (schoollist.size() != 0) {
			wushuju.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
		}

		// Area list saved by an earlier getCity() reply, or null on first run; getCity() uses it
		// to fill the menu before the network answers.
		schoolcity_list = (List<SchoolGuideitem>) FileUtil.get("schoolcity_list",
				getActivity());
		cityadapter = new SchoolGuideFrgCityAdapter(getActivity(),
				choose_list);
		xlist.setAdapter(cityadapter);
		// 单击事件
		mask.setOnClickListener(this);
		middle.setOnClickListener(this);
		university.setOnClickListener(this);
		tuijian.setOnClickListener(this);
		lastid = "0";
		// Initial loads: the first page with no filters, then the area menu for the same category.
		getMessage(ccode, lastid, areaid, highschool, cschool, recommed, 0);
		getCity(ccode);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(getActivity(),
						SchoolDetailActivity.class);
				// Clicked positions are one ahead of list indexes, so position 1 opens
				// list.get(0); its id and school name go to SchoolDetailActivity.
				intent.putExtra("id", list.get(position - 1).getId());
				intent.putExtra("name", list.get(position - 1).getCschool());

				startActivity(intent);
			}

		});
		xListView.setAdapter(adapter);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-down reloads the first page for whatever filters are current.
				pd.setMessage("正在加载……");
				pd.show();
				// 给对话框设置尺寸
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				lastid = "0";
				getMessage(ccode, lastid, areaid, highschool, cschool, recommed,
						0);
			}

			@Override
			public void onLoadMore() {
				pd.setMessage("正在加载……");
				pd.show();
				// 给对话框设置尺寸
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				// With an empty list there is no last id to page from.
				if (list.size() == 0) {
					ToastBreak.showToast("亲,无数据呦");
					// no request is made, so nothing else would close the dialog
					pd.dismiss();
					xListView.stopLoadMore();
				} else {
					// The last shown row's id becomes the cursor, and mode 1 makes the reply
					// append instead of replace.
					lastid = list.get(list.size() - 1).getId();
					getMessage(ccode, lastid, areaid, highschool, cschool,
							recommed, 1);
				}

			}
		});
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Positions past the menu data only close the menu, leaving the area unchanged.
				if (position >= choose_list.size()) {
					change();
				} else {
					// A new area starts again from the first page.
					lastid = "0";
					// When the menu starts with the "全部" row, picking it clears areaid so the
					// request covers all areas, and any other row filters by its id; either way
					// the area tab turns red with the down arrow and the first page reloads.
					if (choose_list.get(0).getName().equals("全部")) {
						bianse = "1";
						slidingLayout.showContent();
						quanbu.setTextColor(Color.RED);
						jiantou.setBackgroundResource(R.drawable.jiantouxia2);
						quanbu.setText(choose_list.get(position).getName());
						if (choose_list.get(position).getName().equals("全部")) {
							areaid = null;
						} else {
							areaid = choose_list.get(position).getId();
						}
						getMessage(ccode, lastid, areaid, highschool, cschool,
								recommed, 0);
					} else {
						bianse = "1";
						slidingLayout.showContent();
						quanbu.setTextColor(Color.RED);
						jiantou.setBackgroundResource(R.drawable.jiantouxia2);
						quanbu.setText(choose_list.get(position).getName());
						areaid = choose_list.get(position).getId();
						// The id passed equals the areaid just stored, so the reply passes the
						// filter check in getMessage().
						getMessage(ccode, lastid, choose_list.get(position)
								.getId(), highschool, cschool, recommed, 0);
					}
				}
			}
		});
		slidingLayout.setOnMenuShowListener(new SlidingLayout.OnMenuShowListener() {

			@Override
			public void onShow(boolean isShow) {
				// While the menu is open the list jumps to the top and the mask blocks touches on
				// it; closing hides the mask again.
				if (isShow) {
					xListView.requestFocus();
					xListView.setItemChecked(0, true);
					xListView.setSelection(0);
					xListView.smoothScrollToPosition(0);
					showMask();
				} else {
					cancelMask();
				}
			}
		});
	}

	/**
	 * The mask covers the list while the area menu is open; its case in onClick() closes the menu.
	 */
	private void showMask() {
		mask.setVisibility(View.VISIBLE);
		xListView.setEnabled(false);
	}

	private void cancelMask() {
		mask.setVisibility(View.GONE);
		xListView.setEnabled(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Loads one page for the given filters. mode 0 is a first page: the cached copy for this
	 * filter key is shown at once, or the empty image if none, and the reply refreshes the cache
	 * and replaces list. mode 1 is a page after lastid: the reply is appended, or a toast says
	 * there is no more.
	 */
	private void getMessage(String ccode, String lastid, final String areaid,
			final String highschool, final String cschool,
			final String recommed, final int mode) {
		// Prints the cursor and filters to standard output for each request.
		System.out.println(lastid + ccode + "<-----ccode" + areaid
				+ "<====areaid" + highschool + "<-----highschool" + cschool
				+ "<====cschool" + recommed + "<----recommed");
		if (mode == 0) {
			schoollist = (List<SchoolGuideitem>) FileUtil.get("schoollist"
					+ ccode + areaid + highschool + cschool + recommed,
					getActivity());
			// No cache entry for this key shows the empty image until the reply arrives.
			if (schoollist == null) {
				wushuju.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
			} else {
				wushuju.setVisibility(View.GONE);
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				xListView.setVisibility(View.VISIBLE);
			}
			// A usable cached list is copied into list and drawn at once, so old rows show while
			// the request runs.
			if (ValidateUtil.isValid(schoollist)) {
				CastUtil.copyList(schoollist, list);
				if (schoollist.size() != 0) {
					xListView.requestFocus();
					xListView.setItemChecked(0, true);
					xListView.setSelection(0);
					xListView.smoothScrollToPosition(0);
					wushuju.setVisibility(View.GONE);
					xListView.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}
		}
		// The handler reads the final parameters, not the fields. A response is cached under the
		// filters it was requested with, and a first page is shown only if they are still current.
		SchoolGuideDaoImpl.getInstance().GetMessage(ccode, lastid, areaid,
				highschool, cschool, recommed, new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<SchoolGuideitem> data = new JsonData<SchoolGuideitem>(
								response, SchoolGuideitem.class);
						List<SchoolGuideitem> beans = data.getListBean();
						// A reply without a list changes nothing on screen; onFinish() still
						// clears the loaders.
						if (null != beans) {
							if (mode == 0) {
								FileUtil.save(beans, "schoollist" + ccode
										+ areaid + highschool + cschool
										+ recommed, getActivity());
								// ccode is set only in onActivityCreated(), so just the four
								// changeable filters are compared. A recommended request
								// ("nullnullnull1") answered after the sort tab set highschool "1"
								// ("null1nullnull") is cached but not shown.
								if (!("" + areaid + highschool + cschool + recommed)
										.equals("" + SchoolGuideFrg.this.areaid
												+ SchoolGuideFrg.this.highschool
												+ SchoolGuideFrg.this.cschool
												+ SchoolGuideFrg.this.recommed)) {
									return;
								}
								data.copy(beans, list);
							} else {
								// An empty page means the cursor reached the end.
								if (beans.size() == 0) {
									ToastBreak.showToast("已经是最后一页了");
								} else if (ValidateUtil.isValid(recommed)) {
									// For recommended results, a page whose first id matches the
									// first shown row is taken as a repeat of the shown data, not
									// new rows.
									if (recommed.equals("1")) {
										if (beans.get(0).getId()
												.equals(list.get(0).getId())) {
											ToastBreak.showToast("没有更多数据...");
										} else {
											list.addAll(beans);
										}
									} else {
										list.addAll(beans);
									}
								} else {
									list.addAll(beans);
								}
							}
							// After either mode the list scrolls to the top, and either the list
							// or the empty image shows depending on whether any rows remain.
							if (list.size() != 0) {
								wushuju.setVisibility(View.GONE);
								xListView.requestFocus();
								xListView.setItemChecked(0, true);
								xListView.setSelection(0);
								xListView.smoothScrollToPosition(0);
								xListView.setVisibility(View.VISIBLE);
							} else {
								wushuju.setVisibility(View.VISIBLE);
								xListView.setVisibility(View.GONE);
							}
							adapter.notifyDataSetChanged();
						}

					}

					// Runs after success or failure, so the spinner, refresh header and load-more
					// footer are always cleared. It dismisses whichever dialog pd holds at that moment, and the
					// filter tabs replace pd before calling getMessage().
					@Override
					public void onFinish() {
						super.onFinish();
						xListView.stopRefresh();
						xListView.stopLoadMore();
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

	/**
	 * Fills the area menu from the cached list first, then asks SchoolGideCityDaoImpl for the
	 * category's areas.
	 */
	void getCity(String ccode) {
		if (ValidateUtil.isValid(schoolcity_list)) {
			CastUtil.copyList(schoolcity_list, choose_list);
			if (choose_list.size() != 0) {
				xlist.setVisibility(View.VISIBLE);
				shanhua.setVisibility(View.VISIBLE);
			}
			cityadapter.notifyDataSetChanged();
		}
		SchoolGideCityDaoImpl.getInstance().getCity(ccode,
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<SchoolGuideitem> data = new JsonData<SchoolGuideitem>(
								response, SchoolGuideitem.class);
						List<SchoolGuideitem> beans = data.getListBean();
						if (null != beans) {
							// A "全部" row with no id set here goes first; the menu click handler
							// recognises it by this name and clears the area filter.
							SchoolGuideitem allItem = new SchoolGuideitem();
							allItem.setName("全部");
							allItem.setEname("");
							schoolmore_list.add(allItem);
							schoolmore_list.addAll(beans);
							// The field and the cache now hold schoolmore_list, so the next
							// onActivityCreated() starts the menu from it.
							SchoolGuideFrg.this.schoolcity_list = schoolmore_list;
							FileUtil.save(schoolcity_list, "schoolcity_list", getActivity());
							data.copy(schoolmore_list, choose_list);
							cityadapter.notifyDataSetChanged();
						}
					}

				});
	}

	/**
	 * Closes the area menu and marks the area tab active, giving the look of an area choice
	 * without reloading.
	 */
	private void change() {
		bianse = "1";
		slidingLayout.showContent();
		quanbu.setTextColor(Color.RED);
		jiantou.setBackgroundResource(R.drawable.jiantouxia2);
	}

	// 做点击处置
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.schoolguidefrg_quanbu:
				// The area tab and the arrow button run the same steps: scroll to top, mark the
				// area tab active, gray the other tabs, drop the other filters, then toggle the
				// menu.
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				bianse = "1";
				middle.setTextColor(Color.GRAY);
				tuijian.setTextColor(Color.GRAY);
				university.setTextColor(Color.GRAY);
				// Opening the area menu drops the sort, specialist and recommended filters; if any
				// was set, the first page is reloaded without them.
				boolean filtered = highschool != null || cschool != null || recommed != null;
				highschool = null;
				cschool = null;
				recommed = null;
				if (filtered) {
					lastid = "0";
					getMessage(ccode, lastid, areaid, highschool, cschool, recommed, 0);
				}
				// With no areas loaded the menu is not opened and a toast says there is no data.
				if (choose_list.size() == 0) {
					ToastBreak.showToast("亲，无数据呦");
				} else {
					if (clickState == 1) {
						// Toggles the menu: opening shows the up arrow, closing the down arrow;
						// the area tab stays red either way.
						if (slidingLayout.isMenuShow()) {
							slidingLayout.showContent();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.jiantouxia2);
						} else {
							slidingLayout.showMenu();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
						}
					} else {
						if (slidingLayout.isMenuShow()) {
							slidingLayout.showContent();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.jiantouxia2);
						} else {
							slidingLayout.showMenu();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
						}
					}
				}
				clickState = 1;
				break;
			case R.id.schoolguidefrg_jiantou:
				// Same steps as the area tab case above.
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);

				bianse = "1";
				middle.setTextColor(Color.GRAY);
				tuijian.setTextColor(Color.GRAY);
				university.setTextColor(Color.GRAY);
				boolean wasFiltered = highschool != null || cschool != null || recommed != null;
				highschool = null;
				cschool = null;
				recommed = null;
				if (wasFiltered) {
					lastid = "0";
					getMessage(ccode, lastid, areaid, highschool, cschool, recommed, 0);
				}
				if (choose_list.size() == 0) {
					ToastBreak.showToast("亲，无数据呦");
				} else {
					if (clickState == 1) {
						if (slidingLayout.isMenuShow()) {
							slidingLayout.showContent();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.jiantouxia2);
						} else {
							slidingLayout.showMenu();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
						}
					} else {
						if (slidingLayout.isMenuShow()) {
							slidingLayout.showContent();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.jiantouxia2);
						} else {
							slidingLayout.showMenu();
							quanbu.setTextColor(Color.RED);
							jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
						}
					}
				}
				clickState = 1;
				break;
			case R.id.schoolguidefrg_paixu:// 排序
				// Sort tab: clears the area and the other filters, asks for highschool "1" from
				// the first page with a new dialog, turns this tab red and the area tab gray with
				// the plain arrow.
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				lastid = null;
				areaid = null;
				bianse = null;
				pd = new ProgressDialog(getActivity());
				tuijian.setTextColor(Color.GRAY);
				middle.setTextColor(Color.RED);
				quanbu.setTextColor(Color.GRAY);
				university.setTextColor(Color.GRAY);
				jiantou.setBackgroundResource(R.drawable.jianyouxia);
				pd.setMessage("正在加载……");
				pd.show();
				slidingLayout.showContent();
				highschool = "1";
				cschool = null;
				recommed = null;
				getMessage(ccode, lastid, areaid, highschool, cschool, recommed,
						0);
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				break;
			case R.id.schoolguidefrg_zhuanye:// 专业学校
				// Specialist tab: same flow as the sort tab, with highschool "0".
				lastid = null;
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				bianse = null;
				areaid = null;
				middle.setTextColor(Color.GRAY);
				tuijian.setTextColor(Color.GRAY);
				quanbu.setTextColor(Color.GRAY);
				university.setTextColor(Color.RED);
				jiantou.setBackgroundResource(R.drawable.jianyouxia);
				pd = new ProgressDialog(getActivity());
				pd.setMessage("正在加载……");
				pd.show();
				slidingLayout.showContent();
				highschool = "0";
				recommed = null;
				cschool = null;
				getMessage(ccode, lastid, areaid, highschool, cschool, recommed,
						0);
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				break;
			case R.id.mask:
				// Tapping the mask closes the menu and keeps the area tab as the active one.
				bianse = "1";
				middle.setTextColor(Color.GRAY);
				tuijian.setTextColor(Color.GRAY);
				quanbu.setTextColor(Color.RED);
				university.setTextColor(Color.GRAY);
				slidingLayout.showContent();
				jiantou.setBackgroundResource(R.drawable.jiantouxia2);
				break;
			case R.id.schoolguidefrg_tuijian:// 推荐
				// Recommended tab: clears the area, sort and specialist filters and asks for
				// recommed "1"; its load-more replies go through the repeat check in getMessage().
				lastid = null;
				areaid = null;
				bianse = null;
				tuijian.setTextColor(Color.RED);
				middle.setTextColor(Color.GRAY);
				university.setTextColor(Color.GRAY);
				quanbu.setTextColor(Color.GRAY);
				jiantou.setBackgroundResource(R.drawable.jianyouxia);
				pd = new ProgressDialog(getActivity());
				pd.setMessage("正在加载……");
				pd.show();
				areaid = null;
				highschool = null;
				cschool = null;
				recommed = "1";
				slidingLayout.showContent();
				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				getMessage(ccode, lastid, areaid, highschool, cschool, recommed,
						0);

				xListView.requestFocus();
				xListView.setItemChecked(0, true);
				xListView.setSelection(0);
				xListView.smoothScrollToPosition(0);
				break;
		}
	}

	/**
	 * Closes the menu and restores the area tab's colour and arrow from bianse; does nothing when
	 * getView() fails ValidateUtil.isValid().
	 */
	public void yincang() {
		if (ValidateUtil.isValid(getView())) {
			if (bianse != null) {
				quanbu.setTextColor(Color.RED);
				slidingLayout.showContent();
				jiantou.setBackgroundResource(R.drawable.jiantouxia2);
			} else {
				quanbu.setTextColor(Color.GRAY);
				slidingLayout.showContent();
				jiantou.setBackgroundResource(R.drawable.jianyouxia);
			}
		}
	}
}
