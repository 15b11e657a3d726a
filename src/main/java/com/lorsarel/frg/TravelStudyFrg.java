/*
 * Shows a list of study-tour items for the country in the hosting activity's "Catdir" extra, first
 * from a disk cache and then from the server. Paging uses the id of the last item held. A refresh
 * sends lastid "0", replaces the list and saves it as the cache, while load-more sends the last
 * item's id and appends what comes back. Both paths share get, whose argument picks replace (0) or
 * append (1) and whose handler stops the list's spinners and dismisses the progress dialog when
 * the request ends. Tapping a row opens InternationalTravelActivity with that item's id and title.
 */
package com.lorsarel.frg;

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

import com.lorsarel.act.InternationalTravelActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.InternationalTravelAdapter;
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

/**
 * 游学页面
 */
public class TravelStudyFrg extends Fragment {
	@ViewInject(R.id.internationaltravelfrg_listview)
	private XListView xListView;
	private InternationalTravelAdapter adapter;
	private List<Internationalitem> list;
	/**
	 * Id sent as the paging value; "0" asks for the first page.
	 */
	private String lastid;
	private String country;
	private List<Internationalitem> travelstudyfrglist;
	private ProgressDialog pd;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view == null){
			view = inflater.inflate(R.layout.internationaltravelfrg, container, false);
			ViewUtils.inject(this, view);
		}
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(view != null){
			((ViewGroup)view.getParent()).removeView(view);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list = new ArrayList<Internationalitem>();
		pd = new ProgressDialog(getActivity());
		country = getActivity().getIntent().getStringExtra("Catdir");
		lastid = "0";
		adapter =new InternationalTravelAdapter(list, getActivity());
		// The cache key is per country. A null result means no list has been saved yet, and only
		// then is the dialog shown.
		travelstudyfrglist = (List<Internationalitem>) FileUtil.get("travelstudyfrglist" + country, getActivity());
		if (null == travelstudyfrglist) {
			pd.setMessage("加载中....");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth()*0.65),(int) (d.getHeight()*0.6)); 
		}
		xListView.setAdapter(adapter);
		get(0);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				lastid = "0";
				get(0);
			}
			
			@Override
			public void onLoadMore() {
				// With nothing loaded there is no last id to page from, so the footer is stopped
				// without sending a request.
				if (0==list.size()) {
					ToastBreak.showToast("亲,还没有数据呦");
					xListView.stopLoadMore();
				}else {
					// E.g. if the last item's id is "57", the next request carries "57" as lastid.
					lastid = list.get(list.size() - 1).getId();
					get(1);
				}
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),InternationalTravelActivity.class);
				// The clicked position is shifted down by one before indexing list.
				intent.putExtra("id", list.get(arg2-1).getId());
				intent.putExtra("title", list.get(arg2-1).getTitle());
				startActivity(intent);
			}
		});
		
	}
	private void get(int i) {
		// Cached rows are shown at once only on a refresh; the server request follows either way.
		if ((0 == i)&&(ValidateUtil.isValid(travelstudyfrglist))) {
			CastUtil.copyList(travelstudyfrglist, list);
			adapter.notifyDataSetChanged();
		}
		InternationalDaoImpl.getInstance().getInternationaltravel(country, lastid, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<Internationalitem> data = new JsonData<Internationalitem>(response, Internationalitem.class);
				List<Internationalitem> list2 = data.getListBean();
				if (null != list2) {
					// Here i is the method parameter, not a page counter.
					if (0 == i) {
						data.copy(list2, list);
						// Only a replaced first page is saved, so appended pages never reach the
						// cache.
						FileUtil.save(list, "travelstudyfrglist"+country, getActivity());
					}else {
						if (0 == list2.size()) {
							ToastBreak.showToast("已经是最后一页了");
						}
						list.addAll(list2);
					}
					adapter.notifyDataSetChanged();
				}
				
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Both spinners are stopped whichever action started the request, since one
				// handler serves refresh and load-more alike.
				xListView.stopRefresh();
				xListView.stopLoadMore();
				pd.dismiss();
			}
			
		});
	}
}
