package com.wc.mobile.resource;

/**
 * 公共资源
 */
public final class R {

    private R() {

    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {

        }
    }

    public static final class anim {
        public static int act_spl_in = 2130771980;
        public static int act_spl_out = 2130771981;
        public static int activity_bottom_to_top = 2130771982;
        public static int activity_left_to_right = 2130771983;
        public static int activity_right_to_left = 2130771984;
        public static int activity_top_to_bottom = 2130771985;
        public static int dialog_enter_scale = 2130772002;
        public static int dialog_exit_scale = 2130772003;
        public static int fade_in = 2130772004;
        public static int fade_out = 2130772005;
        public static int lin_notify_toast_enter = 2130772007;
        public static int lin_notify_toast_exit = 2130772008;
        public static int search_activity_in = 2130772028;
        public static int search_activity_out = 2130772029;
        public static int slide_in = 2130772030;
        public static int slide_in_bottom = 2130772031;
        public static int slide_in_right = 2130772032;
        public static int slide_out = 2130772033;
        public static int slide_out_bottom = 2130772034;
        public static int slide_out_left = 2130772035;

        private anim() {

        }
    }

    public static final class array {
        public static int emoji_default = 2130903040;
        public static int emoji_filter = 2130903041;

        private array() {

        }
    }

    public static final class color {
        public static int appBg = 2131099677;
        public static int appBgGray = 2131099678;
        public static int black = 2131099683;
        public static int boxBlack = 2131099684;
        public static int boxBlack33 = 2131099685;
        public static int boxGray = 2131099686;
        public static int boxWhite = 2131099687;
        public static int btnGray = 2131099694;
        public static int btnGray0 = 2131099695;
        public static int btn_ok_bg = 2131099696;
        public static int btn_ok_disable_bg = 2131099697;
        public static int btn_ok_disable_text = 2131099698;
        public static int btn_select_stroke = 2131099699;
        public static int chip_bg = 2131099708;
        public static int chip_text = 2131099709;
        public static int colorAccent = 2131099710;
        public static int colorPrimary = 2131099711;
        public static int colorPrimaryDark = 2131099712;
        public static int dialogBg = 2131099751;
        public static int iconBlack = 2131099773;
        public static int iconBlackGray = 2131099774;
        public static int icon_input_comment_action = 2131099775;
        public static int icon_switch_thumb = 2131099776;
        public static int img_placeholder = 2131099777;
        public static int link = 2131099778;
        public static int primaryDisable = 2131100420;
        public static int purple_200 = 2131100429;
        public static int purple_500 = 2131100430;
        public static int purple_700 = 2131100431;
        public static int red = 2131100432;
        public static int rippleColor = 2131100433;
        public static int tab_main_text = 2131100446;
        public static int tab_theme_text = 2131100447;
        public static int teal_200 = 2131100448;
        public static int teal_700 = 2131100449;
        public static int textBlack = 2131100450;
        public static int textBlackGray = 2131100451;
        public static int textGray = 2131100452;
        public static int textHintBlack = 2131100453;
        public static int textHintGray = 2131100454;
        public static int textWhite = 2131100455;
        public static int white = 2131100458;

        private color() {

        }
    }

    public static final class dimen {
        public static int dp10 = 2131165329;
        public static int dp16 = 2131165330;
        public static int dp2 = 2131165331;
        public static int dp24 = 2131165332;
        public static int dp4 = 2131165333;
        public static int dp46 = 2131165334;
        public static int dp6 = 2131165335;
        public static int dp8 = 2131165336;
        public static int status_bar_padding = 2131166018;

        private dimen() {

        }
    }

    public static final class drawable {
        public static int bg_edit_text_box_18 = 2131230841;
        public static int bg_loading_dialog = 2131230842;
        public static int bg_page_start = 2131230843;
        public static int bg_preview_top_bar = 2131230844;
        public static int bg_round_11 = 2131230845;
        public static int bg_round_13 = 2131230846;
        public static int bg_round_15 = 2131230847;
        public static int bg_round_18 = 2131230848;
        public static int bg_round_20 = 2131230849;
        public static int bg_round_20_tl_tr = 2131230850;
        public static int bg_round_3 = 2131230851;
        public static int bg_round_5 = 2131230852;
        public static int bg_round_7 = 2131230853;
        public static int bg_round_8 = 2131230854;
        public static int bg_round_9 = 2131230855;
        public static int divider_w12_h12 = 2131230869;
        public static int divider_w6_h6 = 2131230870;
        public static int divider_w8_h8 = 2131230871;
        public static int fg_circle = 2131230951;
        public static int fg_round_15 = 2131230952;
        public static int fg_round_18 = 2131230953;
        public static int fg_round_5 = 2131230954;
        public static int ic_launcher = 2131230973;
        public static int ic_launcher_round = 2131230974;
        public static int icon_add = 2131230985;
        public static int icon_add_cover = 2131230986;
        public static int icon_add_cover_placeholder = 2131230987;
        public static int icon_add_idle_cover_placeholder = 2131230988;
        public static int icon_add_space_cover_placeholder = 2131230989;
        public static int icon_arrow_1 = 2131230990;
        public static int icon_arrow_2 = 2131230991;
        public static int icon_arrow_down = 2131230992;
        public static int icon_arrow_left = 2131230993;
        public static int icon_arrow_right = 2131230994;
        public static int icon_at = 2131230995;
        public static int icon_audio_record = 2131230996;
        public static int icon_back = 2131230997;
        public static int icon_check0 = 2131230998;
        public static int icon_check1 = 2131230999;
        public static int icon_check_box = 2131231000;
        public static int icon_check_box_0 = 2131231001;
        public static int icon_close = 2131231002;
        public static int icon_close_1 = 2131231003;
        public static int icon_close_2 = 2131231004;
        public static int icon_close_3 = 2131231005;
        public static int icon_collect = 2131231006;
        public static int icon_collect_per = 2131231007;
        public static int icon_comment = 2131231008;
        public static int icon_cuowuyemian = 2131231009;
        public static int icon_delete_browser = 2131231010;
        public static int icon_download_media = 2131231011;
        public static int icon_edit_portrait_photo = 2131231012;
        public static int icon_edit_text_cursor = 2131231013;
        public static int icon_emoji = 2131231014;
        public static int icon_emoji_delete = 2131231015;
        public static int icon_eye = 2131231016;
        public static int icon_head_site_default = 2131231017;
        public static int icon_image_loading = 2131231018;
        public static int icon_info_delete = 2131231019;
        public static int icon_info_edit = 2131231020;
        public static int icon_info_fire = 2131231021;
        public static int icon_info_id = 2131231022;
        public static int icon_info_link = 2131231023;
        public static int icon_info_report = 2131231024;
        public static int icon_item_info_collect = 2131231025;
        public static int icon_item_info_like = 2131231026;
        public static int icon_kongyemian = 2131231027;
        public static int icon_label_space = 2131231028;
        public static int icon_lable_review_failed = 2131231029;
        public static int icon_lable_review_under = 2131231030;
        public static int icon_like = 2131231031;
        public static int icon_like2 = 2131231032;
        public static int icon_like2_per = 2131231033;
        public static int icon_like_per = 2131231034;
        public static int icon_location = 2131231035;
        public static int icon_mic = 2131231036;
        public static int icon_more = 2131231037;
        public static int icon_photo = 2131231038;
        public static int icon_pinglun = 2131231039;
        public static int icon_play = 2131231040;
        public static int icon_send = 2131231041;
        public static int icon_share_pyq = 2131231042;
        public static int icon_share_wechat = 2131231043;
        public static int icon_share_wy = 2131231044;
        public static int icon_shezhi = 2131231045;
        public static int icon_star = 2131231046;
        public static int icon_star_per = 2131231047;
        public static int icon_switch_track = 2131231048;
        public static int icon_theme_button_loading = 2131231049;
        public static int icon_topic = 2131231050;
        public static int icon_video_full = 2131231051;
        public static int icon_video_play = 2131231052;
        public static int img_qidongye = 2131231053;
        public static int img_slogan = 2131231054;
        public static int progress_version = 2131231136;

        private drawable() {

        }
    }

    public static final class raw {
        public static int audio = 2131886080;
        public static int audio_recording = 2131886081;

        private raw() {

        }
    }

    public static final class string {
        public static int agree = 2131951759;
        public static int app_name = 2131951762;
        public static int app_name_debug = 2131951763;
        public static int apply_cancel_user = 2131951765;
        public static int audio_duration = 2131951766;
        public static int btn_ad_show = 2131951777;
        public static int btn_all_area = 2131951778;
        public static int btn_cancel = 2131951779;
        public static int btn_change = 2131951780;
        public static int btn_confirm = 2131951781;
        public static int btn_confirm_delete = 2131951782;
        public static int btn_confirm_edit = 2131951783;
        public static int btn_confirm_exit = 2131951784;
        public static int btn_confirm_save = 2131951785;
        public static int btn_copy = 2131951786;
        public static int btn_create = 2131951787;
        public static int btn_create_space = 2131951788;
        public static int btn_delete = 2131951789;
        public static int btn_delete_browser = 2131951790;
        public static int btn_delete_browser_confirm = 2131951791;
        public static int btn_delete_draft = 2131951792;
        public static int btn_edit_classify_property = 2131951793;
        public static int btn_edit_modify = 2131951794;
        public static int btn_exit_and_save_draft = 2131951795;
        public static int btn_exit_app = 2131951796;
        public static int btn_exit_cancel_save = 2131951797;
        public static int btn_go_create = 2131951798;
        public static int btn_go_open_location = 2131951799;
        public static int btn_i_know = 2131951800;
        public static int btn_keep_edit = 2131951801;
        public static int btn_keep_select_city = 2131951802;
        public static int btn_location_change = 2131951803;
        public static int btn_no_tanks = 2131951804;
        public static int btn_ok = 2131951805;
        public static int btn_open_setting = 2131951806;
        public static int btn_publish = 2131951807;
        public static int btn_reply = 2131951808;
        public static int btn_report = 2131951809;
        public static int btn_save = 2131951810;
        public static int btn_show_reason = 2131951811;
        public static int btn_site_not_open = 2131951812;
        public static int btn_space_edit_name = 2131951813;
        public static int btn_to_text = 2131951814;
        public static int btn_update = 2131951815;
        public static int btn_update_cancel = 2131951816;
        public static int btn_update_download_done = 2131951817;
        public static int btn_update_error = 2131951818;
        public static int btn_update_force = 2131951819;
        public static int button_gender_0 = 2131951824;
        public static int button_gender_1 = 2131951825;
        public static int classify_and_property_reselect = 2131951840;
        public static int click_retry_refresh = 2131951842;
        public static int comment = 2131951843;
        public static int cur_cover = 2131951844;
        public static int data_file_download_progress = 2131951845;
        public static int data_file_upload_error = 2131951846;
        public static int data_file_upload_error_cover = 2131951847;
        public static int data_file_upload_error_reselect = 2131951848;
        public static int data_file_upload_progress = 2131951849;
        public static int data_file_upload_progress_cover = 2131951850;
        public static int data_file_upload_waiting = 2131951851;
        public static int disagree = 2131951853;
        public static int draft_comment = 2131951854;
        public static int edit_password = 2131951855;
        public static int edit_space_name = 2131951856;
        public static int edit_user_name = 2131951857;
        public static int error_not_found_space = 2131951863;
        public static int forget_pwd = 2131951929;
        public static int hello_blank_fragment = 2131951930;
        public static int improve_classify = 2131951941;
        public static int input_account_mobile = 2131951943;
        public static int input_classify_label = 2131951944;
        public static int input_good_comment_hint = 2131951945;
        public static int input_info_add_element_text_hint = 2131951946;
        public static int input_info_add_title_hint = 2131951947;
        public static int input_info_add_title_idle_hint = 2131951948;
        public static int input_mobile = 2131951949;
        public static int input_mobile_code = 2131951950;
        public static int input_price_buyer = 2131951951;
        public static int input_price_digits = 2131951952;
        public static int input_price_rentals = 2131951953;
        public static int input_price_seller = 2131951954;
        public static int input_report_hint = 2131951955;
        public static int input_signature_hint = 2131951956;
        public static int input_signature_num_hint = 2131951957;
        public static int input_space_name_hint = 2131951958;
        public static int input_space_name_hint_0 = 2131951959;
        public static int input_user_name_hint = 2131951960;
        public static int input_user_name_num_hint = 2131951961;
        public static int last_select_sites = 2131951963;
        public static int like = 2131951964;
        public static int location = 2131951965;
        public static int location_change = 2131951966;
        public static int location_city = 2131951967;
        public static int location_geo = 2131951968;
        public static int location_geo_cur_site = 2131951969;
        public static int location_ing = 2131951970;
        public static int login = 2131951971;
        public static int login_mobile = 2131951972;
        public static int login_pwd = 2131951973;
        public static int login_user_protocol_privacy = 2131951974;
        public static int mobile_code = 2131952014;
        public static int mobile_code_sen_try = 2131952015;
        public static int mobile_code_send_ok = 2131952016;
        public static int more = 2131952017;
        public static int not_found_area = 2131952082;
        public static int not_found_area_from_current_location = 2131952083;
        public static int not_found_area_from_location = 2131952084;
        public static int not_found_city = 2131952085;
        public static int not_found_city_from_current_location = 2131952086;
        public static int not_found_city_from_location = 2131952087;
        public static int not_location_closed = 2131952088;
        public static int not_location_permission = 2131952089;
        public static int notice = 2131952090;
        public static int notice_class_preview_collect = 2131952091;
        public static int notice_class_preview_collect_space = 2131952092;
        public static int notice_class_preview_comment = 2131952093;
        public static int notice_class_preview_comment_reply = 2131952094;
        public static int notice_class_preview_comment_space = 2131952095;
        public static int notice_class_preview_like = 2131952096;
        public static int notice_class_preview_like_comment = 2131952097;
        public static int notice_class_preview_like_reply = 2131952098;
        public static int notice_class_preview_like_space = 2131952099;
        public static int notice_class_preview_reply_reply = 2131952100;
        public static int notice_class_review_error = 2131952101;
        public static int notice_class_review_error_space = 2131952102;
        public static int notice_collect_subtitle = 2131952103;
        public static int notice_comment_subtitle = 2131952104;
        public static int notice_like_comment_subtitle = 2131952105;
        public static int notice_like_reply_subtitle = 2131952106;
        public static int notice_like_subtitle = 2131952107;
        public static int notice_preview_collect = 2131952108;
        public static int notice_preview_collect_space = 2131952109;
        public static int notice_preview_comment = 2131952110;
        public static int notice_preview_comment_reply = 2131952111;
        public static int notice_preview_comment_space = 2131952112;
        public static int notice_preview_like = 2131952113;
        public static int notice_preview_like_comment = 2131952114;
        public static int notice_preview_like_reply = 2131952115;
        public static int notice_preview_like_space = 2131952116;
        public static int notice_preview_reply_reply = 2131952117;
        public static int notice_preview_review_error = 2131952118;
        public static int notice_preview_review_error_comment = 2131952119;
        public static int notice_preview_review_error_space = 2131952120;
        public static int notice_preview_review_error_space_comment = 2131952121;
        public static int notice_reply_comment_subtitle = 2131952122;
        public static int notice_reply_reply_subtitle = 2131952123;
        public static int notice_review = 2131952124;
        public static int notice_review_shower_user_comment = 2131952125;
        public static int notice_review_shower_user_content = 2131952126;
        public static int notice_review_shower_user_reply = 2131952127;
        public static int one_more_try = 2131952128;
        public static int ori_price_unit = 2131952129;
        public static int password_rule = 2131952130;
        public static int preview_num = 2131952137;
        public static int price = 2131952138;
        public static int price_discount = 2131952139;
        public static int price_unit = 2131952140;
        public static int price_unit_rentals = 2131952141;
        public static int privacy_policy = 2131952142;
        public static int public_like_content = 2131952143;
        public static int pwd = 2131952146;
        public static int record_audio = 2131952147;
        public static int record_cancel = 2131952148;
        public static int register_ok_mobile = 2131952149;
        public static int register_ok_mobile_cancel_user = 2131952150;
        public static int register_ok_mobile_edit_pwd = 2131952151;
        public static int report = 2131952152;
        public static int reselect_classify = 2131952153;
        public static int search = 2131952154;
        public static int search_classify = 2131952155;
        public static int search_classify_label_property = 2131952156;
        public static int search_content = 2131952157;
        public static int select_classify_name = 2131952162;
        public static int select_geo = 2131952163;
        public static int selected = 2131952164;
        public static int send_im_message = 2131952165;
        public static int send_mobile_code = 2131952166;
        public static int set_cover = 2131952167;
        public static int state_empty = 2131952170;
        public static int submit = 2131952172;
        public static int tab_all = 2131952174;
        public static int tab_browse = 2131952175;
        public static int tab_collect = 2131952176;
        public static int tab_draft = 2131952177;
        public static int tab_find = 2131952178;
        public static int tab_home = 2131952179;
        public static int tab_like = 2131952180;
        public static int tab_me = 2131952181;
        public static int tab_msg = 2131952182;
        public static int tab_new = 2131952183;
        public static int text_about_calravio = 2131952185;
        public static int text_about_calravio_hint = 2131952186;
        public static int text_account_add = 2131952187;
        public static int text_account_list = 2131952188;
        public static int text_account_manager = 2131952189;
        public static int text_account_manager_sub = 2131952190;
        public static int text_account_pwd = 2131952191;
        public static int text_account_security = 2131952192;
        public static int text_account_security_sub = 2131952193;
        public static int text_add = 2131952194;
        public static int text_add_classify_label = 2131952195;
        public static int text_all_see_hide = 2131952196;
        public static int text_bind_mobile = 2131952197;
        public static int text_cancel_user = 2131952198;
        public static int text_clear_cache = 2131952199;
        public static int text_comment_num = 2131952200;
        public static int text_common_setting = 2131952201;
        public static int text_common_setting_hint = 2131952202;
        public static int text_copy_link = 2131952203;
        public static int text_cover = 2131952204;
        public static int text_cover_video = 2131952205;
        public static int text_edit = 2131952206;
        public static int text_edit_info = 2131952207;
        public static int text_edit_info_sub = 2131952208;
        public static int text_gender = 2131952209;
        public static int text_go_hot = 2131952210;
        public static int text_info_id = 2131952211;
        public static int text_last_browse = 2131952212;
        public static int text_like_manager = 2131952213;
        public static int text_logout = 2131952214;
        public static int text_logout_account = 2131952215;
        public static int text_notice_manager = 2131952216;
        public static int text_only_me_see = 2131952217;
        public static int text_portrait = 2131952218;
        public static int text_privacy_manager = 2131952219;
        public static int text_reply = 2131952220;
        public static int text_reply_html = 2131952221;
        public static int text_reply_num = 2131952222;
        public static int text_report = 2131952223;
        public static int text_send_code = 2131952224;
        public static int text_setting = 2131952225;
        public static int text_share_wechat = 2131952226;
        public static int text_share_wechat_friends = 2131952227;
        public static int text_share_wy = 2131952228;
        public static int text_signature = 2131952229;
        public static int text_space = 2131952230;
        public static int text_space_hint = 2131952231;
        public static int text_user_name = 2131952232;
        public static int text_vibrate_audio_manager = 2131952233;
        public static int theme_classify_not_found = 2131952234;
        public static int theme_classify_select_parent = 2131952235;
        public static int theme_draft = 2131952236;
        public static int theme_draft2 = 2131952237;
        public static int tip_cancel_user0 = 2131952238;
        public static int tip_cancel_user1 = 2131952239;
        public static int tip_cancel_user2 = 2131952240;
        public static int tip_city_list_back = 2131952241;
        public static int tip_classify_property_required = 2131952242;
        public static int tip_comment_hint_reply = 2131952243;
        public static int tip_comment_hint_space = 2131952244;
        public static int tip_comment_hint_user = 2131952245;
        public static int tip_comment_pub_time_ip = 2131952246;
        public static int tip_delete_browser = 2131952247;
        public static int tip_delete_draft = 2131952248;
        public static int tip_delete_info = 2131952249;
        public static int tip_dialog_location_closed = 2131952250;
        public static int tip_draft_manager = 2131952251;
        public static int tip_info_content_is_null = 2131952252;
        public static int tip_info_content_is_upload = 2131952253;
        public static int tip_info_content_is_upload_error = 2131952254;
        public static int tip_info_draft_title_is_null = 2131952255;
        public static int tip_info_pub_time_ip = 2131952256;
        public static int tip_info_status_3 = 2131952257;
        public static int tip_info_title_is_null = 2131952258;
        public static int tip_location_change = 2131952259;
        public static int tip_login_privacy0 = 2131952260;
        public static int tip_login_privacy1 = 2131952261;
        public static int tip_login_privacy2 = 2131952262;
        public static int tip_login_privacy3 = 2131952263;
        public static int tip_login_user_protocol_privacy0 = 2131952264;
        public static int tip_login_user_protocol_privacy1 = 2131952265;
        public static int tip_login_user_protocol_privacy2 = 2131952266;
        public static int tip_login_user_protocol_privacy3 = 2131952267;
        public static int tip_logout = 2131952268;
        public static int tip_permission_audio = 2131952269;
        public static int tip_permission_audio_desc = 2131952270;
        public static int tip_permission_desc = 2131952271;
        public static int tip_permission_location = 2131952272;
        public static int tip_permission_location_desc = 2131952273;
        public static int tip_permission_storage_desc = 2131952275;
        public static int tip_permission_write_storage = 2131952276;
        public static int tip_report = 2131952277;
        public static int tip_report_image = 2131952278;
        public static int tip_review_error = 2131952279;
        public static int tip_review_in = 2131952280;
        public static int tip_review_ing_show_me = 2131952281;
        public static int tip_space_cover_is_null = 2131952283;
        public static int tip_space_create = 2131952284;
        public static int tip_space_create_tip_title = 2131952285;
        public static int tip_space_manager = 2131952286;
        public static int tip_space_name_edit = 2131952287;
        public static int tip_space_name_is_null = 2131952288;
        public static int tip_space_review_error = 2131952289;
        public static int tip_space_review_in = 2131952290;
        public static int tip_space_state = 2131952291;
        public static int tip_start_privacy0 = 2131952292;
        public static int tip_start_privacy1 = 2131952293;
        public static int tip_start_privacy2 = 2131952294;
        public static int tip_start_privacy3 = 2131952295;
        public static int tip_start_privacy4 = 2131952296;
        public static int tip_user_name_edit = 2131952297;
        public static int tip_version_cur_new = 2131952298;
        public static int tip_version_update_new = 2131952299;
        public static int tip_xmatisse_error_over_size_by_filter = 2131952300;
        public static int tip_xmatisse_error_type_video_support_max_resolution = 2131952301;
        public static int title_classify_property_required = 2131952302;
        public static int title_dialog_check_geo = 2131952303;
        public static int title_dialog_delete_browser = 2131952304;
        public static int title_dialog_delete_draft = 2131952305;
        public static int title_dialog_delete_info = 2131952306;
        public static int title_dialog_draft = 2131952307;
        public static int title_dialog_draft_manager = 2131952308;
        public static int title_dialog_gender = 2131952309;
        public static int title_dialog_location_closed = 2131952310;
        public static int title_dialog_logout = 2131952311;
        public static int title_dialog_permission_on = 2131952312;
        public static int title_dialog_review_fail = 2131952313;
        public static int title_dialog_space_create = 2131952314;
        public static int title_dialog_version = 2131952315;
        public static int title_info_edit_price = 2131952316;
        public static int title_info_edit_price_rentals = 2131952317;
        public static int title_info_share = 2131952318;
        public static int title_select_city = 2131952319;
        public static int title_select_classify_label = 2131952320;
        public static int title_update = 2131952323;
        public static int title_updating = 2131952324;
        public static int toast_audio_record_short = 2131952325;
        public static int toast_can_not_delete_space = 2131952326;
        public static int toast_city_not_open = 2131952327;
        public static int toast_classify_label_verify_required = 2131952328;
        public static int toast_code_send_ok = 2131952329;
        public static int toast_collect_error = 2131952330;
        public static int toast_copy = 2131952331;
        public static int toast_copy_ok = 2131952332;
        public static int toast_day_15 = 2131952333;
        public static int toast_exit_app = 2131952334;
        public static int toast_info_status_not_review_pass = 2131952335;
        public static int toast_input_classify_label = 2131952336;
        public static int toast_like_error = 2131952337;
        public static int toast_login_error = 2131952338;
        public static int toast_logout = 2131952339;
        public static int toast_not_find_classify = 2131952340;
        public static int toast_not_find_classify_labels = 2131952341;
        public static int toast_not_find_cover = 2131952342;
        public static int toast_not_find_price = 2131952343;
        public static int toast_not_find_space = 2131952344;
        public static int toast_not_open = 2131952345;
        public static int toast_password_edit_ok = 2131952346;
        public static int toast_reported = 2131952347;
        public static int toast_space_name = 2131952348;
        public static int toast_success = 2131952349;
        public static int toast_user_name = 2131952350;
        public static int toast_wait = 2131952351;
        public static int unit_cny = 2131952352;
        public static int unit_rentals = 2131952353;
        public static int update_progress = 2131952354;
        public static int user_agreement = 2131952355;
        public static int user_protocol_privacy = 2131952356;
        public static int user_report = 2131952357;
        public static int version_update = 2131952358;
        public static int video = 2131952359;

        private string() {

        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int network_security_config = 2132148226;

        private xml() {

        }
    }
}
