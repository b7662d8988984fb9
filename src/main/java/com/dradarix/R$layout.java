/*
 * Gives each layout resource name an int ID of the form 0x7f03 plus an entry index. The index
 * equals the field's zero-based position in the alphabetical listing, from ad_viewpager_layout at
 * 0x0000 to xlistview_header at 0x0076, across 119 constants.
 */
package com.dradarix;

/**
 * The members are compile-time constants, so each reading class holds its own copy of the value
 * from when it was compiled.
 */
public final class R$layout {
    
    public static final int ad_viewpager_layout=0x7f030000;
    
    public static final int bottom_left=0x7f030001;
    
    public static final int bottom_purchase=0x7f030002;
    
    public static final int child=0x7f030003;
    
    public static final int container_purchase=0x7f030004;
    
    public static final int detail=0x7f030005;
    
    public static final int detail_album_bottom_item=0x7f030006;
    
    public static final int detail_basic_info_layout=0x7f030007;
    
    public static final int detail_call_phone_frame=0x7f030008;
    
    public static final int detail_full_info_layout=0x7f030009;
    
    public static final int detail_map=0x7f03000a;
    
    public static final int detail_other_info_layout=0x7f03000b;
    
    public static final int detail_primary_house_type=0x7f03000c;
    
    public static final int detail_share_list_frame=0x7f03000d;
    
    public static final int detail_show_images_album=0x7f03000e;
    
    public static final int detail_show_images_pager=0x7f03000f;
    
    public static final int detail_subscribe_frame=0x7f030010;
    
    public static final int detail_video_360_layout=0x7f030011;
    
    public static final int detail_viewpager=0x7f030012;
    
    public static final int download_progress=0x7f030013;
    
    public static final int droplist_item=0x7f030014;
    
    public static final int filter_result=0x7f030015;
    
    public static final int fragment_center=0x7f030016;
    
    public static final int fragment_left=0x7f030017;
    
    public static final int frame_purchase_enroll=0x7f030018;
    
    public static final int frame_purchase_enroll_success=0x7f030019;
    
    public static final int frame_purchase_want_enroll=0x7f03001a;
    
    public static final int frame_purchase_want_success=0x7f03001b;
    
    public static final int grid_item_album=0x7f03001c;
    
    /**
     * group is entry 0x1d (29), while R$id.group is 0x7f0900f6. The layout and view ID spaces are
     * separated by the type byte.
     */
    public static final int group=0x7f03001d;
    
    public static final int housestag=0x7f03001e;
    
    public static final int iatdemo=0x7f03001f;
    
    /**
     * The list_item_* names sort together, so they occupy 20 consecutive entries, from
     * list_item_album at 0x20 to list_item_theme at 0x33.
     */
    public static final int list_item_album=0x7f030020;
    
    public static final int list_item_city=0x7f030021;
    
    public static final int list_item_comment_child=0x7f030022;
    
    public static final int list_item_comment_group=0x7f030023;
    
    public static final int list_item_feature=0x7f030024;
    
    public static final int list_item_main=0x7f030025;
    
    public static final int list_item_map=0x7f030026;
    
    public static final int list_item_menu=0x7f030027;
    
    public static final int list_item_mine_message=0x7f030028;
    
    public static final int list_item_mine_mind=0x7f030029;
    
    public static final int list_item_new=0x7f03002a;
    
    public static final int list_item_preferential=0x7f03002b;
    
    public static final int list_item_primary_house_type=0x7f03002c;
    
    public static final int list_item_project_news=0x7f03002d;
    
    public static final int list_item_purchase_no=0x7f03002e;
    
    public static final int list_item_recommend_app=0x7f03002f;
    
    public static final int list_item_search=0x7f030030;
    
    public static final int list_item_search_result=0x7f030031;
    
    public static final int list_item_setting=0x7f030032;
    
    public static final int list_item_theme=0x7f030033;
    
    public static final int listhead_main=0x7f030034;
    
    public static final int listhead_new=0x7f030035;
    
    public static final int listhead_preferential=0x7f030036;
    
    /**
     * login = 0x7f030037 is entry 55. R$string.login is 0x7f0a001c, so using the wrong class's
     * constant selects a resource of another type.
     */
    public static final int login=0x7f030037;
    
    /**
     * main = 0x7f030038 directly follows login. The menu resource named main is 0x7f0c0000 and the
     * two are distinct values.
     */
    public static final int main=0x7f030038;
    
    public static final int main_city=0x7f030039;
    
    public static final int main_like=0x7f03003a;
    
    public static final int main_like_item=0x7f03003b;
    
    public static final int main_list_footer=0x7f03003c;
    
    public static final int map_popview=0x7f03003d;
    
    public static final int map_search_type=0x7f03003e;
    
    public static final int map_view=0x7f03003f;
    
    public static final int marker=0x7f030040;
    
    public static final int media_custom_dialog=0x7f030041;
    
    public static final int media_player=0x7f030042;
    
    public static final int mine_history=0x7f030043;
    
    public static final int mine_like=0x7f030044;
    
    public static final int mine_message=0x7f030045;
    
    public static final int mine_mind=0x7f030046;
    
    public static final int mine_password=0x7f030047;
    
    public static final int mine_phone_list_frame=0x7f030048;
    
    public static final int mortgage_calculator=0x7f030049;
    
    public static final int mortgage_calculator_result=0x7f03004a;
    
    public static final int my_date_choice_layout=0x7f03004b;
    
    public static final int my_date_time_choice_layout=0x7f03004c;
    
    public static final int my_dialog=0x7f03004d;
    
    public static final int pager_item_purchase=0x7f03004e;
    
    public static final int peripheral_map=0x7f03004f;
    
    public static final int preferential_coupons=0x7f030050;
    
    public static final int preferential_submit=0x7f030051;
    
    public static final int project_comment_list=0x7f030052;
    
    public static final int project_edit_comment=0x7f030053;
    
    public static final int project_news=0x7f030054;
    
    public static final int quit_frame=0x7f030055;
    
    public static final int recomend_app=0x7f030056;
    
    public static final int register=0x7f030057;
    
    public static final int search=0x7f030058;
    
    public static final int search_history=0x7f030059;
    
    public static final int search_result=0x7f03005a;
    
    public static final int setting_about=0x7f03005b;
    
    public static final int setting_feedback=0x7f03005c;
    
    public static final int setting_help=0x7f03005d;
    
    /**
     * The slide_* names occupy entries 0x5e to 0x68, 11 consecutive slots, from slide_feature to
     * slide_theme.
     */
    public static final int slide_feature=0x7f03005e;
    
    public static final int slide_main=0x7f03005f;
    
    public static final int slide_menu=0x7f030060;
    
    public static final int slide_mine=0x7f030061;
    
    public static final int slide_new=0x7f030062;
    
    public static final int slide_preferential=0x7f030063;
    
    public static final int slide_purchase=0x7f030064;
    
    public static final int slide_purchase_no=0x7f030065;
    
    public static final int slide_scan=0x7f030066;
    
    public static final int slide_setting=0x7f030067;
    
    public static final int slide_theme=0x7f030068;
    
    public static final int sort_filter=0x7f030069;
    
    public static final int theme_detail=0x7f03006a;
    
    /**
     * title is entry 0x6b (107). The view ID named title is 0x7f090225.
     */
    public static final int title=0x7f03006b;
    
    public static final int title_button_map=0x7f03006c;
    
    public static final int title_button_normal=0x7f03006d;
    
    /**
     * title_button_three (0x6e) comes before title_button_two (0x6f) because the names are
     * compared character by character and 'h' sorts before 'w'.
     */
    public static final int title_button_three=0x7f03006e;
    
    public static final int title_button_two=0x7f03006f;
    
    public static final int transportation_info=0x7f030070;
    
    public static final int web_flash=0x7f030071;
    
    public static final int web_view_browser=0x7f030072;
    
    public static final int welcome=0x7f030073;
    
    public static final int welcome_leaduser=0x7f030074;
    
    public static final int xlistview_footer=0x7f030075;
    
    /**
     * xlistview_header is entry 0x76, which is 118 and the last of 119 zero-based positions.
     */
    public static final int xlistview_header=0x7f030076;
}
