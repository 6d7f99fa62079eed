package com.wc.mobile.site;

public final class R {
    private R() {
    }

    public static final class id {
        public static int arrow_right_solid = 2131361903;
        public static int btn_add = 2131361929;
        public static int btn_back = 2131361931;
        public static int btn_back_classify = 2131361932;
        public static int btn_cancel = 2131361933;
        public static int btn_check = 2131361934;
        public static int btn_left = 2131361941;
        public static int btn_ok = 2131361943;
        public static int city_key = 2131361985;
        public static int cl_root = 2131361986;
        public static int describe = 2131362042;
        public static int et_label = 2131362087;
        public static int et_search = 2131362095;
        public static int fragClassifyLabel = 2131362179;
        public static int fragClassifyLabelCheck = 2131362180;
        public static int fragClassifyList = 2131362181;
        public static int frameLayout = 2131362183;
        public static int geo_location = 2131362188;
        public static int item_classify = 2131362247;
        public static int item_property = 2131362256;
        public static int item_root = 2131362257;
        public static int label_group = 2131362274;
        public static int location = 2131362304;
        public static int logo = 2131362305;
        public static int name = 2131362380;
        public static int nav_graph = 2131362384;
        public static int nav_host_fragment = 2131362385;
        public static int portrait = 2131362449;
        public static int progress = 2131362455;
        public static int rv = 2131362487;
        public static int rv_checked = 2131362488;
        public static int rv_search = 2131362493;
        public static int site_name = 2131362531;
        public static int space_name = 2131362546;
        public static int status = 2131362570;
        public static int sticky_head = 2131362572;
        public static int sticky_head_layout = 2131362573;
        public static int sub_title = 2131362577;
        public static int textView = 2131362609;
        public static int textView1 = 2131362610;
        public static int theme_portrait = 2131362628;
        public static int title = 2131362632;
        public static int top_bar = 2131362639;
        public static int tv_change = 2131362655;
        public static int tv_geo_cur_site = 2131362662;
        public static int tv_name = 2131362665;
        public static int tv_select_classify = 2131362672;
        public static int tv_title = 2131362674;
        public static int view = 2131362703;
        public static int x_rv = 2131362728;

        private id() {
        }
    }

    public static final class layout {
        public static int act_site_list = 2131558445;
        public static int act_theme_classify = 2131558449;
        public static int act_theme_classify_index = 2131558450;
        public static int act_theme_classify_label = 2131558451;
        public static int act_theme_classify_label_check = 2131558452;
        public static int act_theme_list = 2131558453;
        public static int dialog_classify_label_property_custom = 2131558486;
        public static int dialog_geo_list = 2131558488;
        public static int frag_discover = 2131558509;
        public static int item_geo = 2131558524;
        public static int item_geo_location = 2131558525;
        public static int item_site = 2131558552;
        public static int item_site_app = 2131558553;
        public static int item_site_key = 2131558554;
        public static int item_site_location = 2131558555;
        public static int item_site_theme = 2131558556;
        public static int item_theme_classify = 2131558557;
        public static int item_theme_classify_label = 2131558558;
        public static int item_theme_classify_label_property = 2131558559;
        public static int item_theme_classify_label_property_check = 2131558560;
        public static int item_theme_classify_label_property_check_1 = 2131558561;
        public static int item_theme_classify_label_property_more = 2131558562;

        private layout() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {
        }
    }
}
