package com.lorsarel.act;

public final class R {

    public static final class dimen
    	{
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
    public static final class drawable
    	{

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
    }
}
