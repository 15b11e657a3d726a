/*
 * Shows one image from a URL in a zoomable PhotoView, with a progress bar over it until loading
 * ends. setData starts the load and the load callback hides the bar on success or failure.
 */
package com.lorsarel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorsarel.act.R;
import com.lorsarel.util.ImageUtil;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import uk.co.senab.photoview.PhotoView;

/**
 * 组图item
 */
public class WaitImg extends RelativeLayout {
	private PhotoView img;
	private ProgressBar bar;

	public WaitImg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public WaitImg(Context context, AttributeSet as) {
		super(context, as);
		initView(context);
	}

	public WaitImg(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.wait_image, this);
		img = (PhotoView) findViewById(R.id.img);
		bar = (ProgressBar) findViewById(R.id.bar);
	}

	public void setData(String imgUrl) {
		// ImageUtil is asked to display the URL first; the bar is then shown and the URL loaded
		// again through the shared BitmapUtils, whose callback ends the wait.
		ImageUtil.getInstance().display(img, imgUrl);
		bar.setVisibility(View.VISIBLE);
		ImageUtil.getInstance().getBitmapUtils()
				.display(img, imgUrl, new BitmapLoadCallBack<View>() {

					@Override
					public void onLoadCompleted(View container, String uri,
							Bitmap bitmap, BitmapDisplayConfig config,
							BitmapLoadFrom from) {
						// On success the loaded bitmap is set directly and the bar hidden.
						img.setImageBitmap(bitmap);
						bar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadFailed(View container, String uri,
							Drawable drawable) {
						// On failure the bar is hidden and a built-in placeholder image is shown
						// instead.
						bar.setVisibility(View.GONE);
						img.setImageResource(R.drawable.cell_moreng_img);
					}

				});
	}
}
