package com.zenridor.activity;

public final class R {

    public static final class anim {

        public static final int activity_translate_in = 0x7f040000;

        public static final int  activity_translate_out =  0x7f040001;

        public static final int  dialog_progress_round =  0x7f040002;

        public static final int  loading_animation =  0x7f040003;

        public static final int  push_left_in =  0x7f040004;

        public static final int  push_left_out =  0x7f040005;

        public static final int  push_right_in =  0x7f040006;

        public static final int  push_right_out =  0x7f040007;

        public static final int  reverse_anim =  0x7f040008;

        public static final int  rotating =  0x7f040009;

        public static final int  slide_in_from_bottom =  0x7f04000a;

        public static final int  slide_in_from_top =  0x7f04000b;

        public static final int  slide_out_to_bottom =  0x7f04000c;

        public static final int  slide_out_to_top =  0x7f04000d;

        public static final int  sobot_popupwindow_in =  0x7f04000e;

        public static final int  sobot_popupwindow_out =  0x7f04000f;
    }

    public static final class attr {

        public static final int auto_play =  0x7f01003a;

        public static final int border_color =  0x7f01000c;

        public static final int border_inside_color =  0x7f010038;

        public static final int border_outside_color =  0x7f010039;

        public static final int border_thickness =  0x7f010037;

        public static final int border_width =  0x7f01000b;

        public static final int cardBackgroundColor =  0x7f010000;

        public static final int cardCornerRadius =  0x7f010001;

        public static final int cardElevation =  0x7f010002;

        public static final int cardMaxElevation =  0x7f010003;

        public static final int cardPreventCornerOverlap =  0x7f010005;

        public static final int cardUseCompatPadding =  0x7f010004;

        public static final int colorFillOff =  0x7f010011;

        public static final int colorFillOn =  0x7f010010;

        public static final int colorFillPressedOff =  0x7f010013;

        public static final int colorFillPressedOn =  0x7f010012;

        public static final int colorOutlineOff =  0x7f01000e;

        public static final int colorOutlineOn =  0x7f01000d;

        public static final int colorOutlinePressed =  0x7f01000f;

        public static final int contentPadding =  0x7f010006;

        public static final int contentPaddingBottom =  0x7f01000a;

        public static final int contentPaddingLeft =  0x7f010007;

        public static final int contentPaddingRight =  0x7f010008;

        public static final int contentPaddingTop =  0x7f010009;

        public static final int numberProgressBarStyle =  0x7f010036;

        public static final int polygonRotation =  0x7f010015;

        public static final int polygonVertices =  0x7f010014;

        public static final int progress_current =  0x7f010017;

        public static final int progress_max =  0x7f010018;

        public static final int progress_reached_bar_height =  0x7f01001b;

        public static final int progress_reached_color =  0x7f01001a;

        public static final int progress_text_color =  0x7f01001e;

        public static final int progress_text_offset =  0x7f01001f;

        public static final int progress_text_size =  0x7f01001d;

        public static final int progress_text_visibility =  0x7f010020;

        public static final int progress_unreached_bar_height =  0x7f01001c;

        public static final int progress_unreached_color =  0x7f010019;

        public static final int ptrAdapterViewBackground =  0x7f010031;

        public static final int ptrAnimationStyle =  0x7f01002d;

        public static final int ptrDrawable =  0x7f010027;

        public static final int ptrDrawableBottom =  0x7f010033;

        public static final int ptrDrawableEnd =  0x7f010029;

        public static final int ptrDrawableStart =  0x7f010028;

        public static final int ptrDrawableTop =  0x7f010032;

        public static final int ptrHeaderBackground =  0x7f010022;

        public static final int ptrHeaderSubTextColor =  0x7f010024;

        public static final int ptrHeaderTextAppearance =  0x7f01002b;

        public static final int ptrHeaderTextColor =  0x7f010023;

        public static final int ptrListViewExtrasEnabled =  0x7f01002f;

        public static final int ptrMode =  0x7f010025;

        public static final int ptrOverScroll =  0x7f01002a;

        public static final int ptrRefreshableViewBackground =  0x7f010021;

        public static final int ptrRotateDrawableWhilePulling =  0x7f010030;

        public static final int ptrScrollingWhileRefreshingEnabled =  0x7f01002e;

        public static final int ptrShowIndicator =  0x7f010026;

        public static final int ptrSubHeaderTextAppearance =  0x7f01002c;

        public static final int strokeWidth =  0x7f010016;

        public static final int tabPageIndicator =  0x7f010034;

        public static final int tabView =  0x7f010035;
    }

    public static final class color {

        public static final int BLACK =  0x7f090000;

        public static final int BottomBarBackground =  0x7f090001;

        public static final int BtnTextColor =  0x7f090002;

        public static final int DividerLine =  0x7f090003;

        public static final int LinearLayoutBorder =  0x7f090004;

        public static final int LinerLayoutBg =  0x7f090005;

        public static final int PayBack =  0x7f090006;

        public static final int PopWindowBackGround =  0x7f090007;

        public static final int RED =  0x7f090008;

        public static final int TextDiverBack =  0x7f090009;

        public static final int Translate =  0x7f09000a;

        public static final int USER_ADDRESS_BACK =  0x7f09000b;

        public static final int VipBackGround =  0x7f09000c;

        public static final int WHITE =  0x7f09000d;

        public static final int activity_bg_color =  0x7f09000e;

        public static final int albumback =  0x7f09000f;

        public static final int back_color =  0x7f090010;

        public static final int bg_color =  0x7f090011;

        public static final int cardview_dark_background =  0x7f090012;

        public static final int cardview_light_background =  0x7f090013;

        public static final int cardview_shadow_end_color =  0x7f090014;

        public static final int cardview_shadow_start_color =  0x7f090015;

        public static final int category_tab_highlight_bg =  0x7f090016;

        public static final int category_tab_highlight_dark_bg =  0x7f090017;

        public static final int category_tab_highlight_text =  0x7f090018;

        public static final int category_tab_highlight_text_dark =  0x7f090019;

        public static final int category_tab_text =  0x7f09001a;

        public static final int category_tab_text_dark =  0x7f09001b;

        public static final int color_two =  0x7f09001c;

        public static final int commo_text_color =  0x7f09001d;

        public static final int countText =  0x7f09001e;

        public static final int divider =  0x7f09001f;

        public static final int goodNameTextColor =  0x7f090020;

        public static final int gray =  0x7f090021;

        public static final int grey =  0x7f090022;

        public static final int griditems_bg =  0x7f090023;

        public static final int head_line_bg =  0x7f090024;

        public static final int hintColor =  0x7f090025;

        public static final int homepage_main_color =  0x7f090026;

        public static final int light_blue =  0x7f090027;

        public static final int line =  0x7f090028;

        public static final int mainRed =  0x7f090029;

        public static final int mainRedTwo =  0x7f09002a;

        public static final int main_bg_color =  0x7f09002b;

        public static final int miaobiancolor =  0x7f09002c;

        public static final int my_order_background =  0x7f09002d;

        public static final int none_color =  0x7f09002e;

        public static final int normal =  0x7f09002f;

        public static final int plugin_camera_black =  0x7f090030;

        public static final int priceText =  0x7f090031;

        public static final int province_line_border =  0x7f090032;

        public static final int red =  0x7f090033;

        public static final int sobot_bbutton_danger =  0x7f090034;

        public static final int sobot_bbutton_danger_disabled =  0x7f090035;

        public static final int sobot_bbutton_danger_disabled_edge =  0x7f090036;

        public static final int sobot_bbutton_danger_edge =  0x7f090037;

        public static final int sobot_bbutton_danger_pressed =  0x7f090038;

        public static final int sobot_bbutton_danger_pressed_edge =  0x7f090039;

        public static final int sobot_bbutton_info =  0x7f09003a;

        public static final int sobot_bbutton_info_disabled =  0x7f09003b;

        public static final int sobot_bbutton_info_disabled_edge =  0x7f09003c;

        public static final int sobot_bbutton_info_edge =  0x7f09003d;

        public static final int sobot_bbutton_info_pressed =  0x7f09003e;

        public static final int sobot_bbutton_info_pressed_edge =  0x7f09003f;

        public static final int sobot_bg_black =  0x7f090040;

        public static final int sobot_bg_white =  0x7f090041;

        public static final int sobot_btn_send_selector_color =  0x7f090042;

        public static final int sobot_btn_text_color =  0x7f090043;

        public static final int sobot_color =  0x7f090044;

        public static final int sobot_color_bottom_bg =  0x7f090045;

        public static final int sobot_color_bottom_bg_pressed =  0x7f090046;

        public static final int sobot_color_bottom_btn_voice =  0x7f090047;

        public static final int sobot_color_bottom_edittext_text =  0x7f090048;

        public static final int sobot_color_bottom_message =  0x7f090049;

        public static final int sobot_color_bottom_upload_btn_color =  0x7f09004a;

        public static final int sobot_color_chat_bg =  0x7f09004b;

        public static final int sobot_color_evaluate_bg_normal =  0x7f09004c;

        public static final int sobot_color_evaluate_bg_pressed =  0x7f09004d;

        public static final int sobot_color_evaluate_text_btn =  0x7f09004e;

        public static final int sobot_color_evaluate_text_normal =  0x7f09004f;

        public static final int sobot_color_evaluate_text_pressed =  0x7f090050;

        public static final int sobot_color_item_skill_online =  0x7f090051;

        public static final int sobot_color_item_skill_post_msg =  0x7f090052;

        public static final int sobot_color_link =  0x7f090053;

        public static final int sobot_color_post_msg_text_color =  0x7f090054;

        public static final int sobot_color_read_all =  0x7f090055;

        public static final int sobot_color_remind_bg =  0x7f090056;

        public static final int sobot_color_robot_name =  0x7f090057;

        public static final int sobot_color_setting_item_pressed =  0x7f090058;

        public static final int sobot_color_suggestion =  0x7f090059;

        public static final int sobot_color_suggestion_history =  0x7f09005a;

        public static final int sobot_color_title_bar_bg =  0x7f09005b;

        public static final int sobot_color_title_bar_title =  0x7f09005c;

        public static final int sobot_gray =  0x7f09005d;

        public static final int sobot_holo_red_light =  0x7f09005e;

        public static final int sobot_item_skill_pressed =  0x7f09005f;

        public static final int sobot_line_1dp =  0x7f090060;

        public static final int sobot_listview_remind =  0x7f090061;

        public static final int sobot_listview_remind_text_color =  0x7f090062;

        public static final int sobot_lv_message_bg =  0x7f090063;

        public static final int sobot_msg_text_color =  0x7f090064;

        public static final int sobot_msg_voice_text_color =  0x7f090065;

        public static final int sobot_robot_msg_text_color =  0x7f090066;

        public static final int sobot_title_category_select_color =  0x7f090067;

        public static final int sobot_title_category_unselect_color =  0x7f090068;

        public static final int sobot_viewpagerbackground =  0x7f090069;

        public static final int sobot_welcomeBackcolor =  0x7f09006a;

        public static final int sobot_white =  0x7f09006b;

        public static final int tab_text_normal =  0x7f09006c;

        public static final int tab_text_selector =  0x7f09006d;

        public static final int time_line_bg =  0x7f09006e;

        public static final int top_category_bar_background =  0x7f09006f;

        public static final int top_search =  0x7f090070;

        public static final int trans =  0x7f090071;

        public static final int translate =  0x7f090072;

        public static final int transparent =  0x7f090073;

        public static final int yellow =  0x7f090074;

        public static final int nav_homepage_color =  0x7f090075;

        public static final int nav_text_color =  0x7f090076;
    }

    public static final class dimen {

        public static final int BtnDividerWidth =  0x7f060033;

        public static final int BtnHeightTranslate =  0x7f060034;

        public static final int BtnMarginBottom =  0x7f060035;

        public static final int BtnMarginLef =  0x7f060036;

        public static final int BtnMarginRight =  0x7f060037;

        public static final int BtnTextSize =  0x7f060038;

        public static final int BtnWidth_translate =  0x7f060039;

        public static final int DividerLineHeight =  0x7f06003a;

        public static final int DrawableRightPadding =  0x7f06003b;

        public static final int FLTextSize =  0x7f06003c;

        public static final int FourLayoutContanier =  0x7f06003d;

        public static final int HG_IMG_PADDING =  0x7f06003e;

        public static final int ImageBtnSize =  0x7f06003f;

        public static final int ImgBtnMarginRight =  0x7f060040;

        public static final int ImgBtnPadding =  0x7f060041;

        public static final int ImgToTop =  0x7f060042;

        public static final int ItemLayoutHeight =  0x7f060043;

        public static final int ItemLayoutHeight_Big =  0x7f060044;

        public static final int LineHeight =  0x7f060045;

        public static final int LineToTop =  0x7f060046;

        public static final int LinearLayoutToTop =  0x7f060047;

        public static final int LinerLayoutPadding =  0x7f060048;

        public static final int Order_BtnMarginLeft =  0x7f060049;

        public static final int Order_BtnMarginRight =  0x7f06004a;

        public static final int PopWindowHeight =  0x7f06004b;

        public static final int TextMarginLeft =  0x7f06004c;

        public static final int TextMarginRight =  0x7f06004d;

        public static final int TextMarignRight_align =  0x7f06004e;

        public static final int TextPadding =  0x7f06004f;

        public static final int activity_horizontal_margin =  0x7f060050;

        public static final int activity_vertical_margin =  0x7f060051;

        public static final int bottomBarHeight =  0x7f060052;

        public static final int cardview_compat_inset_shadow =  0x7f060053;

        public static final int cardview_default_elevation =  0x7f060054;

        public static final int cardview_default_radius =  0x7f060055;

        public static final int cardviewRadius =  0x7f06002f;

        public static final int cardviewmargin =  0x7f060030;

        public static final int cardviewmarginActiveDetail =  0x7f060031;

        public static final int category_tab_text =  0x7f060056;

        public static final int diverLineHeight =  0x7f060057;

        public static final int goBtnWidth =  0x7f060058;

        public static final int head_size =  0x7f060059;

        public static final int header_footer_left_right_padding =  0x7f06005a;

        public static final int header_footer_top_bottom_padding =  0x7f06005b;

        public static final int indicator_corner_radius =  0x7f06005c;

        public static final int indicator_internal_padding =  0x7f06005d;

        public static final int indicator_right_padding =  0x7f06005e;

        public static final int lineMarginBottom =  0x7f06005f;

        public static final int lineMarginTop =  0x7f060060;

        public static final int sobot_DIMEN_1037PX =  0x7f060000;

        public static final int sobot_DIMEN_107PX =  0x7f060001;

        public static final int sobot_DIMEN_108PX =  0x7f060002;

        public static final int sobot_DIMEN_10PX =  0x7f060003;

        public static final int sobot_DIMEN_116PX =  0x7f060004;

        public static final int sobot_DIMEN_120PX =  0x7f060005;

        public static final int sobot_DIMEN_12PX =  0x7f060006;

        public static final int sobot_DIMEN_13PX =  0x7f060007;

        public static final int sobot_DIMEN_1400PX =  0x7f060008;

        public static final int sobot_DIMEN_144PX =  0x7f060009;

        public static final int sobot_DIMEN_14PX =  0x7f06000a;

        public static final int sobot_DIMEN_15PX =  0x7f06000b;

        public static final int sobot_DIMEN_168PX =  0x7f06000c;

        public static final int sobot_DIMEN_180PX =  0x7f06000d;

        public static final int sobot_DIMEN_192PX =  0x7f06000e;

        public static final int sobot_DIMEN_20PX =  0x7f06000f;

        public static final int sobot_DIMEN_21PX =  0x7f060010;

        public static final int sobot_DIMEN_240PX =  0x7f060011;

        public static final int sobot_DIMEN_24PX =  0x7f060012;

        public static final int sobot_DIMEN_264PX =  0x7f060013;

        public static final int sobot_DIMEN_26PX =  0x7f060014;

        public static final int sobot_DIMEN_276PX =  0x7f060015;

        public static final int sobot_DIMEN_288PX =  0x7f060016;

        public static final int sobot_DIMEN_289PX =  0x7f060017;

        public static final int sobot_DIMEN_300PX =  0x7f060018;

        public static final int sobot_DIMEN_36PX =  0x7f060019;

        public static final int sobot_DIMEN_40PX =  0x7f06001a;

        public static final int sobot_DIMEN_432PX =  0x7f06001b;

        public static final int sobot_DIMEN_44PX =  0x7f06001c;

        public static final int sobot_DIMEN_480PX =  0x7f06001d;

        public static final int sobot_DIMEN_48PX =  0x7f06001e;

        public static final int sobot_DIMEN_504PX =  0x7f06001f;

        public static final int sobot_DIMEN_552PX =  0x7f060020;

        public static final int sobot_DIMEN_576PX =  0x7f060021;

        public static final int sobot_DIMEN_5PX =  0x7f060022;

        public static final int sobot_DIMEN_60PX =  0x7f060023;

        public static final int sobot_DIMEN_624PX =  0x7f060024;

        public static final int sobot_DIMEN_625PX =  0x7f060025;

        public static final int sobot_DIMEN_68PX =  0x7f060026;

        public static final int sobot_DIMEN_72PX =  0x7f060027;

        public static final int sobot_DIMEN_77PX =  0x7f060028;

        public static final int sobot_DIMEN_7PX =  0x7f060029;

        public static final int sobot_DIMEN_84PX =  0x7f06002a;

        public static final int sobot_DIMEN_96PX =  0x7f06002b;

        public static final int sobot_FUDIMEN_7PX =  0x7f06002c;

        public static final int sobot_activity_horizontal_margin =  0x7f060032;

        public static final int sobot_activity_vertical_margin =  0x7f060061;

        public static final int sobot_bbuton_rounded_corner_radius =  0x7f060062;

        public static final int sobot_btn_send_text_size =  0x7f06002d;

        public static final int sobot_listview_remind_text_size =  0x7f060063;

        public static final int sobot_msg_text_size =  0x7f060064;

        public static final int sobot_msg_voice_text_size =  0x7f060065;

        public static final int sobot_robot_msg_text_size =  0x7f060066;

        public static final int sobot_text_font_large =  0x7f060067;

        public static final int sobot_text_font_normal =  0x7f060068;

        public static final int sobot_text_font_small =  0x7f060069;

        public static final int sobot_text_font_small_16sp =  0x7f06006a;

        public static final int sobot_text_title =  0x7f06002e;

        public static final int sobot_xlistview_layout_width_10 =  0x7f06006b;

        public static final int sobot_xlistview_layout_width_3 =  0x7f06006c;

        public static final int sobot_xlistview_layout_width_30 =  0x7f06006d;

        public static final int sobot_xlistview_layout_width_35 =  0x7f06006e;

        public static final int sobot_xlistview_layout_width_40 =  0x7f06006f;

        public static final int sobot_xlistview_layout_width_60 =  0x7f060070;

        public static final int sobot_xlistview_ts_layout_width_12 =  0x7f060071;

        public static final int titleBarHeight =  0x7f060072;

        public static final int title_bar_height = 0x7f060073;

        public static final int top_category_height = 0x7f060074;
    }

    public static final class drawable {

        public static final int address_delete =  0x7f020000;

        public static final int arrow =  0x7f020001;

        public static final int back =  0x7f020002;

        public static final int banner_jifen =  0x7f020003;

        public static final int bar_dn =  0x7f020004;

        public static final int bar_up =  0x7f020005;

        public static final int base_btn_bg =  0x7f020006;

        public static final int bg_bar =  0x7f020007;

        public static final int bg_bombbox =  0x7f020008;

        public static final int bg_category_bar =  0x7f020009;

        public static final int bg_gv =  0x7f02000a;

        public static final int bg_yuan_jiao_confirm =  0x7f02000b;

        public static final int bottom_biankuang =  0x7f02000c;

        public static final int bt_n =  0x7f02000d;

        public static final int bt_p =  0x7f02000e;

        public static final int btn_no_left_line =  0x7f02000f;

        public static final int button_left_ban_yuan_jiao =  0x7f020010;

        public static final int button_right_ban_yuan_jiao =  0x7f020011;

        public static final int button_yuan_jiao =  0x7f020012;

        public static final int button_yuan_jiao_car =  0x7f020013;

        public static final int button_yuan_jiao_home_page_price =  0x7f020014;

        public static final int button_yuan_jiao_order =  0x7f020015;

        public static final int button_yuan_jiao_register =  0x7f020016;

        public static final int capture =  0x7f020017;

        public static final int car =  0x7f020018;

        public static final int car_home_radio_hei =  0x7f020019;

        public static final int car_yuan =  0x7f02001a;

        public static final int card_background =  0x7f02001b;

        public static final int card_background_selector =  0x7f02001c;

        public static final int card_state_pressed =  0x7f02001d;

        public static final int cha_window =  0x7f02001e;

        public static final int chengnuo =  0x7f02001f;

        public static final int da_video_start =  0x7f020020;

        public static final int daifahuo =  0x7f020021;

        public static final int daifukuan =  0x7f020022;

        public static final int daishouhuo =  0x7f020023;

        public static final int de_bar_logo =  0x7f020024;

        public static final int de_title_back =  0x7f020025;

        public static final int default_ptr_flip =  0x7f020026;

        public static final int default_ptr_rotate =  0x7f020027;

        public static final int detail_car_yuan =  0x7f020028;

        public static final int dialog_bottom_bg =  0x7f020029;

        public static final int dialog_bottom_bg_confrim_order =  0x7f02002a;

        public static final int dianji_btn =  0x7f02002b;

        public static final int dingdan =  0x7f02002c;

        public static final int dizhi =  0x7f02002d;

        public static final int dot =  0x7f02002e;

        public static final int dot_blur =  0x7f02002f;

        public static final int dot_focus =  0x7f020030;

        public static final int friend_xiao_fei_ti_cheng =  0x7f020031;

        public static final int gong_xi_nin =  0x7f020032;

        public static final int good_detail_join_car =  0x7f020033;

        public static final int good_detail_now_buy =  0x7f020034;

        public static final int goods_detail_car =  0x7f020035;

        public static final int guang_guang =  0x7f020036;

        public static final int guide_image_four =  0x7f020037;

        public static final int guide_image_one =  0x7f020038;

        public static final int guide_image_three =  0x7f020039;

        public static final int guide_image_two =  0x7f02003a;

        public static final int haoyouxiaofei =  0x7f02003b;

        public static final int haoyouxiaofeiticheng_zhuan_qian =  0x7f02003c;

        public static final int home_n =  0x7f02003d;

        public static final int home_p =  0x7f02003e;

        public static final int homepage_car_red =  0x7f02003f;

        public static final int homepage_guanbi =  0x7f020040;

        public static final int homepage_hongbao_bg =  0x7f020041;

        public static final int homepage_lingqu =  0x7f020042;

        public static final int homepage_top_search =  0x7f020043;

        public static final int hongbao =  0x7f020044;

        public static final int hua_bu_wan_ti_xian =  0x7f020045;

        public static final int hua_bu_wan_xiao_fei =  0x7f020046;

        public static final int ic_category_left_edge =  0x7f020047;

        public static final int ic_category_right_edge =  0x7f020048;

        public static final int iconfont_dikou =  0x7f020049;

        public static final int iconfont_gouwu =  0x7f02004a;

        public static final int iconfont_haoyouxiaofei =  0x7f02004b;

        public static final int iconfont_huodong =  0x7f02004c;

        public static final int iconfont_qiandao =  0x7f02004d;

        public static final int iconfont_rili =  0x7f02004e;

        public static final int iconfont_tixian =  0x7f02004f;

        public static final int iconfont_yaoqing =  0x7f020050;

        public static final int indicator_arrow =  0x7f020051;

        public static final int indicator_bg_bottom =  0x7f020052;

        public static final int indicator_bg_top =  0x7f020053;

        public static final int input =  0x7f020054;

        public static final int jifen =  0x7f020055;

        public static final int jifen_20 =  0x7f020056;

        public static final int jifen_200 =  0x7f020057;

        public static final int jifen_40 =  0x7f020058;

        public static final int jifen_haoyouxiaofei =  0x7f020059;

        public static final int jifen_qiandao =  0x7f02005a;

        public static final int jifen_xiaofei =  0x7f02005b;

        public static final int jifen_yuan =  0x7f02005c;

        public static final int kaishi =  0x7f02005d;

        public static final int kefu =  0x7f02005e;

        public static final int left_biankuang =  0x7f02005f;

        public static final int load_failed =  0x7f020060;

        public static final int load_succeed =  0x7f020061;

        public static final int loading =  0x7f020062;

        public static final int loadings =  0x7f020063;

        public static final int login_button_yuan_jiao =  0x7f020064;

        public static final int login_register_top_dianji_btn =  0x7f020065;

        public static final int login_register_top_xian =  0x7f020066;

        public static final int login_register_top_xian_no =  0x7f020067;

        public static final int login_xian_red =  0x7f020068;

        public static final int login_xian_write =  0x7f020069;

        public static final int logo =  0x7f02006a;

        public static final int mai =  0x7f02006b;

        public static final int mima =  0x7f02006c;

        public static final int mine_n =  0x7f02006d;

        public static final int mine_p =  0x7f02006e;

        public static final int my_bg =  0x7f02006f;

        public static final int my_bg_hui =  0x7f020070;

        public static final int my_car =  0x7f020071;

        public static final int my_top =  0x7f020072;

        public static final int myrect =  0x7f020073;

        public static final int nav_car =  0x7f020074;

        public static final int nav_home =  0x7f020075;

        public static final int nav_make_money =  0x7f020076;

        public static final int nav_my =  0x7f020077;

        public static final int no_good_car =  0x7f020078;

        public static final int no_order =  0x7f020079;

        public static final int order_add_address_btn =  0x7f02007a;

        public static final int order_address_bg =  0x7f02007b;

        public static final int order_cancel =  0x7f02007c;

        public static final int order_over =  0x7f02007d;

        public static final int order_top_dianji_btn =  0x7f02007e;

        public static final int order_top_xian =  0x7f02007f;

        public static final int order_top_xian_no =  0x7f020080;

        public static final int pai_hang_bang_hui_zhang =  0x7f020081;

        public static final int pai_hang_bang_top_bg =  0x7f020082;

        public static final int plubin_camera_del_focused =  0x7f020083;

        public static final int plugin_camera_album_back =  0x7f020084;

        public static final int plugin_camera_back_btn =  0x7f020085;

        public static final int plugin_camera_back_btn_pressed =  0x7f020086;

        public static final int plugin_camera_bottom_bar =  0x7f020087;

        public static final int plugin_camera_cancel =  0x7f020088;

        public static final int plugin_camera_cancel_pressed =  0x7f020089;

        public static final int plugin_camera_choose_back =  0x7f02008a;

        public static final int plugin_camera_choosed =  0x7f02008b;

        public static final int plugin_camera_del_unfocused =  0x7f02008c;

        public static final int plugin_camera_filenum =  0x7f02008d;

        public static final int plugin_camera_no_pictures =  0x7f02008e;

        public static final int plugin_camera_preview_focused =  0x7f02008f;

        public static final int plugin_camera_preview_pressed =  0x7f020090;

        public static final int plugin_camera_preview_unselected =  0x7f020091;

        public static final int plugin_camera_send_focused =  0x7f020092;

        public static final int plugin_camera_send_pressed =  0x7f020093;

        public static final int plugin_camera_send_unselected =  0x7f020094;

        public static final int plugin_camera_title_bar =  0x7f020095;

        public static final int pop_black_right_normal =  0x7f020096;

        public static final int pop_black_right_pressed =  0x7f020097;

        public static final int popuwindow_btn =  0x7f020098;

        public static final int progress_1 =  0x7f020099;

        public static final int progress_2 =  0x7f02009a;

        public static final int progress_3 =  0x7f02009b;

        public static final int progress_4 =  0x7f02009c;

        public static final int progress_5 =  0x7f02009d;

        public static final int progress_6 =  0x7f02009e;

        public static final int progress_7 =  0x7f02009f;

        public static final int progress_8 =  0x7f0200a0;

        public static final int pull_icon_big =  0x7f0200a1;

        public static final int pullup_icon_big =  0x7f0200a2;

        public static final int qian_dao_btn =  0x7f0200a3;

        public static final int qian_dao_top_bg =  0x7f0200a4;

        public static final int qian_dao_zhe_zhao_bg =  0x7f0200a5;

        public static final int qiandao =  0x7f0200a6;

        public static final int qiandao_item_bg =  0x7f0200a7;

        public static final int qiandaojiangli_zhuan_qian =  0x7f0200a8;

        public static final int qrcode_scan_line =  0x7f0200a9;

        public static final int quanbudingdan =  0x7f0200aa;

        public static final int refresh_failed =  0x7f0200ab;

        public static final int refresh_succeed =  0x7f0200ac;

        public static final int refreshing =  0x7f0200ad;

        public static final int remai_bg =  0x7f0200ae;

        public static final int right =  0x7f0200af;

        public static final int scan_mask =  0x7f0200b0;

        public static final int search =  0x7f0200b1;

        public static final int search_bg =  0x7f0200b2;

        public static final int search_bg_two =  0x7f0200b3;

        public static final int see_btn =  0x7f0200b4;

        public static final int set =  0x7f0200b5;

        public static final int shape_progressbar_bg =  0x7f0200b6;

        public static final int shape_progressbar_mini =  0x7f0200b7;

        public static final int share =  0x7f0200b8;

        public static final int share_bg =  0x7f0200b9;

        public static final int share_rule =  0x7f0200ba;

        public static final int share_top_bg =  0x7f0200bb;

        public static final int shiming =  0x7f0200bc;

        public static final int shopping_cart =  0x7f0200bd;

        public static final int shouwan =  0x7f0200be;

        public static final int shouye_hongbao =  0x7f0200bf;

        public static final int slip_line_background =  0x7f0200c0;

        public static final int slip_line_progress =  0x7f0200c1;

        public static final int slip_line_secondaryprogress =  0x7f0200c2;

        public static final int sobot_avatar_customerservice =  0x7f0200c3;

        public static final int sobot_avatar_robot =  0x7f0200c4;

        public static final int sobot_bbuton_info_rounded =  0x7f0200c5;

        public static final int sobot_bbuton_info_rounded1 =  0x7f0200c6;

        public static final int sobot_bbuton_info_rounded1_pressed =  0x7f0200c7;

        public static final int sobot_bbuton_info_rounded_pressed =  0x7f0200c8;

        public static final int sobot_bg_bottom_custom_dialog =  0x7f0200c9;

        public static final int sobot_bg_bottom_custom_dialog1 =  0x7f0200ca;

        public static final int sobot_bg_middle_custom_dialog =  0x7f0200cb;

        public static final int sobot_bg_middle_custom_dialog1 =  0x7f0200cc;

        public static final int sobot_bg_skill_activity =  0x7f0200cd;

        public static final int sobot_bg_skill_gridview =  0x7f0200ce;

        public static final int sobot_bg_title_custom_dialog =  0x7f0200cf;

        public static final int sobot_bg_title_custom_dialog1 =  0x7f0200d0;

        public static final int sobot_bg_title_custom_dialog2 =  0x7f0200d1;

        public static final int sobot_bottombar_conversation =  0x7f0200d2;

        public static final int sobot_bottombar_message =  0x7f0200d3;

        public static final int sobot_bottombar_satisfaction =  0x7f0200d4;

        public static final int sobot_bottombar_satisfaction_disabled =  0x7f0200d5;

        public static final int sobot_btn_back_selector =  0x7f0200d6;

        public static final int sobot_btn_chat_room_long_left =  0x7f0200d7;

        public static final int sobot_btn_chat_room_long_right =  0x7f0200d8;

        public static final int sobot_btn_sendmsg_normal =  0x7f0200d9;

        public static final int sobot_btn_sendmsg_pressed =  0x7f0200da;

        public static final int sobot_btn_sendmsg_selector =  0x7f0200db;

        public static final int sobot_btn_skill_normal =  0x7f0201b8;

        public static final int sobot_btn_skill_pressed =  0x7f0201b9;

        public static final int sobot_btn_skill_selecter =  0x7f0200dc;

        public static final int sobot_btn_title_selector =  0x7f0200dd;

        public static final int sobot_button_backward_normal =  0x7f0201ba;

        public static final int sobot_button_backward_pressed =  0x7f0201bb;

        public static final int sobot_button_chat_bottom_post_msg_selector =  0x7f0200de;

        public static final int sobot_button_style =  0x7f0200df;

        public static final int sobot_button_style1 =  0x7f0200e0;

        public static final int sobot_button_style_pressed =  0x7f0200e1;

        public static final int sobot_camera_picture_button_selector =  0x7f0200e2;

        public static final int sobot_camera_picture_normal =  0x7f0200e3;

        public static final int sobot_camera_picture_pressed =  0x7f0200e4;

        public static final int sobot_chat_bottom_bg_pressed =  0x7f0200e5;

        public static final int sobot_chat_bottom_selector =  0x7f0200e6;

        public static final int sobot_chat_press_speak_btn =  0x7f0200e7;

        public static final int sobot_chat_press_speak_btn1 =  0x7f0200e8;

        public static final int sobot_chat_textview_style =  0x7f0200e9;

        public static final int sobot_chatfrom_bg_normal =  0x7f0200ea;

        public static final int sobot_chatfrom_voice_playing =  0x7f0200eb;

        public static final int sobot_chatto_bg_normal =  0x7f0200ec;

        public static final int sobot_color_drawable_text_black =  0x7f0201bc;

        public static final int sobot_color_drawbale_text_white =  0x7f0201bd;

        public static final int sobot_dcrc_bg_middle_custom_dialog =  0x7f0200ed;

        public static final int sobot_default_pic =  0x7f0200ee;

        public static final int sobot_default_pic_err =  0x7f0200ef;

        public static final int sobot_dialog_bottom_button_selector =  0x7f0200f0;

        public static final int sobot_dialog_bottom_button_selector1 =  0x7f0200f1;

        public static final int sobot_dialog_btn_selector =  0x7f0200f2;

        public static final int sobot_dialog_button_no_normal =  0x7f0200f3;

        public static final int sobot_dialog_button_no_pressed =  0x7f0200f4;

        public static final int sobot_dialog_button_no_selector =  0x7f0200f5;

        public static final int sobot_dialog_button_yes_normal =  0x7f0200f6;

        public static final int sobot_dialog_button_yes_pressed =  0x7f0200f7;

        public static final int sobot_dialog_button_yes_selector =  0x7f0200f8;

        public static final int sobot_doalig_button_style =  0x7f0200f9;

        public static final int sobot_editbar_message_normal =  0x7f0200fa;

        public static final int sobot_editbar_message_pressed =  0x7f0200fb;

        public static final int sobot_edittext_shape =  0x7f0200fc;

        public static final int sobot_failed_normal =  0x7f0200fd;

        public static final int sobot_failed_pressed =  0x7f0200fe;

        public static final int sobot_icon_back_normal =  0x7f0200ff;

        public static final int sobot_icon_back_pressed =  0x7f020100;

        public static final int sobot_icon_close_normal =  0x7f020101;

        public static final int sobot_icon_close_pressed =  0x7f020102;

        public static final int sobot_icon_consulting_default_pic =  0x7f020103;

        public static final int sobot_icon_letter =  0x7f020104;

        public static final int sobot_icon_manualwork_normal =  0x7f020105;

        public static final int sobot_icon_manualwork_pressed =  0x7f020106;

        public static final int sobot_icon_nonet =  0x7f020107;

        public static final int sobot_icon_send_btn_selector =  0x7f020108;

        public static final int sobot_icon_send_normal =  0x7f020109;

        public static final int sobot_icon_send_pressed =  0x7f02010a;

        public static final int sobot_icon_tag_nonet =  0x7f02010b;

        public static final int sobot_icon_vioce_normal =  0x7f02010c;

        public static final int sobot_icon_vioce_pressed =  0x7f02010d;

        public static final int sobot_img_upload =  0x7f02010e;

        public static final int sobot_item_setting_selector =  0x7f02010f;

        public static final int sobot_item_skill_selector =  0x7f020110;

        public static final int sobot_iv_login_right =  0x7f020111;

        public static final int sobot_keyboard_button_selector =  0x7f020112;

        public static final int sobot_keyboard_normal =  0x7f020113;

        public static final int sobot_keyboard_pressed =  0x7f020114;

        public static final int sobot_leavemsg_button_selector =  0x7f020115;

        public static final int sobot_linearlayout_border =  0x7f020116;

        public static final int sobot_loding =  0x7f020117;

        public static final int sobot_login_edit_nomal =  0x7f020118;

        public static final int sobot_login_edit_pressed =  0x7f020119;

        public static final int sobot_manualwork_button_selector =  0x7f02011a;

        public static final int sobot_not_readinfo =  0x7f02011b;

        public static final int sobot_not_readinfo_btn =  0x7f02011c;

        public static final int sobot_other_buton_info_rounded =  0x7f02011d;

        public static final int sobot_other_buton_info_rounded1 =  0x7f02011e;

        public static final int sobot_other_buton_info_rounded_pressed =  0x7f02011f;

        public static final int sobot_other_buton_info_rounded_pressed1 =  0x7f020120;

        public static final int sobot_other_dialog_bottom_button_selector =  0x7f020121;

        public static final int sobot_other_dialog_bottom_button_selector1 =  0x7f020122;

        public static final int sobot_picture_add_normal =  0x7f020123;

        public static final int sobot_picture_add_pressed =  0x7f020124;

        public static final int sobot_picture_button_selector =  0x7f020125;

        public static final int sobot_picture_satisfaction_normal =  0x7f020126;

        public static final int sobot_picture_satisfaction_pressed =  0x7f020127;

        public static final int sobot_picture_satisfaction_selector =  0x7f020128;

        public static final int sobot_pop_fuzhi_normal =  0x7f020129;

        public static final int sobot_pop_fuzhi_pressed =  0x7f02012a;

        public static final int sobot_pop_icon_voice =  0x7f02012b;

        public static final int sobot_pop_satisfaction2x =  0x7f02012c;

        public static final int sobot_pop_satisfaction_disabled2x =  0x7f02012d;

        public static final int sobot_pop_send_image =  0x7f02012e;

        public static final int sobot_pop_voice_receive_anime_1 =  0x7f02012f;

        public static final int sobot_pop_voice_receive_anime_2 =  0x7f020130;

        public static final int sobot_pop_voice_receive_anime_3 =  0x7f020131;

        public static final int sobot_pop_voice_receive_anime_4 =  0x7f020132;

        public static final int sobot_pop_voice_receive_anime_5 =  0x7f020133;

        public static final int sobot_pop_voice_send_anime_1 =  0x7f020134;

        public static final int sobot_pop_voice_send_anime_2 =  0x7f020135;

        public static final int sobot_pop_voice_send_anime_3 =  0x7f020136;

        public static final int sobot_pop_voice_send_anime_4 =  0x7f020137;

        public static final int sobot_pop_voice_send_anime_5 =  0x7f020138;

        public static final int sobot_rating_yellow =  0x7f020139;

        public static final int sobot_re_send_selector =  0x7f02013a;

        public static final int sobot_recording_cancel =  0x7f02013b;

        public static final int sobot_recording_hint_bg =  0x7f02013c;

        public static final int sobot_recording_mike =  0x7f02013d;

        public static final int sobot_recording_text_hint_bg =  0x7f02013e;

        public static final int sobot_recording_text_hint_bg1 =  0x7f02013f;

        public static final int sobot_recording_timeshort =  0x7f020140;

        public static final int sobot_recording_volum1 =  0x7f020141;

        public static final int sobot_recording_volum2 =  0x7f020142;

        public static final int sobot_recording_volum3 =  0x7f020143;

        public static final int sobot_recording_volum4 =  0x7f020144;

        public static final int sobot_recording_volum5 =  0x7f020145;

        public static final int sobot_reloading =  0x7f020146;

        public static final int sobot_round_angle_toast =  0x7f020147;

        public static final int sobot_shape_selector =  0x7f020148;

        public static final int sobot_star_empty =  0x7f020149;

        public static final int sobot_star_full =  0x7f02014a;

        public static final int sobot_subbutton_shap =  0x7f02014b;

        public static final int sobot_subbutton_shap_pressed =  0x7f02014c;

        public static final int sobot_subbutton_shap_selector =  0x7f02014d;

        public static final int sobot_tack_picture_button_selector =  0x7f02014e;

        public static final int sobot_take_picture_normal =  0x7f02014f;

        public static final int sobot_take_picture_pressed =  0x7f020150;

        public static final int sobot_takephoto =  0x7f020151;

        public static final int sobot_text_selector =  0x7f020152;

        public static final int sobot_title_button_selector =  0x7f020153;

        public static final int sobot_toast_selector =  0x7f020154;

        public static final int sobot_uploadpicture =  0x7f020155;

        public static final int sobot_vioce_button_selector =  0x7f020156;

        public static final int sobot_voice_animation =  0x7f020157;

        public static final int sobot_voice_from_icon =  0x7f020158;

        public static final int sobot_voice_to_icon =  0x7f020159;

        public static final int sobot_xlistview_arrow =  0x7f02015a;

        public static final int songfuli =  0x7f02015b;

        public static final int ssdk_auth_title_back =  0x7f02015c;

        public static final int ssdk_back_arr =  0x7f02015d;

        public static final int ssdk_logo =  0x7f02015e;

        public static final int ssdk_oks_classic_alipay =  0x7f02015f;

        public static final int ssdk_oks_classic_bluetooth =  0x7f020160;

        public static final int ssdk_oks_classic_check_checked =  0x7f020161;

        public static final int ssdk_oks_classic_check_default =  0x7f020162;

        public static final int ssdk_oks_classic_douban =  0x7f020163;

        public static final int ssdk_oks_classic_dropbox =  0x7f020164;

        public static final int ssdk_oks_classic_email =  0x7f020165;

        public static final int ssdk_oks_classic_evernote =  0x7f020166;

        public static final int ssdk_oks_classic_facebook =  0x7f020167;

        public static final int ssdk_oks_classic_facebookmessenger =  0x7f020168;

        public static final int ssdk_oks_classic_flickr =  0x7f020169;

        public static final int ssdk_oks_classic_foursquare =  0x7f02016a;

        public static final int ssdk_oks_classic_googleplus =  0x7f02016b;

        public static final int ssdk_oks_classic_instagram =  0x7f02016c;

        public static final int ssdk_oks_classic_instapaper =  0x7f02016d;

        public static final int ssdk_oks_classic_kaixin =  0x7f02016e;

        public static final int ssdk_oks_classic_kakaostory =  0x7f02016f;

        public static final int ssdk_oks_classic_kakaotalk =  0x7f020170;

        public static final int ssdk_oks_classic_laiwang =  0x7f020171;

        public static final int ssdk_oks_classic_laiwangmoments =  0x7f020172;

        public static final int ssdk_oks_classic_line =  0x7f020173;

        public static final int ssdk_oks_classic_linkedin =  0x7f020174;

        public static final int ssdk_oks_classic_mingdao =  0x7f020175;

        public static final int ssdk_oks_classic_pinterest =  0x7f020176;

        public static final int ssdk_oks_classic_platform_cell_back =  0x7f020177;

        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0201be;

        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0201bf;

        public static final int ssdk_oks_classic_pocket =  0x7f020178;

        public static final int ssdk_oks_classic_progressbar =  0x7f020179;

        public static final int ssdk_oks_classic_qq =  0x7f02017a;

        public static final int ssdk_oks_classic_qzone =  0x7f02017b;

        public static final int ssdk_oks_classic_renren =  0x7f02017c;

        public static final int ssdk_oks_classic_shortmessage =  0x7f02017d;

        public static final int ssdk_oks_classic_sinaweibo =  0x7f02017e;

        public static final int ssdk_oks_classic_tencentweibo =  0x7f02017f;

        public static final int ssdk_oks_classic_tumblr =  0x7f020180;

        public static final int ssdk_oks_classic_twitter =  0x7f020181;

        public static final int ssdk_oks_classic_vkontakte =  0x7f020182;

        public static final int ssdk_oks_classic_wechat =  0x7f020183;

        public static final int ssdk_oks_classic_wechatfavorite =  0x7f020184;

        public static final int ssdk_oks_classic_wechatmoments =  0x7f020185;

        public static final int ssdk_oks_classic_whatsapp =  0x7f020186;

        public static final int ssdk_oks_classic_yixin =  0x7f020187;

        public static final int ssdk_oks_classic_yixinmoments =  0x7f020188;

        public static final int ssdk_oks_classic_youdao =  0x7f020189;

        public static final int ssdk_oks_ptr_ptr =  0x7f02018a;

        public static final int ssdk_title_div =  0x7f02018b;

        public static final int start =  0x7f02018c;

        public static final int swpper =  0x7f02018d;

        public static final int thumb_bar =  0x7f02018e;

        public static final int thumb_dn =  0x7f02018f;

        public static final int thumb_up =  0x7f020190;

        public static final int time =  0x7f020191;

        public static final int toggle_btn =  0x7f020192;

        public static final int toggle_btn_checked =  0x7f020193;

        public static final int toggle_btn_unchecked =  0x7f020194;

        public static final int tuichu =  0x7f020195;

        public static final int tuiguang =  0x7f020196;

        public static final int tuijian_temai_bg =  0x7f020197;

        public static final int video_seekbar =  0x7f020198;

        public static final int video_start =  0x7f020199;

        public static final int video_stop =  0x7f02019a;

        public static final int vip_n =  0x7f02019b;

        public static final int vip_p =  0x7f02019c;

        public static final int wei_xin_er_wei_ma =  0x7f02019d;

        public static final int weixin =  0x7f02019e;

        public static final int welcome =  0x7f02019f;

        public static final int wheel_bg =  0x7f0201a0;

        public static final int wheel_val =  0x7f0201a1;

        public static final int widget_autoscroollview_vpi__tab_indicator =  0x7f0201a2;

        public static final int wodehuodong =  0x7f0201a3;

        public static final int xiao_fei_di_kou =  0x7f0201a4;

        public static final int xiao_fei_fan_xian =  0x7f0201a5;

        public static final int xiaofei =  0x7f0201a6;

        public static final int xiaofeifanxian_zhuan_qian =  0x7f0201a7;

        public static final int xinrenhongbao_zhuan_qian =  0x7f0201a8;

        public static final int xsearch_loading =  0x7f0201a9;

        public static final int xsearch_msg_pull_arrow_down =  0x7f0201aa;

        public static final int yanzhengma =  0x7f0201ab;

        public static final int yaoqing =  0x7f0201ac;

        public static final int yaoqing_zhuan_qian =  0x7f0201ad;

        public static final int yilingqu =  0x7f0201ae;

        public static final int yilingqu_bt =  0x7f0201af;

        public static final int yiwancheng =  0x7f0201b0;

        public static final int yuan =  0x7f0201b1;

        public static final int zhanghao =  0x7f0201b2;

        public static final int zhe_kou =  0x7f0201b3;

        public static final int zhifubao =  0x7f0201b4;

        public static final int zhuan_qian_hei =  0x7f0201b5;

        public static final int zhuan_qian_red =  0x7f0201b6;

        public static final int zixun =  0x7f0201b7;
    }

    public static final class id {

        public static final int aboutKBTBtn =  0x7f0a0179;

        public static final int about_version_code =  0x7f0a0000;

        public static final int activity_qr_scan_warn =  0x7f0a0032;

        public static final int address =  0x7f0a003d;

        public static final int addressListView =  0x7f0a0040;

        public static final int address_info =  0x7f0a0039;

        public static final int address_layout =  0x7f0a005a;

        public static final int all_order =  0x7f0a0107;

        public static final int all_order_radio =  0x7f0a009d;

        public static final int arrow =  0x7f0a012f;

        public static final int auto_focus =  0x7f0a0001;

        public static final int back =  0x7f0a0033;

        public static final int base_webview =  0x7f0a0045;

        public static final int boFangLayout =  0x7f0a0024;

        public static final int both =  0x7f0a0013;

        public static final int bottom_mask =  0x7f0a002f;

        public static final int bt1 =  0x7f0a00f1;

        public static final int bt_forger_password_get_verification_code =  0x7f0a0077;

        public static final int bt_regist_get_verification_code =  0x7f0a014e;

        public static final int btn_findpass =  0x7f0a00f8;

        public static final int btn_login =  0x7f0a00f9;

        public static final int cancelZheZhao =  0x7f0a0140;

        public static final int cancel_btn =  0x7f0a004d;

        public static final int cancel_btn_order =  0x7f0a0096;

        public static final int capture_containter =  0x7f0a0028;

        public static final int capture_crop_layout =  0x7f0a002d;

        public static final int capture_preview =  0x7f0a002b;

        public static final int capture_scan_line =  0x7f0a002e;

        public static final int car =  0x7f0a0213;

        public static final int car_delete_btn =  0x7f0a00c5;

        public static final int car_good_add_btn =  0x7f0a008b;

        public static final int car_good_check =  0x7f0a0085;

        public static final int car_good_count_edit =  0x7f0a008a;

        public static final int car_good_img =  0x7f0a0086;

        public static final int car_good_sub_btn =  0x7f0a0089;

        public static final int car_number =  0x7f0a00bb;

        public static final int car_radio =  0x7f0a0205;

        public static final int card_id =  0x7f0a005d;

        public static final int card_view =  0x7f0a007a;

        public static final int card_view_two =  0x7f0a021b;

        public static final int category_layout =  0x7f0a00c8;

        public static final int category_strip =  0x7f0a00c9;

        public static final int category_text =  0x7f0a0046;

        public static final int cha =  0x7f0a0044;

        public static final int chbChild =  0x7f0a0047;

        public static final int chbGroup =  0x7f0a00be;

        public static final int checkBtn =  0x7f0a003e;

        public static final int checkDate =  0x7f0a00b1;

        public static final int checkNewVerBtn =  0x7f0a0178;

        public static final int classifitionActive =  0x7f0a00cb;

        public static final int classifitionImage =  0x7f0a00ce;

        public static final int classifitionListView =  0x7f0a00cc;

        public static final int cleanCacheBtn =  0x7f0a0177;

        public static final int clearHistory =  0x7f0a016c;

        public static final int config_hidden =  0x7f0a00c7;

        public static final int confirmOrderName =  0x7f0a0051;

        public static final int confrimOrderListView =  0x7f0a0052;

        public static final int confrim_order_scrollow =  0x7f0a0056;

        public static final int content =  0x7f0a0042;

        public static final int createTime =  0x7f0a0093;

        public static final int custom_load_iv =  0x7f0a006f;

        public static final int custom_load_title =  0x7f0a0070;

        public static final int da_video_start =  0x7f0a0023;

        public static final int dai_fa_huo =  0x7f0a0104;

        public static final int dai_fa_huo_radio =  0x7f0a009a;

        public static final int dai_fu_kuan =  0x7f0a0103;

        public static final int dai_fu_kuan_radio =  0x7f0a0099;

        public static final int dai_shou_huo =  0x7f0a0105;

        public static final int dai_shou_huo_radio =  0x7f0a009b;

        public static final int daoJiShi =  0x7f0a00a9;

        public static final int decode =  0x7f0a0002;

        public static final int decode_failed =  0x7f0a0003;

        public static final int decode_succeeded =  0x7f0a0004;

        public static final int delBtn =  0x7f0a003f;

        public static final int delete_layout =  0x7f0a00c4;

        public static final int description =  0x7f0a0131;

        public static final int diKouPrice =  0x7f0a00ac;

        public static final int diKouprice =  0x7f0a0120;

        public static final int diKouprice_two =  0x7f0a0221;

        public static final int dialog_cancel =  0x7f0a0067;

        public static final int dialog_car_id =  0x7f0a0065;

        public static final int dialog_car_id_edit =  0x7f0a0066;

        public static final int dialog_confrim =  0x7f0a0068;

        public static final int dialog_layout =  0x7f0a0064;

        public static final int dikou =  0x7f0a00e3;

        public static final int disabled =  0x7f0a0014;

        public static final int encode_failed =  0x7f0a0005;

        public static final int encode_succeeded =  0x7f0a0006;

        public static final int et1 =  0x7f0a00ef;

        public static final int et2 =  0x7f0a00f0;

        public static final int et_card_id =  0x7f0a0037;

        public static final int et_forger_password_input_getVerificationCode =  0x7f0a0076;

        public static final int et_forger_password_password =  0x7f0a0075;

        public static final int et_forger_password_phone_number =  0x7f0a0073;

        public static final int et_invitation_code =  0x7f0a0152;

        public static final int et_login_username =  0x7f0a00f5;

        public static final int et_name =  0x7f0a0035;

        public static final int et_password =  0x7f0a00f7;

        public static final int et_phone =  0x7f0a0036;

        public static final int et_regist_input_getVerificationCode =  0x7f0a014d;

        public static final int et_regist_password =  0x7f0a014b;

        public static final int et_regist_phone_number =  0x7f0a014a;

        public static final int et_search_content =  0x7f0a0167;

        public static final int et_ti_xian_zhang_hao =  0x7f0a0156;

        public static final int exitLogin =  0x7f0a017a;

        public static final int fl_inner =  0x7f0a0133;

        public static final int flip =  0x7f0a001a;

        public static final int flowlayout =  0x7f0a016a;

        public static final int framlay_temai =  0x7f0a0216;

        public static final int friend =  0x7f0a00e6;

        public static final int friend_xiao_fei_ti_cheng =  0x7f0a0242;

        public static final int friend_zeng_song_jifen =  0x7f0a0112;

        public static final int fromName =  0x7f0a008d;

        public static final int gallery =  0x7f0a00d6;

        public static final int gbnl_add_btn =  0x7f0a0083;

        public static final int gbnl_buy_btn =  0x7f0a0084;

        public static final int gbnl_close_img =  0x7f0a007f;

        public static final int gbnl_good_count =  0x7f0a0082;

        public static final int gbnl_good_img =  0x7f0a007d;

        public static final int gbnl_good_price =  0x7f0a007e;

        public static final int gbnl_sub_btn =  0x7f0a0081;

        public static final int getCode_btn =  0x7f0a0158;

        public static final int goBangDan =  0x7f0a0127;

        public static final int goPayBtn =  0x7f0a0097;

        public static final int goPayMoneybtn =  0x7f0a0063;

        public static final int goShare =  0x7f0a0114;

        public static final int goShoping =  0x7f0a023e;

        public static final int go_guang_guang =  0x7f0a0122;

        public static final int goodCar =  0x7f0a00ba;

        public static final int goodCarIsCheck =  0x7f0a00c3;

        public static final int goodCarShopListView =  0x7f0a008e;

        public static final int goodCount =  0x7f0a006e;

        public static final int goodDetailFrameLayout =  0x7f0a00a7;

        public static final int goodDetailLayout =  0x7f0a00a5;

        public static final int goodFromCheakBox =  0x7f0a008c;

        public static final int goodImage =  0x7f0a006b;

        public static final int goodInformation =  0x7f0a00b3;

        public static final int goodListForOrder =  0x7f0a0095;

        public static final int goodName =  0x7f0a006c;

        public static final int goodPrice =  0x7f0a006d;

        public static final int goodPrice_two =  0x7f0a021f;

        public static final int good_car_shop_name =  0x7f0a0087;

        public static final int good_car_shop_price =  0x7f0a0088;

        public static final int good_detail_bottom =  0x7f0a00b5;

        public static final int goodsFrom =  0x7f0a00b2;

        public static final int gou_wu_ji_fen =  0x7f0a010d;

        public static final int gouwu =  0x7f0a00e5;

        public static final int gridview =  0x7f0a0007;

        public static final int guanbi_image =  0x7f0a020b;

        public static final int guangguang =  0x7f0a00a1;

        public static final int gv_demo =  0x7f0a01a0;

        public static final int have_good_car_layout =  0x7f0a0090;

        public static final int have_invitation_code =  0x7f0a014f;

        public static final int heJiPrice =  0x7f0a0062;

        public static final int he_ji_money =  0x7f0a0054;

        public static final int head_view =  0x7f0a0145;

        public static final int historyLayout =  0x7f0a016b;

        public static final int home_radio =  0x7f0a0204;

        public static final int homepage_hangbao_bg_image =  0x7f0a0209;

        public static final int homepage_hangbao_framelayout =  0x7f0a0208;

        public static final int hong_bao_jifen =  0x7f0a0142;

        public static final int hongbao_image =  0x7f0a020a;

        public static final int horizontalScrollView =  0x7f0a00d7;

        public static final int hotTodayCar =  0x7f0a00dd;

        public static final int hotTodayGridview =  0x7f0a00e0;

        public static final int hotTodayImage =  0x7f0a00d9;

        public static final int hotTodayOldprice =  0x7f0a00dc;

        public static final int hotTodayScrollview =  0x7f0a0168;

        public static final int hotTodayShopName =  0x7f0a00da;

        public static final int hotTodayShopPrice =  0x7f0a00db;

        public static final int hotday_car =  0x7f0a00de;

        public static final int hotday_car_number =  0x7f0a00df;

        public static final int hua_bu_wan_radio =  0x7f0a00fe;

        public static final int huo_dong_jifen =  0x7f0a0113;

        public static final int huodong =  0x7f0a00e8;

        public static final int id_city =  0x7f0a004a;

        public static final int id_district =  0x7f0a004b;

        public static final int id_province =  0x7f0a0049;

        public static final int image =  0x7f0a022e;

        public static final int imageLayout =  0x7f0a00b4;

        public static final int imageView_wei_xin =  0x7f0a023b;

        public static final int image_view =  0x7f0a0092;

        public static final int image_view_two =  0x7f0a021c;

        public static final int imageview =  0x7f0a007b;

        public static final int info =  0x7f0a015a;

        public static final int info_info_img_layout =  0x7f0a00bc;

        public static final int invisible =  0x7f0a0011;

        public static final int invitation_code_layout =  0x7f0a0150;

        public static final int inviteFriends =  0x7f0a0109;

        public static final int iv_info_search =  0x7f0a0166;

        public static final int jiYu =  0x7f0a00af;

        public static final int jiangLi =  0x7f0a012b;

        public static final int jiange_group =  0x7f0a00bd;

        public static final int jieSuan_layout =  0x7f0a0061;

        public static final int jifen =  0x7f0a005f;

        public static final int jifen_rule =  0x7f0a010c;

        public static final int joinCar_layout =  0x7f0a00b7;

        public static final int kaiqiang =  0x7f0a00d3;

        public static final int kaishi =  0x7f0a00c1;

        public static final int ke_fu =  0x7f0a010b;

        public static final int kuCun =  0x7f0a00ae;

        public static final int last_month_radio =  0x7f0a0128;

        public static final int launch_product_query =  0x7f0a0008;

        public static final int layout =  0x7f0a011a;

        public static final int layout_title =  0x7f0a0218;

        public static final int layout_twoBtn =  0x7f0a00b8;

        public static final int lb =  0x7f0a004e;

        public static final int left_mask =  0x7f0a0030;

        public static final int linTop =  0x7f0a00a6;

        public static final int lingqu_imageView =  0x7f0a020c;

        public static final int listView =  0x7f0a00c2;

        public static final int ll =  0x7f0a00c0;

        public static final int ll_login =  0x7f0a00f2;

        public static final int ll_login_content =  0x7f0a00f3;

        public static final int loading_icon =  0x7f0a00ec;

        public static final int loadmore_view =  0x7f0a00ea;

        public static final int loadstate_iv =  0x7f0a00ee;

        public static final int loadstate_tv =  0x7f0a00ed;

        public static final int loca_show_btncancle =  0x7f0a002a;

        public static final int login_radio =  0x7f0a00fa;

        public static final int login_register_btn =  0x7f0a0116;

        public static final int main_layout =  0x7f0a00c6;

        public static final int make_money_radio =  0x7f0a0206;

        public static final int make_money_sotre_pager =  0x7f0a0101;

        public static final int manualOnly =  0x7f0a0015;

        public static final int mediacontroller_progress =  0x7f0a022d;

        public static final int message =  0x7f0a0043;

        public static final int month =  0x7f0a013c;

        public static final int my_radio =  0x7f0a0207;

        public static final int my_ren_zheng =  0x7f0a0119;

        public static final int my_top =  0x7f0a0102;

        public static final int my_yao_qing_ma =  0x7f0a0118;

        public static final int name =  0x7f0a005b;

        public static final int name_two =  0x7f0a021e;

        public static final int negativeButton =  0x7f0a006a;

        public static final int newAddressBtn =  0x7f0a0041;

        public static final int newPrice =  0x7f0a00aa;

        public static final int newUserHongBao =  0x7f0a023f;

        public static final int noGood =  0x7f0a0228;

        public static final int noGoodCarGridview =  0x7f0a0121;

        public static final int noGoodCarTuiJianOldprice =  0x7f0a011f;

        public static final int noGoodCarTuiJianShopImage =  0x7f0a011b;

        public static final int noGoodCarTuiJianShopName =  0x7f0a011d;

        public static final int noGoodCarTuiJianShopPrice =  0x7f0a011e;

        public static final int noOrderLin =  0x7f0a00a0;

        public static final int no_good_car_layout =  0x7f0a0091;

        public static final int notReadInfo =  0x7f0a0194;

        public static final int now_buy =  0x7f0a00b6;

        public static final int ok_btn =  0x7f0a004c;

        public static final int oldGoodPrice =  0x7f0a0219;

        public static final int oldGoodPrice_two =  0x7f0a0220;

        public static final int oldPrice =  0x7f0a00ab;

        public static final int orderGroupListView =  0x7f0a005e;

        public static final int orderListView =  0x7f0a009f;

        public static final int orderNo =  0x7f0a0094;

        public static final int order_add_address =  0x7f0a0059;

        public static final int order_cancel_or_over =  0x7f0a0098;

        public static final int order_top_title =  0x7f0a0123;

        public static final int over_radio =  0x7f0a009c;

        public static final int paiMing =  0x7f0a012a;

        public static final int pai_hang_bang_radio =  0x7f0a00ff;

        public static final int pai_hang_bang_scrollview =  0x7f0a0124;

        public static final int pai_hang_desc =  0x7f0a0126;

        public static final int pai_hang_one_listView =  0x7f0a012c;

        public static final int pai_hang_two_listView =  0x7f0a012d;

        public static final int pai_ming_rule =  0x7f0a0125;

        public static final int phone =  0x7f0a005c;

        public static final int phone_code =  0x7f0a0157;

        public static final int popWindow =  0x7f0a007c;

        public static final int positiveButton =  0x7f0a0071;

        public static final int productionDate =  0x7f0a00b0;

        public static final int progress_bar =  0x7f0a0130;

        public static final int pullDownFromTop =  0x7f0a0016;

        public static final int pullFromEnd =  0x7f0a0017;

        public static final int pullFromStart =  0x7f0a0018;

        public static final int pullScrollView =  0x7f0a009e;

        public static final int pullUpFromBottom =  0x7f0a0019;

        public static final int pull_icon =  0x7f0a0146;

        public static final int pull_to_refresh_head =  0x7f0a012e;

        public static final int pull_to_refresh_image =  0x7f0a0134;

        public static final int pull_to_refresh_progress =  0x7f0a0135;

        public static final int pull_to_refresh_sub_text =  0x7f0a0137;

        public static final int pull_to_refresh_text =  0x7f0a0136;

        public static final int pullup_icon =  0x7f0a00eb;

        public static final int qianDaoBtn =  0x7f0a013b;

        public static final int qianDaoGridview =  0x7f0a013e;

        public static final int qianDaoRule =  0x7f0a0139;

        public static final int qianDaoScrollView =  0x7f0a013a;

        public static final int qian_dao =  0x7f0a0108;

        public static final int qian_dao_jifen =  0x7f0a010f;

        public static final int quit =  0x7f0a0009;

        public static final int refreshing_icon =  0x7f0a0147;

        public static final int register_radio =  0x7f0a00fb;

        public static final int restart_preview =  0x7f0a000a;

        public static final int return_scan_result =  0x7f0a000b;

        public static final int right_mask =  0x7f0a0031;

        public static final int rl_account_gender =  0x7f0a0072;

        public static final int rl_not_read =  0x7f0a01e0;

        public static final int rl_regist_password_again =  0x7f0a0074;

        public static final int rl_search_up =  0x7f0a00a2;

        public static final int rong_content =  0x7f0a015c;

        public static final int rotate =  0x7f0a001b;

        public static final int rrrrr =  0x7f0a018a;

        public static final int sao_yi_sao =  0x7f0a0226;

        public static final int save_address =  0x7f0a0034;

        public static final int scrollview =  0x7f0a000c;

        public static final int search =  0x7f0a0165;

        public static final int searchGridview =  0x7f0a0169;

        public static final int searchResultCar =  0x7f0a0171;

        public static final int searchResultGridview =  0x7f0a0175;

        public static final int searchResultImage =  0x7f0a016d;

        public static final int searchResultOldprice =  0x7f0a0170;

        public static final int searchResultShopName =  0x7f0a016e;

        public static final int searchResultShopPrice =  0x7f0a016f;

        public static final int searchResult_car =  0x7f0a0173;

        public static final int searchResult_car_number =  0x7f0a0174;

        public static final int searchTopTitle =  0x7f0a0172;

        public static final int search_book_contents_failed = 0x7f0a000d;

        public static final int search_book_contents_succeeded = 0x7f0a000e;

        public static final int search_image =  0x7f0a0227;

        public static final int seeBtn_yilingquBtn =  0x7f0a0143;

        public static final int seekbar_def =  0x7f0a0025;

        public static final int set =  0x7f0a0115;

        public static final int share =  0x7f0a00a3;

        public static final int share_friend =  0x7f0a0079;

        public static final int share_rule =  0x7f0a00e9;

        public static final int sheng_shi_qu_edit =  0x7f0a0038;

        public static final int shi_ming_ren_zheng =  0x7f0a010a;

        public static final int shopImage =  0x7f0a0144;

        public static final int shopInfo_shouwan =  0x7f0a00a8;

        public static final int shopName =  0x7f0a00cf;

        public static final int shopPrice =  0x7f0a00d0;

        public static final int shopoldprice =  0x7f0a00d1;

        public static final int shopping_cart =  0x7f0a017b;

        public static final int shopping_img_cart =  0x7f0a017c;

        public static final int shouwan =  0x7f0a020e;

        public static final int shuifei =  0x7f0a0053;

        public static final int signDays =  0x7f0a013d;

        public static final int sobot_add_content =  0x7f0a01a1;

        public static final int sobot_answer =  0x7f0a01cb;

        public static final int sobot_answersList =  0x7f0a01d2;

        public static final int sobot_audio_picture =  0x7f0a01ce;

        public static final int sobot_bar_bottom =  0x7f0a0189;

        public static final int sobot_bigPicImage =  0x7f0a01cf;

        public static final int sobot_big_photo =  0x7f0a01eb;

        public static final int sobot_btn_cancel =  0x7f0a01ee;

        public static final int sobot_btn_cancle =  0x7f0a0184;

        public static final int sobot_btn_model_edit =  0x7f0a01ac;

        public static final int sobot_btn_model_voice =  0x7f0a01ad;

        public static final int sobot_btn_no_robot =  0x7f0a019e;

        public static final int sobot_btn_ok_robot =  0x7f0a019d;

        public static final int sobot_btn_picture =  0x7f0a01f4;

        public static final int sobot_btn_picture_m =  0x7f0a01f5;

        public static final int sobot_btn_picture_r =  0x7f0a01f3;

        public static final int sobot_btn_post_msg =  0x7f0a01ab;

        public static final int sobot_btn_press_to_speak =  0x7f0a01ae;

        public static final int sobot_btn_reconnect =  0x7f0a01be;

        public static final int sobot_btn_satisfaction =  0x7f0a01f8;

        public static final int sobot_btn_send =  0x7f0a01b2;

        public static final int sobot_btn_set_mode_leavemsg =  0x7f0a01aa;

        public static final int sobot_btn_set_mode_rengong =  0x7f0a01a9;

        public static final int sobot_btn_submit =  0x7f0a01a2;

        public static final int sobot_btn_take_photo =  0x7f0a01ed;

        public static final int sobot_btn_take_picture =  0x7f0a01f6;

        public static final int sobot_btn_take_picture_r =  0x7f0a01f7;

        public static final int sobot_btn_upload_view =  0x7f0a01b3;

        public static final int sobot_button_style =  0x7f0a01a3;

        public static final int sobot_center_Remind_note =  0x7f0a01c6;

        public static final int sobot_center_Remind_note1 =  0x7f0a01dc;

        public static final int sobot_center_Remind_note2 =  0x7f0a01dd;

        public static final int sobot_center_Remind_note3 =  0x7f0a01de;

        public static final int sobot_center_Remind_note4 =  0x7f0a01df;

        public static final int sobot_center_Remind_note5 =  0x7f0a01e2;

        public static final int sobot_center_title =  0x7f0a0199;

        public static final int sobot_chat_main =  0x7f0a0188;

        public static final int sobot_close_now =  0x7f0a01a4;

        public static final int sobot_edittext_layout =  0x7f0a01b0;

        public static final int sobot_et_content =  0x7f0a0182;

        public static final int sobot_et_email =  0x7f0a0181;

        public static final int sobot_et_sendmessage =  0x7f0a01b1;

        public static final int sobot_every_case =  0x7f0a01a7;

        public static final int sobot_frame_layout =  0x7f0a01d8;

        public static final int sobot_gv_skill =  0x7f0a0183;

        public static final int sobot_hide_layout =  0x7f0a019f;

        public static final int sobot_icon_nonet =  0x7f0a01bd;

        public static final int sobot_image_endVoice =  0x7f0a0191;

        public static final int sobot_image_reloading =  0x7f0a01b9;

        public static final int sobot_image_view =  0x7f0a01ba;

        public static final int sobot_imgHead =  0x7f0a01c7;

        public static final int sobot_iv_content =  0x7f0a0196;

        public static final int sobot_iv_picture =  0x7f0a01d3;

        public static final int sobot_iv_post_msg =  0x7f0a017f;

        public static final int sobot_iv_voice =  0x7f0a01e7;

        public static final int sobot_layout_content =  0x7f0a01f2;

        public static final int sobot_layout_titlebar =  0x7f0a01bf;

        public static final int sobot_linear_layout =  0x7f0a01e5;

        public static final int sobot_ll_bottom =  0x7f0a01a8;

        public static final int sobot_ll_content =  0x7f0a01c9;

        public static final int sobot_ll_restart_talk =  0x7f0a01b5;

        public static final int sobot_ll_skill =  0x7f0a01d4;

        public static final int sobot_ll_voice_layout =  0x7f0a01cd;

        public static final int sobot_loadProgress =  0x7f0a0185;

        public static final int sobot_lv_message =  0x7f0a018b;

        public static final int sobot_mWebView =  0x7f0a0186;

        public static final int sobot_message =  0x7f0a01e8;

        public static final int sobot_mic_image =  0x7f0a018e;

        public static final int sobot_mic_image_animate =  0x7f0a0190;

        public static final int sobot_moreFunction =  0x7f0a01b4;

        public static final int sobot_msg =  0x7f0a01ca;

        public static final int sobot_msgProgressBar =  0x7f0a01e4;

        public static final int sobot_msgStatus =  0x7f0a01e3;

        public static final int sobot_my_msg =  0x7f0a01d7;

        public static final int sobot_name =  0x7f0a01c8;

        public static final int sobot_negativeButton =  0x7f0a01a5;

        public static final int sobot_negativeButton1 =  0x7f0a01a6;

        public static final int sobot_net_not_connect =  0x7f0a01f1;

        public static final int sobot_net_status_remide =  0x7f0a01f0;

        public static final int sobot_pic =  0x7f0a01c3;

        public static final int sobot_pic_progress =  0x7f0a01da;

        public static final int sobot_pic_send_status =  0x7f0a01d9;

        public static final int sobot_pop_layout =  0x7f0a01ec;

        public static final int sobot_positiveButton =  0x7f0a01e9;

        public static final int sobot_post_msg_layout =  0x7f0a017e;

        public static final int sobot_ratingBar =  0x7f0a019a;

        public static final int sobot_readiogroup =  0x7f0a019c;

        public static final int sobot_recording_container =  0x7f0a018c;

        public static final int sobot_recording_hint =  0x7f0a0193;

        public static final int sobot_recording_timeshort =  0x7f0a018f;

        public static final int sobot_relative =  0x7f0a0198;

        public static final int sobot_relative_img =  0x7f0a01db;

        public static final int sobot_rendAllText =  0x7f0a01d0;

        public static final int sobot_rl_gif =  0x7f0a01ea;

        public static final int sobot_rl_net_error =  0x7f0a0187;

        public static final int sobot_robot =  0x7f0a019b;

        public static final int sobot_sendBtn =  0x7f0a01c5;

        public static final int sobot_simple_picture =  0x7f0a01cc;

        public static final int sobot_stripe =  0x7f0a01d1;

        public static final int sobot_textReConnect =  0x7f0a01bc;

        public static final int sobot_text_title =  0x7f0a01c0;

        public static final int sobot_title =  0x7f0a01c4;

        public static final int sobot_tv =  0x7f0a01fc;

        public static final int sobot_tv_content =  0x7f0a0197;

        public static final int sobot_tv_copy_txt =  0x7f0a01ef;

        public static final int sobot_tv_left =  0x7f0a01c1;

        public static final int sobot_tv_message =  0x7f0a01b8;

        public static final int sobot_tv_post_msg1 =  0x7f0a0180;

        public static final int sobot_tv_right =  0x7f0a01c2;

        public static final int sobot_tv_satisfaction =  0x7f0a01b6;

        public static final int sobot_tv_skill_name =  0x7f0a01d5;

        public static final int sobot_tv_status =  0x7f0a01d6;

        public static final int sobot_txt_loading =  0x7f0a01bb;

        public static final int sobot_txt_restart_talk =  0x7f0a01b7;

        public static final int sobot_txt_speak_content =  0x7f0a01af;

        public static final int sobot_voiceStatus =  0x7f0a01e6;

        public static final int sobot_voiceTimeLong =  0x7f0a0192;

        public static final int sobot_voice_top_image =  0x7f0a018d;

        public static final int sobot_welcome =  0x7f0a0195;

        public static final int sobot_xlistview_footer_content =  0x7f0a01f9;

        public static final int sobot_xlistview_footer_hint_textview =  0x7f0a01fb;

        public static final int sobot_xlistview_footer_progressbar =  0x7f0a01fa;

        public static final int sobot_xlistview_header_arrow =  0x7f0a0201;

        public static final int sobot_xlistview_header_content =  0x7f0a01fd;

        public static final int sobot_xlistview_header_hint_textview =  0x7f0a01ff;

        public static final int sobot_xlistview_header_progressbar =  0x7f0a0202;

        public static final int sobot_xlistview_header_text =  0x7f0a01fe;

        public static final int sobot_xlistview_header_time =  0x7f0a0200;

        public static final int songfuli_gongxinin =  0x7f0a0141;

        public static final int sotre_pager =  0x7f0a00fc;

        public static final int split =  0x7f0a000f;

        public static final int start =  0x7f0a001f;

        public static final int startFramLayout =  0x7f0a001d;

        public static final int startImage =  0x7f0a0026;

        public static final int state_iv =  0x7f0a0149;

        public static final int state_tv =  0x7f0a0148;

        public static final int store_layout =  0x7f0a0203;

        public static final int submit =  0x7f0a015b;

        public static final int switch_msg_btn =  0x7f0a0060;

        public static final int tM_KQAddCar =  0x7f0a00d2;

        public static final int tablinger =  0x7f0a00cd;

        public static final int teHuiTextView =  0x7f0a00d5;

        public static final int teMaiDetailCar =  0x7f0a0212;

        public static final int teMaiDetailOldprice =  0x7f0a0211;

        public static final int teMaiDetailShopImage =  0x7f0a020d;

        public static final int teMaiDetailShopName =  0x7f0a020f;

        public static final int teMaiDetailShopPrice =  0x7f0a0210;

        public static final int teMaiGridview =  0x7f0a0215;

        public static final int teMaiImage =  0x7f0a0217;

        public static final int teMaiListView =  0x7f0a00d4;

        public static final int te_mai_car_number =  0x7f0a0214;

        public static final int te_mai_desc =  0x7f0a0020;

        public static final int te_mai_image =  0x7f0a001e;

        public static final int te_mai_title =  0x7f0a0055;

        public static final int textView3 =  0x7f0a0176;

        public static final int textView9 =  0x7f0a0080;

        public static final int this_month_radio =  0x7f0a0129;

        public static final int tiXian =  0x7f0a00e2;

        public static final int tiXianWay =  0x7f0a0154;

        public static final int tiXianZhangHao =  0x7f0a0155;

        public static final int ti_xian_jifen =  0x7f0a010e;

        public static final int time =  0x7f0a0027;

        public static final int timedown_day =  0x7f0a0222;

        public static final int timedown_hour =  0x7f0a0223;

        public static final int timedown_min =  0x7f0a0224;

        public static final int timedown_second =  0x7f0a0225;

        public static final int top =  0x7f0a001c;

        public static final int top_bianji_or_over =  0x7f0a008f;

        public static final int top_mask =  0x7f0a002c;

        public static final int top_title =  0x7f0a00a4;

        public static final int top_title_bottom =  0x7f0a0050;

        public static final int tui_guang_jifen =  0x7f0a0111;

        public static final int tuijianCar =  0x7f0a0161;

        public static final int tuijianGridview =  0x7f0a0164;

        public static final int tuijianImage =  0x7f0a015d;

        public static final int tuijianOldprice =  0x7f0a0160;

        public static final int tuijianShopName =  0x7f0a015e;

        public static final int tuijianShopPrice =  0x7f0a015f;

        public static final int tuijian_car =  0x7f0a0162;

        public static final int tuijian_car_number =  0x7f0a0163;

        public static final int tuijian_griview =  0x7f0a00d8;

        public static final int tvChild =  0x7f0a0048;

        public static final int tvCity =  0x7f0a022b;

        public static final int tvCode =  0x7f0a022c;

        public static final int tvGroup =  0x7f0a00bf;

        public static final int tvImage =  0x7f0a022a;

        public static final int tv_forger_password_commit =  0x7f0a0078;

        public static final int tv_invitation_code =  0x7f0a0151;

        public static final int tv_name =  0x7f0a00f4;

        public static final int tv_password =  0x7f0a00f6;

        public static final int tv_regist_commit =  0x7f0a0153;

        public static final int tv_yan_zheng_ma =  0x7f0a014c;

        public static final int two_code_head =  0x7f0a0029;

        public static final int two_layout =  0x7f0a021a;

        public static final int update_progress =  0x7f0a0069;

        public static final int updated_at =  0x7f0a0132;

        public static final int userInfoLayout =  0x7f0a003a;

        public static final int userName =  0x7f0a003b;

        public static final int userPhone =  0x7f0a003c;

        public static final int videoContainer =  0x7f0a0022;

        public static final int videoLayout =  0x7f0a0021;

        public static final int view1 =  0x7f0a01e1;

        public static final int view_pager =  0x7f0a00ca;

        public static final int viewpager =  0x7f0a004f;

        public static final int vipGridview =  0x7f0a023a;

        public static final int vipOneImage =  0x7f0a0234;

        public static final int vipOneMai =  0x7f0a0238;

        public static final int vipOneOldprice =  0x7f0a0237;

        public static final int vipOneShopName =  0x7f0a0235;

        public static final int vipOneShopPrice =  0x7f0a0236;

        public static final int vip_car =  0x7f0a022f;

        public static final int vip_car_number =  0x7f0a0239;

        public static final int vip_fenLei_one =  0x7f0a0230;

        public static final int vip_fenLei_three =  0x7f0a0232;

        public static final int vip_fenLei_two =  0x7f0a0231;

        public static final int vip_sotre_pager =  0x7f0a0233;

        public static final int visible =  0x7f0a0012;

        public static final int webview =  0x7f0a0010;

        public static final int wei_xin_checkBtn =  0x7f0a0058;

        public static final int wei_xin_hong_bao_radio =  0x7f0a0100;

        public static final int weixinHao_textView =  0x7f0a023c;

        public static final int welcome =  0x7f0a023d;

        public static final int xianjin =  0x7f0a00e4;

        public static final int xiaoFeiDiKou =  0x7f0a00e1;

        public static final int xiaoLiang =  0x7f0a00ad;

        public static final int xiao_fei_fan_xian =  0x7f0a0240;

        public static final int xiao_fei_jifen =  0x7f0a0110;

        public static final int xiaofei =  0x7f0a00e7;

        public static final int xuan_fu_car_number =  0x7f0a017d;

        public static final int yao_qing_friend =  0x7f0a0241;

        public static final int yao_qing_ma =  0x7f0a0159;

        public static final int yao_qing_ma_add_ren_zheng_layout =  0x7f0a0117;

        public static final int yi_ling_qu_imageView =  0x7f0a0138;

        public static final int yi_wan_cheng =  0x7f0a0106;

        public static final int zheKou =  0x7f0a011c;

        public static final int zheKou_two =  0x7f0a021d;

        public static final int zheZhao =  0x7f0a013f;

        public static final int zhi_fu_bao_checkBtn =  0x7f0a0057;

        public static final int zhuan_bu_ting_radio =  0x7f0a00fd;

        public static final int zixun =  0x7f0a00b9;

        public static final int zuiReLin =  0x7f0a0229;
    }

    public static final class layout {

        public static final int active_top_item =  0x7f030000;

        public static final int activity_play_no_skin =  0x7f030001;

        public static final int activity_scanner =  0x7f030002;

        public static final int add_address_layout =  0x7f030003;

        public static final int address_item =  0x7f030004;

        public static final int address_manger =  0x7f030005;

        public static final int base_dialog_normal_layout =  0x7f030006;

        public static final int base_web_layout =  0x7f030007;

        public static final int category_tab =  0x7f030008;

        public static final int child_layout =  0x7f030009;

        public static final int city_select_pop =  0x7f03000a;

        public static final int classification_top_item =  0x7f03000b;

        public static final int confirm_group_layout =  0x7f03000c;

        public static final int confirm_order_layout =  0x7f03000d;

        public static final int confrim_geng_xin_dialog_normal_layout =  0x7f03000e;

        public static final int confrim_order_child_layout =  0x7f03000f;

        public static final int dialog_custom_layout =  0x7f030010;

        public static final int dialog_normal_layout =  0x7f030011;

        public static final int forget_password_layout =  0x7f030012;

        public static final int friend_xiao_fei_ti_cheng =  0x7f030013;

        public static final int gallery_item =  0x7f030014;

        public static final int geng_xin_dialog_normal_layout =  0x7f030015;

        public static final int good_buy_now_layout =  0x7f030016;

        public static final int good_car_edit_item =  0x7f030017;

        public static final int good_car_from_item_layout =  0x7f030018;

        public static final int good_car_layout =  0x7f030019;

        public static final int good_for_order_item =  0x7f03001a;

        public static final int good_info_image_item =  0x7f03001b;

        public static final int good_order_item =  0x7f03001c;

        public static final int good_orders =  0x7f03001d;

        public static final int good_title =  0x7f03001e;

        public static final int goods_detail =  0x7f03001f;

        public static final int group_layout =  0x7f030020;

        public static final int guide_page_layout =  0x7f030021;

        public static final int have_good_car_layout =  0x7f030022;

        public static final int home_page =  0x7f030023;

        public static final int home_page_classification =  0x7f030024;

        public static final int home_page_classification_item =  0x7f030025;

        public static final int home_page_homepage =  0x7f030026;

        public static final int home_page_top_item =  0x7f030027;

        public static final int hot_today_item =  0x7f030028;

        public static final int hot_today_layout =  0x7f030029;

        public static final int hua_bu_wan_fragment =  0x7f03002a;

        public static final int integral_rule_layout =  0x7f03002b;

        public static final int invitation_friend_layout =  0x7f03002c;

        public static final int invitation_friend_rule_layout =  0x7f03002d;

        public static final int load_more =  0x7f03002e;

        public static final int login =  0x7f03002f;

        public static final int login_layout =  0x7f030030;

        public static final int login_register =  0x7f030031;

        public static final int make_money =  0x7f030032;

        public static final int my_fragment =  0x7f030033;

        public static final int my_jifen_layout =  0x7f030034;

        public static final int my_title =  0x7f030035;

        public static final int new_webview =  0x7f030036;

        public static final int no_good_car_gridview_item =  0x7f030037;

        public static final int no_good_car_layout =  0x7f030038;

        public static final int no_good_top_item =  0x7f030039;

        public static final int no_order_layout =  0x7f03003a;

        public static final int order_title =  0x7f03003b;

        public static final int pai_hang_bang_fragment =  0x7f03003c;

        public static final int pai_hang_bang_item =  0x7f03003d;

        public static final int pai_hang_bang_one_fragment =  0x7f03003e;

        public static final int pai_hang_bang_two_fragment =  0x7f03003f;

        public static final int pay_result =  0x7f030040;

        public static final int pull_to_refresh =  0x7f030041;

        public static final int pull_to_refresh_header_horizontal =  0x7f030042;

        public static final int pull_to_refresh_header_vertical =  0x7f030043;

        public static final int qian_dao_item_layout =  0x7f030044;

        public static final int qian_dao_layout =  0x7f030045;

        public static final int re_mai_gridview_item =  0x7f030046;

        public static final int refresh_head =  0x7f030047;

        public static final int register_layout =  0x7f030048;

        public static final int ren_zhang_wan_cheng_layout =  0x7f030049;

        public static final int ren_zheng_layout =  0x7f03004a;

        public static final int rong_activity =  0x7f03004b;

        public static final int sao_yi_sao_tui_jian_item =  0x7f03004c;

        public static final int sao_yi_sao_tui_jian_layout =  0x7f03004d;

        public static final int search_copy_layout =  0x7f03004e;

        public static final int search_layout =  0x7f03004f;

        public static final int search_result_item =  0x7f030050;

        public static final int search_result_layout =  0x7f030051;

        public static final int setting =  0x7f030052;

        public static final int shopping_cart =  0x7f030053;

        public static final int sobot_activity_post_msg =  0x7f030054;

        public static final int sobot_activity_skill_group =  0x7f030055;

        public static final int sobot_activity_webview =  0x7f030056;

        public static final int sobot_chat_activity =  0x7f030057;

        public static final int sobot_custom_toast_layout =  0x7f030058;

        public static final int sobot_dialog =  0x7f030059;

        public static final int sobot_gridview_item =  0x7f03005a;

        public static final int sobot_layout_chat_bottom =  0x7f03005b;

        public static final int sobot_layout_chat_loading =  0x7f03005c;

        public static final int sobot_layout_net_error =  0x7f03005d;

        public static final int sobot_layout_titlebar =  0x7f03005e;

        public static final int sobot_list_item_consulting_content_info =  0x7f03005f;

        public static final int sobot_list_item_robot_text =  0x7f030060;

        public static final int sobot_list_item_robot_voice =  0x7f030061;

        public static final int sobot_list_item_skill =  0x7f030062;

        public static final int sobot_list_item_wo_image =  0x7f030063;

        public static final int sobot_list_item_wo_text =  0x7f030064;

        public static final int sobot_list_item_wo_voice =  0x7f030065;

        public static final int sobot_other_dialog =  0x7f030066;

        public static final int sobot_photo_activity =  0x7f030067;

        public static final int sobot_picture_popup =  0x7f030068;

        public static final int sobot_pop_chat_room_long_press =  0x7f030069;

        public static final int sobot_resend_message_dialog =  0x7f03006a;

        public static final int sobot_thank_dialog_layout =  0x7f03006b;

        public static final int sobot_title_activity =  0x7f03006c;

        public static final int sobot_upload_layout =  0x7f03006d;

        public static final int sobot_xlistview_footer =  0x7f03006e;

        public static final int sobot_xlistview_header =  0x7f03006f;

        public static final int softupdate_progress =  0x7f030070;

        public static final int store_main =  0x7f030071;

        public static final int te_mai_detail_item =  0x7f030072;

        public static final int te_mai_detail_layout =  0x7f030073;

        public static final int te_mai_listview_item =  0x7f030074;

        public static final int te_mai_listview_item_two =  0x7f030075;

        public static final int timedown_layout =  0x7f030076;

        public static final int title_return_btn =  0x7f030077;

        public static final int tu_jian_top_item =  0x7f030078;

        public static final int tui_jian_item =  0x7f030079;

        public static final int video_button =  0x7f03007a;

        public static final int video_seekbar =  0x7f03007b;

        public static final int viewpager_item =  0x7f03007c;

        public static final int vip_fragment =  0x7f03007d;

        public static final int vip_fragment_one_item =  0x7f03007e;

        public static final int vip_fragment_one_layout =  0x7f03007f;

        public static final int wei_xin_hong_bao_fragment =  0x7f030080;

        public static final int welcome_layout =  0x7f030081;

        public static final int wuliu_web_layout =  0x7f030082;

        public static final int xiao_fei_di_kou =  0x7f030083;

        public static final int xiao_fei_fan_xian =  0x7f030084;

        public static final int zhuan_bu_ting_fragment =  0x7f030085;
    }

    public static final class string {

        public static final int JFCostGet =  0x7f080005;

        public static final int JFGet =  0x7f080006;

        public static final int JFLoginGet =  0x7f080007;

        public static final int JFNow =  0x7f080008;

        public static final int JFOtherGet =  0x7f080009;

        public static final int JFShareGet =  0x7f08000a;

        public static final int JFTotal =  0x7f08000b;

        public static final int JFUsed =  0x7f08000c;

        public static final int VIPLevel =  0x7f08000d;

        public static final int VipQy =  0x7f08000e;

        public static final int Wangluo =  0x7f08000f;

        public static final int action_settings =  0x7f080010;

        public static final int addBtnText =  0x7f080011;

        public static final int add_address =  0x7f080012;

        public static final int add_address_top_title =  0x7f080013;

        public static final int address_info =  0x7f080014;

        public static final int album =  0x7f080015;

        public static final int app_downloading =  0x7f080016;

        public static final int app_name =  0x7f080017;

        public static final int app_tip =  0x7f080018;

        public static final int binding =  0x7f080019;

        public static final int btn_value_all_order =  0x7f08001a;

        public static final int camera_cancel =  0x7f08001b;

        public static final int cancel =  0x7f08001c;

        public static final int chengnuo =  0x7f08001d;

        public static final int confirm_password =  0x7f08001e;

        public static final int day_hottest =  0x7f08001f;

        public static final int douban =  0x7f080020;

        public static final int download_faield =  0x7f080021;

        public static final int dropbox =  0x7f080022;

        public static final int email =  0x7f080023;

        public static final int email_number =  0x7f080024;

        public static final int evernote =  0x7f080025;

        public static final int facebook =  0x7f080026;

        public static final int failed_to_start_incentive_page =  0x7f080027;

        public static final int finish =  0x7f080028;

        public static final int firendText =  0x7f080029;

        public static final int firendTitle =  0x7f08002a;

        public static final int flickr =  0x7f080031;

        public static final int forget_password =  0x7f080032;

        public static final int foursquare =  0x7f080033;

        public static final int gan_huo =  0x7f080034;

        public static final int get_code =  0x7f080035;

        public static final int getting_prepayid =  0x7f080036;

        public static final int google_plus_client_inavailable =  0x7f080037;

        public static final int googleplus =  0x7f080038;

        public static final int hello_world =  0x7f080039;

        public static final int home_page =  0x7f08003a;

        public static final int id_card =  0x7f08003b;

        public static final int id_card_info =  0x7f08003c;

        public static final int incentive_title =  0x7f08003d;

        public static final int initCount =  0x7f08003e;

        public static final int instagram =  0x7f08003f;

        public static final int instagram_client_inavailable =  0x7f080040;

        public static final int invalidSD =  0x7f080041;

        public static final int jin_kou_shi_pin =  0x7f080042;

        public static final int jiu_shui =  0x7f080043;

        public static final int fl_fm =  0x7f08002c;

        public static final int fl_ns =  0x7f08002e;

        public static final int fl_aj =  0x7f08002b;

        public static final int fl_sx =  0x7f08002f;

        public static final int fl_jk =  0x7f08002d;

        public static final int fl_yw =  0x7f080030;

        public static final int kaixin =  0x7f080044;

        public static final int kefu_tel =  0x7f080045;

        public static final int liji_kaiQiang =  0x7f080046;

        public static final int liji_register =  0x7f080047;

        public static final int linkedin =  0x7f080048;

        public static final int list_friends =  0x7f080049;

        public static final int load_fail =  0x7f08004a;

        public static final int load_succeed =  0x7f08004b;

        public static final int loading =  0x7f08004c;

        public static final int login =  0x7f08004d;

        public static final int main_car =  0x7f08004e;

        public static final int main_home =  0x7f08004f;

        public static final int main_my =  0x7f080050;

        public static final int main_vip =  0x7f080051;

        public static final int multi_share =  0x7f080052;

        public static final int my_btn_bzfg =  0x7f080053;

        public static final int my_btn_hy =  0x7f080054;

        public static final int my_btn_jf =  0x7f080055;

        public static final int my_btn_rz =  0x7f080056;

        public static final int my_btn_shdz =  0x7f080057;

        public static final int my_btn_vip =  0x7f080058;

        public static final int my_btn_yaoqing =  0x7f080059;

        public static final int my_ji_fen =  0x7f08005a;

        public static final int neteasemicroblog =  0x7f08005b;

        public static final int new_password =  0x7f08005c;

        public static final int noWangluo =  0x7f08005d;

        public static final int no_photo =  0x7f08005e;

        public static final int not_updated_yet =  0x7f08005f;

        public static final int only_choose_num =  0x7f080060;

        public static final int orderBtn_dfh =  0x7f080061;

        public static final int orderBtn_dfk =  0x7f080062;

        public static final int orderBtn_dsh =  0x7f080063;

        public static final int orderBtn_ywc =  0x7f080064;

        public static final int password =  0x7f080065;

        public static final int pay_result_callback_msg =  0x7f080066;

        public static final int phone_number =  0x7f080067;

        public static final int photo =  0x7f080068;

        public static final int pinterest =  0x7f080069;

        public static final int pinterest_client_inavailable =  0x7f08006a;

        public static final int please_again_input_password =  0x7f08006b;

        public static final int please_input_code =  0x7f08006c;

        public static final int please_input_imagecode =  0x7f08006d;

        public static final int please_input_name =  0x7f08006e;

        public static final int please_input_password =  0x7f08006f;

        public static final int please_input_tel =  0x7f080070;

        public static final int preview =  0x7f080071;

        public static final int provincial_city =  0x7f080072;

        public static final int pull_to_refresh =  0x7f080073;

        public static final int pull_to_refresh_from_bottom_pull_label =  0x7f080074;

        public static final int pull_to_refresh_from_bottom_refreshing_label =  0x7f080075;

        public static final int pull_to_refresh_from_bottom_release_label =  0x7f080076;

        public static final int pull_to_refresh_one =  0x7f080000;

        public static final int pull_to_refresh_pull_label =  0x7f080001;

        public static final int pull_to_refresh_refreshing_label =  0x7f080002;

        public static final int pull_to_refresh_release_label =  0x7f080003;

        public static final int pull_to_refresh_two =  0x7f080004;

        public static final int pullup_to_load =  0x7f080077;

        public static final int qiandao =  0x7f080078;

        public static final int qq =  0x7f080079;

        public static final int qq_client_inavailable =  0x7f08007a;

        public static final int qzone =  0x7f08007b;

        public static final int refresh_fail =  0x7f08007c;

        public static final int refresh_succeed =  0x7f08007d;

        public static final int refreshing =  0x7f08007e;

        public static final int register =  0x7f08007f;

        public static final int release_to_load =  0x7f080080;

        public static final int release_to_refresh =  0x7f080081;

        public static final int ren_zheng_info =  0x7f080082;

        public static final int renren =  0x7f080083;

        public static final int renzheng =  0x7f080084;

        public static final int sale_today =  0x7f080085;

        public static final int save =  0x7f080086;

        public static final int scan_tips =  0x7f080087;

        public static final int select_one_plat_at_least =  0x7f080088;

        public static final int set_default =  0x7f080089;

        public static final int share =  0x7f08008a;

        public static final int share_canceled =  0x7f08008b;

        public static final int share_completed =  0x7f08008c;

        public static final int share_failed =  0x7f08008d;

        public static final int share_to =  0x7f08008e;

        public static final int share_to_qzone =  0x7f08008f;

        public static final int sharing =  0x7f080090;

        public static final int sheng_xian =  0x7f080091;

        public static final int shortmessage =  0x7f080092;

        public static final int shouHuo_name =  0x7f080093;

        public static final int shuoming =  0x7f080094;

        public static final int sinaweibo =  0x7f080095;

        public static final int sobot_appkey =  0x7f080096;

        public static final int sobot_attach_file =  0x7f080097;

        public static final int sobot_attach_location =  0x7f080098;

        public static final int sobot_attach_picture =  0x7f080099;

        public static final int sobot_attach_smile =  0x7f08009a;

        public static final int sobot_attach_take_pic =  0x7f08009b;

        public static final int sobot_attach_voice_call =  0x7f08009c;

        public static final int sobot_back =  0x7f08009d;

        public static final int sobot_btn_cancle =  0x7f08009e;

        public static final int sobot_btn_start =  0x7f08009f;

        public static final int sobot_btn_submit_text =  0x7f0800a0;

        public static final int sobot_button_add =  0x7f0800a1;

        public static final int sobot_button_cancel =  0x7f0800a2;

        public static final int sobot_button_cancel1 =  0x7f0800a3;

        public static final int sobot_button_logout =  0x7f0800a4;

        public static final int sobot_button_save =  0x7f0800a5;

        public static final int sobot_button_search =  0x7f0800a6;

        public static final int sobot_button_send =  0x7f0800a7;

        public static final int sobot_button_uploadlog =  0x7f0800a8;

        public static final int sobot_cancel =  0x7f0800a9;

        public static final int sobot_chat_content =  0x7f0800aa;

        public static final int sobot_choice_test =  0x7f0800ab;

        public static final int sobot_clear_all_records =  0x7f0800ac;

        public static final int sobot_clear_records =  0x7f0800ad;

        public static final int sobot_close_session =  0x7f0800ae;

        public static final int sobot_color_custom_name =  0x7f0800af;

        public static final int sobot_colse =  0x7f0800b0;

        public static final int sobot_confirm_forward_to =  0x7f0800b1;

        public static final int sobot_confirm_resend =  0x7f0800b2;

        public static final int sobot_connect_conflict =  0x7f0800b3;

        public static final int sobot_connect_failuer_toast =  0x7f0800b4;

        public static final int sobot_copy =  0x7f0800b5;

        public static final int sobot_copy_message =  0x7f0800b6;

        public static final int sobot_current_network =  0x7f0800b7;

        public static final int sobot_custom_please =  0x7f0800b8;

        public static final int sobot_custom_please1 =  0x7f0800b9;

        public static final int sobot_dcrc =  0x7f0800ba;

        public static final int sobot_delete =  0x7f0800bb;

        public static final int sobot_delete_message =  0x7f0800bc;

        public static final int sobot_delete_video =  0x7f0800bd;

        public static final int sobot_delete_voice =  0x7f0800be;

        public static final int sobot_dissolution_group_hint =  0x7f0800bf;

        public static final int sobot_edittext_hint =  0x7f0800c0;

        public static final int sobot_em_user_remove =  0x7f0800c1;

        public static final int sobot_end =  0x7f0800c2;

        public static final int sobot_exit_group =  0x7f0800c3;

        public static final int sobot_exit_group_hint =  0x7f0800c4;

        public static final int sobot_file =  0x7f0800c5;

        public static final int sobot_forward =  0x7f0800c6;

        public static final int sobot_init_loading_wrong =  0x7f0800c7;

        public static final int sobot_location_message =  0x7f0800c8;

        public static final int sobot_location_prefix =  0x7f0800c9;

        public static final int sobot_location_recv =  0x7f0800ca;

        public static final int sobot_logout =  0x7f0800cb;

        public static final int sobot_logout_hint =  0x7f0800cc;

        public static final int sobot_move_up_to_cancel =  0x7f0800cd;

        public static final int sobot_network_isnot_available =  0x7f0800ce;

        public static final int sobot_network_unavailable =  0x7f0800cf;

        public static final int sobot_no =  0x7f0800d0;

        public static final int sobot_nomore =  0x7f0800d1;

        public static final int sobot_not_read =  0x7f0800d2;

        public static final int sobot_ok =  0x7f0800d3;

        public static final int sobot_outline_JoinBlacklistByManager =  0x7f0800d4;

        public static final int sobot_outline_LongTimeNoSay =  0x7f0800d5;

        public static final int sobot_outline_leverByManager =  0x7f0800d6;

        public static final int sobot_outline_managerOutLine =  0x7f0800d7;

        public static final int sobot_outline_openNewWindows =  0x7f0800d8;

        public static final int sobot_picture =  0x7f0800d9;

        public static final int sobot_please =  0x7f0800da;

        public static final int sobot_post_msg_hint_content =  0x7f0800db;

        public static final int sobot_post_msg_hint_email =  0x7f0800dc;

        public static final int sobot_post_msg_top =  0x7f0800dd;

        public static final int sobot_post_msg_top1 =  0x7f0800de;

        public static final int sobot_prompt =  0x7f0800df;

        public static final int sobot_question =  0x7f0800e0;

        public static final int sobot_questionone =  0x7f0800e1;

        public static final int sobot_questiontwo =  0x7f0800e2;

        public static final int sobot_rc_notification_contact =  0x7f0800e3;

        public static final int sobot_rc_notification_msg =  0x7f0800e4;

        public static final int sobot_rc_notification_send =  0x7f0800e5;

        public static final int sobot_rc_notification_ticker_text =  0x7f0800e6;

        public static final int sobot_read_all =  0x7f0800e7;

        public static final int sobot_recoding_fail =  0x7f0800e8;

        public static final int sobot_recording_video =  0x7f0800e9;

        public static final int sobot_release_to_cancel =  0x7f0800ea;

        public static final int sobot_rengongservice =  0x7f0800eb;

        public static final int sobot_resend =  0x7f0800ec;

        public static final int sobot_resendmsg =  0x7f0800ed;

        public static final int sobot_restart_talk =  0x7f0800ee;

        public static final int sobot_reunicon =  0x7f0800ef;

        public static final int sobot_rl_not_read =  0x7f0800f0;

        public static final int sobot_robot =  0x7f0800f1;

        public static final int sobot_save_pic =  0x7f0800f2;

        public static final int sobot_search_header =  0x7f0800f3;

        public static final int sobot_select_contacts =  0x7f0800f4;

        public static final int sobot_send_fail =  0x7f0800f5;

        public static final int sobot_str_bottom_message =  0x7f0800f6;

        public static final int sobot_str_bottom_satisfaction =  0x7f0800f7;

        public static final int sobot_submit =  0x7f0800f8;

        public static final int sobot_upload =  0x7f0800f9;

        public static final int sobot_userID =  0x7f0800fa;

        public static final int sobot_user_card =  0x7f0800fb;

        public static final int sobot_value =  0x7f0800fc;

        public static final int sobot_video =  0x7f0800fd;

        public static final int sobot_voice =  0x7f0800fe;

        public static final int sobot_voiceTooLong =  0x7f0800ff;

        public static final int sobot_voiceTooShort =  0x7f080100;

        public static final int sobot_voice_call =  0x7f080101;

        public static final int sobot_welcome =  0x7f080102;

        public static final int sobot_xlistview_footer_hint_normal =  0x7f080103;

        public static final int sobot_xlistview_footer_hint_ready =  0x7f080104;

        public static final int sobot_xlistview_header_hint_loading =  0x7f080105;

        public static final int sobot_xlistview_header_hint_normal =  0x7f080106;

        public static final int sobot_xlistview_header_hint_ready =  0x7f080107;

        public static final int sobot_xlistview_header_last_time =  0x7f080108;

        public static final int sobot_yes =  0x7f080109;

        public static final int soft_update_cancel =  0x7f08010a;

        public static final int soft_update_info =  0x7f08010b;

        public static final int soft_update_later =  0x7f08010c;

        public static final int soft_update_no =  0x7f08010d;

        public static final int soft_update_title =  0x7f08010e;

        public static final int soft_update_updatebtn =  0x7f08010f;

        public static final int soft_updating =  0x7f080110;

        public static final int sohumicroblog =  0x7f080111;

        public static final int sohusuishenkan =  0x7f080112;

        public static final int ssdk_alipay =  0x7f080113;

        public static final int ssdk_alipay_client_inavailable =  0x7f080114;

        public static final int ssdk_baidutieba =  0x7f080115;

        public static final int ssdk_baidutieba_client_inavailable =  0x7f080116;

        public static final int ssdk_bluetooth =  0x7f080117;

        public static final int ssdk_douban =  0x7f080118;

        public static final int ssdk_dropbox =  0x7f080119;

        public static final int ssdk_email =  0x7f08011a;

        public static final int ssdk_evernote =  0x7f08011b;

        public static final int ssdk_facebook =  0x7f08011c;

        public static final int ssdk_facebookmessenger =  0x7f08011d;

        public static final int ssdk_facebookmessenger_client_inavailable =  0x7f08011e;

        public static final int ssdk_flickr =  0x7f08011f;

        public static final int ssdk_foursquare =  0x7f080120;

        public static final int ssdk_google_plus_client_inavailable =  0x7f080121;

        public static final int ssdk_googleplus =  0x7f080122;

        public static final int ssdk_instagram =  0x7f080123;

        public static final int ssdk_instagram_client_inavailable =  0x7f080124;

        public static final int ssdk_instapager_email_or_password_incorrect =  0x7f080125;

        public static final int ssdk_instapager_login_html =  0x7f080126;

        public static final int ssdk_instapaper =  0x7f080127;

        public static final int ssdk_instapaper_email =  0x7f080128;

        public static final int ssdk_instapaper_login =  0x7f080129;

        public static final int ssdk_instapaper_logining =  0x7f08012a;

        public static final int ssdk_instapaper_pwd =  0x7f08012b;

        public static final int ssdk_kaixin =  0x7f08012c;

        public static final int ssdk_kakaostory =  0x7f08012d;

        public static final int ssdk_kakaostory_client_inavailable =  0x7f08012e;

        public static final int ssdk_kakaotalk =  0x7f08012f;

        public static final int ssdk_kakaotalk_client_inavailable =  0x7f080130;

        public static final int ssdk_laiwang =  0x7f080131;

        public static final int ssdk_laiwang_client_inavailable =  0x7f080132;

        public static final int ssdk_laiwangmoments =  0x7f080133;

        public static final int ssdk_line =  0x7f080134;

        public static final int ssdk_line_client_inavailable =  0x7f080135;

        public static final int ssdk_linkedin =  0x7f080136;

        public static final int ssdk_mingdao =  0x7f080137;

        public static final int ssdk_mingdao_share_content =  0x7f080138;

        public static final int ssdk_neteasemicroblog =  0x7f080139;

        public static final int ssdk_oks_cancel =  0x7f08013a;

        public static final int ssdk_oks_confirm =  0x7f08013b;

        public static final int ssdk_oks_contacts =  0x7f08013c;

        public static final int ssdk_oks_multi_share =  0x7f08013d;

        public static final int ssdk_oks_pull_to_refresh =  0x7f08013e;

        public static final int ssdk_oks_refreshing =  0x7f08013f;

        public static final int ssdk_oks_release_to_refresh =  0x7f080140;

        public static final int ssdk_oks_share =  0x7f080141;

        public static final int ssdk_oks_share_canceled =  0x7f080142;

        public static final int ssdk_oks_share_completed =  0x7f080143;

        public static final int ssdk_oks_share_failed =  0x7f080144;

        public static final int ssdk_oks_sharing =  0x7f080145;

        public static final int ssdk_pinterest =  0x7f080146;

        public static final int ssdk_pinterest_client_inavailable =  0x7f080147;

        public static final int ssdk_pocket =  0x7f080148;

        public static final int ssdk_qq =  0x7f080149;

        public static final int ssdk_qq_client_inavailable =  0x7f08014a;

        public static final int ssdk_qzone =  0x7f08014b;

        public static final int ssdk_renren =  0x7f08014c;

        public static final int ssdk_share_to_baidutieba =  0x7f08014d;

        public static final int ssdk_share_to_mingdao =  0x7f08014e;

        public static final int ssdk_share_to_qq =  0x7f08014f;

        public static final int ssdk_share_to_qzone =  0x7f080150;

        public static final int ssdk_share_to_qzone_default =  0x7f080151;

        public static final int ssdk_shortmessage =  0x7f080152;

        public static final int ssdk_sinaweibo =  0x7f080153;

        public static final int ssdk_sohumicroblog =  0x7f080154;

        public static final int ssdk_sohusuishenkan =  0x7f080155;

        public static final int ssdk_tencentweibo =  0x7f080156;

        public static final int ssdk_tumblr =  0x7f080157;

        public static final int ssdk_twitter =  0x7f080158;

        public static final int ssdk_use_login_button =  0x7f080159;

        public static final int ssdk_vkontakte =  0x7f08015a;

        public static final int ssdk_website =  0x7f08015b;

        public static final int ssdk_wechat =  0x7f08015c;

        public static final int ssdk_wechat_client_inavailable =  0x7f08015d;

        public static final int ssdk_wechatfavorite =  0x7f08015e;

        public static final int ssdk_wechatmoments =  0x7f08015f;

        public static final int ssdk_weibo_oauth_regiseter =  0x7f080160;

        public static final int ssdk_weibo_upload_content =  0x7f080161;

        public static final int ssdk_whatsapp =  0x7f080162;

        public static final int ssdk_whatsapp_client_inavailable =  0x7f080163;

        public static final int ssdk_yixin =  0x7f080164;

        public static final int ssdk_yixin_client_inavailable =  0x7f080165;

        public static final int ssdk_yixinmoments =  0x7f080166;

        public static final int ssdk_youdao =  0x7f080167;

        public static final int subBtnText =  0x7f080168;

        public static final int submit =  0x7f080169;

        public static final int tel_number =  0x7f08016a;

        public static final int tencentweibo =  0x7f08016b;

        public static final int time_error =  0x7f08016c;

        public static final int title_activity_dcrc =  0x7f08016d;

        public static final int title_activity_main =  0x7f08016e;

        public static final int tumblr =  0x7f08016f;

        public static final int twitter =  0x7f080170;

        public static final int unfinished =  0x7f080171;

        public static final int updated_at =  0x7f080172;

        public static final int updated_just_now =  0x7f080173;

        public static final int vipCostValue =  0x7f080174;

        public static final int vipHasSubValue =  0x7f080175;

        public static final int vipSubValue =  0x7f080176;

        public static final int vipUpNeedValue =  0x7f080177;

        public static final int vkontakte =  0x7f080178;

        public static final int website =  0x7f080179;

        public static final int wechat =  0x7f08017a;

        public static final int wechat_client_inavailable =  0x7f08017b;

        public static final int wechatfavorite =  0x7f08017c;

        public static final int wechatmoments =  0x7f08017d;

        public static final int weibo_oauth_regiseter =  0x7f08017e;

        public static final int weibo_upload_content =  0x7f08017f;

        public static final int xlistview_footer_hint_normal =  0x7f080180;

        public static final int xlistview_footer_hint_ready =  0x7f080181;

        public static final int xlistview_header_hint_loading =  0x7f080182;

        public static final int xlistview_header_hint_normal =  0x7f080183;

        public static final int xlistview_header_hint_ready =  0x7f080184;

        public static final int xlistview_header_last_time =  0x7f080185;

        public static final int yixin =  0x7f080186;

        public static final int yixin_client_inavailable =  0x7f080187;

        public static final int yixinmoments =  0x7f080188;

        public static final int youdao =  0x7f080189;

        public static final int yun_ying =  0x7f08018a;

        public static final int zi_bu_bao_jian =  0x7f08018b;
    }

    public static final class style {

        public static final int AnimBottom =  0x7f070001;

        public static final int AppBaseTheme =  0x7f070002;

        public static final int AppTheme =  0x7f070003;

        public static final int CardView =  0x7f070004;

        public static final int CardView_Dark =  0x7f070005;

        public static final int CardView_Light =  0x7f070006;

        public static final int CustomProgressDialog =  0x7f070007;

        public static final int CustomTheme =  0x7f070008;

        public static final int CustomWindowTitleBackground =  0x7f070009;

        public static final int Dialog =  0x7f07000a;

        public static final int MyCheckBox =  0x7f07000b;

        public static final int NumberProgressBar_Default =  0x7f07000c;

        public static final int account_giry_text_style =  0x7f07000d;

        public static final int account_item_style =  0x7f07000e;

        public static final int account_text_style =  0x7f07000f;

        public static final int btn_positive =  0x7f070010;

        public static final int footbar =  0x7f070011;

        public static final int loading_dialog =  0x7f070012;

        public static final int main_bottom_item =  0x7f070013;

        public static final int navigation_bottom_radio =  0x7f070014;

        public static final int regist_text_style =  0x7f070015;

        public static final int sdw_79351b =  0x7f070016;

        public static final int sdw_white =  0x7f070017;

        public static final int sobot_AppBaseTheme =  0x7f070000;

        public static final int sobot_AppTheme =  0x7f070018;

        public static final int sobot_Dialog =  0x7f070019;

        public static final int sobot_dialog_dcrc =  0x7f07001a;

        public static final int sobot_dialog_skill =  0x7f07001b;

        public static final int sobot_roomRatingBar =  0x7f07001c;

        public static final int tab_center =  0x7f07001d;

        public static final int text_12_666666 =  0x7f07001e;

        public static final int text_15_666666_sdw =  0x7f07001f;

        public static final int text_15_ffffff_sdw =  0x7f070020;

        public static final int text_16_666666 =  0x7f070021;

        public static final int text_18_ffffff =  0x7f070022;

        public static final int tv_content =  0x7f070023;

        public static final int tv_content_login_text =  0x7f070024;

        public static final int tv_content_login_text_number =  0x7f070025;
    }

    public static final class styleable {

        public static final int[] CardView =  {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
            0x7f010008, 0x7f010009, 0x7f01000a
        };

        public static final int CardView_cardBackgroundColor =  0;

        public static final int CardView_cardCornerRadius =  1;

        public static final int CardView_cardElevation =  2;

        public static final int CardView_cardMaxElevation =  3;

        public static final int CardView_cardPreventCornerOverlap =  5;

        public static final int CardView_cardUseCompatPadding =  4;

        public static final int CardView_contentPadding =  6;

        public static final int CardView_contentPaddingBottom =  10;

        public static final int CardView_contentPaddingLeft =  7;

        public static final int CardView_contentPaddingRight =  8;

        public static final int CardView_contentPaddingTop =  9;

        public static final int[] CircleImageView =  {
            0x7f01000b, 0x7f01000c
        };

        public static final int CircleImageView_border_color =  1;

        public static final int CircleImageView_border_width =  0;

        public static final int[] FlexibleRatingBar =  {
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 
            0x7f010015, 0x7f010016
        };

        public static final int FlexibleRatingBar_colorFillOff =  4;

        public static final int FlexibleRatingBar_colorFillOn =  3;

        public static final int FlexibleRatingBar_colorFillPressedOff =  6;

        public static final int FlexibleRatingBar_colorFillPressedOn =  5;

        public static final int FlexibleRatingBar_colorOutlineOff =  1;

        public static final int FlexibleRatingBar_colorOutlineOn =  0;

        public static final int FlexibleRatingBar_colorOutlinePressed =  2;

        public static final int FlexibleRatingBar_polygonRotation =  8;

        public static final int FlexibleRatingBar_polygonVertices =  7;

        public static final int FlexibleRatingBar_strokeWidth =  9;

        public static final int[] NumberProgressBar =  {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 
            0x7f01001f, 0x7f010020
        };

        public static final int NumberProgressBar_progress_current =  0;

        public static final int NumberProgressBar_progress_max =  1;

        public static final int NumberProgressBar_progress_reached_bar_height =  4;

        public static final int NumberProgressBar_progress_reached_color =  3;

        public static final int NumberProgressBar_progress_text_color =  7;

        public static final int NumberProgressBar_progress_text_offset =  8;

        public static final int NumberProgressBar_progress_text_size =  6;

        public static final int NumberProgressBar_progress_text_visibility =  9;

        public static final int NumberProgressBar_progress_unreached_bar_height =  5;

        public static final int NumberProgressBar_progress_unreached_color =  2;

        public static final int[] PullToRefresh =  {
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 
            0x7f010031, 0x7f010032, 0x7f010033
        };

        public static final int PullToRefresh_ptrAdapterViewBackground =  16;

        public static final int PullToRefresh_ptrAnimationStyle =  12;

        public static final int PullToRefresh_ptrDrawable =  6;

        public static final int PullToRefresh_ptrDrawableBottom =  18;

        public static final int PullToRefresh_ptrDrawableEnd =  8;

        public static final int PullToRefresh_ptrDrawableStart =  7;

        public static final int PullToRefresh_ptrDrawableTop =  17;

        public static final int PullToRefresh_ptrHeaderBackground =  1;

        public static final int PullToRefresh_ptrHeaderSubTextColor =  3;

        public static final int PullToRefresh_ptrHeaderTextAppearance =  10;

        public static final int PullToRefresh_ptrHeaderTextColor =  2;

        public static final int PullToRefresh_ptrListViewExtrasEnabled =  14;

        public static final int PullToRefresh_ptrMode =  4;

        public static final int PullToRefresh_ptrOverScroll =  9;

        public static final int PullToRefresh_ptrRefreshableViewBackground =  0;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling =  15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled =  13;

        public static final int PullToRefresh_ptrShowIndicator =  5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance =  11;

        public static final int[] TabView =  {
            0x7f010034, 0x7f010035
        };

        public static final int TabView_tabPageIndicator =  0;

        public static final int TabView_tabView =  1;

        public static final int[] Themes =  {
            0x7f010036
        };

        public static final int Themes_numberProgressBarStyle =  0;

        public static final int[] TimeTextView =  {
        };

        public static final int[] roundedimageview =  {
            0x7f010037, 0x7f010038, 0x7f010039
        };

        public static final int roundedimageview_border_inside_color =  1;

        public static final int roundedimageview_border_outside_color =  2;

        public static final int roundedimageview_border_thickness =  0;

        public static final int[] sobot_PowerImageView =  {
            0x7f01003a
        };

        public static final int sobot_PowerImageView_auto_play =  0;
    }

    public static final class raw {

        public static final int beep =  0x7f050000;

        public static final int realm_properties =  0x7f050001;
    }
}
