/*
 * Shared values for the tab screens: text sizes, a screen width and height that can be reassigned,
 * one key string, and two drawable arrays for the bottom bar.
 */
package com.lorsarel.frg.newfrg;

import com.lorsarel.act.R;

public class Constants {
    public static final int MIN_TEXT_SIZE = 10;
    public static final int DEFAULT_TEXT_SIZE = 20;
    public static int WIDTH = 720;
    public static int HEIGHT = 1280;
    public static final String GUIDE_ACTIVITY = "guide_activity";
    /**
     * Read in parallel with imgunchecked by checkedNum, so index i must mean the same tab in both
     * five-entry arrays.
     */
    public static final int[] imgchecked = new int[]{R.drawable.home_red, R.drawable.school_red,
            R.drawable.ask_red, R.drawable.massage_red, R.drawable.me_red};
    public static final int[] imgunchecked = new int[]{R.drawable.home_hui, R.drawable.school_hui,
            R.drawable.ask_hui, R.drawable.massage_hui, R.drawable.me_hui};
}
