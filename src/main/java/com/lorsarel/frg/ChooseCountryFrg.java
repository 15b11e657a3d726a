/*
 * Shows a grid of countries to choose from, first filled from a locally cached list and then
 * replaced by a fresh list from the server. onActivityCreated reads the cache and shows a loading
 * dialog only when no cache exists. It then binds the adapter to the shared list field and calls
 * get, which copies the cache into that list and requests new data. Each successful response gets
 * a study evaluation entry appended, is saved back under the same cache key and is shown. A tap
 * either opens the evaluation screen or opens the chosen country and closes this activity.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorsarel.act.AbroadEvaluationActivity;
import com.lorsarel.act.CountryActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.ChoseCountryAdapter;
import com.lorsarel.adapter.GridViewWithHeaderAndFooter;
import com.lorsarel.dao.impl.ChoseCountryDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ChoseCountryitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@SuppressLint("NewApi")
public class ChooseCountryFrg extends Fragment {

	private GridViewWithHeaderAndFooter metroView;
	/**
	 * The list the adapter displays; get and the response handler clear and refill this same
	 * object, so the adapter keeps seeing it.
	 */
	private List<ChoseCountryitem> list;
	private ChoseCountryAdapter adapter;
	private ProgressDialog pd;
	/**
	 * Last known data: read from the getlist2 cache, then replaced by each successful response;
	 * null means nothing was cached.
	 */
	private List<ChoseCountryitem> list2;
	/**
	 * Placeholder image, hidden and swapped for the grid once a nonempty list is available.
	 */
	private ImageView wushuju;
	int screenWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 关联布局文件
		View rootView = inflater.inflate(R.layout.chosecountryfrg, container,
				false);
		// 关联注解
		ViewUtils.inject(this, rootView);
		// 初始化
		intit(rootView);

		return rootView;
	}

	/** 初始化 */
	private void intit(View v) {
		metroView = (GridViewWithHeaderAndFooter) v.findViewById(R.id.metrov);
		wushuju = (ImageView) v.findViewById(R.id.wushuju);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DisplayMetrics dm=new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		list2 = (List<ChoseCountryitem>) FileUtil.get("getlist2", getActivity());
		pd = new ProgressDialog(getActivity());
		if (list2 == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  

			// The dialog is sized to 65% of the display width and 60% of its height; on a
			// 1080x1920 display that is 702x1152 pixels.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else {
			// With a cached but empty list, no dialog is shown and visibility stays as the layout
			// sets it.
			if (list2.size() != 0) {
				wushuju.setVisibility(View.GONE);
				metroView.setVisibility(View.VISIBLE);
			}
		}
		list = new ArrayList<ChoseCountryitem>();
		adapter = new ChoseCountryAdapter(getActivity(), list,metroView,screenWidth);
		metroView.setAdapter(adapter);
		/**
		 * 设置条目被点击的监听事件 id为0时进入留学测评
		 */
		metroView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
					long arg3) {
				// Id "0" is the entry the response handler appends itself, so it leads to the
				// evaluation screen instead of a country page.
				if (list.get(postion).getId().equals("0")) {
					Intent intent = new Intent(getActivity(),
							AbroadEvaluationActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							CountryActivity.class);
					// Catdir is the same extra key that ChooseLineFrg reads to pick its country.
					intent.putExtra("Catdir", list.get(postion).getCatdir());
					intent.putExtra("name", list.get(postion).getName());
					startActivity(intent);
					getActivity().finish();
				}
			}
		});

		get();
	}

	/** 获取 */
	private void get() {
		// 如果有缓存 显示原有数据
		if (ValidateUtil.isValid(list2)) {
			// 集合数据拷贝
			CastUtil.copyList(list2, list);
			// 刷新
			adapter.notifyDataSetChanged();
		}
		ChoseCountryDaoImpl.getInstance().GetCountry(
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(
								response, ChoseCountryitem.class);
						List<ChoseCountryitem> list3 = data
								.getListBean();
						// A null parsed list leaves the cached entries on screen.
						if (list3 != null) {
							list.clear();
							List<ChoseCountryitem> list1 = new ArrayList<ChoseCountryitem>();
							ChoseCountryitem countryitem = new ChoseCountryitem();
							countryitem.setId("0");
							countryitem.setName("留学测评");
							list1.add(countryitem);
							// The evaluation entry is appended, so it sits last in the grid;
							// because of it list2 is never empty here, and the visibility switch
							// below always runs.
							list3.addAll(list1);
							list2 = list3;
							if (list2.size() != 0) {
								wushuju.setVisibility(View.GONE);
								metroView.setVisibility(View.VISIBLE);
							}

							// The cache is saved with the added entry, so a later start from cache
							// already shows it.
							FileUtil.save(list2, "getlist2", getActivity());
							list.addAll(list3);
							adapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismissed after every request, including when the dialog was never shown
						// because a cache existed.
						pd.dismiss();
					}

				});
	}

}
