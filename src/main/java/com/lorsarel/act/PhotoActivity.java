/*
 * Shows a full-screen, swipeable gallery of the pictures carried in the launching Intent. onCreate
 * reads the Picture extra "tw" and the start index "inx". getPicItems turns each entry into a new
 * Picture with an absolute URL, collected in picItems. PhotoAdapter serves that list to the
 * SimpleViewPager, so picItems must be filled before the adapter is created, since getCount and
 * instantiateItem read it directly.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsarel.item.Picture;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SimpleViewPager;
import com.lorsarel.widget.WaitImg;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
	private SimpleViewPager simpleViewPager;

	private List<Picture> picItems;


	private List<View> allDots;
	private PhotoAdapter photoAdapter;

	private String picurl;
	private TextView txt;
	private Picture picture;
	private Integer loopsize,inx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		Intent inte=getIntent();
		// Index of the page to open first, 0 when the extra is absent; it is applied only after
		// the adapter is set below.
		inx=inte.getIntExtra("inx", 0);
		simpleViewPager = (SimpleViewPager) findViewById(R.id.loopads);
		// A missing "tw" extra yields null and getPictures then throws, as does an extra of
		// another type; either way picture becomes null and no gallery is built.
		try{
		picture=(Picture) inte.getSerializableExtra("tw");
		loopsize=picture.getPictures().size();
		}catch (Exception e) {
			picture=null;
		}
		if (ValidateUtil.isValid(picture)) {
		getPicItems(picture);
		}
		if(ValidateUtil.isValid(picItems)){
		photoAdapter = new PhotoAdapter();
		simpleViewPager.setAdapter(photoAdapter);
		
		// The listener only records the selected position in oldPosition; nothing else in the
		// activity reads it.
		simpleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int oldPosition = 0;
			@Override
			public void onPageSelected(int position) {
				oldPosition  = position;
						}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Must follow setAdapter, since the pager can only move to a page the adapter already
		// reports.
		simpleViewPager.setCurrentItem(inx);
	}
	}


	private void getPicItems( Picture tw) {
		picItems = new ArrayList<Picture>();

		allDots = new ArrayList<View>();
		allDots.add(findViewById(R.id.v_dot0));
		allDots.add(findViewById(R.id.v_dot1));
		allDots.add(findViewById(R.id.v_dot2));
		allDots.add(findViewById(R.id.v_dot3));
		allDots.add(findViewById(R.id.v_dot4));
		allDots.add(findViewById(R.id.v_dot5));
		allDots.add(findViewById(R.id.v_dot6));
		allDots.add(findViewById(R.id.v_dot7));
		loopsize=picture.getPictures().size();

		// Builds getNum() items, reading the entries of getPictures() by index; for example, num 3
		// with relative urls a.jpg, b.jpg, c.jpg gives three items whose url is the base address
		// followed by each name.
		if (tw.getNum()>0){

			for (int i = 0; i <tw.getNum() ; i++) {
				Picture item=new Picture();
				item.setUrl("http://app.study.example/"+tw.getPictures().get(i).getUrl());
				
				System.out.println(tw.getPictures().get(i).getUrl());
				picItems.add(item);
			
			}
		}



		
	}
	

	private Context getContext(){
		return this;
	}

	/**
	 * Each page is the WaitImg view itself, so the object returned by instantiateItem is the view
	 * and isViewFromObject can compare by identity.
	 */
	private class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return picItems.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A failed removal is only logged, so paging goes on.
			try{
				((ViewPager) container).removeView((View) object);
			}catch (Exception e){
				LogUtils.i(e.getMessage());
			}

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}


		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			WaitImg  photoView = new WaitImg(getContext());
			// A page whose url fails the validity check is still added, just without data.
			if(ValidateUtil.isValid(picItems.get(position).getUrl())){
			photoView.setData(picItems.get(position).getUrl());
			}
			((ViewPager) container).addView(photoView);
			return photoView;
		}
	}
}
