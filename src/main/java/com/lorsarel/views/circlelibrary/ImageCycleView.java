/*
 * Auto-advancing image banner. setImageResources stores the URLs, descriptions and listener,
 * builds one dot per URL and installs a pager adapter whose pages ask the listener to load their
 * image. Every page change, whether from a swipe or from the timer, goes through select, which
 * highlights the matching dot and shows the matching description. The timer is a self-reposting
 * Runnable on a Handler: the constructor does not start it, while startImageCycle or the pager
 * returning to idle does. Dragging and detaching from the window stop it.
 */
package com.lorsarel.views.circlelibrary;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图：下方圆点指示当前一张并显示其说明，点击图片回调其序号。
 */
public class ImageCycleView extends LinearLayout {

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(int position, View imageView);
	}

	/**
	 * Delay between automatic advances, in milliseconds.
	 */
	private static final long CYCLE_DELAY = 3000;

	private ViewPager mPager;
	private LinearLayout mDotGroup;
	private TextView mDesc;
	private List<ImageView> mDots = new ArrayList<ImageView>();
	private List<String> mDescList = new ArrayList<String>();
	private List<String> mUrlList = new ArrayList<String>();
	private ImageCycleViewListener mListener;
	private Handler mHandler = new Handler();

	private Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			if (mUrlList.size() > 1) {
				// Wraps from the last page back to the first; with one image or none the page
				// never moves, but the task keeps rescheduling itself.
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrlList.size());
			}
			// The task reposts itself, so it runs every CYCLE_DELAY until removeCallbacks is
			// called.
			mHandler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		mPager = (ViewPager) findViewById(R.id.adv_pager);
		mDotGroup = (LinearLayout) findViewById(R.id.viewGroup);
		mDesc = (TextView) findViewById(R.id.viewGroup_desc);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 手指拖动时暂停轮播，松开后重新计时
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					stopImageCycle();
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					startImageCycle();
				}
			}
		});
	}

	public void setImageResources(ArrayList<String> imageDescList, ArrayList<String> urlList,
			ImageCycleViewListener listener) {
		// The lists are stored as given, not copied, and the pager adapter reads mUrlList
		// directly.
		mDescList = imageDescList;
		mUrlList = urlList;
		mListener = listener;
		// Clearing the old dots makes a repeated call replace the dots instead of adding to them.
		mDotGroup.removeAllViews();
		mDots.clear();
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < urlList.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(R.drawable.dot_normal);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			mDotGroup.addView(dot, params);
			mDots.add(dot);
		}
		mPager.setAdapter(new CyclePagerAdapter());
		mPager.setCurrentItem(0);
		// Sets the dots and description for the first page directly, without relying on a
		// page-selected callback.
		select(0);
	}

	private void select(int position) {
		for (int i = 0; i < mDots.size(); i++) {
			mDots.get(i).setImageResource(i == position ? R.drawable.banner_dot_focus : R.drawable.dot_normal);
		}
		// When there are fewer descriptions than images, pages without a description show empty
		// text.
		mDesc.setText(position < mDescList.size() ? mDescList.get(position) : null);
	}

	public void startImageCycle() {
		// Removing first ensures repeated start calls leave only one pending task, not several
		// stacked timers.
		mHandler.removeCallbacks(mCycleTask);
		mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
	}

	public void stopImageCycle() {
		mHandler.removeCallbacks(mCycleTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so the task does not keep posting after the view has left the window.
		stopImageCycle();
		super.onDetachedFromWindow();
	}

	private class CyclePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrlList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each page captures its own final position. mListener is called without a
					// null check, so setImageResources must receive a listener.
					mListener.onImageClick(position, v);
				}
			});
			mListener.displayImage(mUrlList.get(position), imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are built fresh in instantiateItem; the ImageView itself is the key object,
			// which is what isViewFromObject compares.
			container.removeView((View) object);
		}
	}
}
