/*
 * Builds a form screen that, on view creation, requests a province/city list and a destination
 * list, fills three dropdown popups from them, and wires the back, date and submit buttons.
 * Choosing a province in setHero1 swaps in that province's city list and resets the city dropdown
 * to its first entry. A calendar popup writes the chosen day into the shared date field. Check
 * validates that field together with the text fields before Fabu sends everything, and afterfabu
 * shows the server's message. One ProgressDialog field is shared by every request, so whichever
 * callback arrives first closes it.
 */
package com.lorsarel.frg.guanjia_fuwu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Mudidi;
import com.lorsarel.item.ProvinceCity;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.AbstractSpinerAdapter;
import com.lorsarel.views.BootstrapEditText;
import com.lorsarel.views.KCalendar;
import com.lorsarel.views.SpinerPopWindow;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Fuwu_jiebantongxing_fabu extends Fragment{
	/**
	 * Kept across view recreations: onCreateView inflates and injects only while this is null, and
	 * onDestroyView detaches it so it can be added to a new container.
	 */
	private View rootView;
	private Context context;
	private ProgressDialog dialog;
	private InputMethodManager imm;
	/**
	 * Calendar widget of the most recent date popup; each PopupWindows constructor reassigns it,
	 * and that popup's listeners read it.
	 */
	private KCalendar calendar;
	@ViewInject(R.id.btn_back)
	private Button btn_back;	
	@ViewInject(R.id.name_bse)
	private BootstrapEditText name_bse;	
	@ViewInject(R.id.shouji_bse1)
	private BootstrapEditText shouji_bse;	
	@ViewInject(R.id.daxue_bse)
	private BootstrapEditText daxue_bse;	
	@ViewInject(R.id.yuanyin_bse)
	private BootstrapEditText yuanyin_bse;	
	@ViewInject(R.id.zhuanye_bse)
	private BootstrapEditText zhuanye_bse;	
	@ViewInject(R.id.qq_bse)
	private BootstrapEditText qq_bse;	
	@ViewInject(R.id.email_bse)
	private BootstrapEditText email_bse;	
	@ViewInject(R.id.liuyan_bse)
	private BootstrapEditText liuyan_bse;
	@ViewInject(R.id.date_bt)
	private Button date_bt;//Date
	@ViewInject(R.id.btn_fabu)
	private Button btn_fabu;
	
	@ViewInject(R.id.mudidi_tv)
	private TextView mudidi_tv;
	private SpinerPopWindow mSpinerPopWindow;
	private List<Mudidi> mudidiList;
	@ViewInject(R.id.province_tv)
	private TextView province_tv;
	private SpinerPopWindow mSpinerPopWindow1;
	private List<ProvinceCity> provinceCities;
	@ViewInject(R.id.city_tv)
	private TextView city_tv;
	private SpinerPopWindow mSpinerPopWindow2;
	@ViewInject(R.id.table2)
	private TableFixHeaders jiaofeijilu;
	


	/**
	 * Chosen day as yyyy-MM-dd text; it stays null until a day is clicked in the calendar popup,
	 * and while null Check refuses to submit.
	 */
	private String date=null;
	/**
	 * These values are copied from the views by Check just before Fabu sends them.
	 */
	private String name="";//姓名
	private String	shouji=""; //手机
	private String	daxue=""; //大学
	private String	yuanyin=""; //原因
	private String	zhuanye=""; //专业
	private String	qq=""; //QQ
	private String	email=""; //Email
	private String	liuyan=""; //留言
	private String	mudidi=""; //目的地
	private String	province=""; //省份
	private String	city=""; //城市
	/**
	 * Counts extra province-list requests made after an empty result; it is never reset, so at
	 * most two retries happen over the fragment's life.
	 */
	private int i=0;
	
	
	/**
	 * Destination names for the first popup, rebuilt from mudidiList on each successful fetch.
	 */
	private List<String> nameList = new ArrayList<String>();
	/**
	 * Province names in the same order as provinceCities, so one popup position indexes both
	 * lists.
	 */
	private List<String> nameList1 = new ArrayList<String>();
	/**
	 * City names of the selected province; setHero1 replaces this reference with that province's
	 * own list.
	 */
	private List<String> nameList2 = new ArrayList<String>();
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for system services, dialogs, popups and the FragmentActivity cast used by the
		// back button.
		context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fuwu_jiebantongxing_fabu,container, false);
			ViewUtils.inject(this, rootView);
		}	
		// initFun runs on every view creation, so both lists are fetched again and the listeners
		// re-registered when the fragment returns from the back stack.
		imm=(InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		initFun();
		return rootView;
	}
	
	@Override  
	public void onDestroyView() {
		super.onDestroyView();
		// The cached root view must leave its old parent before onCreateView returns it again;
		// otherwise adding it to a new container fails because it already has a parent.
		if (ValidateUtil.isValid(rootView)) {  
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	

	@Override  
	public void onPause(){
		super.onPause();
	}

	
	/**
	 * Both list requests start before the buttons are wired; the dropdown listeners are attached
	 * only later, when the responses arrive.
	 */
	private void initFun(){
		//获取省市数据源
		GetShengshi();
		//获取目的地数据源
		GetMudidi();
		
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(name_bse.getWindowToken(),0);
			    // Popping the back stack closes this fragment; the host must be a FragmentActivity
			    // for the cast to hold.
			    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();  
			    fragmentManager.popBackStack();//相当于Finish
			}
		});

		date_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(name_bse.getWindowToken(),0);
				// The date button serves both as the popup's anchor and as the button that
				// receives the chosen day; the constructor does not read the last argument.
				new PopupWindows(context,date_bt,date_bt,2);
			
			}
		});
		btn_fabu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(name_bse.getWindowToken(),0);
				Check();
			}
		});

	}
	
	
	/**
	 * Reads every field fresh from the views, tests the required values in a fixed order and shows
	 * only the first failing message; e.g. an empty name and an empty phone give only the name
	 * toast.
	 */
	private void Check() {
		   name=name_bse.getText().toString().trim();
		   shouji=shouji_bse.getText().toString().trim();
		   daxue=daxue_bse.getText().toString().trim();
		   yuanyin=yuanyin_bse.getText().toString().trim();
		   zhuanye=zhuanye_bse.getText().toString().trim();
		   qq=qq_bse.getText().toString().trim();
		   email=email_bse.getText().toString().trim();
		   liuyan=liuyan_bse.getText().toString().trim();
		   mudidi=mudidi_tv.getText().toString().trim();
		   province=province_tv.getText().toString().trim();
		   city=city_tv.getText().toString().trim();
		   
		   
		   //断言
			if (ValidateUtil.isValid(name)==false) {
				ToastBreak.showToast("请正确输入姓名");
			}else if (ValidateUtil.isValid(shouji)==false) {
				ToastBreak.showToast("请正确输入手机");
			}else if(checkPhone(shouji)==false){
				ToastBreak.showToast("请正确输入手机");
			} else if (ValidateUtil.isValid(province)==false) {
				ToastBreak.showToast("请正确选择省份");
			}else if (ValidateUtil.isValid(city)==false) {
				ToastBreak.showToast("请正确选择城市");
			}else if (ValidateUtil.isValid(daxue)==false) {
				ToastBreak.showToast("请正确输入大学");
			} else if (ValidateUtil.isValid(yuanyin)==false) {
				ToastBreak.showToast("请正确输入原因");
			} else if (ValidateUtil.isValid(mudidi)==false) {
				ToastBreak.showToast("请正确输入目的地");
			} else if (ValidateUtil.isValid(date)==false) {
				ToastBreak.showToast("请选择日期");
			}else {
				// An empty email is sent as an empty string, but a non-empty one must match
				// checkEmail or submission stops here.
				if (ValidateUtil.isValid(email)==false) {
					email="";
				}else if ((checkEmail(email)==false)) {
					ToastBreak.showToast("请正确输入邮箱");
					return;
				}
				

				// The remaining optional fields are normalised to empty strings before sending.
				if (ValidateUtil.isValid(zhuanye)==false) {
					zhuanye="";
				}
				if (ValidateUtil.isValid(qq)==false) {
					qq="";
				}
				if (ValidateUtil.isValid(liuyan)==false) {
					liuyan="";
				}
				
				Fabu();

				
			}
			
	}
	
	//手机
	private boolean checkPhone(String shouji) {
		// Returns true for any value that ValidateUtil accepts; no format check is applied.
		boolean flag=false; 
		if (ValidateUtil.isValid(shouji)==true){
			flag=true;
		}else {
			flag=false;
		}
			
		return flag;
	}
	
	//邮箱
	private boolean checkEmail(String userEmail){
		boolean flag; 
		try { 
			String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; 
			Pattern regex = Pattern.compile(check);//编译正则表达式 
			Matcher matcher = regex.matcher(userEmail); 
			flag = matcher.matches(); 
		}catch (Exception e) { 
			flag = false; 
		}
		return flag;
	}
	
	
	
	
	

	private void cancelDg(){
        // Exceptions are swallowed so that closing an already closed dialog, or one whose window
        // is gone, does not crash a callback.
        try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {}
	}
	
	/**
	 * 获取省市List
	 */
	private void GetShengshi(){
		// GetMudidi's callbacks cancel this same dialog, so it closes as soon as either of the two
		// requests answers.
		dialog = ProgressDialog.show(context, null, "正在获取数据...", false, true);
		UserDaoImpl.getInstance().fuwu_fuwupingjia_shengjiliandong(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null) {
					cancelDg();
				}
				Log.i("TAG", "response == "+ response);
				// An unparseable or empty result leaves provinceCities invalid, which sends
				// control to the retry branch below.
				provinceCities = JSON.parseArray(response, ProvinceCity.class);
				if (ValidateUtil.isValid(provinceCities)) {
					nameList1.clear();
					for (ProvinceCity provinceCity : provinceCities) {
						nameList1.add(provinceCity.getPro());
					}
					// Builds the province popup, then selects position 0, which also fills the
					// city list and selects its first city.
					setupViews1();
			    	setHero1(0);//默认
					}else {
						//重复获取两次
						if (i<2) {
							i++;
							GetShengshi();
						}
					}
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				if (dialog != null) {
					cancelDg();
				}
				ToastBreak.showToast("连接超时");
			}

			@Override
			public void onFinish() {
				// Cancelling here as well closes the dialog whichever callback ends the request.
				super.onFinish();
				if (dialog != null) {
					cancelDg();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " +statusCode + "responseString == " +responseString + "throwable == " +throwable);
				if (dialog != null) {
					cancelDg();
				}
				ToastBreak.showToast("连接失败");
			}
		});	
	}
	
	
	
	/**
	 * 获取目的地List
	 */
	private void GetMudidi(){
		// Shows no dialog of its own; its callbacks close the one opened by GetShengshi.
		UserDaoImpl.getInstance().fuwu_jiebantongxing_mudidi(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null) {
					cancelDg();
				}
				Log.i("TAG", response);
				mudidiList = JSON.parseArray(response, Mudidi.class);
				if (ValidateUtil.isValid(mudidiList)) {
					nameList.clear();
					for (Mudidi mudidiItem : mudidiList) {
						nameList.add(mudidiItem.getTypename());
					}
					// 初始化
					setupViews();
			    	setHero(0);
				}
				
				
				
				
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				if (dialog != null) {
					cancelDg();
				}
				ToastBreak.showToast("连接超时");
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null) {
					cancelDg();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " +statusCode + "responseString == " +responseString + "throwable == " +throwable);
				if (dialog != null) {
					cancelDg();
				}
				ToastBreak.showToast("连接失败");
			}
		});	
	}
	
	
	
		/**
		 * 发布结伴同行
		 */
		private void Fabu(){
			// Sends only when App holds a resource ID; otherwise nothing is sent and no message
			// appears. A login ID, when present, replaces it as the type argument.
			if (ValidateUtil.isValid(App.getZiyuanID())) {
				dialog = ProgressDialog.show(context, null, "正在发布中...", false, true);
				String type=App.getZiyuanID();
				if (ValidateUtil.isValid(App.getLogID())) {
					type=App.getLogID();
				}
				// The optional fields reach this call already normalised to empty strings by
				// Check.
				UserDaoImpl.getInstance().fuwu_jiebantongxing_fabu(type, name, shouji, province, city,
						daxue, yuanyin, mudidi, date, zhuanye, qq, email, liuyan, new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						if (dialog != null) {
							cancelDg();
						}
						Log.i("TAG", "response == " + response);
						Log.i("TAG", "headers == " + headers);
						Log.i("TAG", "statusCode == " + statusCode);
						// A 200 status with a non-empty body goes to afterfabu; anything else
						// shows a generic failure toast.
						if (statusCode==200&&ValidateUtil.isValid(response)) {
							afterfabu(response);
						}else {
							ToastBreak.showToast("提交失败");
						}
						
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("网络连接超时");
						Log.i("TAG", "网络连接超时");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null) {
							cancelDg();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						Log.i("TAG", "statusCode == " +statusCode + "responseString == " +responseString + "throwable == " +throwable);
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("连接失败");
					}
				});	
			}
			
		}
		

		
		/**
		 * Shows the server's ErrMsg text whatever the outcome it reports; a body that is not JSON,
		 * or that lacks the key, shows a parse-failure message instead.
		 */
		private void afterfabu(String response){
			String ErrMsg=null;
			try {
				JSONObject json=new JSONObject(response);
				ErrMsg = (String) json.get("ErrMsg");
			} catch (JSONException e) {
				e.printStackTrace();
				ErrMsg = "数据解析失败";
			}
			ToastBreak.showToast(ErrMsg);
			
		}

		/**
		 * 目的地
		 */
		private void setupViews() {
			// Tapping the destination label hides the keyboard and opens the dropdown beneath it.
			mudidi_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow(name_bse.getWindowToken(),0);
					showSpinWindow();
				}
			});
			mSpinerPopWindow = new SpinerPopWindow(context);
			
			mSpinerPopWindow.refreshData(nameList, 0);
			mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setHero(pos);//返回选中的位置
					//目的地数据源为空的时候，重新从后台获取数据，并刷新数据源
					if (ValidateUtil.isValid(nameList)==false) {
						GetMudidi();
					}
			    	}
			});
			
		}
		private void setHero(int pos) {//根据选中的位置显示对应的目的地名称
			// Out-of-range positions are ignored, so setHero(0) on an empty list leaves the label
			// unchanged.
			if (pos >= 0 && pos < nameList.size()) {
				String value = nameList.get(pos);
				mudidi_tv.setText(value);
			}
		}

		private void showSpinWindow() {
			Log.e("", "showSpinWindow");
			// Matching the popup's width to the label keeps the dropdown aligned with it.
			mSpinerPopWindow.setWidth(mudidi_tv.getWidth());
			mSpinerPopWindow.showAsDropDown(mudidi_tv);
		}
		//end目的地选择
		
		
		
		
		/**
		 * 省份
		 */
		private void setupViews1() {
			province_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow(name_bse.getWindowToken(),0);
					showSpinWindow1();
				}
			});
			mSpinerPopWindow1 = new SpinerPopWindow(context);
			
			mSpinerPopWindow1.refreshData(nameList1, 0);
			mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setHero1(pos);//返回选中的位置
					//省市数据源为空的时候，重新从后台获取数据，并刷新数据源
					if (ValidateUtil.isValid(provinceCities)==false) {
						GetShengshi();
					}
			    	}
			});
			
		}
		/**
		 * Shows the chosen province, then uses the city list of the first entry whose name equals
		 * it; e.g. position 2 shows the third province and that province's first city. With
		 * duplicate names, the earlier entry wins.
		 */
		private void setHero1(final int pos) {//根据选中的位置显示对应的省份名称
			if (pos >= 0 && pos < nameList1.size()) {
				String value = nameList1.get(pos);
				province_tv.setText(value);

				//遍历获取对应的市
				for (ProvinceCity provinceCity : provinceCities) {
					if (provinceCity.getPro().equals(nameList1.get(pos))) {
						nameList2 = provinceCity.getCity();
						// If the city popup already exists, only its data is refreshed; otherwise
						// setupViews2 creates it and attaches its listeners.
						if (ValidateUtil.isValid(mSpinerPopWindow2)) {
							mSpinerPopWindow2.refreshData(nameList2, 0);
							setHero2(0);//返回选中的位置
						}else {
		    				setupViews2();
					    	setHero2(0);
						}
						break;
					}
				}

			}
		}

		
		private void showSpinWindow1() {
			Log.e("", "showSpinWindow");
			mSpinerPopWindow1.setWidth(province_tv.getWidth());
			mSpinerPopWindow1.showAsDropDown(province_tv);
		}

		
		
		/**
		 * 城市
		 */
		private void setupViews2() {
			city_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow(name_bse.getWindowToken(),0);
					showSpinWindow2();
				}
			});
			// Reuses an existing city popup, so its data and item listener are replaced rather
			// than duplicated.
			if(!ValidateUtil.isValid(mSpinerPopWindow2)){
				mSpinerPopWindow2 = new SpinerPopWindow(context);
			}
			
			mSpinerPopWindow2.refreshData(nameList2, 0);
			mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setHero2(pos);//返回选中的位置
					//省市数据源为空的时候，重新从后台获取数据，并刷新数据源
					if (ValidateUtil.isValid(provinceCities)==false) {
						GetShengshi();
					}
			    	}
			});
			
		}
		private void setHero2(int pos) {//根据选中的位置显示对应的城市名称
			if (pos >= 0 && pos < nameList2.size()) {
				String value = nameList2.get(pos);
				city_tv.setText(value);
			}
		}

		
		private void showSpinWindow2() {
			Log.e("", "showSpinWindow");
			mSpinerPopWindow2.setWidth(city_tv.getWidth());
			mSpinerPopWindow2.showAsDropDown(city_tv);
		}

		
		
		/**
		 * Full-screen date picker shown at the bottom of the parent view. A clicked day is written
		 * to the fragment's date field and to the given button at once, and the confirm button
		 * only closes the popup.
		 */
		public class PopupWindows extends PopupWindow{
			
		    //日期选择弹出框
			public PopupWindows(Context mContext, View parent,final Button button, int tag) {
				View view = View.inflate(mContext, R.layout.popupwindow_calendar, null);
				calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
		        //控制最大日期
		        SimpleDateFormat ft1 = new SimpleDateFormat ("yyyy-MM-dd");   
		        Date maxDate = null;
				try {
					// The parsed value is passed to setMaxDay as the upper bound for selectable
					// days; if parsing fails, null is passed instead.
					maxDate = ft1.parse("2088-11-20");
				} catch (ParseException e) {
					e.printStackTrace();
				}
		        calendar.setMaxDay(maxDate);
				view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.translucent_zoom_in));
				LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
				ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_bottom_in_1));

				setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				// A non-null background together with focusable and outside-touchable settings
				// lets a tap outside the popup, or the back key, dismiss it.
				setBackgroundDrawable(new BitmapDrawable());
				setFocusable(true);
				setOutsideTouchable(true);
				setContentView(view);
				showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				update();
				
				final TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
				Button popupwindow_calendar_bt_enter = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);
				
				popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
				
				// Reopening after a choice jumps to that day's month and highlights it. The year
				// is the text before the first dash and the month the text between the first and
				// last dash; e.g. month text 07 parses to 7.
				if (date!=null) {
					int years = Integer.parseInt(date.substring(0,date.indexOf("-")));
					int month = Integer.parseInt(date.substring(date.indexOf("-")+1,date.lastIndexOf("-")));
					popupwindow_calendar_month.setText(years+"年"+month+"月");
					calendar.showCalendar(years, month);
					calendar.setCalendarDayBgColor(date,R.drawable.calendar_date_focused);
				}
				// Today's date is marked in the same yyyy-MM-dd format that clicked days use.
				List<String> list = new ArrayList<String>();
		        Date d = new Date(System.currentTimeMillis());
		        SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd");  
		        
		        list.add(ft.format(d));

		        calendar.addMarks(list, 0);
				calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener(){
		            public void onCalendarClick(int row, int col, String dateFormat) {
		            	int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-")+1,dateFormat.lastIndexOf("-")));
		                // A cell from the previous month pages back instead of selecting it:
		                // displayed month 5 with clicked month 4 gives 1, and displayed 1 with
		                // clicked 12 gives -11 across the year boundary. The next branch mirrors
		                // this for cells of the following month.
		                if(calendar.getCalendarMonth()-month==1 //跨年跳转
		                		||calendar.getCalendarMonth()-month==-11){
		                	calendar.lastMonth();
		                } else if(month-calendar.getCalendarMonth()==1 //跨年跳转
		                		||month-calendar.getCalendarMonth()==-11){
		                	calendar.nextMonth();
		                } else {
		                	// Only a day in the displayed month is selected: earlier highlights
		                	// are cleared, the day is highlighted, stored in date and shown on the
		                	// button.
		                	calendar.removeAllBgColor();
		                	calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
		                	date = dateFormat;//最后返回给全局 date
		                	Log.e("Date",date);
		                	button.setText(date);
		                }
		            }
		            public void onCalendarNorClick(){
		            	// Shows the stored date, which prints as null text before any choice has
		            	// been made.
		            	Toast.makeText(context, "不可选"+date, Toast.LENGTH_SHORT).show();
		            }
		        });
		        
				calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
		        	public void onCalendarDateChanged(int year, int month) {
		        		// Keeps the month heading in step when paging with the arrows,
		        		// adjacent-month cells or the today link.
		        		popupwindow_calendar_month.setText(year + "年" +month + "月");
		        	}
		        });
				
				LinearLayout popupwindow_calendar_last_month = (LinearLayout) view.findViewById(R.id.popupwindow_calendar_last_month);
				popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						calendar.lastMonth();
					}
				});
				
				LinearLayout popupwindow_calendar_next_month = (LinearLayout) view.findViewById(R.id.popupwindow_calendar_next_month);
				popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						calendar.nextMonth();
					}
				});
				
				TextView popupwindow_calendar_now = (TextView) view.findViewById(R.id.popupwindow_calendar_now);
				popupwindow_calendar_now.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						calendar.toNow();
					}
				});
				
				popupwindow_calendar_bt_enter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Dismissing keeps date as set by the last click; no separate commit
						// happens here.
						PopupWindows.this.dismiss();
					}
				});
				
			}
			
		}
		




}
