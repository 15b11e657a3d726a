/*
 * Lists the high-school programmes for the country given in the host activity's "Catdir" extra.
 * Any list cached on file for that country is shown at once, and a request then refreshes it. The
 * response is parsed from a JSON table whose first row holds the column titles. The parsed rows
 * replace the shown list in place and are written back to the cache. A progress dialog appears
 * only when there is no cache, and it is dismissed when the request finishes.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsarel.act.R;
import com.lorsarel.adapter.AbroadProgramFrgAdapter;
import com.lorsarel.dao.impl.AbroadProgramFrgDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.AbroadProgramItem;
import com.lorsarel.item.AbroadShowitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class HighSchoolFrg extends Fragment {

	@ViewInject(R.id.wushuju)
	private ImageView wushuju;

	@ViewInject(R.id.high_list)
	private ListView abroadprogramfrg_listview;

	private AbroadProgramFrgAdapter adapter;

	/**
	 * gaozhonglist is the copy read from file; list is the adapter's backing list and is only
	 * changed in place, so notifyDataSetChanged picks up the changes.
	 */
	private List<AbroadProgramItem> gaozhonglist, list, list2;

	private JSONArray array;

	private String country;

	private ProgressDialog pd;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused, as in the login fragment.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.highschoolfrg, container,
					false);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		
		pd=new ProgressDialog(getActivity());
		country = getActivity().getIntent().getStringExtra("Catdir");
		
		list = new ArrayList<AbroadProgramItem>();
		adapter = new AbroadProgramFrgAdapter(list, getActivity(),
				abroadprogramfrg_listview);

		// Including the country in the key gives each country its own cache.
		gaozhonglist = (List<AbroadProgramItem>) FileUtil.get("gaozhonglist"
				+ country, getActivity());
		pd=new ProgressDialog(getActivity());
		// A null cache means a first visit, so the dialog is shown at 65% of screen width and 60%
		// of height; a non-empty cache shows the list at once; an empty cache leaves the no-data
		// image visible.
		if (gaozhonglist == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager windowManager = getActivity().getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			pd.getWindow().setLayout((int)(display.getWidth()*0.65),
					(int)(display.getHeight()*0.6));
		} else if (gaozhonglist.size() != 0) {
			wushuju.setVisibility(View.GONE);
			abroadprogramfrg_listview.setVisibility(View.VISIBLE);
		}

		GetAbroadprogramfrgmessage();

		abroadprogramfrg_listview.setAdapter(adapter);
	}

	/**
	 * 装换成数据
	 * */
	private List<AbroadProgramItem> array2abitems(String response) {
		// Row 0 holds the headers. Each later row becomes one item: element 0 is its title, and
		// element ii is paired with header ii. For example, [["Name","Fee"],["A","10"]] gives item
		// "A" with one entry, Fee → 10.
		List<AbroadProgramItem> abitems = new ArrayList<AbroadProgramItem>();
		try {
			JSONArray jary = new JSONArray(response);
			for (int i = 1; i < jary.length(); i++) {
				JSONArray jstr = jary.getJSONArray(i);
				AbroadProgramItem abitem = new AbroadProgramItem();
				abitem.setTitle(jstr.getString(0));
				abitem.setAbroadShowitems(new ArrayList<AbroadShowitem>());
				for (int ii = 1; ii < jstr.length(); ii++) {
					AbroadShowitem absitem = new AbroadShowitem();
					absitem.setTitle(jary.getJSONArray(0).getString(ii));
					absitem.setContent(jstr.getString(ii));
					abitem.getAbroadShowitems().add(absitem);
				}
				abitems.add(abitem);
			}
			return abitems;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取数据
	 * */
	private void GetAbroadprogramfrgmessage() {
		// Cached items are copied in before the request, so they show while it is running.
		if (ValidateUtil.isValid(gaozhonglist)) {
			CastUtil.copyList(gaozhonglist, list);
			adapter.notifyDataSetChanged();
		}

		AbroadProgramFrgDaoImpl.getInstance()
				.GetAbroadprogramfrgmessage(country, "high_school", "0",
						new OnBaseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String response) {
								super.onSuccess(statusCode, headers, response);

								List<AbroadProgramItem> abitems = array2abitems(response);
								if (abitems == null) {
									return;
								}
								// Cleared and refilled in place, so the adapter keeps the same
								// list object.
								list.clear();
								list.addAll(abitems);
								if (list.size() != 0) {
									wushuju.setVisibility(View.GONE);
									abroadprogramfrg_listview
											.setVisibility(View.VISIBLE);
								}
								// Saved even when the list is empty, so the next visit finds a
								// non-null cache and skips the dialog.
								FileUtil.save(list, "gaozhonglist" + country,
										getActivity());
								adapter.notifyDataSetChanged();
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// Runs after both success and failure, so the dialog never stays
								// open.
								pd.dismiss();
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, String responseString,
									Throwable throwable) {
								super.onFailure(statusCode, headers,
										responseString, throwable);
							}
						});
	}
	/**
	 * Redraws from the current list without fetching again.
	 */
	public void shuaxin() {
		adapter.notifyDataSetChanged();
	}
}
