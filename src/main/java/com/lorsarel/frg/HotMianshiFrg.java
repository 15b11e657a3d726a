/*
 * Shows a pull-to-refresh, paged list of entries filtered by a country and a category, with a
 * sliding side menu for picking either filter. Both pickers share one backing list, chose_list: a
 * tap on a country or category header first fills it from the cached list of that kind, then a
 * network request refills it with the fresh list headed by an all-entries item. Picking a menu row
 * writes the chosen name and id into the header TextViews, and those id texts drive every page
 * request and form the file-cache key for the first page. clickState remembers which header opened
 * the menu, so a second tap on the same header closes it. onActivityCreated wires everything and
 * relies on the views injected in onCreateView.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.HotsMianShiDetailActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.ChoseCityHotsMessageAdapter;
import com.lorsarel.adapter.HotSpotsAdapter;
import com.lorsarel.dao.impl.ChoseCityDaoImpl;
import com.lorsarel.dao.impl.ChoseCityMessageHotsDaoImpl;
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

/**
 * 热门地点fragment
 */
@SuppressLint("SimpleDateFormat")
public class HotMianshiFrg extends Fragment implements View.OnClickListener {
	/**
	 * Backing list of the side-menu ListView. It holds either countries or categories, whichever
	 * getcountry or getchosecity last copied in, and the row-click handler works out which kind it
	 * holds from its contents.
	 */
	private List<ChoseCountryitem> chose_list;// 国家和分类的列表
	private List<ChoseCountryitem> country_list;// 国家列表
	private List<ChoseCountryitem> city_list;// 分类列表
	/**
	 * Entries shown in the main list. First pages replace its contents and load-more pages are
	 * appended to it.
	 */
	private List<ChoseCityMessageitem> chosecitymessage_list;// 分类数据列表
	/**
	 * First page read back from the file cache for the current filter key, or null when nothing
	 * has been saved under that key. Whether it is null also decides whether the list or the
	 * no-data image is shown.
	 */
	private List<ChoseCityMessageitem> chosecitymessage_list11;// 分类数据列表
	private ChoseCityHotsMessageAdapter chosecitymessage;// 分类数据适配器
	/**
	 * Freshly built menu list with the all-entries item in front. Each successful country or
	 * category response reassigns it.
	 */
	private List<ChoseCountryitem> list_moren;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	@ViewInject(R.id.hotsportsfrg_id)
	private LinearLayout layout;// 国家
	@ViewInject(R.id.hotsportsfrg_id1)
	private LinearLayout layout2;// 分类
	/**
	 * Injected with the same view id as layout2, so both fields refer to one view.
	 */
	@ViewInject(R.id.hotsportsfrg_id1)
	private LinearLayout hotsportsfrg_id1;
	@ViewInject(R.id.hotsportsfrg_listview)
	private XListView hotsportsfrg_listview;// 加载更多
	@ViewInject(R.id.hotsportsfrg_xlist)
	private ListView xlist;// 侧滑列表
	@ViewInject(R.id.hotsportsfrg_image)
	private ImageView hotsportsfrg_image;// 图片
	/**
	 * These header views are found by findViewById in onCreateView rather than injected. Their
	 * colors switch between black and red to mark which header's menu is open.
	 */
	public TextView hotsports_guo1; // 国家
	public TextView hotsports_guo;
	public TextView hotsports_fen1; // 分类
	public TextView hotsports_fen;
	public ImageView hotsports_jiantou;// 箭头
	public ImageView hotsports_jiantou1;
	/**
	 * Paging cursor sent with each request: "0" for a first page, otherwise the id of the last
	 * loaded entry.
	 */
	private String lastid;// 记录id
	@ViewInject(R.id.hotsports_guo_id)
	private TextView hotsports_guo_id;// 国家id
	@ViewInject(R.id.hotsports_fen_id)
	private TextView hotsports_fen_id;// 分类id
	private HotSpotsAdapter adapter;
	private ProgressDialog pd;
	/**
	 * 0 before any header tap, 1 after a country-header tap, 2 after a category-header tap.
	 * onClick compares it to tell a repeated tap from a switch between headers.
	 */
	private Integer clickState = 0;// 设置点击事件的判断值，模拟点击事件的两种状态
	@ViewInject(R.id.hosport_mask)
	private RelativeLayout mask;// 阴影
	@ViewInject(R.id.slidingLayout)
	public SlidingLayout slidingLayout;
	/**
	 * Kept across view destruction so the inflated layout and its bound views are reused when the
	 * fragment's view is created again.
	 */
	private View rootView; // 缓存Fragment view

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 如果rootView为null则重新加载布局
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.hotsportsfrg, container,
					false);
			hotsports_guo1 = (TextView) rootView
					.findViewById(R.id.hotsports_guo1); // 国家
			hotsports_guo = (TextView) rootView
					.findViewById(R.id.hotsports_guo);
			hotsports_fen1 = (TextView) rootView
					.findViewById(R.id.hotsports_fen1); // 分类
			hotsports_fen = (TextView) rootView
					.findViewById(R.id.hotsports_fen);
			hotsports_jiantou = (ImageView) rootView
					.findViewById(R.id.hotsports_jiantou);
			hotsports_jiantou1 = (ImageView) rootView
					.findViewById(R.id.hotsports_jiantou1);
			// ViewUtils.inject fills the @ViewInject fields from rootView. onActivityCreated
			// dereferences those fields, so they must be bound here first.
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A view can have only one parent, so the cached rootView is detached from its old
		// container here. Otherwise returning it again from onCreateView would fail when the new
		// container tries to add it.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		chosecitymessage_list = new ArrayList<ChoseCityMessageitem>();
		// Example key: country id text "12" and category id text "3" give
		// "chosecitymessage_list11123".
		chosecitymessage_list11 = (List<ChoseCityMessageitem>) FileUtil.get("chosecitymessage_list11"+ hotsports_guo_id.getText().toString()+hotsports_fen_id.getText().toString(), getActivity());
		pd = new ProgressDialog(getActivity()); // 进度条
		// The progress dialog appears only when no cached first page exists; with a cache, the
		// cached entries stand in while the request runs. On a 1080 by 1920 display the window
		// becomes 702 by 1152 pixels, because the casts truncate 0.65 and 0.6 of each dimension.
		if(chosecitymessage_list11 == null){
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager windowManager = getActivity().getWindowManager(); // 获得WindowManager对象
			Display display = windowManager.getDefaultDisplay(); // 获得屏幕对象
			// 控制对话框的宽度和高度
			pd.getWindow().setLayout((int) (display.getWidth() * 0.65),(int) (display.getHeight() * 0.6));
		}else if (chosecitymessage_list.size() != 0 || chosecitymessage_list11 != null) {
			wushuju.setVisibility(View.GONE);
			hotsportsfrg_listview.setVisibility(View.VISIBLE);
		}
		// The adapter wraps chosecitymessage_list itself, so later in-place changes only need
		// notifyDataSetChanged. inti() attaches this adapter to the XListView, so it must come
		// after this line.
		chosecitymessage = new ChoseCityHotsMessageAdapter(getActivity(),chosecitymessage_list);
		getchosecitymessage(0);
		mask.setOnClickListener(this);
		layout.setOnClickListener(this);
		layout2.setOnClickListener(this);
		hotsports_fen.setOnClickListener(this);
		hotsports_guo.setOnClickListener(this);
		hotsports_jiantou.setOnClickListener(this);
		hotsports_jiantou1.setOnClickListener(this);
		// chose_list must exist before the HotSpotsAdapter below wraps it, and before getcountry
		// and getchosecity copy into it at the end of this method.
		chose_list = new ArrayList<ChoseCountryitem>();
		inti();
		// These are cached menu lists from earlier successful responses. When ValidateUtil rejects
		// them, getcountry and getchosecity skip their cache step.
		country_list = (List<ChoseCountryitem>) FileUtil.get("country_list",getActivity());// 国家
		city_list = (List<ChoseCountryitem>) FileUtil.get("city_list",getActivity());// 分类
		adapter = new HotSpotsAdapter(getActivity(), chose_list);
		xlist.setAdapter(adapter);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Rows at or past chose_list.size() carry no entry, so such a tap only closes the
				// menu and resets the headers.
				if (position >= chose_list.size()) {
					change();
				} else if (chose_list.size() > 1 && chose_list.get(1).getName().equals("美国")) {

					// The list kind is inferred from its second row, because row 0 holds the added
					// all-entries item. When that row's name matches the fixed country name, the
					// pick is treated as a country; otherwise it is a category. The chosen id goes
					// into the id TextView before getchosecitymessage(0), which reads it for both
					// the request and the cache key.
					slidingLayout.showContent();
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_guo.setText(chose_list.get(position).getName());
					hotsports_guo_id.setText(chose_list.get(position).getId());
					pd.setMessage("正在加载……");
					pd.show();
					WindowManager windowManager = getActivity().getWindowManager(); // 获得WindowManager对象
					Display display = windowManager.getDefaultDisplay(); // 获得屏幕对象
					// 控制对话框的宽度和高度
					pd.getWindow().setLayout((int) (display.getWidth() * 0.65),(int) (display.getHeight() * 0.6));
					getchosecitymessage(0);
				} else {
					// A category pick leaves the country id untouched, so both filters combine in
					// the next request.
					slidingLayout.showContent();
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_fen.setText(chose_list.get(position).getName());
					hotsports_fen_id.setText(chose_list.get(position).getId());
					pd.setMessage("正在加载……");
					pd.show();
					WindowManager windowManager = getActivity().getWindowManager(); // 获得WindowManager对象
					Display display = windowManager.getDefaultDisplay(); // 获得屏幕对象
					// 控制对话框的宽度和高度
					pd.getWindow().setLayout((int) (display.getWidth() * 0.65),(int) (display.getHeight() * 0.6));
					getchosecitymessage(0);
				}

			}

		});
		// Opening the menu scrolls the entries to the top and masks them. Closing the menu removes
		// the mask.
		slidingLayout.setOnMenuShowListener(new SlidingLayout.OnMenuShowListener() {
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
		// Cached countries are copied into chose_list first and cached categories last. The two
		// network responses then overwrite it in whatever order they arrive.
		getcountry();
		getchosecity();
	}
	/**
	 * 变色的方法
	 */
	private void change() {
		// Returns the headers to their idle look: both texts black and both arrows on the
		// jianyoushang drawable. The menu is closed first.
		slidingLayout.showContent();
		hotsports_guo1.setTextColor(0xFF000000);
		hotsports_guo.setTextColor(0xFF000000);
		hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
		hotsports_fen1.setTextColor(0xFF000000);
		hotsports_fen.setTextColor(0xFF000000);
		hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
	}
	/**
	 * 显示阴影的方法
	 */
	private void showMask() {
		// Makes the side list and image visible, and disables the entry list so it ignores input
		// while the menu covers it.
		mask.setVisibility(View.VISIBLE);
		xlist.setVisibility(View.VISIBLE);
		hotsportsfrg_image.setVisibility(View.VISIBLE);
		hotsportsfrg_listview.setEnabled(false);
	}
	/**
	 * 取消阴影的方法
	 */
	private void cancelMask() {
		mask.setVisibility(View.GONE);
		// Only the mask is hidden. The side list and image keep their visibility until showMask
		// runs again.
		hotsportsfrg_listview.setEnabled(true);
	}
	/**
	 * 获取分类
	 */
	private void getchosecity() {
		// Cached categories fill the menu at once, so the header tap in onClick can find a
		// non-empty chose_list before the network answers.
		if (ValidateUtil.isValid(city_list)) {
			CastUtil.copyList(city_list, chose_list);
			adapter.notifyDataSetChanged();
		}
		ChoseCityDaoImpl.getInstance().Getchosecity(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(response, ChoseCountryitem.class);
				List<ChoseCountryitem> list = data.getListBean();
				if (list != null) {
					// Builds a new list with an all-entries item, with empty id and catdir, in
					// front. For example, three fetched categories become four rows, with the
					// all-entries row at index 0.
					list_moren = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem item = new ChoseCountryitem();
					item.setId("");
					item.setName("全部");
					item.setCatdir("");
					list_moren.add(item);
					list_moren.addAll(list);
					city_list = list_moren;
					// This check runs before the copy below, so it reflects what chose_list held
					// from its previous fill.
					if (chose_list.size() != 0) {
						xlist.setVisibility(View.VISIBLE);
					}
					// The list is saved with the added item included, so cached and fresh lists
					// have the same row layout for the row-click handler.
					FileUtil.save(city_list, "city_list", getActivity());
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
	 * 初始化Listview
	 */
	private void inti() {
		// Turns on the load-more footer so onLoadMore can fire.
		hotsportsfrg_listview.setPullLoadEnable(true);
		hotsportsfrg_listview.setAdapter(chosecitymessage);
		hotsportsfrg_listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager windowManager = getActivity().getWindowManager(); // 获得WindowManager对象
				Display display = windowManager.getDefaultDisplay(); // 获得屏幕对象
				// 控制对话框的宽度和高度
				pd.getWindow().setLayout((int) (display.getWidth() * 0.65),
						(int) (display.getHeight() * 0.6));
				lastid = "0";// 刷新时从第一条记录开始
				getchosecitymessage(0);
			}
			@Override
			public void onLoadMore() {
				// The dialog is shown before the empty check, so the early return below must
				// dismiss it itself. No request is sent on that path, so the request handler's
				// onFinish cannot close it.
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager windowManager = getActivity().getWindowManager(); // 获得WindowManager对象
				Display display = windowManager.getDefaultDisplay(); // 获得屏幕对象
				// 控制对话框的宽度和高度
				pd.getWindow().setLayout((int) (display.getWidth() * 0.65),(int) (display.getHeight() * 0.6));
				if (chosecitymessage_list.size() == 0) { // 当初始化时没有记录，不需要拉取下一页
					ToastBreak.showToast("亲无数据呦！！");
					pd.dismiss();
					hotsportsfrg_listview.stopLoadMore();
					return;
				} else {
					// The id of the last loaded item is the cursor for the next page. Each first page
					// resets it to "0" to start again from the first record.
					lastid = chosecitymessage_list.get(chosecitymessage_list.size() - 1).getId();
				}
				getchosecitymessage(1);
			}
		});

		hotsportsfrg_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				Intent intent = new Intent(getActivity(), HotsMianShiDetailActivity.class);
				Bundle bundle = new Bundle();
				// The code treats position 0 as a non-data row, so each lookup uses position - 1.
				// Tapping the first entry gives position 1 and index 0.
				bundle.putString("id", chosecitymessage_list.get(position - 1).getId());
				bundle.putString("title", chosecitymessage_list.get(position - 1).getTitle());
				bundle.putString("didian", chosecitymessage_list.get(position - 1).getCity_name());
				bundle.putString("tupian", chosecitymessage_list.get(position - 1).getThumb());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
				// begin_time is read as seconds and multiplied by 1000L to get milliseconds as a
				// long. For example, 86400 becomes 86,400,000. The long arithmetic keeps large
				// second counts from overflowing int if the getter returns int.
				String data1 = sdf.format(new Date(chosecitymessage_list.get(position - 1).getBegin_time() * 1000L));
				bundle.putString("shijian", data1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	/**
	 * 获取国家
	 */
	private void getcountry() {
		// Same cache-first pattern as getchosecity. Here the side list is also made visible when
		// chose_list is non-empty after the copy.
		if (ValidateUtil.isValid(country_list)) {
			CastUtil.copyList(country_list, chose_list);
			if (chose_list.size() != 0) {
				xlist.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
		ChoseCountryDaoImpl.getInstance().GetCountry(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(
						response, ChoseCountryitem.class);
				List<ChoseCountryitem> list = data.getListBean();
				if (list != null) {
					// Same all-entries prefix as for categories. On this path the side list's
					// visibility is not changed.
					list_moren = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem item = new ChoseCountryitem();
					item.setId("");
					item.setName("全部");
					item.setCatdir("");
					list_moren.add(item);
					list_moren.addAll(list);
					country_list = list_moren;
					FileUtil.save(country_list, "country_list", getActivity());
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
	 * 获取分类内容
	 * 
	 * @param page
	 *            0为刷新，1为加载下一页
	 */
	private void getchosecitymessage(final int page) {
		// Only first pages reset the cursor and reread the cache. Load-more keeps the lastid that
		// onLoadMore set.
		if (page == 0) {
			lastid = "0";
			chosecitymessage_list11 = (List<ChoseCityMessageitem>) FileUtil.get("chosecitymessage_list11"+ hotsports_guo_id.getText().toString()+hotsports_fen_id.getText().toString(), getActivity());
			// The cache file alone decides visibility here. A saved first page shows the list
			// scrolled to its top; with no saved page, the no-data image shows until the response
			// arrives.
			if(chosecitymessage_list11 != null){
				wushuju.setVisibility(View.GONE);
				hotsportsfrg_listview.setSelection(0);
				hotsportsfrg_listview.setVisibility(View.VISIBLE);
			}else{
				wushuju.setVisibility(View.VISIBLE);
				hotsportsfrg_listview.setVisibility(View.GONE);
			}
			// ValidateUtil.isValid gates the copy, so a null cache leaves the previous filter's
			// entries in the hidden list.
			if (ValidateUtil.isValid(chosecitymessage_list11)) {
				CastUtil.copyList(chosecitymessage_list11, chosecitymessage_list);
				chosecitymessage.notifyDataSetChanged();
			}
		}
		// The key is captured now so the callback can compare it with the id texts at response
		// time.
		final String cacheKey = "chosecitymessage_list11" + hotsports_guo_id.getText().toString()
				+ hotsports_fen_id.getText().toString();
		ChoseCityMessageHotsDaoImpl.getInstance().Getchosecitymessagehots(hotsports_guo_id.getText().toString(),
				hotsports_fen_id.getText().toString(), lastid,
				new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				JsonData<ChoseCityMessageitem> data = new JsonData<ChoseCityMessageitem>(
						response, ChoseCityMessageitem.class);
				List<ChoseCityMessageitem> list = data.getListBean();
				// A response is applied only if the selected country and category still match
				// those of the request, so a stale page is dropped when the user switched filters
				// in between. onFinish still stops the spinners and dismisses the dialog.
				if (list != null && cacheKey.equals("chosecitymessage_list11" + hotsports_guo_id.getText().toString()
						+ hotsports_fen_id.getText().toString())) {
					if (page == 0) {// 刷新无需判断容量
						// Only first pages are saved, under the key of the request that fetched
						// them. Appended pages never reach the cache.
						data.copy(list, chosecitymessage_list);
						FileUtil.save(list, cacheKey, getActivity());
					} else {// 加载下一页时判断list有没有数据
						// An empty next page means the end was reached; addAll of an empty list
						// leaves the entries unchanged.
						if (list.size() == 0) {
							ToastBreak.showToast("已经是最后一页了");
						}
						chosecitymessage_list.addAll(list);
					}
					// chosecitymessage_list11 holds the cache value read at the last page-0 call.
					// A filter that had a cached page therefore keeps the list visible even when
					// the fresh result is empty.
					if (chosecitymessage_list.size() != 0|| chosecitymessage_list11 != null) {
						wushuju.setVisibility(View.GONE);
						hotsportsfrg_listview.setVisibility(View.VISIBLE);
					}else{
						wushuju.setVisibility(View.VISIBLE);
						hotsportsfrg_listview.setVisibility(View.GONE);
					}
					chosecitymessage.notifyDataSetChanged();
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Both the refresh and the load-more states are ended, because the handler does
				// not record which one started the request.
				hotsportsfrg_listview.stopRefresh();
				hotsportsfrg_listview.stopLoadMore();
				pd.dismiss();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onClick(View v) {
		// The three country views (panel, text, arrow) share one behavior, and so do the three
		// category views. Each tap first refills chose_list from the cached list of its kind, then
		// checks whether it is empty.
		switch (v.getId()) {
		case R.id.hotsportsfrg_id: // 国家
			getcountry();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else if (clickState == 1) {
				if (slidingLayout.isMenuShow()) {

					slidingLayout.showContent();
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
				} else {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}

			} else {
				// Coming from the other header, or from state 0, an open menu stays open and only
				// the highlight moves, because getcountry has already swapped the rows underneath
				// it. A closed menu is opened.
				if (slidingLayout.isMenuShow()) {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				} else {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			// Recorded even when chose_list was empty, so the next tap on this header counts as a
			// repeat.
			clickState = 1;
			break;

		case R.id.hotsportsfrg_id1: // 分类
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else if (clickState == 2) {
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
				} else {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				}

			} else {
				if (slidingLayout.isMenuShow()) {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				} else {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			clickState = 2;
			break;

		case R.id.hotsports_guo: // 国家
			getcountry();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else if (clickState == 1) {
				// Same logic as the country panel case above, reached by tapping the country text.
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
				} else {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}

			} else {
				if (slidingLayout.isMenuShow()) {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				} else {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			clickState = 1;
			break;

		case R.id.hotsports_jiantou: // 国家
			getcountry();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else if (clickState == 1) {
				// Same logic as the country panel case, reached by tapping the country arrow.
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
				} else {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			} else {
				if (slidingLayout.isMenuShow()) {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				} else {
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_guo1.setTextColor(0xFFFF0000);
					hotsports_guo.setTextColor(0xFFFF0000);
					hotsports_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}

			}
			clickState = 1;
			break;

		case R.id.hotsports_fen: // 分类
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else if (clickState == 2) {
				// Same logic as the category panel case, reached by tapping the category text.
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
				} else {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			} else {
				if (slidingLayout.isMenuShow()) {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				} else {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				}

			}
			clickState = 2;
			break;

		case R.id.hotsports_jiantou1: // 分类
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲,无数据呦");
			} else if (clickState == 2) {
				// Same logic as the category panel case, reached by tapping the category arrow.
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					hotsports_fen1.setTextColor(0xFF000000);
					hotsports_fen.setTextColor(0xFF000000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
				} else {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			} else {
				if (slidingLayout.isMenuShow()) {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				} else {
					hotsports_guo1.setTextColor(0xFF000000);
					hotsports_guo.setTextColor(0xFF000000);
					hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
					slidingLayout.showMenu();
					hotsports_fen1.setTextColor(0xFFFF0000);
					hotsports_fen.setTextColor(0xFFFF0000);
					hotsports_jiantou1.setBackgroundResource(R.drawable.hongsejiantoushang);
				}

			}
			clickState = 2;
			break;
		case R.id.hosport_mask: // 阴影
			// Tapping the shaded area restores both headers and closes the menu, just like
			// change().
			hotsports_fen1.setTextColor(0xFF000000);
			hotsports_fen.setTextColor(0xFF000000);
			hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
			hotsports_guo1.setTextColor(0xFF000000);
			hotsports_guo.setTextColor(0xFF000000);
			hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
			slidingLayout.showContent();
			break;
		default:
			break;
		}
	}
	/**
	 * Public so the code holding this fragment can collapse the menu. It acts only when
	 * ValidateUtil.isValid accepts getView(), which is null while the fragment has no view.
	 */
	public void yincang() {
		if(ValidateUtil.isValid(getView())){
			hotsports_fen1.setTextColor(0xFF000000);
			hotsports_fen.setTextColor(0xFF000000);
			hotsports_jiantou1.setBackgroundResource(R.drawable.jianyoushang);
			hotsports_guo1.setTextColor(0xFF000000);
			hotsports_guo.setTextColor(0xFF000000);
			hotsports_jiantou.setBackgroundResource(R.drawable.jianyoushang);
			slidingLayout.showContent();
		}
	}
}
