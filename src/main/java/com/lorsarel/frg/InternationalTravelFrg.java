/*
 * Shows a pull-to-refresh list of Internationalitem rows, paged by the id of the last loaded row.
 * onActivityCreated binds an adapter over list, reads the last saved list under
 * "internationaltravel", shows a progress dialog when there is none and calls get(0). get(0) shows
 * the saved items at once, then replaces list with the first page from the server and saves it.
 * Load-more sends the last row's id as lastid and appends the answer. A placeholder image is
 * hidden once the list has items, and tapping a row opens InternationalTravelActivity with that
 * row's id and title.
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
import android.widget.ImageView;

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

public class InternationalTravelFrg extends Fragment {

	/**
	 * Inflated once and reused by later onCreateView calls; onDestroyView detaches it from its
	 * parent so it can be returned into a new container.
	 */
	private View view;
	@ViewInject(R.id.internationaltravelfrg_listview)
	private XListView xListView;
	private List<Internationalitem> list;
	private ProgressDialog pd;
	private InternationalTravelAdapter adapter;
	/**
	 * Paging cursor sent with each request: "0" for the first page, otherwise the id of the last
	 * row in list.
	 */
	private String lastid;
	@ViewInject(R.id.trave_default)
    private ImageView defaultImg;
	/**上次浏览缓存**/
	private List<Internationalitem> internationaltravel;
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
		if(view!=null){
			((ViewGroup)view.getParent()).removeView(view);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pd = new ProgressDialog(getActivity());
		list = new ArrayList<Internationalitem>();
		lastid = "0";
		// The adapter holds this same list instance, so each change to list followed by
		// notifyDataSetChanged is shown.
		adapter = new InternationalTravelAdapter(list, getActivity());
		//显示上次浏览
		internationaltravel = (List<Internationalitem>) FileUtil.get("internationaltravel", getActivity());
		
		// The dialog appears only when nothing was saved; onFinish dismisses it.
		if (internationaltravel == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65), // 宽度设置为屏幕的0.65
					(int) (d.getHeight() * 0.6)); // 高度设置为屏幕的0.6

		}

		// The adapter is bound before get(0) so the saved items copied there appear at once.
		xListView.setAdapter(adapter);
		get(0);
		
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts from the first page, whose response replaces list instead of
				// appending.
				lastid = "0";
				get(0);
			}
			@Override
			public void onLoadMore() {
				// With no rows there is no last id to page from, so the footer spinner is stopped
				// and nothing is requested.
				if (list.isEmpty()) {
					xListView.stopLoadMore();
					return;
				}
				// For example, a last row with id "42" makes the next request send lastid "42".
				lastid = list.get(list.size()-1).getId();
				get(1);
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent(getActivity(),
                		InternationalTravelActivity.class);
                // The click position is shifted down by one before indexing list, e.g. position 1
                // opens list.get(0).
                intent.putExtra("id", list.get(position - 1).getId());
                intent.putExtra("title", list.get(position - 1).getTitle());
                startActivity(intent);
            }
        });
	}

	/**
	 * i is 0 for the first load or a refresh and 1 for load-more.
	 */
	private void get(final int i) {
		//显示上次的浏览
		if (i == 0) {
			// internationaltravel复制给list
			if(ValidateUtil.isValid(internationaltravel)){
				CastUtil.copyList(internationaltravel, list);
				adapter.notifyDataSetChanged();
			}
			// The placeholder is only ever hidden in this class, never shown again.
			if(!list.isEmpty()){
				defaultImg.setVisibility(View.GONE);
			}
		}
		InternationalDaoImpl.getInstance().getInternationaltravel("",lastid,new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				final JsonData<Internationalitem> data = new JsonData<Internationalitem>(response,Internationalitem.class);
				final List<Internationalitem> list1 = data.getListBean();
				if(list1 != null){
					if(i==0){
						// The first page replaces list and is saved, so the next visit shows it
						// before its own request returns.
						data.copy(list1, list);
						FileUtil.save(list, "internationaltravel", getActivity());
					}else{
						// An empty page shows the last-page toast; adding the empty list then
						// leaves list unchanged.
						if(list1.size()==0){
							ToastBreak.showToast("已经是最后一页了");
						}
						list.addAll(list1);
					}
					adapter.notifyDataSetChanged();
					if(!list.isEmpty()){
						defaultImg.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success or failure, ending the refresh and load-more spinners and the dialog.
				xListView.stopRefresh();
				xListView.stopLoadMore();
				pd.dismiss();
			}
		});
	}
	
}
