/*
 * Builds a four-tab screen: four TextView tabs sit above a ViewPager whose four child fragments
 * are created in init. A tap on a tab moves the pager to the matching index, and each selection of
 * pages 0 to 3 restyles the tabs so the chosen one stands out. The inflated root view is kept in a
 * field and reused when the view is recreated, so setup runs once per fragment instance. An
 * activity intent extra named tuisong equal to "1" opens the second page at start, and on detach
 * the support Fragment's private child fragment manager field is cleared by reflection.
 */
package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.adapter.MyFragmentAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InternationalStudentFrg extends Fragment implements View.OnClickListener{

	/**
	 * Inflated once in onCreateView and returned again on later calls; onDestroyView detaches it
	 * from its parent so it can go into the next container.
	 */
	private View rootView;
	@ViewInject(R.id.internationalfrag_xuanze)
	private TextView internationalfrag_xuanze;
	@ViewInject(R.id.internationalfrag_redian)
	private TextView internationalfrag_redian;
	@ViewInject(R.id.internationalfrag_mianshi)
	private TextView internationalfrag_mianshi;
	@ViewInject(R.id.internationalfrag_zixun)
	private TextView internationalfrag_zixun;
	@ViewInject(R.id.internationalpager)
	private ViewPager pager;
	/**
	 * The index order here, 0 to 3, must match the tab order used by onClick and onPageSelected,
	 * or tabs would open or highlight the wrong page.
	 */
	private List<Fragment> mFragmentList;
	private MyFragmentAdapter adapter;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Setup runs only on the first call; later calls return the same view with its listeners
		// and adapter already attached.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.internationalstudentfrg, container, false);
			// Injection has to run before initListener and init, because both dereference the
			// injected pager and tab views.
			ViewUtils.inject(this, rootView);
			initListener();
			init();
		}
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the cached view from its old parent lets the next onCreateView return it into a
		// new container, since Android refuses to add a view that still has a parent.
		if(rootView!=null){
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
	}

	private void initListener() {
		// Highlighting is driven by page selection, so swipes and tab taps through setCurrentItem
		// restyle the tabs the same way: the selected tab gets colour 0xFFE70012 at size 18, the
		// other three 0xFF646464 at size 15.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position){
				// For example, position 2 highlights internationalfrag_mianshi and resets the
				// rest; a position outside 0 to 3 leaves the current styles as they are.
				switch (position) {
				case 0:
					internationalfrag_xuanze.setTextColor(0xFFE70012);
					internationalfrag_redian.setTextColor(0xFF646464);
					internationalfrag_mianshi.setTextColor(0xFF646464);
					internationalfrag_zixun.setTextColor(0xFF646464);
					
					internationalfrag_xuanze.setTextSize(18);
					internationalfrag_redian.setTextSize(15);
					internationalfrag_mianshi.setTextSize(15);
					internationalfrag_zixun.setTextSize(15);
					break;
				case 1:
					internationalfrag_xuanze.setTextColor(0xFF646464);
					internationalfrag_redian.setTextColor(0xFFE70012);
					internationalfrag_mianshi.setTextColor(0xFF646464);
					internationalfrag_zixun.setTextColor(0xFF646464);
					
					internationalfrag_xuanze.setTextSize(15);
					internationalfrag_redian.setTextSize(18);
					internationalfrag_mianshi.setTextSize(15);
					internationalfrag_zixun.setTextSize(15);
					break;
				case 2:
					internationalfrag_xuanze.setTextColor(0xFF646464);
					internationalfrag_redian.setTextColor(0xFF646464);
					internationalfrag_mianshi.setTextColor(0xFFE70012);
					internationalfrag_zixun.setTextColor(0xFF646464);
					
					internationalfrag_xuanze.setTextSize(15);
					internationalfrag_redian.setTextSize(15);
					internationalfrag_mianshi.setTextSize(18);
					internationalfrag_zixun.setTextSize(15);
					break;
				case 3:
					internationalfrag_xuanze.setTextColor(0xFF646464);
					internationalfrag_redian.setTextColor(0xFF646464);
					internationalfrag_mianshi.setTextColor(0xFF646464);
					internationalfrag_zixun.setTextColor(0xFFE70012);
					
					internationalfrag_xuanze.setTextSize(15);
					internationalfrag_redian.setTextSize(15);
					internationalfrag_mianshi.setTextSize(15);
					internationalfrag_zixun.setTextSize(18);
					break;
				default:
					break;
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
	}

	private void init() {
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new InternationalLineFrg());
		mFragmentList.add(new InternationalRouteFrg());
		mFragmentList.add(new InternationalTravelFrg());
		mFragmentList.add(new InternationalInfoFrg());
		adapter = new MyFragmentAdapter(getChildFragmentManager(), mFragmentList);
		pager.setAdapter(adapter);
		
		internationalfrag_mianshi.setOnClickListener(this);
		internationalfrag_redian.setOnClickListener(this);
		internationalfrag_xuanze.setOnClickListener(this);
		internationalfrag_zixun.setOnClickListener(this);
		
		// Styles the first tab as selected to match the pager's starting page 0, since the page
		// listener restyles tabs only when a selection is reported.
		internationalfrag_xuanze.setTextColor(0xFFE70012);
		internationalfrag_xuanze.setTextSize(18);
		
		/** 推送 **/
		String tuisong = getActivity().getIntent().getStringExtra("tuisong");
		// Only the exact value "1" jumps to the second page, which fires onPageSelected and moves
		// the highlight; a missing extra or any other value stays on page 0.
		if(tuisong!=null){
			if(tuisong.equals("1")){
				pager.setCurrentItem(1);
			}
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Sets the private mChildFragmentManager field to null so a later attach of this instance
		// does not keep the old child manager; a missing or inaccessible field is rethrown as a
		// RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
			.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab id maps to the index of its page in mFragmentList; the page change listener
		// then updates the highlight.
		switch (v.getId()) {
		case R.id.internationalfrag_xuanze:
			pager.setCurrentItem(0);
			break;
		case R.id.internationalfrag_redian:
			pager.setCurrentItem(1);
			break;
		case R.id.internationalfrag_mianshi:
			pager.setCurrentItem(2);
			break;
		case R.id.internationalfrag_zixun:
			pager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}
}
