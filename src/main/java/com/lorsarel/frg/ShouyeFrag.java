/*
 * Builds a home screen with a looping banner and a row of image buttons that open other screens,
 * and turns the host activity's menu on or off according to the banner page and touches.
 * onActivityCreated starts a network fetch through get() and then reads a list cached under the
 * key "ShouyeShuffitem". A cached list fills the banner at once; the network result replaces the
 * banner only when there was no cache, and a non-empty result is saved back to the cache. Buttons
 * play a short shrink animation and start their target activity when it ends. The host must be a
 * MainActivity, because onAttach casts it.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorsarel.act.AdvertisingActivity;
import com.lorsarel.act.GuessActivity;
import com.lorsarel.act.MainActivity;
import com.lorsarel.act.R;
import com.lorsarel.act.SchoolHomeActivity;
import com.lorsarel.act.StudyingAbroadActivity;
import com.lorsarel.act.WebBrowserActivity;
import com.lorsarel.dao.impl.ShouyeShuffDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.domain.LoopBanner;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ShouyeShuffitem;
import com.lorsarel.util.FileUtil;
import com.lorsarel.widget.LoopAds;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ShouyeFrag extends Fragment implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Banner widget; released in onDestroyView.
	 */
	private LoopAds loopAds;
	/**
	 * Banner entries built from ShouyeShuffitem rows by prefixing a fixed host to each image path;
	 * created in init, so init must run before intview or setBanners is called.
	 */
	private List<LoopBanner> banners;
	/**
	 * Set by onAttach; every menu toggle and the menu and user-center buttons go through it, so it
	 * is non-null only after attach.
	 */
	private MainActivity mainActivity;
	private ImageButton aoji_geren, aoji_gengduo, aoji_chuguoliux,
			aoji_yingyupeixun, aoji_xuexiao, aoji_cainixihuan, aoji_guanwang;
	private LinearLayout aojijinting;
	/**
	 * Last banner page index reported by the page listener; the touch listener on aojijinting
	 * reads it on ACTION_UP to decide whether the menu stays disabled.
	 */
	private int ceshi;
	/**
	 * Latest network result; reset to empty in onActivityCreated and replaced in onSuccess when
	 * parsing yields a list.
	 */
	private List<ShouyeShuffitem> list;
	/**
	 * Cached list read through FileUtil; when non-null it drives the banner and the network result
	 * no longer replaces it.
	 */
	private List<ShouyeShuffitem> item;
	/**
	 * Placeholder image, hidden as soon as cached or fetched banner data is present.
	 */
	private ImageView shouyemoren;

	@Override
	public View onCreateView(LayoutInflater variableInflater, ViewGroup viewGroup, Bundle variableBundle) {
		View rootView = variableInflater.inflate(R.layout.shouyefrag_liuxue, viewGroup, false);
		shouyemoren = (ImageView) rootView.findViewById(R.id.shouyemoren);
		ViewUtils.inject(this, rootView);// 将View传入ViewUtils.inject()方法来完成最终的初始化
		// init must follow the inflate, since it looks up every view in this root and sets up the
		// banner list.
		init(rootView);
		return rootView;
	}

	public void onDestroyView() {
		super.onDestroyView();
		// 释放轮播图
		loopAds.release();
		// Re-enables the menu when the view goes away, so a disabled state set while a later
		// banner page was showing does not outlast this screen.
		mainActivity.enableMenu(true);
	}

	private void init(View v) {
		aojijinting = (LinearLayout) v.findViewById(R.id.aojijinting);
		loopAds = (LoopAds) v.findViewById(R.id.aoji_loop);
		aoji_geren = (ImageButton) v.findViewById(R.id.aoji_geren);
		aoji_geren.setOnClickListener(this);
		// 更多
		aoji_gengduo = (ImageButton) v.findViewById(R.id.aoji_gengduo);
		// 出国留学
		aoji_chuguoliux = (ImageButton) v.findViewById(R.id.aoji_chuguoliux);
		aoji_chuguoliux.setOnClickListener(this);
		// 英语培训
		aoji_yingyupeixun = (ImageButton) v
				.findViewById(R.id.aoji_yingyupeixun);
		aoji_yingyupeixun.setOnClickListener(this);
		// 学校
		aoji_xuexiao = (ImageButton) v.findViewById(R.id.aoji_xuexiao);
		aoji_xuexiao.setOnClickListener(this);
		// 官网
		aoji_guanwang = (ImageButton) v.findViewById(R.id.aoji_guanwang);
		aoji_guanwang.setOnClickListener(this);
		// 猜你喜欢
		aoji_cainixihuan = (ImageButton) v.findViewById(R.id.aoji_cainixihuan);
		aoji_cainixihuan.setOnClickListener(this);
		banners = new ArrayList<LoopBanner>();
		new LoopBanner();
		aoji_gengduo.setOnClickListener(this);
		// Each banner click opens AdvertisingActivity and passes that banner's own link under the
		// "url" key.
		loopAds.setOnBannerClickListener(new LoopAds.OnBannerClickListener() {
			public void onClick(LoopBanner ban, int position) {
				Intent intent = new Intent(getActivity(),
						AdvertisingActivity.class);
				intent.putExtra("url", ban.getUrl());
				startActivity(intent);
			}
		});
		loopAds.setOnPageListener(new LoopAds.OnPageListener() {
			
			@Override
			public void onPageSelected(int postion) {
				// The menu is disabled only when the host reports index 0 and the banner is past
				// its first page; for example, page 2 on index 0 disables it, while page 0, or any
				// page on another index, enables it.
				if (mainActivity.getCurInx() == 0) {
					if (postion > 0) {
						mainActivity.enableMenu(false);
					} else {
						mainActivity.enableMenu(true);
					}
				} else {
					mainActivity.enableMenu(true);
				}
				ceshi = postion;
			}
		});
		// DOWN and MOVE always enable the menu; UP restores the state the current banner page
		// calls for, using ceshi. Returning false leaves the event unconsumed here.
		aojijinting.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (ceshi > 0) {
						mainActivity.enableMenu(false);
					} else {
						mainActivity.enableMenu(true);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mainActivity.enableMenu(true);
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					mainActivity.enableMenu(true);
				}
				return false;
			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts empty so that the size checks elsewhere never see null before a response arrives.
		list = new ArrayList<ShouyeShuffitem>();
		get();
		// Null means nothing has been cached yet, in which case the banner and the placeholder
		// change only when the network result arrives.
		item = (List<ShouyeShuffitem>) FileUtil.get("ShouyeShuffitem",getActivity());
		if (item != null) {
			if (item!=null||list.size()>0) {
				loopAds.setVisibility(View.VISIBLE);
				shouyemoren.setVisibility(View.GONE);
			}
			// Fills the banner from the cache without waiting for the network.
			intview(item);
		}
	}

	/**
	 * Appends one LoopBanner per item, with the image path joined to the fixed host and the title
	 * and link copied, then hands the whole list to initView; entries are appended, so a cache of
	 * 3 items adds 3 banners to whatever was already there.
	 */
	private void intview(List<ShouyeShuffitem> Item) {
		for (int i = 0; i < Item.size(); i++) {
			banners.add(new LoopBanner("http://app.campus-portal.example/"
					+ Item.get(i).getImg_url(), Item.get(i).getTitle(), Item
					.get(i).getUrl()));
		}
		loopAds.initView(banners);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mainActivity = (MainActivity) activity;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A null list does nothing. Otherwise intview first initialises the banner with the appended
	 * entries, then banners is cleared and rebuilt from the same list, and setData receives it
	 * only when it is non-empty, so an empty list leaves what initView set.
	 */
	private void setBanners(List<ShouyeShuffitem> list) {
		if (list != null) {
			intview(list);
			banners.clear();
			for (int i = 0; i < list.size(); i++) {
				banners.add(new LoopBanner("http://app.campus-portal.example/"
						+ list.get(i).getImg_url(), list.get(i).getTitle(), list
						.get(i).getUrl()));
			}
			if (!banners.isEmpty()) {
				loopAds.setData(banners);
			}
		}
	}

	@Override
	public void onClick(View viewm) {
		// The menu button opens the menu and re-enables it, and the user button hands off to the
		// host; the other buttons animate before they navigate.
		switch (viewm.getId()) {
		case R.id.aoji_gengduo:
			mainActivity.showMenu();
			mainActivity.enableMenu(true);
			break;
		case R.id.aoji_geren:
			mainActivity.goToUserCenter();
			break;
		case R.id.aoji_chuguoliux:
			// Shrinks the button to 95% around its centre over 500 ms; the listener is attached
			// right after starting, and navigation waits for onAnimationEnd, so the new screen
			// opens only after the half-second press effect.
			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.95f,
					1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet.addAnimation(scaleAnimation);
			animationSet.setDuration(500);
			aoji_chuguoliux.startAnimation(animationSet);
			animationSet.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent = new Intent(getActivity(),
							StudyingAbroadActivity.class);
					startActivity(intent);
				}
			});
			break;
		case R.id.aoji_yingyupeixun:
			AnimationSet animationSet1 = new AnimationSet(true);
			ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.95f,
					1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet1.addAnimation(scaleAnimation1);
			animationSet1.setDuration(500);
			aoji_yingyupeixun.startAnimation(animationSet1);
			animationSet1.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent = new Intent(getActivity(),
							WebBrowserActivity.class);
					startActivity(intent);
				}

			});
			break;
		case R.id.aoji_guanwang:
			AnimationSet animationSet3 = new AnimationSet(true);
			ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 0.95f,
					1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet3.addAnimation(scaleAnimation3);
			animationSet3.setDuration(500);
			aoji_guanwang.startAnimation(animationSet3);
			animationSet3.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent3 = new Intent(getActivity(),
							AdvertisingActivity.class);
					// Opens the same web screen as banner clicks, but with a fixed address in
					// place of a banner link.
					intent3.putExtra("url", "http://m.campus-portal.example/");
					startActivity(intent3);
				}

			});
			break;
		case R.id.aoji_xuexiao:
			AnimationSet animationSet2 = new AnimationSet(true);
			ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.95f,
					1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet2.addAnimation(scaleAnimation2);
			animationSet2.setDuration(500);
			aoji_xuexiao.startAnimation(animationSet2);
			animationSet2.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent4 = new Intent(getActivity(), SchoolHomeActivity.class);
					startActivity(intent4);
				}

			});
			break;
		case R.id.aoji_cainixihuan:
			AnimationSet animationSet4 = new AnimationSet(true);
			ScaleAnimation scaleAnimation4 = new ScaleAnimation(1.0f, 0.95f,
					1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet4.addAnimation(scaleAnimation4);
			animationSet4.setDuration(500);
			aoji_cainixihuan.startAnimation(animationSet4);
			animationSet4.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent5 = new Intent(getActivity(),
							GuessActivity.class);
					startActivity(intent5);
				}

			});
			break;
		
		}

	}

	/**
	 * Requests the banner list with argument "1"; all UI updates happen in the callback.
	 */
	private void get() {
		ShouyeShuffDaoImpl.getInstance().GetShouyeshuff("1",
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] header,
							String responseString) {
						super.onSuccess(statusCode, header, responseString);
						// Drops responses that arrive after the fragment has detached or lost its
						// view, since the code below touches both views and the activity.
						if (getActivity() == null || getView() == null) {
							return;
						}
						// If parsing yields no list, nothing changes and any cached banner or
						// placeholder stays.
						JsonData<ShouyeShuffitem> jsondata = new JsonData<ShouyeShuffitem>(
								responseString, ShouyeShuffitem.class);
						List<ShouyeShuffitem> list1 = jsondata.getListBean();
						if (list1 != null) {
							list = list1;
							// Shows the banner when either a cache was loaded or the fresh list
							// has entries; for example, no cache and 0 entries keeps the
							// placeholder.
							if (item!=null||list.size()>0) {
								loopAds.setVisibility(View.VISIBLE);
								shouyemoren.setVisibility(View.GONE);
							}
							// Network data drives the banner only when no cache was loaded; with a
							// cache, the fresh list is only stored and shows on the next creation.
							if (item==null) {
								setBanners(list);
							}
							// Only non-empty results overwrite the cache, so an empty response
							// keeps the previous cached list.
							if (list1 != null && !list1.isEmpty()) {
								FileUtil.save(list, "ShouyeShuffitem",getActivity());
							}
						}
					}

					// Failure only delegates to the base handler; the banner keeps its cached
					// content or the placeholder.
					@Override
					public void onFailure(int statusCode, Header[] header,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, header, responseString,
								throwable);
					}

				});
	}

	int x1;
	int x;
	int y;
	int y1;

	/**
	 * On press, the two study buttons shrink to 75% and hold that size; on release, they grow back
	 * from 75%, and the matching activity starts when the animation ends. Returning false leaves
	 * the event unconsumed, so the view's own touch handling continues.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		x1 = (int) (event.getRawX());
		y1 = (int) event.getRawY() - 25;
		
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			x=(int) event.getX();
			y=(int) event.getY();
			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.75f,
					1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet.addAnimation(scaleAnimation);
			animationSet.setDuration(500);
			// Keeps the shrunken size after the animation ends, until the release animation
			// replaces it.
			animationSet.setFillAfter(true);
			switch (v.getId()) {

			case R.id.aoji_chuguoliux:
				aoji_chuguoliux.startAnimation(animationSet);
				break;

			case R.id.aoji_yingyupeixun:
				aoji_yingyupeixun.startAnimation(animationSet);
				break;

			default:
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			AnimationSet animationSet1 = new AnimationSet(true);
			ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animationSet1.addAnimation(scaleAnimation1);
			animationSet1.setDuration(500);
			animationSet1.setFillAfter(true);
			switch (v.getId()) {
		
			case R.id.aoji_chuguoliux:
				aoji_chuguoliux.startAnimation(animationSet1);
				animationSet1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						Intent intent3 = new Intent(getActivity(),
								StudyingAbroadActivity.class);
						startActivity(intent3);
					}

				});
				break;

			case R.id.aoji_yingyupeixun:
				aoji_yingyupeixun.startAnimation(animationSet1);
				animationSet1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						Intent intent6 = new Intent(getActivity(), WebBrowserActivity.class);
						startActivity(intent6);
					}

				});
				break;

			default:
				break;
			}
			break;
		}
		return false;

	}

}
