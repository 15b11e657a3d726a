/*
 * Shows a school home screen: a looping banner strip plus buttons that open course lists. The
 * strip is filled first from a locally cached list, then refreshed from the server. init wires the
 * views, loads the items cached under "schoolbanners" and turns them into banners with setBanners.
 * It shows those banners at once, or puts up a progress dialog when the cache gives none.
 * getBanner then asks the DAO for items with the argument "4"; a non-empty reply overwrites the
 * cache, rebuilds the banners and reinitialises the strip.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorsarel.dao.impl.ShouyeShuffDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.domain.LoopBanner;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ShouyeShuffitem;
import com.lorsarel.util.FileUtil;
import com.lorsarel.widget.LoopAds;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 名校首页
 * 
 * 
 */
public class SchoolHomeActivity extends Activity {
	private LoopAds loopAds;
	/**
	 * Banner models built from list; setBanners clears and refills it, so it mirrors the last
	 * non-null item list it was given.
	 */
	private List<LoopBanner> banners;
	/**
	 * Holds the cached items at first, then whatever the latest server reply parsed to, even when
	 * that reply is empty.
	 */
	private List<ShouyeShuffitem> list;
	private ImageView back;
	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private ImageView imageView5;
	private ImageView imageView6;
	/**
	 * Only created when the cache yields no banners, which is why the success handler checks it
	 * for null before dismissing.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_home);
		init();
	}

	private void init() {
		loopAds = (LoopAds) findViewById(R.id.schoolhome_loop);
		back = (ImageView) findViewById(R.id.schoolhome_back);
		loopAds = (LoopAds) findViewById(R.id.schoolhome_loop);
		imageView1 = (ImageView) findViewById(R.id.schoolhome_level);
		imageView2 = (ImageView) findViewById(R.id.schoolhome_upss);
		imageView3 = (ImageView) findViewById(R.id.schoolhome_ify);
		imageView4 = (ImageView) findViewById(R.id.schoolhome_pmp);
		imageView5 = (ImageView) findViewById(R.id.schoolhome_unsw);
		imageView6 = (ImageView) findViewById(R.id.schoolhome_more);

		back.setOnClickListener(clickListener);
		imageView1.setOnClickListener(clickListener);
		imageView2.setOnClickListener(clickListener);
		imageView3.setOnClickListener(clickListener);
		imageView4.setOnClickListener(clickListener);
		imageView5.setOnClickListener(clickListener);
		imageView6.setOnClickListener(clickListener);
		loopAds.setOnBannerClickListener(bannerClickListener);
		banners = new ArrayList<LoopBanner>();
		// The cache is read before the network call so the strip can appear without waiting; if
		// this yields null, setBanners leaves banners empty and the dialog path is taken.
		list = (List<ShouyeShuffitem>) FileUtil.get("schoolbanners", this);
		setBanners(list);
		if (banners == null || banners.isEmpty()) {
			// The dialog can be cancelled by the user (last argument true); otherwise it is
			// dismissed by getBanner's success handler once items arrive.
			dialog = ProgressDialog.show(this, null, "正在加载...", false, true);
		} else {
			loopAds.initView(banners);
		}
		getBanner();
	}

	/**
	 * 轮播图
	 * 
	 * @param list
	 */
	private void setBanners(List<ShouyeShuffitem> list) {
		// A null list leaves the previous banners untouched, and clearing first keeps repeated
		// calls from stacking duplicates. Each image path is appended to the app's host: an
		// img_url of a.jpg becomes the host followed by a.jpg. Title and click URL are copied as
		// they are.
		if (list != null) {
			banners.clear();
			for (int i = 0; i < list.size(); i++) {
				banners.add(new LoopBanner("http://app.studyabroad.example/"
						+ list.get(i).getImg_url(), list.get(i).getTitle(), list
						.get(i).getUrl()));
			}
		}
	}

	/**
	 * 获取Banner
	 */
	private void getBanner() {
		ShouyeShuffDaoImpl.getInstance().GetShouyeshuff("4",
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<ShouyeShuffitem> data = new JsonData<ShouyeShuffitem>(
								response, ShouyeShuffitem.class);
						list = data.getListBean();
						// Only a non-empty reply replaces the cache and the strip, so an empty
						// reply keeps the cached banners on screen.
						if (list != null && !list.isEmpty()) {
							FileUtil.save(list, "schoolbanners",
									SchoolHomeActivity.this);
							// 轮播广告
							setBanners(list);
							loopAds.initView(banners);
							if (dialog != null) {
								dialog.dismiss();
							}
						}

					}

				});
	}

	/**
	 * Banner点击监听
	 */
	private LoopAds.OnBannerClickListener bannerClickListener = new LoopAds.OnBannerClickListener() {
		@Override
		public void onClick(LoopBanner ban, int position) {
			Intent i = new Intent(SchoolHomeActivity.this,
					AdvertisingActivity.class);
			// The clicked banner's url goes to AdvertisingActivity under the "url" extra.
			i.putExtra("url", ban.getUrl());
			startActivity(i);

		}
	};

	/**
	 * 按钮事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.schoolhome_back:
				finish();
				break;
			case R.id.schoolhome_level:
				// Each course button passes a fixed type number from 1 to 5 and a display title to
				// open.
				open(1, "A-Level课程");
				break;
			case R.id.schoolhome_upss:
				open(2, "UPSS课程");
				break;
			case R.id.schoolhome_ify:
				open(3, "NCUK-IFY课程");
				break;
			case R.id.schoolhome_pmp:
				open(4, "NCUK_PMP课程");
				break;
			case R.id.schoolhome_unsw:
				open(5, "澳洲UNSW课程");
				break;
			case R.id.schoolhome_more:
				Intent it5 = new Intent(SchoolHomeActivity.this,
						GjxezxActivity.class);
				startActivity(it5);
				break;
			}
		}
	};

	/**
	 * 打开
	 * 
	 * @param t
	 * @param s
	 */
	private void open(int t, String s) {
		Intent i2 = new Intent(SchoolHomeActivity.this,
				IntSchoolActivity.class);
		// The course number goes in as an int extra under "type" and the title as a string under
		// "tit".
		i2.putExtra("type", t);
		i2.putExtra("tit", s);
		startActivity(i2);
	}

}
