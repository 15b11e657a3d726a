/*
 * Shows undergraduate program details for the country in the hosting activity's "Catdir" extra.
 * Each item has a title and its own list of column title and content pairs. A disk cache keyed by
 * country is shown first. Then one request with the fixed arguments "undergradu" and "0" fetches a
 * JSON table, which array2abitems turns into items. A good parse replaces the list, saves it as
 * the new cache and refreshes the adapter. The progress dialog appears only when no cache exists,
 * and there is no paging or pull refresh.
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

/**
 * 本科项目详情页面
 */
public class UndergraduateCourseFrg extends Fragment {
	private View rootView;
	@ViewInject(R.id.high_list)
	private ListView abroadprogramfrg_listview;
	private AbroadProgramFrgAdapter adapter;
	private List<AbroadProgramItem> list;
	private String country;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;
	private List<AbroadProgramItem> undergraduatelist;
	private ProgressDialog pd;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
		pd = new ProgressDialog(getActivity());
		country = getActivity().getIntent().getStringExtra("Catdir");
		list = new ArrayList<AbroadProgramItem>();
		adapter = new AbroadProgramFrgAdapter(list, getActivity(),
				abroadprogramfrg_listview);
		// A null cache means nothing was saved yet, so the dialog is shown. A cached but empty
		// list leaves the views as laid out.
		undergraduatelist = (List<AbroadProgramItem>) FileUtil
				.get("undergraduatelist"+country, getActivity());
		if (null == undergraduatelist) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		} else if (undergraduatelist.size() != 0) {
			wushuju.setVisibility(View.GONE);
			abroadprogramfrg_listview.setVisibility(View.VISIBLE);
		}
		GetAbroadprogramfrgmessage();
		abroadprogramfrg_listview.setAdapter(adapter);
	}

	/**
	 * 解析二维数组：第一行为各列标题，其余每行首项为项目标题，后续各项为对应列的内容
	 */
	private List<AbroadProgramItem> array2abitems(String data) {
		List<AbroadProgramItem> abitems = new ArrayList<AbroadProgramItem>();
		try {
			JSONArray jary = new JSONArray(data);
			// Row 0 holds only column titles, so items start at row 1. For example, [["", "Fee",
			// "Term"], ["Plan A", "10k", "4y"]] gives one item "Plan A" with the pairs Fee=10k and
			// Term=4y.
			for (int i = 1; i < jary.length(); i++) {
				JSONArray jstr = jary.getJSONArray(i);
				AbroadProgramItem abitem = new AbroadProgramItem();
				abitem.setTitle(jstr.getString(0));
				abitem.setAbroadShowitems(new ArrayList<AbroadShowitem>());
				for (int ii = 1; ii < jstr.length(); ii++) {
					AbroadShowitem absitem = new AbroadShowitem();
					// The header row is read again for every cell. If a data row is longer than
					// the header, getString throws and the whole result becomes null.
					absitem.setTitle(jary.getJSONArray(0).getString(ii));
					absitem.setContent(jstr.getString(ii));
					abitem.getAbroadShowitems().add(absitem);
				}
				abitems.add(abitem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any malformed input, such as a body that is not an array or a row that is not an
			// array, returns null rather than a partial list.
			return null;
		}

		return abitems;
	}

	private void GetAbroadprogramfrgmessage() {
		// Cached rows are copied in before the request so they show while it runs.
		if (ValidateUtil.isValid(undergraduatelist)) {
			CastUtil.copyList(undergraduatelist, list);
			adapter.notifyDataSetChanged();
		}
		AbroadProgramFrgDaoImpl.getInstance().GetAbroadprogramfrgmessage(
				country, "undergradu", "0", new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						// A response that arrives after the fragment has left its activity is
						// dropped, since both the cache save and the views need that activity.
						if (getActivity() == null) {
							return;
						}
						List<AbroadProgramItem> list2 = array2abitems(response);
						// A failed parse leaves both the shown list and the cache as they were.
						if (list2 == null) {
							return;
						}
						list.clear();
						list.addAll(list2);
						// Visibility only ever switches toward the list; an empty result leaves
						// the views unchanged.
						if (list.size() != 0) {
							wushuju.setVisibility(View.GONE);
							abroadprogramfrg_listview.setVisibility(View.VISIBLE);
						}
						FileUtil.save(list, "undergraduatelist"+country, getActivity());
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismissing is a no-op when a cache existed and the dialog was never
						// shown. After the screen is gone its dialog's window is gone too.
						if (getActivity() != null) {
							pd.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// Failures are only passed to the base handler, so the list keeps whatever
						// it showed before.
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}
				});
	}
}
