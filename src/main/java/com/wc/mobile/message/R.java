package com.wc.mobile.message;

public final class R {
    private R() {}

    public static final class attr {
        public static int fineness = 2130969089;
        public static int lineSpeed = 2130969337;
        public static int maxVolume = 2130969439;
        public static int middleLine = 2130969446;
        public static int middleLineHeight = 2130969447;
        public static int rectInitHeight = 2130969602;
        public static int rectSpace = 2130969603;
        public static int rectWidth = 2130969604;
        public static int sensibility = 2130969641;
        public static int viewMode = 2130969952;
        public static int voiceLine = 2130969959;

        private attr() {}
    }

    public static final class id {
        public static int action = 2131361846;
        public static int avatar = 2131361915;
        public static int barrier = 2131361916;
        public static int baseline = 2131361917;
        public static int content = 2131362014;
        public static int cover = 2131362025;
        public static int cover_title = 2131362027;
        public static int five = 2131362164;
        public static int four = 2131362178;
        public static int line = 2131362289;
        public static int num = 2131362406;
        public static int one = 2131362410;
        public static int portrait = 2131362449;
        public static int rect = 2131362463;
        public static int space_tag = 2131362549;
        public static int sub_content = 2131362576;
        public static int sub_title = 2131362577;
        public static int three = 2131362629;
        public static int time = 2131362630;
        public static int title = 2131362632;
        public static int top_bar = 2131362639;
        public static int tv_0 = 2131362652;
        public static int tv_1 = 2131362653;
        public static int tv_push_state = 2131362670;
        public static int two = 2131362676;
        public static int x_input = 2131362725;
        public static int x_rv = 2131362728;

        private id() {}
    }

    public static final class layout {
        public static int act_notice_list = 2131558439;
        public static int frag_message = 2131558512;
        public static int item_notice = 2131558547;
        public static int item_notice_class = 2131558548;
        public static int layout_push_debug_info = 2131558570;

        private layout() {}
    }

    public static final class styleable {
        public static int voiceView_fineness;
        public static int voiceView_lineSpeed = 1;
        public static int voiceView_maxVolume = 2;
        public static int voiceView_middleLine = 3;
        public static int voiceView_middleLineHeight = 4;
        public static int voiceView_rectInitHeight = 5;
        public static int voiceView_rectSpace = 6;
        public static int voiceView_rectWidth = 7;
        public static int voiceView_sensibility = 8;
        public static int voiceView_viewMode = 9;
        public static int voiceView_voiceLine = 10;
        public static int[] voiceView = {2130969089, 2130969337, 2130969439, 2130969446, 2130969447, 2130969602, 2130969603, 2130969604, 2130969641, 2130969952, 2130969959};

        private styleable() {}
    }
}
