/*
 * Hosts three child fragments in a ViewPager below three text tabs; the tab for the selected page
 * turns red at size 18 and the others grey at 15. The root view is inflated once and reused on
 * later onCreateView calls, so init and initListener run only the first time. onDestroyView
 * detaches it from its old parent so that it can be attached again. A "tuisong" intent extra picks
 * the starting page, and leaving for page 0 or 2 calls yincang on the second child.
 */
package com.lorsarel.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.adapter.MyFragmentAdapter;
import com.lidroid.xutils.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StudyingAbroadFrag extends Fragment implements View.OnClickListener {
	private HorizontalScrollView horizontalScrollView;
	private TextView studyingabroadfrag_xuanze, studyingabroadfrag_redian,
			studyingabroadfrag_mianshi;
	private ViewPager pager;
	private MyFragmentAdapter adapter;
	private RadioGroup studyingabroadfrag_radio;
	private List<Fragment> mFragmentList;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater variableInflater,
			ViewGroup viewGroup, Bundle variableBundle) {

		// Reuses the view kept from an earlier creation, keeping the pager, adapter and child
		// fragments as they were.
		if (null == rootView) {
			rootView = variableInflater.inflate(R.layout.studyingabroadfrag,
					viewGroup, false);
			ViewUtils.inject(this, rootView);// 将View传入ViewUtils.inject()方法来完成最终的初始化
			init(rootView);
			initListener();
		}
		return rootView;
	}

	public void onDestroyView() {
		super.onDestroyView();
		// A reused view must be removed from its previous parent before it can be returned again
		// from onCreateView.
		if (null != rootView) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void init(View v) {
		studyingabroadfrag_xuanze = (TextView) v
				.findViewById(R.id.studyingabroadfrag_xuanze);
		studyingabroadfrag_xuanze.setOnClickListener(this);
		studyingabroadfrag_redian = (TextView) v
				.findViewById(R.id.studyingabroadfrag_redian);
		studyingabroadfrag_redian.setOnClickListener(this);
		studyingabroadfrag_mianshi = (TextView) v
				.findViewById(R.id.studyingabroadfrag_mianshi);
		studyingabroadfrag_mianshi.setOnClickListener(this);
		pager = (ViewPager) v.findViewById(R.id.pager);
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new ChooseCountryFrg());
		mFragmentList.add(new SpotsFrg());
		mFragmentList.add(new AbroadInformationFrg());
		// A limit of 2 keeps all three pages loaded, since no page is more than two away from
		// another.
		pager.setOffscreenPageLimit(2);
		adapter = new MyFragmentAdapter(getChildFragmentManager(), mFragmentList);
		pager.setAdapter(adapter);
		studyingabroadfrag_xuanze.setTextColor(0xffe70012);
		studyingabroadfrag_xuanze.setTextSize(18);
		// A missing extra keeps page 0 highlighted; "1" opens page 1; any other value opens page
		// 2, for example "3" goes to page 2.
		Intent tuisondin = getActivity().getIntent();
		String tuisong=tuisondin.getStringExtra("tuisong");
		if (tuisong!=null) {
			studyingabroadfrag_xuanze.setTextColor(0xff646464);
			studyingabroadfrag_xuanze.setTextSize(15);
			if (tuisong.equals("1")) {
				pager.setCurrentItem(1);
				studyingabroadfrag_redian.setTextColor(0xffe70012);
				studyingabroadfrag_redian.setTextSize(18);
			}else {
				pager.setCurrentItem(2);
				studyingabroadfrag_mianshi.setTextColor(0xffe70012);
				studyingabroadfrag_mianshi.setTextSize(18);
			}
			
		}
	}

	private void initListener() {
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					((SpotsFrg) mFragmentList.get(1)).yincang();
					studyingabroadfrag_xuanze.setTextColor(0xffe70012);
					studyingabroadfrag_xuanze.setTextSize(18);
					studyingabroadfrag_redian.setTextColor(0xff646464);
					studyingabroadfrag_redian.setTextSize(15);
					studyingabroadfrag_mianshi.setTextColor(0xff646464);
					studyingabroadfrag_mianshi.setTextSize(15);
					break;
				case 1:
					studyingabroadfrag_xuanze.setTextColor(0xff646464);
					studyingabroadfrag_xuanze.setTextSize(15);
					studyingabroadfrag_redian.setTextColor(0xffe70012);
					studyingabroadfrag_redian.setTextSize(18);
					studyingabroadfrag_mianshi.setTextColor(0xff646464);
					studyingabroadfrag_mianshi.setTextSize(15);
					break;
				case 2:
					((SpotsFrg) mFragmentList.get(1)).yincang();
					studyingabroadfrag_xuanze.setTextColor(0xff646464);
					studyingabroadfrag_xuanze.setTextSize(15);
					studyingabroadfrag_redian.setTextColor(0xff646464);
					studyingabroadfrag_redian.setTextSize(15);
					studyingabroadfrag_mianshi.setTextColor(0xffe70012);
					studyingabroadfrag_mianshi.setTextSize(18);
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
	}

	/**
	 * Sets Fragment's private mChildFragmentManager field to null by reflection; if the field is
	 * absent or cannot be accessed, the exception is rethrown unchecked and detach fails.
	 */
	public void onDetach() {
		super.onDetach();
		try {

			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, (Object) null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onClick(View view) {
		// Tab taps only change the page; the colours and sizes are updated in onPageSelected.
		switch (view.getId()) {
		case R.id.studyingabroadfrag_xuanze:
			pager.setCurrentItem(0);
			break;
		case R.id.studyingabroadfrag_redian:
			pager.setCurrentItem(1);
			break;
		case R.id.studyingabroadfrag_mianshi:
			pager.setCurrentItem(2);
			break;
		}
	}
}
