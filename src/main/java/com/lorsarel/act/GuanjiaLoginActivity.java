/*
 * Hosts two fragments in a ViewPager switched by two buttons or by swiping. Creating the screen
 * first resets login-related values in App and removes the "isYanzheng" cache entry. A tap selects
 * a page through setCurrentItem, and each page change restyles both buttons so the one matching
 * the current page gets white text.
 */
package com.lorsarel.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lorsarel.adapter.MyFragmentAdapter;
import com.lorsarel.frg.Guanjia_WeiqianyueFrg;
import com.lorsarel.frg.Guanjia_YiqianyueFrg;
import com.lorsarel.util.ACache;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GuanjiaLoginActivity extends FragmentActivity implements
		View.OnClickListener {
	@ViewInject(R.id.abroadprogramfrg_gaobtn)
	private Button abroadprogramfrg_gaobtn;
	@ViewInject(R.id.abroadprogramfrg_benbtn)
	private Button abroadprogramfrg_benbtn;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	private ViewPager login_pager;
	private List<Fragment> mFragmentList;
	private MyFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanjia_login);
		ViewUtils.inject(this);
		login_pager = (ViewPager) findViewById(R.id.abroadprogramfrg_pager);
		initview();
	}

	private void initview() {
		// These resets run on every creation of the screen, before the fragments are built.
		App.setLogID(null, true);
		App.setZiyuanID(null, true);
		App.setZhuce_name("");
		ACache.get(this).remove("isYanzheng");
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GuanjiaLoginActivity.this.finish();
			}
		});
		mFragmentList = new ArrayList<Fragment>();
		// List order fixes the pairing: index 0 belongs to abroadprogramfrg_gaobtn and index 1 to
		// abroadprogramfrg_benbtn, in both onClick and onPageSelected.
		mFragmentList.add(new Guanjia_YiqianyueFrg());
		mFragmentList.add(new Guanjia_WeiqianyueFrg());
		abroadprogramfrg_benbtn.setOnClickListener(this);
		abroadprogramfrg_gaobtn.setOnClickListener(this);
		adapter = new MyFragmentAdapter(getSupportFragmentManager(),
				mFragmentList);
		login_pager.setAdapter(adapter);
		// Button styles change only here, so taps through setCurrentItem and swipes restyle the
		// buttons the same way.
		login_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					abroadprogramfrg_gaobtn
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.tabzuo));
					abroadprogramfrg_gaobtn
							.setTextColor(0xFFFFFFFF);
					abroadprogramfrg_benbtn
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.tabzhong));
					abroadprogramfrg_benbtn
							.setTextColor(0xFFF7342F);
					break;
				case 1:
					abroadprogramfrg_gaobtn
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.tabzuo2));
					abroadprogramfrg_gaobtn
							.setTextColor(0xFFF7342F);
					abroadprogramfrg_benbtn
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.tabzhong1));
					abroadprogramfrg_benbtn
							.setTextColor(0xFFFFFFFF);
					break;
				}

			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.abroadprogramfrg_gaobtn:
			login_pager.setCurrentItem(0);
			break;
		case R.id.abroadprogramfrg_benbtn:
			login_pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
}
