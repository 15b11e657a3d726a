/*
 * Shows a grid of countries, first from the list cached under "getlist2new" and then from the list
 * fetched through ChoseCountryDaoImpl, which also replaces that cache. The adapter is built around
 * list, so list is only cleared and filled in place while list2 holds the cached or latest fetched
 * data. A progress dialog appears only when no cache exists and is dismissed when the request
 * finishes. Tapping a cell opens NewCountryActivity with that country's catdir and name plus the
 * ChildType argument, then finishes the host activity.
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

import com.lorsarel.act.NewCountryActivity;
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
/**
 * 留学选择界面
 */
public class NewChooseCountryFrg extends Fragment {

	/**
	 * 国家网格列表
	 */
	private GridViewWithHeaderAndFooter metroView;

	/**
	 * Same instance handed to ChoseCountryAdapter, so its contents are changed in place and the
	 * adapter is notified, rather than the field being reassigned.
	 */
	private List<ChoseCountryitem> list;

	/**
	 * 本地缓存的国家列表
	 */
	private List<ChoseCountryitem> list2;

	/**
	 * 适配器
	 */
	private ChoseCountryAdapter adapter;
	/**
	 * 获取屏幕宽度
	 */
	int screenWidth;

	/**
	 * 加载，没获取数据之前显示
	 */
	private ProgressDialog pd;

	/**
	 * 无数据时显示
	 */
	private ImageView wushuju;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.chosecountryfrg, container, false);
		ViewUtils.inject(this, rootView);
		intit(rootView);

		return rootView;

	}

	/**
	 * 
	 * 找到控件
	 * 
	 * @param v
	 * 
	 * @return void
	 */
	private void intit(View v) {

		metroView = (GridViewWithHeaderAndFooter) v.findViewById(R.id.metrov);
		wushuju = (ImageView) v.findViewById(R.id.wushuju);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Width in pixels, passed to the adapter together with the grid.
		screenWidth = dm.widthPixels;

		list2 = (List<ChoseCountryitem>) FileUtil.get("getlist2new", getActivity());
		pd = new ProgressDialog(getActivity());

		// null means nothing was ever cached, so the loading dialog is shown; an empty cached list
		// shows no dialog and leaves the placeholder visible.
		if (list2 == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			// The dialog window is sized to 65% of the screen width and 60% of its height; a 1080
			// by 1920 display gives 702 by 1152.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));

		} else if (list2.size() != 0) {
			wushuju.setVisibility(View. GONE);
			metroView.setVisibility(View. VISIBLE);

		}

		list = new ArrayList<ChoseCountryitem>();
		adapter = new ChoseCountryAdapter(getActivity(), list, metroView, screenWidth);
		metroView.setAdapter(adapter);
		// Arguments must be supplied when the fragment is created; ChildType is forwarded
		// unchanged to NewCountryActivity.
		final String ChildType = getArguments().getString("ChildType");

		metroView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

				Intent it = new Intent(getActivity(), NewCountryActivity.class);
				it.putExtra("Catdir", list.get(postion).getCatdir());
				it.putExtra("name", list.get(postion).getName());
				it.putExtra("ChildType", ChildType);
				startActivity(it);
				// Finishing the host activity means Back does not return to this chooser after a
				// selection.
				getActivity().finish();
			}

		});

		get();
	}

	private void get() {

		// 判断本地是否有，有的话就先显示出来
		if (ValidateUtil.isValid(list2)) {
			CastUtil.copyList(list2, list);
			adapter.notifyDataSetChanged();
		}
		ChoseCountryDaoImpl.getInstance().GetCountry(new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {

				JsonData<ChoseCountryitem> data = new JsonData<ChoseCountryitem>(response, ChoseCountryitem.class);

				List<ChoseCountryitem> list3 = data.getListBean();
				// On a null parse result the cached items stay on screen, and onFinish still
				// dismisses the dialog.
				if (list3 == null)
					return;
				// Clearing and refilling list in place keeps the adapter pointed at the same
				// backing list.
				list. clear();
				new ArrayList<ChoseCountryitem>();
				list2 = list3;
				// The placeholder is only hidden here; an empty response leaves whatever
				// visibility was already set.
				if (list2.size() != 0) {
					wushuju.setVisibility(View. GONE);
					metroView.setVisibility(View. VISIBLE);

				}

				// Cached under "getlist2new" so the next onActivityCreated can show it at once.
				FileUtil.save(list2, "getlist2new", getActivity());

				list.addAll(list3);

				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

				// On failure list keeps the cached contents it was filled with before the request.
				super.onFailure(statusCode, headers, responseString, throwable);

			}

			@Override
			public void onFinish() {

				super.onFinish();
				// onFinish runs after success or failure; pd is always created in
				// onActivityCreated before get() is called, so it is non-null here.
				pd.dismiss();
			}

		});
	}
}
