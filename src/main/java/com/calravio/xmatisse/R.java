package com.calravio.xmatisse;

public final class R {
    private R() {
    }

    public static final class attr {

        public static int listPopupWindowStyle = 2130969346;
        public static int item_placeholder = 2130969204;
        public static int back_icon_tint_color = 2130968661;
        public static int album_text_color = 2130968622;
        public static int text_image_edit_background = 2130969793;
        public static int button_background = 2130968734;
        public static int button_disable_background = 2130968735;
        public static int button_text = 2130968736;
        public static int page_bg_color = 2130969540;
        public static int page_bg_scend_color = 2130969541;
        public static int page_bg_three_color = 2130969542;
        public static int checked_border_color = 2130968777;
        public static int checked_border_preview_color = 2130968778;
        public static int checked_solid_color = 2130968779;

        private attr() {
        }
    }

    public static final class color {
        public static int matisse_album_text = 2131100348;
        public static int matisse_bg_ok_button = 2131100350;
        public static int matisse_back_icon_tint = 2131100349;
        public static int matisse_item_placeholder = 2131100357;
        public static int matisse_text_image_edit_background = 2131100361;
        public static int matisse_checked_border = 2131100354;
        public static int matisse_checked_border_preview = 2131100355;
        public static int matisse_checked_solid = 2131100356;
        public static int matisse_button_background = 2131100351;
        public static int matisse_button_disable_background = 2131100352;
        public static int matisse_button_text = 2131100353;
        public static int matisse_page_bg = 2131100358;
        public static int matisse_page_bg_scend = 2131100359;
        public static int matisse_page_bg_three = 2131100360;

        private color() {
        }
    }

    public static final class dimen {

        public static int status_bar_padding = 2131166018;
        public static int media_grid_size = 2131165803;
        public static int media_grid_spacing = 2131165804;
        public static int album_item_height = 2131165265;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int ic_gif = 2131230971;
        public static int ic_photo_camera = 2131230982;
        public static int ic_play_circle_outline_white_48dp = 2131230983;
        public static int ic_arrow_drop_down_white_24dp = 2131230956;
        public static int matisse_album_bg = 2131231077;
        public static int ic_check_white_18dp = 2131230964;
        public static int matisse_check_view_bg = 2131231078;
        public static int ic_checkbox_checked = 2131230965;
        public static int ic_checkbox_normal = 2131230966;
        public static int matisse_preview_check_view_bg = 2131231079;
        public static int ucrop_ic_done = 2131231143;
        public static int ic_empty_zhihu = 2131230970;
        public static int ic_empty_dracula = 2131230969;
        public static int ic_back = 2131230957;
        public static int matisse_text_image_action_bg = 2131231080;
        public static int matisse_text_image_action_fg = 2131231081;
        public static int matisse_text_image_color_bg = 2131231082;
        public static int matisse_text_image_color_fg = 2131231083;
        public static int matisse_text_image_input_bg = 2131231084;
        public static int text_image_generate_bg_0 = 2131231138;
        public static int text_image_generate_bg_1 = 2131231139;
        public static int ucrop_ic_angle = 2131231142;

        private drawable() {
        }
    }

    public static final class id {
        public static int album_cover = 2131361887;
        public static int album_media_count = 2131361888;
        public static int album_name = 2131361889;
        public static int bottom_toolbar = 2131361924;
        public static int check_view = 2131361979;
        public static int action_bg_0 = 2131361860;
        public static int action_bg_1 = 2131361861;
        public static int action_text_color = 2131361882;
        public static int color_0 = 2131361998;
        public static int color_1 = 2131361999;
        public static int color_2 = 2131362002;
        public static int color_3 = 2131362003;
        public static int color_4 = 2131362004;
        public static int color_5 = 2131362005;
        public static int color_6 = 2131362006;
        public static int color_100 = 2131362000;
        public static int color_101 = 2131362001;
        public static int container = 2131362013;
        public static int button_apply = 2131361962;
        public static int button_text_image = 2131361965;
        public static int button_back = 2131361963;
        public static int permission34_tip = 2131362444;
        public static int fl_image = 2131362169;
        public static int group_color = 2131362198;
        public static int image_view = 2131362228;
        public static int iv_icon = 2131362269;
        public static int edit_text = 2131362073;
        public static int recyclerview = 2131362466;
        public static int index = 2131362232;
        public static int video_play_button = 2131362701;
        public static int media_thumbnail = 2131362343;
        public static int pager = 2131362431;
        public static int root = 2131362481;
        public static int action_back = 2131361852;
        public static int label = 2131362273;
        public static int text_view = 2131362620;
        public static int check_view_parent = 2131361980;
        public static int empty_view = 2131362077;
        public static int selected_album = 2131362517;
        public static int top_toolbar = 2131362642;
        public static int iv_back = 2131362267;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_matisse = 2131558459;
        public static int activity_matisse_text_image = 2131558460;
        public static int album_list_item = 2131558464;
        public static int fragment_media_selection = 2131558515;
        public static int activity_media_preview = 2131558462;
        public static int fragment_preview_item = 2131558516;
        public static int media_grid_content = 2131558605;
        public static int activity_matisse_text_image_generate = 2131558461;
        public static int media_grid_item = 2131558606;
        public static int photo_capture_item = 2131558654;

        private layout() {
        }
    }

    public static final class string {

        public static int album_name_all = 2131951760;
        public static int empty_text = 2131951858;
        public static int error_file_type = 2131951860;
        public static int error_no_video_activity = 2131951862;
        public static int error_over_count = 2131951864;
        public static int error_over_count_default = 2131951865;
        public static int error_over_original_count = 2131951866;
        public static int error_over_original_size = 2131951867;
        public static int error_over_quality = 2131951868;
        public static int error_under_quality = 2131951872;
        public static int error_type_conflict = 2131951870;
        public static int error_type_one_video = 2131951871;
        public static int hint_text_image = 2131951932;
        public static int index = 2131951942;
        public static int photo_grid_capture = 2131952136;
        public static int error_permission_storage = 2131951869;
        public static int tag_git = 2131952184;
        public static int tip_selected_permission = 2131952282;
        public static int title_text_image = 2131952321;
        public static int title_text_image_generate = 2131952322;
        public static int tip_permission_storage = 2131952274;
        public static int button_apply = 2131951820;
        public static int button_confirm = 2131951823;
        public static int button_back = 2131951821;
        public static int button_generate = 2131951826;
        public static int button_text_image = 2131951829;
        public static int matisse_text_image_name = 2131952013;
        public static int button_close_preview = 2131951822;
        public static int button_ok = 2131951827;
        public static int button_preview = 2131951828;

        private string() {
        }
    }

    public static final class style {
        public static int Popup_XMatisse = 2132017529;
        public static int XMatisse_Base = 2132018342;
        public static int XMatisse = 2132018340;
        public static int XMatisse_IconButton = 2132018343;
        public static int XMatisse_BackButton = 2132018341;

        private style() {
        }
    }

}
