/*
 * Runs an image banner carousel. It combines a SimpleViewPager whose adapter reports
 * Integer.MAX_VALUE pages and maps each page to banners.get(position % loopsize), up to 13
 * indicator dots, a title line, and a Handler that advances one page every 5 seconds. The first
 * initView call inflates and sizes the view, gathers the dots and runs setLoopFun, which builds
 * the adapter, the listeners and the timer. Touching the pager pauses the timer, lifting the
 * finger restarts it, and release stops it.
 */
package com.lorsarel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.domain.LoopBanner;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.ScreenUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告
 *
 */
public class LoopAds extends LinearLayout {
	private List<LoopBanner> banners;
	private List<View> allDots;
	private LoopAdapter lAdapter;
	private SimpleViewPager loopads;
	/**
	 * This is null until banners are set; getCount treats null and 0 alike as no pages.
	 */
	private Integer loopsize;
	/**
	 * Public so callers can reach the timer; release removes loopable from it.
	 */
	public Handler looph = null;
	public Runnable loopable = null;
	private TextView adTxt;
	private OnPageListener onPageListener;
	private OnBannerClickListener onBannerClickListener;

	public LoopAds(Context context) {
		super(context);
	}

	public LoopAds(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public LoopAds(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OnPageListener getOnPageListener() {
		return onPageListener;
	}

	public void setOnPageListener(OnPageListener onPageListener) {
		this.onPageListener = onPageListener;
	}

	public void setData(List<LoopBanner> ban) {
		// ban must be non-null; loopsize follows its size at once, and every page maps through
		// position % loopsize.
		loopsize = ban.size();
		CastUtil.copyList(ban, banners);
		// Dots are shown for the first loopsize entries and hidden after that, but only when there
		// are fewer banners than dots.
		if (loopsize < allDots.size()) {
			for (int i = 0; i < loopsize; i++) {
				allDots.get(i).setVisibility(View.VISIBLE);
			}
			for (int i = loopsize; i < allDots.size(); i++) {
				allDots.get(i).setVisibility(View.GONE);
			}
		}
		// This works with getItemPosition returning POSITION_NONE: the pager drops every page and
		// builds them again from the new banners.
		loopads.removeAllViews();
		lAdapter.notifyDataSetChanged();
	};

	// 设置循环滚动的图片
	private void setLoopFun() {
		lAdapter = new LoopAdapter();
		loopads.setAdapter(lAdapter);
		// Starting at a whole multiple of the size lands on banner 0 with room to swipe back: 3
		// banners start at page 300, and 300 % 3 is 0.
		loopads.setCurrentItem(100 * banners.size());
		loopads.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int oldPosition = 100 * banners.size();

			public void onPageSelected(int position) {
				// Example with 3 banners: moving from page 300 to 301 unfocuses dot 0, focuses dot
				// 1, then shows banner 1's title.
				allDots.get(oldPosition % loopsize).setBackgroundResource(
						R.drawable.dot_normal);
				allDots.get(position % loopsize).setBackgroundResource(
						R.drawable.banner_dot_focus);
				adTxt.setText(banners.get(position % loopsize).getTitle());
				oldPosition = position;
				if (onPageListener != null) {
					onPageListener.onPageSelected(position % loopsize);
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
		loopads.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// A finger down or moving cancels the pending advance, so the timer cannot
					// flip the page mid-swipe.
					looph.removeCallbacks(loopable);
					break;
				default:
					// Any other action, such as lifting the finger, posts a fresh advance 5
					// seconds out.
					looph.postDelayed(loopable, 5000);
					break;
				}
				// Returning false leaves the event to the pager, so swiping still works.
				return false;
			}
		});
		looph = new Handler();
		loopable = new Runnable() {
			@Override
			public void run() {
				// Adding 1 never runs out, because the page count is effectively endless.
				loopads.setCurrentItem(loopads.getCurrentItem() + 1);
				looph.postDelayed(loopable, 5000);// 5秒后再次启动本身
			}
		};
		looph.postDelayed(loopable, 5000);// 开始执行
	}

	/**
	 * 循环滚动的viewpage适配器
	 * 
	 */
	private class LoopAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// This gives an effectively endless page count for looping, or none while there is
			// no banner.
			return loopsize == null || loopsize == 0 ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				((ViewPager) container).removeView((View) object);
			} catch (Exception es) {
				LogUtils.i(es.getMessage());
			}
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page gets a new ImageView. The tag is set only when the banner has a picres or
			// a picurl, so the click listener ignores a page with neither.
			ImageView iv = new ImageView(LoopAds.this.getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A local resource in picres wins over a remote picurl.
			if (ValidateUtil.isValid(banners
					.get(position % loopsize).getPicres())) {
				iv.setImageResource(banners.get(position % loopsize).getPicres());
				iv.setTag(banners.get(position % loopsize));
			} else if (ValidateUtil.isValid(banners
					.get(position % loopsize).getPicurl())) {
				ImageUtil
						.getInstance()
						.display(
								iv,
								banners.get(position % loopsize)
										.getPicurl());
				iv.setTag(banners.get(position % loopsize));
			}
			iv.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ValidateUtil.isValid(onBannerClickListener)
							&& ValidateUtil.isValid(v.getTag())
							&& v.getTag() instanceof LoopBanner) {
						LoopBanner ba = (LoopBanner)v.getTag();
						// Example: with 3 banners, page 301 reports banner index 1.
						onBannerClickListener.onClick(ba, position % loopsize);
					}
				}
			});
			((ViewPager) container).addView(iv);
			return iv;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
			return POSITION_NONE;
		}
	}

	/**
	 * This must run before setData and release, because it creates the pager, dots, adapter and
	 * handler. getLayoutParams must be non-null here. Later calls only hand the banners to setData.
	 */
	public void initView(List<LoopBanner> ban) {
		// Also sets the title to the banner under the current page, skipped for an empty list so %
		// loopsize never divides by zero.
		if (loopads != null) {
			setData(ban);
			if (loopsize > 0) {
				adTxt.setText(banners.get(loopads.getCurrentItem() % loopsize).getTitle());
			}
			return;
		}
		inflate(getContext(), R.layout.loopview, this);
		loopads = (SimpleViewPager) findViewById(R.id.loopads);
		// The height is half the screen width but at least 200dp: a 720 px screen at density 2
		// gives 360, which is below 400, so the height becomes 400.
		int sw = ScreenUtil.getScreenWidth(getContext());
		sw = sw/2;
		if (sw<dip2px(App.getContext(), 200)) {
			getLayoutParams().height = dip2px(App.getContext(), 200);
		}else {
			getLayoutParams().height = sw;
		}
		// The layout provides 13 dots, v_dot0 to v_dot12, added in order.
		allDots = new ArrayList<View>();
		banners = ban;
		adTxt = (TextView) findViewById(R.id.loopview_name);
		if (banners.size()!=0) {
			adTxt.setText(banners.get(0).getTitle());
		}
		allDots.add(findViewById(R.id.v_dot0));
		allDots.add(findViewById(R.id.v_dot1));
		allDots.add(findViewById(R.id.v_dot2));
		allDots.add(findViewById(R.id.v_dot3));
		allDots.add(findViewById(R.id.v_dot4));
		allDots.add(findViewById(R.id.v_dot5));
		allDots.add(findViewById(R.id.v_dot6));
		allDots.add(findViewById(R.id.v_dot7));
		allDots.add(findViewById(R.id.v_dot8));
		allDots.add(findViewById(R.id.v_dot9));
		allDots.add(findViewById(R.id.v_dot10));
		allDots.add(findViewById(R.id.v_dot11));
		allDots.add(findViewById(R.id.v_dot12));
		// If ValidateUtil rejects the list, loopsize stays null and getCount reports no pages.
		if (ValidateUtil.isValid(banners)) {
			loopsize = banners.size();
			if (loopsize < allDots.size()) {
				for (int i = 0; i < loopsize; i++) {
					allDots.get(i).setVisibility(View.VISIBLE);
				}
				for (int i = loopsize; i < allDots.size(); i++) {
					allDots.get(i).setVisibility(View.GONE);
				}
			}
		}
		setLoopFun();
	}

	/**
	 * 释放
	 */
	public void release() {
		// Call this when leaving, or the handler keeps posting page advances. Before initView
		// there is nothing to stop.
		if (looph != null) {
			looph.removeCallbacks(loopable);
		}
	}

	public OnBannerClickListener getOnBannerClickListener() {
		return onBannerClickListener;
	}

	public void setOnBannerClickListener(
			OnBannerClickListener onBannerClickListener) {
		this.onBannerClickListener = onBannerClickListener;
	}

	public interface OnPageListener {
		public void onPageSelected(int position);
	}

	public interface OnBannerClickListener {
		public void onClick(LoopBanner ba, int position);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 25dp at density 1.5 is 37.5,
		// which becomes 38.
		return (int) (dpValue * scale + 0.5f);
	}
}
