/*
 * Hosts a CountryFrg in the fragmentmain container under a title built from the launching intent's
 * name extra. It also offers a search button that other code holding this activity can show or
 * hide; once shown, the button opens SearchActivity with the country code taken from the Catdir
 * extra. Both the on-screen back button and the hardware back key start StudyingAbroadActivity and
 * close this screen.
 */
package com.lorsarel.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.frg.CountryFrg;

/**
 * 各国适配主界面
 */
public class CountryActivity extends FragmentActivity{

	private TextView country_activity_country;
	/**
	 * Read from the Catdir extra in onCreate and forwarded as the ccode extra when the search
	 * button is tapped.
	 */
	String ccode;
	private FragmentManager fm;
	private FragmentTransaction fragmentTransaction;
	public ImageButton searchBtn;
	
	public CountryActivity(){
		fm = getSupportFragmentManager();
		fragmentTransaction =fm.beginTransaction();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_activity);
		
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		ccode = intent.getStringExtra("Catdir");
		country_activity_country = (TextView) findViewById(R.id.country_activity_country);
		// For example, a name extra of X gives the title X留学, while a missing extra gives null留学.
		country_activity_country.setText(name+"留学");
		// The transaction opened in the constructor is filled and committed here.
		fragmentTransaction.replace(R.id.fragmentmain, new CountryFrg());		
		fragmentTransaction.commit();
		
		
		searchBtn = (ImageButton) findViewById(R.id.country_activity_shousuo);
		
		ImageButton abroad_activity_fanhui = (ImageButton) findViewById(R.id.country_activity_fanhui);
		abroad_activity_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(CountryActivity.this,StudyingAbroadActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	public void showSearchBtn(){
		searchBtn.setVisibility(View.VISIBLE);
		// The listener is attached each time the button is shown, replacing any earlier one.
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(CountryActivity.this,SearchActivity.class);
				intent.putExtra("ccode", ccode);
				startActivity(intent);							
			}
		});		
	}
	public void hiddenSearchBtn(){
		searchBtn.setVisibility(View.GONE);
	}
	/**
	 * 重写onKeyDown,完成按下返回键时结束当前Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking the repeat count makes a held key act only on its first event. Returning true
		// keeps the default back handling from also running.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent=new Intent(CountryActivity.this, StudyingAbroadActivity.class);
			CountryActivity.this.startActivity(intent);
			CountryActivity.this.finish();		
			return true;
			
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
