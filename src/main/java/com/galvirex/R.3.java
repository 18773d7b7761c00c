package com.galvirex;

public final class R {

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
}
