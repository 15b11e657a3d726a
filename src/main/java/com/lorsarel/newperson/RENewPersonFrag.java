/*
 * Builds a personal-centre screen whose layout depends on login state, user type and stage, and
 * wires each row to the next screen. Android calls onAttach first, which stores the context.
 * onCreateView then runs initFun, which registers with EventBus, finds and wires every view, and
 * finally calls checkIsLogin. checkIsLogin chooses which sections to show and starts the network
 * requests. The request callbacks fill guanzhuList, the avatar and the progress steps, and each
 * one stops the refresh spinner and cancels the shared dialog. Push tags and an alias are sent
 * through mHandler, which retries on timeout. NPEvent messages from EventBus can redraw the tag
 * header, redo the login layout or restart the main activity.
 */
package com.lorsarel.newperson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.frg.newfrg.RENewMainActivity;
import com.lorsarel.frg.newfrg.ShouyeWebActivity;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.GuwenPic;
import com.lorsarel.item.Jianli;
import com.lorsarel.item.NPGuanzhu;
import com.lorsarel.newlogin.NewLoginActivity;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.PushUtil;
import com.lorsarel.util.SwitchPageHelper;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.util.eventbusclass.NPEvent;
import com.lorsarel.views.BootstrapEditText;
import com.lorsarel.views.CircleImageView;
import com.lorsarel.views.MyDialog;
import com.lidroid.xutils.ViewUtils;

import de.greenrobot.event.EventBus;

import dom4j.XmlUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.dom4j.DocumentException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment holds direct references to every view it touches, so the init methods in initFun
 * must run before any callback or click handler uses those fields.
 */
public class RENewPersonFrag extends Fragment {

	
	/**
	 * Cached across onCreateView calls so the layout is inflated only once per fragment instance,
	 * even when its view is rebuilt.
	 */
	private View rootView;
	/**
	 * Every request callback resets this spinner with setRefreshing(false), so whichever request
	 * finishes first ends the refresh animation.
	 */
	private SwipeRefreshLayout sw;
	
	/**
	 * Assigned in onAttach and used for dialogs, toasts and starting activities; it is null until
	 * the fragment is attached.
	 */
	private Context context;
	/**
	 * Four header variants; each branch of checkIsLogin and setBiaoqian makes one of them visible
	 * and hides the other three.
	 */
	private View np_denglu,np_edit,np_jianli,np_head_tech;
	private CircleImageView tech_avatar,denglu_avatar,edit_avatar,jianli_avatar;
	private TextView tech_tv_name,tech_tv_phone,edit_tv_edit,edit_tv_name;
	private TextView jianli_tv_name,jianli_tv1,jianli_tv2,jianli_tv3,jianli_tv4,jianli_tv5,jianli_tv6,jianli_tv7;
	private TextView denglu_tv_login;
	private LinearLayout ll_One,ll_Two,ll_Five,ll_fuwufankui;
	private LinearLayout ll_myfriend,ll_mytopic,ll_myhuodong,ll_myschool,ll_myzhuanjia,ll_myzixun;
	/**
	 * Count labels filled by setGuanzhu from guanzhuList entries 0 to 4, in the order ll_myfriend,
	 * ll_mytopic, ll_myhuodong, ll_myschool, ll_myzhuanjia.
	 */
	private TextView ll_myfriend_num,ll_mytopic_num,ll_myhuodong_num,ll_myschool_num,ll_myzhuanjia_num;
	private LinearLayout ll_pinggu,ll_huodong,ll_jingwai,ll_yuyan,ll_setting;
	
	/**
	 * Passed as Share_title, together with tupian as Share_pic, in the bundle of every web page
	 * this fragment opens.
	 */
	private String title = "示例教育";
	private String tupian = "http://img15.3lian.com/2015/c1/83/d/29.jpg";
	
	/**
	 * Null until getMyGuanzhu succeeds, then replaced whole on each success; switchGuanzhuWeb and
	 * setGuanzhu index it by positions 0 to 4, so both require at least five entries.
	 */
	private List<NPGuanzhu> guanzhuList;
	
	private LinearLayout ll_dingdan,ll_shenqingjindu,ll_fuwu;
	
	/**
	 * Rows for the four order steps; a click on a row is accepted only if the radio button beside
	 * it is checked.
	 */
	private LinearLayout ll_dingdan_hetongxx,ll_dingdan_hetongqr,ll_dingdan_zhifu,ll_dingdan_caiwu;
	/**
	 * Disabled in initDingdanView so taps cannot toggle them; only setDingdan changes their
	 * checked state, which then gates the row clicks.
	 */
	private RadioButton rb_dingdan_hetongxx,rb_dingdan_hetongqr,rb_dingdan_zhifu,rb_dingdan_caiwu;
	
	/**
	 * Nine application-progress steps, each with a row, a circle label, a radio button and a check
	 * box that setOneProcessState keeps in step with each other.
	 */
	private RelativeLayout rl_cailiaozhunbei,rl_yuanxiaoshenqing,rl_shenqingjieguo,rl_cailiaozhunbei1,rl_qianzhengshenqing,
	rl_qianzhengjieguo,rl_xingqianfudao,rl_jiejizhusu,rl_jingwaifuwu;
	
	private TextView tv_cailiaozhunbei,tv_yuanxiaoshenqing,tv_shenqingjieguo,tv_cailiaozhunbei1,tv_qianzhengshenqing,
	tv_qianzhengjieguo,tv_xingqianfudao,tv_jiejizhusu,tv_jingwaifuwu;
	
	
	private RadioButton rb_cailiaozhunbei,rb_yuanxiaoshenqing,rb_shenqingjieguo,rb_cailiaozhunbei1,rb_qianzhengshenqing,
	rb_qianzhengjieguo,rb_xingqianfudao,rb_jiejizhusu,rb_jingwaifuwu;
	
	private CheckBox cb_cailiaozhunbei,cb_yuanxiaoshenqing,cb_shenqingjieguo,cb_cailiaozhunbei1,cb_qianzhengshenqing,
	cb_qianzhengjieguo,cb_xingqianfudao,cb_jiejizhusu,cb_jingwaifuwu;
	
	private LinearLayout ll_zhuanjiaguwen,ll_liuxuefangan,ll_wodehetong,ll_jiaofeijilu;
	
	
	/**
	 * Event codes compared against NPEvent.eventType in onEventMainThread; they are instance
	 * fields, so every fragment instance uses the same three values.
	 */
	private int JIANLI = 101;
	private int LOGIN = 102;
	private int LOGIN_OUT = 103;
	
	/**
	 * Shared by getShengqingLiucheng and postFankui, and cancelled by every request callback. A
	 * request that finishes can therefore close a dialog opened by a different request.
	 */
	private ProgressDialog dialog;
	/**
	 * Last parsed progress response; only the CRMStepID entry is read, in getProcessSuccess.
	 */
	private Map<String,Object> xmlMap;
	
	
	/*
	 * 极光推送 设置时使用
	 * 
	 * 
	 */
	private final static int MSG_SET_TAGS = 1001;
	/**
	 * Message codes for mHandler; MSG_SET_TAGS carries a Set of tags and MSG_SET_ALIAS carries the
	 * alias String.
	 */
	private final static int MSG_SET_ALIAS = 1002;
	/**
	 * Handles the result of an alias-only setAliasAndTags call. Code 0 is logged as success. Code
	 * 6002 posts the same alias back to mHandler after 60,000 ms (1000 * 60), so the retry repeats
	 * for as long as timeouts keep coming back. Any other code is logged as an error and is not
	 * retried.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set alias success";
				Log.i("TAG", logs);
				break;
			case 6002:
				logs = "Failed to set alias due to timeout. Try again after 60s.";
				Log.i("TAG", logs);
				// 延迟 60 秒来调用 Handler 设置别名
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_SET_ALIAS, alias),
						1000 * 60);
				break;
			default:
				logs = "alias Failed with errorCode = " + code;
				Log.e("TAG", logs);
			}
		}

	};
	/**
	 * Mirrors mAliasCallback for tags. On code 6002 it re-posts the tags Set it was given, so the
	 * retry sends exactly the set that timed out.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag success";
				Log.i("TAG", logs);
				break;
			case 6002:
				logs = "Failed to set tags due to timeout. Try again after 60s.";
				Log.i("TAG", logs);
				// 延迟 60 秒来调用 Handler 设置标签
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_SET_TAGS, tags),
						1000 * 60);
				break;
			default:
				logs = "tag Failed with errorCode = " + code;
				Log.e("TAG", logs);
			}
		}

	};
	/**
	 * Created without a Looper argument, so it runs its messages on the thread that builds the
	 * fragment. Both setAlias and the two timeout retries route their push calls through it.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d("TAG", "Set alias in handler.");
				// Sends only the alias and passes null for the tags, so that mAliasCallback
				// receives the outcome.
				JPushInterface.setAliasAndTags(context, (String) msg.obj, null,
						mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d("TAG", "Set tags in handler.");
				// The unchecked cast holds because every MSG_SET_TAGS message is built with a
				// Set<String>, either in setAlias or in mTagsCallback.
				JPushInterface.setAliasAndTags(context, null,
						(Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i("TAG", "Unhandled msg - " + msg.what);
			}
		}
	};
	
//Fragment生命周期**************************************************************************************************************************
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//防止多次初始化
		if(rootView == null){
			// Inflated with attachToRoot false because the fragment framework attaches the
			// returned view itself.
			rootView = inflater.inflate(R.layout.fragment_renewperson, container, false);
			// Lets the xUtils injector bind any annotated members against the cached root view.
			ViewUtils.inject(this, rootView);
		}
		// Runs on every onCreateView, including when rootView is reused. It re-registers with
		// EventBus and re-attaches the listeners, which relies on onDestroyView having
		// unregistered first.
		initFun();
		return rootView;
	}
	
	private void initFun(){
		// Paired with the unregister in onDestroyView, so each view lifetime holds one EventBus
		// registration.
		EventBus.getDefault().register(this);
		sw = (SwipeRefreshLayout) rootView.findViewById(R.id.mSwipeRefreshLayout);
		//设置刷新时动画的颜色，可以设置4个
		sw.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
		            android.R.color.holo_green_light); 
		// The refresh decision follows the user. A logged-out user gets the spinner stopped at
		// once. Type "1" reloads the avatar. Any other type reloads the follow counts. At stage
		// "3" it also reloads the progress steps; at other stages it clears them to "0" and stops
		// the spinner.
		sw.setOnRefreshListener(new OnRefreshListener() {
			

			@Override
			public void onRefresh() {
				//请求数据
				if(CommonParams.getIsLogin()){
					// Assumes getCurrent() is non-null whenever getIsLogin() is true; the same
					// assumption holds in checkIsLogin.
					if(CommonParams.getCurrent().getUserType().equals("1")){
						getGuwenPic();
					}else{
						getMyGuanzhu();
						if(CommonParams.getCurrent().getStageId().equals("3")){
							getShengqingLiucheng();
						}else{
							setProcess("0");
							sw.setRefreshing(false);
						}
					}
				}else{
					sw.setRefreshing(false);
				}
			}
		});
		
		// The init calls come before checkIsLogin because that method sets visibility and checked
		// state on views that only these calls find.
		initHead();
		ll_dingdan = (LinearLayout)rootView.findViewById(R.id.ll_dingdan);
		ll_shenqingjindu = (LinearLayout)rootView.findViewById(R.id.ll_shenqingjindu);
		ll_fuwu = (LinearLayout)rootView.findViewById(R.id.ll_fuwu);
		initDingdanView();
		initProcessView();
		initModuleView();
		initGuwen();
		checkIsLogin();
	}
	
	
	/**
	 * Finds the four header variants and their labels. All six tag labels and the edit button open
	 * JianliActivity, and the login button opens NewLoginActivity.
	 */
	private void initHead(){
		np_denglu = rootView.findViewById(R.id.np_denglu);
		np_edit = rootView.findViewById(R.id.np_edit);
		np_jianli = rootView.findViewById(R.id.np_jianli);
		np_head_tech = rootView.findViewById(R.id.np_head_tech);
		tech_avatar = (CircleImageView)rootView.findViewById(R.id.tech_avatar);
		tech_tv_name = (TextView)rootView.findViewById(R.id.tech_tv_name);
		tech_tv_phone = (TextView)rootView.findViewById(R.id.tech_tv_phone);
		denglu_avatar = (CircleImageView)rootView.findViewById(R.id.denglu_avatar);
		denglu_tv_login = (TextView)rootView.findViewById(R.id.denglu_tv_login);
		edit_avatar = (CircleImageView)rootView.findViewById(R.id.edit_avatar);
		edit_tv_edit = (TextView)rootView.findViewById(R.id.edit_tv_edit);
		edit_tv_name = (TextView)rootView.findViewById(R.id.edit_tv_name);
		jianli_avatar = (CircleImageView)rootView.findViewById(R.id.jianli_avatar);
		jianli_tv_name = (TextView)rootView.findViewById(R.id.jianli_tv_name);
		jianli_tv1 = (TextView)rootView.findViewById(R.id.jianli_tv1);
		setBiaoqianClick(jianli_tv1);
		jianli_tv2 = (TextView)rootView.findViewById(R.id.jianli_tv2);
		setBiaoqianClick(jianli_tv2);
		jianli_tv3 = (TextView)rootView.findViewById(R.id.jianli_tv3);
		setBiaoqianClick(jianli_tv3);
		jianli_tv4 = (TextView)rootView.findViewById(R.id.jianli_tv4);
		setBiaoqianClick(jianli_tv4);
		jianli_tv5 = (TextView)rootView.findViewById(R.id.jianli_tv5);
		setBiaoqianClick(jianli_tv5);
		jianli_tv6 = (TextView)rootView.findViewById(R.id.jianli_tv6);
		setBiaoqianClick(jianli_tv6);
		edit_tv_edit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SwitchPageHelper.startOtherActivityInRight(context, JianliActivity.class);
			}
		});
		
		denglu_tv_login.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SwitchPageHelper.startOtherActivityInRight(context, NewLoginActivity.class);
			}
		});
		
	}
	
	/**
	 * Finds the four shortcut rows under the services area and attaches their click rules through
	 * setGuwenListener.
	 */
	private void initGuwen(){
		ll_zhuanjiaguwen = (LinearLayout)rootView.findViewById(R.id.ll_zhuanjiaguwen);
		ll_liuxuefangan = (LinearLayout)rootView.findViewById(R.id.ll_liuxuefangan);
		ll_wodehetong = (LinearLayout)rootView.findViewById(R.id.ll_wodehetong);
		ll_jiaofeijilu = (LinearLayout)rootView.findViewById(R.id.ll_jiaofeijilu);
		setGuwenListener();
	}
	
	/**
	 * Two rows go straight to RENewGuanjiaMain, and two are gated. The ll_zhuanjiaguwen row needs
	 * stage "3". The ll_wodehetong row reuses the first order-step radio button as its gate, so it
	 * needs initDingdanView to have run.
	 */
	private void setGuwenListener() {
		ll_zhuanjiaguwen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonParams.getCurrent().getStageId().equals("3")){
					// The three arguments of gotoReNewGuanjia are a top-level type, a child type
					// and a sub-type; an empty string means no sub-step.
					gotoReNewGuanjia("fuwu", "wodeguwen", "");
				}else{
					ToastBreak.showToast("未签约暂时无法进入");
				}
			}
		});
		
		ll_liuxuefangan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoReNewGuanjia("zixun", "liuxuefangan", "");
			
			}
		});
		
		ll_wodehetong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_dingdan_hetongxx.isChecked()){
					gotoReNewGuanjia("dingdan", "hetongxx", "");
				}else{
					ToastBreak.showToast("暂无法进行到此步");
				}
			}
		});
		
		ll_jiaofeijilu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoReNewGuanjia("dingdan", "jiaofeijilu", "");
			}
		});
	}

	/**
	 * Finds the four order-step rows and their radio buttons. The buttons are disabled because
	 * they act only as display and as click gates, never as user input.
	 */
	private void initDingdanView(){
		ll_dingdan_hetongxx = (LinearLayout)rootView.findViewById(R.id.ll_dingdan_hetongxx);
		ll_dingdan_hetongqr = (LinearLayout)rootView.findViewById(R.id.ll_dingdan_hetongqr);
		ll_dingdan_zhifu = (LinearLayout)rootView.findViewById(R.id.ll_dingdan_zhifu);
		ll_dingdan_caiwu = (LinearLayout)rootView.findViewById(R.id.ll_dingdan_caiwu);
		
		rb_dingdan_hetongxx = (RadioButton)rootView.findViewById(R.id.rb_dingdan_hetongxx);
		rb_dingdan_hetongqr = (RadioButton)rootView.findViewById(R.id.rb_dingdan_hetongqr);
		rb_dingdan_zhifu = (RadioButton)rootView.findViewById(R.id.rb_dingdan_zhifu);
		rb_dingdan_caiwu = (RadioButton)rootView.findViewById(R.id.rb_dingdan_caiwu);
		
		rb_dingdan_hetongxx.setEnabled(false);
		rb_dingdan_hetongqr.setEnabled(false);
		rb_dingdan_zhifu.setEnabled(false);
		rb_dingdan_caiwu.setEnabled(false);
		
		initDingdanListener();
		
	}
	
	/**
	 * Each order row opens its own step only when its radio button is checked. The last row passes
	 * "caiwugaizhang" as its child type.
	 */
	private void initDingdanListener(){
		ll_dingdan_hetongxx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_dingdan_hetongxx.isChecked()){
					gotoReNewGuanjia("dingdan", "hetongxx", "");
				}else{
					ToastBreak.showToast("暂无法进行到此步");
				}
				
			}
		});
		
		ll_dingdan_hetongqr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_dingdan_hetongqr.isChecked()){
					gotoReNewGuanjia("dingdan", "hetongqr", "");
				}else{
					ToastBreak.showToast("暂无法进行到此步");
				}
			}
		});
		
		ll_dingdan_zhifu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_dingdan_zhifu.isChecked()){
					gotoReNewGuanjia("dingdan", "zhifu", "");
				}else{
					ToastBreak.showToast("暂无法进行到此步");
				}
				
			}
		});
		
		ll_dingdan_caiwu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_dingdan_caiwu.isChecked()){
					gotoReNewGuanjia("dingdan", "caiwugaizhang", "");
				}else{
					ToastBreak.showToast("暂无法进行到此步");
				}
				
			}
		});
	}
	
	

	/**
	 * Marks the steps cumulatively: step n checks the first n buttons and clears the rest. For
	 * example, "2" checks hetongxx and hetongqr and leaves zhifu and caiwu unchecked. "0" and any
	 * unknown value clear all four. OrderStep must not be null, because equals is called on it.
	 */
	private void setDingdan(String OrderStep){
		if(OrderStep.equals("0")){
			rb_dingdan_hetongxx.setChecked(false);
			rb_dingdan_hetongqr.setChecked(false);
			rb_dingdan_zhifu.setChecked(false);
			rb_dingdan_caiwu.setChecked(false);
			
		}else if(OrderStep.equals("1")){
			rb_dingdan_hetongxx.setChecked(true);
			rb_dingdan_hetongqr.setChecked(false);
			rb_dingdan_zhifu.setChecked(false);
			rb_dingdan_caiwu.setChecked(false);
		}else if(OrderStep.equals("2")){
			rb_dingdan_hetongxx.setChecked(true);
			rb_dingdan_hetongqr.setChecked(true);
			rb_dingdan_zhifu.setChecked(false);
			rb_dingdan_caiwu.setChecked(false);
		}else if(OrderStep.equals("3")){
			rb_dingdan_hetongxx.setChecked(true);
			rb_dingdan_hetongqr.setChecked(true);
			rb_dingdan_zhifu.setChecked(true);
			rb_dingdan_caiwu.setChecked(false);
		}else if(OrderStep.equals("4")){
			rb_dingdan_hetongxx.setChecked(true);
			rb_dingdan_hetongqr.setChecked(true);
			rb_dingdan_zhifu.setChecked(true);
			rb_dingdan_caiwu.setChecked(true);
		}else{
			rb_dingdan_hetongxx.setChecked(false);
			rb_dingdan_hetongqr.setChecked(false);
			rb_dingdan_zhifu.setChecked(false);
			rb_dingdan_caiwu.setChecked(false);
		}
	}
	
	/**
	 * Binds the module area in three groups. Five follow rows open web pages from guanzhuList by
	 * index. Four rows open ShouyeWebActivity with fixed URLs. The consult-record, feedback and
	 * settings rows each have their own action.
	 */
	private void initModuleView(){
		ll_myfriend = (LinearLayout)rootView.findViewById(R.id.ll_myfriend);
		ll_mytopic = (LinearLayout)rootView.findViewById(R.id.ll_mytopic);
		ll_myhuodong = (LinearLayout)rootView.findViewById(R.id.ll_myhuodong);
		ll_myschool = (LinearLayout)rootView.findViewById(R.id.ll_myschool);
		ll_myzhuanjia = (LinearLayout)rootView.findViewById(R.id.ll_myzhuanjia);
		
		ll_myzixun = (LinearLayout)rootView.findViewById(R.id.ll_myzixun);
		
		ll_myfriend_num = (TextView)rootView.findViewById(R.id.ll_myfriend_num);
		ll_mytopic_num = (TextView)rootView.findViewById(R.id.ll_mytopic_num);
		ll_myhuodong_num = (TextView)rootView.findViewById(R.id.ll_myhuodong_num);
		ll_myschool_num = (TextView)rootView.findViewById(R.id.ll_myschool_num);
		ll_myzhuanjia_num = (TextView)rootView.findViewById(R.id.ll_myzhuanjia_num);
		
		ll_One = (LinearLayout)rootView.findViewById(R.id.ll_One);
		ll_Two = (LinearLayout)rootView.findViewById(R.id.ll_Two);
		ll_Five = (LinearLayout)rootView.findViewById(R.id.ll_Five);
		
		ll_pinggu = (LinearLayout)rootView.findViewById(R.id.ll_pinggu);
		ll_huodong = (LinearLayout)rootView.findViewById(R.id.ll_huodong);
		ll_jingwai = (LinearLayout)rootView.findViewById(R.id.ll_jingwai);
		ll_yuyan = (LinearLayout)rootView.findViewById(R.id.ll_yuyan);
		ll_setting = (LinearLayout)rootView.findViewById(R.id.ll_setting);
		
		ll_fuwufankui = (LinearLayout)rootView.findViewById(R.id.ll_fuwufankui);
		
		// The index passed here picks both the title and the URL from guanzhuList, so it must
		// match the order the server returns.
		ll_myfriend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switchGuanzhuWeb(0);
			}
		});
		
		ll_mytopic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchGuanzhuWeb(1);
			}
		});
		
		ll_myhuodong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchGuanzhuWeb(2);
			}
		});
		
		ll_myschool.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchGuanzhuWeb(3);
			}
		});
		
		ll_myzhuanjia.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchGuanzhuWeb(4);
			}
		});
		
		// Consult records need a logged-in user past stage "0"; each failed case shows its own
		// toast instead of navigating.
		ll_myzixun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonParams.getIsLogin()){
					if(CommonParams.getCurrent().getStageId().equals("0")){
						ToastBreak.showToast("新注册用户，无法跳转");
					}else{
						gotoReNewGuanjia("zixun", "zixunjilu", "");
					}
				}else{
					ToastBreak.showToast("尚未登录，无法跳转");
				}
			}
		});
		
		ll_pinggu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each web row builds the same bundle keys (Share_title, Share_pic, WebTitle, Url)
				// and changes only the title and address.
				Bundle bundle = new Bundle();
				bundle.putString("Share_title", title);
				bundle.putString("Share_pic", tupian);
				bundle.putString("WebTitle", "免费评估");
				bundle.putString("Url", "http://m.studyabroad.example/assessment.php");
				SwitchPageHelper.startOtherActivityInLeft(context, ShouyeWebActivity.class, bundle);
			}
		});
		
		ll_huodong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Share_title", title);
				bundle.putString("Share_pic", tupian);
				bundle.putString("WebTitle", "近期活动");
				bundle.putString("Url", "http://m.studyabroad.example/huodong_list.php");
				SwitchPageHelper.startOtherActivityInLeft(context, ShouyeWebActivity.class, bundle);
			}
		});
		
		ll_jingwai.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Share_title", title);
				bundle.putString("Share_pic", tupian);
				bundle.putString("WebTitle", "境外服务");
				bundle.putString("Url", "http://m.studyabroad.example/zhuanti/20150916/");
				SwitchPageHelper.startOtherActivityInLeft(context, ShouyeWebActivity.class, bundle);
			}
		});
		
		ll_yuyan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Share_title", title);
				bundle.putString("Share_pic", tupian);
				bundle.putString("WebTitle", "语言培训");
				bundle.putString("Url", "http://m.language-training.example/ ");
				SwitchPageHelper.startOtherActivityInLeft(context, ShouyeWebActivity.class, bundle);
			}
		});
		
		// Opens the feedback dialog; the request is sent only from the dialog's confirm button.
		ll_fuwufankui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFanKuiDialog();
			}
		});
		
		ll_setting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SwitchPageHelper.startOtherActivityInRight(context, RENewSettingActivity.class);
			}
		});
	}
	
	/* ============================== start 反馈 ============================= */
	public void showFanKuiDialog()
	{
		// Inflated with no parent because MyDialog gets the view directly. The buttons are looked
		// up after show() because they live in dlgview either way.
		final View dlgview = LayoutInflater.from(context).inflate(R.layout.feedback_dialog, null);
		final MyDialog builder = new MyDialog(context,dlgview,R.style.dialog);
		builder.show();

		TextView bt_cancel = (TextView) dlgview.findViewById(R.id.bt_cancel);
		TextView bt_confirm = (TextView) dlgview.findViewById(R.id.bt_confirm);
		final BootstrapEditText et_content = (BootstrapEditText) dlgview.findViewById(R.id.et_content);

		bt_cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				builder.dismiss();
			}
		});

		// Content is trimmed first, so whitespace-only input fails validation. Failing input keeps
		// the dialog open with a toast. Valid input closes the dialog and then posts the text with
		// postFankui.
		bt_confirm.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String content = et_content.getText().toString().trim();

					if (!ValidateUtil.isValid(content))
					{
						ToastBreak.showToast("反馈内容不得为空");
					}
					else
					{
						builder.dismiss();
						postFankui(content);
					}

			}
		});
	}
	/* ============================== end 反馈 ================================= */
	
	private void switchGuanzhuWeb(int position){
		// Navigation needs login and a guanzhuList holding at least five items. A null, empty or
		// shorter list makes the method return silently with no toast. Only the logged-out case
		// tells the user why nothing opened.
		if(CommonParams.getIsLogin()){
			if(ValidateUtil.isValid(guanzhuList)){
				if(guanzhuList.size() < 5){
					return;
				}
			}else
				return;
			
			Bundle bundle = new Bundle();
			bundle.putString("Share_title", title);
			bundle.putString("Share_pic", tupian);
			// Valid positions are 0 to 4; the size check above guarantees those indexes exist.
			bundle.putString("WebTitle", guanzhuList.get(position).getTitle());
			bundle.putString("Url", guanzhuList.get(position).getUrl());
			// The extra Type "YES" is sent only for these follow pages, not for the fixed web
			// rows.
			bundle.putString("Type", "YES");
			SwitchPageHelper.startOtherActivityInLeft(context, ShouyeWebActivity.class, bundle);
		}else{
			ToastBreak.showToast("尚未登录，无法跳转");
		}
	}
	
	/**
	 * Called at the end of initFun and again on the LOGIN event, so it must fully reset visibility
	 * for the current user.
	 */
	private void checkIsLogin(){
		
		// Runs before the login check, so push tags are registered even when logged out; setAlias
		// then uses tag "0".
		setAlias();
		if(CommonParams.getIsLogin()){
			// User type "1" hides all customer sections and the other three headers, shows name
			// and phone, and loads the avatar. No tag header or progress request applies to this
			// type.
			if(CommonParams.getCurrent().getUserType().equals("1")){
				np_denglu.setVisibility(View.GONE);
				np_edit.setVisibility(View.GONE);
				np_jianli.setVisibility(View.GONE);
				np_head_tech.setVisibility(View.VISIBLE);
				
				ll_dingdan.setVisibility(View.GONE);
				ll_shenqingjindu.setVisibility(View.GONE);
				ll_fuwu.setVisibility(View.GONE);
				
				ll_One.setVisibility(View.GONE);
				ll_Two.setVisibility(View.GONE);
				ll_Five.setVisibility(View.GONE);
				
				tech_tv_name.setText(CommonParams.getCurrent().getUserName());
				tech_tv_phone.setText(CommonParams.getCurrent().getUserPhone());
				
				getGuwenPic();
				
			}else if(CommonParams.getCurrent().getUserType().equals("0")){
				getMyGuanzhu();
				setBiaoqian();
				
				edit_tv_name.setText(CommonParams.getCurrent().getUserName());
				jianli_tv_name.setText(CommonParams.getCurrent().getUserName());
				
				ll_One.setVisibility(View.VISIBLE);
				ll_Two.setVisibility(View.VISIBLE);
				ll_Five.setVisibility(View.VISIBLE);
				
				if(CommonParams.getCurrent().getStageId().equals("0")){
					ll_dingdan.setVisibility(View.GONE);
					ll_shenqingjindu.setVisibility(View.GONE);
					ll_fuwu.setVisibility(View.GONE);
					
				}else{
					ll_dingdan.setVisibility(View.VISIBLE);
					ll_shenqingjindu.setVisibility(View.VISIBLE);
					ll_fuwu.setVisibility(View.VISIBLE);
					setDingdan(CommonParams.getCurrent().getOrderStep());
					if(CommonParams.getCurrent().getStageId().equals("3")){
						getShengqingLiucheng();
					}else{
						setProcess("0");
					}
				}
			}
		}else{
			// Logged-out layout: only the login header shows, and the customer sections stay
			// hidden while the three general module groups remain visible. A logged-in user whose
			// type is neither "0" nor "1" matches no branch, so the views keep their previous
			// state.
			np_denglu.setVisibility(View.VISIBLE);
			np_edit.setVisibility(View.GONE);
			np_jianli.setVisibility(View.GONE);
			np_head_tech.setVisibility(View.GONE);
			
			ll_dingdan.setVisibility(View.GONE);
			ll_shenqingjindu.setVisibility(View.GONE);
			ll_fuwu.setVisibility(View.GONE);
			
			ll_One.setVisibility(View.VISIBLE);
			ll_Two.setVisibility(View.VISIBLE);
			ll_Five.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 事件回调，在固定线程可获得推送过来的事件对象
	 * 
	 * @param event
	 */
	public void onEventMainThread(NPEvent event) {
		// EventBus delivers this method on the main thread because of its onEventMainThread name.
		// JIANLI redraws the tag header and LOGIN redoes the whole login layout. LOGIN_OUT
		// finishes the host activity and starts RENewMainActivity. Other event types are ignored.
		if(event.eventType == JIANLI){
			setBiaoqian();
		}else if(event.eventType == LOGIN){
			checkIsLogin();
		}else if(event.eventType == LOGIN_OUT){
			((FragmentActivity)context).finish();
			// The host is cast to FragmentActivity just above, so this fragment must be hosted by
			// one.
			SwitchPageHelper.startOtherActivityInRight(context, RENewMainActivity.class);
		}
	}
	
	/**
	 * Gives a tag label the same action as the edit button, so tapping any tag opens the profile
	 * editor.
	 */
	private void setBiaoqianClick(TextView tv){
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SwitchPageHelper.startOtherActivityInRight(context, JianliActivity.class);
				
			}
		});
	}
	
	/**
	 * A valid Jianli from CommonParams shows the tag header with six tags. Without one, the edit
	 * header is shown instead so the user can create the profile.
	 */
	private void setBiaoqian(){
		Jianli jianli = CommonParams.getJianli();
		if(ValidateUtil.isValid(jianli)){
			np_denglu.setVisibility(View.GONE);
			np_edit.setVisibility(View.GONE);
			np_jianli.setVisibility(View.VISIBLE);
			np_head_tech.setVisibility(View.GONE);
			
			
			checkBiaoqian(jianli_tv1,jianli.getLiuxueguojia());
			checkBiaoqian(jianli_tv2,jianli.getGongduxuewei());
			checkBiaoqian(jianli_tv3,jianli.getXuexizhuanye());
			checkBiaoqian(jianli_tv4,jianli.getYuyanshuiping());
			checkBiaoqian(jianli_tv5,jianli.getChuguoshijian());
			
			checkBiaoqian(jianli_tv6,jianli.getYixiangxuexiao());
		}else{
			np_denglu.setVisibility(View.GONE);
			np_edit.setVisibility(View.VISIBLE);
			np_jianli.setVisibility(View.GONE);
			np_head_tech.setVisibility(View.GONE);

		}
	}
	
	/**
	 * Uses INVISIBLE rather than GONE so an empty tag keeps its slot and the remaining tags do not
	 * shift position; the text is cleared too.
	 */
	private void checkBiaoqian(TextView tv,String content){
		if(ValidateUtil.isValid(content)){
			tv.setVisibility(View.VISIBLE);
			tv.setText(content);
		}else{
			tv.setVisibility(View.INVISIBLE);
			tv.setText("");
		}
	}
	
	
	
	/**
	 * Finds the views of all nine progress steps and disables their radio buttons, so that only
	 * setProcess can change them.
	 */
	private void initProcessView(){
		rl_cailiaozhunbei = (RelativeLayout)rootView.findViewById(R.id.rl_cailiaozhunbei);
		rl_yuanxiaoshenqing = (RelativeLayout)rootView.findViewById(R.id.rl_yuanxiaoshenqing);
		rl_shenqingjieguo = (RelativeLayout)rootView.findViewById(R.id.rl_shenqingjieguo);
		rl_cailiaozhunbei1 = (RelativeLayout)rootView.findViewById(R.id.rl_cailiaozhunbei1);
		rl_qianzhengshenqing = (RelativeLayout)rootView.findViewById(R.id.rl_qianzhengshenqing);
		rl_qianzhengjieguo = (RelativeLayout)rootView.findViewById(R.id.rl_qianzhengjieguo);
		rl_xingqianfudao = (RelativeLayout)rootView.findViewById(R.id.rl_xingqianfudao);
		rl_jiejizhusu = (RelativeLayout)rootView.findViewById(R.id.rl_jiejizhusu);
		rl_jingwaifuwu = (RelativeLayout)rootView.findViewById(R.id.rl_jingwaifuwu);
		
		tv_cailiaozhunbei = (TextView)rootView.findViewById(R.id.tv_cailiaozhunbei);
		tv_yuanxiaoshenqing = (TextView)rootView.findViewById(R.id.tv_yuanxiaoshenqing);
		tv_shenqingjieguo = (TextView)rootView.findViewById(R.id.tv_shenqingjieguo);
		tv_cailiaozhunbei1 = (TextView)rootView.findViewById(R.id.tv_cailiaozhunbei1);
		tv_qianzhengshenqing = (TextView)rootView.findViewById(R.id.tv_qianzhengshenqing);
		tv_qianzhengjieguo = (TextView)rootView.findViewById(R.id.tv_qianzhengjieguo);
		tv_xingqianfudao = (TextView)rootView.findViewById(R.id.tv_xingqianfudao);
		tv_jiejizhusu = (TextView)rootView.findViewById(R.id.tv_jiejizhusu);
		tv_jingwaifuwu = (TextView)rootView.findViewById(R.id.tv_jingwaifuwu);
		
		rb_cailiaozhunbei = (RadioButton)rootView.findViewById(R.id.rb_cailiaozhunbei);
		rb_yuanxiaoshenqing = (RadioButton)rootView.findViewById(R.id.rb_yuanxiaoshenqing);
		rb_shenqingjieguo = (RadioButton)rootView.findViewById(R.id.rb_shenqingjieguo);
		rb_cailiaozhunbei1 = (RadioButton)rootView.findViewById(R.id.rb_cailiaozhunbei1);
		rb_qianzhengshenqing = (RadioButton)rootView.findViewById(R.id.rb_qianzhengshenqing);
		rb_qianzhengjieguo = (RadioButton)rootView.findViewById(R.id.rb_qianzhengjieguo);
		rb_xingqianfudao = (RadioButton)rootView.findViewById(R.id.rb_xingqianfudao);
		rb_jiejizhusu = (RadioButton)rootView.findViewById(R.id.rb_jiejizhusu);
		rb_jingwaifuwu = (RadioButton)rootView.findViewById(R.id.rb_jingwaifuwu);
		
		cb_cailiaozhunbei = (CheckBox)rootView.findViewById(R.id.cb_cailiaozhunbei);
		cb_yuanxiaoshenqing = (CheckBox)rootView.findViewById(R.id.cb_yuanxiaoshenqing);
		cb_shenqingjieguo = (CheckBox)rootView.findViewById(R.id.cb_shenqingjieguo);
		cb_cailiaozhunbei1 = (CheckBox)rootView.findViewById(R.id.cb_cailiaozhunbei1);
		cb_qianzhengshenqing = (CheckBox)rootView.findViewById(R.id.cb_qianzhengshenqing);
		cb_qianzhengjieguo = (CheckBox)rootView.findViewById(R.id.cb_qianzhengjieguo);
		cb_xingqianfudao = (CheckBox)rootView.findViewById(R.id.cb_xingqianfudao);
		cb_jiejizhusu = (CheckBox)rootView.findViewById(R.id.cb_jiejizhusu);
		cb_jingwaifuwu = (CheckBox)rootView.findViewById(R.id.cb_jingwaifuwu);
		
		rb_cailiaozhunbei.setEnabled(false);
		rb_yuanxiaoshenqing.setEnabled(false);
		rb_shenqingjieguo.setEnabled(false);
		rb_cailiaozhunbei1.setEnabled(false);
		rb_qianzhengshenqing.setEnabled(false);
		rb_qianzhengjieguo.setEnabled(false);
		rb_xingqianfudao.setEnabled(false);
		rb_jiejizhusu.setEnabled(false);
		rb_jingwaifuwu.setEnabled(false);
		
		initProcessListener();
	}
	
	/**
	 * Each row passes a step id to RENewGuanjiaMain, and the ids 1, 3, 4, 5, 7, 9, 10 and 11 match
	 * the CRMStepID values that setProcess accepts. The last row does not use that screen; it
	 * opens Fuwu_wodeguwenActivity directly with lowercase url and title extras.
	 */
	private void initProcessListener(){
		rl_cailiaozhunbei.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_cailiaozhunbei.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "1");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_yuanxiaoshenqing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_yuanxiaoshenqing.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "3");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_shenqingjieguo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_shenqingjieguo.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "4");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_cailiaozhunbei1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_cailiaozhunbei1.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "5");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_qianzhengshenqing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_qianzhengshenqing.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "7");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_qianzhengjieguo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_qianzhengjieguo.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "9");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_xingqianfudao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_xingqianfudao.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "10");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_jiejizhusu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_jiejizhusu.isChecked()){
					gotoReNewGuanjia("fuwu", "shenqingjindu", "11");
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
			}
		});
		
		
		rl_jingwaifuwu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rb_jingwaifuwu.isChecked()){
					Intent intent = new Intent(context, Fuwu_wodeguwenActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", "http://m.studyabroad.example/");
					bundle.putString("title", "境外服务学术辅导");
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					ToastBreak.showToast("暂时无法进入此步");
				}
				
			}
		});
		
	
	}
	
	
	
	
	/**
	 * Maps a CRMStepID to a number of completed steps, filled from the first step onward. The
	 * mapping is 1→1, 3→2, 4→3, 5→4, 7→5, 9→6 and 10→7. "11" marks all nine, so it is the only
	 * value that unlocks the last two rows. For example, "5" turns the first four steps red and
	 * checked and the other five grey. Any other value, including "0", "2" or "6", clears all
	 * steps. The argument must be non-null.
	 */
	private void setProcess(String CRMStepID){
		if(CRMStepID.equals("1")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(false,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(false,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(false,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(false,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(false,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("3")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(false,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(false,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(false,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(false,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("4")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(true,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(false,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(false,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(false,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("5")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(true,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(true,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(false,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(false,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("7")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(true,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(true,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(true,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(false,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("9")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(true,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(true,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(true,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(true,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("10")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(true,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(true,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(true,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(true,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(true,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else if(CRMStepID.equals("11")){
			setOneProcessState(true,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(true,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(true,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(true,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(true,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(true,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(true,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(true,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(true,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}else{
			setOneProcessState(false,tv_cailiaozhunbei,rb_cailiaozhunbei,cb_cailiaozhunbei);
			setOneProcessState(false,tv_yuanxiaoshenqing,rb_yuanxiaoshenqing,cb_yuanxiaoshenqing);
			setOneProcessState(false,tv_shenqingjieguo,rb_shenqingjieguo,cb_shenqingjieguo);
			setOneProcessState(false,tv_cailiaozhunbei1,rb_cailiaozhunbei1,cb_cailiaozhunbei1);
			setOneProcessState(false,tv_qianzhengshenqing,rb_qianzhengshenqing,cb_qianzhengshenqing);
			setOneProcessState(false,tv_qianzhengjieguo,rb_qianzhengjieguo,cb_qianzhengjieguo);
			setOneProcessState(false,tv_xingqianfudao,rb_xingqianfudao,cb_xingqianfudao);
			setOneProcessState(false,tv_jiejizhusu,rb_jiejizhusu,cb_jiejizhusu);
			setOneProcessState(false,tv_jingwaifuwu,rb_jingwaifuwu,cb_jingwaifuwu);
		}
	}
	
	/**
	 * Keeps the circle background, radio button and check box of one step in agreement, red and
	 * checked or grey and unchecked. The radio button's state is what that step's row listener
	 * tests. state is a boxed Boolean, so a null would throw when unboxed; every call site passes
	 * a literal.
	 */
	private void setOneProcessState(Boolean state,TextView tv_cir,RadioButton rb,CheckBox cb){
		
		if(state){
			tv_cir.setBackgroundDrawable(getResources().getDrawable(R.drawable.np_cir_red));
			rb.setChecked(true);
			cb.setChecked(true);
		}else{
			tv_cir.setBackgroundDrawable(getResources().getDrawable(R.drawable.np_cir_hui));
			rb.setChecked(false);
			cb.setChecked(false);
		}
		
	}
	
//Fragment生命周期**************************************************************************************************************************	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Undoes the register in initFun, so events stop reaching a fragment whose views are gone.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// onAttach runs before onCreateView, so context is set before initFun and checkIsLogin use
		// it.
		context = activity;
	}
	
	/**
	 * Fetches the progress for the current user's SId while a cancelable progress dialog shows.
	 * Success parses the XML and updates the steps. Timeout and failure show a toast. Every path
	 * cancels the dialog and stops the spinner.
	 */
	private void getShengqingLiucheng() {
		// The arguments are no title, a loading message, not indeterminate and cancelable, so the
		// user can dismiss it with back.
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().fuwu_shengqingliucheng(CommonParams.getCurrent().getSId(), new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null)cancelDg();
				Log.i("TAG",response);
				getProcessSuccess(response);
				sw.setRefreshing(false);
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				if (dialog != null)cancelDg();
				ToastBreak.showToast("连接超时");
				sw.setRefreshing(false);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish repeats the cleanup already done by the other callbacks; the repeat is
				// harmless because cancelDg ignores errors.
				if (dialog != null)cancelDg();
				sw.setRefreshing(false);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
				if (dialog != null) cancelDg();
				ToastBreak.showToast("连接失败");
				sw.setRefreshing(false);
			}
		}); 
	}
	
	
	/**
	 * A null or empty map, which happens on a parse failure or an empty document, clears the
	 * steps. Otherwise the CRMStepID entry's text drives setProcess; for example, a map holding
	 * CRMStepID = 4 marks the first three steps.
	 */
	private void getProcessSuccess(String response) {
		xmlMap = xmlOne(response); 
		if(xmlMap == null || xmlMap.size() == 0){
			setProcess("0");
		}else{
			setProcess(xmlMap.get("CRMStepID").toString());
		}
	}
	
	
	/**
	 * Returns null when Dom2Map throws DocumentException, and getProcessSuccess treats that the
	 * same as an empty result.
	 */
	private Map<String, Object> xmlOne(String xml) {
		Map<String, Object> dom2Map = null;
		try {
			dom2Map = XmlUtils.Dom2Map(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		} 
		return dom2Map;
		
	}

	/**
	 * Calls cancel and then dismiss on the shared dialog and swallows any exception from either
	 * call, so the repeated calls from onSuccess and onFinish cannot break a callback.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Starts RENewGuanjiaMain through the fragment's own startActivity, and passes the three
	 * extras under the key names exactly as spelled here.
	 */
	private void gotoReNewGuanjia(String ToatalType,String ChildType,String Junior_childType){
		Intent intent = new Intent(context, RENewGuanjiaMain.class);
		intent.putExtra("ToatalType",ToatalType);
		intent.putExtra("ChildType",ChildType);
		intent.putExtra("Junior_childType",Junior_childType);
		startActivity(intent);
	}
	
	
	/**
	 * Looks up avatars by the current work number and shows the first item's thumbnail in
	 * tech_avatar. An empty response or empty list leaves the avatar unchanged. This request opens
	 * no dialog, but its callbacks still cancel the shared one.
	 */
	private void getGuwenPic() {
		UserDaoImpl.getInstance().getGuwenPic(CommonParams.getCurrent().getWorkNum(), new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null)cancelDg();
				Log.i("TAG",response);
				if(ValidateUtil.isValid(response)){
					// fastjson maps the JSON array straight into GuwenPic objects; only element 0
					// is used.
					List<GuwenPic> list = JSON.parseArray(response, GuwenPic.class);
					if(ValidateUtil.isValid(list) && list.size()>0){
						ImageUtil.getInstance().display(tech_avatar, list.get(0).getThumb());
					}
				}
				sw.setRefreshing(false);
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				if (dialog != null)cancelDg();
				ToastBreak.showToast("连接超时");
				sw.setRefreshing(false);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null)cancelDg();
				sw.setRefreshing(false);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
				if (dialog != null) cancelDg();
				ToastBreak.showToast("连接失败");
				sw.setRefreshing(false);
			}
		}); 
	}
	
	/**
	 * Loads the follow entries for the current uid. Any non-empty response replaces guanzhuList,
	 * even one with fewer than five items. In that case the counts stay as they were, and
	 * switchGuanzhuWeb declines to navigate.
	 */
	private void getMyGuanzhu() {
		
		UserDaoImpl.getInstance().getMyGuanzhu(CommonParams.getCurrentUid(), new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,String response) {
				super.onSuccess(statusCode, headers, response);
				if (dialog != null)cancelDg();
				Log.i("TAG",response);
				if(ValidateUtil.isValid(response)){
					guanzhuList = JSON.parseArray(response, NPGuanzhu.class); 
					// The five-item check guards setGuanzhu, which reads indexes 0 to 4 without
					// checking bounds.
					if(guanzhuList.size()>= 5){
						setGuanzhu();
					}
				}
				sw.setRefreshing(false);
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				if (dialog != null)cancelDg();
				ToastBreak.showToast("连接超时");
				sw.setRefreshing(false);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null)cancelDg();
				sw.setRefreshing(false);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
				if (dialog != null) cancelDg();
				ToastBreak.showToast("连接失败");
				sw.setRefreshing(false);
			}
		}); 
	}
	
	/**
	 * Posts the feedback text while a cancelable dialog shows, then reports the server's ErrMsg as
	 * a toast. An empty body gets its own message. It does not touch the refresh spinner, because
	 * feedback is not part of a refresh.
	 */
	private void postFankui(String content){
		
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);

		UserDaoImpl.getInstance().postFankui(content,new OnBaseHandler()
		{

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response)
			{
				super.onSuccess(statusCode, headers, response);

				if (dialog != null)
					cancelDg();

				Log.i("TAG", response);

				Log.i("TAG", "uid == " + CommonParams.getCurrentUid());
				
				if (ValidateUtil.isValid(response)) {
					JSONObject json;
					// Set to a parse-failure text when the body is not JSON or has no ErrMsg key.
					String ErrMsg = null;
					try {
						// Parsing and key lookup share one try block, so a malformed body and a
						// missing ErrMsg key both fall through to the same catch.
						json = new JSONObject(response);
						ErrMsg = (String) json.get("ErrMsg");
					} catch (JSONException e) {
						e.printStackTrace();
						ErrMsg = "数据解析失败";
					}
					ToastBreak.showToast(ErrMsg);
				}else{
					ToastBreak.showToast("返回数据为空");
				}
			}

			@Override
			public void onTimeOut()
			{
				super.onTimeOut();
				if (dialog != null)
					cancelDg();
				ToastBreak.showToast("连接超时");
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				if (dialog != null)
					cancelDg();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode
						+ "responseString == " + responseString + "throwable == "
						+ throwable);
				if (dialog != null)
					cancelDg();
				ToastBreak.showToast("连接失败");

			}

		});
	}
	
	
	/**
	 * Writes the Number of entries 0 to 4 into the five count labels, in the same order as the
	 * click positions in initModuleView.
	 */
	private void setGuanzhu(){
		ll_myfriend_num.setText(guanzhuList.get(0).getNumber());
		ll_mytopic_num.setText(guanzhuList.get(1).getNumber());
		ll_myhuodong_num.setText(guanzhuList.get(2).getNumber());
		ll_myschool_num.setText(guanzhuList.get(3).getNumber());
		ll_myzhuanjia_num.setText(guanzhuList.get(4).getNumber());
	}
	
	/**
	 * Queues a tag set holding the current uid, or "0" when there is none, and then an alias equal
	 * to the uid. For example, with a null uid the tag is "0" and the alias step is skipped,
	 * because TextUtils.isEmpty(null) is true. A uid that fails PushUtil.isValidTagAndAlias shows
	 * a toast and returns, but the tag message has already been queued.
	 */
	private void setAlias(){
		String tag = CommonParams.getCurrentUid();
		if(tag == null){
			tag = "0";
		}
		Log.i("tap", "........tag ==" +tag);
		// A one-element LinkedHashSet matches the Set<String> that the handler's MSG_SET_TAGS case
		// casts msg.obj to.
		Set<String> tagSet = new LinkedHashSet<String>();
		tagSet.add(tag);
		// Sent through mHandler rather than called directly, so the first attempt and the timeout
		// retries go through the same code path.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
		
		String alias = CommonParams.getCurrentUid();
		if (!TextUtils.isEmpty(alias)) {
			if(!PushUtil.isValidTagAndAlias(alias)){
				Toast.makeText(context, "格式不对", Toast.LENGTH_SHORT).show();
				return;
			}
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
		}
	}
}
