/*
 * Shows one country's postgraduate programs, taking the country code from the launching Intent's
 * "Catdir" extra. onActivityCreated checks the list cached under "graduatestudentlist" + country
 * and shows a loading dialog if none exists. GetAbroadprogramfrgmessage then displays that cache
 * and requests fresh data. The reply is a JSON table that array2abitems turns into one item per
 * row; the items replace list, are saved back to the cache and refresh the adapter.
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

public class GraduateStudentFrg extends Fragment{
	
	@ViewInject(R.id.high_list)
	private ListView abroadprogramfrg_listview;
	/**
	 * Kept across view destruction so layout inflation and view injection run only once;
	 * onDestroyView detaches it so onCreateView can hand the same view back.
	 */
	private View rootView;
	private List<AbroadProgramItem>list;
	private List<AbroadProgramItem>graduatestudentlist;//缓存
	private AbroadProgramFrgAdapter adapter;
	private ProgressDialog pd;
	private String country;
	@ViewInject(R.id.wushuju)
	private ImageView wushuju;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.highschoolfrg, container, false);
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
		adapter = new AbroadProgramFrgAdapter(list, getActivity(),abroadprogramfrg_listview);
		// A null result means nothing was ever saved for this country, so the dialog stays up
		// until onFinish.
		graduatestudentlist = (List<AbroadProgramItem>) FileUtil.get("graduatestudentlist"+country,getActivity());
		if (graduatestudentlist == null) {
			// 没有缓存，直接联网
			pd.setMessage("正在加载……");// 从服务器获取数据时候显示
			pd.show();
			// 设置弹出框的大小问题
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			// On a 720x1280 screen, for example, the dialog becomes 468 by 768 pixels.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65), (int) (d.getHeight() * 0.6));
		}else if (graduatestudentlist.size() != 0) {
			wushuju.setVisibility(View.GONE);
			abroadprogramfrg_listview.setVisibility(View.VISIBLE);
		}
		GetAbroadprogramfrgmessage();
		abroadprogramfrg_listview.setAdapter(adapter);
		
	}
	/**
	 * Parses a table whose row 0 holds column headers and whose later rows hold a title in column
	 * 0 followed by values. For [["x","Fee","Years"],["P","10","2"]] the result is one item titled
	 * "P" with show items Fee=10 and Years=2; header cell 0 is never used. Any parsing error
	 * returns null rather than a partial list.
	 */
	private List<AbroadProgramItem> array2abitems(String response){
		List<AbroadProgramItem> abitems = new ArrayList<AbroadProgramItem>();
		try {
			JSONArray jary = new JSONArray(response);
			for (int i = 1; i < jary.length(); i++) {// 第一个为说明,所以从第二个开始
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
	//获取出国留学的研究生信息
	private void GetAbroadprogramfrgmessage(){
		// Cached rows appear at once; the reply below replaces them.
		if (ValidateUtil.isValid(graduatestudentlist)) {
			CastUtil.copyList(graduatestudentlist, list);
			adapter.notifyDataSetChanged();
		}
		AbroadProgramFrgDaoImpl.getInstance().GetAbroadprogramfrgmessage(country, "postgradua", "0", new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
					// The reply can arrive after the fragment has left its activity; returning
					// here keeps it from touching views or saving with a null context.
					if (getActivity() == null) {
						return;
					}
					List<AbroadProgramItem> abitems = array2abitems(response);
					// On a parse failure, the cached or earlier rows stay as they are.
					if (abitems == null) {
						return;
					}
					// The reply replaces the whole list rather than appending to it, and the saved
					// copy becomes the cache read on the next start.
					list.clear();
					list.addAll(abitems);
					if (list.size() != 0) {
						wushuju.setVisibility(View.GONE);
						abroadprogramfrg_listview.setVisibility(View.VISIBLE);
					}
					FileUtil.save(list, "graduatestudentlist"+country,getActivity());
					adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// After the screen is gone its dialog's window is gone too.
				if (getActivity() != null) {
					pd.dismiss();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}
}
