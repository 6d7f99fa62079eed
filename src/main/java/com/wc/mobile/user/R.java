package com.wc.mobile.user;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int btn_agree = 2131361930;
        public static int btn_back = 2131361931;
        public static int btn_cancel = 2131361933;
        public static int btn_delete = 2131361936;
        public static int btn_edit_user_info = 2131361937;
        public static int btn_forget_pwd = 2131361938;
        public static int btn_login = 2131361942;
        public static int btn_ok = 2131361943;
        public static int btn_password_ok = 2131361944;
        public static int btn_portrait_left = 2131361945;
        public static int btn_portrait_ok = 2131361946;
        public static int btn_portrait_photo = 2131361947;
        public static int btn_portrait_right = 2131361948;
        public static int btn_send_code = 2131361951;
        public static int btn_setting = 2131361953;
        public static int btn_signature_ok = 2131361954;
        public static int btn_to_account = 2131361958;
        public static int btn_to_mobile = 2131361959;
        public static int btn_user_name_ok = 2131361960;
        public static int code_0 = 2131361993;
        public static int code_1 = 2131361994;
        public static int code_2 = 2131361995;
        public static int code_3 = 2131361996;
        public static int content = 2131362014;
        public static int cover_label = 2131362026;
        public static int et_account = 2131362084;
        public static int et_code = 2131362085;
        public static int et_content = 2131362086;
        public static int et_mobile = 2131362088;
        public static int et_password = 2131362090;
        public static int et_pwd = 2131362094;
        public static int et_signature = 2131362096;
        public static int et_user_name = 2131362099;
        public static int gender_0 = 2131362186;
        public static int gender_1 = 2131362187;
        public static int group_about = 2131362196;
        public static int group_account = 2131362197;
        public static int group_login_account = 2131362200;
        public static int group_login_mobile = 2131362201;
        public static int group_password = 2131362202;
        public static int group_portrait = 2131362203;
        public static int group_privacy = 2131362204;
        public static int group_signature = 2131362205;
        public static int group_user_info = 2131362206;
        public static int group_user_name = 2131362207;
        public static int image = 2131362223;
        public static int item_about = 2131362240;
        public static int item_account_manager = 2131362241;
        public static int item_account_pwd = 2131362242;
        public static int item_account_security = 2131362243;
        public static int item_browse = 2131362245;
        public static int item_cancel_user = 2131362246;
        public static int item_collect = 2131362248;
        public static int item_gender = 2131362249;
        public static int item_like = 2131362250;
        public static int item_like_switch = 2131362251;
        public static int item_logout = 2131362252;
        public static int item_mobile = 2131362253;
        public static int item_privacy_manager = 2131362254;
        public static int item_privacy_policy = 2131362255;
        public static int item_signature = 2131362258;
        public static int item_space = 2131362259;
        public static int item_user_agreement = 2131362261;
        public static int item_user_name = 2131362262;
        public static int item_user_portrait = 2131362263;
        public static int item_user_report = 2131362264;
        public static int item_version_update = 2131362265;
        public static int iv_slogan = 2131362270;
        public static int page_state = 2131362430;
        public static int password_show = 2131362437;
        public static int password_tip = 2131362438;
        public static int portrait = 2131362449;
        public static int portrait_view_pager = 2131362450;
        public static int progress = 2131362455;
        public static int rv = 2131362487;
        public static int signature = 2131362528;
        public static int signature_tip = 2131362529;
        public static int space_portrait = 2131362547;
        public static int sub_title = 2131362577;
        public static int textView = 2131362609;
        public static int text_mobile = 2131362617;
        public static int tip = 2131362631;
        public static int top_bar = 2131362639;
        public static int top_bar_btn_back = 2131362640;
        public static int tv_user_protocol_privacy = 2131362675;
        public static int upload_status = 2131362681;
        public static int user_name = 2131362683;
        public static int user_name_count = 2131362684;
        public static int user_name_tip = 2131362685;
        public static int user_portrait = 2131362686;
        public static int web_view = 2131362715;
        public static int x_rv = 2131362728;
    }

    public static final class layout {
        private layout() {
        }

        public static int act_account_manager = 2131558428;
        public static int act_login = 2131558436;
        public static int act_mobile_code_send = 2131558437;
        public static int act_mobile_code_verify = 2131558438;
        public static int act_report = 2131558441;
        public static int act_setting = 2131558442;
        public static int act_setting_common = 2131558443;
        public static int act_setting_user_cancel = 2131558444;
        public static int act_user = 2131558454;
        public static int act_user_info_edit = 2131558455;
        public static int act_web_internal = 2131558456;
        public static int dialog_privacy_tip = 2131558492;
        public static int dialog_user_gender = 2131558494;
        public static int dialog_user_signature = 2131558495;
        public static int fragment_user = 2131558517;
        public static int item_account = 2131558521;
        public static int item_account_add = 2131558522;
        public static int item_portrait = 2131558549;
        public static int item_report_image = 2131558550;
        public static int item_report_image_action = 2131558551;
    }
}
