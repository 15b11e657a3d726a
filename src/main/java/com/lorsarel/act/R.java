package com.lorsarel.act;

public final class R {

    public static final class anim {
        public static final int anim_xml=0x7f040000;
        public static final int base_slide_remain=0x7f040001;
        public static final int base_slide_right_in=0x7f040002;
        public static final int base_slide_right_out=0x7f040003;
        public static final int cycle_5=0x7f040004;
        public static final int cycle_7=0x7f040005;
        public static final int dialog_enter=0x7f040006;
        public static final int dialog_exit=0x7f040007;
        public static final int error_frame_in=0x7f040008;
        public static final int error_x_in=0x7f040009;
        public static final int in_from_left_transaction=0x7f04000a;
        public static final int in_from_right_transaction=0x7f04000b;
        public static final int modal_in=0x7f04000c;
        public static final int modal_out=0x7f04000d;
        public static final int out_from_left_transcation=0x7f04000e;
        public static final int out_from_right_transaction=0x7f04000f;
        public static final int push_bottom_in=0x7f040010;
        public static final int push_bottom_in_1=0x7f040011;
        public static final int push_bottom_out=0x7f040012;
        public static final int push_left_in=0x7f040013;
        public static final int push_left_out=0x7f040014;
        public static final int push_right_in=0x7f040015;
        public static final int push_right_out=0x7f040016;
        public static final int push_top_in=0x7f040017;
        public static final int push_top_out=0x7f040018;
        public static final int sca=0x7f040019;
        public static final int scale_in=0x7f04001a;
        public static final int scale_out=0x7f04001b;
        public static final int shake=0x7f04001c;
        public static final int shouye_rotate=0x7f04001d;
        public static final int slide_in_from_bottom=0x7f04001e;
        public static final int slide_in_from_top=0x7f04001f;
        public static final int slide_left_in=0x7f040020;
        public static final int slide_left_out=0x7f040021;
        public static final int slide_out_to_bottom=0x7f040022;
        public static final int slide_out_to_top=0x7f040023;
        public static final int slide_right_in=0x7f040024;
        public static final int slide_right_out=0x7f040025;
        public static final int success_bow_roate=0x7f040026;
        public static final int success_mask_layout=0x7f040027;
        public static final int translate=0x7f040028;
        public static final int translate1=0x7f040029;
        public static final int translate10=0x7f04002a;
        public static final int translate11=0x7f04002b;
        public static final int translate12=0x7f04002c;
        public static final int translate13=0x7f04002d;
        public static final int translate14=0x7f04002e;
        public static final int translate2=0x7f04002f;
        public static final int translate3=0x7f040030;
        public static final int translate4=0x7f040031;
        public static final int translate5=0x7f040032;
        public static final int translate6=0x7f040033;
        public static final int translate7=0x7f040034;
        public static final int translate8=0x7f040035;
        public static final int translate9=0x7f040036;
        public static final int translucent_zoom_in=0x7f040037;
        public static final int zoomin=0x7f040038;
        public static final int zoomout=0x7f040039;
    }

    public static final class animator {
        public static final int info=0x7f050000;
    }

    public static final class array {
        public static final int rxlc=0x7f0c0000;
    }

    public static final class attr {
        public static final int absListViewStyle=0x7f010025;
        public static final int abstractWheelViewStyle=0x7f0100ad;
        public static final int accessibilityFocusable=0x7f01006d;
        public static final int actionSheetBackground=0x7f010001;
        public static final int actionSheetPadding=0x7f010009;
        public static final int actionSheetStyle=0x7f010000;
        public static final int actionSheetTextSize=0x7f01000c;
        public static final int addStatesFromChildren=0x7f010075;
        public static final int alpha=0x7f01005d;
        public static final int alwaysDrawnWithCache=0x7f010074;
        public static final int animateLayoutChanges=0x7f01006e;
        public static final int animationCache=0x7f010072;
        public static final int aspectRatioX=0x7f010022;
        public static final int aspectRatioY=0x7f010023;
        public static final int be_roundedCorners=0x7f0100ae;
        public static final int be_state=0x7f0100af;
        public static final int behindOffset=0x7f01008b;
        public static final int behindScrollScale=0x7f01008d;
        public static final int behindWidth=0x7f01008c;
        public static final int borderColor=0x7f0100b4;
        public static final int borderRadius=0x7f0100b3;
        public static final int borderWidth=0x7f0100b2;
        public static final int cacheColorHint=0x7f01007e;
        public static final int cancelButtonBackground=0x7f010002;
        public static final int cancelButtonMarginTop=0x7f01000b;
        public static final int cancelButtonTextColor=0x7f010007;
        public static final int choiceMode=0x7f010081;
        public static final int clickable=0x7f01004f;
        public static final int clipChildren=0x7f01006f;
        public static final int clipToPadding=0x7f010070;
        public static final int contentDescription=0x7f01005a;
        public static final int debugDraw=0x7f010099;
        public static final int descendantFocusability=0x7f010076;
        public static final int dividerHeight=0x7f010083;
        public static final int drawSelectorOnTop=0x7f010079;
        public static final int drawingCacheQuality=0x7f010053;
        public static final int duplicateParentState=0x7f010055;
        public static final int fadeDegree=0x7f010093;
        public static final int fadeEnabled=0x7f010092;
        public static final int fadeScrollbars=0x7f01003d;
        public static final int fadingEdge=0x7f010047;
        public static final int fadingEdgeLength=0x7f010049;
        public static final int fastScrollAlwaysVisible=0x7f010082;
        public static final int fastScrollEnabled=0x7f01007f;
        public static final int filterTouchesWhenObscured=0x7f010052;
        public static final int fitsSystemWindows=0x7f010039;
        public static final int fixAspectRatio=0x7f010021;
        public static final int focusable=0x7f010036;
        public static final int focusableInTouchMode=0x7f010037;
        public static final int footerDividersEnabled=0x7f010085;
        public static final int fromDeg=0x7f01009e;
        public static final int guidelines=0x7f010020;
        public static final int hapticFeedbackEnabled=0x7f010059;
        public static final int headerDividersEnabled=0x7f010084;
        public static final int horizontalSpacing=0x7f010096;
        public static final int hoverColor=0x7f0100b5;
        public static final int id=0x7f01002b;
        public static final int imageResource=0x7f010024;
        public static final int importantForAccessibility=0x7f01006c;
        public static final int isAllVisible=0x7f0100a3;
        public static final int isCyclic=0x7f0100aa;
        public static final int isScrollContainer=0x7f01003c;
        public static final int itemOffsetPercent=0x7f0100a4;
        public static final int itemsDimmedAlpha=0x7f0100a9;
        public static final int itemsPadding=0x7f0100a5;
        public static final int keepScreenOn=0x7f010054;
        public static final int layerType=0x7f010068;
        public static final int layoutAnimation=0x7f010071;
        public static final int layoutDirection=0x7f010069;
        public static final int layout_horizontalSpacing=0x7f01009b;
        public static final int layout_newLine=0x7f01009a;
        public static final int layout_verticalSpacing=0x7f01009c;
        public static final int listSelector=0x7f010078;
        public static final int listViewStyle=0x7f010026;
        public static final int longClickable=0x7f010050;
        public static final int minHeight=0x7f010056;
        public static final int minWidth=0x7f010057;
        public static final int mode=0x7f010088;
        public static final int nextFocusDown=0x7f01004d;
        public static final int nextFocusForward=0x7f01004e;
        public static final int nextFocusLeft=0x7f01004a;
        public static final int nextFocusRight=0x7f01004b;
        public static final int nextFocusUp=0x7f01004c;
        public static final int offset=0x7f0100b1;
        public static final int onClick=0x7f01005b;
        public static final int orientation=0x7f010098;
        public static final int otherButtonBottomBackground=0x7f010005;
        public static final int otherButtonMiddleBackground=0x7f010004;
        public static final int otherButtonSingleBackground=0x7f010006;
        public static final int otherButtonSpacing=0x7f01000a;
        public static final int otherButtonTextColor=0x7f010008;
        public static final int otherButtonTopBackground=0x7f010003;
        public static final int overScrollFooter=0x7f010087;
        public static final int overScrollHeader=0x7f010086;
        public static final int overScrollMode=0x7f01005c;
        public static final int padding=0x7f01002f;
        public static final int paddingBottom=0x7f010033;
        public static final int paddingEnd=0x7f010035;
        public static final int paddingLeft=0x7f010030;
        public static final int paddingRight=0x7f010032;
        public static final int paddingStart=0x7f010034;
        public static final int paddingTop=0x7f010031;
        public static final int persistentDrawingCache=0x7f010073;
        public static final int pivotX=0x7f0100a0;
        public static final int pivotY=0x7f0100a1;
        public static final int plaColumnNumber=0x7f010027;
        public static final int plaColumnPaddingLeft=0x7f010029;
        public static final int plaColumnPaddingRight=0x7f01002a;
        public static final int plaLandscapeColumnNumber=0x7f010028;
        public static final int ptrAdapterViewBackground=0x7f01001d;
        public static final int ptrAnimationStyle=0x7f010019;
        public static final int ptrDrawable=0x7f010013;
        public static final int ptrDrawableBottom=0x7f01001f;
        public static final int ptrDrawableEnd=0x7f010015;
        public static final int ptrDrawableStart=0x7f010014;
        public static final int ptrDrawableTop=0x7f01001e;
        public static final int ptrHeaderBackground=0x7f01000e;
        public static final int ptrHeaderSubTextColor=0x7f010010;
        public static final int ptrHeaderTextAppearance=0x7f010017;
        public static final int ptrHeaderTextColor=0x7f01000f;
        public static final int ptrListViewExtrasEnabled=0x7f01001b;
        public static final int ptrMode=0x7f010011;
        public static final int ptrOverScroll=0x7f010016;
        public static final int ptrRefreshableViewBackground=0x7f01000d;
        public static final int ptrRotateDrawableWhilePulling=0x7f01001c;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001a;
        public static final int ptrShowIndicator=0x7f010012;
        public static final int ptrSubHeaderTextAppearance=0x7f010018;
        public static final int radius=0x7f0100b0;
        public static final int requiresFadingEdge=0x7f010048;
        public static final int rollType=0x7f01009d;
        public static final int rotation=0x7f010062;
        public static final int rotationX=0x7f010063;
        public static final int rotationY=0x7f010064;
        public static final int saveEnabled=0x7f010051;
        public static final int scaleX=0x7f010065;
        public static final int scaleY=0x7f010066;
        public static final int scrollX=0x7f01002d;
        public static final int scrollY=0x7f01002e;
        public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010045;
        public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010046;
        public static final int scrollbarDefaultDelayBeforeFade=0x7f01003f;
        public static final int scrollbarFadeDuration=0x7f01003e;
        public static final int scrollbarSize=0x7f010040;
        public static final int scrollbarStyle=0x7f01003b;
        public static final int scrollbarThumbHorizontal=0x7f010041;
        public static final int scrollbarThumbVertical=0x7f010042;
        public static final int scrollbarTrackHorizontal=0x7f010043;
        public static final int scrollbarTrackVertical=0x7f010044;
        public static final int scrollbars=0x7f01003a;
        public static final int scrollingCache=0x7f01007b;
        public static final int selectionDivider=0x7f0100a8;
        public static final int selectionDividerActiveAlpha=0x7f0100a7;
        public static final int selectionDividerDimmedAlpha=0x7f0100a6;
        public static final int selectionDividerHeight=0x7f0100ab;
        public static final int selectionDividerWidth=0x7f0100ac;
        public static final int selectorDrawable=0x7f010095;
        public static final int selectorEnabled=0x7f010094;
        public static final int shadowDrawable=0x7f010090;
        public static final int shadowWidth=0x7f010091;
        public static final int smoothScrollbar=0x7f010080;
        public static final int soundEffectsEnabled=0x7f010058;
        public static final int splitMotionEvents=0x7f010077;
        public static final int stackFromBottom=0x7f01007a;
        public static final int tag=0x7f01002c;
        public static final int textAlignment=0x7f01006b;
        public static final int textDirection=0x7f01006a;
        public static final int textFilterEnabled=0x7f01007c;
        public static final int toDeg=0x7f01009f;
        public static final int touchModeAbove=0x7f01008e;
        public static final int touchModeBehind=0x7f01008f;
        public static final int transcriptMode=0x7f01007d;
        public static final int transformPivotX=0x7f010060;
        public static final int transformPivotY=0x7f010061;
        public static final int translationX=0x7f01005e;
        public static final int translationY=0x7f01005f;
        public static final int verticalScrollbarPosition=0x7f010067;
        public static final int verticalSpacing=0x7f010097;
        public static final int viewAbove=0x7f010089;
        public static final int viewBehind=0x7f01008a;
        public static final int visibility=0x7f010038;
        public static final int visibleItems=0x7f0100a2;
    }

    public static final class color {
        public static final int ChooseCountryFrg_ziti=0x7f090056;
        public static final int StudyingAbroadFrag=0x7f090054;
        public static final int StudyingAbroadFrag1=0x7f090055;
        public static final int abroadevaluationfrg_color=0x7f090062;
        public static final int abroadevaluationfrg_guo=0x7f090063;
        public static final int abroadprogramfrg_adapter_neirongcolor=0x7f090066;
        public static final int abroadprogramfrg_adapter_titlecolor=0x7f090065;
        public static final int abroadprogramfrg_color=0x7f090064;
        public static final int backColor=0x7f090003;
        public static final int baisetext=0x7f09007b;
        public static final int bbutton_danger=0x7f090085;
        public static final int bbutton_danger_disabled=0x7f090089;
        public static final int bbutton_danger_disabled_edge=0x7f09008a;
        public static final int bbutton_danger_edge=0x7f090086;
        public static final int bbutton_danger_pressed=0x7f090087;
        public static final int bbutton_danger_pressed_edge=0x7f090088;
        public static final int bbutton_edittext_border=0x7f090081;
        public static final int bbutton_edittext_disabled=0x7f090082;
        public static final int bbutton_primary=0x7f090083;
        public static final int bbutton_primary_edge=0x7f090084;
        public static final int bbutton_success=0x7f09008b;
        public static final int bbutton_success_disabled=0x7f09008f;
        public static final int bbutton_success_disabled_edge=0x7f090090;
        public static final int bbutton_success_edge=0x7f09008c;
        public static final int bbutton_success_pressed=0x7f09008d;
        public static final int bbutton_success_pressed_edge=0x7f09008e;
        public static final int bbutton_warning=0x7f090091;
        public static final int bbutton_warning_disabled=0x7f090095;
        public static final int bbutton_warning_disabled_edge=0x7f090096;
        public static final int bbutton_warning_edge=0x7f090092;
        public static final int bbutton_warning_pressed=0x7f090093;
        public static final int bbutton_warning_pressed_edge=0x7f090094;
        public static final int black=0x7f090004;
        public static final int black_50_alpha=0x7f090005;
        public static final int black_overlay=0x7f09005f;
        public static final int black_translucent=0x7f090002;
        public static final int blue=0x7f090006;
        public static final int blue_btn_bg_color=0x7f090045;
        public static final int blue_btn_bg_pressed_color=0x7f090046;
        public static final int border_gray=0x7f090007;
        public static final int bule_overlay=0x7f090061;
        public static final int busy_indicator=0x7f09009b;
        public static final int button_normal=0x7f09009c;
        public static final int button_pressed=0x7f09009d;
        public static final int button_text_color=0x7f090042;
        public static final int canvas=0x7f090098;
        public static final int color_cihei=0x7f090008;
        public static final int color_hei=0x7f090009;
        public static final int color_hei_8=0x7f09000a;
        public static final int color_shenhui=0x7f09000b;
        public static final int color_zhonghui=0x7f09000c;
        public static final int comment_bg=0x7f09000d;
        public static final int comment_hint=0x7f09000e;
        public static final int comment_replay_bg=0x7f09000f;
        public static final int comment_title=0x7f090010;
        public static final int comment_toolbar_hint=0x7f090011;
        public static final int common_bg=0x7f090012;
        public static final int common_grey=0x7f0900a8;
        public static final int common_red=0x7f0900a7;
        public static final int community_auth_bg=0x7f090013;
        public static final int community_bg=0x7f090014;
        public static final int community_blue_bg=0x7f090015;
        public static final int community_blue_text=0x7f090016;
        public static final int community_detail_user_info_bg=0x7f090017;
        public static final int community_show_times_bg=0x7f090018;
        public static final int content=0x7f090019;
        public static final int daohangbg=0x7f09007c;
        public static final int daohanglan=0x7f090070;
        public static final int daohanglanzi=0x7f090071;
        public static final int dark=0x7f09001a;
        public static final int dark_grey=0x7f0900a9;
        public static final int dark_white=0x7f09001b;
        public static final int defaultTextColor=0x7f09001c;
        public static final int detail_bgColor=0x7f09001d;
        public static final int details_panel_separator=0x7f09001e;
        public static final int divider_light=0x7f09001f;
        public static final int empty_txt_color=0x7f090020;
        public static final int erjiwenzi=0x7f090072;
        public static final int error_stroke_color=0x7f090049;
        public static final int fengexian=0x7f090080;
        public static final int float_transparent=0x7f090040;
        public static final int gray=0x7f090021;
        public static final int gray_3=0x7f090022;
        public static final int gray_4=0x7f090023;
        public static final int gray_b4=0x7f090024;
        public static final int gray_bg=0x7f090025;
        public static final int gray_btn_bg_color=0x7f090043;
        public static final int gray_btn_bg_pressed_color=0x7f090044;
        public static final int gray_dark=0x7f090026;
        public static final int green=0x7f090027;
        public static final int guide_page_1_bg=0x7f090028;
        public static final int guide_page_2_bg=0x7f090029;
        public static final int guide_page_3_bg=0x7f09002a;
        public static final int heise=0x7f09004f;
        public static final int heise1=0x7f09006e;
        public static final int hongsetext=0x7f090079;
        public static final int huise=0x7f09006f;
        public static final int image_border=0x7f09002b;
        public static final int lansetext=0x7f09007a;
        public static final int light_black=0x7f09005c;
        public static final int light_blue=0x7f09005b;
        public static final int light_grey=0x7f0900a6;
        public static final int linear_check=0x7f0900aa;
        public static final int linear_uncheck=0x7f0900ab;
        public static final int list_divider=0x7f09002c;
        public static final int liuxuebg=0x7f090076;
        public static final int main_blue_light=0x7f09002d;
        public static final int miaobian=0x7f09007f;
        public static final int none_color=0x7f090060;
        public static final int page_indicator=0x7f09009a;
        public static final int primary_color=0x7f0900a5;
        public static final int qianhui=0x7f090073;
        public static final int qianhuibg=0x7f09007d;
        public static final int qianhuitext=0x7f090078;
        public static final int red=0x7f09002e;
        public static final int red_btn_bg_color=0x7f090047;
        public static final int red_btn_bg_color1=0x7f09004d;
        public static final int red_btn_bg_pressed_color=0x7f090048;
        public static final int red_btn_bg_pressed_color1=0x7f09004e;
        public static final int reveal_color=0x7f090097;
        public static final int same_app_item_bg=0x7f09002f;
        public static final int search_hint=0x7f090030;
        public static final int search_item_pressed=0x7f090031;
        public static final int seek_progress=0x7f0900a4;
        public static final int seek_thumb=0x7f0900a3;
        public static final int setting_more=0x7f090032;
        public static final int setting_title=0x7f090033;
        public static final int shadow_end=0x7f090001;
        public static final int shadow_start=0x7f090000;
        public static final int shenhuibg=0x7f09007e;
        public static final int shenhuitext=0x7f090077;
        public static final int shenmingziticolor=0x7f090052;
        public static final int shouyeziticolor=0x7f090050;
        public static final int success_stroke_color=0x7f09004a;
        public static final int sweet_dialog_bg_color=0x7f090041;
        public static final int text_border_focused=0x7f0900a2;
        public static final int text_border_normal=0x7f0900a0;
        public static final int text_border_pressed=0x7f0900a1;
        public static final int text_gray=0x7f09005e;
        public static final int text_gray_deep=0x7f09005d;
        public static final int text_normal=0x7f09009e;
        public static final int text_pressed=0x7f09009f;
        public static final int time_created=0x7f090034;
        public static final int title=0x7f090035;
        public static final int toolbar=0x7f090099;
        public static final int topic_bg=0x7f090036;
        public static final int trans_success_stroke_color=0x7f09004b;
        public static final int translucent=0x7f090037;
        public static final int transparent=0x7f090038;
        public static final int tv_complete=0x7f0900ac;
        public static final int tv_edit=0x7f0900ad;
        public static final int uc_gerenkehu=0x7f09006d;
        public static final int uc_gerenshoucang=0x7f090068;
        public static final int uc_jibenxinxi=0x7f090069;
        public static final int uc_wodedongtai=0x7f090067;
        public static final int uc_wodeliuxue=0x7f09006a;
        public static final int uc_wodepeixun=0x7f09006b;
        public static final int uc_ziyuanchi=0x7f09006c;
        public static final int umeng_fb_color_btn_normal=0x7f090039;
        public static final int umeng_fb_color_btn_pressed=0x7f09003a;
        public static final int up_times_bg_gray=0x7f09003b;
        public static final int up_times_bg_red=0x7f09003c;
        public static final int warning_stroke_color=0x7f09004c;
        public static final int white=0x7f09003d;
        public static final int white_60_alpha=0x7f09003e;
        public static final int white_80_alpha=0x7f09003f;
        public static final int yanse_apply_activity=0x7f09005a;
        public static final int yanse_chosecitymessage_item_city_name=0x7f090058;
        public static final int yanse_chosecitymessage_item_title=0x7f090057;
        public static final int yuyuee=0x7f090075;
        public static final int yuyuet=0x7f090074;
        public static final int ziticolor_activity_advertising=0x7f090053;
        public static final int zitiyanse_apply_activity=0x7f090059;
        public static final int zixunziticolor=0x7f090051;
    }

    public static final class dimen {
        public static final int shadow_size=0x7f0a0000;

        public static final int activity_horizontal_margin=0x7f0a0001;

        public static final int activity_vertical_margin=0x7f0a0002;

        public static final int indicator_corner_radius=0x7f0a0004;

        public static final int indicator_internal_padding=0x7f0a0005;

        public static final int indicator_right_padding=0x7f0a0003;

        public static final int header_footer_left_right_padding=0x7f0a0006;

        public static final int header_footer_top_bottom_padding=0x7f0a0007;

        public static final int header_footer_internal_padding=0x7f0a0008;

        public static final int tag_corner_radius=0x7f0a0009;

        public static final int tag_horizontal_spacing=0x7f0a000a;

        public static final int tag_vertical_spacing=0x7f0a000b;

        public static final int common_margin=0x7f0a000c;

        public static final int common_margin_10=0x7f0a000d;

        public static final int aoji_liutuheight=0x7f0a000e;

        public static final int shadow_width=0x7f0a000f;

        public static final int slidingmenu_offset=0x7f0a0010;

        public static final int ziti_activity_advertising=0x7f0a0011;

        public static final int ziti_activity_apply=0x7f0a0012;

        public static final int ziti_studying_abroad=0x7f0a0013;

        public static final int ziti_chosecitymessage_item_title=0x7f0a0014;

        public static final int ziti_chosecitymessage_item_city_name=0x7f0a0015;

        public static final int comm_list_h=0x7f0a0016;

        public static final int comm_head_h=0x7f0a0017;

        public static final int group_list_p=0x7f0a0018;

        public static final int favor_list_h=0x7f0a0019;

        public static final int favor_list_img_h=0x7f0a001a;

        public static final int favor_list_p=0x7f0a001b;

        public static final int favor_list_v=0x7f0a001c;

        public static final int title_bar_h=0x7f0a001d;

        public static final int rdo1=0x7f0a001e;

        public static final int rdo2=0x7f0a001f;

        public static final int rdo3=0x7f0a0020;

        public static final int rdo4=0x7f0a0021;

        public static final int rdo5=0x7f0a0022;

        public static final int rdo6=0x7f0a0023;

        public static final int rdo7=0x7f0a0024;

        public static final int rdo8=0x7f0a0025;

        public static final int size_default_height=0x7f0a0026;

        public static final int icon_menu_h=0x7f0a0027;

        public static final int textsize_small=0x7f0a0028;

        public static final int textsize_normal=0x7f0a0029;

        public static final int textsize_big=0x7f0a002a;

        public static final int textsize_xbig=0x7f0a002b;

        public static final int textsize_ssmall=0x7f0a002c;

        public static final int textsize_xsmall=0x7f0a002d;

        public static final int textsize_xxsmall=0x7f0a002e;

        public static final int table_width=0x7f0a002f;

        public static final int table_height=0x7f0a0030;

        public static final int table_height_test=0x7f0a0031;

        public static final int table_height_test1=0x7f0a0032;

        public static final int table_width_test=0x7f0a0033;

        public static final int table_width_test1=0x7f0a0034;

        public static final int table_width_test2=0x7f0a0035;

        public static final int bbuton_rounded_corner_radius=0x7f0a0036;

        public static final int historyscore_tb=0x7f0a0037;
    }

    public static final class drawable {
        public static final int abroad_activity_fanhui=0x7f020000;

        public static final int actionsheet_bottom_normal=0x7f020001;

        public static final int actionsheet_bottom_pressed=0x7f020002;

        public static final int actionsheet_middle_normal=0x7f020003;

        public static final int actionsheet_middle_pressed=0x7f020004;

        public static final int actionsheet_single_normal=0x7f020005;

        public static final int actionsheet_single_pressed=0x7f020006;

        public static final int actionsheet_top_normal=0x7f020007;

        public static final int actionsheet_top_pressed=0x7f020008;

        public static final int ad=0x7f020009;

        public static final int anniu1=0x7f02000a;

        public static final int anniu2=0x7f02000b;

        public static final int aodaliya=0x7f02000c;

        public static final int aojiguanwang=0x7f02000d;

        public static final int applychenggong=0x7f02000e;

        public static final int arr_more=0x7f02000f;

        public static final int arrow_login=0x7f020010;

        public static final int as_bg_ios6=0x7f020011;

        public static final int as_cancel_bt_bg=0x7f020012;

        public static final int as_other_bt_bg=0x7f020013;

        public static final int ask_hui=0x7f020014;

        public static final int ask_red=0x7f020015;

        public static final int auth_follow_cb_chd=0x7f020016;

        public static final int auth_follow_cb_unc=0x7f020017;

        public static final int auth_title_back=0x7f020018;

        public static final int baiwen=0x7f020019;

        public static final int banner_dot_focus=0x7f02001a;

        public static final int banner_dot_normal=0x7f02001b;

        public static final int baomingbut=0x7f02001c;

        public static final int bg_identify_code_normal=0x7f02001d;

        public static final int bg_identify_code_press=0x7f02001e;

        public static final int bg_table_color1=0x7f02001f;

        public static final int bg_table_color2=0x7f020020;

        public static final int bg_table_family=0x7f020021;

        public static final int bg_table_header=0x7f020022;

        public static final int bgleft=0x7f020023;

        public static final int bgright=0x7f020024;

        public static final int biankuang_text=0x7f020025;

        public static final int bitian=0x7f020026;

        public static final int blue_button_background=0x7f020027;

        public static final int blue_point=0x7f020028;

        public static final int bowen=0x7f020029;

        public static final int bt_bgd=0x7f02002a;

        public static final int bt_calendar_last=0x7f02002b;

        public static final int bt_calendar_next=0x7f02002c;

        public static final int bt_nobgd=0x7f02002d;

        public static final int btn_back_nor=0x7f02002e;

        public static final int busy=0x7f02002f;

        public static final int but=0x7f020030;

        public static final int button=0x7f020031;

        public static final int butyigeanniu=0x7f020032;

        public static final int cainixihuan=0x7f020033;

        public static final int calendar_bg=0x7f020034;

        public static final int calendar_bg_tag=0x7f020035;

        public static final int calendar_date_focused=0x7f020036;

        public static final int calendar_date_focused2=0x7f020037;

        public static final int calendar_date_focused3=0x7f020038;

        public static final int calendar_day_bg=0x7f020039;

        public static final int calendar_last_focused=0x7f02003a;

        public static final int calendar_last_unfocused=0x7f02003b;

        public static final int calendar_next_focused=0x7f02003c;

        public static final int calendar_next_unfocused=0x7f02003d;

        public static final int cb_msg_selector=0x7f02003e;

        public static final int cell_moreng_img=0x7f02003f;

        public static final int cglx_adly=0x7f020040;

        public static final int cglx_jnd=0x7f020041;

        public static final int cglx_lxcp=0x7f020042;

        public static final int cglx_mg=0x7f020043;

        public static final int cglx_oz=0x7f020044;

        public static final int cglx_xxl=0x7f020045;

        public static final int cglx_yg=0x7f020046;

        public static final int cglx_yz=0x7f020047;

        public static final int chuguoliux=0x7f020048;

        public static final int chuguoliuxue=0x7f020049;

        public static final int chuguoyixiangico=0x7f02004a;

        public static final int cir_blue=0x7f02004b;

        public static final int cir_blue_border=0x7f02004c;

        public static final int cir_blue_click=0x7f02004d;

        public static final int cir_blue_normal=0x7f02004e;

        public static final int cir_contact_click=0x7f02004f;

        public static final int cir_contact_normal=0x7f020050;

        public static final int cir_contact_tog=0x7f020051;

        public static final int cir_gray=0x7f020052;

        public static final int cir_gray_normal=0x7f020053;

        public static final int cir_red=0x7f020054;

        public static final int cir_red_click=0x7f020055;

        public static final int cir_red_normal=0x7f020056;

        public static final int cir_train_click_left=0x7f020057;

        public static final int cir_train_click_right=0x7f020058;

        public static final int cir_train_left=0x7f020059;

        public static final int cir_train_normal_left=0x7f02005a;

        public static final int cir_train_normal_right=0x7f02005b;

        public static final int cir_train_right=0x7f02005c;

        public static final int cir_white=0x7f02005d;

        public static final int cir_white_click=0x7f02005e;

        public static final int cir_white_normal=0x7f02005f;

        public static final int circle_btn01=0x7f020060;

        public static final int circle_btn02=0x7f020061;

        public static final int circle_btn03=0x7f020062;

        public static final int circle_btn04=0x7f020063;

        public static final int circle_btn05=0x7f020064;

        public static final int circle_btn06=0x7f020065;

        public static final int circle_btn07=0x7f020066;

        public static final int circle_btn08=0x7f020067;

        public static final int circle_btn09=0x7f020068;

        public static final int circle_btn10=0x7f020069;

        public static final int classic_platform_corners_bg=0x7f02006a;

        public static final int contact_bg=0x7f02006b;

        public static final int contact_head=0x7f02006c;

        public static final int countrygengduo=0x7f02006d;

        public static final int cuntryfrg=0x7f02006e;

        public static final int dati=0x7f02006f;

        public static final int default_indicator_arrow=0x7f020070;

        public static final int default_indicator_rotate=0x7f020071;

        public static final int dialog_background=0x7f020072;

        public static final int dianhua=0x7f020073;

        public static final int dingwei=0x7f020074;

        public static final int divider_dark_gradient_horizontal=0x7f020075;

        public static final int donghua=0x7f020076;

        public static final int donghua1=0x7f020077;

        public static final int donghua2=0x7f020078;

        public static final int dot_normal=0x7f020079;

        public static final int down_arrow=0x7f02007a;

        public static final int down_arrow_point=0x7f02007b;

        public static final int drawable_null=0x7f02007c;

        public static final int dream=0x7f02007d;

        public static final int edit_bg_focus=0x7f02007e;

        public static final int edit_bg_normal=0x7f02007f;

        public static final int edit_bg_selector=0x7f020080;

        public static final int edittext1=0x7f020081;

        public static final int edittext_back=0x7f020082;

        public static final int edittext_background=0x7f020083;

        public static final int edittext_background_danger=0x7f020084;

        public static final int edittext_background_rounded=0x7f020085;

        public static final int edittext_background_rounded_danger=0x7f020086;

        public static final int edittext_background_rounded_success=0x7f020087;

        public static final int edittext_background_rounded_warning=0x7f020088;

        public static final int edittext_background_success=0x7f020089;

        public static final int edittext_background_warning=0x7f02008a;

        public static final int email=0x7f02008b;

        public static final int empty_photo=0x7f02008c;

        public static final int error_center_x=0x7f02008d;

        public static final int error_circle=0x7f02008e;

        public static final int fanhui=0x7f02008f;

        public static final int fanhui111=0x7f020090;

        public static final int fanhuianjian=0x7f020091;

        public static final int fengjiexian=0x7f020092;

        public static final int fengjiexian111=0x7f020093;

        public static final int fengjiexianx=0x7f020094;

        public static final int fengjiexianx2=0x7f020095;

        public static final int fengjiexianxian=0x7f020096;

        public static final int fengjiexiany=0x7f020097;

        public static final int fenxiang=0x7f020098;

        public static final int forum_tag_close=0x7f020099;

        public static final int front=0x7f02009a;

        public static final int fuwu=0x7f02009b;

        public static final int gengduo=0x7f02009c;

        public static final int gengduobai=0x7f02009d;

        public static final int gerendingzhi=0x7f02009e;

        public static final int gerengzhongx=0x7f02009f;

        public static final int gerengzhongxing01=0x7f0200a0;

        public static final int gerengzhongxing02=0x7f0200a1;

        public static final int go=0x7f0200a2;

        public static final int gray_button_background=0x7f0200a3;

        public static final int green_button_background=0x7f0200a4;

        public static final int guanwang=0x7f0200a5;

        public static final int guide_daoshi=0x7f0200a6;

        public static final int guide_liuxuelu=0x7f0200a7;

        public static final int guide_offer=0x7f0200a8;

        public static final int guojiabg=0x7f0200a9;

        public static final int guojixuexiao=0x7f0200aa;

        public static final int guojiyouxue=0x7f0200ab;

        public static final int guwen=0x7f0200ac;

        public static final int high=0x7f0200ad;

        public static final int home_hui=0x7f0200ae;

        public static final int home_icon_dian_red=0x7f0200af;

        public static final int home_red=0x7f0200b0;

        public static final int hongsejiantoushang=0x7f0200b1;

        public static final int huadong=0x7f0200b2;

        public static final int huifu=0x7f0200b3;

        public static final int huoban=0x7f0200b4;

        public static final int huodong=0x7f0200b5;

        public static final int ic_annot=0x7f0200b6;

        public static final int ic_annotation=0x7f0200b7;

        public static final int ic_arrow_left=0x7f0200b8;

        public static final int ic_arrow_right=0x7f0200b9;

        public static final int ic_arrow_up=0x7f0200ba;

        public static final int ic_cancel=0x7f0200bb;

        public static final int ic_check=0x7f0200bc;

        public static final int ic_clipboard=0x7f0200bd;

        public static final int ic_dir=0x7f0200be;

        public static final int ic_doc=0x7f0200bf;

        public static final int ic_down=0x7f0200c0;

        public static final int ic_highlight=0x7f0200c1;

        public static final int ic_launcher=0x7f0200c2;

        public static final int ic_link=0x7f0200c3;

        public static final int ic_list=0x7f0200c4;

        public static final int ic_magnifying_glass=0x7f0200c5;

        public static final int ic_more=0x7f0200c6;

        public static final int ic_pen=0x7f0200c7;

        public static final int ic_print=0x7f0200c8;

        public static final int ic_pulltorefresh_arrow=0x7f0200c9;

        public static final int ic_reflow=0x7f0200ca;

        public static final int ic_select=0x7f0200cb;

        public static final int ic_strike=0x7f0200cc;

        public static final int ic_trash=0x7f0200cd;

        public static final int ic_underline=0x7f0200ce;

        public static final int ic_updir=0x7f0200cf;

        public static final int icc_launcher=0x7f0200d0;

        public static final int icon=0x7f0200d1;

        public static final int icon_cancel=0x7f0200d2;

        public static final int icon_cancel_selector=0x7f0200d3;

        public static final int icon_nav=0x7f0200d4;

        public static final int icon_setting_selector=0x7f0200d5;

        public static final int icon_transparent=0x7f0200d6;

        public static final int icontp=0x7f0200d7;

        public static final int img_cancel=0x7f0200d8;

        public static final int indicator_bg_bottom=0x7f0200d9;

        public static final int indicator_bg_top=0x7f0200da;

        public static final int item_gjxx_bg=0x7f0200db;

        public static final int item_table1=0x7f0200dc;

        public static final int item_table1_header=0x7f0200dd;

        public static final int jianada=0x7f0200de;

        public static final int jianbian=0x7f0200df;

        public static final int jianmian=0x7f0200e0;

        public static final int jiantouxia2=0x7f0200e1;

        public static final int jianyoushang=0x7f0200e2;

        public static final int jianyouxia=0x7f0200e3;

        public static final int jinxingzhong=0x7f0200e4;

        public static final int kaoshi=0x7f0200e5;

        public static final int kecheng=0x7f0200e6;

        public static final int layout_bg=0x7f0200e7;

        public static final int layout_selector_item=0x7f0200e8;

        public static final int lianxi01=0x7f0200e9;

        public static final int lianxi02=0x7f0200ea;

        public static final int lianxifengshiico=0x7f0200eb;

        public static final int lianxiwo=0x7f0200ec;

        public static final int light_blue_point=0x7f0200ed;

        public static final int list1=0x7f0200ee;

        public static final int list2=0x7f0200ef;

        public static final int list3=0x7f0200f0;

        public static final int list4=0x7f0200f1;

        public static final int list5=0x7f0200f2;

        public static final int list6=0x7f0200f3;

        public static final int listbg=0x7f0200f4;

        public static final int listfengjiexianx=0x7f0200f5;

        public static final int listfengjiexiany=0x7f0200f6;

        public static final int liufangan=0x7f0200f7;

        public static final int liulangengduo=0x7f0200f8;

        public static final int liuxue_kuaiso=0x7f0200f9;

        public static final int liuxuechepin=0x7f0200fa;

        public static final int living=0x7f0200fb;

        public static final int login_liuxuelu=0x7f0200fc;

        public static final int logo=0x7f0200fd;

        public static final int logo_bluetooth=0x7f0200fe;

        public static final int logo_douban=0x7f0200ff;

        public static final int logo_dropbox=0x7f020100;

        public static final int logo_email=0x7f020101;

        public static final int logo_evernote=0x7f020102;

        public static final int logo_facebook=0x7f020103;

        public static final int logo_facebookmessenger=0x7f020104;

        public static final int logo_flickr=0x7f020105;

        public static final int logo_foursquare=0x7f020106;

        public static final int logo_googleplus=0x7f020107;

        public static final int logo_instagram=0x7f020108;

        public static final int logo_instapaper=0x7f020109;

        public static final int logo_kaixin=0x7f02010a;

        public static final int logo_kakaostory=0x7f02010b;

        public static final int logo_kakaotalk=0x7f02010c;

        public static final int logo_laiwang=0x7f02010d;

        public static final int logo_laiwangmoments=0x7f02010e;

        public static final int logo_line=0x7f02010f;

        public static final int logo_linkedin=0x7f020110;

        public static final int logo_mingdao=0x7f020111;

        public static final int logo_pinterest=0x7f020112;

        public static final int logo_pocket=0x7f020113;

        public static final int logo_qq=0x7f020114;

        public static final int logo_qq1=0x7f020115;

        public static final int logo_qzone=0x7f020116;

        public static final int logo_qzone1=0x7f020117;

        public static final int logo_renren=0x7f020118;

        public static final int logo_shortmessage=0x7f020119;

        public static final int logo_sinaweibo=0x7f02011a;

        public static final int logo_sinaweibo1=0x7f02011b;

        public static final int logo_sohusuishenkan=0x7f02011c;

        public static final int logo_tencentweibo=0x7f02011d;

        public static final int logo_tumblr=0x7f02011e;

        public static final int logo_twitter=0x7f02011f;

        public static final int logo_vkontakte=0x7f020120;

        public static final int logo_wechat=0x7f020121;

        public static final int logo_wechat1=0x7f020122;

        public static final int logo_wechatfavorite=0x7f020123;

        public static final int logo_wechatmoments=0x7f020124;

        public static final int logo_wechatmoments1=0x7f020125;

        public static final int logo_whatsapp=0x7f020126;

        public static final int logo_yixin=0x7f020127;

        public static final int logo_yixinmoments=0x7f020128;

        public static final int logo_youdao=0x7f020129;

        public static final int logolg=0x7f02012a;

        public static final int luxian=0x7f02012b;

        public static final int lxcp_button=0x7f02012c;

        public static final int massage_hui=0x7f02012d;

        public static final int massage_red=0x7f02012e;

        public static final int me_hui=0x7f02012f;

        public static final int me_red=0x7f020130;

        public static final int meiguimoren=0x7f020131;

        public static final int meiguo=0x7f020132;

        public static final int mianshi=0x7f020133;

        public static final int mima=0x7f020134;

        public static final int morejiantou=0x7f020135;

        public static final int morenhead=0x7f020136;

        public static final int morentouxiang=0x7f020137;

        public static final int msg_nothing=0x7f020138;

        public static final int msg_what=0x7f020139;

        public static final int msg_youhui=0x7f02013a;

        public static final int nan1=0x7f02013b;

        public static final int nan2=0x7f02013c;

        public static final int new_fenzhi=0x7f02013d;

        public static final int new_guanwan=0x7f02013e;

        public static final int new_shouye=0x7f02013f;

        public static final int new_wode=0x7f020140;

        public static final int new_zixun=0x7f020141;

        public static final int news_item_bg=0x7f020142;

        public static final int no_data=0x7f020143;

        public static final int nodata_customer=0x7f020144;

        public static final int nodata_favor=0x7f020145;

        public static final int nodata_proj=0x7f020146;

        public static final int nodata_river=0x7f020147;

        public static final int nodata_study=0x7f020148;

        public static final int nodata_train=0x7f020149;

        public static final int nopic=0x7f02014a;

        public static final int np_avatar=0x7f02014b;

        public static final int np_banliliucheng=0x7f02014c;

        public static final int np_bm=0x7f02014d;

        public static final int np_bn=0x7f02014e;

        public static final int np_byan=0x7f02014f;

        public static final int np_caiwugaizhang_hui=0x7f020150;

        public static final int np_caiwugaizhang_red=0x7f020151;

        public static final int np_checkgou=0x7f020152;

        public static final int np_cir_hui=0x7f020153;

        public static final int np_cir_red=0x7f020154;

        public static final int np_dingdan=0x7f020155;

        public static final int np_dingdan_caiwu=0x7f020156;

        public static final int np_dingdan_hetongqr=0x7f020157;

        public static final int np_dingdan_hetongxx=0x7f020158;

        public static final int np_dingdan_zhifu=0x7f020159;

        public static final int np_fuwufankui=0x7f02015a;

        public static final int np_gou=0x7f02015b;

        public static final int np_goux=0x7f02015c;

        public static final int np_haoyou=0x7f02015d;

        public static final int np_hetongqueren_hui=0x7f02015e;

        public static final int np_hetongqueren_red=0x7f02015f;

        public static final int np_hetongxinxi_hui=0x7f020160;

        public static final int np_hetongxinxi_red=0x7f020161;

        public static final int np_huati=0x7f020162;

        public static final int np_huodong=0x7f020163;

        public static final int np_jiaofu=0x7f020164;

        public static final int np_jingwai=0x7f020165;

        public static final int np_liuxuefangan=0x7f020166;

        public static final int np_log_yan=0x7f020167;

        public static final int np_noticehuodong=0x7f020168;

        public static final int np_pinggu=0x7f020169;

        public static final int np_reg_gou=0x7f02016a;

        public static final int np_shezhi=0x7f02016b;

        public static final int np_shoucang=0x7f02016c;

        public static final int np_tuxing=0x7f02016d;

        public static final int np_tuxing_hui=0x7f02016e;

        public static final int np_tuxing_red=0x7f02016f;

        public static final int np_wenda=0x7f020170;

        public static final int np_wodehetong=0x7f020171;

        public static final int np_xuexiao=0x7f020172;

        public static final int np_yanj=0x7f020173;
		public static final int np_yuyan = 0x7f020174;
		public static final int np_zaixianzhifu_hui = 0x7f020175;
		public static final int np_zaixianzhifu_red = 0x7f020176;
		public static final int np_zhuanjia = 0x7f020177;
		public static final int np_zhuanjiaguwen = 0x7f020178;
		public static final int np_zixunjilu = 0x7f020179;
		public static final int nv1 = 0x7f02017a;
		public static final int nv2 = 0x7f02017b;
		public static final int offeryingyin = 0x7f02017c;
		public static final int offgguan = 0x7f02017d;
		public static final int onkkai = 0x7f02017e;
		public static final int ozhou = 0x7f02017f;
		public static final int page_num = 0x7f020180;
		public static final int paiming = 0x7f020181;
		public static final int phcall = 0x7f020182;
		public static final int pin = 0x7f020183;
		public static final int qiehuanright2 = 0x7f020184;
		public static final int qq = 0x7f020185;
		public static final int red_button_background = 0x7f020186;
		public static final int reg_btn_shape = 0x7f020187;
		public static final int rg_btn_text_selector = 0x7f020188;
		public static final int right_np = 0x7f020189;
		public static final int ru = 0x7f02018a;
		public static final int rx = 0x7f02018b;
		public static final int sccess = 0x7f02018c;
		public static final int school = 0x7f02018d;
		public static final int school_home_alevel = 0x7f02018e;
		public static final int school_home_ify = 0x7f02018f;
		public static final int school_home_moreinfo = 0x7f020190;
		public static final int school_home_pmp = 0x7f020191;
		public static final int school_home_unsw = 0x7f020192;
		public static final int school_home_uspp = 0x7f020193;
		public static final int school_hui = 0x7f020194;
		public static final int school_red = 0x7f020195;
		public static final int search = 0x7f020196;
		public static final int seek_progress = 0x7f020197;
		public static final int seek_thumb = 0x7f020198;
		public static final int separator_table = 0x7f020199;
		public static final int separator_table_first = 0x7f02019a;
		public static final int separator_table_header = 0x7f02019b;
		public static final int separator_table_header_first = 0x7f02019c;
		public static final int settingaboutbg = 0x7f02019d;
		public static final int settingwenzi = 0x7f02019e;
		public static final int shadow = 0x7f02019f;
		public static final int shadow_bottom = 0x7f0201a0;
		public static final int shadow_left = 0x7f0201a1;
		public static final int shadow_right = 0x7f0201a2;
		public static final int shadow_top = 0x7f0201a3;
		public static final int shanchu = 0x7f0201a4;
		public static final int shanhua = 0x7f0201a5;
		public static final int shape_circle_newfrg = 0x7f0201a6;
		public static final int shape_circle_newperson = 0x7f0201a7;
		public static final int shape_dialog = 0x7f0201a8;
		public static final int shape_fankui_cancel = 0x7f0201a9;
		public static final int shape_fankui_confirm = 0x7f0201aa;
		public static final int shape_guide = 0x7f0201ab;
		public static final int shape_msg_unread = 0x7f0201ac;
		public static final int shape_msg_unselect = 0x7f0201ad;
		public static final int shape_radiobutton_ask = 0x7f0201ae;
		public static final int shape_radiobutton_home = 0x7f0201af;
		public static final int shape_radiobutton_me = 0x7f0201b0;
		public static final int shape_radiobutton_school = 0x7f0201b1;
		public static final int shape_radiobutton_xiaoxi = 0x7f0201b2;
		public static final int shezhi01 = 0x7f0201b3;
		public static final int shezhi02 = 0x7f0201b4;
		public static final int shipeiqi = 0x7f0201b5;
		public static final int shouchang1 = 0x7f0201b6;
		public static final int shouchang2 = 0x7f0201b7;
		public static final int shouqi = 0x7f0201b8;
		public static final int shouqi1 = 0x7f0201b9;
		public static final int shouqi2 = 0x7f0201ba;
		public static final int shousuo = 0x7f0201bb;
		public static final int shousuokuang = 0x7f0201bc;
		public static final int shouye01 = 0x7f0201bd;
		public static final int shouye02 = 0x7f0201be;
		public static final int shouye_guang = 0x7f0201bf;
		public static final int shouye_leyu = 0x7f0201c0;
		public static final int shouye_lock = 0x7f0201c1;
		public static final int shouye_logo = 0x7f0201c2;
		public static final int shouye_newbg = 0x7f0201c3;
		public static final int shouye_sousuo = 0x7f0201c4;
		public static final int shouye_tel = 0x7f0201c5;
		public static final int shouye_unlock = 0x7f0201c6;
		public static final int shouye_yonghu = 0x7f0201c7;
		public static final int shouyemoren = 0x7f0201c8;
		public static final int shuozaichengshiico = 0x7f0201c9;
		public static final int skyblue_actionbar_back_btn = 0x7f0201ca;
		public static final int skyblue_actionbar_ok_btn = 0x7f0201cb;
		public static final int skyblue_editpage_bg = 0x7f0201cc;
		public static final int skyblue_editpage_close = 0x7f0201cd;
		public static final int skyblue_editpage_divider = 0x7f0201ce;
		public static final int skyblue_editpage_image_bg = 0x7f0201cf;
		public static final int skyblue_editpage_image_remove = 0x7f0201d0;
		public static final int skyblue_logo_baidutieba = 0x7f0201d1;
		public static final int skyblue_logo_baidutieba_checked = 0x7f0201d2;
		public static final int skyblue_logo_bluetooth = 0x7f0201d3;
		public static final int skyblue_logo_bluetooth_checked = 0x7f0201d4;
		public static final int skyblue_logo_douban = 0x7f0201d5;
		public static final int skyblue_logo_douban_checked = 0x7f0201d6;
		public static final int skyblue_logo_dropbox = 0x7f0201d7;
		public static final int skyblue_logo_dropbox_checked = 0x7f0201d8;
		public static final int skyblue_logo_email = 0x7f0201d9;
		public static final int skyblue_logo_email_checked = 0x7f0201da;
		public static final int skyblue_logo_evernote = 0x7f0201db;
		public static final int skyblue_logo_evernote_checked = 0x7f0201dc;
		public static final int skyblue_logo_facebook = 0x7f0201dd;
		public static final int skyblue_logo_facebook_checked = 0x7f0201de;
		public static final int skyblue_logo_facebookmessenger = 0x7f0201df;
		public static final int skyblue_logo_facebookmessenger_checked = 0x7f0201e0;
		public static final int skyblue_logo_flickr = 0x7f0201e1;
		public static final int skyblue_logo_flickr_checked = 0x7f0201e2;
		public static final int skyblue_logo_foursquare = 0x7f0201e3;
		public static final int skyblue_logo_foursquare_checked = 0x7f0201e4;
		public static final int skyblue_logo_googleplus = 0x7f0201e5;
		public static final int skyblue_logo_googleplus_checked = 0x7f0201e6;
		public static final int skyblue_logo_instagram = 0x7f0201e7;
		public static final int skyblue_logo_instagram_checked = 0x7f0201e8;
		public static final int skyblue_logo_instapaper = 0x7f0201e9;
		public static final int skyblue_logo_instapaper_checked = 0x7f0201ea;
		public static final int skyblue_logo_kaixin = 0x7f0201eb;
		public static final int skyblue_logo_kaixin_checked = 0x7f0201ec;
		public static final int skyblue_logo_kakaostory = 0x7f0201ed;
		public static final int skyblue_logo_kakaostory_checked = 0x7f0201ee;
		public static final int skyblue_logo_kakaotalk = 0x7f0201ef;
		public static final int skyblue_logo_kakaotalk_checked = 0x7f0201f0;
		public static final int skyblue_logo_laiwangmoments = 0x7f0201f1;
		public static final int skyblue_logo_laiwangmoments_checked = 0x7f0201f2;
		public static final int skyblue_logo_line = 0x7f0201f3;
		public static final int skyblue_logo_line_checked = 0x7f0201f4;
		public static final int skyblue_logo_linkedin = 0x7f0201f5;
		public static final int skyblue_logo_linkedin_checked = 0x7f0201f6;
		public static final int skyblue_logo_mingdao = 0x7f0201f7;
		public static final int skyblue_logo_mingdao_checked = 0x7f0201f8;
		public static final int skyblue_logo_neteasemicroblog = 0x7f0201f9;
		public static final int skyblue_logo_neteasemicroblog_checked = 0x7f0201fa;
		public static final int skyblue_logo_pinterest = 0x7f0201fb;
		public static final int skyblue_logo_pinterest_checked = 0x7f0201fc;
		public static final int skyblue_logo_pocket = 0x7f0201fd;
		public static final int skyblue_logo_pocket_checked = 0x7f0201fe;
		public static final int skyblue_logo_qq = 0x7f0201ff;
		public static final int skyblue_logo_qq_checked = 0x7f020200;
		public static final int skyblue_logo_qzone = 0x7f020201;
		public static final int skyblue_logo_qzone_checked = 0x7f020202;
		public static final int skyblue_logo_renren = 0x7f020203;
		public static final int skyblue_logo_renren_checked = 0x7f020204;
		public static final int skyblue_logo_shortmessage = 0x7f020205;
		public static final int skyblue_logo_shortmessage_checked = 0x7f020206;
		public static final int skyblue_logo_sinaweibo = 0x7f020207;
		public static final int skyblue_logo_sinaweibo_checked = 0x7f020208;
		public static final int skyblue_logo_sohumicroblog = 0x7f020209;
		public static final int skyblue_logo_sohumicroblog_checked = 0x7f02020a;
		public static final int skyblue_logo_sohusuishenkan = 0x7f02020b;
		public static final int skyblue_logo_sohusuishenkan_checked = 0x7f02020c;
		public static final int skyblue_logo_tencentweibo = 0x7f02020d;
		public static final int skyblue_logo_tencentweibo_checked = 0x7f02020e;
		public static final int skyblue_logo_tumblr = 0x7f02020f;
		public static final int skyblue_logo_tumblr_checked = 0x7f020210;
		public static final int skyblue_logo_twitter = 0x7f020211;
		public static final int skyblue_logo_twitter_checked = 0x7f020212;
		public static final int skyblue_logo_vkontakte = 0x7f020213;
		public static final int skyblue_logo_vkontakte_checked = 0x7f020214;
		public static final int skyblue_logo_wechat = 0x7f020215;
		public static final int skyblue_logo_wechat_checked = 0x7f020216;
		public static final int skyblue_logo_wechatfavorite = 0x7f020217;
		public static final int skyblue_logo_wechatfavorite_checked = 0x7f020218;
		public static final int skyblue_logo_wechatmoments = 0x7f020219;
		public static final int skyblue_logo_wechatmoments_checked = 0x7f02021a;
		public static final int skyblue_logo_whatsapp = 0x7f02021b;
		public static final int skyblue_logo_whatsapp_checked = 0x7f02021c;
		public static final int skyblue_logo_yixin = 0x7f02021d;
		public static final int skyblue_logo_yixin_checked = 0x7f02021e;
		public static final int skyblue_logo_yixinmoments = 0x7f02021f;
		public static final int skyblue_logo_yixinmoments_checked = 0x7f020220;
		public static final int skyblue_logo_youdao = 0x7f020221;
		public static final int skyblue_logo_youdao_checked = 0x7f020222;
		public static final int skyblue_platform_checked = 0x7f020223;
		public static final int skyblue_platform_checked_disabled = 0x7f020224;
		public static final int skyblue_platform_list_item = 0x7f020225;
		public static final int skyblue_platform_list_item_selected = 0x7f020226;
		public static final int skyblue_platform_list_selector = 0x7f020227;
		public static final int sliding_bg = 0x7f020228;
		public static final int slt_as_ios7_cancel_bt = 0x7f020229;
		public static final int slt_as_ios7_other_bt_bottom = 0x7f02022a;
		public static final int slt_as_ios7_other_bt_middle = 0x7f02022b;
		public static final int slt_as_ios7_other_bt_single = 0x7f02022c;
		public static final int slt_as_ios7_other_bt_top = 0x7f02022d;
		public static final int solid_white = 0x7f02022e;
		public static final int sousuo = 0x7f02022f;
		public static final int sousuoblue = 0x7f020230;
		public static final int spinner_tringle = 0x7f020231;
		public static final int ssdk_auth_title_back = 0x7f020232;
		public static final int ssdk_back_arr = 0x7f020233;
		public static final int ssdk_logo = 0x7f020234;
		public static final int ssdk_oks_ptr_ptr = 0x7f020235;
		public static final int ssdk_oks_shake_to_share_back = 0x7f020236;
		public static final int ssdk_oks_yaoyiyao = 0x7f020237;
		public static final int ssdk_title_div = 0x7f020238;
		public static final int sturd = 0x7f020239;
		public static final int success_bow = 0x7f02023a;
		public static final int success_circle = 0x7f02023b;
		public static final int sui = 0x7f02023c;
		public static final int tabyou = 0x7f02023d;
		public static final int tabyou1 = 0x7f02023e;
		public static final int tabzhong = 0x7f02023f;
		public static final int tabzhong1 = 0x7f020240;
		public static final int tabzuo = 0x7f020241;
		public static final int tabzuo2 = 0x7f020242;
		public static final int tag_bg = 0x7f020243;
		public static final int tag_checked_normal = 0x7f020244;
		public static final int tag_checked_pressed = 0x7f020245;
		public static final int tag_normal = 0x7f020246;
		public static final int tag_pressed = 0x7f020247;
		public static final int tengxingweibo = 0x7f020248;
		public static final int title = 0x7f020249;
		public static final int title_back = 0x7f02024a;
		public static final int title_shadow = 0x7f02024b;
		public static final int tmd = 0x7f02024c;
		public static final int topyingyin = 0x7f02024d;
		public static final int touming = 0x7f02024e;
		public static final int touxiang = 0x7f02024f;
		public static final int touxiang1 = 0x7f020250;
		public static final int train_btn_text_selector = 0x7f020251;
		public static final int tutu = 0x7f020252;
		public static final int uc_gerenkehu = 0x7f020253;
		public static final int uc_gerenshoucang = 0x7f020254;
		public static final int uc_jibenxinxi = 0x7f020255;
		public static final int uc_wodedongtai = 0x7f020256;
		public static final int uc_wodeliuxue = 0x7f020257;
		public static final int uc_wodepeixun = 0x7f020258;
		public static final int uc_ziyuanchi = 0x7f020259;
		public static final int usercenter_bg = 0x7f02025a;
		public static final int usercenter_text_border = 0x7f02025b;
		public static final int view_yuan_morelist = 0x7f02025c;
		public static final int warning_circle = 0x7f02025d;
		public static final int warning_sigh = 0x7f02025e;
		public static final int weijinxing = 0x7f02025f;
		public static final int weixing = 0x7f020260;
		public static final int weixuanzhong = 0x7f020261;
		public static final int wenzibg2 = 0x7f020262;
		public static final int wheel_bg = 0x7f020263;
		public static final int wheel_bg_hor = 0x7f020264;
		public static final int wheel_bg_ver = 0x7f020265;
		public static final int wheel_val = 0x7f020266;
		public static final int wushuju = 0x7f020267;
		public static final int wuyong = 0x7f020268;
		public static final int xianshi = 0x7f020269;
		public static final int xianzegengduo = 0x7f02026a;
		public static final int xiaoxi01 = 0x7f02026b;
		public static final int xiaoxi02 = 0x7f02026c;
		public static final int xinglang = 0x7f02026d;
		public static final int xingmingico = 0x7f02026e;
		public static final int xingxilan = 0x7f02026f;
		public static final int xlistview_arrow = 0x7f020270;
		public static final int xttx = 0x7f020271;
		public static final int xuanzhechengshi = 0x7f020272;
		public static final int xuanzhong = 0x7f020273;
		public static final int xuexiao = 0x7f020274;
		public static final int yazhou = 0x7f020275;
		public static final int yinguo = 0x7f020276;
		public static final int yingyin = 0x7f020277;
		public static final int yingyu = 0x7f020278;
		public static final int yingyupeix = 0x7f020279;
		public static final int yiwancheng = 0x7f02027a;
		public static final int yuyue = 0x7f02027b;
		public static final int zhanghao = 0x7f02027c;
		public static final int zhegai = 0x7f02027d;
		public static final int zhinan = 0x7f02027e;
		public static final int zhuye_bianhua = 0x7f02027f;
		public static final int zixun = 0x7f020280;
		public static final int zixunn = 0x7f020281;
		public static final int zixunp = 0x7f020282;
    }

    public static final class id {
		public static final int CropOverlayView = 0x7f0b0225;
		public static final int ImageView_image = 0x7f0b0224;
		public static final int MSN = 0x7f0b00d7;
		public static final int QQ = 0x7f0b00d3;
		public static final int ab_1 = 0x7f0b0050;
		public static final int about_Rel = 0x7f0b04c4;
		public static final int abroad_activity_fanhui = 0x7f0b004b;
		public static final int abroad_activity_re = 0x7f0b004a;
		public static final int abroadevaluationfrg_beizhu = 0x7f0b00dc;
		public static final int abroadevaluationfrg_biye = 0x7f0b007a;
		public static final int abroadevaluationfrg_biyeshuru = 0x7f0b0080;
		public static final int abroadevaluationfrg_cehngjishuru = 0x7f0b0094;
		public static final int abroadevaluationfrg_cheng = 0x7f0b00c1;
		public static final int abroadevaluationfrg_chengjishuru = 0x7f0b0088;
		public static final int abroadevaluationfrg_cityquanbu = 0x7f0b00c0;
		public static final int abroadevaluationfrg_emailshuru = 0x7f0b00d0;
		public static final int abroadevaluationfrg_erbtn = 0x7f0b006c;
		public static final int abroadevaluationfrg_gongdu = 0x7f0b0063;
		public static final int abroadevaluationfrg_gongduzhuanye = 0x7f0b0062;
		public static final int abroadevaluationfrg_guojia = 0x7f0b0054;
		public static final int abroadevaluationfrg_guojiaimage = 0x7f0b0055;
		public static final int abroadevaluationfrg_haoma = 0x7f0b00cb;
		public static final int abroadevaluationfrg_line = 0x7f0b0053;
		public static final int abroadevaluationfrg_line1 = 0x7f0b0072;
		public static final int abroadevaluationfrg_line2 = 0x7f0b0079;
		public static final int abroadevaluationfrg_line3 = 0x7f0b008d;
		public static final int abroadevaluationfrg_line4 = 0x7f0b00b2;
		public static final int abroadevaluationfrg_linenanbtn = 0x7f0b00a8;
		public static final int abroadevaluationfrg_linenvbtn = 0x7f0b00ab;
		public static final int abroadevaluationfrg_liubtn = 0x7f0b0069;
		public static final int abroadevaluationfrg_msn = 0x7f0b00d8;
		public static final int abroadevaluationfrg_muqian = 0x7f0b0073;
		public static final int abroadevaluationfrg_nanimage = 0x7f0b00a9;
		public static final int abroadevaluationfrg_nantxt = 0x7f0b00aa;
		public static final int abroadevaluationfrg_nianfen = 0x7f0b00b3;
		public static final int abroadevaluationfrg_nobtn = 0x7f0b006b;
		public static final int abroadevaluationfrg_nvimage = 0x7f0b00ac;
		public static final int abroadevaluationfrg_nvtxt = 0x7f0b00ad;
		public static final int abroadevaluationfrg_qitashuru = 0x7f0b009d;
		public static final int abroadevaluationfrg_qq = 0x7f0b00d4;
		public static final int abroadevaluationfrg_re = 0x7f0b004f;
		public static final int abroadevaluationfrg_re1 = 0x7f0b0057;
		public static final int abroadevaluationfrg_re10 = 0x7f0b008a;
		public static final int abroadevaluationfrg_re11 = 0x7f0b0091;
		public static final int abroadevaluationfrg_re12 = 0x7f0b0096;
		public static final int abroadevaluationfrg_re13 = 0x7f0b009b;
		public static final int abroadevaluationfrg_re14 = 0x7f0b009e;
		public static final int abroadevaluationfrg_re15 = 0x7f0b00a0;
		public static final int abroadevaluationfrg_re16 = 0x7f0b00a5;
		public static final int abroadevaluationfrg_re17 = 0x7f0b00af;
		public static final int abroadevaluationfrg_re18 = 0x7f0b00b6;
		public static final int abroadevaluationfrg_re19 = 0x7f0b00bd;
		public static final int abroadevaluationfrg_re2 = 0x7f0b005b;
		public static final int abroadevaluationfrg_re20 = 0x7f0b00c4;
		public static final int abroadevaluationfrg_re21 = 0x7f0b00c9;
		public static final int abroadevaluationfrg_re22 = 0x7f0b00cd;
		public static final int abroadevaluationfrg_re23 = 0x7f0b00d2;
		public static final int abroadevaluationfrg_re24 = 0x7f0b00d6;
		public static final int abroadevaluationfrg_re25 = 0x7f0b00da;
		public static final int abroadevaluationfrg_re3 = 0x7f0b0061;
		public static final int abroadevaluationfrg_re4 = 0x7f0b0065;
		public static final int abroadevaluationfrg_re5 = 0x7f0b006f;
		public static final int abroadevaluationfrg_re6 = 0x7f0b0076;
		public static final int abroadevaluationfrg_re7 = 0x7f0b007d;
		public static final int abroadevaluationfrg_re8 = 0x7f0b0082;
		public static final int abroadevaluationfrg_re9 = 0x7f0b0086;
		public static final int abroadevaluationfrg_sanbtn = 0x7f0b0066;
		public static final int abroadevaluationfrg_sannianbtn = 0x7f0b006d;
		public static final int abroadevaluationfrg_scrollView = 0x7f0b004d;
		public static final int abroadevaluationfrg_sheng = 0x7f0b00ba;
		public static final int abroadevaluationfrg_shengquanbu = 0x7f0b00b9;
		public static final int abroadevaluationfrg_shouji = 0x7f0b00c7;
		public static final int abroadevaluationfrg_sure = 0x7f0b00dd;
		public static final int abroadevaluationfrg_xingming = 0x7f0b00a3;
		public static final int abroadevaluationfrg_xuanzebiye = 0x7f0b007b;
		public static final int abroadevaluationfrg_xuanzecheng = 0x7f0b00c2;
		public static final int abroadevaluationfrg_xuanzenianfen = 0x7f0b00b4;
		public static final int abroadevaluationfrg_xuanzesheng = 0x7f0b00bb;
		public static final int abroadevaluationfrg_xuanzexueli = 0x7f0b0074;
		public static final int abroadevaluationfrg_xuanzeyuanxiao = 0x7f0b0059;
		public static final int abroadevaluationfrg_xuanzeyuyan = 0x7f0b008f;
		public static final int abroadevaluationfrg_xuanzezhuanye = 0x7f0b005d;
		public static final int abroadevaluationfrg_yibtn = 0x7f0b006a;
		public static final int abroadevaluationfrg_yuyan = 0x7f0b008e;
		public static final int abroadevaluationfrg_zhuanyeshuru = 0x7f0b0084;
		public static final int abroadevaluationfrg_zijinshuru = 0x7f0b0099;
		public static final int abroadinfomationfrg_adapter_gr = 0x7f0b00ef;
		public static final int abroadinfomationfrg_adapter_hor = 0x7f0b00ee;
        public static final int zijindanbaobitian = 0x7f0b0098;

        public static final int zixun_webview = 0x7f0b019e;

        public static final int zixunjilu = 0x7f0b0354;
    }

    public static final class layout {
        public static final int aboutaoji = 0x7f030000;
        public static final int abroad_activity = 0x7f030001;
        public static final int abroad_evaluation_activity = 0x7f030002;
        public static final int abroad_information_detail_activity = 0x7f030003;
        public static final int abroadevaluationfrg = 0x7f030004;
        public static final int abroadinfomationfrg = 0x7f030005;
        public static final int abroadinfomationfrg_adapter = 0x7f030006;
        public static final int abroadprogramfrg = 0x7f030007;
        public static final int abroadprogramfrg_adapter = 0x7f030008;
        public static final int act_pull_to_refresh_sample = 0x7f030009;
        public static final int act_sample = 0x7f03000a;
        public static final int activity_about_ao_ji = 0x7f03000b;
        public static final int activity_abslistview = 0x7f03000c;
        public static final int activity_all_deatil = 0x7f03000d;
        public static final int activity_dialog = 0x7f03000e;
        public static final int activity_donghua = 0x7f03000f;
        public static final int activity_favor_act = 0x7f030010;
        public static final int activity_favor_lecture = 0x7f030011;
        public static final int activity_favor_route = 0x7f030012;
        public static final int activity_favor_school = 0x7f030013;
        public static final int activity_fen_xiang = 0x7f030014;
        public static final int activity_gjxezx = 0x7f030015;
        public static final int activity_guanjia_login = 0x7f030016;
        public static final int activity_guanjia_main = 0x7f030017;
        public static final int activity_guess = 0x7f030018;
        public static final int activity_guide = 0x7f030019;
        public static final int activity_intschool = 0x7f03001a;
        public static final int activity_jianli = 0x7f03001b;

        public static final int activity_login = 0x7f03001c;

        public static final int activity_main = 0x7f03001d;
        public static final int activity_new_main = 0x7f03001e;
        public static final int activity_newlogin = 0x7f03001f;
        public static final int activity_newmodify = 0x7f030020;
        public static final int activity_newreg = 0x7f030021;
        public static final int activity_normal = 0x7f030022;
        public static final int activity_offer_max = 0x7f030023;
        public static final int activity_photo = 0x7f030024;
        public static final int activity_reg = 0x7f030025;
        public static final int activity_renewmain = 0x7f030026;
        public static final int activity_school_home = 0x7f030027;
        public static final int activity_scroll = 0x7f030028;
        public static final int activity_share = 0x7f030029;
        public static final int activity_shuaxin = 0x7f03002a;
        public static final int activity_study_sucess = 0x7f03002b;
        public static final int activity_test = 0x7f03002c;
        public static final int activity_user_center = 0x7f03002d;
        public static final int activity_viewpager = 0x7f03002e;
        public static final int activity_web = 0x7f03002f;
        public static final int activity_web_browser = 0x7f030030;
        public static final int activity_zixun = 0x7f030031;
        public static final int ad_cycle_view = 0x7f030032;
        public static final int advertising_activity = 0x7f030033;
        public static final int alert_dialog = 0x7f030034;
        public static final int aojiadapter_item = 0x7f030035;
        public static final int aojius = 0x7f030036;
        public static final int apply_activity = 0x7f030037;
        public static final int apply_success_activity = 0x7f030038;
        public static final int attentionfrg = 0x7f030039;
        public static final int base = 0x7f03003a;
        public static final int base_activity_title = 0x7f03003b;
        public static final int builder = 0x7f03003c;
        public static final int buttons = 0x7f03003d;
        public static final int ceshi = 0x7f03003e;
        public static final int chooselinefrg = 0x7f03003f;
        public static final int chooselinefrg_item = 0x7f030040;
        public static final int chosecitymessage_item = 0x7f030041;
        public static final int chosecountry_adapter = 0x7f030042;
        public static final int chosecountry_adapter1 = 0x7f030043;
        public static final int chosecountry_item = 0x7f030044;
        public static final int chosecountry_item1 = 0x7f030045;
        public static final int chosecountryfrg = 0x7f030046;
        public static final int contact_header = 0x7f030047;
        public static final int contact_list = 0x7f030048;
        public static final int contact_view = 0x7f030049;
        public static final int costfrg = 0x7f03004a;
        public static final int country_activity = 0x7f03004b;
        public static final int countryfrg = 0x7f03004c;
        public static final int crop_image_view = 0x7f03004d;
        public static final int customspinner_item = 0x7f03004e;
        public static final int dialog_chose_city = 0x7f03004f;
        public static final int dingdan_jiaofeijilu = 0x7f030050;
        public static final int dropdown_custom_item = 0x7f030051;
        public static final int feedback_dialog = 0x7f030052;
        public static final int fenxiang = 0x7f030053;
        public static final int fragment_contact = 0x7f030054;
        public static final int fragment_renewperson = 0x7f030055;
        public static final int fragment_usercenter = 0x7f030056;
        public static final int fragment_usercenter_customer = 0x7f030057;
        public static final int fragment_usercenter_favor = 0x7f030058;
        public static final int fragment_usercenter_info = 0x7f030059;
        public static final int fragment_usercenter_resource = 0x7f03005a;
        public static final int fragment_usercenter_river = 0x7f03005b;
        public static final int fragment_usercenter_study = 0x7f03005c;
        public static final int fragment_usercenter_train = 0x7f03005d;
        public static final int fragment_xiaoxi = 0x7f03005e;
        public static final int framelayout = 0x7f03005f;
        public static final int frg_kczs = 0x7f030060;
        public static final int frg_mstd = 0x7f030061;
        public static final int frg_renewshouye = 0x7f030062;
        public static final int frg_rxlc = 0x7f030063;
        public static final int frg_xmjs = 0x7f030064;
        public static final int frg_xsal = 0x7f030065;
        public static final int frg_xxts = 0x7f030066;
        public static final int frg_yycg = 0x7f030067;
        public static final int fuwu_fuwupingjia = 0x7f030068;
        public static final int fuwu_fuwupingjia_guwen = 0x7f030069;
        public static final int fuwu_fuwupingjia_lishipingjia = 0x7f03006a;
        public static final int fuwu_fuwupingjia_pingjia = 0x7f03006b;
        public static final int fuwu_jiebantongxing = 0x7f03006c;
        public static final int fuwu_jiebantongxing_fabu = 0x7f03006d;
        public static final int fuwu_shenqingjindu = 0x7f03006e;
        public static final int fuwu_wodeguwen = 0x7f03006f;
        public static final int fuwu_wodeguwen_activity = 0x7f030070;
        public static final int fuwu_wodewenda = 0x7f030071;
        public static final int fuwu_wodewenda_tiwen = 0x7f030072;
        public static final int gold_consultant_success_activity = 0x7f030073;
        public static final int gold_consultant_yu_yue_activity = 0x7f030074;
        public static final int goldconsultant_item = 0x7f030075;
        public static final int goldconsultantfrg = 0x7f030076;
        public static final int guanjia_bohao_activity = 0x7f030077;
        public static final int guanjia_reg = 0x7f030078;
        public static final int guanjia_usercenter = 0x7f030079;
        public static final int guanjia_usercenter_dingdan = 0x7f03007a;
        public static final int guanjia_usercenter_fuwu = 0x7f03007b;
        public static final int guanjia_usercenter_zixun = 0x7f03007c;
        public static final int guanjia_weiqianyue = 0x7f03007d;
        public static final int guanjia_yiqianyue = 0x7f03007e;
        public static final int guess_item = 0x7f03007f;
        public static final int guide_act = 0x7f030080;
        public static final int hetong_caiwugaizhang = 0x7f030081;
        public static final int hetong_chakan = 0x7f030082;
        public static final int hetong_queren = 0x7f030083;
        public static final int hetong_zaixianzhifu = 0x7f030084;
        public static final int highschoolfrg = 0x7f030085;
        public static final int hotsport_detail_activity = 0x7f030086;
        public static final int hotsportsfrg = 0x7f030087;
        public static final int hotspots_image = 0x7f030088;
        public static final int hotspots_item = 0x7f030089;
        public static final int imageview = 0x7f03008a;
        public static final int infos_list = 0x7f03008b;
        public static final int internation_item = 0x7f03008c;
        public static final int international_line_all_activity = 0x7f03008d;
        public static final int international_student_activity = 0x7f03008e;
        public static final int internationallineallfrg = 0x7f03008f;
        public static final int internationalroutefrg = 0x7f030090;
        public static final int internationalstudentfrg = 0x7f030091;
        public static final int internationaltravelfrg = 0x7f030092;
        public static final int internationaltravelfrgitem = 0x7f030093;
        public static final int item_abroad_text = 0x7f030094;
        public static final int item_addup = 0x7f030095;
        public static final int item_contact = 0x7f030096;
        public static final int item_contact_tog = 0x7f030097;
        public static final int item_dialog = 0x7f030098;
        public static final int item_list_alevel = 0x7f030099;
        public static final int item_list_ify = 0x7f03009a;
        public static final int item_list_mstd = 0x7f03009b;
        public static final int item_list_pmp = 0x7f03009c;
        public static final int item_list_text = 0x7f03009d;
        public static final int item_list_upss = 0x7f03009e;
        public static final int item_list_xmjs = 0x7f03009f;
        public static final int item_list_xxts = 0x7f0300a0;
        public static final int item_liucheng = 0x7f0300a1;
        public static final int item_message = 0x7f0300a2;
        public static final int item_sample = 0x7f0300a3;
        public static final int item_slidetab = 0x7f0300a4;
        public static final int item_table = 0x7f0300a5;
        public static final int item_table1 = 0x7f0300a6;
        public static final int item_table1_header = 0x7f0300a7;
        public static final int item_table_family = 0x7f0300a8;
        public static final int item_table_first = 0x7f0300a9;
        public static final int item_table_header = 0x7f0300aa;
        public static final int item_table_header_first = 0x7f0300ab;
        public static final int item_test = 0x7f0300ac;
        public static final int item_title_content = 0x7f0300ad;
        public static final int item_title_view = 0x7f0300ae;
        public static final int item_train = 0x7f0300af;
        public static final int item_train2 = 0x7f0300b0;
        public static final int item_user_river = 0x7f0300b1;
        public static final int item_usercenter_customer = 0x7f0300b2;
        public static final int item_usercenter_info = 0x7f0300b3;
        public static final int item_usercenter_resource = 0x7f0300b4;
        public static final int item_usercenter_study = 0x7f0300b5;
        public static final int layout_main = 0x7f0300b6;
        public static final int line = 0x7f0300b7;
        public static final int loopview = 0x7f0300b8;
        public static final int main = 0x7f0300b9;
        public static final int moren = 0x7f0300ba;
        public static final int new_shouyefrag_liuxue = 0x7f0300bb;
        public static final int new_web_activity = 0x7f0300bc;
        public static final int newperson_frg = 0x7f0300bd;
        public static final int nodata_view = 0x7f0300be;
        public static final int np_denglu = 0x7f0300bf;
        public static final int np_edit = 0x7f0300c0;
        public static final int np_head_tech = 0x7f0300c1;
        public static final int np_jianli = 0x7f0300c2;
        public static final int offershowitem = 0x7f0300c3;
        public static final int outline_entry = 0x7f0300c4;
        public static final int person_activity = 0x7f0300c5;
        public static final int picker_entry = 0x7f0300c6;
        public static final int popupwindow_calendar = 0x7f0300c7;
        public static final int print_dialog = 0x7f0300c8;
        public static final int ptr_header = 0x7f0300c9;
        public static final int pull_to_refresh_header = 0x7f0300ca;
        public static final int pull_to_refresh_header_horizontal = 0x7f0300cb;
        public static final int pull_to_refresh_header_vertical = 0x7f0300cc;
        public static final int school_detail_activity = 0x7f0300cd;
        public static final int schoolguidefrg = 0x7f0300ce;
        public static final int schoolguidefrgadapter_item = 0x7f0300cf;
        public static final int search_activity = 0x7f0300d0;
        public static final int servicecontentfrg = 0x7f0300d1;
        public static final int servicecontentfrgitem = 0x7f0300d2;
        public static final int serviceprocessfrg = 0x7f0300d3;
        public static final int setting = 0x7f0300d4;
        public static final int shouyefrag_liuxue = 0x7f0300d5;
        public static final int skyblue_editpage = 0x7f0300d6;
        public static final int skyblue_editpage_at_layout = 0x7f0300d7;
        public static final int skyblue_editpage_inc_image_layout = 0x7f0300d8;
        public static final int skyblue_share_actionbar = 0x7f0300d9;
        public static final int skyblue_share_platform_list = 0x7f0300da;
        public static final int skyblue_share_platform_list_item = 0x7f0300db;
        public static final int slidetabview = 0x7f0300dc;
        public static final int spiner_item_layout = 0x7f0300dd;
        public static final int spiner_window_layout = 0x7f0300de;
        public static final int studyingabroadfrag = 0x7f0300df;
        public static final int successcase_item = 0x7f0300e0;
        public static final int successcasefrg = 0x7f0300e1;
        public static final int successcaseoffershow = 0x7f0300e2;
        public static final int successfrg = 0x7f0300e3;
        public static final int tab_guide = 0x7f0300e4;
        public static final int tag = 0x7f0300e5;
        public static final int textentry = 0x7f0300e6;
        public static final int title_default = 0x7f0300e7;
        public static final int visaprocessingfrg = 0x7f0300e8;
        public static final int wait_image = 0x7f0300e9;
        public static final int web_shouye_activity = 0x7f0300ea;
        public static final int weiqianyue_hetong_queren = 0x7f0300eb;
        public static final int weiqianyue_hetong_zaixianzhifu = 0x7f0300ec;
        public static final int wheel_text_centered_dark_back = 0x7f0300ed;
        public static final int xlistview_footer = 0x7f0300ee;
        public static final int xlistview_header = 0x7f0300ef;
        public static final int xuexiao_shenqingjieguo_item = 0x7f0300f0;
        public static final int xuexiao_yuanxiaoshenqing = 0x7f0300f1;
        public static final int xuexiao_yuanxiaoshenqing_item = 0x7f0300f2;
        public static final int zhifu_weixinzhifu = 0x7f0300f3;
        public static final int zhifu_zhifubangzhu = 0x7f0300f4;
        public static final int zhifu_zhifubaozhifu = 0x7f0300f5;
        public static final int zixun_email = 0x7f0300f6;
        public static final int zixun_lianxifangshi = 0x7f0300f7;
        public static final int zixun_liuxuexuqiu = 0x7f0300f8;
        public static final int zixun_phone = 0x7f0300f9;
        public static final int zixun_zixunjilu = 0x7f0300fa;
    }

    public static final class menu {
        public static final int about = 0x7f0d0000;
        public static final int about_ao_ji = 0x7f0d0001;
        public static final int abroad_evaluation = 0x7f0d0002;
        public static final int abroad_information_detail = 0x7f0d0003;
        public static final int advertising = 0x7f0d0004;
        public static final int all_deatil = 0x7f0d0005;
        public static final int apply = 0x7f0d0006;
        public static final int apply_success = 0x7f0d0007;
        public static final int country = 0x7f0d0008;
        public static final int dialog = 0x7f0d0009;
        public static final int donghua = 0x7f0d000a;
        public static final int favor_act = 0x7f0d000b;
        public static final int favor_lecture = 0x7f0d000c;
        public static final int favor_route = 0x7f0d000d;
        public static final int favor_school = 0x7f0d000e;
        public static final int fen_xiang = 0x7f0d000f;
        public static final int gjxezx = 0x7f0d0010;
        public static final int gold_consultant_success = 0x7f0d0011;
        public static final int gold_consultant_yu_yue = 0x7f0d0012;
        public static final int guess = 0x7f0d0013;
        public static final int hots_apply = 0x7f0d0014;
        public static final int hots_mian_shi = 0x7f0d0015;
        public static final int hotsport_detail = 0x7f0d0016;
        public static final int int_school = 0x7f0d0017;
        public static final int international_apply = 0x7f0d0018;
        public static final int international_line_all = 0x7f0d0019;
        public static final int international_route = 0x7f0d001a;
        public static final int international_student = 0x7f0d001b;
        public static final int international_travel = 0x7f0d001c;
        public static final int login = 0x7f0d001d;
        public static final int main = 0x7f0d001e;
        public static final int offer_max = 0x7f0d001f;
        public static final int person = 0x7f0d0020;
        public static final int photo = 0x7f0d0021;
        public static final int reg = 0x7f0d0022;
        public static final int school_detail = 0x7f0d0023;
        public static final int school_home = 0x7f0d0024;
        public static final int search = 0x7f0d0025;
        public static final int share = 0x7f0d0026;
        public static final int shuaxin = 0x7f0d0027;
        public static final int study_sucess = 0x7f0d0028;
        public static final int studying_abroad = 0x7f0d0029;
        public static final int test = 0x7f0d002a;
        public static final int user_center = 0x7f0d002b;
        public static final int web = 0x7f0d002c;
        public static final int web_browser = 0x7f0d002d;
        public static final int zixun = 0x7f0d002e;
    }

    public static final class raw {
        public static final int city = 0x7f060000;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        /** Application theme. */
        public static final int AppTheme = 0x7f080001;
        public static final int ActionSheetStyleIOS6 = 0x7f080002;
        public static final int ActionSheetStyleIOS7 = 0x7f080003;
		
		public static final int ptr_headerContainer = 0x7f080004;
		public static final int ptr_header = 0x7f080005;
		public static final int ptr_arrow = 0x7f080006;
		public static final int ptr_spinner = 0x7f080007;
		public static final int ptr_textwrapper = 0x7f080008;
		public static final int ptr_text = 0x7f080009;
		public static final int ptr_last_updated = 0x7f08000a;
		public static final int alert_dialog = 0x7f08000b;
		public static final int dialog_blue_button = 0x7f08000c;
		public static final int dot_style = 0x7f08000d;
		public static final int my_dialog = 0x7f08000e;
		public static final int rg_btn_style = 0x7f08000f;
		public static final int train_tog_left = 0x7f080010;
		public static final int train_tog_right = 0x7f080011;
		public static final int MyDialogTopRight = 0x7f080012;
		public static final int checkbox_gou = 0x7f080013;
		public static final int checkbox_reg_gou = 0x7f080014;
		public static final int checkbox_log_yan = 0x7f080015;
		public static final int myDialogAnim = 0x7f080016;
		public static final int dialog = 0x7f080017;
		public static final int myDialogAnim1 = 0x7f080018;
    }

    public static final class string {
        /** Application name. */
        public static final int app_name = 0x7f070000;
        public static final int hello_world = 0x7f070001;
        public static final int menu_settings = 0x7f070002;
        public static final int pull_to_refresh_pull_label = 0x7f070003;
        public static final int pull_to_refresh_release_label = 0x7f070004;
        public static final int pull_to_refresh_refreshing_label = 0x7f070005;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070006;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f070007;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070008;
        public static final int ptr_pull_to_refresh = 0x7f070009;
        public static final int ptr_release_to_refresh = 0x7f07000a;
        public static final int ptr_refreshing = 0x7f07000b;
        public static final int ptr_last_updated = 0x7f07000c;
        public static final int xlistview_header_hint_normal = 0x7f07000d;
        public static final int xlistview_header_hint_ready = 0x7f07000e;
        public static final int xlistview_header_hint_loading = 0x7f07000f;
        public static final int xlistview_header_last_time = 0x7f070010;
        public static final int xlistview_footer_hint_normal = 0x7f070011;
        public static final int xlistview_footer_hint_ready = 0x7f070012;
        public static final int xlistview_footer_hint_loading = 0x7f070013;
		
        public static final int dialog_default_title = 0x7f07006b;
        public static final int dialog_ok = 0x7f07006c;
        public static final int dialog_cancel = 0x7f07006d;

        public static final int multi_share = 0x7f07001a;

        public static final int cancel = 0x7f070015;
        public static final int sharing = 0x7f070017;
        public static final int share = 0x7f070019;
        public static final int share_to = 0x7f070018;

        public static final int select_one_plat_at_least = 0x7f07001d;
        public static final int share_completed = 0x7f07001b;
        public static final int share_canceled = 0x7f07001c;
        public static final int finish = 0x7f070016;

        public static final int share_failed = 0x7f07001f;
        public static final int pull_to_refresh = 0x7f070020;
        public static final int release_to_refresh = 0x7f070021;
        public static final int refreshing = 0x7f070022;

        public static final int shake2share = 0x7f070023;
        public static final int select_a_friend = 0x7f070024;
        public static final int website = 0x7f070026;
        public static final int weibo_upload_content = 0x7f070027;
        public static final int weibo_oauth_regiseter = 0x7f070025;

        public static final int wechat_client_inavailable = 0x7f070028;
        public static final int google_plus_client_inavailable = 0x7f070029;
        public static final int qq_client_inavailable = 0x7f07002a;
        public static final int pinterest_client_inavailable = 0x7f07002b;
        public static final int instagram_client_inavailable = 0x7f07002c;

        public static final int kakaotalk_client_inavailable = 0x7f07002f;
        public static final int kakaostory_client_inavailable = 0x7f070030;
        public static final int line_client_inavailable = 0x7f07002e;
        public static final int whatsapp_client_inavailable = 0x7f070031;
        public static final int baidutieba_client_inavailable = 0x7f070032;
        public static final int laiwang_client_inavailable = 0x7f070033;

        public static final int instapager_login_html  = 0x7f070014;

        public static final int qzone = 0x7f070036;
        public static final int tencentweibo = 0x7f070035;
        public static final int sinaweibo = 0x7f070034;
        public static final int wechat = 0x7f070037;
        public static final int wechatmoments = 0x7f070038;
        public static final int wechatfavorite = 0x7f070039;
        public static final int renren = 0x7f07003c;
        public static final int twitter = 0x7f07003b;
        public static final int facebook = 0x7f07003a;
        public static final int shortmessage = 0x7f07003f;
        public static final int email = 0x7f07003e;
        public static final int kaixin = 0x7f07003d;

        public static final int sohusuishenkan = 0x7f070041;

        public static final int sohumicroblog = 0x7f070040;

        public static final int neteasemicroblog = 0x7f070042;
        public static final int douban = 0x7f070043;

        public static final int youdao = 0x7f070044;

        public static final int googleplus = 0x7f070047;

        public static final int linkedin = 0x7f070046;

        public static final int evernote = 0x7f070045;


        public static final int foursquare = 0x7f070048;

        public static final int qq = 0x7f070049;

        public static final int pinterest = 0x7f07004a;

        public static final int flickr = 0x7f07004b;
        public static final int tumblr = 0x7f07004c;

        public static final int dropbox = 0x7f07004d;

        public static final int vkontakte = 0x7f07004e;

        public static final int instagram = 0x7f07004f;

        public static final int yixin = 0x7f070050;

        public static final int yixinmoments = 0x7f070051;

        public static final int mingdao = 0x7f070052;

        public static final int kakaotalk = 0x7f070053;

        public static final int kakaostory = 0x7f070054;

        public static final int line = 0x7f070055;

        public static final int whatsapp = 0x7f070057;

        public static final int pocket = 0x7f070058;


        public static final int instapaper = 0x7f070059;

        public static final int instapaper_email = 0x7f07005a;

        public static final int instapaper_pwd = 0x7f07005b;
        public static final int instapaper_login = 0x7f07005c;
        public static final int instapaper_logining = 0x7f07005d;
        public static final int instapager_email_or_password_incorrect = 0x7f07005e;

        public static final int facebookmessenger = 0x7f07005f;
        public static final int baidutieba = 0x7f070060;
        public static final int share_to_baidutieba = 0x7f070063;

        public static final int share_to_qzone = 0x7f070064;

        public static final int share_to_qq = 0x7f070065;

        public static final int mingdao_share_content = 0x7f070066;

        public static final int share_to_mingdao = 0x7f070067;

        public static final int share_to_qzone_default = 0x7f070068;

        public static final int use_login_button = 0x7f070069;

        public static final int laiwang = 0x7f070061;
        public static final int laiwangmoments = 0x7f070062;

        public static final int bluetooth = 0x7f070056;
        public static final int action_settings = 0x7f07006a;

        public static final int aoji_jiaoyu = 0x7f07006e;
        public static final int aoji_shouye = 0x7f07006f;
        public static final int aoji_zixun = 0x7f070070;
        public static final int aoji_genrrenzhongxin = 0x7f070071;
        public static final int aoji_lianxiaoji = 0x7f070072;
        public static final int aoji_shezhi = 0x7f070073;
        public static final int aoji_shenming = 0x7f070074;

        public static final int title_activity_country = 0x7f070076;
        public static final int aoji_countryfrg = 0x7f070097;
        public static final int title_activity_abroad_information_detail = 0x7f070098;

        public static final int abroadevaluationfrg_xuanxiao = 0x7f07009c;
        public static final int abroadevaluationfrg_yixiang = 0x7f07009a;
        public static final int abroadevaluationfrg_pinggu = 0x7f070099;
        public static final int abroadevaluationfrg_zhuanye = 0x7f07009e;
        public static final int abroadevaluationfrg_zhuanyeshuru = 0x7f07009f;
        public static final int abroadevaluationfrg_gongdu = 0x7f0700a0;
        public static final int abroadevaluationfrg_xuanze = 0x7f07009b;
        public static final int abroadevaluationfrg_xuanzegongdu = 0x7f0700a1;
        public static final int abroadevaluationfrg_shijian = 0x7f0700a2;
        public static final int abroadevaluationfrg_san = 0x7f0700a3;
        public static final int abroadevaluationfrg_liu = 0x7f0700a4;
        public static final int abroadevaluationfrg_yi = 0x7f0700a5;
        public static final int abroadevaluationfrg_er = 0x7f0700a6;
        public static final int abroadevaluationfrg_sannian = 0x7f0700a7;
        public static final int abroadevaluationfrg_no = 0x7f0700a8;
        public static final int abroadevaluationfrg_muqian = 0x7f0700a9;
        public static final int abroadevaluationfrg_qingmuqian = 0x7f0700aa;
        public static final int abroadevaluationfrg_biye = 0x7f0700ab;
        public static final int abroadevaluationfrg_leibie = 0x7f0700ac;
        public static final int abroadevaluationfrg_biyeshijian = 0x7f0700ad;
        public static final int abroadevaluationfrg_shurushijian = 0x7f0700ae;

        public static final int title_activity_apply = 0x7f070082;
        public static final int xingming_activity_apply = 0x7f070083;
        public static final int phone_activity_apply = 0x7f070087;
        public static final int suozaichengshi_activity_apply = 0x7f070085;
        public static final int qingxingming_activity_apply = 0x7f070084;
        public static final int qingphone_activity_apply = 0x7f070088;
        public static final int qingsuozaichengshi_activity_apply =0x7f070086;
        public static final int yixiang_activity_apply=0x7f070089;
        public static final int qingyixiang_activity_apply=0x7f07008a;
        public static final int email_activity_apply=0x7f07008c;
        public static final int title_activity_apply_success=0x7f07008e;
        public static final int qingemail_activity_apply=0x7f07008d;


        public static final int qianzheng_countryfrg=0x7f070094;
        public static final int fangan_countryfrg=0x7f070091;
        public static final int jinpai_countryfrg=0x7f070096;
        public static final int yuanxiao_countryfrg=0x7f070093;
        public static final int ceping_countryfrg=0x7f070092;
        public static final int success_countryfrg=0x7f070095;
        public static final int abroadevaluationfrg_xuanxiaoshuru=0x7f07009d;

        public static final int fen_hotsportsfrg=0x7f07007a;
        public static final int guo_hotsportsfrg=0x7f070078;
        public static final int fen_hotsportsfrg1=0x7f07007b;
        public static final int guo_hotsportsfrg1=0x7f070079;
        public static final int title_activity_hots_mian_shi = 0x7f07008f;
        public static final int title_activity_hots_apply = 0x7f070090;

        public static final int title_activity_test = 0x7f070080;
        public static final int baoming_activity_apply = 0x7f07008b;

        public static final int title_activity_hotsport_detail  = 0x7f070081;
        public static final int mianshi_studying_abroad = 0x7f07007e;
        public static final int redian_studying_abroad = 0x7f07007d;
        public static final int xueze_studying_abroad = 0x7f07007c;
        public static final int zixun_studying_abroad = 0x7f07007f;
        public static final int abroad_activity_chuguo = 0x7f070077;

        public static final int international_xuanze = 0x7f0700c0;
        public static final int international_liucheng = 0x7f0700c1;
        public static final int international_neirong = 0x7f0700c2;
        public static final int international_shixiang = 0x7f0700c6;
        public static final int international_shuoming = 0x7f0700c5;
        public static final int international_youji = 0x7f0700c3;
        public static final int international_youxue = 0x7f0700c4;
        public static final int accept = 0x7f0700df;
        public static final int save = 0x7f070103;
        public static final int no_further_occurrences_found = 0x7f0700f7;
        public static final int text_not_found = 0x7f07010c;
        public static final int cannot_open_buffer = 0x7f0700e0;
        public static final int cannot_open_document = 0x7f0700e1;
        public static final int cannot_open_document_Reason = 0x7f0700e2;
        public static final int parent_directory = 0x7f0700ff;
        public static final int no_media_hint = 0x7f0700f8;
        public static final int no_media_warning = 0x7f0700f9;
        public static final int choose_value = 0x7f0700e4;
        public static final int enter_password = 0x7f0700ee;
        public static final int outline_title = 0x7f0700fe;
        public static final int okay = 0x7f0700fd;
        public static final int picker_title_App_Ver_Dir = 0x7f070100;
        public static final int nothing_to_save = 0x7f0700fc;
        public static final int document_has_changes_save_them_ = 0x7f0700eb;
        public static final int fill_out_text_field = 0x7f0700f0;
        public static final int entering_reflow_mode = 0x7f0700ef;
        public static final int leaving_reflow_mode = 0x7f0700f4;
        public static final int format_currently_not_supported = 0x7f0700f1;
        public static final int cannot_open_file_Path = 0x7f0700e3;
        public static final int delete = 0x7f0700e9;
        public static final int edit_annotations = 0x7f0700ed;
        public static final int search_document = 0x7f070106;
        public static final int print = 0x7f070101;
        public static final int strike_out = 0x7f07010b;
        public static final int toggle_links = 0x7f07010d;
        public static final int underline = 0x7f07010e;
        public static final int yes = 0x7f07010f;
        public static final int no = 0x7f0700f6;
        public static final int toggle_reflow_mode = 0x7f070110;
        public static final int version = 0x7f070111;

        public static final int select = 0x7f070109;
        public static final int draw_annotation = 0x7f0700ec;
        public static final int highlight = 0x7f0700f2;
        public static final int select_text = 0x7f07010a;
        public static final int ink = 0x7f0700f3;
        public static final int more = 0x7f0700f5;
        public static final int search = 0x7f070104;
        public static final int search_forwards = 0x7f070107;
        public static final int search_backwards = 0x7f070105;
        public static final int not_supported = 0x7f0700fb;
        public static final int searching_ = 0x7f070108;

        public static final int copied_to_clipboard = 0x7f0700e5;
        public static final int copy = 0x7f0700e6;
        public static final int copy_text_to_the_clipboard = 0x7f0700e8;
        public static final int copy_text = 0x7f0700e7;
        public static final int print_failed = 0x7f070102;
        public static final int register_pwd_digits =0x7f070112;
        public static final int title_activity_dialog=0x7f0700bb;
        public static final int title_activity_international_student=0x7f0700ba;
        public static final int title_activity_web_browser=0x7f0700b9;
        public static final int title_activity_offer_max=0x7f0700b5;
        public static final int title_activity_shuaxin=0x7f0700b8;
        public static final int title_activity_gold_consultant_yu_yue=0x7f0700b6;
        public static final int title_activity_gold_consultant_success=0x7f0700b7;
        public static final int title_activity_international_apply=0x7f0700be;
        public static final int title_activity_international_route=0x7f0700bd;
        public static final int title_activity_search=0x7f0700b3;
        public static final int title_activity_abroad_evaluation=0x7f0700b2;
        public static final int title_activity_school_detail=0x7f0700b4;
        public static final int title_activity_favor_act=0x7f0700bc;
        public static final int title_activity_international_travel=0x7f0700bf;
        public static final int title_activity_photo=0x7f0700c9;
        public static final int title_activity_favor_lecture=0x7f0700ca;
        public static final int title_activity_favor_school=0x7f0700cb;
        public static final int title_activity_favor_route=0x7f0700cc;
        public static final int title_activity_person=0x7f0700cd;
        public static final int title_activity_guess=0x7f0700ce;
        public static final int title_activity_all_deatil=0x7f0700cf;
        public static final int title_activity_school_home=0x7f0700d0;
        public static final int title_activity_int_school=0x7f0700d1;
        public static final int title_activity_gjxezx=0x7f0700d2;
        public static final int school_title_xmjs=0x7f0700d3;
        public static final int school_title_xxts=0x7f0700d4;
        public static final int school_title_kczs=0x7f0700d5;
        public static final int school_title_xsal=0x7f0700d6;
        public static final int school_title_yycg=0x7f0700d7;
        public static final int school_title_mstd=0x7f0700d8;
        public static final int school_title_rxlc=0x7f0700d9;
        public static final int title_activity_fen_xiang=0x7f0700da;
        public static final int title_activity_study_sucess=0x7f0700db;
        public static final int title_activity_web=0x7f0700dc;
        public static final int title_activity_zixun=0x7f0700dd;
        public static final int title_activity_donghua=0x7f0700de;
        public static final int abroadprogramfrg_ben=0x7f0700b0;
        public static final int abroadprogramfrg_gao=0x7f0700af;
        public static final int abroadprogramfrg_yan=0x7f0700b1;
        public static final int title_activity_about_ao_ji = 0x7f0700c8;
        public static final int title_activity_advertising = 0x7f070075;
        public static final int title_activity_international_line_all = 0x7f0700c7;
    }
}
