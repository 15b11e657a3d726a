/*
 * Shows a project description as a list of five titled sections, using a cached copy first and
 * then refreshing it from the server. init binds the list and adapter, loads the object stored
 * under "xmjs" plus IntSchoolActivity.type, and either shows it at once or opens a loading dialog.
 * getInfo then requests fresh data for the same type. A successful response replaces the list,
 * saves the new object under that key and closes the dialog if one was opened.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsarel.act.IntSchoolActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.XmjsAdapter;
import com.lorsarel.dao.impl.SchoolDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.TCItem;
import com.lorsarel.item.XmjsItem;
import com.lorsarel.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 项目介绍
 */
public class XmjsFrg extends Fragment {
	/**
	 * Built once and reused across view re-creation, so init runs only on the first inflation.
	 */
	private View rootView;
	private ListView listView;
	private ImageView defaultImg;

	private XmjsItem item;
	private XmjsAdapter adapter;
	/**
	 * Opened only when nothing was cached; otherwise it stays null, which is why the dismiss below
	 * checks it first.
	 */
	private ProgressDialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_xmjs, container, false);
			init();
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

	/**
	 * 初始化
	 */
	private void init() {
		listView = (ListView) rootView.findViewById(R.id.xmjs_listview);
		defaultImg = (ImageView) rootView.findViewById(R.id.xmjs_default);
		adapter = new XmjsAdapter(getActivity());
		listView.setAdapter(adapter);
		// The key changes with the static type; for example, type "3" reads the entry "xmjs3".
		item = (XmjsItem) FileUtil.get("xmjs"+IntSchoolActivity.type, getActivity());

		if (item != null) {
			adapter.setList(getTcItems(item));
			defaultImg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			dialog = ProgressDialog.show(getActivity(), null, "正在加载...", false, true);
		}

		// Runs after a cache hit too, so a successful response always replaces the cached data.
		getInfo();

	}

	/**
	 * 获取信息
	 */
	private void getInfo() {
		SchoolDaoImpl.getInstance().getIntroduce(IntSchoolActivity.type, new OnBaseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);

				JsonData<XmjsItem> data = new JsonData<XmjsItem>(response, XmjsItem.class);
				List<XmjsItem> beans = data.getListBean();
				// Only the first element is used. An empty or missing list leaves the current
				// display, and any open dialog, as they are.
				XmjsItem item = (beans != null && !beans.isEmpty()) ? beans.get(0) : null;
				if (item != null) {
					adapter.setList(getTcItems(item));
					defaultImg.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					FileUtil.save(item, "xmjs"+IntSchoolActivity.type, getActivity());
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			}

		});
	}

	/**
	 * 转换项目Json对象为TC类型
	 * 
	 * @param item
	 *            项目实体
	 * @return 项目的属性列表
	 */
	private List<TCItem> getTcItems(XmjsItem item) {
		// The entries are added in the order the rows appear in the list.
		List<TCItem> list = new ArrayList<TCItem>();
		list.add(new TCItem("项目介绍", item.getAbstract()));
		list.add(new TCItem("项目优势", item.getAdvantage()));
		list.add(new TCItem("入学要求", item.getDemand()));
		list.add(new TCItem("合作院校", item.getCooperation()));
		list.add(new TCItem("课程设置", item.getIntercalate()));
		return list;
	}


}
