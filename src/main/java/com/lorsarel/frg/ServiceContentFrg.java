/*
 * Lists service entries for the country named by the intent's "Catdir" extra. It shows a locally
 * saved copy first, then replaces it with the network response. onCreateView inflates the layout
 * and keeps the list view, and onActivityCreated builds the adapter and the loading dialog. get()
 * fills the list from the cache, requests fresh data and saves it for the next start.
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
import android.widget.ListView;

import com.lorsarel.act.R;
import com.lorsarel.adapter.ServiceContentAdapter;
import com.lorsarel.dao.impl.InternationalDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Aojiitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ServiceContentFrg extends Fragment{	
	
	private ListView listView;
	private ServiceContentAdapter adapter;
	private List<Aojiitem> list;
	private List<Aojiitem> servicecontentlist;
/**
 * Kept across view recreation, so the layout and list view are built only once.
 */
private View rootview;
private ProgressDialog pd;
private String country;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {			
			if(rootview == null){
				rootview=inflater.inflate(R.layout.servicecontentfrg, container, false);
			listView=(ListView) rootview.findViewById(R.id.servicecontentfrg_list);
		}
		return rootview;
		}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent=getActivity().getIntent();
		pd=new ProgressDialog(getActivity());
		country=intent.getStringExtra("Catdir");
		list=new ArrayList<Aojiitem>();
		adapter=new ServiceContentAdapter(list, getActivity());
		// Saved under "servicecontentlist" plus the country, so each country has its own cache.
		servicecontentlist=(List<Aojiitem>) FileUtil.get("servicecontentlist"+country, getActivity());
		// The dialog is shown only when nothing is cached; onFinish dismisses it either way.
		if(servicecontentlist==null){
			pd.setMessage("正在加载....");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		}
		// The adapter is attached before get(), so notifyDataSetChanged after the cache copy or
		// the response updates the visible list.
		listView.setAdapter(adapter);
		get();
	}
	private void get() {
		// Cached items are shown at once, without waiting for the request.
		if (ValidateUtil.isValid(servicecontentlist)) {
			CastUtil.copyList(servicecontentlist, list);
			adapter.notifyDataSetChanged();
		}
		InternationalDaoImpl.getInstance().getAojifuwu(country, new OnBaseHandler(){
						@Override
			public void onSuccess(int statusCode, Header[] headers,
						String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<Aojiitem> jd = new JsonData<Aojiitem>(
								response, Aojiitem.class);
						List<Aojiitem> list22 = jd.getListBean();
								// A null list from the parser leaves the shown content in place
								// and skips saving.
								if (list22 != null) {
										jd.copy(list22, list);
										FileUtil.save(list, "servicecontentlist"+country, getActivity());
										adapter.notifyDataSetChanged();
								}
							}
							@Override
			public void onFinish() {
			super.onFinish();
			pd.dismiss();
		}});
	}
}
