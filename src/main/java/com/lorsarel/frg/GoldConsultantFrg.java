/*
 * Shows a paged list of consultants for the catalog code passed in the launching Intent as
 * "Catdir", narrowed by a city picked from a sliding side menu. onActivityCreated builds the
 * adapters and listeners and starts the first load. Each trigger (start, city pick,
 * pull-to-refresh, load-more) sets cityid and lastid, shows pd, then calls get. get first shows
 * any page cached by FileUtil and then asks the server; type 0 replaces list and rewrites the
 * cache, while type 1 appends. getchosecity fills the city menu the same way, from the
 * "city_list1" cache and then from the server.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class GoldConsultantFrg extends Fragment implements View.OnClickListener{

	@ViewInject(R.id.goldconsultantfrg_listview)
	private XListView listview;
	/**
	 * Kept across view destruction so onCreateView inflates and injects only once per fragment
	 * instance.
	 */
	private View rootView;
	private String ccode;
	/**
	 * Paging cursor sent to the server: "0" asks for the first page, otherwise it is the id of the
	 * last item already shown.
	 */
	private String lastid;
	private List<GoldConsultantitem> list;
	private GoldConsultantAdapter adapter;
	private ProgressDialog pd;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	private List<GoldConsultantitem>goldlist;
	private List<ChoseCountryitem> city_list;//城市缓存列表
	private HotSpotsAdapter city_adapter;//选择城市适配器
	@ViewInject(R.id.gold_fen_id)
	private TextView gold_fen_id;
	@ViewInject(R.id.gold_fen1)
	private TextView gold_fen1;//分类
	@ViewInject(R.id.gold_fen)
	private TextView gold_fen;//分类
	@ViewInject(R.id.gold_jiantou)
	private ImageView gold_jiantou;//上下箭头
	@ViewInject(R.id.shanhua)
	private ImageView shanhua;
	private List<ChoseCountryitem> chose_list;//选择城市列表
	@ViewInject(R.id.gold_slidingLayout)
	public SlidingLayout slidingLayout;// 侧滑布局
	@ViewInject(R.id.gold_mask)
	private RelativeLayout mask;// 灰色遮罩层
	// 全部城市列表
	private List<ChoseCountryitem> list_moren;
	@ViewInject(R.id.gold_xlist)
	private ListView xlist;
	private String cityid;//城市id

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.goldconsultantfrg, container, false);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A View that still has a parent cannot be added to another container, so without this the
		// next onCreateView, which returns the same rootView, would fail.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pd = new ProgressDialog(getActivity());
		ccode = getActivity().getIntent().getStringExtra("Catdir");
		list = new ArrayList<GoldConsultantitem>();
		adapter = new GoldConsultantAdapter(list, getActivity());
		// On first entry cityid is still null, so string concatenation gives a key ending in
		// "null" (ccode "abc" gives "goldlist" + "abc" + "null"). get(0) reads the same key, so
		// here the result only decides whether to show the dialog.
		goldlist = (List<GoldConsultantitem>) FileUtil.get("goldlist" + ccode+cityid,getActivity());
		if (goldlist == null) {
			// 没有缓存，直接联网
			pd.setMessage("正在加载……");// 从服务器获取数据时候显示
			pd.show();
			// 设置弹出框的大小问题
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			// Sizes the dialog as a fraction of the screen: 1080x1920 gives (int)(1080*0.65)=702
			// by (int)(1920*0.6)=1152. The same sizing is repeated before each request.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
		}else if (goldlist.size() != 0) {
			wushuju.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
		//获取城市
		getchosecity();
		list_moren = new ArrayList<ChoseCountryitem>();
		gold_fen.setOnClickListener(this);
		gold_jiantou.setOnClickListener(this);
		chose_list = new ArrayList<ChoseCountryitem>();
		city_list = (List<ChoseCountryitem>) FileUtil.get("city_list1", getActivity());//获取城市缓存数据
		// Falls back to an empty list so getchosecity can call size() on city_list and copy into
		// it.
		if (!ValidateUtil.isValid(city_list)) {
			city_list = new ArrayList<ChoseCountryitem>();
		}
		// The menu shows chose_list, which getchosecity fills from the cache and then from the
		// server reply.
		city_adapter = new HotSpotsAdapter(getActivity(),chose_list);
		xlist.setAdapter(city_adapter);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				//点击之后让侧滑隐藏并且  开始联网获取新列表
				 pd.setMessage("正在加载……");// 从服务器获取数据时候显示
			        pd.show();
					// 设置弹出框的大小问题
			        WindowManager m = getActivity().getWindowManager();
			        Display d = m.getDefaultDisplay();
					pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
					// Switching city resets lastid to "0" so that get(0) fetches the new city's
					// first page and replaces the list instead of appending to it.
					cityid = chose_list.get(position).getId();
					lastid = "0";
					get(0);
					slidingLayout.showContent();
					gold_fen.setTextColor(Color.GRAY);// 设置字体颜色
					gold_fen1.setTextColor(Color.GRAY);
					gold_fen.setText(chose_list.get(position).getName());// 设置选择的item名字
					gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
			}
		});
		get(0);
		listview.setAdapter(adapter);
		listview.setPullLoadEnable(true);// 设置是否显示上拉加载更多样式
		//XListView实现下拉刷新数据效果
		listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				pd.setMessage("正在加载……");// 从服务器获取数据时候显示
		        pd.show();
				// 设置弹出框的大小问题
		        WindowManager m = getActivity().getWindowManager();
		        Display d = m.getDefaultDisplay();
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
				// Refresh restarts paging from the first page, so get(0) shows the cache and then
				// replaces list with the server result.
				lastid = "0";
				get(0);
			}

			@Override
			public void onLoadMore() {
				pd.setMessage("正在加载……");// 从服务器获取数据时候显示
		        pd.show();
				// 设置弹出框的大小问题
		        WindowManager m = getActivity().getWindowManager();
		        Display d = m.getDefaultDisplay();
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
				// The cursor is the id of the last loaded item, so get(1) appends the page after
				// it. With an empty list there is no cursor, so no request is made and the spinner
				// and dialog are closed here instead.
				if (list.size() != 0) {
					lastid = list.get(list.size()-1).getId();
					get(1);
				}else {
					ToastBreak.showToast("已经是最后一页了");
					listview.stopLoadMore();
					pd.dismiss();
				}
			}
			
		});
		//List的item的点击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(getActivity(), GoldConsultantDetail.class);
				//传递两个参数  ：跳转新界面的标题   和要获取的详情的id
				intent.putExtra("id", list.get(position-1).getId());
				intent.putExtra("name", list.get(position-1).getName());
				startActivity(intent);
			}
		});
		
		// 侧滑菜单显示监听
		slidingLayout.setOnMenuShowListener(new SlidingLayout.OnMenuShowListener() {

			@Override
			public void onShow(boolean isShow) {
				// While the menu is open, the mask blocks the consultant list; closing the menu
				// re-enables it.
				if (isShow) {
					listview.requestFocus();//让ListView获取焦点
					listview.setItemChecked(0, true);//设置第一个条目被选中
					listview.setSelection(0);// 侧滑右面列表滚动到指定位置，不加动画
					listview.smoothScrollToPosition(0);//加上平滑滚动动画
					showMask();
				} else
					cancelMask();
			}
		});
		// 为灰色遮罩层绑定点击事件  不让点击主XListView
		mask.setOnClickListener(this);
	}
	
	// 显示遮罩层
		private void showMask() {
			// Disabling listview along with showing the mask keeps taps and scrolls from reaching
			// the list behind the menu.
			mask.setVisibility(View.VISIBLE);
			listview.setEnabled(false);
		}

		// 取消遮罩层
		private void cancelMask() {
			mask.setVisibility(View.GONE);
			listview.setEnabled(true);
		}
	
	//获取列表
	private void get(final int type){
		// type 0 is a first-page load (start, city change or refresh). Only then is the cached
		// page for the current ccode and cityid shown before the request.
		if (type == 0) {
			goldlist = (List<GoldConsultantitem>) FileUtil.get("goldlist" + ccode+cityid,getActivity());
			if (goldlist == null) {
				// 没有缓存，直接联网
				wushuju.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			}else {
				//有缓存，先加载缓存内容，在和服务器交互
				wushuju.setVisibility(View.GONE);
				listview.setSelection(0);
				listview.setVisibility(View.VISIBLE);
			}
			// If the cache fails ValidateUtil.isValid, list keeps its current rows until the
			// server answers.
			if (ValidateUtil.isValid(goldlist)) {
				CastUtil.copyList(goldlist, list);
				adapter.notifyDataSetChanged();
			}
		}
		// Records the city this request was made for. If another city is picked before the reply
		// arrives, onSuccess drops the stale page because cityid no longer matches.
		final String requestCityid = cityid;
		GoldConsultantDaoImpl.getInstance().Getgold(ccode,cityid, lastid, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<GoldConsultantitem> jd = new JsonData<GoldConsultantitem>(response, GoldConsultantitem.class);
				List<GoldConsultantitem> list1 = jd.getListBean();
				if (list1 != null && TextUtils.equals(requestCityid, cityid)) {
					if (type == 0) {
						// Puts the fresh page into list and saves it under the key that get(0)
						// reads, so the cache holds the latest first page for this ccode and
						// cityid.
						jd.copy(list1, list);// 复制到缓存数据列表中
						FileUtil.save(list, "goldlist" + ccode+cityid, getActivity());
					}else {
						// An empty appended page means nothing follows lastid, and list stays as
						// it was.
						if (list1.size() == 0) {
							ToastBreak.showToast("已经是最后一页了");// 暂无更多数据
						}
						list.addAll(list1);// 追加数据源
					}
					if (list.size() != 0) {
						wushuju.setVisibility(View.GONE);
						listview.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();// 数据源已经改变，刷新界面
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Ends the pull-refresh and load-more states and the dialog opened by whichever
				// caller started this request.
				listview.stopRefresh();
				listview.stopLoadMore();
				pd.dismiss();
			}
		});
	}
	//获取城市
	private void getchosecity(){
		// Shows the cached cities at once; the request below overwrites them when the server
		// replies.
		if (ValidateUtil.isValid(city_list)) {
			CastUtil.copyList(city_list, chose_list);
			city_adapter.notifyDataSetChanged();
		}
		ChoseCityDaoImpl.getInstance().Getchosecity(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(response, ChoseCountryitem.class);
				List<ChoseCountryitem> list2 = data.getListBean();
				if (list2 != null) {
					// Builds the menu list with a leading "全部" entry whose id is empty. Picking
					// that entry sets cityid to "" for the consultant request and its cache key.
					list_moren = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem f = new ChoseCountryitem();
					f.setId("");
					f.setName("全部");
					f.setCatdir("");
					list_moren.add(f);
					list_moren.addAll(list2);
					if (city_list.size() != 0) {
						xlist.setVisibility(View.VISIBLE);
					}
					// The same list_moren is saved for the next start and copied into both
					// chose_list, which the menu shows, and city_list, the in-memory cache.
					FileUtil.save(list_moren, "city_list1",getActivity());
					data.copy(list_moren, chose_list);
					data.copy(list_moren, city_list);
					city_adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The label and the arrow toggle the menu the same way. getchosecity starts an
		// asynchronous refresh, so the size check below sees only cities already loaded from the
		// cache or an earlier reply.
		case R.id.gold_fen:
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲，无数据呦");
			}else {
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					gold_fen1.setTextColor(Color.GRAY);// 设置字体颜色
					gold_fen.setTextColor(Color.GRAY);
					gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
				}else {
					slidingLayout.showMenu();
					gold_fen1.setTextColor(Color.RED);// 设置字体颜色
					gold_fen.setTextColor(Color.RED);
					gold_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			break;
		case R.id.gold_jiantou:
			getchosecity();
			if (chose_list.size() == 0) {
				ToastBreak.showToast("亲，无数据呦");
			}else {
				if (slidingLayout.isMenuShow()) {
					slidingLayout.showContent();
					gold_fen.setTextColor(Color.GRAY);// 设置字体颜色
					gold_fen1.setTextColor(Color.GRAY);
					gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
				}else {
					slidingLayout.showMenu();
					gold_fen1.setTextColor(Color.RED);// 设置字体颜色
					gold_fen.setTextColor(Color.RED);
					gold_jiantou.setBackgroundResource(R.drawable.hongsejiantoushang);
				}
			}
			break;
		// Tapping the mask only closes the menu and resets the label colours and the arrow.
		case R.id.gold_mask:
			slidingLayout.showContent();
			gold_fen1.setTextColor(Color.GRAY);// 设置字体颜色
			gold_fen.setTextColor(Color.GRAY);
			gold_jiantou.setBackgroundResource(R.drawable.jianyouxia);
			break;
		default:
			break;
		}
	}
}
