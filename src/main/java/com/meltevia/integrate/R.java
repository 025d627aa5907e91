package com.meltevia.integrate;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 0x7f080001;
        public static final int AppTheme = 0x7f080002;
        public static final int Dialog_Fullscreen = 0x7f080004;
        public static final int Transparent = 0x7f080007;
    }

    public static final class string {
        public static final int back_cancel = 0x7f060003;
        public static final int back_config = 0x7f060004;
        public static final int back_content = 0x7f060005;
        public static final int back_title = 0x7f060006;
        public static final int test_app_name = 0x7f060067;
        public static final int update_cancel = 0x7f060007;
        public static final int update_confirm = 0x7f060008;
        public static final int update_content = 0x7f060009;
        public static final int update_doing = 0x7f06000a;
    }

    public static final class layout {
        public static final int activity_test_login = 0x7f030001;
        public static final int activity_test_sdk = 0x7f030002;
        public static final int cg_toolbar_float = 0x7f030004;
        public static final int dialog_choose_login_way = 0x7f030006;
        public static final int pack_view = 0x7f03000b;
        public static final int softupdate_progress = 0x7f03000c;
    }

    public static final class id {
        public static final int account_test = 0x7f090000;
        public static final int button1 = 0x7f090008;
        public static final int button2 = 0x7f090009;
        public static final int button3 = 0x7f09000e;
        public static final int button4 = 0x7f09000f;
        public static final int editText1 = 0x7f090005;
        public static final int editText2 = 0x7f090007;
        public static final int editText4 = 0x7f09000d;
        public static final int img_hide_left = 0x7f090017;
        public static final int img_hide_right = 0x7f090018;
        public static final int img_show = 0x7f090016;
        public static final int layout_float = 0x7f090015;
        public static final int login_test = 0x7f090002;
        public static final int login_way_list = 0x7f09001b;
        public static final int logout_back_cancel = 0x7f09002f;
        public static final int logout_back_config = 0x7f09002d;
        public static final int logout_tips_cancel = 0x7f090030;
        public static final int logout_tips_config = 0x7f09002e;
        public static final int logout_title = 0x7f09002b;
        public static final int logout_txt = 0x7f09002c;
        public static final int ly_login = 0x7f090003;
        public static final int ly_pay = 0x7f09000b;
        public static final int password_test = 0x7f090001;
        public static final int textView1 = 0x7f090004;
        public static final int textView2 = 0x7f090006;
        public static final int textView3 = 0x7f09000a;
        public static final int textView4 = 0x7f09000c;
        public static final int textView5 = 0x7f090010;
        public static final int txt_progress = 0x7f090031;
        public static final int update_progress = 0x7f090032;
    }

    public static final class drawable {
        public static final int barcolor = 0x7f020000;
        public static final int cg_float_hide_left_normal = 0x7f02000a;
        public static final int cg_float_hide_right_normal = 0x7f02000b;
        public static final int cg_float_show_normal = 0x7f02000c;
        public static final int choose_dialog = 0x7f02000d;
        public static final int ic_launcher_1 = 0x7f02001e;
        public static final int qq_btn = 0x7f020021;
        public static final int weixin_btn = 0x7f02002a;
    }

    public static final class color {
        public static final int login_way_txt_black = 0x7f070000;
        public static final int login_way_txt_gray = 0x7f070001;
        public static final int login_way_txt_white = 0x7f070002;
        public static final int trans = 0x7f070003;
    }
}
