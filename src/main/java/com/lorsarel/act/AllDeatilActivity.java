/*
 * Shows one item's detail page in a WebView and lets the user favorite or share it. The page
 * address is built from the "type" and "id" intent extras. The progress dialog opened at start
 * closes when the page finishes or the activity is destroyed. Favoriting goes through get(), which
 * picks a DAO by type and sends the id with the user's access token; it stores the returned code
 * in integer, and panduan() marks the button when that code is 0. Without a logged-in user, the
 * favorite button opens LoginActivity, and onResume retries afterwards. The share panel all_deail
 * is opened by the share icon and hidden by cancel, the yincang area or any share target.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.dao.impl.ChoseCityMessageHotsDaoImpl;
import com.lorsarel.dao.impl.EngLishDaoImpl;
import com.lorsarel.dao.impl.InternationalDaoImpl;
import com.lorsarel.dao.impl.SchoolGuideDaoImpl;
import com.lorsarel.fenxiang.Fenxiang;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDeatilActivity extends Activity implements View.OnClickListener{
	private WebView hotsport_detail_activity_webview;
	private TextView hotsport_detail_activity_title,hotsport_detail_activity_didian;
	private TextView hotsport_detail_activity_shijian;
	private ImageView hotsport_detail_activity_huitui;
	private ProgressDialog pd;
	private ImageView weixin_fenxiang,pengyouquan_fenxiang,weibo_fenxiang;
	private ImageView qqkongjian_fenxiang,qq_fenxiang,hotsport_detail_activity_shoucang;
	private TextView canel_fenxiang;
	private LinearLayout yincang;
	private RelativeLayout all_deail;
	private ImageView hotsport_detail_activity_fenxiang;//分享
	/**
	 * id and type come from the intent. url becomes the full page address in onCreate and is what
	 * the share buttons pass on.
	 */
	String id,type,url;
	private String token;
	/**
	 * Result code of the last favorite request. It starts at 1 so the first request is sent, and
	 * once the server answers 0 neither onResume nor the favorite button sends again.
	 */
	private Integer integer=1;
	private String title;
	private String tupian;
	/**
	 * Set to 1 when favorite is tapped with no user, so onResume completes the favorite after the
	 * login screen returns. Nothing here sets it back, so later resumes keep retrying while
	 * integer is not 0.
	 */
	private int panduan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotsport_detail_activity);
		pd=new ProgressDialog(this);
		pd.setMessage("正在加载……");
		// Shown before loading starts. Only onPageFinished or onDestroy dismiss it.
		pd.show();
		ShareSDK.initSDK(this);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		tupian = intent.getStringExtra("tupian");
		String didian = intent.getStringExtra("didian");
		String shijian = intent.getStringExtra("shijian"); 
		yincang=(LinearLayout) findViewById(R.id.yincang);
		yincang.setOnClickListener(this);
		all_deail=(RelativeLayout) findViewById(R.id.all_deail);
		all_deail.setOnClickListener(this);
		weixin_fenxiang=(ImageView) findViewById(R.id.weixin_fenxiang);
		weixin_fenxiang.setOnClickListener(this);	
		pengyouquan_fenxiang=(ImageView) findViewById(R.id.pengyouquan_fenxiang);
		pengyouquan_fenxiang.setOnClickListener(this);	
		weibo_fenxiang=(ImageView) findViewById(R.id.weibo_fenxiang);
		weibo_fenxiang.setOnClickListener(this);	
		qq_fenxiang=(ImageView) findViewById(R.id.qq_fenxiang);
		qq_fenxiang.setOnClickListener(this);
		qqkongjian_fenxiang=(ImageView) findViewById(R.id.qqkongjian_fenxiang);
		qqkongjian_fenxiang.setOnClickListener(this);
		canel_fenxiang=(TextView) findViewById(R.id.canel_fenxiang);
		canel_fenxiang.setOnClickListener(this);
		hotsport_detail_activity_fenxiang=(ImageView) findViewById(R.id.hotsport_detail_activity_fenxiang);
		hotsport_detail_activity_fenxiang.setOnClickListener(this);
		// type picks both the page path below and, in get(), the DAO that records the favorite.
		type = intent.getStringExtra("type");
		hotsport_detail_activity_shoucang =(ImageView) findViewById(R.id.hotsport_detail_activity_shoucang);
		hotsport_detail_activity_shoucang.setOnClickListener(this);
		
		
		hotsport_detail_activity_title=(TextView) findViewById(R.id.hotsport_detail_activity_title);
		hotsport_detail_activity_title.setText("详情");
		hotsport_detail_activity_didian=(TextView) findViewById(R.id.hotsport_detail_activity_didian);
		hotsport_detail_activity_didian.setText(didian);
		hotsport_detail_activity_shijian=(TextView) findViewById(R.id.hotsport_detail_activity_shijian);
		hotsport_detail_activity_shijian.setText(shijian);
		hotsport_detail_activity_webview=(WebView) findViewById(R.id.hotsport_detail_activity_webview);
		hotsport_detail_activity_webview.getSettings().setUseWideViewPort(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptEnabled(true);
		hotsport_detail_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		hotsport_detail_activity_webview.getSettings().setLoadWithOverviewMode(true);
		// Each type maps to a relative path ending in "id=", and the id is appended afterwards.
		// For "news" both the favorite and share icons are hidden, and get() has no news branch
		// either.
		if(type.equals("school")) {
			url="study/school/detail?id=";	
		} 
	//讲座
		else if(type.equals("lecture")) {
			url="study/lecture/detail?from=share&type=1&id=";
		}
	//新闻
		else if(type.equals("news")) {
			hotsport_detail_activity_shoucang.setVisibility(View.GONE);
			hotsport_detail_activity_fenxiang.setVisibility(View.GONE);
			url="news/detail?from=share&type=1&id=";
		}
		else if(type.equals("activity")) {
			url="study/activity/detail?from=share&type=1&id=";
		} else if(type.equals("course")) {
			url="train/course?id=";
		} 
		
		else if(type.equals("route")) {
			url="tour/recomcircuit/detail?id=";
		}
		// The id is URI-encoded before it is appended. For example, type "route" with id "a b"
		// ends in "tour/recomcircuit/detail?id=a%20b" after the base address.
		url = "http://app.studyportal.example/"+url+Uri.encode(id);
		hotsport_detail_activity_webview.loadUrl(url);
		
		hotsport_detail_activity_webview.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Closes the loading dialog after the detail page, or the error page loaded in
					// its place, finishes.
					pd.dismiss();
				}
				
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					ToastBreak.showToast("网络连接失败");
					// On a load error the page is replaced with a short inline UTF-8 HTML message,
					// and wide-viewport layout is switched off for it.
					view.getSettings().setDefaultTextEncodingName("UTF-8");
					view.getSettings().setUseWideViewPort(false);
					String errorHtml = "<html><body><center><h5>" + "您的网络不太顺畅，请检查您的网络连接!" + "</h5></center></body></html>";
					view.loadData(errorHtml, "text/html; charset=UTF-8", null);
				}
		});
		hotsport_detail_activity_huitui =(ImageView) findViewById(R.id.hotsport_detail_activity_huitui);
		hotsport_detail_activity_huitui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AllDeatilActivity.this.finish();
			}
		});
	}
	@Override
	protected void onResume() {
	super.onResume();
	// Retries the favorite only when the login screen was opened for it (panduan 1) and a user is
	// now available. Once a request has returned code 0, nothing is sent.
	if(panduan==1 && App.getUser_2() != null) {
		token = App.getUser_2().getAccess_token();
		//收藏成功后不再重复请求
		if(integer!=0) {
			get();
		}
	}
	
	
	JPushInterface.onResume(this);
}
	@Override
	protected void onPause() {
	super.onPause();
	JPushInterface.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		if(pd!=null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// With no user, opens LoginActivity with extra "shoucang" and flags panduan so onResume
		// finishes the job. With a user, the favorite is posted at once unless it already
		// succeeded.
		case R.id.hotsport_detail_activity_shoucang:
			if(App.getUser_2() == null) {
				Intent intent=new Intent(AllDeatilActivity.this, LoginActivity.class);
				intent.putExtra("panduan", "shoucang");
				panduan=1;
				startActivity(intent);
				
			} else {
			token = App.getUser_2().getAccess_token();
			//收藏成功后不再重复请求
			if(integer!=0) {
				get();
			}
		 }
		
		break;
		// Each share button calls Fenxiang with the title, page url, image and its own numeric
		// target (1, 2, 4, 0 or 3), then hides the share panel.
		case R.id.weixin_fenxiang:
			new Fenxiang().Fenxiang(AllDeatilActivity.this, title, url, tupian, 1);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.pengyouquan_fenxiang:
			new Fenxiang().Fenxiang(AllDeatilActivity.this, title, url, tupian, 2);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.weibo_fenxiang:
			new Fenxiang().Fenxiang(AllDeatilActivity.this, title, url, tupian, 4);
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.qq_fenxiang:
			new Fenxiang().Fenxiang(AllDeatilActivity.this, title, url, tupian, 0);
			all_deail.setVisibility(View.GONE);
		    break;
		case R.id.qqkongjian_fenxiang:
			new Fenxiang().Fenxiang(AllDeatilActivity.this, title, url, tupian, 3);
			all_deail.setVisibility(View.GONE);
		    break;
		case R.id.canel_fenxiang:
			all_deail.setVisibility(View.GONE);
			break;
		case R.id.yincang:
			all_deail.setVisibility(View.GONE);
			break;
		// The share icon is the only control here that opens the panel.
		case R.id.hotsport_detail_activity_fenxiang:
			all_deail.setVisibility(View.VISIBLE);
			break;
		}
	 }
	/**
	 * The five branches differ only in which DAO method they call. Each success handler parses
	 * "code" into integer and calls panduan(). Unlisted types send nothing. A response that is not
	 * JSON or lacks "code" is printed and leaves integer unchanged, so a later retry is still
	 * allowed.
	 */
	private void get() {
		
		if(type.equals("school")) {
			SchoolGuideDaoImpl.getInstance().postShoucang(id, token, new OnBaseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					super.onSuccess(statusCode, headers, response);
					try {
						JSONObject object=new JSONObject(response);
						integer= object.getInt("code");
						panduan();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
			});
			}
		 else if(type.equals("lecture")) {
			 ChoseCityMessageHotsDaoImpl.getInstance().Postmianshishoucang(id, token, new OnBaseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					super.onSuccess(statusCode, headers, response);
					try {
						JSONObject object=new JSONObject(response);
						integer= object.getInt("code");
						panduan();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
			});
		
				}
		 
		 else if(type.equals("activity")) {
			 ChoseCityMessageHotsDaoImpl.getInstance().Postsportshoucang(id, token, new OnBaseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject object=new JSONObject(response);
							integer= object.getInt("code");
							panduan();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}
				});
			
					}
		 else if(type.equals("course")) {
		     EngLishDaoImpl.getInstance().getShoucang(id, token, new OnBaseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject object=new JSONObject(response);
							integer= object.getInt("code");
							panduan();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}
				});
		     
		 } 
		 else if(type.equals("route")) {
			 InternationalDaoImpl.getInstance().postInternationalrouteshoucang(id, token, new OnBaseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject object=new JSONObject(response);
							integer= object.getInt("code");
							panduan();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}
				});
		     
		 } 
	}

	
	/**
	 * Only code 0 counts as success: the icon switches to the filled drawable and a centered toast
	 * appears. Any other code changes nothing on screen.
	 */
	private void panduan() {
	    if(integer==0) {
		    hotsport_detail_activity_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.shouchang2));
			Toast toast=Toast.makeText(getApplicationContext(),"收藏成功", 1000);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();
		}
		
	}
}
