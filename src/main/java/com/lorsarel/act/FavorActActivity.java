/*
 * Lists the user's saved items of the activity kind and opens HotsportDetailActivity for a tapped
 * row. Each onResume rebuilds the list and adapter and requests the saved items again, so changes
 * made on the detail screen show on return. initData asks UserDaoImpl for the favourites.
 * favor2act turns each returned FavorItem's object into a ChoseCityMessageitem, and the result is
 * copied into cList, the list the adapter draws.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lorsarel.adapter.ChoseCityMessageAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ChoseCityMessageitem;
import com.lorsarel.item.FavorItem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class FavorActActivity extends Activity{
	@ViewInject(R.id.xlist)
	private XListView xListView;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	private List<ChoseCityMessageitem> cList;
	private ChoseCityMessageAdapter choseCityMessageAdapter;
	/**
	 * Passed to getFavor with each request.
	 */
	private Long lastid;//下次拉取末位id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favor_act);
		ViewUtils.inject(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// initView runs before initData so that cList and the adapter exist when the reply
		// arrives.
		initView();
		initData();
		JPushInterface.onResume(this);
	}
	private void initView(){
		cList = new ArrayList<ChoseCityMessageitem>();
		choseCityMessageAdapter = new ChoseCityMessageAdapter(this, cList);
		xListView.setAdapter(choseCityMessageAdapter);
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				initData();//再次初始化数据
			}

			@Override
			public void onLoadMore() {
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {


				Intent intent = new Intent(getBaseContext(), HotsportDetailActivity.class);
				Bundle bundle = new Bundle();
				// Positions are shifted by one: a tap at position 1 reads cList index 0.
				bundle.putString("id",cList.get(arg2-1).getId());
				bundle.putString("title",cList.get(arg2-1).getTitle());
				bundle.putString("didian",cList.get(arg2-1).getCity_name());
				bundle.putString("tupian",cList.get(arg2-1).getThumb());
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd ");
				// begin_time is in seconds; multiplying by 1000L gives milliseconds in long
				// arithmetic, so 1500000000 becomes 1500000000000.
				String date=sdf.format(new Date(cList.get(arg2-1).getBegin_time()*1000L));
				bundle.putString("shijian",date);
				intent.putExtras(bundle);
				startActivity(intent);

			}

		});
	}
	private void initData(){
		UserDaoImpl.getInstance().getFavor(lastid, "activity", new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				List<FavorItem> chlist = JSON.parseArray(response, FavorItem.class);
					// Runs for any parsed reply; an invalid list becomes an empty one before
					// copying.
					favor2act(chlist);//[fav]item转为[act]item
					choseCityMessageAdapter.notifyDataSetChanged();
				xListView.stopLoadMore();
				xListView.stopRefresh();
			}
		});
	}
	//fav转成act
	private void favor2act(List<FavorItem> chlist){
		List<ChoseCityMessageitem> ccList = new ArrayList<ChoseCityMessageitem>();
		if(ValidateUtil.isValid(chlist)){
			for (int i = 0; i < chlist.size(); i++) {
				ChoseCityMessageitem cc = new ChoseCityMessageitem();
				// The id is turned into a string by concatenation, matching the string id read
				// back on item click.
				cc.setId(chlist.get(i).getObject().getId()+"");
				cc.setTitle(chlist.get(i).getObject().getTitle());
				cc.setCity_name(chlist.get(i).getObject().getCity_name());
				cc.setBegin_time(chlist.get(i).getObject().getBegin_time());
				cc.setThumb(chlist.get(i).getObject().getThumb());
				cc.setDescription(chlist.get(i).getObject().getDescription());
				ccList.add(cc);
			}
		}		
		// The adapter holds cList itself, so results are copied into it rather than replacing the
		// field.
		CastUtil.copyList(ccList, cList);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
