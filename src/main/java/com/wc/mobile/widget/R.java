package com.wc.mobile.widget;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class attr {
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrowMode = 2130968645;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrowValue = 2130968647;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrowValueBackgroundTint = 2130968648;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int backIconTint = 2130968663;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int enabledLoadMore = 2130969029;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int enabledRefresh = 2130969030;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int enabledStateView = 2130969031;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int error = 2130969044;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int fineness = 2130969089;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int isTextWrap = 2130969203;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int lineSpeed = 2130969337;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int maxVolume = 2130969439;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int middleLine = 2130969446;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int middleLineHeight = 2130969447;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int mutableTitleStyle = 2130969507;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int pageBackground = 2130969543;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int placeholder = 2130969560;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int rectInitHeight = 2130969602;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int rectSpace = 2130969603;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int rectWidth = 2130969604;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int sensibility = 2130969641;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int showBack = 2130969658;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int showBackBtn = 2130969659;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int showRetry = 2130969667;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int stateViewShowRetry = 2130969720;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int statusPadding = 2130969733;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int subTitle = 2130969737;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int subTitleColor = 2130969738;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int title = 2130969886;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int titleColor = 2130969889;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int topBarTitle = 2130969911;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int topBarTitleTextColor = 2130969912;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int viewMode = 2130969952;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceLine = 2130969959;

        private attr() {
        }
    }

    public static final class id {
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int action_audio = 2131361851;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int action_content = 2131361865;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int action_image = 2131361869;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int action_send = 2131361880;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrow_right_solid = 2131361903;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrow_right_value = 2131361904;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrow_right_value_text = 2131361905;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int audio_line = 2131361909;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int bold = 2131361922;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int btn_cancel = 2131361933;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int btn_delete = 2131361936;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int btn_ok = 2131361943;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int btn_record = 2131361949;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int button_back = 2131361963;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int button_retry = 2131361964;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int content = 2131362014;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int edit = 2131362071;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int et_content = 2131362086;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int expand_box = 2131362151;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int five = 2131362164;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int flow = 2131362174;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int four = 2131362178;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int image = 2131362223;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int image_error = 2131362226;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int image_null = 2131362227;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int italic = 2131362239;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_page = 2131362282;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int line = 2131362289;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int load_more_progress = 2131362300;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int msg = 2131362355;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int none = 2131362399;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int normal = 2131362400;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int one = 2131362410;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int out_side = 2131362425;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int player = 2131362447;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int progress_dialog = 2131362457;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int progress_dialog_msg = 2131362458;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int progress_page = 2131362460;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int rect = 2131362463;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int recycler_view = 2131362465;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int s = 2131362494;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int sub_title = 2131362577;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int text_hint = 2131362613;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int text_msg = 2131362618;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int text_time = 2131362619;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int three = 2131362629;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int title = 2131362632;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int title_box = 2131362634;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int top_bar_btn_back = 2131362640;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int top_bar_title = 2131362641;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int two = 2131362676;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int upload_status = 2131362681;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int v_edit_bg = 2131362693;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int v_edit_bg_0 = 2131362694;

        private id() {
        }
    }

    public static final class layout {
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrow_right_solid = 2131558465;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int arrow_right_value = 2131558466;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_common_top_bar = 2131558571;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_dialog = 2131558572;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_dialog_loading = 2131558573;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_dialog_tip = 2131558574;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_input = 2131558575;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_input_audio = 2131558576;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_input_edit = 2131558577;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_input_image = 2131558578;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_mutable_title_item = 2131558579;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_page_state = 2131558580;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_recycler_state = 2131558581;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_recycler_view = 2131558582;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_recycler_view_loadmore = 2131558583;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int layout_x_rv_page_state = 2131558584;

        private layout() {
        }
    }

    public static final class style {
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int BackButton = 2132017164;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ButtonOk = 2132017442;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int CheckedTextView = 2132017446;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int CheckedTextView_More = 2132017447;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int Chip_Input = 2132017448;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int CityAppLogoStyle = 2132017449;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int CityThemeIconDefaultStyle = 2132017450;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int IconArrowButton = 2132017483;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int IconButton = 2132017484;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageCircleStyle = 2132017485;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageRounded13Style = 2132017486;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageRounded15Style = 2132017487;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageRounded3Style = 2132017488;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageRounded5Style = 2132017489;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageRoundedTop20Style = 2132017490;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ImageRoundedTop5Style = 2132017491;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ItemInfoActionButton = 2132017492;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ItemInfoCoverDefaultStyle = 2132017493;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int NoticeCoverStyle = 2132017514;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int PortraitDefaultStyle = 2132017530;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int SettingCommonItem = 2132017548;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int Switch = 2132017611;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int TabLayout = 2132017612;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int TabLayout_TabSelectedTextAppearance = 2132017613;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int TabLayout_TabTextAppearance = 2132017614;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int TextArrowButton = 2132017740;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int TextButton = 2132017741;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int TextOutlinedButton = 2132017742;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int Theme_Wc_Dark = 2132017845;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int Theme_Wc_app1 = 2132017846;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int Theme_Wc_app_start = 2132017847;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int ToolbarNavigationButtonStyle = 2132017962;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XEditText = 2132018339;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem = 2132018344;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int dialog = 2132018345;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int dialog_animation = 2132018346;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int dialog_bottom = 2132018347;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int dialog_bottom_animation = 2132018348;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int dialog_loading = 2132018349;

        private style() {
        }
    }

    public static final class styleable {
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int MediaUploadPlaceHolder_isTextWrap = 0;
        public static int[] MediaUploadPlaceHolder = { attr.isTextWrap};
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XCommonTopBar_backIconTint = 0;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XCommonTopBar_showBackBtn = 1;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XCommonTopBar_topBarTitle = 2;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XCommonTopBar_topBarTitleTextColor = 3;
        public static int[] XCommonTopBar = { attr.backIconTint, attr.showBackBtn, attr.topBarTitle, attr.topBarTitleTextColor};
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_arrowMode = 0;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_arrowValue = 1;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_arrowValueBackgroundTint = 2;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_mutableTitleStyle = 3;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_subTitle = 4;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_subTitleColor = 5;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_title = 6;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XMutableTitleItem_titleColor = 7;
        public static int[] XMutableTitleItem = { attr.arrowMode, attr.arrowValue, attr.arrowValueBackgroundTint, attr.mutableTitleStyle, attr.subTitle, attr.subTitleColor, attr.title, attr.titleColor};
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XPageStateView_pageBackground = 0;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XPageStateView_showBack = 1;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XPageStateView_showRetry = 2;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XPageStateView_statusPadding = 3;
        public static int[] XPageStateView = { attr.pageBackground, attr.showBack, attr.showRetry, attr.statusPadding};
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XRecyclerView_enabledLoadMore = 0;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XRecyclerView_enabledRefresh = 1;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XRecyclerView_enabledStateView = 2;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XRecyclerView_stateViewShowRetry = 3;
        public static int[] XRecyclerView = { attr.enabledLoadMore, attr.enabledRefresh, attr.enabledStateView, attr.stateViewShowRetry};
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XShapeableImageView_error = 0;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int XShapeableImageView_placeholder = 1;
        public static int[] XShapeableImageView = { attr.error, attr.placeholder};
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_fineness = 0;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_lineSpeed = 1;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_maxVolume = 2;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_middleLine = 3;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_middleLineHeight = 4;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_rectInitHeight = 5;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_rectSpace = 6;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_rectWidth = 7;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_sensibility = 8;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_viewMode = 9;
        /** @noinspection AlibabaConstantFieldShouldBeUpperCase*/
        public static int voiceView_voiceLine = 10;
        public static int[] voiceView = { attr.fineness, attr.lineSpeed, attr.maxVolume, attr.middleLine, attr.middleLineHeight, attr.rectInitHeight, attr.rectSpace, attr.rectWidth, attr.sensibility, attr.viewMode, attr.voiceLine};

        private styleable() {
        }
    }
}
