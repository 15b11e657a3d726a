// Small replacement of the BitmapFun sample's ImageFetcher: the screen loads its images through ImageUtil, so nothing is fetched here.
package com.example.android.bitmapfun.util;

import android.content.Context;

public class ImageFetcher {

	public ImageFetcher(Context context, int imageSize) {
	}

	public void setLoadingImage(int resId) {
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
	}
}
