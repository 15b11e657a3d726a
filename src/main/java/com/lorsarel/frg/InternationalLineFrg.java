/*
 * Lets the user pick a country category for route prices. A list cached under
 * "internationallinefrg" is drawn first. Then InternationalDaoImpl.getCountry fetches the
 * categories, a local "个人定制" entry with id "0" is appended, and the result is saved back. intview
 * turns the first category into a coloured header above the grid, and the remaining categories
 * fill list, which backs the grid adapter. Tapping the header or a cell opens
 * InternationalLineAllActivity with that category's Catdir and name, while the "个人定制" cell opens
 * PersonActivity.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.InternationalLineAllActivity;
import com.lorsarel.act.PersonActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.GridViewWithHeaderAndFooter;
import com.lorsarel.adapter.InternationalCountryAdapter;
import com.lorsarel.dao.impl.InternationalDaoImpl;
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

/**
 * 线路报价选国家
 */
public class InternationalLineFrg extends Fragment {
	private List<ChoseCountryitem> list, list2, list1, internationallinefrg;
	/**
	 * countryimage, country and countrybackbround are parallel arrays: index i pairs a category
	 * name with its header icon and its ARGB background colour.
	 */
	private int[] countryimage = { R.drawable.meiguo, R.drawable.ozhou,
			R.drawable.yinguo, R.drawable.jianada, R.drawable.xingxilan,
			R.drawable.ozhou, R.drawable.yazhou };
	private String[] country = { "美国游学", "澳洲游学", "英国游学", "加拿大游学", "个人定制",
			"欧洲游学", "亚洲游学" };
	private int[] countrybackbround = { 0xFFEA6745, 0xFFE85043, 0xFF4BB799,
			0xFFAD9FCC, 0xFFF0C95E, 0xFFE95874, 0xFF78A7D9 };
	private ImageView defaultImg;
	private InternationalCountryAdapter adapter;
	private GridViewWithHeaderAndFooter metroView;
	private ProgressDialog pd;
	int screenWidth;
	private RelativeLayout bg00;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.chosecountryfrg, container,
				false);
		ViewUtils.inject(this, rootView);
		intit(rootView);
		return rootView;
	}

	private void intit(View v) {
		metroView = (GridViewWithHeaderAndFooter) v.findViewById(R.id.metrov);
		defaultImg = (ImageView) v.findViewById(R.id.wushuju);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list = new ArrayList<ChoseCountryitem>();
		list1 = new ArrayList<ChoseCountryitem>();
		list2 = new ArrayList<ChoseCountryitem>();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		adapter = new InternationalCountryAdapter(getActivity(), list,
				metroView, screenWidth);
		pd = new ProgressDialog(getActivity());
		internationallinefrg = (List<ChoseCountryitem>) FileUtil.get(
				"internationallinefrg", getActivity());
		// With no cache, a dialog sized to 65% by 60% of the display covers the wait. With a
		// non-empty cache, the grid replaces the placeholder image at once.
		if (internationallinefrg == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else if (!internationallinefrg.isEmpty()) {
			defaultImg.setVisibility(View.GONE);
			metroView.setVisibility(View.VISIBLE);
		}
		get();
	}

	/**
	 * Builds the header view from the first country and sets up the grid.
	 */
	@SuppressLint("CutPasteId")
	private void intview(final List<ChoseCountryitem> list2) {
		// The copy is taken before the caller removes the first entry, so a header click can still
		// read the first category.
		final List<ChoseCountryitem> listchushihua = new ArrayList<ChoseCountryitem>();
		listchushihua.addAll(list2);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.chosecountry_item1, null);
		bg00 = (RelativeLayout) view.findViewById(R.id.bg00);
		// The header is a third of the screen width tall, and its icon is a fifth of the width
		// wide and a sixth minus 20 pixels high. On a screen 1080 pixels wide that makes a
		// 360-pixel header and a 216 by 160 icon.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 3);
		view.setLayoutParams(param);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth / 5, screenWidth / 6 - 20);
		ImageView iv = (ImageView) view.findViewById(R.id.img00);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		iv.setLayoutParams(params);
		// The first category's name is matched against the country table; with no match, the icon
		// and colour keep their layout defaults.
		for (int i = 0; i < country.length; i++) {
			if (list2.get(0).getCatname().equals(country[i])) {
				iv.setImageResource(countryimage[i]);
				bg00.setBackgroundColor(countrybackbround[i]);
			}
		}

		TextView te = (TextView) view.findViewById(R.id.txt00);
		te.setTextSize(20);
		te.setText(list2.get(0).getCatname());
		metroView.addHeaderView(view);
		metroView.setAdapter(adapter);
		metroView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int postion, long arg3) {
				// position 0 is the header view
				if (postion != 0) {
					Intent intent = new Intent(getActivity(),
							InternationalLineAllActivity.class);
					// list2 here is the parameter, not the field: it is the list passed in, which
					// the caller then shortens by its first entry. size()/2 is 0 only when it
					// holds fewer than two entries.
					if (list2.size() / 2 == 0) {
						intent.putExtra("Catdir",
								list2.get(list2.size() - 1).getCatdir());
						intent.putExtra("name",
								list2.get(list2.size() - 1).getCatname());
						Log.i("tap",
								"Catdir == "
										+ list2.get(list2.size() - 1).getCatdir()
										+ " name == "
										+ list2.get(list2.size() - 1)
												.getCatname());
						startActivity(intent);
					} else {
						// Grid positions run two ahead of indices in list, so position p reads
						// list entry p-2.
						if (list.get(postion - 2).getCatname().equals("个人定制")) {
							Intent intent2 = new Intent(getActivity(),
									PersonActivity.class);
							startActivity(intent2);
						} else {
							intent.putExtra("Catdir",
									list.get(postion - 2).getCatdir());
							intent.putExtra("name",
									list.get(postion - 2).getCatname());
							Log.i("tap", "Catdir == "
									+ list.get(postion - 2).getCatdir()
									+ " name == "
									+ list.get(postion - 2).getCatname());
							startActivity(intent);
						}

					}

				} else {
					Intent intent = new Intent(getActivity(),
							InternationalLineAllActivity.class);
					// postion is 0 in this branch, so this reads the first category kept in
					// listchushihua.
					intent.putExtra("Catdir", listchushihua.get(postion)
							.getCatdir());
					intent.putExtra("name", listchushihua.get(postion)
							.getCatname());
					Log.i("tap", "Catdir == "
							+ listchushihua.get(postion).getCatdir()
							+ " name == "
							+ listchushihua.get(postion).getCatname());
					startActivity(intent);
				}
			}
		});

	}

	private void get() {
		// The cached list still holds the first category and the appended "个人定制" entry. intview
		// takes the first entry for the header, and only then is that entry removed.
		if (ValidateUtil.isValid(internationallinefrg)) {
			CastUtil.copyList(internationallinefrg, list);
			intview(list);
			// the first country is shown as the header
			list.remove(0);
			adapter.notifyDataSetChanged();
			if (!list.isEmpty()) {
				defaultImg.setVisibility(View.GONE);
				metroView.setVisibility(View.VISIBLE);
			}
		}
		InternationalDaoImpl.getInstance().getCountry(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				// A reply that arrives after the fragment has left its activity is dropped,
				// because the save and the views below need the activity.
				if (getActivity() == null) {
					return;
				}
				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(
						response, ChoseCountryitem.class);
				List<ChoseCountryitem> list3 = data.getListBean();
				if (list3 != null) {
					list2.clear();
					// list2 now refers to the same list object as list3, so the removals below
					// also change list2.
					list2 = list3;
					List<ChoseCountryitem> list4 = new ArrayList<ChoseCountryitem>();
					ChoseCountryitem f = new ChoseCountryitem();
					f.setId("0");
					f.setCatname("个人定制");
					list4.add(f);
					list2.addAll(list4);
					// Saved before the first entry is removed, so the cache keeps the header
					// category.
					FileUtil.save(list2, "internationallinefrg", getActivity());
					// The header is built here only when there was no cache, because the cached
					// path in get has already added one.
					if (internationallinefrg == null) {
						intview(list3);
					}
					list3.remove(0);
					// size()/2 is 0 for a single entry, so when only one entry is left after the
					// header is dropped, that entry is removed too.
					if (!list3.isEmpty() && list3.size() / 2 == 0) {
						list3.remove(list3.size() - 1);
					}
					data.copy(list3, list);
					if (!list.isEmpty()) {
						defaultImg.setVisibility(View.GONE);
						metroView.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				pd.dismiss();
			}
		});
	}
}
