/*
 * Shows a pull-to-refresh, load-more list of routes for the country passed in the activity's
 * Catdir extra. A refresh (get with 0) first shows that country's cached list. It then asks the
 * server for items starting from lastid "0", replaces the list with the answer and caches it.
 * Load-more (get with 1) sends the id of the last shown item and appends the page returned. The
 * lastid field carries this paging state from the list listener into get, and the root view is
 * kept across view recreation.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.lorsarel.act.InternationalRouteActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.ChooseLineFrgAdapter;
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

public class ChooseLineFrg extends Fragment {
	/**
	 * Inflated once and reused; onDestroyView detaches it from its old parent so onCreateView can
	 * return the same view again.
	 */
	private View rootView;
	@ViewInject(R.id.chooselinefrg_listview)
	private XListView chooselinefrg_listview;
	/**
	 * 数据链表
	 */
	private List<Internationalitem> list;
	/**
	 * 缓存的数据链表
	 */
	private List<Internationalitem> chooselinefrglist;
	/**
	 * 适配器
	 */
	private ChooseLineFrgAdapter adapter;
	/**
	 * 加载
	 */
	private ProgressDialog pd;
	/**
	 * 数据最后一个的id 默认值为0 0指代从头获取
	 */
	private String lastid;
	/**
	 * 哪一个国家
	 */
	private String country;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Injection runs only on the first inflation, so the injected list view is always the one
		// inside the kept root view.
		if (rootView == null) {
			// 关联布局文件
			rootView = inflater.inflate(R.layout.chooselinefrg, container, false);
			// 关联注解
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each run starts with a new, empty list and lastid "0", so earlier pages are not carried
		// over.
		pd = new ProgressDialog(getActivity());
		// 数据链表初始化
		list = new ArrayList<Internationalitem>();
		// 初始化最后一条的id 默认从头获取
		lastid = "0";
		// 设置适配器
		adapter = new ChooseLineFrgAdapter(getActivity(), list);
		// 获得传过来的数据
		country = getActivity().getIntent().getStringExtra("Catdir");
		// The dialog is shown only when this country's cache key holds nothing.
		chooselinefrglist = (List<Internationalitem>) FileUtil.get(
				"chooselinefrglist" + country, getActivity());
		// 加载对话框
		if (chooselinefrglist == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
			// Sized to 65% of the display width and 60% of its height; a 1080x1920 display gives
			// 702x1152 pixels.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		}
		Log.i("tap", "country == " + country);
		// 执行获取数据方法
		get(0);
		// 设置适配器
		chooselinefrg_listview.setAdapter(adapter);
		// 设置条目不可获取焦点
		chooselinefrg_listview.setItemsCanFocus(false);
		// 开启上拉加载
		chooselinefrg_listview.setPullLoadEnable(true);
		// 设置加载刷新监听事件
		chooselinefrg_listview
				.setXListViewListener(new XListView.IXListViewListener() {
					/** 刷新数据 */
					@Override
					public void onRefresh() {
						// Resetting lastid makes the request start from the beginning; get(0) also
						// redisplays the cache before the answer arrives.
						lastid = "0";
						// 执行获取数据方法
						get(0);
					}

					/** 加载更多数据 */
					@Override
					public void onLoadMore() {
						// With nothing shown there is no last id to page from, so no request is
						// made and the footer is stopped here directly.
						if (list.size() == 0) {
							// 提示没有内容
							ToastBreak.showToast("亲,没有数据呦");
							chooselinefrg_listview.stopLoadMore();
						} else {
							// 获取最后一个数据的id
							lastid = list.get(list.size() - 1).getId();
							// 执行获取数据方法
							get(1);
						}
					}
				});
		chooselinefrg_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Positions here run one ahead of list indexes, so arg2 - 1 picks the tapped item; the
			// route screen receives its id and title.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 跳转到路线页面
				Intent intent = new Intent(getActivity(),
						InternationalRouteActivity.class);
				// 传id 数据
				intent.putExtra("id", list.get(arg2 - 1).getId());
				intent.putExtra("title", list.get(arg2 - 1).getTitle());
				startActivity(intent);
			}
		});
	}

	/**
	 * 从父布局移除缓存的rootView,以便再次添加
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this removal, returning the kept root view from onCreateView would add a view
		// that still has a parent, which Android rejects.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	/**
	 * 获取数据
	 * 
	 * @param i
	 *            0 刷新 1 更多
	 * */
	private void get(final int i) {
		// 如果 i==0 表示是刷新 并且 列表或数组 不为空 不是NULL
		if (i == 0 && ValidateUtil.isValid(chooselinefrglist)) {
			// 集合数据拷贝
			CastUtil.copyList(chooselinefrglist, list);
			// 改变adapter的数据源
			adapter.notifyDataSetChanged();
		}
		// 执行查询
		InternationalDaoImpl.getInstance().getChooseline(country, lastid,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						// 解析json
						JsonData<Internationalitem> data = new JsonData<Internationalitem>(
								response, Internationalitem.class);
						// A null list leaves the current items unchanged, while onFinish below
						// still stops the indicators.
						List<Internationalitem> list1 = data.getListBean();
						// 如果list1 不为 null
						if (list1 != null) {
							// 如果是刷新
							if (i == 0) {
								// 集合数据拷贝
								data.copy(list1, list);
								// Only refresh results are cached, so the cache holds the first
								// page as last fetched and not the pages loaded later.
								FileUtil.save(list, "chooselinefrglist" + country,
										getActivity());
							} else {
								// 判断返回数据条数
								if (list1.size() == 0) {
									// An empty page only produces a toast; the list stays as it
									// was.
									ToastBreak.showToast("已经是最后一页了");
								}
								list.addAll(list1);
							}
							// 刷新
							adapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onFinish() {
						// These steps run after success and failure, so neither the refresh header,
						// the load-more footer nor the dialog stays up.
						super.onFinish();
						// 停止刷新
						chooselinefrg_listview.stopRefresh();
						chooselinefrg_listview.stopLoadMore();
						// 退出加载动画
						pd.dismiss();
					}
				});
	}

}
