package com.jeremyfeinstein.slidingmenu.lib;

public final class R {
    public static final class attr {
        public static final int behindOffset = 2130772107;
        public static final int behindScrollScale = 2130772109;
        public static final int behindWidth = 2130772108;
        public static final int fadeDegree = 2130772115;
        public static final int fadeEnabled = 2130772114;
        public static final int mode = 2130772104;
        public static final int selectorDrawable = 2130772117;
        public static final int selectorEnabled = 2130772116;
        public static final int shadowDrawable = 2130772112;
        public static final int shadowWidth = 2130772113;
        public static final int touchModeAbove = 2130772110;
        public static final int touchModeBehind = 2130772111;
        public static final int viewAbove = 2130772105;
        public static final int viewBehind = 2130772106;
    }
    public static final class drawable {
 public static final int ic_launcher = 2130837698;
    }
    public static final class id {
        public static final int fullscreen = 2131427394;
        public static final int left = 2131427365;
        public static final int margin = 2131427395;
        public static final int right = 2131427366;
        public static final int selected_view = 2131427335;
    }
    public static final class string {
        public static final int app_name = 2131165184;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
    public static final class styleable {
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        public static final int[] SlidingMenu = {
                0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b,
                0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f,
                0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093,
                0x7f010094, 0x7f010095
        };
    }
}
