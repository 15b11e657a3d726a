/*
 * Shows a grid of case items for the country named by the launching intent's "Catdir" extra,
 * filled first from a locally saved list and then from a paged network request. onActivityCreated
 * wires the adapter and the click and pull-to-refresh listeners, then makes the first get1(0)
 * call. Each pull starts GetDataTask, which waits one second and then calls get1 either to reload
 * page one or to fetch the next page. The fields i and code carry state between these steps: i
 * picks the reload or append path for the task, and code holds the last page number that returned
 * items.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorsarel.act.PhotoActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.OfferShowAdapter;
import com.lorsarel.dao.impl.SuccessCaseDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Picture;
import com.lorsarel.item.SuccessCaseitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class OfferShowfrg extends Fragment {

	@ViewInject(R.id.pull_refresh_grid1)
	private PullToRefreshGridView griview;
	/**
	 * Backs the adapter. It is replaced on reload, appended to on next page, and is also the
	 * source of the picture list sent on click.
	 */
	private List<SuccessCaseitem> list;
	private OfferShowAdapter adapter;
	private ProgressDialog pd;

	private String country;
	private List<SuccessCaseitem> offerlist;
	
	private List<Picture> pictures;
	private List<Picture> pictures1;
	
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;

	/**
	 * Set by the refresh listener before GetDataTask runs: 0 means reload from page one, and 1
	 * means fetch the page after code.
	 */
	private int i=1;
	/**
	 * Last page number that returned data, kept as a string. Pull-down resets it to "1", and it
	 * only advances when a next-page request brings back items.
	 */
	private String code="1";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view destruction, so the same instance and its injected
		// fields are reused.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.successcaseoffershow,
					container, false);
			ViewUtils.inject(this,rootView);
		}
		return rootView;
	}
	private View rootView;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept view from its old parent, because a view can have only one parent and
		// it is returned again from onCreateView.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pd = new ProgressDialog(getActivity());
		list = new ArrayList<SuccessCaseitem>();
		adapter = new OfferShowAdapter(list, getActivity());
		country = getActivity().getIntent().getStringExtra("Catdir");
		// The cache key is "offerlist" plus the country, so each country keeps its own saved list.
		offerlist = (List<SuccessCaseitem>) FileUtil.get("offerlist"+country, getActivity());
		// With no saved list there is nothing to show until the network answers, so a dialog of
		// 65% by 60% of the display is shown; get1's onFinish dismisses it.
		if(offerlist==null){
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		}else{
			// A saved but empty list switches straight to the empty-state image.
			if(offerlist.size()==0){
				wushuju.setVisibility(View.VISIBLE);
				griview.setVisibility(View.GONE);
			}
		}
		pictures=new ArrayList<Picture>();

		get1(0);
		griview.setAdapter(adapter);
		griview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Picture picture=new Picture();
				Intent intent=new Intent(getActivity(), PhotoActivity.class);
				// Rebuilt on every click from the current list, so the photo screen receives every
				// loaded item, with the clicked position passed as the start index.
				pictures.clear();
				for(int i=0;i<list.size();i++){
					Picture picture1=new Picture();
					picture1.setName(list.get(i).getTitle());
					picture1.setUrl(list.get(i).getOfferimg());
					pictures.add(picture1);
				}
				picture.setPictures(pictures);
				picture.setNum(pictures.size());
				intent.putExtra("inx", position);
				intent.putExtra("tw", picture);
				startActivity(intent);
			}

		});
		
		
		
		
		griview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity()
						.getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				// Pull-down restarts paging from page one.
				code="1";
				i=0;
				
				new GetDataTask().execute();
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// 上拉加载时要下载的数据
				i=1;
				new GetDataTask().execute();
				
			}

		});
	
	}

	private void get1(int i) {
		
		if(i==0){
			offerlist = (List<SuccessCaseitem>) FileUtil.get("offerlist"+country, getActivity());
		if (ValidateUtil.isValid(offerlist)) {
			CastUtil.copyList(offerlist, list);
			if(list.size()==0){
				wushuju.setVisibility(View.VISIBLE);
				griview.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
		}
		// Page to request: the reload path asks for code, and the next-page path for code plus
		// one. For example, with code "3" a pull-up requests "4".
		final String page = i==0 ? code : (Integer.parseInt(code)+1)+"";
		SuccessCaseDaoImpl.getInstance().Getoffershow(country, page, new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<SuccessCaseitem> jd=new JsonData<SuccessCaseitem>(response,SuccessCaseitem.class);
				List<SuccessCaseitem> list11 = jd.getListBean();
				if (list11 != null) {
					// Here i is the method parameter, which shadows the field.
					if(i==0){
					// The reload path replaces the list contents with the response and saves them
					// under the country's key for the next start.
					jd.copy(list11, list);
					FileUtil.save(list, "offerlist"+country, getActivity());
					}else{
						// An empty next page leaves code unchanged, so the next pull-up asks for
						// the same page again.
						if (list11.size() == 0) {
							ToastBreak.showToast("已经是最后一页了");
						} else {
							code=page;
						}
						list.addAll(list11);
					}
					if(list.size()==0){
						wushuju.setVisibility(View.VISIBLE);
						griview.setVisibility(View.GONE);
					}else{
						wushuju.setVisibility(View.GONE);
						griview.setVisibility(View.VISIBLE);
					}
					
					adapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success or failure and closes the dialog shown by onActivityCreated
				// or GetDataTask.
				pd.dismiss();
				
			}
			
		});
	}
	/**
	 * Waits one second on a background thread, then starts get1 on the UI thread with the mode
	 * chosen by the field i.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Once the fragment is detached there is no activity for the dialog or the cache, so
			// only the pull indicator is cleared.
			if (getActivity() == null) {
				griview.onRefreshComplete();
				return;
			}
			if(i==0){
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
			get1(0);
			}else{
				pd.setMessage("正在加载……");
				pd.show();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();
				pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
						(int) (d.getHeight() * 0.6));
				get1(1);
			}
			// Clears the pull indicator as soon as the request is started; the dialog stays until
			// the response finishes.
			griview.onRefreshComplete();
			// 下拉刷新完成隐藏进度
		}
	}
}
