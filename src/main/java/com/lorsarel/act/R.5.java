package com.lorsarel.act;

public final class R {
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
