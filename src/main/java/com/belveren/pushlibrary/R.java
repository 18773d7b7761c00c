package com.belveren.pushlibrary;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int emoji_filter = 2130903043;
        public static final int group_join_type = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int album_dropdown_count_color = 2130968623;
        public static final int album_dropdown_title_color = 2130968624;
        public static final int album_element_color = 2130968625;
        public static final int album_emptyView = 2130968626;
        public static final int album_emptyView_textColor = 2130968627;
        public static final int album_thumbnail_placeholder = 2130968628;
        public static final int bottomToolbar_apply_textColor = 2130968745;
        public static final int bottomToolbar_bg = 2130968746;
        public static final int bottomToolbar_preview_textColor = 2130968747;
        public static final int canNav = 2130968777;
        public static final int capture_textColor = 2130968778;
        public static final int default_image = 2130969026;
        public static final int duration_max = 2130969088;
        public static final int iconLeft = 2130969260;
        public static final int iconMargin = 2130969261;
        public static final int iconRight = 2130969263;
        public static final int iconSize = 2130969264;
        public static final int iconSrc = 2130969265;
        public static final int image_radius = 2130969277;
        public static final int indexBarPressBackground = 2130969280;
        public static final int indexBarTextSize = 2130969281;
        public static final int isBottom = 2130969296;
        public static final int isSwitch = 2130969310;
        public static final int item_checkCircle_backgroundColor = 2130969351;
        public static final int item_checkCircle_borderColor = 2130969352;
        public static final int item_placeholder = 2130969353;
        public static final int listPopupWindowStyle = 2130969513;
        public static final int name = 2130969661;
        public static final int page_bg = 2130969695;
        public static final int preview_bottomToolbar_apply_textColor = 2130969741;
        public static final int preview_bottomToolbar_back_textColor = 2130969742;
        public static final int shadeRadio = 2130969827;
        public static final int shadeWidth = 2130969828;
        public static final int subject = 2130969979;
        public static final int synthesized_default_image = 2130969995;
        public static final int synthesized_image_bg = 2130969996;
        public static final int synthesized_image_gap = 2130969997;
        public static final int synthesized_image_size = 2130969998;
        public static final int toolbar = 2130970199;
        public static final int wheelview_dividerColor = 2130970295;
        public static final int wheelview_gravity = 2130970296;
        public static final int wheelview_lineSpacingMultiplier = 2130970297;
        public static final int wheelview_textColorCenter = 2130970298;
        public static final int wheelview_textColorOut = 2130970299;
        public static final int wheelview_textSize = 2130970300;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_negative_btn = 2131099721;
        public static final int bg_positive_btn = 2131099722;
        public static final int black = 2131099723;
        public static final int black_font_color = 2131099725;
        public static final int btn_blue_standard_color = 2131099738;
        public static final int btn_negative = 2131099748;
        public static final int btn_negative_hover = 2131099749;
        public static final int btn_positive = 2131099750;
        public static final int btn_positive_hover = 2131099751;
        public static final int chat_background_color = 2131099769;
        public static final int chat_title_line_color = 2131099770;
        public static final int color_e6e6e6 = 2131099837;
        public static final int conversation_line_color = 2131099857;
        public static final int conversation_time_color = 2131099858;
        public static final int conversation_top_color = 2131099859;
        public static final int custom_transparent = 2131099865;
        public static final int danger = 2131099866;
        public static final int dialog_line_bg = 2131099915;
        public static final int font_blue = 2131099938;
        public static final int green = 2131099944;
        public static final int input_title_line_color = 2131099954;
        public static final int item_split_color = 2131099958;
        public static final int line = 2131099959;
        public static final int list_bottom_text_bg = 2131099961;
        public static final int navigation_bar_color = 2131100609;
        public static final int negative_text = 2131100610;
        public static final int partTranslucent = 2131100621;
        public static final int positive_text = 2131100629;
        public static final int read_dot_bg = 2131100683;
        public static final int slide_bar_hint_color = 2131100702;
        public static final int split_lint_color = 2131100703;
        public static final int status_bar_color = 2131100705;
        public static final int tab_text_normal_color = 2131100715;
        public static final int tab_text_selected_color = 2131100716;
        public static final int text_color_black = 2131100725;
        public static final int text_color_gray = 2131100728;
        public static final int text_gray1 = 2131100732;
        public static final int text_negative = 2131100733;
        public static final int text_negative_hover = 2131100734;
        public static final int text_positive = 2131100735;
        public static final int text_positive_hover = 2131100736;
        public static final int text_tips_color = 2131100737;
        public static final int title_bar_font_color = 2131100738;
        public static final int transparent = 2131100752;
        public static final int transparent_white = 2131100754;
        public static final int voice_normal = 2131100805;
        public static final int voice_pressed = 2131100806;
        public static final int white = 2131100812;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_height = 2131165298;
        public static final int btn_height_large = 2131165299;
        public static final int btn_margin_bottom = 2131165300;
        public static final int btn_margin_left = 2131165301;
        public static final int btn_margin_middle = 2131165302;
        public static final int btn_margin_right = 2131165303;
        public static final int btn_margin_top = 2131165304;
        public static final int btn_padding_left = 2131165305;
        public static final int btn_padding_right = 2131165306;
        public static final int btn_text_size = 2131165308;
        public static final int chat_time_margin = 2131165312;
        public static final int contact_avatar_height = 2131165335;
        public static final int contact_avatar_width = 2131165336;
        public static final int conversation_avatar_height = 2131165337;
        public static final int conversation_avatar_radius = 2131165338;
        public static final int conversation_avatar_width = 2131165339;
        public static final int divider_height = 2131165411;
        public static final int dp_10 = 2131165415;
        public static final int dp_2 = 2131165429;
        public static final int dp_34 = 2131165445;
        public static final int dp_80 = 2131165468;
        public static final int item_height = 2131165496;
        public static final int item_width = 2131165501;
        public static final int page_margin = 2131166139;
        public static final int page_title_height = 2131166140;
        public static final int switch_thumb_height = 2131166152;
        public static final int switch_thumb_padding = 2131166153;
        public static final int switch_thumb_radius = 2131166154;
        public static final int switch_thumb_width = 2131166155;
        public static final int text_size_12 = 2131166162;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int action_audio_selector = 2131230843;
        public static final int action_face_selector = 2131230844;
        public static final int action_more_selector = 2131230845;
        public static final int action_textinput_selector = 2131230846;
        public static final int add_group_member = 2131230848;
        public static final int alert_bg = 2131230849;
        public static final int arrow_right = 2131230856;
        public static final int arrow_right_small = 2131230858;
        public static final int background_trademsg = 2131230865;
        public static final int blue_btn_bg = 2131230983;
        public static final int bottom_action_border = 2131230988;
        public static final int btn_primary_round2 = 2131231011;
        public static final int btn_primary_round3 = 2131231012;
        public static final int chat_bubble_myself = 2131231041;
        public static final int chat_c2c = 2131231042;
        public static final int chat_group = 2131231043;
        public static final int chat_other_bg = 2131231044;
        public static final int chat_time_border = 2131231045;
        public static final int check_box_selected = 2131231046;
        public static final int check_box_unselected = 2131231047;
        public static final int checkbox_selector = 2131231048;
        public static final int conversation_more = 2131231056;
        public static final int default_head = 2131231065;
        public static final int default_user_icon = 2131231068;
        public static final int del_group_member = 2131231069;
        public static final int ease_ic_phrase = 2131231078;
        public static final int editor_border_gray = 2131231080;
        public static final int emoji_default = 2131231081;
        public static final int face_delete = 2131231086;
        public static final int file_icon = 2131231103;
        public static final int gray_btn_bg = 2131231107;
        public static final int group_black_list = 2131231110;
        public static final int group_common_list = 2131231111;
        public static final int group_icon = 2131231112;
        public static final int group_new_friend = 2131231113;
        public static final int ic_apply_order = 2131231139;
        public static final int ic_back = 2131231147;
        public static final int ic_back_black = 2131231148;
        public static final int ic_camera = 2131231150;
        public static final int ic_chat_play_icon = 2131231157;
        public static final int ic_input_face_normal = 2131231223;
        public static final int ic_input_face_pressed = 2131231224;
        public static final int ic_input_keyboard_normal = 2131231225;
        public static final int ic_input_keyboard_pressed = 2131231226;
        public static final int ic_input_more_normal = 2131231227;
        public static final int ic_input_more_pressed = 2131231228;
        public static final int ic_input_voice_normal = 2131231229;
        public static final int ic_input_voice_pressed = 2131231230;
        public static final int ic_mdr = 2131231256;
        public static final int ic_more_camera = 2131231271;
        public static final int ic_more_file = 2131231272;
        public static final int ic_more_picture = 2131231273;
        public static final int ic_more_video = 2131231275;
        public static final int ic_msg_deal = 2131231278;
        public static final int ic_msg_server = 2131231280;
        public static final int ic_msg_system = 2131231281;
        public static final int ic_msg_tech = 2131231282;
        public static final int ic_msg_trade = 2131231283;
        public static final int ic_msg_work = 2131231285;
        public static final int ic_personal_member = 2131231296;
        public static final int ic_photo = 2131231297;
        public static final int ic_volume_1 = 2131231367;
        public static final int ic_volume_2 = 2131231368;
        public static final int ic_volume_3 = 2131231369;
        public static final int ic_volume_4 = 2131231370;
        public static final int ic_volume_5 = 2131231371;
        public static final int ic_volume_6 = 2131231372;
        public static final int ic_volume_7 = 2131231373;
        public static final int ic_volume_8 = 2131231374;
        public static final int ic_volume_dialog_bg = 2131231375;
        public static final int ic_volume_dialog_cancel = 2131231376;
        public static final int ic_volume_dialog_length_short = 2131231377;
        public static final int icon_resume = 2131231565;
        public static final int indicator_point_nomal = 2131231675;
        public static final int indicator_point_select = 2131231676;
        public static final int message_send_border = 2131231737;
        public static final int message_send_fail = 2131231738;
        public static final int msg_editor_border = 2131231739;
        public static final int my_cursor = 2131231778;
        public static final int page_selected = 2131231799;
        public static final int page_unselected = 2131231800;
        public static final int play_voice_message = 2131231816;
        public static final int popu_dialog_bg = 2131231818;
        public static final int recording_volume = 2131231912;
        public static final int selector_face_text = 2131231932;
        public static final int selector_item = 2131231933;
        public static final int shape_side_bar_bg = 2131232033;
        public static final int switch_thumb = 2131232077;
        public static final int switch_thumb_blue = 2131232078;
        public static final int switch_thumb_gray = 2131232079;
        public static final int switch_track = 2131232080;
        public static final int switch_track_blue = 2131232081;
        public static final int switch_track_gray = 2131232082;
        public static final int text_border = 2131232107;
        public static final int title_bar_back = 2131232113;
        public static final int trans_bg = 2131232116;
        public static final int view_original_image_border = 2131232318;
        public static final int voice_btn_selector = 2131232319;
        public static final int voice_msg_playing_1 = 2131232320;
        public static final int voice_msg_playing_2 = 2131232321;
        public static final int voice_msg_playing_3 = 2131232322;

        private drawable() {
        }
    }

    public static final class id {
        public static final int add_group_member = 2131296398;
        public static final int add_wording = 2131296400;
        public static final int agreetip = 2131296406;
        public static final int audio_content_ll = 2131296436;
        public static final int audio_play_iv = 2131296437;
        public static final int audio_time_tv = 2131296438;
        public static final int audio_unread = 2131296439;
        public static final int avatar = 2131296451;
        public static final int blackList = 2131296472;
        public static final int bottomLine = 2131296477;
        public static final int btnChat = 2131296488;
        public static final int btnDel = 2131296490;
        public static final int btnSwitch = 2131296493;
        public static final int btn_neg = 2131296531;
        public static final int btn_phrase = 2131296538;
        public static final int btn_pos = 2131296540;
        public static final int cancel = 2131296572;
        public static final int capture_layout = 2131296577;
        public static final int center = 2131296596;
        public static final int chart_face_gv = 2131296609;
        public static final int chat_group_apply_layout = 2131296610;
        public static final int chat_input_layout = 2131296611;
        public static final int chat_message_input = 2131296612;
        public static final int chat_message_layout = 2131296613;
        public static final int chat_notice_layout = 2131296614;
        public static final int chat_time_tv = 2131296615;
        public static final int chat_tips_tv = 2131296616;
        public static final int chat_title_bar = 2131296617;
        public static final int chat_to_top = 2131296618;
        public static final int chat_to_top_switch = 2131296619;
        public static final int chat_voice_input = 2131296620;
        public static final int click_now = 2131296729;
        public static final int click_refuse = 2131296730;
        public static final int contact_check_box = 2131296773;
        public static final int contact_indexBar = 2131296774;
        public static final int contact_listview = 2131296775;
        public static final int contact_loading_bar = 2131296776;
        public static final int contact_member_list = 2131296777;
        public static final int contact_titlebar = 2131296781;
        public static final int contact_tvSideBarHint = 2131296782;
        public static final int content = 2131296784;
        public static final int contentText = 2131296789;
        public static final int content_image_iv = 2131296791;
        public static final int content_list_rg = 2131296792;
        public static final int conversation_icon = 2131296805;
        public static final int conversation_last_msg = 2131296806;
        public static final int conversation_list = 2131296807;
        public static final int conversation_time = 2131296808;
        public static final int conversation_title = 2131296809;
        public static final int conversation_unread = 2131296810;
        public static final int dialog_cancel_btn = 2131296867;
        public static final int dialog_content = 2131296870;
        public static final int dialog_editor = 2131296871;
        public static final int dialog_sure_btn = 2131296873;
        public static final int dialog_title = 2131296874;
        public static final int edit_content_et = 2131296915;
        public static final int edit_title_bar = 2131296917;
        public static final int face_btn = 2131297028;
        public static final int face_first_set = 2131297029;
        public static final int face_group_tab_icon = 2131297030;
        public static final int face_image = 2131297031;
        public static final int face_indicator = 2131297032;
        public static final int face_viewPager = 2131297033;
        public static final int face_view_group = 2131297034;
        public static final int file_icon_iv = 2131297036;
        public static final int file_name_tv = 2131297037;
        public static final int file_size_tv = 2131297038;
        public static final int file_status_tv = 2131297039;
        public static final int fouce_view = 2131297115;
        public static final int friend_profile = 2131297124;
        public static final int friend_titlebar = 2131297125;
        public static final int group_account = 2131297145;
        public static final int group_all_members = 2131297146;
        public static final int group_apply_accept = 2131297147;
        public static final int group_apply_manager_layout = 2131297148;
        public static final int group_apply_member_icon = 2131297149;
        public static final int group_apply_member_name = 2131297150;
        public static final int group_apply_members = 2131297151;
        public static final int group_apply_reason = 2131297152;
        public static final int group_apply_refuse = 2131297153;
        public static final int group_apply_title_bar = 2131297154;
        public static final int group_del_members = 2131297155;
        public static final int group_dissolve_button = 2131297156;
        public static final int group_icon = 2131297158;
        public static final int group_info_layout = 2131297159;
        public static final int group_info_title_bar = 2131297160;
        public static final int group_invite_member_list = 2131297161;
        public static final int group_invite_title_bar = 2131297162;
        public static final int group_manager_base = 2131297163;
        public static final int group_member_bar = 2131297164;
        public static final int group_member_del_check = 2131297165;
        public static final int group_member_del_layout = 2131297166;
        public static final int group_member_grid_layout = 2131297167;
        public static final int group_member_icon = 2131297168;
        public static final int group_member_invite_layout = 2131297169;
        public static final int group_member_name = 2131297170;
        public static final int group_member_title_bar = 2131297171;
        public static final int group_members = 2131297172;
        public static final int group_name = 2131297173;
        public static final int group_notice = 2131297174;
        public static final int group_type_bar = 2131297175;
        public static final int id = 2131297234;
        public static final int imageView = 2131297244;
        public static final int image_photo = 2131297247;
        public static final int image_switch = 2131297249;
        public static final int img_line = 2131297270;
        public static final int input_extra_area = 2131297302;
        public static final int isMdr = 2131297305;
        public static final int is_read_tv = 2131297306;
        public static final int item_left = 2131297310;
        public static final int ivAvatar = 2131297318;
        public static final int jcameraview = 2131297442;
        public static final int join_type_bar = 2131297445;
        public static final int left = 2131297467;
        public static final int left_user_icon_view = 2131297469;
        public static final int ll_alert = 2131297533;
        public static final int ll_background = 2131297541;
        public static final int message_sending_pb = 2131297883;
        public static final int message_status_iv = 2131297888;
        public static final int more_btn = 2131297903;
        public static final int more_groups = 2131297905;
        public static final int msgContent = 2131297913;
        public static final int msg_body_tv = 2131297916;
        public static final int msg_content_fl = 2131297917;
        public static final int msg_content_ll = 2131297918;
        public static final int name = 2131297946;
        public static final int notice_content = 2131297976;
        public static final int notice_content_extra = 2131297977;
        public static final int page_title = 2131298073;
        public static final int page_title_layout = 2131298074;
        public static final int page_title_left_group = 2131298075;
        public static final int page_title_left_icon = 2131298076;
        public static final int page_title_left_text = 2131298077;
        public static final int page_title_right_group = 2131298078;
        public static final int page_title_right_icon = 2131298079;
        public static final int page_title_right_text = 2131298080;
        public static final int photo_view = 2131298104;
        public static final int photo_view_back = 2131298105;
        public static final int pop_dialog_text = 2131298115;
        public static final int pop_menu_icon = 2131298116;
        public static final int pop_menu_label = 2131298117;
        public static final int pop_menu_list = 2131298118;
        public static final int profile_icon = 2131298129;
        public static final int profile_icon_group = 2131298130;
        public static final int readll = 2131298218;
        public static final int recording_icon = 2131298226;
        public static final int recording_tips = 2131298227;
        public static final int remark = 2131298266;
        public static final int remove_group_member = 2131298267;
        public static final int resume_read = 2131298277;
        public static final int right = 2131298281;
        public static final int rightArrow = 2131298282;
        public static final int right_user_icon_view = 2131298287;
        public static final int selectable_contact_item = 2131298370;
        public static final int self_nickname_bar = 2131298376;
        public static final int send_btn = 2131298378;
        public static final int sendll = 2131298379;
        public static final int textView = 2131298593;
        public static final int title = 2131298624;
        public static final int title_name = 2131298629;
        public static final int tvCity = 2131298674;
        public static final int tv_delete = 2131298836;
        public static final int tv_title = 2131299249;
        public static final int user_name_tv = 2131299506;
        public static final int video_duration_tv = 2131299531;
        public static final int video_play_btn = 2131299533;
        public static final int video_play_view = 2131299534;
        public static final int video_preview = 2131299535;
        public static final int video_view_back = 2131299536;
        public static final int viewPager = 2131299539;
        public static final int view_line = 2131299546;
        public static final int view_original_btn = 2131299549;
        public static final int voice_input_switch = 2131299571;
        public static final int voice_recording_view = 2131299572;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_camera = 2131492921;
        public static final int activity_photo_view = 2131493043;
        public static final int activity_video_view = 2131493127;
        public static final int chat_input_camera_view = 2131493166;
        public static final int chat_input_layout = 2131493167;
        public static final int chat_input_layout_actoin = 2131493168;
        public static final int chat_inputmore_fragment = 2131493169;
        public static final int chat_inputmore_layout = 2131493170;
        public static final int chat_layout = 2131493171;
        public static final int chat_notice_layout = 2131493172;
        public static final int contact_friend_profile_layout = 2131493179;
        public static final int contact_layout = 2131493180;
        public static final int contact_list = 2131493181;
        public static final int contact_selecable_adapter_item = 2131493182;
        public static final int conversation_adapter = 2131493184;
        public static final int conversation_custom_adapter = 2131493185;
        public static final int conversation_layout = 2131493186;
        public static final int face_group_icon = 2131493266;
        public static final int fragment_face = 2131493295;
        public static final int group_apply_manager_activity = 2131493368;
        public static final int group_apply_manager_layout = 2131493369;
        public static final int group_apply_member_activity = 2131493370;
        public static final int group_fragment_del_members = 2131493371;
        public static final int group_fragment_invite_members = 2131493372;
        public static final int group_fragment_members = 2131493373;
        public static final int group_info_activity = 2131493374;
        public static final int group_info_fragment = 2131493375;
        public static final int group_info_layout = 2131493376;
        public static final int group_member_adpater = 2131493377;
        public static final int group_member_apply_adpater = 2131493378;
        public static final int group_member_del_adpater = 2131493379;
        public static final int group_member_del_layout = 2131493380;
        public static final int group_member_invite_layout = 2131493381;
        public static final int group_member_layout = 2131493382;
        public static final int group_member_pop_menu = 2131493383;
        public static final int item_face = 2131493439;
        public static final int layout_dialog = 2131493559;
        public static final int layout_ensure_dialog = 2131493561;
        public static final int layout_face_grid = 2131493562;
        public static final int line_controller_view = 2131493586;
        public static final int message_adapter_content_audio = 2131493632;
        public static final int message_adapter_content_custom = 2131493633;
        public static final int message_adapter_content_custom_resume = 2131493634;
        public static final int message_adapter_content_file = 2131493635;
        public static final int message_adapter_content_header = 2131493636;
        public static final int message_adapter_content_image = 2131493637;
        public static final int message_adapter_content_text = 2131493638;
        public static final int message_adapter_content_tips = 2131493639;
        public static final int message_adapter_item_content = 2131493640;
        public static final int message_adapter_item_empty = 2131493641;
        public static final int pop_dialog_adapter = 2131493708;
        public static final int pop_menu_adapter = 2131493709;
        public static final int pop_menu_layout = 2131493710;
        public static final int profile_icon_view = 2131493713;
        public static final int selection_activity = 2131493748;
        public static final int title_bar_layout = 2131493771;
        public static final int view_dialog = 2131493825;

        private layout() {
        }
    }

    public static final class string {
        public static final int accept = 2131886123;
        public static final int accepted = 2131886124;
        public static final int add_group_member = 2131886128;
        public static final int blacklist = 2131886151;
        public static final int cancel = 2131886185;
        public static final int chat_to_top = 2131886194;
        public static final int contact_count = 2131886233;
        public static final int contact_title = 2131886234;
        public static final int conversation_title = 2131886241;
        public static final int delete = 2131886249;
        public static final int dissolve = 2131886253;
        public static final int downloaded = 2131886257;
        public static final int downloading = 2131886258;
        public static final int exit_group = 2131886264;
        public static final int file = 2131886279;
        public static final int group = 2131886290;
        public static final int group_apply_click_handle = 2131886291;
        public static final int group_apply_members = 2131886292;
        public static final int group_apply_tips = 2131886293;
        public static final int group_detail = 2131886294;
        public static final int group_icon = 2131886295;
        public static final int group_id = 2131886296;
        public static final int group_join_type = 2131886297;
        public static final int group_members = 2131886298;
        public static final int group_name = 2131886299;
        public static final int group_notice = 2131886300;
        public static final int group_remove_member = 2131886301;
        public static final int group_type = 2131886302;
        public static final int has_read = 2131886303;
        public static final int in_group_nick_name = 2131886319;
        public static final int join_group_type = 2131886333;
        public static final int modify_group_name = 2131886505;
        public static final int modify_group_name_success = 2131886506;
        public static final int modify_group_notice = 2131886507;
        public static final int modify_group_notice_success = 2131886508;
        public static final int modify_nick_name_in_goup = 2131886509;
        public static final int modify_nickname_success = 2131886510;
        public static final int new_friend = 2131886610;
        public static final int photo = 2131886642;
        public static final int pic = 2131886643;
        public static final int profile_add_wording = 2131886701;
        public static final int profile_black = 2131886702;
        public static final int profile_chat = 2131886703;
        public static final int profile_del = 2131886704;
        public static final int profile_detail = 2131886705;
        public static final int profile_id = 2131886706;
        public static final int profile_remark = 2131886707;
        public static final int profile_remark_edit = 2131886708;
        public static final int refuse = 2131886802;
        public static final int refused = 2131886803;
        public static final int remove_group_member = 2131886805;
        public static final int send = 2131886829;
        public static final int sended = 2131886831;
        public static final int sending = 2131886832;
        public static final int sure = 2131886868;
        public static final int typing = 2131886904;
        public static final int un_download = 2131886988;
        public static final int unread = 2131886989;
        public static final int video = 2131886994;
        public static final int view_original_image = 2131886995;

        private string() {
        }
    }

    public static final class style {
        public static final int TUIKit_AlertDialogStyle = 2131952134;
        public static final int TUIKit_Theme_Transparent = 2131952135;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] IndexBar = new int[]{2130969280, 2130969281};
        public static final int IndexBar_indexBarPressBackground = 0;
        public static final int IndexBar_indexBarTextSize = 1;
        public static final int[] JCameraView = new int[]{2130969088, 2130969260, 2130969261, 2130969263, 2130969264, 2130969265};
        public static final int JCameraView_duration_max = 0;
        public static final int JCameraView_iconLeft = 1;
        public static final int JCameraView_iconMargin = 2;
        public static final int JCameraView_iconRight = 3;
        public static final int JCameraView_iconSize = 4;
        public static final int JCameraView_iconSrc = 5;
        public static final int[] LineControllerView = new int[]{2130968777, 2130969296, 2130969310, 2130969661, 2130969979};
        public static final int LineControllerView_canNav = 0;
        public static final int LineControllerView_isBottom = 1;
        public static final int LineControllerView_isSwitch = 2;
        public static final int LineControllerView_name = 3;
        public static final int LineControllerView_subject = 4;
        public static final int[] ShadeImageView = new int[]{2130969827, 2130969828};
        public static final int ShadeImageView_shadeRadio = 0;
        public static final int ShadeImageView_shadeWidth = 1;
        public static final int[] SynthesizedImageView = new int[]{2130969995, 2130969996, 2130969997, 2130969998};
        public static final int SynthesizedImageView_synthesized_default_image = 0;
        public static final int SynthesizedImageView_synthesized_image_bg = 1;
        public static final int SynthesizedImageView_synthesized_image_gap = 2;
        public static final int SynthesizedImageView_synthesized_image_size = 3;
        public static final int[] UserIconView = new int[]{2130969026, 2130969277};
        public static final int UserIconView_default_image = 0;
        public static final int UserIconView_image_radius = 1;
        public static final int[] pickerview = new int[]{2130970295, 2130970296, 2130970297, 2130970298, 2130970299, 2130970300};
        public static final int pickerview_wheelview_dividerColor = 0;
        public static final int pickerview_wheelview_gravity = 1;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 2;
        public static final int pickerview_wheelview_textColorCenter = 3;
        public static final int pickerview_wheelview_textColorOut = 4;
        public static final int pickerview_wheelview_textSize = 5;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths_public = 2132082689;

        private xml() {
        }
    }
}
