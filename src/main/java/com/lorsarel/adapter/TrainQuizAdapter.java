/*
 * Shows a list of JSON objects as item_train rows in one of two modes chosen by setMod. In mode 0
 * each row is a collapsed course card; tapping its toggle area expands it, which asks UserDaoImpl
 * for training progress by course name and fills date, total and ten score pairs from mod0Keys. In
 * mode 1 every row shows the detail box at once, filled from the item's own fields by mod1Keys.
 * Each recycled row keeps one ViewHolder in its tag, holding the row's expanded flag and bound
 * course name.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 托福雅思培训课程信息数据适配器<br>
 * @see #setMod(int)
 */
public class TrainQuizAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private List<JSONObject> list;
	/**
	 * Mode selector, 0 at start; any value other than 0 takes the mode-1 branch in getView.
	 */
	private int mod=0;
	
	/**
	 * The caller's list is kept by reference, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public TrainQuizAdapter(Context context,List<JSONObject> list) {
		mInflater=LayoutInflater.from(context);
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		// Rows expose no item and share id 0, so click handlers must read the data from the list
		// they passed in.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; its holder rides in the view's
		// tag so lookups run once per row.
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_train, null,false);
			holder=new ViewHolder();
			holder.init(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		JSONObject jobj=list.get(position);
		if(mod==0){
			// Mod0 also clears showAll, so a recycled row that was expanded for another course
			// starts collapsed here.
			holder.Mod0();
			// These two texts are cleared because a recycled row may still show a date and total
			// from an earlier fetch or a test number from mode 1.
			holder.txtleft.setText("");
			holder.txtright.setText("");
			holder.txt_title.setText(jobj.getString("课程名称"));
			holder.txt_baoming.setText(jobj.getString("报名时间"));
			holder.txt_shouci.setText(jobj.getString("入班时间"));
			holder.txt_jieshu.setText(jobj.getString("出班时间"));
			// The course name is stored so the async progress reply can check it still belongs to
			// this row.
			holder.name=jobj.getString("课程名称");
			// The listener reads the holder back from the clicked view's tag rather than a
			// captured variable.
			holder.shouqi_layout.setTag(holder);
			holder.shouqi_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHolder holder=(ViewHolder) v.getTag();
					// Toggles between collapsed and expanded; expanding sends a fresh request on
					// every tap.
					if(holder.showAll){
						holder.showAll=false;
						holder.Mod0();
					}else{
						holder.showAll=true;
						holder.showAll();
					}
				}
			});
		}else{
			holder.Mod1();
			holder.txtleft.setText("测试编号："+jobj.getString("测试编号"));
			// Pairs label txt_key i with value txt_val i; both arrays of keys and views have ten
			// entries, so indexes line up. Each value starts as 无 and is replaced only when
			// ValidateUtil.isValid accepts it; an exception from getString is swallowed and leaves
			// 无.
			for(int i=0;i<mod1Keys.length;i++){
				holder.txt_key.get(i).setText(mod1Keys[i]);
				holder.txt_val.get(i).setText("无");
				try{
					String value=jobj.getString(mod1Keys[i]);
					if(ValidateUtil.isValid(value)){
						holder.txt_val.get(i).setText(value);
					}
				}catch(Exception e){}
			}
		}
		return convertView;
	}

	/**
	 * @return 当前Item的模式
	 */
	public int getMod() {
		return mod;
	}

	/**
	 * 设置Item的模式
	 * @param mod 0-课程表信息  1-训练表信息
	 */
	public void setMod(int mod) {
		this.mod = mod;
		// Rebinds all visible rows so the layout switch applies at once.
		notifyDataSetChanged();
	}
	
	/* 列表的Key名称 */
	private String[] mod1Keys={"客户编号","学生姓名","课堂表现","听力","口语","阅读","语法","总分","雅思","托福"};
	private String[] mod0Keys={"出勤","课时","课堂表现","课后练习","口语","笔试","作文","阅读","听力","考勤"};

	/**
	 * Per-row cache of views plus its expand state and bound course name.
	 */
	class ViewHolder{
		private TextView txt_title,txtleft,txtright,txt_baoming,txt_shouci,txt_jieshu;
		private View fen1,fen2,fen3;
		private ImageView shouqi;
		private LinearLayout detail_box;
		private RelativeLayout txt_time,shouqi_layout;
		private List<TextView> txt_key,txt_val;
		private boolean showAll=false;
		private String name="";
		/**
		 * txt0 to txt9 are labels and txt10 to txt19 are values, added in order so list index i of
		 * one matches index i of the other.
		 */
		public void init(View v){
			txt_title=(TextView) v.findViewById(R.id.txt_title);
			txtleft=(TextView) v.findViewById(R.id.txtleft);
			txtright=(TextView) v.findViewById(R.id.txtright);
			fen1=v.findViewById(R.id.fen1);
			fen2=v.findViewById(R.id.fen2);
			fen3=v.findViewById(R.id.fen3);
			shouqi=(ImageView) v.findViewById(R.id.shouqi);
			detail_box=(LinearLayout) v.findViewById(R.id.detail_box);
			txt_time=(RelativeLayout) v.findViewById(R.id.txt_time);
			txt_baoming=(TextView) v.findViewById(R.id.txt_baoming);
			txt_shouci=(TextView) v.findViewById(R.id.txt_shouci);
			txt_jieshu=(TextView) v.findViewById(R.id.txt_jieshu);
			shouqi_layout=(RelativeLayout) v.findViewById(R.id.shouqi_layout);
			txt_key=new ArrayList<TextView>();
			txt_val=new ArrayList<TextView>();
			txt_key.add((TextView) v.findViewById(R.id.txt0));
			txt_key.add((TextView) v.findViewById(R.id.txt1));
			txt_key.add((TextView) v.findViewById(R.id.txt2));
			txt_key.add((TextView) v.findViewById(R.id.txt3));
			txt_key.add((TextView) v.findViewById(R.id.txt4));
			txt_key.add((TextView) v.findViewById(R.id.txt5));
			txt_key.add((TextView) v.findViewById(R.id.txt6));
			txt_key.add((TextView) v.findViewById(R.id.txt7));
			txt_key.add((TextView) v.findViewById(R.id.txt8));
			txt_key.add((TextView) v.findViewById(R.id.txt9));
			
			txt_val.add((TextView) v.findViewById(R.id.txt10));
			txt_val.add((TextView) v.findViewById(R.id.txt11));
			txt_val.add((TextView) v.findViewById(R.id.txt12));
			txt_val.add((TextView) v.findViewById(R.id.txt13));
			txt_val.add((TextView) v.findViewById(R.id.txt14));
			txt_val.add((TextView) v.findViewById(R.id.txt15));
			txt_val.add((TextView) v.findViewById(R.id.txt16));
			txt_val.add((TextView) v.findViewById(R.id.txt17));
			txt_val.add((TextView) v.findViewById(R.id.txt18));
			txt_val.add((TextView) v.findViewById(R.id.txt19));
		}
		/**
		 * Collapsed course layout: everything but the detail box is shown, with the collapsed
		 * toggle icon.
		 */
		public void Mod0(){
			showAll=false;
			detail_box.setVisibility(View.GONE);
			shouqi.setImageResource(R.drawable.shouqi2);
			txt_title.setVisibility(View.VISIBLE);
			fen1.setVisibility(View.VISIBLE);
			txt_time.setVisibility(View.VISIBLE);
			fen2.setVisibility(View.VISIBLE);
			fen3.setVisibility(View.VISIBLE);
			shouqi.setVisibility(View.VISIBLE);
			txtright.setVisibility(View.VISIBLE);
		}
		/**
		 * Test layout: only the detail box and the left text stay visible.
		 */
		public void Mod1(){
			showAll=false;
			detail_box.setVisibility(View.VISIBLE);
			txt_title.setVisibility(View.GONE);
			fen1.setVisibility(View.GONE);
			txt_time.setVisibility(View.GONE);
			fen2.setVisibility(View.GONE);
			fen3.setVisibility(View.GONE);
			shouqi.setVisibility(View.GONE);
			txtright.setVisibility(View.GONE);
		}
		/**
		 * Same visibilities as Mod0 but with the detail box open and the other icon, then starts
		 * the progress fetch.
		 */
		public void showAll(){
			showAll=true;
			detail_box.setVisibility(View.VISIBLE);
			shouqi.setImageResource(R.drawable.shouqi1);
			txt_title.setVisibility(View.VISIBLE);
			fen1.setVisibility(View.VISIBLE);
			txt_time.setVisibility(View.VISIBLE);
			fen2.setVisibility(View.VISIBLE);
			fen3.setVisibility(View.VISIBLE);
			shouqi.setVisibility(View.VISIBLE);
			txtright.setVisibility(View.VISIBLE);
			getTrainProgress(name);
		}
		public void getTrainProgress(String name){
			// The name at request time is captured to compare against the holder's name when the
			// reply arrives.
			final String requested=name;
			UserDaoImpl.getInstance().getMyTrainProgress(name, "json", new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					super.onSuccess(statusCode, headers, responseString);
					// Drops the reply if the row was collapsed or rebound meanwhile. Example:
					// expand course A, scroll until the row rebinds to course B; Mod0 sets showAll
					// false and name to B, so A's reply is ignored.
					if(!ViewHolder.this.showAll||!TextUtils.equals(requested,ViewHolder.this.name)){
						return;
					}
					try{
						// Only the first element of the parsed array is used; a parse error or
						// empty array leaves the row's texts as they were.
						List<JSONObject> jary=JSON.parseArray(responseString, JSONObject.class);
						if(ValidateUtil.isValid(jary)){
							JSONObject jobj=jary.get(0);
							txtleft.setText(jobj.getString("日期"));
							txtright.setText("总分"+jobj.getString("总分"));
							for(int i=0;i<mod0Keys.length;i++){
								txt_key.get(i).setText(mod0Keys[i]);
								txt_val.get(i).setText("无");
								try{
									String value=jobj.getString(mod0Keys[i]);
									if(ValidateUtil.isValid(value)){
										txt_val.get(i).setText(value);
									}
								}catch(Exception e){}
							}
						}else{
							return;
						}
					}catch(Exception e){}
				}
			});
		}
	}
}
