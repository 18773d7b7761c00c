package com.galvirex;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int alpha_in = 0x7f01000c;
        public static final int alpha_in2 = 0x7f01000d;
        public static final int alpha_out = 0x7f01000e;
        public static final int alpha_out2 = 0x7f01000f;
        public static final int bottom_in = 0x7f010010;
        public static final int bottom_out = 0x7f010011;
        public static final int entrance = 0x7f010024;
        public static final int head_in = 0x7f01002a;
        public static final int head_out = 0x7f01002b;
        public static final int listview_down = 0x7f010030;
        public static final int listview_fade_in = 0x7f010031;
        public static final int listview_fade_out = 0x7f010032;
        public static final int listview_top_down = 0x7f010033;
        public static final int listview_top_up = 0x7f010034;
        public static final int listview_up = 0x7f010035;
        public static final int loading_alpha = 0x7f010036;
        public static final int loading_rotate = 0x7f010037;
        public static final int login_alpha_out = 0x7f010038;
        public static final int no_anim_in = 0x7f010044;
        public static final int pop_left = 0x7f010045;
        public static final int pop_right = 0x7f010046;
        public static final int top_up = 0x7f01005f;
        public static final int top_up2 = 0x7f010060;

        private anim() {
        }
    }

    public static final class array {
        public static final int country_codes = 0x7f030001;
        public static final int default_array = 0x7f030002;
        public static final int menu_icon_array = 0x7f030005;
        public static final int menu_icon_array_del = 0x7f030006;
        public static final int menu_workbench = 0x7f030007;
        public static final int preferences_front_light_options = 0x7f030008;
        public static final int preferences_front_light_values = 0x7f030009;
        public static final int services_ids_all = 0x7f03000a;
        public static final int services_ids_gyyr = 0x7f03000b;
        public static final int services_ids_xmkf = 0x7f03000c;
        public static final int services_ids_xz = 0x7f03000d;
        public static final int services_tabs = 0x7f03000e;

        private array() {
        }
    }

    public static final class attr {
        public static final int anchorPoint = 0x7f04003f;
        public static final int borderColor = 0x7f040098;
        public static final int borderSize = 0x7f04009d;
        public static final int border_color = 0x7f0400a0;
        public static final int border_width = 0x7f0400a1;
        public static final int centered = 0x7f0400de;
        public static final int circleRadius = 0x7f040104;
        public static final int civ_border_color = 0x7f040113;
        public static final int civ_border_overlay = 0x7f040114;
        public static final int civ_border_width = 0x7f040115;
        public static final int civ_fill_color = 0x7f040116;
        public static final int columnSize = 0x7f040170;
        public static final int contentNumber = 0x7f040182;
        public static final int contentShowMode = 0x7f04018b;
        public static final int corner_radius = 0x7f04019b;
        public static final int corner_size = 0x7f04019c;
        public static final int currentStep = 0x7f0401a6;
        public static final int cursorColor = 0x7f0401a7;
        public static final int cursorDuration = 0x7f0401a8;
        public static final int cursorHeight = 0x7f0401aa;
        public static final int cursorWidth = 0x7f0401ab;
        public static final int dividerWidth = 0x7f0401d5;
        public static final int divisionLineColor = 0x7f0401d6;
        public static final int divisionLineSize = 0x7f0401d7;
        public static final int dragView = 0x7f0401ee;
        public static final int fadeColor = 0x7f04023d;
        public static final int fillColor = 0x7f040243;
        public static final int flingVelocity = 0x7f040247;
        public static final int heightRatio = 0x7f04028e;
        public static final int hint = 0x7f040299;
        public static final int initialState = 0x7f0402ca;
        public static final int inputBoxSquare = 0x7f0402cb;
        public static final int inputBoxStyle = 0x7f0402cc;
        public static final int isFixed = 0x7f0402d4;
        public static final int itemSpace = 0x7f04031f;
        public static final int lineSpacing = 0x7f0403a0;
        public static final int mutate_background = 0x7f040436;
        public static final int normalColor = 0x7f040447;
        public static final int oval = 0x7f040453;
        public static final int overlay = 0x7f040455;
        public static final int pageColor = 0x7f040461;
        public static final int panelHeight = 0x7f040464;
        public static final int paralaxOffset = 0x7f040467;
        public static final int pstsDividerColor = 0x7f040494;
        public static final int pstsDividerPadding = 0x7f040495;
        public static final int pstsIndicatorColor = 0x7f040496;
        public static final int pstsIndicatorHeight = 0x7f040497;
        public static final int pstsScrollOffset = 0x7f040498;
        public static final int pstsShouldExpand = 0x7f040499;
        public static final int pstsTabBackground = 0x7f04049a;
        public static final int pstsTabPaddingLeftRight = 0x7f04049b;
        public static final int pstsTextAllCaps = 0x7f04049c;
        public static final int pstsUnderlineColor = 0x7f04049d;
        public static final int pstsUnderlineHeight = 0x7f04049e;
        public static final int radius = 0x7f0404a7;
        public static final int ratio = 0x7f0404ac;
        public static final int selectColor = 0x7f0404db;
        public static final int selectedColor = 0x7f0404df;
        public static final int shadowHeight = 0x7f0404e5;
        public static final int snap = 0x7f040511;
        public static final int spaceSize = 0x7f040512;
        public static final int spacing = 0x7f040513;
        public static final int strokeColor = 0x7f040573;
        public static final int strokeWidth = 0x7f040574;
        public static final int tagSpacing = 0x7f0405ac;
        public static final int techitem_desc = 0x7f0405af;
        public static final int techitem_icon = 0x7f0405b0;
        public static final int techitem_id = 0x7f0405b1;
        public static final int techitem_idstr = 0x7f0405b2;
        public static final int techitem_name = 0x7f0405b3;
        public static final int techitem_status = 0x7f0405b4;
        public static final int techitem_str = 0x7f0405b5;
        public static final int title = 0x7f040623;
        public static final int totalStep = 0x7f040661;
        public static final int underlineFocusColor = 0x7f04068b;
        public static final int underlineNormalColor = 0x7f04068c;
        public static final int unselectedColor = 0x7f04068d;
        public static final int use_type = 0x7f040692;
        public static final int vpiCirclePageIndicatorStyle = 0x7f04069e;
        public static final int vpiIconPageIndicatorStyle = 0x7f04069f;
        public static final int vpiLinePageIndicatorStyle = 0x7f0406a0;
        public static final int vpiTabPageIndicatorStyle = 0x7f0406a1;
        public static final int vpiTitlePageIndicatorStyle = 0x7f0406a2;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f0406a3;
        public static final int widthRatio = 0x7f0406bd;

        private attr() {
        }
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f050002;
        public static final int default_circle_indicator_snap = 0x7f050003;
        public static final int default_line_indicator_centered = 0x7f050004;
        public static final int default_title_indicator_selected_bold = 0x7f050005;
        public static final int default_underline_indicator_fades = 0x7f050006;

        private bool() {
        }
    }

    public static final class color {
        public static final int AC2 = 0x7f060000;
        public static final int AC7 = 0x7f060001;
        public static final int D8D8D8 = 0x7f060003;
        public static final int MC2 = 0x7f060008;
        public static final int MC3 = 0x7f060009;
        public static final int MC4 = 0x7f06000a;
        public static final int MC5 = 0x7f06000b;
        public static final int MC6 = 0x7f06000c;
        public static final int MC7 = 0x7f06000d;
        public static final int accent = 0x7f060027;
        public static final int app_80308EFF = 0x7f06002c;
        public static final int app_bg = 0x7f06002d;
        public static final int app_color = 0x7f06002e;
        public static final int app_color_00 = 0x7f06002f;
        public static final int app_color_2 = 0x7f060030;
        public static final int app_color_a = 0x7f060031;
        public static final int app_color_dark = 0x7f060032;
        public static final int app_color_ffdeedff = 0x7f060033;
        public static final int app_divider = 0x7f060034;
        public static final int app_fg = 0x7f060035;
        public static final int app_gray = 0x7f060036;
        public static final int app_gray_dark = 0x7f060037;
        public static final int app_gray_dark_alpha = 0x7f060038;
        public static final int app_tab = 0x7f060039;
        public static final int app_transparency = 0x7f06003a;
        public static final int app_yellow = 0x7f06003b;
        public static final int app_yellow_pressed = 0x7f06003c;
        public static final int background_tab_pressed = 0x7f060042;
        public static final int base_bg_gray = 0x7f060043;
        public static final int base_txt_refreshfoot_color = 0x7f060044;
        public static final int base_view_pressed_color = 0x7f060045;
        public static final int bg_cash_card_ok = 0x7f060047;
        public static final int bg_cash_card_used = 0x7f060048;
        public static final int black = 0x7f06004b;
        public static final int black_deep = 0x7f06004c;
        public static final int black_font_color = 0x7f06004d;
        public static final int bottom_bar_normal_bg = 0x7f06004e;
        public static final int bottom_text_color_normal = 0x7f06004f;
        public static final int btn_answer_normal = 0x7f060056;
        public static final int btn_answer_pressed = 0x7f060057;
        public static final int btn_blue_normal = 0x7f060058;
        public static final int btn_blue_pressed = 0x7f060059;
        public static final int btn_gray_normal = 0x7f06005b;
        public static final int btn_gray_pressed = 0x7f06005c;
        public static final int btn_gray_pressed_status = 0x7f06005d;
        public static final int btn_green_noraml = 0x7f06005e;
        public static final int btn_green_pressed = 0x7f06005f;
        public static final int btn_login_normal = 0x7f060060;
        public static final int btn_login_pressed = 0x7f060061;
        public static final int btn_logout_normal = 0x7f060062;
        public static final int btn_logout_pressed = 0x7f060063;
        public static final int btn_pressed_green_solid = 0x7f060068;
        public static final int btn_register_normal = 0x7f060069;
        public static final int btn_register_pressed = 0x7f06006a;
        public static final int btn_white_normal = 0x7f06006b;
        public static final int btn_white_pressed = 0x7f06006c;
        public static final int c_1d1d1d = 0x7f06006f;
        public static final int c_3a3a3a = 0x7f060070;
        public static final int c_999999 = 0x7f060071;
        public static final int c_a3a3a3 = 0x7f060072;
        public static final int c_cdced2 = 0x7f060073;
        public static final int c_efeff4 = 0x7f060074;
        public static final int colorAccent = 0x7f06007b;
        public static final int colorPrimary = 0x7f06007c;
        public static final int colorPrimaryDark = 0x7f06007d;
        public static final int color_000000 = 0x7f06007e;
        public static final int color_0093fd = 0x7f06007f;
        public static final int color_0B111A = 0x7f060080;
        public static final int color_0B121A = 0x7f060081;
        public static final int color_11000000 = 0x7f060082;
        public static final int color_156ED4 = 0x7f060083;
        public static final int color_19000000 = 0x7f060084;
        public static final int color_1A27BB6F = 0x7f060085;
        public static final int color_1A308EFF = 0x7f060086;
        public static final int color_1AFEB800 = 0x7f060087;
        public static final int color_1F2020 = 0x7f060088;
        public static final int color_222222 = 0x7f060089;
        public static final int color_288BFF = 0x7f06008a;
        public static final int color_2A82E4 = 0x7f06008b;
        public static final int color_2F944A = 0x7f06008c;
        public static final int color_308EFF = 0x7f06008d;
        public static final int color_323233 = 0x7f06008e;
        public static final int color_333333 = 0x7f06008f;
        public static final int color_4D555F = 0x7f060090;
        public static final int color_576B95 = 0x7f060091;
        public static final int color_666666 = 0x7f060092;
        public static final int color_80000000 = 0x7f060093;
        public static final int color_808080 = 0x7f060094;
        public static final int color_828C99 = 0x7f060095;
        public static final int color_888888 = 0x7f060096;
        public static final int color_999999 = 0x7f060097;
        public static final int color_9B9B9B = 0x7f060098;
        public static final int color_BBBBBB = 0x7f060099;
        public static final int color_C8C9CC = 0x7f06009a;
        public static final int color_CED3D9 = 0x7f06009b;
        public static final int color_CF9E33 = 0x7f06009c;
        public static final int color_DEDEDE = 0x7f06009d;
        public static final int color_DFE8F5 = 0x7f06009e;
        public static final int color_E1A83F = 0x7f06009f;
        public static final int color_E2E2E2 = 0x7f0600a0;
        public static final int color_E6F1FF = 0x7f0600a1;
        public static final int color_E8E8E8 = 0x7f0600a2;
        public static final int color_EBF4FF = 0x7f0600a3;
        public static final int color_EEEFF0 = 0x7f0600a4;
        public static final int color_EFEFEF = 0x7f0600a5;
        public static final int color_F54F4F = 0x7f0600a6;
        public static final int color_F5F6F7 = 0x7f0600a7;
        public static final int color_F7F8FA = 0x7f0600a8;
        public static final int color_F8BC45 = 0x7f0600a9;
        public static final int color_F8D38A = 0x7f0600aa;
        public static final int color_F8F8F8 = 0x7f0600ab;
        public static final int color_F9F9F9 = 0x7f0600ac;
        public static final int color_FC6B3B = 0x7f0600ad;
        public static final int color_FE5F00 = 0x7f0600ae;
        public static final int color_FF000000 = 0x7f0600af;
        public static final int color_FF27BB6F = 0x7f0600b0;
        public static final int color_FF308EFF = 0x7f0600b1;
        public static final int color_FF4E33 = 0x7f0600b2;
        public static final int color_FF5733 = 0x7f0600b3;
        public static final int color_FF7640 = 0x7f0600b4;
        public static final int color_FF999999 = 0x7f0600b5;
        public static final int color_FFF2F2F2 = 0x7f0600b6;
        public static final int color_FFF4F5F9 = 0x7f0600b7;
        public static final int color_FFF7E8 = 0x7f0600b8;
        public static final int color_FFFEB800 = 0x7f0600b9;
        public static final int color_FFFF6600 = 0x7f0600ba;
        public static final int color_answer_correct_bg = 0x7f0600bb;
        public static final int color_cloud_salary_bg = 0x7f0600bc;
        public static final int color_ececec = 0x7f0600be;
        public static final int color_f4f5f9 = 0x7f0600bf;
        public static final int color_ffFF6633 = 0x7f0600c0;
        public static final int color_fff1f1f1 = 0x7f0600c1;
        public static final int color_open_selector = 0x7f0600c2;
        public static final int color_work_open_deep_selector = 0x7f0600c3;
        public static final int common_backgroud = 0x7f0600c4;
        public static final int common_bg = 0x7f0600c5;
        public static final int common_black = 0x7f0600c6;
        public static final int common_black_alpha = 0x7f0600c7;
        public static final int common_bottom_bar_normal_bg = 0x7f0600c8;
        public static final int common_bottom_bar_selected_bg = 0x7f0600c9;
        public static final int common_botton_bar_blue = 0x7f0600ca;
        public static final int common_color = 0x7f0600cb;
        public static final int common_color_alpha = 0x7f0600cc;
        public static final int common_gray = 0x7f0600cd;
        public static final int common_hint = 0x7f0600ce;
        public static final int common_top_bar_blue = 0x7f0600cf;
        public static final int contents_text = 0x7f0600d0;
        public static final int conversation_time_color = 0x7f0600d2;
        public static final int credit_score_bg_color = 0x7f0600d4;
        public static final int danger = 0x7f0600da;
        public static final int danger_alpha = 0x7f0600db;
        public static final int default_circle_indicator_fill_color = 0x7f0600dc;
        public static final int default_circle_indicator_page_color = 0x7f0600dd;
        public static final int default_circle_indicator_stroke_color = 0x7f0600de;
        public static final int default_line_indicator_selected_color = 0x7f0600df;
        public static final int default_line_indicator_unselected_color = 0x7f0600e0;
        public static final int default_title_indicator_footer_color = 0x7f0600e1;
        public static final int default_title_indicator_selected_color = 0x7f0600e2;
        public static final int default_title_indicator_text_color = 0x7f0600e3;
        public static final int default_underline_indicator_selected_color = 0x7f0600e4;
        public static final int divider_list = 0x7f060110;
        public static final int emojicon_tab_nomal = 0x7f060111;
        public static final int emojicon_tab_selected = 0x7f060112;
        public static final int encode_view = 0x7f060113;
        public static final int error_item_color = 0x7f060116;
        public static final int font_0093fd = 0x7f060117;
        public static final int font_222222 = 0x7f060118;
        public static final int font_333333 = 0x7f060119;
        public static final int font_444444 = 0x7f06011a;
        public static final int font_666666 = 0x7f06011b;
        public static final int font_888888 = 0x7f06011c;
        public static final int font_919AA7 = 0x7f06011d;
        public static final int font_999999 = 0x7f06011e;
        public static final int font_D84E37 = 0x7f06011f;
        public static final int font_FFCD4A = 0x7f060120;
        public static final int font_b6b6b6 = 0x7f060121;
        public static final int font_white = 0x7f060123;
        public static final int gray_normal = 0x7f060126;
        public static final int gray_pressed = 0x7f060127;
        public static final int grid_state_focused = 0x7f060129;
        public static final int grid_state_pressed = 0x7f06012a;
        public static final int halftrans_white = 0x7f06012b;
        public static final int holo_blue_bright = 0x7f06012e;
        public static final int holo_green_light = 0x7f06012f;
        public static final int holo_orange_light = 0x7f060130;
        public static final int holo_red_light = 0x7f060131;
        public static final int invite_color_selector = 0x7f060133;
        public static final int line_color = 0x7f060138;
        public static final int list_bottom_text_bg = 0x7f060139;
        public static final int list_divider_color = 0x7f06013a;
        public static final int list_itease_primary_color = 0x7f06013b;
        public static final int list_itease_secondary_color = 0x7f06013c;
        public static final int multiple_image_select_primary = 0x7f0603bb;
        public static final int multiple_image_select_primaryDark = 0x7f0603bc;
        public static final int multiple_image_select_primaryText = 0x7f0603be;
        public static final int orange = 0x7f0603cc;
        public static final int possible_result_points = 0x7f0603d6;
        public static final int project_selector = 0x7f0603df;
        public static final int red = 0x7f06040c;
        public static final int result_minor_text = 0x7f06040d;
        public static final int result_points = 0x7f06040e;
        public static final int result_text = 0x7f06040f;
        public static final int result_view = 0x7f060410;
        public static final int right_status_bar = 0x7f060411;
        public static final int selector_fabu = 0x7f060418;
        public static final int selector_label_text = 0x7f060419;
        public static final int selector_operate_check = 0x7f06041a;
        public static final int selector_recruit_new_tv_check = 0x7f06041b;
        public static final int selector_tab = 0x7f06041c;
        public static final int selector_weight = 0x7f06041d;
        public static final int status_bar = 0x7f060420;
        public static final int status_text = 0x7f060422;
        public static final int sub_list = 0x7f060423;
        public static final int tab_text_color = 0x7f06042a;
        public static final int tab_top_service_text_color = 0x7f06042d;
        public static final int tab_top_text_color = 0x7f06042e;
        public static final int tab_top_text_color2 = 0x7f06042f;
        public static final int tab_top_text_color3 = 0x7f060430;
        public static final int tab_top_text_color4 = 0x7f060431;
        public static final int tb_munion_item_force = 0x7f060432;
        public static final int tech_tv_bg = 0x7f060433;
        public static final int text_color_content = 0x7f060436;
        public static final int text_color_default = 0x7f060437;
        public static final int text_color_hint = 0x7f060439;
        public static final int text_color_primary = 0x7f06043a;
        public static final int text_color_title = 0x7f06043b;
        public static final int top_bar_normal_bg = 0x7f060446;
        public static final int transparent = 0x7f060450;
        public static final int tv_scoles_txt = 0x7f060453;
        public static final int tv_scoles_txt_finish = 0x7f060454;
        public static final int user_bond_selector = 0x7f06047e;
        public static final int viewfinder_laser = 0x7f06047f;
        public static final int viewfinder_mask = 0x7f060480;
        public static final int vip_7F308EFF = 0x7f060481;
        public static final int vip_developer = 0x7f060482;
        public static final int vip_enterprise = 0x7f060483;
        public static final int vip_start = 0x7f060484;
        public static final int voip_interface_text_color = 0x7f060487;
        public static final int white = 0x7f06048c;

        private color() {
        }
    }

    public static final class dimen {
        public static final int F10 = 0x7f070005;
        public static final int F11 = 0x7f070006;
        public static final int F12 = 0x7f070007;
        public static final int F13 = 0x7f070008;
        public static final int F14 = 0x7f070009;
        public static final int F15 = 0x7f07000a;
        public static final int F16 = 0x7f07000b;
        public static final int F17 = 0x7f07000c;
        public static final int T0 = 0x7f07000d;
        public static final int T1 = 0x7f07000e;
        public static final int T10 = 0x7f07000f;
        public static final int T11 = 0x7f070010;
        public static final int T2 = 0x7f070011;
        public static final int T3 = 0x7f070012;
        public static final int T4 = 0x7f070013;
        public static final int T5 = 0x7f070014;
        public static final int T6 = 0x7f070015;
        public static final int T7 = 0x7f070016;
        public static final int T8 = 0x7f070017;
        public static final int T9 = 0x7f070018;
        public static final int action_height = 0x7f07006a;
        public static final int actionbar_height = 0x7f07006b;
        public static final int activity_horizontal_margin = 0x7f07006c;
        public static final int activity_margin = 0x7f07006d;
        public static final int activity_vertical_margin = 0x7f07006e;
        public static final int btn_height = 0x7f070072;
        public static final int btn_paddint = 0x7f07007b;
        public static final int conversation_avatar_height = 0x7f070099;
        public static final int conversation_avatar_radius = 0x7f07009a;
        public static final int conversation_avatar_width = 0x7f07009b;
        public static final int default_circle_indicator_radius = 0x7f07009e;
        public static final int default_circle_indicator_stroke_width = 0x7f07009f;
        public static final int default_line_indicator_gap_width = 0x7f0700a0;
        public static final int default_line_indicator_line_width = 0x7f0700a1;
        public static final int default_line_indicator_stroke_width = 0x7f0700a2;
        public static final int default_title_indicator_clip_padding = 0x7f0700a3;
        public static final int default_title_indicator_footer_indicator_height = 0x7f0700a4;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0700a5;
        public static final int default_title_indicator_footer_line_height = 0x7f0700a6;
        public static final int default_title_indicator_footer_padding = 0x7f0700a7;
        public static final int default_title_indicator_text_size = 0x7f0700a8;
        public static final int default_title_indicator_title_padding = 0x7f0700a9;
        public static final int default_title_indicator_top_padding = 0x7f0700aa;
        public static final int dimen_44 = 0x7f0700db;
        public static final int dimen_48 = 0x7f0700dc;
        public static final int dimen_70 = 0x7f0700dd;
        public static final int dimen_85 = 0x7f0700de;
        public static final int dimen_95 = 0x7f0700df;
        public static final int divder_size = 0x7f0700e2;
        public static final int dp_0_1 = 0x7f0700e4;
        public static final int dp_0_5 = 0x7f0700e5;
        public static final int dp_1 = 0x7f0700e6;
        public static final int dp_10 = 0x7f0700e7;
        public static final int dp_11 = 0x7f0700e8;
        public static final int dp_12 = 0x7f0700e9;
        public static final int dp_120 = 0x7f0700ea;
        public static final int dp_13 = 0x7f0700eb;
        public static final int dp_135 = 0x7f0700ec;
        public static final int dp_14 = 0x7f0700ed;
        public static final int dp_15 = 0x7f0700ee;
        public static final int dp_150 = 0x7f0700ef;
        public static final int dp_16 = 0x7f0700f0;
        public static final int dp_17 = 0x7f0700f1;
        public static final int dp_18 = 0x7f0700f2;
        public static final int dp_182 = 0x7f0700f3;
        public static final int dp_19 = 0x7f0700f4;
        public static final int dp_2 = 0x7f0700f5;
        public static final int dp_20 = 0x7f0700f6;
        public static final int dp_21 = 0x7f0700f7;
        public static final int dp_22 = 0x7f0700f8;
        public static final int dp_23 = 0x7f0700f9;
        public static final int dp_24 = 0x7f0700fa;
        public static final int dp_25 = 0x7f0700fb;
        public static final int dp_26 = 0x7f0700fc;
        public static final int dp_27 = 0x7f0700fd;
        public static final int dp_28 = 0x7f0700fe;
        public static final int dp_29 = 0x7f0700ff;
        public static final int dp_3 = 0x7f070100;
        public static final int dp_30 = 0x7f070101;
        public static final int dp_31 = 0x7f070102;
        public static final int dp_32 = 0x7f070103;
        public static final int dp_33 = 0x7f070104;
        public static final int dp_34 = 0x7f070105;
        public static final int dp_35 = 0x7f070106;
        public static final int dp_36 = 0x7f070107;
        public static final int dp_37 = 0x7f070108;
        public static final int dp_38 = 0x7f070109;
        public static final int dp_4 = 0x7f07010a;
        public static final int dp_40 = 0x7f07010b;
        public static final int dp_41 = 0x7f07010c;
        public static final int dp_42 = 0x7f07010d;
        public static final int dp_43 = 0x7f07010e;
        public static final int dp_44 = 0x7f07010f;
        public static final int dp_45 = 0x7f070110;
        public static final int dp_5 = 0x7f070111;
        public static final int dp_50 = 0x7f070112;
        public static final int dp_54 = 0x7f070113;
        public static final int dp_55 = 0x7f070114;
        public static final int dp_59 = 0x7f070115;
        public static final int dp_6 = 0x7f070116;
        public static final int dp_60 = 0x7f070117;
        public static final int dp_68 = 0x7f070118;
        public static final int dp_7 = 0x7f070119;
        public static final int dp_75 = 0x7f07011a;
        public static final int dp_8 = 0x7f07011b;
        public static final int dp_80 = 0x7f07011c;
        public static final int dp_85 = 0x7f07011d;
        public static final int dp_9 = 0x7f07011e;
        public static final int dp_90 = 0x7f07011f;
        public static final int fab_margin = 0x7f070121;
        public static final int flexible_space_image_height = 0x7f070126;
        public static final int flexible_space_show_fab_offset = 0x7f070127;
        public static final int font_5 = 0x7f070128;
        public static final int gap_l = 0x7f070129;
        public static final int gap_m = 0x7f07012a;
        public static final int gap_s = 0x7f07012b;
        public static final int half_padding = 0x7f07012c;
        public static final int ic_size = 0x7f070134;
        public static final int ic_size_50 = 0x7f070135;
        public static final int ic_size_small = 0x7f070136;
        public static final int item_height = 0x7f070138;
        public static final int item_margin = 0x7f070139;
        public static final int iv_grid_size = 0x7f07013e;
        public static final int launcher_logo_margin_t = 0x7f07013f;
        public static final int launcher_logo_text_size_large = 0x7f070140;
        public static final int launcher_logo_text_size_middle = 0x7f070141;
        public static final int line_size = 0x7f070142;
        public static final int standard_padding = 0x7f0703c3;
        public static final int tab_height = 0x7f0703cc;
        public static final int tab_height_container = 0x7f0703cd;
        public static final int tab_sub_height = 0x7f0703ce;
        public static final int text_actionbar_title = 0x7f0703cf;
        public static final int text_size_10 = 0x7f0703d0;
        public static final int text_size_11 = 0x7f0703d1;
        public static final int text_size_12 = 0x7f0703d2;
        public static final int text_size_13 = 0x7f0703d3;
        public static final int text_size_14 = 0x7f0703d4;
        public static final int text_size_15 = 0x7f0703d5;
        public static final int text_size_16 = 0x7f0703d6;
        public static final int text_size_17 = 0x7f0703d7;
        public static final int text_size_18 = 0x7f0703d8;
        public static final int text_size_19 = 0x7f0703d9;
        public static final int text_size_20 = 0x7f0703da;
        public static final int text_size_21 = 0x7f0703db;
        public static final int text_size_22 = 0x7f0703dc;
        public static final int text_size_23 = 0x7f0703dd;
        public static final int text_size_26 = 0x7f0703de;
        public static final int text_size_30 = 0x7f0703df;
        public static final int text_size_32 = 0x7f0703e0;
        public static final int text_size_40 = 0x7f0703e1;
        public static final int text_size_48 = 0x7f0703e2;
        public static final int text_size_64 = 0x7f0703e3;
        public static final int text_size_8 = 0x7f0703e4;
        public static final int text_size_content = 0x7f0703e5;
        public static final int text_size_default = 0x7f0703e6;
        public static final int text_size_hint = 0x7f0703e7;
        public static final int text_size_title = 0x7f0703e8;
        public static final int toolbar_elevation = 0x7f0703e9;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int _icon_free_active = 0x7f080028;
        public static final int _icon_free_active_a = 0x7f080029;
        public static final int _icon_free_normal = 0x7f08002a;
        public static final int _icon_free_normal_a = 0x7f08002b;
        public static final int add = 0x7f08007f;
        public static final int alivc_info_seekbar_bg_blue = 0x7f080083;
        public static final int alivc_info_seekbar_thumb_blue = 0x7f080084;
        public static final int anquan = 0x7f080085;
        public static final int app_colorll = 0x7f080086;
        public static final int arrow_down_float = 0x7f080087;
        public static final int arrow_right_blue = 0x7f080089;
        public static final int avatar_219 = 0x7f08008b;
        public static final int background_huiyuan = 0x7f08008e;
        public static final int background_tab = 0x7f08008f;
        public static final int background_trade = 0x7f080090;
        public static final int background_trademsg = 0x7f080091;
        public static final int banbao = 0x7f080092;
        public static final int banbao1 = 0x7f080093;
        public static final int banner_demo = 0x7f080094;
        public static final int bg_00000_40 = 0x7f080095;
        public static final int bg_000_to_fff = 0x7f080096;
        public static final int bg_1a308eff = 0x7f080097;
        public static final int bg_1c308eff = 0x7f080098;
        public static final int bg_308eff = 0x7f080099;
        public static final int bg_308eff_frame = 0x7f08009a;
        public static final int bg_7f308e = 0x7f08009b;
        public static final int bg_account = 0x7f08009c;
        public static final int bg_account_156ed4 = 0x7f08009d;
        public static final int bg_account_dfe8f5 = 0x7f08009e;
        public static final int bg_account_dfe8f5_25 = 0x7f08009f;
        public static final int bg_account_new = 0x7f0800a0;
        public static final int bg_app_color = 0x7f0800a1;
        public static final int bg_banner_siga = 0x7f0800a2;
        public static final int bg_blue = 0x7f0800a3;
        public static final int bg_blue_10 = 0x7f0800a4;
        public static final int bg_blue_lefttop_righttop = 0x7f0800a5;
        public static final int bg_border_rectangle_blue = 0x7f0800a6;
        public static final int bg_border_rectangle_white = 0x7f0800a7;
        public static final int bg_c8c9cc = 0x7f0800a8;
        public static final int bg_choose = 0x7f0800a9;
        public static final int bg_color_e6f1ff = 0x7f0800aa;
        public static final int bg_color_ebf4ff = 0x7f0800ab;
        public static final int bg_company_info_tip = 0x7f0800ac;
        public static final int bg_dedede = 0x7f0800ad;
        public static final int bg_dedede_15 = 0x7f0800ae;
        public static final int bg_dialog = 0x7f0800af;
        public static final int bg_e6f1ff = 0x7f0800b0;
        public static final int bg_e6f1ff_4 = 0x7f0800b1;
        public static final int bg_e6f1ff_5 = 0x7f0800b2;
        public static final int bg_ebf4ff = 0x7f0800b3;
        public static final int bg_edit_comment = 0x7f0800b4;
        public static final int bg_edit_sns_comment_round = 0x7f0800b5;
        public static final int bg_eeeff0 = 0x7f0800b6;
        public static final int bg_evaluate_recruit_result_selected = 0x7f0800b7;
        public static final int bg_evaluate_recruit_result_un_selected = 0x7f0800b8;
        public static final int bg_f2f2f2_4 = 0x7f0800b9;
        public static final int bg_f54f4f = 0x7f0800ba;
        public static final int bg_f7f8fa = 0x7f0800bb;
        public static final int bg_f8bc45 = 0x7f0800bc;
        public static final int bg_fde7c5_to_fff = 0x7f0800bd;
        public static final int bg_ff308eff = 0x7f0800be;
        public static final int bg_ff308eff_5 = 0x7f0800bf;
        public static final int bg_ff308eff_6 = 0x7f0800c0;
        public static final int bg_ff7640 = 0x7f0800c1;
        public static final int bg_fff = 0x7f0800c2;
        public static final int bg_fff2f2f2f = 0x7f0800c3;
        public static final int bg_fff4f5f9 = 0x7f0800c4;
        public static final int bg_fff4f5f9_20 = 0x7f0800c5;
        public static final int bg_fff4f5f9_5 = 0x7f0800c6;
        public static final int bg_fff_22 = 0x7f0800c7;
        public static final int bg_fff_4 = 0x7f0800c8;
        public static final int bg_fff_four_20 = 0x7f0800c9;
        public static final int bg_fff_round = 0x7f0800ca;
        public static final int bg_fff_top_left_right = 0x7f0800cb;
        public static final int bg_fff_top_round = 0x7f0800cc;
        public static final int bg_fff_topleft_right = 0x7f0800cd;
        public static final int bg_ffffff_20 = 0x7f0800ce;
        public static final int bg_form_value_2 = 0x7f0800cf;
        public static final int bg_form_value_3 = 0x7f0800d0;
        public static final int bg_four_round = 0x7f0800d1;
        public static final int bg_frame = 0x7f0800d2;
        public static final int bg_frame_308e = 0x7f0800d3;
        public static final int bg_frame_308e_1 = 0x7f0800d4;
        public static final int bg_frame_ced3d9 = 0x7f0800d5;
        public static final int bg_frame_ced3d9_1 = 0x7f0800d6;
        public static final int bg_hire_appont = 0x7f0800d7;
        public static final int bg_img = 0x7f0800d8;
        public static final int bg_item = 0x7f0800d9;
        public static final int bg_item_galvirex_cloud = 0x7f0800da;
        public static final int bg_item_project_status_name = 0x7f0800db;
        public static final int bg_launcher = 0x7f0800dc;
        public static final int bg_line_308ff_2 = 0x7f0800dd;
        public static final int bg_loading_dialog = 0x7f0800de;
        public static final int bg_milestone_time = 0x7f0800df;
        public static final int bg_next = 0x7f0800e0;
        public static final int bg_next_gray = 0x7f0800e1;
        public static final int bg_pj = 0x7f0800e2;
        public static final int bg_praise_sl = 0x7f0800e3;
        public static final int bg_profile_process = 0x7f0800e4;
        public static final int bg_galvirex_bottom_sl = 0x7f0800e5;
        public static final int bg_galvirex_sl = 0x7f0800e6;
        public static final int bg_project_details = 0x7f0800e7;
        public static final int bg_project_item = 0x7f0800e8;
        public static final int bg_realname_auth_id_card_border = 0x7f0800e9;
        public static final int bg_round = 0x7f0800ea;
        public static final int bg_sns_menu = 0x7f0800eb;
        public static final int bg_sns_video_comments = 0x7f0800ec;
        public static final int bg_sort = 0x7f0800ed;
        public static final int bg_sort_checked = 0x7f0800ee;
        public static final int bg_success_card = 0x7f0800ef;
        public static final int bg_text_auth_sl = 0x7f0800f0;
        public static final int bg_text_city_sl = 0x7f0800f1;
        public static final int bg_text_diretion_sl = 0x7f0800f2;
        public static final int bg_text_gray_sl = 0x7f0800f3;
        public static final int bg_text_pk = 0x7f0800f4;
        public static final int bg_text_sign_search_sl = 0x7f0800f5;
        public static final int bg_text_sign_sl = 0x7f0800f6;
        public static final int bg_text_status_sl = 0x7f0800f7;
        public static final int bg_text_status_sl_2 = 0x7f0800f8;
        public static final int bg_text_white_sl = 0x7f0800f9;
        public static final int bg_titele = 0x7f0800fa;
        public static final int bg_top_round_white = 0x7f0800fb;
        public static final int bg_tv_grey_sl = 0x7f0800fc;
        public static final int bg_upload_image = 0x7f0800fd;
        public static final int bg_vip = 0x7f0800fe;
        public static final int bg_waibao_normal = 0x7f0800ff;
        public static final int bg_wechat_notify_tip = 0x7f080100;
        public static final int bg_white_6 = 0x7f080101;
        public static final int bg_white_work = 0x7f080102;
        public static final int bg_witht = 0x7f080103;
        public static final int bg_work_title = 0x7f080104;
        public static final int bg_xuqiu_normal = 0x7f080105;
        public static final int bg_zhengbao_normal = 0x7f080106;
        public static final int border_308eff = 0x7f080108;
        public static final int border_c3c3c3 = 0x7f080109;
        public static final int border_default_rectangle = 0x7f08010a;
        public static final int border_primary_rectangle = 0x7f08010b;
        public static final int btn_bg_border = 0x7f08010d;
        public static final int btn_bg_border_normal = 0x7f08010e;
        public static final int btn_bg_border_pressed = 0x7f08010f;
        public static final int btn_camera_take = 0x7f080110;
        public static final int btn_camera_take_normal = 0x7f080111;
        public static final int btn_camera_take_pressed = 0x7f080112;
        public static final int btn_danger = 0x7f080117;
        public static final int btn_negative = 0x7f080118;
        public static final int btn_negative2 = 0x7f080119;
        public static final int btn_negative_round = 0x7f08011a;
        public static final int btn_negative_round2 = 0x7f08011b;
        public static final int btn_negative_white = 0x7f08011c;
        public static final int btn_primary = 0x7f08011d;
        public static final int btn_primary2 = 0x7f08011e;
        public static final int btn_primary3 = 0x7f08011f;
        public static final int btn_primary4 = 0x7f080120;
        public static final int btn_primary_border = 0x7f080121;
        public static final int btn_primary_round = 0x7f080122;
        public static final int btn_primary_round2 = 0x7f080123;
        public static final int btn_primary_round3 = 0x7f080124;
        public static final int btn_primary_round4 = 0x7f080125;
        public static final int btn_primary_round5 = 0x7f080126;
        public static final int btn_primary_round_transparet = 0x7f080127;
        public static final int case_android = 0x7f08012d;
        public static final int case_app = 0x7f08012e;
        public static final int case_appkaifa = 0x7f08012f;
        public static final int case_arrow = 0x7f080130;
        public static final int case_chenggong = 0x7f080131;
        public static final int case_design = 0x7f080132;
        public static final int case_edit = 0x7f080133;
        public static final int case_fe = 0x7f080134;
        public static final int case_html = 0x7f080135;
        public static final int case_info = 0x7f080136;
        public static final int case_ios = 0x7f080137;
        public static final int case_kaifang = 0x7f080138;
        public static final int case_label = 0x7f080139;
        public static final int case_moren = 0x7f08013a;
        public static final int case_other = 0x7f08013b;
        public static final int case_pc = 0x7f08013c;
        public static final int case_prototype = 0x7f08013d;
        public static final int case_successful = 0x7f08013e;
        public static final int case_weixin = 0x7f08013f;
        public static final int cb_freedom = 0x7f080140;
        public static final int checkbox_style = 0x7f080149;
        public static final int choose_dev_loca = 0x7f08014a;
        public static final int choose_dev_loca_5 = 0x7f08014b;
        public static final int circle_shape = 0x7f08014c;
        public static final int circle_shape_2 = 0x7f08014d;
        public static final int cl_main_tab_text_sl = 0x7f08014e;
        public static final int color_work_open_selector = 0x7f08014f;
        public static final int cool_edit_cursor = 0x7f080151;
        public static final int credit_score_text_bg = 0x7f080152;
        public static final int default_load_image = 0x7f08015b;
        public static final int deposit_selector = 0x7f08015e;
        public static final int draft = 0x7f080164;
        public static final int dribbble = 0x7f080165;
        public static final int edit_normal = 0x7f080167;
        public static final int fab = 0x7f08016a;
        public static final int face_del_ico_dafeult = 0x7f08016b;
        public static final int face_del_ico_pressed = 0x7f08016c;
        public static final int face_del_icon = 0x7f08016d;
        public static final int fg_sns_video = 0x7f08017e;
        public static final int filter = 0x7f080180;
        public static final int freework_level_text_bg = 0x7f080181;
        public static final int github = 0x7f080182;
        public static final int gv_biankuang_blue_line = 0x7f08018a;
        public static final int gv_biankuang_red_point = 0x7f08018b;
        public static final int gv_biankuang_toast = 0x7f08018c;
        public static final int gv_blue_bg = 0x7f08018d;
        public static final int gv_hire_selected = 0x7f08018e;
        public static final int gv_hire_through_bg = 0x7f08018f;
        public static final int gv_hire_unselected = 0x7f080190;
        public static final int gv_search_bg = 0x7f080191;
        public static final int gv_search_bg2 = 0x7f080192;
        public static final int gv_search_bg3 = 0x7f080193;
        public static final int gv_search_bg4 = 0x7f080194;
        public static final int gv_white_bg = 0x7f080195;
        public static final int hire_direct_train_bg = 0x7f080196;
        public static final int ic_add = 0x7f080198;
        public static final int ic_add_attachment = 0x7f080199;
        public static final int ic_add_language = 0x7f08019a;
        public static final int ic_add_milestone = 0x7f08019b;
        public static final int ic_adv_logo = 0x7f08019c;
        public static final int ic_advisory_center = 0x7f08019d;
        public static final int ic_agreement_dialog = 0x7f08019e;
        public static final int ic_alert = 0x7f08019f;
        public static final int ic_alipay = 0x7f0801a0;
        public static final int ic_answer_error = 0x7f0801a1;
        public static final int ic_answer_success = 0x7f0801a2;
        public static final int ic_arrow_down = 0x7f0801a6;
        public static final int ic_arrow_right = 0x7f0801a7;
        public static final int ic_arrow_up = 0x7f0801a8;
        public static final int ic_avatar_default = 0x7f0801a9;
        public static final int ic_avatar_default2 = 0x7f0801aa;
        public static final int ic_back = 0x7f0801ab;
        public static final int ic_business_card = 0x7f0801ad;
        public static final int ic_camera = 0x7f0801ae;
        public static final int ic_camera_daily = 0x7f0801af;
        public static final int ic_card = 0x7f0801b0;
        public static final int ic_card_back = 0x7f0801b1;
        public static final int ic_certification = 0x7f0801b2;
        public static final int ic_certification_type_mark = 0x7f0801b3;
        public static final int ic_chat = 0x7f0801b4;
        public static final int ic_check_selector = 0x7f0801b6;
        public static final int ic_checked = 0x7f0801b7;
        public static final int ic_circle_primary = 0x7f0801b8;
        public static final int ic_close = 0x7f0801bb;
        public static final int ic_cloud_bg = 0x7f0801bc;
        public static final int ic_cloud_entry = 0x7f0801bd;
        public static final int ic_cloud_salary = 0x7f0801be;
        public static final int ic_comment = 0x7f0801bf;
        public static final int ic_comment_god = 0x7f0801c0;
        public static final int ic_comment_num = 0x7f0801c1;
        public static final int ic_comment_success = 0x7f0801c2;
        public static final int ic_comment_vip = 0x7f0801c3;
        public static final int ic_community_comment = 0x7f0801c4;
        public static final int ic_company_default_logo = 0x7f0801c5;
        public static final int ic_company_renzhen = 0x7f0801c6;
        public static final int ic_company_verify_status_fail = 0x7f0801c7;
        public static final int ic_company_verify_status_ing = 0x7f0801c8;
        public static final int ic_company_verify_status_success = 0x7f0801c9;
        public static final int ic_contact_service = 0x7f0801ca;
        public static final int ic_contact_service_2 = 0x7f0801cb;
        public static final int ic_content_create_empty = 0x7f0801cc;
        public static final int ic_course = 0x7f0801cd;
        public static final int ic_default_cloud_project = 0x7f0801ce;
        public static final int ic_default_me_avatar = 0x7f0801cf;
        public static final int ic_del = 0x7f0801d0;
        public static final int ic_delete_filter = 0x7f0801d1;
        public static final int ic_delete_language = 0x7f0801d2;
        public static final int ic_delte_image = 0x7f0801d3;
        public static final int ic_deposit_paied = 0x7f0801d4;
        public static final int ic_deposit_unpaid = 0x7f0801d5;
        public static final int ic_dev_check = 0x7f0801d6;
        public static final int ic_dev_uncheck = 0x7f0801d7;
        public static final int ic_developer_openvip = 0x7f0801d8;
        public static final int ic_developer_openvip_tip1 = 0x7f0801d9;
        public static final int ic_developer_openvip_tip2 = 0x7f0801da;
        public static final int ic_developer_openvip_tip3 = 0x7f0801db;
        public static final int ic_developer_openvip_tip4 = 0x7f0801dc;
        public static final int ic_developers_lib = 0x7f0801dd;
        public static final int ic_dialog_close = 0x7f0801de;
        public static final int ic_edit = 0x7f0801e0;
        public static final int ic_email = 0x7f0801e1;
        public static final int ic_eva_rat_false = 0x7f0801e2;
        public static final int ic_eva_rat_true = 0x7f0801e3;
        public static final int ic_eva_rb_normal = 0x7f0801e4;
        public static final int ic_eva_rb_selected = 0x7f0801e5;
        public static final int ic_exchange_business_card = 0x7f0801e6;
        public static final int ic_exchange_business_card_new = 0x7f0801e7;
        public static final int ic_exclusive_customer_service = 0x7f0801e8;
        public static final int ic_file = 0x7f0801e9;
        public static final int ic_funds_account = 0x7f0801ea;
        public static final int ic_get_order = 0x7f0801eb;
        public static final int ic_guyong = 0x7f0801ec;
        public static final int ic_guyong_new = 0x7f0801ed;
        public static final int ic_heart = 0x7f0801ee;
        public static final int ic_help = 0x7f0801ef;
        public static final int ic_help_grey = 0x7f0801f0;
    }

    public static final class id {
        public static final int cl_could = 0x7f09019a;
        public static final int cl_credit = 0x7f09019b;
        public static final int cl_data = 0x7f09019c;
        public static final int cl_dialog_title = 0x7f09019d;
        public static final int cl_down = 0x7f09019e;
        public static final int cl_edit = 0x7f09019f;
        public static final int cl_empty_view = 0x7f0901a0;
        public static final int cl_estimate = 0x7f0901a1;
        public static final int cl_fans = 0x7f0901a2;
        public static final int cl_fill = 0x7f0901a3;
        public static final int cl_full_bag = 0x7f0901a4;
        public static final int cl_good = 0x7f0901a5;
        public static final int cl_head = 0x7f0901a6;
        public static final int cl_help = 0x7f0901a7;
        public static final int cl_hight_view = 0x7f0901a8;
        public static final int cl_history = 0x7f0901a9;
        public static final int cl_homepage_setting = 0x7f0901aa;
        public static final int cl_hot = 0x7f0901ab;
        public static final int cl_income = 0x7f0901ac;
        public static final int cl_incon = 0x7f0901ad;
        public static final int cl_input = 0x7f0901ae;
        public static final int cl_invoice_message = 0x7f0901af;
        public static final int cl_join = 0x7f0901b0;
        public static final int cl_layout = 0x7f0901b1;
        public static final int cl_love = 0x7f0901b2;
        public static final int cl_money = 0x7f0901b3;
        public static final int cl_name = 0x7f0901b4;
        public static final int cl_new = 0x7f0901b5;
        public static final int cl_none = 0x7f0901b6;
        public static final int cl_notice = 0x7f0901b7;
        public static final int cl_num = 0x7f0901b8;
        public static final int cl_number = 0x7f0901b9;
        public static final int cl_one = 0x7f0901ba;
        public static final int cl_open_source = 0x7f0901bb;
        public static final int cl_ping = 0x7f0901bc;
        public static final int cl_privacy_setting = 0x7f0901bd;
        public static final int cl_receive = 0x7f0901be;
        public static final int cl_recommend = 0x7f0901bf;
        public static final int cl_send = 0x7f0901c0;
        public static final int cl_share = 0x7f0901c1;
        public static final int cl_signed = 0x7f0901c2;
        public static final int cl_skill_layout = 0x7f0901c3;
        public static final int cl_skill_service = 0x7f0901c4;
        public static final int cl_sort = 0x7f0901c5;
        public static final int cl_start_setting = 0x7f0901c6;
        public static final int cl_state = 0x7f0901c7;
        public static final int cl_suggest = 0x7f0901c8;
        public static final int cl_tab_view = 0x7f0901c9;
        public static final int cl_task = 0x7f0901ca;
        public static final int cl_technology = 0x7f0901cb;
        public static final int cl_title = 0x7f0901cc;
        public static final int cl_title_new = 0x7f0901cd;
        public static final int cl_tool = 0x7f0901ce;
        public static final int cl_tutorial = 0x7f0901cf;
        public static final int cl_two = 0x7f0901d0;
        public static final int cl_type = 0x7f0901d1;
        public static final int cl_upgrade = 0x7f0901d2;
        public static final int cl_view = 0x7f0901d3;
        public static final int cl_view_m = 0x7f0901d4;
        public static final int cl_visitor = 0x7f0901d5;
        public static final int cl_word = 0x7f0901d6;
        public static final int cl_work = 0x7f0901d7;
        public static final int click_now = 0x7f0901d9;


        public static final int close = 0x7f0901de;
        public static final int close_ad = 0x7f0901df;

        public static final int collapsed = 0x7f0901e3;


        public static final int commentGb = 0x7f0901ee;
        public static final int companyLl = 0x7f0901ef;
        public static final int company_name = 0x7f0901f0;

        public static final int conditionContainer = 0x7f0901f2;
        public static final int confirm = 0x7f0901f3;

        public static final int connectBox = 0x7f0901f5;
        public static final int connect_ll = 0x7f0901f6;

        public static final int consult_amount = 0x7f0901f8;
        public static final int consult_num = 0x7f0901f9;
        public static final int consult_open_state = 0x7f0901fa;
        public static final int consult_page = 0x7f0901fb;
        public static final int consult_phone_state = 0x7f0901fc;
        public static final int consult_phone_title = 0x7f0901fd;
        public static final int consult_renzhen_state = 0x7f0901fe;
        public static final int consult_renzhen_title = 0x7f0901ff;
        public static final int consult_title = 0x7f090200;
        public static final int consult_update_service = 0x7f090201;
        public static final int consult_update_service_tx = 0x7f090202;
        public static final int consult_zhuye_state = 0x7f090203;
        public static final int consult_zhuye_title = 0x7f090204;

        public static final int contact_indexBar = 0x7f090206;

        public static final int contact_order_1 = 0x7f09020a;
        public static final int contact_order_2 = 0x7f09020b;
        public static final int contact_order_3 = 0x7f09020c;


        public static final int container = 0x7f09020f;


        public static final int contents_supplement_text_view = 0x7f09021a;
        public static final int contents_text_view = 0x7f09021b;


        public static final int continue_add_social = 0x7f09021d;
        public static final int continue_add_social_tv = 0x7f09021e;
        public static final int continue_add_work = 0x7f09021f;
        public static final int continue_add_work_tv = 0x7f090220;
        public static final int continue_complete = 0x7f090221;

        public static final int copy = 0x7f09022c;

        public static final int countTv = 0x7f09022e;


        public static final int create_time = 0x7f090232;
        public static final int credit_score_text = 0x7f090233;


        public static final int custom_title_bar = 0x7f090238;


        public static final int cxb_ll = 0x7f09023a;
        public static final int cxb_title = 0x7f09023b;
        public static final int dataLl = 0x7f09023c;

        public static final int dbv_custom = 0x7f090242;



        public static final int decode = 0x7f090245;
        public static final int decode_failed = 0x7f090246;
        public static final int decode_succeeded = 0x7f090247;
        public static final int del_account = 0x7f09024a;
        public static final int del_reason = 0x7f09024b;
        public static final int del_uid = 0x7f09024c;
        public static final int delmsg = 0x7f09024d;


        public static final int desc = 0x7f090250;

        public static final int desiginerLl = 0x7f090252;

        public static final int deveFiltersLl = 0x7f090258;
        public static final int developClick = 0x7f090259;
        public static final int developFl = 0x7f09025a;
        public static final int develop_request_order = 0x7f09025b;
        public static final int developeContainer = 0x7f09025c;

        public static final int develope_rg = 0x7f09025d;
        public static final int develope_rg_f1 = 0x7f09025e;
        public static final int develope_rg_f2_high = 0x7f09025f;
        public static final int develope_rg_f3_expert = 0x7f090260;

        public static final int devlop = 0x7f090261;


        public static final int dialog_cancle = 0x7f090264;
        public static final int dialog_confirm = 0x7f090265;


        public static final int dialog_loading_cpv = 0x7f090268;


        public static final int dialog_wv = 0x7f09026b;
        public static final int dialog_wv_1 = 0x7f09026c;
        public static final int dialog_wv_2 = 0x7f09026d;
        public static final int dialog_wv_3 = 0x7f09026e;


        public static final int divide_line = 0x7f090276;


        public static final int donut_progress = 0x7f090279;
        public static final int download_status_container = 0x7f09027a;

        public static final int dxCaptcha = 0x7f090284;


        public static final int ed_address = 0x7f090289;
        public static final int ed_bank_name = 0x7f09028a;
        public static final int ed_bank_no = 0x7f09028b;
        public static final int ed_company = 0x7f09028c;
        public static final int ed_fullLl = 0x7f09028d;
        public static final int ed_name = 0x7f09028e;
        public static final int ed_no = 0x7f09028f;
        public static final int ed_num = 0x7f090290;
        public static final int ed_phone = 0x7f090291;


        public static final int eiv_account = 0x7f090296;
        public static final int eiv_alipay = 0x7f090297;
        public static final int eiv_bank = 0x7f090298;
        public static final int eiv_email = 0x7f090299;
        public static final int eiv_gongmao = 0x7f09029a;
        public static final int eiv_idcard = 0x7f09029b;
        public static final int eiv_mobile = 0x7f09029c;
        public static final int eiv_nickname = 0x7f09029d;
        public static final int eiv_qq = 0x7f09029e;
        public static final int eiv_real_name_auth = 0x7f09029f;
        public static final int eiv_username = 0x7f0902a0;
        public static final int eiv_weichat = 0x7f0902a1;
        public static final int empty_socials = 0x7f0902a4;
        public static final int empty_view = 0x7f0902a5;
        public static final int empty_works = 0x7f0902a6;
        public static final int enter_task_center = 0x7f0902ac;
        public static final int er_search = 0x7f0902ad;

        public static final int et = 0x7f0902ae;



        public static final int et_address = 0x7f0902af;
        public static final int et_alipay = 0x7f0902b0;
        public static final int et_authcode = 0x7f0902b1;
        public static final int et_bank_name = 0x7f0902b2;


        public static final int et_budget = 0x7f0902b3;
        public static final int et_card = 0x7f0902b5;
        public static final int et_carrer = 0x7f0902b6;
        public static final int et_class = 0x7f0902b7;
        public static final int et_code = 0x7f0902b8;
        public static final int et_comment = 0x7f0902b9;
        public static final int et_company = 0x7f0902ba;
        public static final int et_company_name = 0x7f0902bb;
        public static final int et_company_summary = 0x7f0902bc;
        public static final int et_confirm_pwd = 0x7f0902bd;
        public static final int et_contact_name = 0x7f0902be;
        public static final int et_content = 0x7f0902bf;


        public static final int et_csdn = 0x7f0902c0;

        public static final int et_data = 0x7f0902c1;
        public static final int et_deposit_bank_name = 0x7f0902c2;

        public static final int et_desc = 0x7f0902c3;
        public static final int et_develop_direction = 0x7f0902c4;
        public static final int et_diploma_url = 0x7f0902c5;

        public static final int et_district = 0x7f0902c6;

        public static final int et_dribbble = 0x7f0902c7;
        public static final int et_email = 0x7f0902c8;
        public static final int et_function = 0x7f0902c9;
        public static final int et_gitee = 0x7f0902ca;

        public static final int et_github = 0x7f0902cb;
        public static final int et_gnjs = 0x7f0902cc;
        public static final int et_hycj = 0x7f0902cd;
        public static final int et_id_card = 0x7f0902ce;
        public static final int et_id_no = 0x7f0902cf;
        public static final int et_info = 0x7f0902d0;


        public static final int et_juejin = 0x7f0902d1;
        public static final int et_money = 0x7f0902d2;
        public static final int et_name = 0x7f0902d3;
        public static final int et_new_pwd = 0x7f0902d4;
        public static final int et_nickname = 0x7f0902d5;
        public static final int et_note = 0x7f0902d6;


        public static final int et_number = 0x7f0902d7;
        public static final int et_old_pwd = 0x7f0902d8;
        public static final int et_phone = 0x7f0902d9;
        public static final int et_port_url = 0x7f0902da;
        public static final int et_project_desc = 0x7f0902db;


        public static final int et_pwd = 0x7f0902dc;
        public static final int et_pwd_again = 0x7f0902dd;
        public static final int et_pwd_confirm = 0x7f0902de;

        public static final int et_qq = 0x7f0902df;
        public static final int et_rss = 0x7f0902e0;
        public static final int et_search = 0x7f0902e1;
        public static final int et_search_operate = 0x7f0902e2;
        public static final int et_short_name = 0x7f0902e3;
        public static final int et_sof = 0x7f0902e4;
        public static final int et_title = 0x7f0902e5;

        public static final int et_url = 0x7f0902e6;
        public static final int et_user_name = 0x7f0902e7;
        public static final int et_verify_code = 0x7f0902e8;


        public static final int et_wb = 0x7f0902e9;
        public static final int et_website = 0x7f0902ea;
        public static final int et_wechat = 0x7f0902eb;
        public static final int et_weichat = 0x7f0902ec;
        public static final int et_work_explain = 0x7f0902ed;
        public static final int et_worksdescription = 0x7f0902ee;
        public static final int et_worksduty = 0x7f0902ef;
        public static final int et_wx = 0x7f0902f0;
        public static final int et_xmsx = 0x7f0902f1;
        public static final int et_zcool = 0x7f0902f2;
        public static final int et_zhihu = 0x7f0902f3;
        public static final int except_amount = 0x7f0902f4;

        public static final int expanded = 0x7f0902f7;
        public static final int extractToAlipay = 0x7f0902f9;
        public static final int extractToAlipay_tip = 0x7f0902fa;
        public static final int extractToBank = 0x7f0902fb;
        public static final int extractToBank_tip = 0x7f0902fc;
        public static final int f2_state = 0x7f0902fd;
        public static final int f2_title = 0x7f0902fe;
        public static final int f3_state = 0x7f0902ff;
        public static final int f3_title = 0x7f090300;
        public static final int fabButton = 0x7f090301;
        public static final int fabuYun = 0x7f090302;


        public static final int filters = 0x7f090315;
        public static final int filtersTv = 0x7f090316;
        public static final int filters_bottom = 0x7f090317;
        public static final int filtersll = 0x7f090318;


        public static final int findDev = 0x7f090319;
        public static final int findProject = 0x7f09031a;
        public static final int findRg = 0x7f09031b;
        public static final int fl_action = 0x7f090324;
        public static final int fl_action_container = 0x7f090325;

        public static final int fl_alpha = 0x7f090326;
        public static final int fl_attachments = 0x7f090327;
        public static final int fl_back = 0x7f090328;
        public static final int fl_chat_message_container = 0x7f090329;
        public static final int fl_circle_msg = 0x7f09032a;
        public static final int fl_close = 0x7f09032b;
        public static final int fl_comments = 0x7f09032c;
        public static final int fl_community = 0x7f09032d;
        public static final int fl_container = 0x7f09032e;
        public static final int fl_content = 0x7f09032f;
        public static final int fl_content_container = 0x7f090330;

        public static final int fl_control = 0x7f090331;

        public static final int fl_flamelayout = 0x7f090332;
        public static final int fl_found = 0x7f090333;
        public static final int fl_icon = 0x7f090334;
        public static final int fl_in_progress = 0x7f090335;
        public static final int fl_info_container = 0x7f090336;
        public static final int fl_layout = 0x7f090337;
        public static final int fl_layout_view = 0x7f090338;
        public static final int fl_menu = 0x7f090339;
        public static final int fl_menull = 0x7f09033a;
        public static final int fl_not_found = 0x7f09033b;
        public static final int fl_null = 0x7f09033c;
        public static final int fl_operat_consult_container = 0x7f09033d;
        public static final int fl_operat_resources_container = 0x7f09033e;
        public static final int fl_pause = 0x7f09033f;
        public static final int fl_person_content = 0x7f090340;
        public static final int fl_person_history = 0x7f090341;
        public static final int fl_preparing = 0x7f090342;
        public static final int fl_progress = 0x7f090343;
        public static final int fl_project_1980 = 0x7f090344;
        public static final int fl_project_all = 0x7f090345;
        public static final int fl_project_cloud = 0x7f090346;
        public static final int fl_project_hire = 0x7f090347;
        public static final int fl_receipt_container = 0x7f090348;
        public static final int fl_skills = 0x7f090349;
        public static final int fl_title_bar = 0x7f09034a;
        public static final int fl_title_full = 0x7f09034b;
        public static final int fl_topic_search = 0x7f09034c;
        public static final int fl_visit = 0x7f09034d;
        public static final int fl_work_container = 0x7f09034e;
        public static final int fl_work_dev_empty_view = 0x7f09034f;
        public static final int foldIcon = 0x7f090356;
        public static final int foldName = 0x7f090357;

        public static final int format_text_view = 0x7f09035a;

        public static final int frame_layout = 0x7f09035f;

        public static final int freework_level_text = 0x7f090361;
        public static final int fresh_footer = 0x7f090362;
        public static final int fresh_header = 0x7f090363;


        public static final int full_back = 0x7f090367;

        public static final int fw_total_money = 0x7f090369;
        public static final int globalsearchFl = 0x7f09036e;
        public static final int go = 0x7f09036f;
        public static final int gotoPagge = 0x7f090371;
        public static final int goto_cxb = 0x7f090372;
        public static final int goutongll = 0x7f090373;
        public static final int gridView = 0x7f090376;
        public static final int guyong = 0x7f09039b;
        public static final int guyongClick = 0x7f09039c;
        public static final int guyongLl = 0x7f09039d;
        public static final int guyongProgrammer = 0x7f09039e;
        public static final int gv = 0x7f09039f;
        public static final int gv_dribbble = 0x7f0903a0;
        public static final int gv_image = 0x7f0903a1;
        public static final int gv_persons = 0x7f0903a2;
        public static final int head = 0x7f0903a4;

        public static final int header = 0x7f0903a5;
        public static final int headll = 0x7f0903a7;
        public static final int help_contents = 0x7f0903a8;
        public static final int hidden = 0x7f0903a9;
        public static final int hire_all_full = 0x7f0903ab;
        public static final int hire_full = 0x7f0903ac;
        public static final int hire_half_full = 0x7f0903ad;
        public static final int hire_now = 0x7f0903ae;
        public static final int hire_time_one = 0x7f0903af;
        public static final int hire_time_three = 0x7f0903b0;
        public static final int hire_time_two = 0x7f0903b1;
        public static final int historyTotalBalance = 0x7f0903b2;
        public static final int history_detail = 0x7f0903b3;
        public static final int history_title = 0x7f0903b4;


        public static final int hot_keyword = 0x7f0903ba;

        public static final int huiyuanMsgContent = 0x7f0903bc;
        public static final int huiyuan_click_detail = 0x7f0903bd;
        public static final int huiyuan_click_now = 0x7f0903be;
        public static final int huiyuanll = 0x7f0903bf;
        public static final int hy_shousuo = 0x7f0903c0;
        public static final int hy_shousuo_arr = 0x7f0903c1;
        public static final int hyline = 0x7f0903c2;
        public static final int hyllContainer = 0x7f0903c3;


        public static final int ic_email = 0x7f0903c5;
        public static final int ic_message = 0x7f0903c6;
        public static final int ic_phone = 0x7f0903c7;
        public static final int ic_qq = 0x7f0903c8;
        public static final int ic_user = 0x7f0903c9;

        public static final int icon = 0x7f0903ca;
        public static final int icon0 = 0x7f0903cb;
        public static final int icon1 = 0x7f0903cc;
        public static final int iconFore = 0x7f0903cd;
        public static final int iconReceive = 0x7f0903ce;
        public static final int iconSend = 0x7f0903cf;
        public static final int icon_camera = 0x7f0903d0;

        public static final int id_appbar_layout = 0x7f0903d3;
        public static final int id_linear_content = 0x7f0903d4;
        public static final int id_linear_webview = 0x7f0903d5;
        public static final int id_tool_bar = 0x7f0903d6;
        public static final int id_webview = 0x7f0903d7;

        public static final int image = 0x7f0903db;


        public static final int img_aa = 0x7f0903ec;
        public static final int img_arrow = 0x7f0903ed;

        public static final int img_close = 0x7f0903ef;
        public static final int img_company = 0x7f0903f0;
        public static final int img_delete = 0x7f0903f1;

        public static final int img_head = 0x7f0903f3;
        public static final int img_hire_selected = 0x7f0903f4;
        public static final int img_icon = 0x7f0903f5;

        public static final int img_logo = 0x7f0903f7;


        public static final int img_pic = 0x7f0903fb;

        public static final int img_rights = 0x7f0903fc;
        public static final int img_select = 0x7f0903fd;


        public static final int img_status = 0x7f090401;

        public static final int img_top = 0x7f090402;

        public static final int img_used = 0x7f090404;
        public static final int img_vertify = 0x7f090405;


        public static final int impressions = 0x7f090407;


        public static final int income_ll = 0x7f090409;
        public static final int increase_consult_amount = 0x7f09040a;
        public static final int increase_consult_title = 0x7f09040b;
        public static final int increase_ll = 0x7f09040c;
        public static final int increase_mail_amount = 0x7f09040d;
        public static final int increase_mail_title = 0x7f09040e;
        public static final int increase_skill_amount = 0x7f09040f;
        public static final int increase_skill_title = 0x7f090410;
        public static final int infoScrollView = 0x7f090415;

        public static final int item_click = 0x7f09041d;
        public static final int item_searchtv = 0x7f09041f;

        public static final int item_user_banner_iv = 0x7f090421;
        public static final int itemsll = 0x7f090422;
        public static final int iv = 0x7f090423;
        public static final int ivArror = 0x7f090424;
        public static final int ivAttention = 0x7f090425;

        public static final int iv_Setting = 0x7f09042b;
        public static final int iv_account = 0x7f09042c;
        public static final int iv_account_bind = 0x7f09042d;
        public static final int iv_add = 0x7f09042e;
        public static final int iv_add_school = 0x7f09042f;
        public static final int iv_add_work = 0x7f090430;
        public static final int iv_alert = 0x7f090431;
        public static final int iv_answer = 0x7f090432;
        public static final int iv_app_add = 0x7f090433;
        public static final int iv_arrow = 0x7f090434;
        public static final int iv_auto_email = 0x7f090435;
        public static final int iv_auto_sina = 0x7f090436;
        public static final int iv_auto_wechat = 0x7f090437;
        public static final int iv_avatar = 0x7f090438;
        public static final int iv_back = 0x7f090439;
        public static final int iv_bg = 0x7f09043a;
        public static final int iv_bg_banner_sign = 0x7f09043b;
        public static final int iv_camera = 0x7f09043c;
        public static final int iv_card = 0x7f09043d;
        public static final int iv_card_1 = 0x7f09043e;
        public static final int iv_card_2 = 0x7f09043f;
        public static final int iv_cases_img = 0x7f090440;
        public static final int iv_channel_check = 0x7f090441;
        public static final int iv_check = 0x7f090442;
        public static final int iv_checked = 0x7f090443;
        public static final int iv_choose = 0x7f090444;
        public static final int iv_close = 0x7f090445;
        public static final int iv_close_activity = 0x7f090446;
        public static final int iv_close_tip = 0x7f090447;
        public static final int iv_collect = 0x7f090448;
        public static final int iv_company = 0x7f090449;
        public static final int iv_company_contact = 0x7f09044a;
        public static final int iv_completed_toggle = 0x7f09044b;
        public static final int iv_customer_manager_icon = 0x7f09044c;
        public static final int iv_del = 0x7f09044d;
        public static final int iv_demand_sider = 0x7f09044e;
        public static final int iv_deposit = 0x7f09044f;
        public static final int iv_desc = 0x7f090450;
        public static final int iv_dev_contact = 0x7f090451;
        public static final int iv_dev_sider = 0x7f090452;
        public static final int iv_developer = 0x7f090453;
        public static final int iv_edit = 0x7f090454;
        public static final int iv_edit_desc = 0x7f090455;
        public static final int iv_edit_info = 0x7f090456;
        public static final int iv_email = 0x7f090457;
        public static final int iv_empty = 0x7f090458;
        public static final int iv_exclamation = 0x7f090459;
        public static final int iv_f = 0x7f09045a;
        public static final int iv_filter = 0x7f09045b;
        public static final int iv_five = 0x7f09045c;
        public static final int iv_follow = 0x7f09045d;
        public static final int iv_four = 0x7f09045e;
        public static final int iv_head = 0x7f09045f;
        public static final int iv_help = 0x7f090460;
        public static final int iv_iamge = 0x7f090461;
        public static final int iv_ic = 0x7f090462;
        public static final int iv_icon = 0x7f090463;
        public static final int iv_id_card_back = 0x7f090464;
        public static final int iv_id_card_front = 0x7f090465;
        public static final int iv_image = 0x7f090466;
        public static final int iv_info = 0x7f090467;
        public static final int iv_info_recharge_balance = 0x7f090468;
        public static final int iv_info_salary_balance = 0x7f090469;
        public static final int iv_level = 0x7f09046a;
        public static final int iv_like = 0x7f09046b;
        public static final int iv_link = 0x7f09046c;
        public static final int iv_link_pic = 0x7f09046d;
        public static final int iv_logo = 0x7f09046e;
        public static final int iv_menu = 0x7f09046f;
        public static final int iv_more = 0x7f090470;
        public static final int iv_more_qualifications = 0x7f090471;
        public static final int iv_notice = 0x7f090472;
        public static final int iv_one = 0x7f090473;
        public static final int iv_photo = 0x7f090474;
        public static final int iv_pic = 0x7f090475;
        public static final int iv_pic1 = 0x7f090476;
        public static final int iv_pic2 = 0x7f090477;
        public static final int iv_picss = 0x7f090478;

        public static final int iv_praise = 0x7f09047c;
        public static final int iv_price_info = 0x7f09047d;
        public static final int iv_publish = 0x7f09047e;
        public static final int iv_qr_code = 0x7f09047f;
        public static final int iv_qr_scan = 0x7f090480;
        public static final int iv_question = 0x7f090481;
        public static final int iv_real_name = 0x7f090482;
        public static final int iv_right = 0x7f090483;
        public static final int iv_round1 = 0x7f090484;
        public static final int iv_round2 = 0x7f090485;
        public static final int iv_search = 0x7f090486;
        public static final int iv_searchss = 0x7f090487;
        public static final int iv_show = 0x7f090488;
        public static final int iv_sign = 0x7f090489;
        public static final int iv_sina = 0x7f09048a;
        public static final int iv_skill_add = 0x7f09048b;
        public static final int iv_state = 0x7f09048c;
        public static final int iv_state_t = 0x7f09048d;
        public static final int iv_state_vip = 0x7f09048e;
        public static final int iv_status = 0x7f09048f;
        public static final int iv_t = 0x7f090490;
        public static final int iv_toast = 0x7f090492;
        public static final int iv_toggle = 0x7f090493;
        public static final int iv_two = 0x7f090494;
        public static final int iv_two_new = 0x7f090495;
        public static final int iv_two_new_rank = 0x7f090496;
        public static final int iv_un_completed_toggle = 0x7f090497;
        public static final int iv_up = 0x7f090498;
        public static final int iv_verify_code = 0x7f090499;
        public static final int iv_vip = 0x7f09049a;
        public static final int iv_vip_logo = 0x7f09049b;
    }

    public static final class raw {
        public static final int beep = 0x7f110000;
        public static final int charlse = 0x7f110001;
        public static final int keep = 0x7f110002;

        private raw() {}
    }

    public static final class mipmap {
        public static final int hire_selected = 0x7f0f0014;
        public static final int ic_arrow_down = 0x7f0f0015;
        public static final int ic_coperation = 0x7f0f0016;
        public static final int ic_cpjl = 0x7f0f0017;
        public static final int ic_filter_arrow = 0x7f0f0018;
        public static final int ic_gsxx = 0x7f0f0019;
        public static final int ic_gyxm = 0x7f0f001a;
        public static final int ic_gzjl = 0x7f0f001b;
        public static final int ic_jrfx = 0x7f0f001c;
        public static final int ic_jsz = 0x7f0f001d;
        public static final int ic_recruits_msg = 0x7f0f001f;
        public static final int ic_recurits_filter = 0x7f0f0020;
        public static final int ic_smrz = 0x7f0f0021;
        public static final int ic_sxxx = 0x7f0f0022;
        public static final int ic_xmjl = 0x7f0f0023;
        public static final int ic_ydgz = 0x7f0f0024;
        public static final int ic_ydgzz = 0x7f0f0025;
        public static final int ic_zbxm = 0x7f0f0026;
        public static final int ic_zckf = 0x7f0f0027;
        public static final int ic_zgxl = 0x7f0f0028;
        public static final int ic_zmxy = 0x7f0f0029;
        public static final int ic_zygzz = 0x7f0f002a;
        public static final int icon_add_pic = 0x7f0f002b;
        public static final int icon_card_checked = 0x7f0f002c;
        public static final int icon_card_normal = 0x7f0f002d;
        public static final int icon_cards = 0x7f0f002e;
        public static final int icon_cash_card_used = 0x7f0f002f;
        public static final int icon_cash_pay = 0x7f0f0030;
        public static final int icon_choose = 0x7f0f0031;
        public static final int icon_company_rights = 0x7f0f0032;
        public static final int icon_fail_hire_status = 0x7f0f0033;
        public static final int icon_free_checked = 0x7f0f0034;
        public static final int icon_free_normal = 0x7f0f0035;
        public static final int icon_hire_checked = 0x7f0f0036;
        public static final int icon_hire_fail = 0x7f0f0037;
        public static final int icon_hire_normal = 0x7f0f0038;
        public static final int icon_hire_processing = 0x7f0f0039;
        public static final int icon_hire_success = 0x7f0f003a;
        public static final int icon_message = 0x7f0f003b;
        public static final int icon_offical = 0x7f0f003c;
        public static final int icon_port = 0x7f0f003d;
        public static final int icon_real_get = 0x7f0f003e;
        public static final int icon_scoles = 0x7f0f003f;
        public static final int icon_scoles_finished = 0x7f0f0040;
        public static final int icon_success_hire_status = 0x7f0f0041;
        public static final int icon_time = 0x7f0f0042;
        public static final int icon_used = 0x7f0f0043;
        public static final int icon_weight = 0x7f0f0044;
        public static final int bg_cash_card_center = 0x7f0f0000;
        public static final int bg_cash_card_details_bottom = 0x7f0f0001;
        public static final int bg_cash_card_details_content = 0x7f0f0002;
        public static final int bg_cash_card_details_top = 0x7f0f0003;
        public static final int bg_cash_card_left = 0x7f0f0004;
        public static final int bg_cash_card_used_center = 0x7f0f0005;
        public static final int bg_cash_card_used_left = 0x7f0f0006;
        public static final int bg_cash_details_trans = 0x7f0f0007;
        public static final int bg_company_rigths_top = 0x7f0f0008;
        public static final int bg_fail = 0x7f0f0009;
        public static final int bg_logo_shade = 0x7f0f000a;
        public static final int bg_processing = 0x7f0f000b;
        public static final int bg_scoles_top = 0x7f0f000c;
        public static final int white_image = 0x7f0f0053;

        private mipmap() {}
    }

    public static final class string {
        public static final int EASEMOB_APPKEY = 0x7f120000;
        public static final int EASEMOB_APPKEY_TEST = 0x7f120001;
        public static final int UMAppUpdate = 0x7f120002;
        public static final int UMBreak_Network = 0x7f120003;
        public static final int UMDialog_InstallAPK = 0x7f120004;
        public static final int UMGprsCondition = 0x7f120005;
        public static final int UMIgnore = 0x7f120006;
        public static final int UMNewVersion = 0x7f120007;
        public static final int UMNotNow = 0x7f120008;
        public static final int UMTargetSize = 0x7f120009;
        public static final int UMToast_IsUpdating = 0x7f12000a;
        public static final int UMUpdateCheck = 0x7f12000b;
        public static final int UMUpdateContent = 0x7f12000c;
        public static final int UMUpdateNow = 0x7f12000d;
        public static final int UMUpdateSize = 0x7f12000e;
        public static final int UMUpdateTitle = 0x7f12000f;
        public static final int action_sign_in = 0x7f12002d;
        public static final int action_sign_in_short = 0x7f12002e;
        public static final int add = 0x7f12002f;
        public static final int add_pk = 0x7f120031;
        public static final int agreement = 0x7f120032;
        public static final int alert_sure_to_delete = 0x7f120034;
        public static final int alipay_tip = 0x7f120038;
        public static final int app_name = 0x7f12003a;
        public static final int app_picker_name = 0x7f12003b;
        public static final int auth_company = 0x7f12003d;
        public static final int balance_info = 0x7f120044;
        public static final int basic_info = 0x7f120045;
        public static final int bind_account = 0x7f120046;
        public static final int bookmark_picker_name = 0x7f120049;
        public static final int bugly_app_id = 0x7f120051;
        public static final int business_card_holder = 0x7f120052;
        public static final int button_add_calendar = 0x7f120053;
        public static final int button_add_contact = 0x7f120054;
        public static final int button_book_search = 0x7f120055;
        public static final int button_custom_product_search = 0x7f120056;
        public static final int button_dial = 0x7f120057;
        public static final int button_email = 0x7f120058;
        public static final int button_get_directions = 0x7f120059;
        public static final int button_mms = 0x7f12005a;
        public static final int button_ok = 0x7f12005b;
        public static final int button_open_browser = 0x7f12005c;
        public static final int button_product_search = 0x7f12005d;
        public static final int button_search_book_contents = 0x7f12005e;
        public static final int button_share_app = 0x7f12005f;
        public static final int button_share_bookmark = 0x7f120060;
        public static final int button_share_by_email = 0x7f120061;
        public static final int button_share_by_sms = 0x7f120062;
        public static final int button_share_clipboard = 0x7f120063;
        public static final int button_share_contact = 0x7f120064;
        public static final int button_show_map = 0x7f120065;
        public static final int button_sms = 0x7f120066;
        public static final int button_web_search = 0x7f120067;
        public static final int button_wifi = 0x7f120068;
        public static final int cancel_collect = 0x7f12006a;
        public static final int cancel_collect_success = 0x7f12006b;
        public static final int cancle = 0x7f12006c;
        public static final int case_project_time = 0x7f12006e;
        public static final int chat_with_him = 0x7f120073;
        public static final int choose_your_role = 0x7f120074;
        public static final int cloud_fee_calculate_way = 0x7f120076;
        public static final int collect = 0x7f120077;
        public static final int collect_success = 0x7f120078;
        public static final int company_certification = 0x7f120092;
        public static final int company_short_company_desc = 0x7f120093;
        public static final int company_short_name_desc = 0x7f120094;
        public static final int complete = 0x7f120095;
        public static final int confirm = 0x7f120096;
        public static final int confirm_tip_delete_name_card = 0x7f120097;
        public static final int confirm_to_modify = 0x7f120098;
        public static final int contents_contact = 0x7f12009b;
        public static final int contents_email = 0x7f12009c;
        public static final int contents_location = 0x7f12009d;
        public static final int contents_phone = 0x7f12009e;
        public static final int contents_sms = 0x7f12009f;
        public static final int contents_text = 0x7f1200a0;
        public static final int delete = 0x7f1200a9;
        public static final int delete_name_card = 0x7f1200aa;
        public static final int delete_pk = 0x7f1200ab;
        public static final int devlib = 0x7f1200ac;
        public static final int download = 0x7f1200b0;
        public static final int enterprise_homepage = 0x7f1200b3;
        public static final int evaluate_server = 0x7f1200b7;
        public static final int f_agreement_title = 0x7f1200ba;
        public static final int f_gongmall_tax_fee_tip = 0x7f1200bb;
        public static final int f_gongmall_tax_fee_tip_for_cloud_job = 0x7f1200bc;
        public static final int f_money_with_cent = 0x7f1200bd;
        public static final int f_need_download_attachment_file = 0x7f1200be;
        public static final int f_need_invoice = 0x7f1200bf;
        public static final int f_pls_agree_agreement = 0x7f1200c0;
        public static final int fee_detail = 0x7f1200c6;
        public static final int find = 0x7f1200c8;
        public static final int fund_account = 0x7f1200cd;
        public static final int hello_blank_fragment = 0x7f1200e0;
        public static final int hello_world = 0x7f1200e1;
        public static final int help_center = 0x7f1200e2;
        public static final int hire_through_tips = 0x7f1200e4;
        public static final int history_clear_one_history_text = 0x7f1200e5;
        public static final int history_clear_text = 0x7f1200e6;
        public static final int history_email_title = 0x7f1200e7;
        public static final int history_empty = 0x7f1200e8;
        public static final int history_empty_detail = 0x7f1200e9;
        public static final int history_send = 0x7f1200ea;
        public static final int history_title = 0x7f1200eb;
        public static final int image_content = 0x7f1200ed;
        public static final int invalid_password = 0x7f1200f1;
        public static final int invalid_username = 0x7f1200f2;
        public static final int is_not_open = 0x7f1200f5;
        public static final int is_open = 0x7f1200f6;
        public static final int job_description = 0x7f1200fc;
        public static final int lab_delaccount = 0x7f120102;
        public static final int lab_operating = 0x7f120103;
        public static final int lab_technologycredit = 0x7f120104;
        public static final int label_about = 0x7f120105;
        public static final int label_agreement = 0x7f120106;
        public static final int label_alipay = 0x7f120107;
        public static final int label_at = 0x7f120108;
        public static final int label_auth_code = 0x7f120109;
        public static final int label_auth_service = 0x7f12010a;
        public static final int label_authentication = 0x7f12010b;
        public static final int label_autologin = 0x7f12010c;
        public static final int label_bbs = 0x7f12010d;
        public static final int label_capture = 0x7f12010e;
        public static final int label_circle = 0x7f12010f;
        public static final int label_circle_create = 0x7f120110;
        public static final int label_circle_details = 0x7f120111;
        public static final int label_comment = 0x7f120112;
        public static final int label_confirm_hire_edition = 0x7f120113;
        public static final int label_desc = 0x7f120114;
        public static final int label_dev_siga = 0x7f120115;
        public static final int label_edit_hire_details = 0x7f120116;
        public static final int label_edit_user_info = 0x7f120117;
        public static final int label_edit_user_work = 0x7f120118;
        public static final int label_email = 0x7f120119;
        public static final int label_extract_to_ali = 0x7f12011a;
        public static final int label_extract_to_bank = 0x7f12011b;
        public static final int label_feedback = 0x7f12011c;
        public static final int label_hire_details = 0x7f12011d;
        public static final int label_hire_invite = 0x7f12011e;
        public static final int label_hire_order = 0x7f12011f;
        public static final int label_homepage = 0x7f120120;
        public static final int label_id_card = 0x7f120121;
        public static final int label_job_direction = 0x7f120122;
        public static final int label_login = 0x7f120123;
        public static final int label_message = 0x7f120124;
        public static final int label_message_project = 0x7f120125;
        public static final int label_message_settins = 0x7f120126;
        public static final int label_message_system = 0x7f120127;
        public static final int label_msg_interactive = 0x7f120128;
        public static final int label_my_work_history = 0x7f120129;
        public static final int label_opus = 0x7f12012a;
        public static final int label_pay = 0x7f12012b;
        public static final int label_praise = 0x7f12012c;
        public static final int label_prodect_see = 0x7f12012d;
        public static final int label_professional_direction = 0x7f12012e;
        public static final int label_galvirex_pk = 0x7f12012f;
        public static final int label_project = 0x7f120130;
        public static final int label_project_comment = 0x7f120131;
        public static final int label_project_commit = 0x7f120132;
        public static final int label_project_description = 0x7f120133;
        public static final int label_project_details = 0x7f120134;
        public static final int label_project_draft = 0x7f120135;
        public static final int label_project_process_add = 0x7f120136;
        public static final int label_project_release = 0x7f120137;
        public static final int label_project_sign_dev = 0x7f120138;
        public static final int label_project_sign_release = 0x7f120139;
        public static final int label_pwd_forget = 0x7f12013a;
        public static final int label_pwd_set = 0x7f12013b;
        public static final int label_reg = 0x7f12013c;
        public static final int label_release_requirements = 0x7f12013d;
        public static final int label_return_work = 0x7f12013e;
        public static final int label_set = 0x7f12013f;
        public static final int label_set_order = 0x7f120140;
        public static final int label_sns_comment_create = 0x7f120141;
        public static final int label_sns_create = 0x7f120142;
        public static final int label_source_of_user = 0x7f120143;
        public static final int label_user_comment = 0x7f120144;
        public static final int label_user_desc = 0x7f120145;
        public static final int label_user_info = 0x7f120146;
        public static final int label_work = 0x7f120147;
        public static final int label_work_option = 0x7f120148;
        public static final int label_work_time = 0x7f120149;
        public static final int limit_exceeded = 0x7f12014a;
        public static final int lipsum = 0x7f120152;
        public static final int lipsum_short = 0x7f120153;
        public static final int login_failed = 0x7f120154;
        public static final int logout_agreement = 0x7f120155;
        public static final int main_work_experience = 0x7f120166;
        public static final int main_work_must_be_set = 0x7f120167;
        public static final int main_work_must_has_work_certify = 0x7f120168;
        public static final int make_appointment = 0x7f120169;
        public static final int make_appointment_day = 0x7f12016a;
        public static final int make_appointment_month = 0x7f12016b;
        public static final int make_immediately_appointment_day = 0x7f12016c;
        public static final int make_immediately_chat = 0x7f12016d;
        public static final int me = 0x7f120184;
        public static final int me_de = 0x7f120185;
        public static final int menu_encode_mecard = 0x7f120186;
        public static final int menu_encode_vcard = 0x7f120187;
        public static final int menu_help = 0x7f120188;
        public static final int menu_history = 0x7f120189;
        public static final int menu_settings = 0x7f12018a;
        public static final int menu_share = 0x7f12018b;
        public static final int message = 0x7f12018c;
        public static final int modify_password = 0x7f1201af;
        public static final int money_unit_yuan = 0x7f1201b0;
        public static final int msg = 0x7f1201b1;
        public static final int msg_bulk_mode_scanned = 0x7f1201b2;
        public static final int msg_camera_framework_bug = 0x7f1201b3;
        public static final int msg_default_format = 0x7f1201b7;
        public static final int msg_default_meta = 0x7f1201b8;
        public static final int msg_default_mms_subject = 0x7f1201b9;
        public static final int msg_default_status = 0x7f1201ba;
        public static final int msg_default_time = 0x7f1201bb;
        public static final int msg_default_type = 0x7f1201bc;
        public static final int msg_encode_contents_failed = 0x7f1201bd;
        public static final int msg_error = 0x7f1201be;
        public static final int msg_google_books = 0x7f1201bf;
        public static final int msg_google_product = 0x7f1201c0;
        public static final int msg_intent_failed = 0x7f1201c1;
        public static final int msg_invalid_value = 0x7f1201c2;
        public static final int msg_redirect = 0x7f1201c4;
        public static final int msg_sbc_book_not_searchable = 0x7f1201c5;
        public static final int msg_sbc_failed = 0x7f1201c6;
        public static final int msg_sbc_no_page_returned = 0x7f1201c7;
        public static final int msg_sbc_page = 0x7f1201c8;
        public static final int msg_sbc_results = 0x7f1201c9;
        public static final int msg_sbc_searching_book = 0x7f1201ca;
        public static final int msg_sbc_snippet_unavailable = 0x7f1201cb;
        public static final int msg_share_explanation = 0x7f1201cc;
        public static final int msg_share_text = 0x7f1201cd;
        public static final int msg_sure = 0x7f1201ce;
        public static final int msg_unmount_usb = 0x7f1201cf;
        public static final int must_not_be_empty_f = 0x7f12020e;
        public static final int my_cash_card_using_help = 0x7f12020f;
        public static final int my_recruit_request = 0x7f120210;
        public static final int my_works = 0x7f120211;
        public static final int new_resources = 0x7f120213;
        public static final int not_complete = 0x7f120215;
        public static final int ok = 0x7f12021c;
        public static final int online_customer_service = 0x7f12021d;
        public static final int operation_improvement = 0x7f12021e;
        public static final int order_agreement = 0x7f12021f;
        public static final int order_weight = 0x7f120220;
        public static final int permisson_settings = 0x7f12022e;
        public static final int personal_main = 0x7f12022f;
        public static final int personal_resume = 0x7f120230;
        public static final int pls_choose = 0x7f12023e;
        public static final int pls_input = 0x7f12023f;
        public static final int portfolio = 0x7f120243;
        public static final int preferences_actions_title = 0x7f120244;
        public static final int preferences_auto_focus_title = 0x7f120245;
        public static final int preferences_auto_open_web_title = 0x7f120246;
        public static final int preferences_bulk_mode_summary = 0x7f120247;
        public static final int preferences_bulk_mode_title = 0x7f120248;
        public static final int preferences_copy_to_clipboard_title = 0x7f120249;
        public static final int preferences_custom_product_search_summary = 0x7f12024a;
        public static final int preferences_custom_product_search_title = 0x7f12024b;
        public static final int preferences_decode_1D_industrial_title = 0x7f12024c;
        public static final int preferences_decode_1D_product_title = 0x7f12024d;
        public static final int preferences_decode_Aztec_title = 0x7f12024e;
        public static final int preferences_decode_Data_Matrix_title = 0x7f12024f;
        public static final int preferences_decode_PDF417_title = 0x7f120250;
        public static final int preferences_decode_QR_title = 0x7f120251;
        public static final int preferences_device_bug_workarounds_title = 0x7f120252;
        public static final int preferences_disable_barcode_scene_mode_title = 0x7f120253;
        public static final int preferences_disable_continuous_focus_summary = 0x7f120254;
        public static final int preferences_disable_continuous_focus_title = 0x7f120255;
        public static final int preferences_disable_exposure_title = 0x7f120256;
        public static final int preferences_disable_metering_title = 0x7f120257;
        public static final int preferences_front_light_auto = 0x7f120258;
        public static final int preferences_front_light_off = 0x7f120259;
        public static final int preferences_front_light_on = 0x7f12025a;
        public static final int preferences_front_light_summary = 0x7f12025b;
        public static final int preferences_front_light_title = 0x7f12025c;
        public static final int preferences_general_title = 0x7f12025d;
        public static final int preferences_history_summary = 0x7f12025e;
        public static final int preferences_history_title = 0x7f12025f;
        public static final int preferences_invert_scan_summary = 0x7f120260;
        public static final int preferences_invert_scan_title = 0x7f120261;
        public static final int preferences_name = 0x7f120262;
        public static final int preferences_orientation_title = 0x7f120263;
        public static final int preferences_play_beep_title = 0x7f120264;
        public static final int preferences_remember_duplicates_summary = 0x7f120265;
        public static final int preferences_remember_duplicates_title = 0x7f120266;
        public static final int preferences_result_title = 0x7f120267;
        public static final int preferences_scanning_title = 0x7f120268;
        public static final int preferences_search_country = 0x7f120269;
        public static final int preferences_supplemental_summary = 0x7f12026a;
        public static final int preferences_supplemental_title = 0x7f12026b;
        public static final int preferences_vibrate_title = 0x7f12026c;
        public static final int prograamer = 0x7f120275;
        public static final int programmer_url = 0x7f120276;
        public static final int project = 0x7f120277;
        public static final int prompt_email = 0x7f120278;
        public static final int prompt_password = 0x7f120279;
        public static final int publish_post = 0x7f1202c6;
        public static final int publish_project_tips = 0x7f1202c7;
        public static final int pull_to_refresh_footer_pull_label = 0x7f1202c8;
        public static final int pull_to_refresh_footer_refreshing_label = 0x7f1202c9;
        public static final int pull_to_refresh_footer_release_label = 0x7f1202ca;
        public static final int pull_to_refresh_pull_label = 0x7f1202cb;
        public static final int pull_to_refresh_refreshing_label = 0x7f1202cc;
        public static final int pull_to_refresh_release_label = 0x7f1202cd;
        public static final int real_name_info = 0x7f1202cf;
        public static final int recruit_data = 0x7f1202d0;
        public static final int recruit_manage = 0x7f1202d1;
        public static final int release_sub_project = 0x7f1202d4;
        public static final int reset = 0x7f1202d6;
        public static final int result_address_book = 0x7f1202d7;
        public static final int result_calendar = 0x7f1202d8;
        public static final int result_email_address = 0x7f1202d9;
        public static final int result_geo = 0x7f1202da;
        public static final int result_isbn = 0x7f1202db;
        public static final int result_product = 0x7f1202dc;
        public static final int result_sms = 0x7f1202dd;
        public static final int result_tel = 0x7f1202de;
        public static final int result_text = 0x7f1202df;
        public static final int result_uri = 0x7f1202e0;
        public static final int result_wifi = 0x7f1202e1;
        public static final int resumesettings = 0x7f1202e2;
        public static final int save = 0x7f1202e3;
        public static final int save_and_exit = 0x7f1202e4;
        public static final int sbc_name = 0x7f1202e5;
        public static final int selecter = 0x7f1202eb;
        public static final int self_introduce_must_not_empty = 0x7f1202ec;
        public static final int send = 0x7f1202ed;
        public static final int service = 0x7f1202f1;
        public static final int service_agreement = 0x7f1202f2;
        public static final int service_agreement2 = 0x7f1202f3;
        public static final int service_agreement3 = 0x7f1202f4;
        public static final int service_tab_title = 0x7f1202f5;
        public static final int service_url = 0x7f1202f6;
        public static final int share = 0x7f1202f7;
        public static final int sticky_header = 0x7f12030d;
        public static final int string_dev_tools_homepage_setting = 0x7f12030e;
        public static final int string_dev_tools_ping = 0x7f12030f;
        public static final int string_dev_tools_privacy_setting = 0x7f120310;
        public static final int string_dev_tools_start_setting = 0x7f120311;
        public static final int submit = 0x7f120312;
        public static final int support_url = 0x7f120313;
        public static final int switch_role = 0x7f120315;
        public static final int talkingdata_app_id = 0x7f120316;
        public static final int talkingdata_app_id_TEST = 0x7f120317;
        public static final int tb_munion_tip_download_prefix = 0x7f120318;
        public static final int text = 0x7f120319;
        public static final int text_connect_tip = 0x7f12031a;
        public static final int text_tip_connect_rank = 0x7f12031b;
        public static final int text_title_port_url = 0x7f12031c;
        public static final int tip_bbs_enter = 0x7f12031d;
        public static final int tip_ess_enter = 0x7f120320;
        public static final int tip_gitee_enter = 0x7f120321;
        public static final int tip_gzh_enter = 0x7f120322;
        public static final int tip_zcool_enter = 0x7f120329;
        public static final int title = 0x7f12032a;
        public static final int title_activity_auto_login = 0x7f12032b;
        public static final int title_new = 0x7f12032c;
        public static final int trade_info = 0x7f120333;
        public static final int umeng_common_action_cancel = 0x7f120343;
        public static final int umeng_common_action_continue = 0x7f120344;
        public static final int umeng_common_action_info_exist = 0x7f120345;
        public static final int umeng_common_action_pause = 0x7f120346;
        public static final int umeng_common_download_failed = 0x7f120347;
        public static final int umeng_common_download_finish = 0x7f120348;
        public static final int umeng_common_download_notification_prefix = 0x7f120349;
        public static final int umeng_common_icon = 0x7f12034a;
        public static final int umeng_common_info_interrupt = 0x7f12034b;
        public static final int umeng_common_network_break_alert = 0x7f12034c;
        public static final int umeng_common_patch_finish = 0x7f12034d;
        public static final int umeng_common_pause_notification_prefix = 0x7f12034e;
        public static final int umeng_common_silent_download_finish = 0x7f12034f;
        public static final int umeng_common_start_download_notification = 0x7f120350;
        public static final int umeng_common_start_patch_notification = 0x7f120351;
        public static final int update_progress = 0x7f12038e;
        public static final int update_social_tip = 0x7f12038f;
        public static final int update_work_tip = 0x7f120390;
        public static final int vip_ad_tip = 0x7f120394;
        public static final int vip_center = 0x7f120395;
        public static final int vip_eara = 0x7f120396;
        public static final int wechat_notify = 0x7f120397;
        public static final int welcome = 0x7f120398;
        public static final int wifi_changing_network = 0x7f12039d;
        public static final int withdrawal_auth_mobile_hint = 0x7f12039e;
        public static final int withdrawal_auth_mobile_tip = 0x7f12039f;
        public static final int work = 0x7f1203a0;
        public static final int workbench = 0x7f1203a1;
        public static final int xlistview_footer_hint_normal = 0x7f1203a2;
        public static final int xlistview_footer_hint_ready = 0x7f1203a3;
        public static final int xlistview_header_hint_loading = 0x7f1203a4;
        public static final int xlistview_header_hint_normal = 0x7f1203a5;
        public static final int xlistview_header_hint_ready = 0x7f1203a6;
        public static final int xlistview_header_last_time = 0x7f1203a7;

        private string() {}
    }

    public static final class style {
        public static final int ActionBarTitle=0x7f130003;
        public static final int Anim_fade=0x7f130006;
        public static final int AnimationBottomFade=0x7f130011;
        public static final int Animation_Activity_Translucent_Style=0x7f130007;
        public static final int AppBaseTheme=0x7f130012;
        public static final int AppTheme=0x7f130013;
        public static final int AppTheme_AppBarOverlay=0x7f130014;
        public static final int AppTheme_Dialog=0x7f130022;
        public static final int AppTheme_DialogActivity=0x7f130015;
        public static final int AppTheme_Fullscreen=0x7f130016;
        public static final int AppTheme_Fullscreen_NoTitleBar=0x7f130017;
        public static final int AppTheme_NoActionBar=0x7f130018;
        public static final int AppTheme_NoTitleBar=0x7f130019;
        public static final int AppTheme_PopupOverlay=0x7f13001a;
        public static final int AppTheme_SpinnerDropDownItemStyle=0x7f13001b;
        public static final int AppTheme_SpinnerItemStyle=0x7f13001c;
        public static final int AppTheme_SplashPage=0x7f13001d;
        public static final int AppTheme_Toolbar=0x7f13001e;
        public static final int AppTheme_Translucent=0x7f13001f;
        public static final int AppTheme_Translucent_Fullscreen=0x7f130020;
        public static final int AppTheme_TranslucentStatusBar=0x7f130021;
        public static final int BackTheme=0x7f130024;
        public static final int BaseActivityTheme=0x7f13013a;
        public static final int BottomScheme=0x7f13013b;
        public static final int Btn=0x7f13013c;
        public static final int BtnDanger=0x7f13013d;
        public static final int BtnNegative=0x7f13013e;
        public static final int BtnNegative2=0x7f130142;
        public static final int BtnNegative3=0x7f130143;
        public static final int BtnNegative_NoBg=0x7f13013f;
        public static final int BtnNegative_Round=0x7f130140;
        public static final int BtnNegative_Round2=0x7f130141;
        public static final int BtnPrimary=0x7f130144;
        public static final int BtnPrimary_Border=0x7f130145;
        public static final int BtnPrimary_NoBg=0x7f130146;
        public static final int BtnPrimary_Round=0x7f130147;
        public static final int BtnPrimary_Round2=0x7f130148;
        public static final int BtnPrimary_Round3=0x7f130149;
        public static final int BtnWhite=0x7f13014a;
        public static final int CustomSeekbarStyle=0x7f130155;
        public static final int CustomTheme=0x7f130156;
        public static final int DeveloperTabBar=0x7f130158;
        public static final int DeveloperWorkTabBar=0x7f130159;
        public static final int Dialog=0x7f13015a;
        public static final int DialogTheme=0x7f13015d;
        public static final int DialogThemeFFF=0x7f13015e;
        public static final int DialogThemeWhite=0x7f13015f;
        public static final int Dialog_Message=0x7f13015b;
        public static final int Dialog_Message2=0x7f13015c;
        public static final int Divider=0x7f130161;
        public static final int Divider_Horizontal=0x7f130162;
        public static final int Divider_Horizontal_LeftMargin=0x7f130163;
        public static final int Divider_Vertical=0x7f130164;
        public static final int Font=0x7f130165;
        public static final int Font_Header=0x7f130166;
        public static final int Font_Settings=0x7f130167;
        public static final int Font_T6=0x7f130168;
        public static final int Font_T6_MC6=0x7f130169;
        public static final int Font_T8=0x7f13016a;
        public static final int Font_T8_MC5=0x7f13016b;
        public static final int Font_T8_MC7=0x7f13016c;
        public static final int Form=0x7f13016d;
        public static final int Form_Label=0x7f13016e;
        public static final int Form_Label_Required=0x7f13016f;
        public static final int Form_Line=0x7f130170;
        public static final int Form_Text=0x7f130171;
        public static final int Form_TextArea=0x7f130172;
        public static final int Form_Title=0x7f130173;
        public static final int Form_Value=0x7f130174;
        public static final int Form_Value2=0x7f130177;
        public static final int Form_Value3=0x7f130178;
        public static final int Form_Value_Choose=0x7f130175;
        public static final int Form_Value_NotEditable=0x7f130176;
        public static final int HorizontalLine=0x7f130179;
        public static final int Info=0x7f13017a;
        public static final int Info_Line=0x7f13017b;
        public static final int MultipleImageSelectTheme=0x7f130192;
        public static final int MyCommentRatingBar=0x7f130193;
        public static final int MyRatingBar=0x7f130194;
        public static final int MyRatingBar_big=0x7f130195;
        public static final int MyRatingBar_evaluation=0x7f130196;
        public static final int Programmer=0x7f1301ae;
        public static final int Programmer_SortItem=0x7f1301af;
        public static final int ProgressBar=0x7f1301b0;
        public static final int RatingBarZBbig=0x7f1301b1;
        public static final int ResultButton=0x7f1301b2;
        public static final int ShareButton=0x7f130202;
        public static final int SignNestBtn=0x7f130203;
        public static final int Spinner=0x7f130205;
        public static final int Tab=0x7f130208;
        public static final int TextAppearance_Tab=0x7f130288;
        public static final int Tab_TextStyle=0x7f130209;
        public static final int TechButton=0x7f13020a;
        public static final int Text=0x7f13020b;
        public static final int TextDefault=0x7f13028c;
        public static final int Text_Info=0x7f13020c;
        public static final int Text_Info2=0x7f13020d;
        public static final int Toolbar=0x7f130368;
        public static final int ToolbarTheme=0x7f130369;
        public static final int Translucent_NoTitle_Light=0x7f13036c;
        public static final int XXDialog=0x7f1304e5;
        public static final int actionbar_style=0x7f1304e6;
        public static final int actionbar_style_s=0x7f1304e7;
        public static final int alivc_info_seekbar=0x7f1304e8;
        public static final int dialogStyle=0x7f1304ea;
        public static final int divider_line_horizontal=0x7f1304eb;
        public static final int divider_line_horizontal_10dp=0x7f1304ec;
        public static final int divider_line_vertical=0x7f1304ed;
        public static final int fade=0x7f1304ee;
        public static final int ic_user=0x7f1304f0;
        public static final int ic_user_small=0x7f1304f1;
        public static final int myActionButton=0x7f1304f3;
        public static final int my_edit_style=0x7f1304f4;
        public static final int my_tv_style=0x7f1304f5;
        public static final int my_tv_style_no_min_height=0x7f1304f6;
        public static final int select_photo=0x7f1304f9;
        public static final int style0=0x7f1304fb;
        public static final int style1=0x7f1304fc;
        public static final int techStyle=0x7f1304fd;
        public static final int text_content=0x7f1304fe;
        public static final int text_hint=0x7f1304ff;
        public static final int text_title=0x7f130500;
        public static final int window_bottom_top=0x7f130512;
        public static final int window_city=0x7f130513;
        public static final int window_left_right=0x7f130514;
        public static final int window_top_bottom=0x7f130515;

        private style() {}
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x010100d4, 0x7f0400de,
            0x7f040243, 0x7f040461, 0x7f0404a7,
            0x7f040511, 0x7f040573, 0x7f040574
        };
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=2;
        public static final int CirclePageIndicator_fillColor=3;
        public static final int CirclePageIndicator_pageColor=4;
        public static final int CirclePageIndicator_radius=5;
        public static final int CirclePageIndicator_snap=6;
        public static final int CirclePageIndicator_strokeColor=7;
        public static final int CirclePageIndicator_strokeWidth=8;
        public static final int[] CoolCircleImageView={
            0x7f040113, 0x7f040114, 0x7f040115,
            0x7f040116
        };
        public static final int CoolCircleImageView_civ_border_color=0;
        public static final int CoolCircleImageView_civ_border_overlay=1;
        public static final int CoolCircleImageView_civ_border_width=2;
        public static final int CoolCircleImageView_civ_fill_color=3;
        public static final int[] HorizontalListView={
            0x010100e0, 0x01010129, 0x010103a5,
            0x7f0401d5
        };
        public static final int HorizontalListView_android_divider=1;
        public static final int HorizontalListView_android_fadingEdgeLength=0;
        public static final int HorizontalListView_android_requiresFadingEdge=2;
        public static final int HorizontalListView_dividerWidth=3;
        public static final int[] NineGridLayout={
            0x7f040513
        };
        public static final int NineGridLayout_spacing=0;
        public static final int[] PagerSlidingTabStrip={
            0x7f040494, 0x7f040495, 0x7f040496,
            0x7f040497, 0x7f040498, 0x7f040499,
            0x7f04049a, 0x7f04049b, 0x7f04049c,
            0x7f04049d, 0x7f04049e
        };
        public static final int PagerSlidingTabStrip_pstsDividerColor=0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding=1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset=4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand=5;
        public static final int PagerSlidingTabStrip_pstsTabBackground=6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=10;
        public static final int[] Galvirex={
            0x7f040299
        };
        public static final int Galvirex_hint=0;
        public static final int[] RatioImageView={
            0x7f0401b7, 0x7f04028e, 0x7f040340,
            0x7f040345, 0x7f0404ac, 0x7f0406bd
        };
        public static final int RatioImageView_datumRatio=0;
        public static final int RatioImageView_heightRatio=1;
        public static final int RatioImageView_layoutAspectRatio=2;
        public static final int RatioImageView_layoutSquare=3;
        public static final int RatioImageView_ratio=4;
        public static final int RatioImageView_widthRatio=5;
        public static final int[] RatioLayout={
            0x7f04028e, 0x7f0406bd
        };
        public static final int RatioLayout_heightRatio=0;
        public static final int RatioLayout_widthRatio=1;
        public static final int[] RoundedImageView={
            0x0101011d, 0x7f0400a0, 0x7f0400a1,
            0x7f04019b, 0x7f040436, 0x7f040453
        };
        public static final int RoundedImageView_android_scaleType=0;
        public static final int RoundedImageView_border_color=1;
        public static final int RoundedImageView_border_width=2;
        public static final int RoundedImageView_corner_radius=3;
        public static final int RoundedImageView_mutate_background=4;
        public static final int RoundedImageView_oval=5;
        public static final int[] SlidingUpPanelLayout={
            0x7f04003f, 0x7f0401ee, 0x7f04023d,
            0x7f040247, 0x7f0402ca, 0x7f040455,
            0x7f040464, 0x7f040467, 0x7f0404e5
        };
        public static final int SlidingUpPanelLayout_anchorPoint=0;
        public static final int SlidingUpPanelLayout_dragView=1;
        public static final int SlidingUpPanelLayout_fadeColor=2;
        public static final int SlidingUpPanelLayout_flingVelocity=3;
        public static final int SlidingUpPanelLayout_initialState=4;
        public static final int SlidingUpPanelLayout_overlay=5;
        public static final int SlidingUpPanelLayout_panelHeight=6;
        public static final int SlidingUpPanelLayout_paralaxOffset=7;
        public static final int SlidingUpPanelLayout_shadowHeight=8;
        public static final int[] SplitEditTextView={
            0x01010095, 0x01010098, 0x7f040098,
            0x7f04009d, 0x7f040104, 0x7f040182,
            0x7f04018b, 0x7f04019c, 0x7f0401a7,
            0x7f0401a8, 0x7f0401aa, 0x7f0401ab,
            0x7f0401d6, 0x7f0401d7, 0x7f0402cb,
            0x7f0402cc, 0x7f040512, 0x7f04068b,
            0x7f04068c
        };
        public static final int SplitEditTextView_android_textColor=1;
        public static final int SplitEditTextView_android_textSize=0;
        public static final int SplitEditTextView_borderColor=2;
        public static final int SplitEditTextView_borderSize=3;
        public static final int SplitEditTextView_circleRadius=4;
        public static final int SplitEditTextView_contentNumber=5;
        public static final int SplitEditTextView_contentShowMode=6;
        public static final int SplitEditTextView_corner_size=7;
        public static final int SplitEditTextView_cursorColor=8;
        public static final int SplitEditTextView_cursorDuration=9;
        public static final int SplitEditTextView_cursorHeight=10;
        public static final int SplitEditTextView_cursorWidth=11;
        public static final int SplitEditTextView_divisionLineColor=12;
        public static final int SplitEditTextView_divisionLineSize=13;
        public static final int SplitEditTextView_inputBoxSquare=14;
        public static final int SplitEditTextView_inputBoxStyle=15;
        public static final int SplitEditTextView_spaceSize=16;
        public static final int SplitEditTextView_underlineFocusColor=17;
        public static final int SplitEditTextView_underlineNormalColor=18;
        public static final int[] StatusBarHeightView={
            0x7f040692
        };
        public static final int StatusBarHeightView_use_type=0;
        public static final int[] StepIndicatorView={
            0x7f0401a6, 0x7f04031f, 0x7f040447,
            0x7f0404db, 0x7f040661
        };
        public static final int StepIndicatorView_currentStep=0;
        public static final int StepIndicatorView_itemSpace=1;
        public static final int StepIndicatorView_normalColor=2;
        public static final int StepIndicatorView_selectColor=3;
        public static final int StepIndicatorView_totalStep=4;
        public static final int[] StyleEditItem={
            0x7f040623
        };
        public static final int StyleEditItem_title=0;
        public static final int[] TagCloudLayout={
            0x7f040170, 0x7f0402d4, 0x7f0403a0,
            0x7f0405ac
        };
        public static final int TagCloudLayout_columnSize=0;
        public static final int TagCloudLayout_isFixed=1;
        public static final int TagCloudLayout_lineSpacing=2;
        public static final int TagCloudLayout_tagSpacing=3;
        public static final int[] TechItemLayout={
            0x7f0405af, 0x7f0405b0, 0x7f0405b1,
            0x7f0405b2, 0x7f0405b3, 0x7f0405b4,
            0x7f0405b5
        };
        public static final int TechItemLayout_techitem_desc=0;
        public static final int TechItemLayout_techitem_icon=1;
        public static final int TechItemLayout_techitem_id=2;
        public static final int TechItemLayout_techitem_idstr=3;
        public static final int TechItemLayout_techitem_name=4;
        public static final int TechItemLayout_techitem_status=5;
        public static final int TechItemLayout_techitem_str=6;
        public static final int[] ViewPagerIndicator={
            0x7f04069e, 0x7f04069f, 0x7f0406a0,
            0x7f0406a1, 0x7f0406a2, 0x7f0406a3
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;

        private styleable() {}
    }
    public static final class xml {
        public static final int network_security_config=0x7f150003;
        public static final int preferences=0x7f150004;
        public static final int galvirex_file_paths=0x7f150005;

        private xml() {}
    }
}
