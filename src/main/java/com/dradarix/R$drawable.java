/*
 * Gives each drawable resource name an int ID of the form 0x7f02 followed by a 16-bit entry index.
 * Here the index equals the field's zero-based position in the alphabetical listing. It runs from
 * 0x0000 for accept_d to 0x011c for xlistview_arrow, across 285 constants. Neighbours in the
 * listing differ by exactly one, so any value can be checked by counting fields.
 */
package com.dradarix;

/**
 * Every member is a compile-time constant, so it can be used as a case label in a switch over an
 * int ID. Its value is copied into each class that reads it when that class is compiled.
 */
public final class R$drawable {
    
    /**
     * accept_d = 0x7f020000 is package 0x7f, type 0x02, entry 0. Even at entry 0 the full value is
     * nonzero, so it is never confused with 0, the value Android resource calls use for no
     * resource.
     */
    public static final int accept_d=0x7f020000;
    
    public static final int accept_p=0x7f020001;
    
    public static final int bank_icon=0x7f020002;
    
    public static final int bg_button_edit_close=0x7f020003;
    
    public static final int bg_button_map_normal=0x7f020004;
    
    public static final int bg_button_map_pressed=0x7f020005;
    
    public static final int bg_gray_light_frame=0x7f020006;
    
    public static final int bg_map_info=0x7f020007;
    
    public static final int bg_mine_info=0x7f020008;
    
    public static final int bg_purchase_no_down=0x7f020009;
    
    public static final int bg_purchase_no_up=0x7f02000a;
    
    public static final int bg_radius_orange=0x7f02000b;
    
    public static final int bg_radius_side_orange=0x7f02000c;
    
    public static final int bg_silvery_white=0x7f02000d;
    
    public static final int bg_title=0x7f02000e;
    
    public static final int bg_title_special=0x7f02000f;
    
    public static final int bg_white_frame=0x7f020010;
    
    public static final int bottom_bg_radius_side_gary=0x7f020011;
    
    public static final int btn_left_selector=0x7f020012;
    
    public static final int btn_right_selector=0x7f020013;
    
    public static final int btn_search=0x7f020014;
    
    public static final int button_bg_oval_gray=0x7f020015;
    
    public static final int button_bg_oval_orange=0x7f020016;
    
    public static final int button_bg_radius_side_gray=0x7f020017;
    
    public static final int button_bg_radius_side_red=0x7f020018;
    
    public static final int button_city=0x7f020019;
    
    public static final int button_close=0x7f02001a;
    
    public static final int button_close_bg=0x7f02001b;
    
    public static final int button_close_pressed=0x7f02001c;
    
    public static final int button_login_right=0x7f02001d;
    
    public static final int button_map=0x7f02001e;
    
    public static final int button_map_bg=0x7f02001f;
    
    public static final int button_menu=0x7f020020;
    
    public static final int button_menu_notify=0x7f020021;
    
    public static final int button_radius_orange_bg=0x7f020022;
    
    public static final int button_recomend_app_down_bg=0x7f020023;
    
    public static final int button_return=0x7f020024;
    
    public static final int button_search=0x7f020025;
    
    public static final int child_bg=0x7f020026;
    
    public static final int city_bg=0x7f020027;
    
    public static final int city_bg_bottom=0x7f020028;
    
    public static final int city_bg_middle=0x7f020029;
    
    public static final int city_bg_top=0x7f02002a;
    
    public static final int close_show=0x7f02002b;
    
    public static final int collapse=0x7f02002c;
    
    public static final int comment_ratingbar_drawable_big=0x7f02002d;
    
    public static final int comment_ratingbar_drawable_big_edit=0x7f02002e;
    
    public static final int comment_ratingbar_drawable_smail=0x7f02002f;
    
    public static final int custom_info_bubble=0x7f020030;
    
    public static final int default_coupons=0x7f020031;
    
    public static final int download_icon=0x7f020032;
    
    public static final int edit_bg=0x7f020033;
    
    public static final int edit_purchase_bg=0x7f020034;
    
    public static final int email=0x7f020035;
    
    public static final int expanded=0x7f020036;
    
    /**
     * guide_pager1 through guide_pager4 hold consecutive entries 0x37 to 0x3a, because their names
     * sort next to each other.
     */
    public static final int guide_pager1=0x7f020037;
    
    public static final int guide_pager2=0x7f020038;
    
    public static final int guide_pager3=0x7f020039;
    
    public static final int guide_pager4=0x7f02003a;
    
    public static final int hospital_icon=0x7f02003b;
    
    public static final int house=0x7f02003c;
    
    public static final int ic_360_or_video=0x7f02003d;
    
    public static final int ic_action_search=0x7f02003e;
    
    public static final int ic_addres_sign=0x7f02003f;
    
    public static final int ic_comment_to_edit=0x7f020040;
    
    public static final int ic_commnet_user_default_photo=0x7f020041;
    
    public static final int ic_corner_blue=0x7f020042;
    
    public static final int ic_edit_new_comment=0x7f020043;
    
    public static final int ic_edit_new_user_comment=0x7f020044;
    
    public static final int ic_is_anon=0x7f020045;
    
    public static final int ic_is_not_anon=0x7f020046;
    
    public static final int ic_left_gray_small=0x7f020047;
    
    public static final int ic_left_nor=0x7f020048;
    
    public static final int ic_left_nor_small=0x7f020049;
    
    public static final int ic_left_sel=0x7f02004a;
    
    public static final int ic_map_point_red=0x7f02004b;
    
    public static final int ic_orange_bg=0x7f02004c;
    
    public static final int ic_point_big_edit_sel=0x7f02004d;
    
    public static final int ic_point_big_edit_unsel=0x7f02004e;
    
    public static final int ic_point_big_sel=0x7f02004f;
    
    public static final int ic_point_big_unsel=0x7f020050;
    
    public static final int ic_point_smail_sel=0x7f020051;
    
    public static final int ic_point_smail_unsel=0x7f020052;
    
    public static final int ic_radiobutton_select=0x7f020053;
    
    public static final int ic_radiobutton_unselect=0x7f020054;
    
    public static final int ic_right_gray_small=0x7f020055;
    
    public static final int ic_right_nor=0x7f020056;
    
    public static final int ic_right_nor_small=0x7f020057;
    
    public static final int ic_right_sel=0x7f020058;
    
    public static final int ic_slide_point_selector=0x7f020059;
    
    public static final int ic_to_counter=0x7f02005a;
    
    public static final int ic_to_expand=0x7f02005b;
    
    public static final int ic_to_retract=0x7f02005c;
    
    /**
     * icon_1 sits at position 93, which gives entry 0x5d. The icon_ names sort character by
     * character, so icon_1 and icon_11 through icon_19 all come before icon_2.
     */
    public static final int icon_1=0x7f02005d;
    
    public static final int icon_11=0x7f02005e;
    
    public static final int icon_12=0x7f02005f;
    
    public static final int icon_13=0x7f020060;
    
    public static final int icon_14=0x7f020061;
    
    public static final int icon_15=0x7f020062;
    
    public static final int icon_16=0x7f020063;
    
    public static final int icon_17=0x7f020064;
    
    public static final int icon_18=0x7f020065;
    
    public static final int icon_19=0x7f020066;
    
    /**
     * icon_2 follows icon_19 (0x7f020066) and so takes 0x7f020067, because digits are compared as
     * text, not as numbers.
     */
    public static final int icon_2=0x7f020067;
    
    public static final int icon_21=0x7f020068;
    
    public static final int icon_22=0x7f020069;
    
    public static final int icon_25=0x7f02006a;
    
    public static final int icon_26=0x7f02006b;
    
    public static final int icon_27=0x7f02006c;
    
    public static final int icon_28=0x7f02006d;
    
    public static final int icon_29=0x7f02006e;
    
    public static final int icon_3=0x7f02006f;
    
    public static final int icon_30=0x7f020070;
    
    public static final int icon_4=0x7f020071;
    
    public static final int icon_5=0x7f020072;
    
    public static final int icon_6=0x7f020073;
    
    public static final int icon_7=0x7f020074;
    
    public static final int icon_city_check=0x7f020075;
    
    public static final int icon_close=0x7f020076;
    
    public static final int icon_coupon_book=0x7f020077;
    
    public static final int icon_coupon_detail=0x7f020078;
    
    public static final int icon_coupon_phone=0x7f020079;
    
    public static final int icon_coupon_qr=0x7f02007a;
    
    public static final int icon_coupons=0x7f02007b;
    
    public static final int icon_current_location=0x7f02007c;
    
    public static final int icon_detail_map_location=0x7f02007d;
    
    public static final int icon_left_history=0x7f02007e;
    
    public static final int icon_left_message=0x7f02007f;
    
    public static final int icon_left_mind=0x7f020080;
    
    public static final int icon_like_more=0x7f020081;
    
    public static final int icon_location=0x7f020082;
    
    public static final int icon_main_flag=0x7f020083;
    
    public static final int icon_main_sale=0x7f020084;
    
    public static final int icon_main_team=0x7f020085;
    
    public static final int icon_map_bank=0x7f020086;
    
    public static final int icon_map_bus=0x7f020087;
    
    public static final int icon_map_food=0x7f020088;
    
    public static final int icon_map_hospital=0x7f020089;
    
    public static final int icon_map_market=0x7f02008a;
    
    public static final int icon_map_school=0x7f02008b;
    
    public static final int icon_map_subway=0x7f02008c;
    
    public static final int icon_marker_bank=0x7f02008d;
    
    public static final int icon_marker_bus=0x7f02008e;
    
    public static final int icon_marker_food=0x7f02008f;
    
    public static final int icon_marker_hospital=0x7f020090;
    
    public static final int icon_marker_market=0x7f020091;
    
    public static final int icon_marker_school=0x7f020092;
    
    public static final int icon_marker_subway=0x7f020093;
    
    public static final int icon_mine_history=0x7f020094;
    
    public static final int icon_mine_like=0x7f020095;
    
    public static final int icon_mine_message=0x7f020096;
    
    public static final int icon_mine_mind=0x7f020097;
    
    public static final int icon_mine_password=0x7f020098;
    
    public static final int icon_new=0x7f020099;
    
    public static final int icon_new_flag=0x7f02009a;
    
    public static final int icon_off=0x7f02009b;
    
    public static final int icon_open=0x7f02009c;
    
    public static final int icon_property_type=0x7f02009d;
    
    public static final int icon_purchase_clock=0x7f02009e;
    
    public static final int icon_purchase_flag1=0x7f02009f;
    
    public static final int icon_purchase_flag2=0x7f0200a0;
    
    public static final int icon_purchase_flag3=0x7f0200a1;
    
    public static final int icon_purchase_flag4=0x7f0200a2;
    
    public static final int icon_purchase_flag5=0x7f0200a3;
    
    public static final int icon_purchase_people=0x7f0200a4;
    
    public static final int icon_purchase_tle=0x7f0200a5;
    
    public static final int icon_search_area=0x7f0200a6;
    
    public static final int icon_search_housetype=0x7f0200a7;
    
    public static final int icon_search_price=0x7f0200a8;
    
    public static final int icon_search_sale=0x7f0200a9;
    
    public static final int icon_search_school=0x7f0200aa;
    
    public static final int icon_search_subway=0x7f0200ab;
    
    public static final int icon_setting_aboutus=0x7f0200ac;
    
    public static final int icon_setting_clear_all=0x7f0200ad;
    
    public static final int icon_setting_clear_history=0x7f0200ae;
    
    public static final int icon_setting_feedback=0x7f0200af;
    
    public static final int icon_setting_help=0x7f0200b0;
    
    public static final int icon_setting_recommend=0x7f0200b1;
    
    public static final int icon_setting_version=0x7f0200b2;
    
    public static final int icon_share=0x7f0200b3;
    
    public static final int icon_side_calculator=0x7f0200b4;
    
    public static final int icon_side_home=0x7f0200b5;
    
    public static final int icon_side_new=0x7f0200b6;
    
    public static final int icon_side_perferential=0x7f0200b7;
    
    public static final int icon_side_purchase=0x7f0200b8;
    
    public static final int icon_side_scan=0x7f0200b9;
    
    public static final int icon_side_setting=0x7f0200ba;
    
    public static final int icon_side_special=0x7f0200bb;
    
    public static final int icon_side_theme=0x7f0200bc;
    
    public static final int icon_success=0x7f0200bd;
    
    public static final int image1=0x7f0200be;
    
    public static final int image2=0x7f0200bf;
    
    public static final int image3=0x7f0200c0;
    
    public static final int image_demo=0x7f0200c1;
    
    public static final int image_title_context=0x7f0200c2;
    
    public static final int item_spinner_selector=0x7f0200c3;
    
    public static final int line=0x7f0200c4;
    
    public static final int line_d=0x7f0200c5;
    
    public static final int line_p=0x7f0200c6;
    
    public static final int list_arrow_gray=0x7f0200c7;
    
    public static final int list_arrow_right=0x7f0200c8;
    
    public static final int list_right_flag=0x7f0200c9;
    
    public static final int list_right_white=0x7f0200ca;
    
    public static final int list_view_bg=0x7f0200cb;
    
    public static final int load_default=0x7f0200cc;
    
    public static final int load_default_detail_pager=0x7f0200cd;
    
    public static final int load_pager_default=0x7f0200ce;
    
    public static final int location_marker=0x7f0200cf;
    
    /**
     * logo is entry 0xd0, which is 208: 208 fields come before it in the listing.
     */
    public static final int logo=0x7f0200d0;
    
    public static final int map_popview=0x7f0200d1;
    
    public static final int media_button_pause=0x7f0200d2;
    
    public static final int media_button_play=0x7f0200d3;
    
    public static final int media_button_replay=0x7f0200d4;
    
    public static final int media_button_voice_close=0x7f0200d5;
    
    public static final int media_button_voice_open=0x7f0200d6;
    
    public static final int media_go=0x7f0200d7;
    
    public static final int media_go1=0x7f0200d8;
    
    public static final int media_go2=0x7f0200d9;
    
    public static final int media_intro=0x7f0200da;
    
    public static final int media_pause=0x7f0200db;
    
    public static final int media_pause1=0x7f0200dc;
    
    public static final int media_pause2=0x7f0200dd;
    
    public static final int media_sound=0x7f0200de;
    
    public static final int media_sound1=0x7f0200df;
    
    public static final int media_sound2=0x7f0200e0;
    
    public static final int media_voice1=0x7f0200e1;
    
    public static final int media_voice2=0x7f0200e2;
    
    /**
     * name here is 0x7f0200e3 (entry 227). R$id has a field with the same name holding 0x7f09001d,
     * and the different type byte keeps the two from clashing.
     */
    public static final int name=0x7f0200e3;
    
    public static final int next=0x7f0200e4;
    
    public static final int no_empty_rating_bar=0x7f0200e5;
    
    public static final int open_show=0x7f0200e6;
    
    public static final int order_down=0x7f0200e7;
    
    public static final int order_up=0x7f0200e8;
    
    public static final int park_icon=0x7f0200e9;
    
    public static final int passwd=0x7f0200ea;
    
    public static final int per_menu_default=0x7f0200eb;
    
    public static final int per_mine_default=0x7f0200ec;
    
    public static final int peripheral_infowindow=0x7f0200ed;
    
    public static final int progressbar_progress=0x7f0200ee;
    
    public static final int qq=0x7f0200ef;
    
    public static final int radio_close=0x7f0200f0;
    
    public static final int radio_open=0x7f0200f1;
    
    public static final int radiobutton_selector=0x7f0200f2;
    
    public static final int recording_btn_bg=0x7f0200f3;
    
    public static final int school_icon=0x7f0200f4;
    
    public static final int search=0x7f0200f5;
    
    public static final int search_green=0x7f0200f6;
    
    public static final int seekbar_button_normal=0x7f0200f7;
    
    public static final int seekbar_button_select=0x7f0200f8;
    
    public static final int seekbar_img=0x7f0200f9;
    
    public static final int seekbar_thumb=0x7f0200fa;
    
    public static final int selector_group=0x7f0200fb;
    
    public static final int selector_item=0x7f0200fc;
    
    public static final int serch_background1=0x7f0200fd;
    
    public static final int setting_about_logo=0x7f0200fe;
    
    public static final int shade_bg=0x7f0200ff;
    
    public static final int sina=0x7f020100;
    
    /**
     * Entries past 0xff, such as 0x101 here, still fit because the entry field is 16 bits wide.
     * That leaves room up to 0xffff before the type byte would be touched.
     */
    public static final int sort_icon_default=0x7f020101;
    
    public static final int sort_icon_down=0x7f020102;
    
    public static final int sort_icon_up=0x7f020103;
    
    public static final int spinner_bg=0x7f020104;
    
    public static final int spinner_selector=0x7f020105;
    
    public static final int supermarket_icon=0x7f020106;
    
    public static final int tag=0x7f020107;
    
    public static final int text_bg_circle_gray_center_solid=0x7f020108;
    
    public static final int text_bg_circle_red_center_hollow=0x7f020109;
    
    public static final int text_bg_project_news_gray=0x7f02010a;
    
    public static final int text_bg_radius_side_light_green=0x7f02010b;
    
    public static final int textview_green_radius_bg=0x7f02010c;
    
    public static final int textview_green_side=0x7f02010d;
    
    public static final int textview_radius_bg=0x7f02010e;
    
    public static final int textview_radius_side=0x7f02010f;
    
    public static final int theme_default=0x7f020110;
    
    public static final int view_icon_blue=0x7f020111;
    
    public static final int view_icon_grey=0x7f020112;
    
    /**
     * welcome_lead1 through welcome_lead6 take consecutive entries 0x113 to 0x118.
     */
    public static final int welcome_lead1=0x7f020113;
    
    public static final int welcome_lead2=0x7f020114;
    
    public static final int welcome_lead3=0x7f020115;
    
    public static final int welcome_lead4=0x7f020116;
    
    public static final int welcome_lead5=0x7f020117;
    
    public static final int welcome_lead6=0x7f020118;
    
    public static final int wheel_bg=0x7f020119;
    
    public static final int wheel_layout_bg=0x7f02011a;
    
    public static final int wheel_val=0x7f02011b;
    
    /**
     * xlistview_arrow is entry 0x11c, which is 284 and the last of 285 zero-based positions.
     */
    public static final int xlistview_arrow=0x7f02011c;
}
