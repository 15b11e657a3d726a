/*
 * Shows one of two country pages in a single container, picked by the ChildType extra of the
 * launching intent, and sets the title text to match. A fragment transaction is opened when the
 * activity is constructed, filled by gotoFrag and committed once in onCreate. The search button
 * does nothing until a hosted page calls showSearchBtn, which then opens SearchActivity and
 * forwards the Catdir extra as ccode.
 */
package com.lorsarel.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.frg.AbroadProgramFrg;
import com.lorsarel.frg.NewGoldConsultantFrg;

public class NewCountryActivity extends FragmentActivity{
	private FragmentManager fm;
	public ImageButton searchBtn;
	/**
	 * Opened in the constructor and committed once in onCreate; it is not used again after that.
	 */
	private FragmentTransaction fragmentTransaction ;
	private TextView country_activity_country;
	String ccode;
	public NewCountryActivity(){
		fm=getSupportFragmentManager();
		fragmentTransaction= getSupportFragmentManager().beginTransaction();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_activity);
		
		Intent intent=this.getIntent();
		intent.getStringExtra("name");//国家名称
		ccode=intent.getStringExtra("Catdir");
		country_activity_country=(TextView) findViewById(R.id.country_activity_country);
		
		// gotoFrag must run before the commit because it adds the replace to this pending
		// transaction; if ChildType matches neither value, the commit carries no change and the
		// title keeps its layout text.
		gotoFrag();
		fragmentTransaction.commit();
		//点击搜索
		searchBtn=(ImageButton) findViewById(R.id.country_activity_shousuo);
		//点击返回
		ImageButton abroad_activity_fanhui=(ImageButton) findViewById(R.id.country_activity_fanhui);
		abroad_activity_fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 跳转到相应页面
	 */
	private void gotoFrag(){
		// ChildType must be present, since a null extra throws on equals.
		Intent inten=getIntent();
		String ChildType=inten.getStringExtra("ChildType");
		//执行跳转
		if(ChildType.equals("jinpaiguwen")){
			//金牌顾问
			country_activity_country.setText("金牌顾问");
			fragmentTransaction.replace(R.id.fragmentmain, new NewGoldConsultantFrg());
		}else if(ChildType.equals("liuxuefangan")){
			country_activity_country.setText("留学方案");
			fragmentTransaction.replace(R.id.fragmentmain, new AbroadProgramFrg());
		}
	}
	
	 protected void onResume() {
			super.onResume();
			JPushInterface.onResume(this);
		}

	protected void onPause() {
			super.onPause();
			JPushInterface.onPause(this);
		}
	/**
	 * 展示搜索按钮
	 */
	public void showSearchBtn(){
		// searchBtn is only assigned in onCreate, so hosted pages must call this after the
		// activity is created.
		searchBtn.setVisibility(View.VISIBLE);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(NewCountryActivity.this,SearchActivity.class);
				intent.putExtra("ccode", ccode);
				startActivity(intent);
			}
		});
	}
	/**
	 * 隐藏搜索按钮
	 */
	public void hiddenSearchBtn(){
		searchBtn.setVisibility(View.GONE);
	}
}
