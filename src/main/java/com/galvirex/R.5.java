package com.galvirex;

public final class R {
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
