// Small replacement of xUtils' BitmapUtils: fetches an image URL on a background thread (HttpURLConnection, so the http.proxyHost/http.proxyPort settings apply), keeps it in a memory cache and shows it on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap b) {
			return b.getByteCount();
		}
	};
	/** The last uri asked for each view, so a late answer never overwrites a newer one (recycled rows). */
	private static final Map<View, String> WANTED = new WeakHashMap<View, String>();
	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private int loadingRes, failedRes;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingRes = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		failedRes = resId;
		return this;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		if (container == null) return;
		WANTED.put(container, uri);
		Bitmap cached = uri == null ? null : CACHE.get(uri);
		if (cached != null) {
			done(container, uri, cached, BitmapLoadFrom.MEMORY_CACHE, callBack);
			return;
		}
		if (loadingRes != 0) show(container, context.getResources().getDrawable(loadingRes));
		POOL.execute(new Runnable() {
			public void run() {
				final Bitmap b = fetch(uri);
				// The cache is in memory only, so nothing goes to disk, DISK_CACHE is never
				// reported and a new process fetches every image again. xUtils also keeps a disk
				// cache.
				if (b != null) CACHE.put(uri, b);
				main.post(new Runnable() {
					public void run() {
						String now = WANTED.get(container);
						if (now == uri || now != null && now.equals(uri)) done(container, uri, b, BitmapLoadFrom.URI, callBack);
					}
				});
			}
		});
	}

	private static Bitmap fetch(String uri) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(uri).openConnection();
			c.setConnectTimeout(15000);
			c.setReadTimeout(15000);
			if (c.getResponseCode() != 200) return null;
			InputStream in = c.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) c.disconnect();
		}
	}

	private <T extends View> void done(T container, String uri, Bitmap b, BitmapLoadFrom from, BitmapLoadCallBack<T> callBack) {
		if (b != null) {
			// The callback always gets a new empty BitmapDisplayConfig rather than one holding
			// this instance's settings.
			if (callBack != null) callBack.onLoadCompleted(container, uri, b, new BitmapDisplayConfig(), from);
			else show(container, new BitmapDrawable(context.getResources(), b));
		} else {
			Drawable failed = failedRes != 0 ? context.getResources().getDrawable(failedRes) : null;
			if (callBack != null) callBack.onLoadFailed(container, uri, failed);
			else if (failed != null) show(container, failed);
		}
	}

	private static void show(View v, Drawable d) {
		if (v instanceof ImageView) ((ImageView) v).setImageDrawable(d);
		else v.setBackgroundDrawable(d);
	}
}
