/*
 * Lazily created singleton wrapping one BitmapUtils. init must be called before display or Round,
 * because bitmapUtils is null until then. display loads a URL with the default image shown while
 * loading and on failure. Round loads a URL and, on success, redraws the bitmap clipped to a
 * rounded rectangle.
 */
package com.lorsarel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lorsarel.act.R;

/**
 * 网络图片加载（xUtils BitmapUtils）
 */
public class ImageUtil {

	private static ImageUtil instance;
	private BitmapUtils bitmapUtils;

	public static synchronized ImageUtil getInstance() {
		if (instance == null) {
			instance = new ImageUtil();
		}
		return instance;
	}

	/**
	 * Calling init again replaces the BitmapUtils instance along with its placeholder settings.
	 */
	public void init(Context ctx) {
		bitmapUtils = new BitmapUtils(ctx);
		bitmapUtils.configDefaultLoadingImage(R.drawable.cell_moreng_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.cell_moreng_img);
	}

	public BitmapUtils getBitmapUtils() {
		return bitmapUtils;
	}

	public void display(ImageView iv, String url) {
		bitmapUtils.display(iv, url);
	}

	/** 圆角图片，圆角半径为边长的 1/radius（2 即圆形） */
	public void Round(ImageView iv, String url, final int radius) {
		bitmapUtils.display(iv, url, new BitmapLoadCallBack<ImageView>() {
			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(out);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// Example: a 200x100 bitmap with radius 4 gets a corner radius of 100/4 = 25 px.
				float r = Math.min(bitmap.getWidth(), bitmap.getHeight()) / (float) radius;
				canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), r, r, paint);
				// SRC_IN keeps bitmap pixels only where the rounded shape was already drawn, so
				// the corners outside it stay transparent.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, 0, 0, paint);
				container.setImageBitmap(out);
			}

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
				// On failure the drawable handed in by BitmapUtils is shown without rounding.
				container.setImageDrawable(drawable);
			}
		});
	}
}
