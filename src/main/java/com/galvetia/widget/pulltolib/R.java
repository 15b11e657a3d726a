package com.galvetia.widget.pulltolib;

public final class R {
    public static final class drawable {
        public static final int drawable_null = 2130837628;
        public static final int ic_launcher = 2130837698;
        public static final int ic_pulltorefresh_arrow = 2130837705;
        public static final int no_data = 2130837827;
    }
    public static final class id {
        public static final int xlistview_footer_content = 2131428630;
        public static final int xlistview_footer_hint_imgview = 2131428635;
        public static final int xlistview_footer_hint_textview = 2131428634;
        public static final int xlistview_footer_load = 2131428631;
        public static final int xlistview_footer_load_text = 2131428633;
        public static final int xlistview_footer_progressbar = 2131428632;
        public static final int xlistview_header_arrow = 2131428641;
        public static final int xlistview_header_content = 2131428636;
        public static final int xlistview_header_hint_textview = 2131428638;
        public static final int xlistview_header_last_time = 2131428639;
        public static final int xlistview_header_progressbar = 2131428642;
        public static final int xlistview_header_text = 2131428637;
        public static final int xlistview_header_time = 2131428640;
    }
    public static final class layout {
        public static final int xlistview_footer = 2130903278;
        public static final int xlistview_header = 2130903279;
    }
    public static final class string {
        public static final int app_name = 2131165184;
        public static final int xlistview_footer_hint_loading = 2131165203;
        public static final int xlistview_footer_hint_normal = 2131165201;
        public static final int xlistview_footer_hint_ready = 2131165202;
        public static final int xlistview_header_hint_loading = 2131165199;
        public static final int xlistview_header_hint_normal = 2131165197;
        public static final int xlistview_header_hint_ready = 2131165198;
        public static final int xlistview_header_last_time = 2131165200;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
}
