/*
 * Gives each view ID name an int in the 0x7f09 range. There are 702 constants, and their 16-bit
 * entries lie between 0x0000 and 0x02be. Fields are listed by name, but the numbers follow another
 * order, so neighbouring names often hold far-apart values and a value cannot be predicted from a
 * name's position. Names that also occur in other R classes, such as name, title, group and
 * action_settings, get separate numbers here because their type byte differs.
 */
package com.dradarix;

/**
 * All fields are compile-time constants, so they can serve as case labels in a switch over a
 * view's int ID. If two of them ever held the same number, a switch naming both as case labels
 * would fail to compile as a duplicate label. Each value is also copied into reading classes when
 * they are compiled.
 */
public final class R$id {
    
    /**
     * action_settings = 0x7f0902be is package 0x7f, type 0x09, entry 0x2be = 702, which is
     * 2131296958 in decimal. R$string has an action_settings at 0x7f0a0012, a different number
     * because of the type byte. Entry 0x2be is far below the 16-bit limit of 0xffff.
     */
    public static final int action_settings=0x7f0902be;
    
    public static final int adv_pager_layout=0x7f090013;
    
    /**
     * auto_focus = 0x7f090000 is entry 0, which is 2131296256 in decimal. It is nonzero even
     * though its entry index is zero.
     */
    public static final int auto_focus=0x7f090000;
    
    public static final int bottom_purchase_line=0x7f090019;
    
    public static final int btSubmit=0x7f09025d;
    
    public static final int btnCount=0x7f09020a;
    
    /**
     * btnDialogLeft 0x222 and btnDialogRight 0x223 start a run of consecutive entries. It
     * continues with hour 0x224, title 0x225, content 0x226, negativeButton 0x227 and
     * positiveButton 0x228, even though these names are scattered through the listing.
     */
    public static final int btnDialogLeft=0x7f090222;
    
    public static final int btnDialogRight=0x7f090223;
    
    public static final int btnDownImage=0x7f0900c5;
    
    public static final int btnLeft=0x7f0900be;
    
    public static final int btnTitleLeft=0x7f09001f;
    
    public static final int btnToCall=0x7f090048;
    
    public static final int btnToCancelCall=0x7f090049;
    
    public static final int btnToConfirm=0x7f090249;
    
    public static final int btnToQuit=0x7f09024a;
    
    public static final int btnUpImage=0x7f0900c3;
    
    public static final int btnUpdateComment=0x7f090246;
    
    public static final int btn_currentLocation=0x7f09008d;
    
    /**
     * button1, button2 and button3 take consecutive entries 0x1b1, 0x1b2 and 0x1b3.
     */
    public static final int button1=0x7f0901b1;
    
    public static final int button2=0x7f0901b2;
    
    public static final int button3=0x7f0901b3;
    
    public static final int button_feedback_submit=0x7f090266;
    
    public static final int button_filter_submit=0x7f0902a2;
    
    /**
     * button_left 0x1d6, tv_title 0x1d7 and button_right 0x1d8 are numerically adjacent, although
     * their names are far apart alphabetically.
     */
    public static final int button_left=0x7f0901d6;
    
    public static final int button_login=0x7f090194;
    
    public static final int button_main_map=0x7f09026b;
    
    public static final int button_mine_exit=0x7f090283;
    
    public static final int button_mine_menu=0x7f090278;
    
    public static final int button_new_map=0x7f090286;
    
    public static final int button_password_sure=0x7f0901cd;
    
    public static final int button_preferential_map=0x7f090289;
    
    public static final int button_puchase_bottom_submit=0x7f09001c;
    
    public static final int button_purchase_edit_close=0x7f090292;
    
    public static final int button_purchase_enroll_close=0x7f0900e4;
    
    public static final int button_purchase_enroll_submit=0x7f0900e8;
    
    public static final int button_purchase_enroll_success_close=0x7f0900ea;
    
    public static final int button_purchase_no_submit=0x7f090297;
    
    public static final int button_purchase_want_enroll_close=0x7f0900ed;
    
    public static final int button_purchase_want_enroll_submit=0x7f0900f0;
    
    public static final int button_purchase_want_success_close=0x7f0900f2;
    
    public static final int button_recommend_down=0x7f090153;
    
    public static final int button_register=0x7f090258;
    
    public static final int button_right=0x7f0901d8;
    
    public static final int button_submit=0x7f09023b;
    
    public static final int button_three_menu=0x7f0902a6;
    
    public static final int button_three_search=0x7f0902ab;
    
    public static final int center_frame=0x7f0900e1;
    
    public static final int commenTop=0x7f0901d5;
    
    /**
     * content is entry 0x226 = 550, giving the full value 2131296256 + 550 = 2131296806.
     */
    public static final int content=0x7f090226;
    
    public static final int day=0x7f090221;
    
    /**
     * In the lowest block, auto_focus through return_scan_result take entries 0x00 to 0x09 in name
     * order: decode is 1, decode_failed 2, decode_succeeded 3, encode_failed 4, encode_succeeded
     * 5, launch_product_query 6, quit 7, restart_preview 8 and return_scan_result 9.
     */
    public static final int decode=0x7f090001;
    
    public static final int decode_failed=0x7f090002;
    
    public static final int decode_succeeded=0x7f090003;
    
    public static final int detail_top_pager=0x7f0900db;
    
    public static final int editText1=0x7f090024;
    
    public static final int edtCommentContent=0x7f090243;
    
    public static final int edtSubscribeName=0x7f0900c9;
    
    public static final int edtSubscribeUserPhoneNumber=0x7f0900ca;
    
    public static final int el_sort_filter=0x7f0902a1;
    
    public static final int encode_failed=0x7f090004;
    
    public static final int encode_succeeded=0x7f090005;
    
    public static final int etAccumulationFund=0x7f0901fc;
    
    public static final int etArea=0x7f0901f9;
    
    public static final int etCommercialLoans=0x7f0901fd;
    
    public static final int etSearchKey=0x7f09025b;
    
    public static final int etTotalLoans=0x7f0901f4;
    
    public static final int etUnitPrice=0x7f0901f6;
    
    public static final int et_feedback_content=0x7f090265;
    
    public static final int et_login_account=0x7f090190;
    
    public static final int et_login_password=0x7f090193;
    
    /**
     * Each iv_*_show field sits one entry below its et_password_* partner: iv_old_show 0x1c7 with
     * et_password_old 0x1c8, iv_new_show 0x1c9 with et_password_new 0x1ca, and iv_second_show
     * 0x1cb with et_password_second 0x1cc.
     */
    public static final int et_password_new=0x7f0901ca;
    
    public static final int et_password_old=0x7f0901c8;
    
    public static final int et_password_second=0x7f0901cc;
    
    public static final int et_purchase_date=0x7f0900e7;
    
    public static final int et_purchase_name=0x7f0900e5;
    
    public static final int et_purchase_search=0x7f090293;
    
    public static final int et_purchase_tel=0x7f0900e6;
    
    public static final int et_purchase_want_name=0x7f0900ee;
    
    public static final int et_purchase_want_tel=0x7f0900ef;
    
    public static final int et_register_email=0x7f09024d;
    
    public static final int et_register_name=0x7f09024f;
    
    public static final int et_register_password=0x7f090252;
    
    public static final int et_submit_name=0x7f090239;
    
    public static final int et_submit_phone=0x7f09023a;
    
    public static final int expandablelist=0x7f09025c;
    
    public static final int flChange=0x7f0901ea;
    
    public static final int fragment_left=0x7f09026d;
    
    public static final int frame_main_adv_pager=0x7f090012;
    
    public static final int frame_main_like=0x7f09019d;
    
    public static final int frame_purchase_enroll_layout=0x7f0900e3;
    
    public static final int frame_purchase_enroll_success_layout=0x7f0900e9;
    
    public static final int frame_purchase_want_enroll_layout=0x7f0900ec;
    
    public static final int frame_purchase_want_success_layout=0x7f0900f1;
    
    public static final int fullscreen_custom_content=0x7f0902ad;
    
    public static final int gr_content_image=0x7f090102;
    
    /**
     * group here is 0x7f0900f6, while R$layout.group is 0x7f03001d. Passing the wrong one to an ID
     * lookup selects a different kind of resource.
     */
    public static final int group=0x7f0900f6;
    
    public static final int groupPoint=0x7f090014;
    
    public static final int group_point_welcome_lead=0x7f0902b4;
    
    public static final int gv_feature=0x7f090267;
    
    public static final int gv_main_like=0x7f0901a1;
    
    public static final int hour=0x7f090224;
    
    public static final int hs_detail_album_type=0x7f0900ba;
    
    public static final int iat_cancel=0x7f0900fe;
    
    public static final int iat_recognize_bind=0x7f0900fc;
    
    public static final int iat_recognize_intent=0x7f0900fb;
    
    public static final int iat_stop=0x7f0900fd;
    
    public static final int iat_text=0x7f0900fa;
    
    public static final int image=0x7f0900f7;
    
    public static final int item_main_line=0x7f09011c;
    
    public static final int item_menu_flag=0x7f090126;
    
    public static final int item_menu_icon=0x7f090124;
    
    public static final int item_menu_line=0x7f090127;
    
    public static final int item_menu_theme=0x7f090125;
    
    public static final int item_preferential_line=0x7f090145;
    
    public static final int item_setting_click=0x7f090165;
    
    public static final int item_setting_flag=0x7f090166;
    
    public static final int item_setting_icon=0x7f090162;
    
    public static final int item_setting_theme=0x7f090163;
    
    public static final int item_setting_version=0x7f090164;
    
    public static final int ivCenterPoint=0x7f09014a;
    
    public static final int ivCommentUserPhoto=0x7f090108;
    
    public static final int ivConfirm=0x7f09025e;
    
    public static final int ivIcon=0x7f0900f5;
    
    public static final int ivImage=0x7f0901aa;
    
    public static final int ivIsAnon=0x7f090245;
    
    public static final int ivNext=0x7f0901ad;
    
    public static final int ivPositionPoint=0x7f09008e;
    
    public static final int ivRecordSerach=0x7f09025a;
    
    public static final int ivShowOrInDetails=0x7f09007b;
    
    public static final int ivToCommentUsers=0x7f09010e;
    
    public static final int ivToCounter=0x7f090037;
    
    public static final int ivToNews=0x7f090040;
    
    public static final int ivWelcome=0x7f0902b2;
    
    public static final int iv_Accept=0x7f090255;
    
    public static final int iv_about=0x7f090263;
    
    public static final int iv_city_check=0x7f090104;
    
    public static final int iv_coupons_card=0x7f090234;
    
    public static final int iv_detail_album_left=0x7f0900b9;
    
    public static final int iv_detail_album_return=0x7f0900b5;
    
    public static final int iv_detail_album_right=0x7f0900b8;
    
    public static final int iv_detail_bus_view=0x7f090093;
    
    public static final int iv_detail_school_view=0x7f09009b;
    
    public static final int iv_detail_subway_view=0x7f090097;
    
    public static final int iv_email=0x7f09018e;
    
    public static final int iv_feature_icon=0x7f090110;
    
    public static final int iv_filter_close=0x7f09029f;
    
    public static final int iv_gridview_item=0x7f0900f4;
    
    /**
     * Four name groups keep the same offsets from their image field. iv_house_image 0x112,
     * iv_new_image 0x12f, iv_preferential_image 0x13a and iv_result_image 0x156 are each followed
     * by price at +2, name at +3, tag at +4, unit at +5 and instruction at +6. For example,
     * tv_new_price is 0x131. These offsets are only observed in the values; lookups still go
     * through each named constant.
     */
    public static final int iv_house_image=0x7f090112;
    
    public static final int iv_like_item=0x7f0901a7;
    
    public static final int iv_main_guide=0x7f09026c;
    
    public static final int iv_main_like_more=0x7f0901a0;
    
    public static final int iv_map_picture=0x7f09011e;
    
    public static final int iv_map_right=0x7f090120;
    
    public static final int iv_menu_picture=0x7f090270;
    
    public static final int iv_menu_right=0x7f090271;
    
    public static final int iv_mind_picture=0x7f09012b;
    
    public static final int iv_mine_picture=0x7f09027c;
    
    public static final int iv_new_image=0x7f09012f;
    
    public static final int iv_new_location=0x7f090136;
    
    public static final int iv_new_show=0x7f0901c9;
    
    public static final int iv_new_sort1=0x7f090170;
    
    public static final int iv_new_sort2=0x7f090174;
    
    public static final int iv_new_sort3=0x7f090178;
    
    public static final int iv_new_sort4=0x7f09017c;
    
    public static final int iv_nickName=0x7f09024e;
    
    public static final int iv_now_check=0x7f09019a;
    
    public static final int iv_old_show=0x7f0901c7;
    
    public static final int iv_passWord=0x7f090250;
    
    public static final int iv_password=0x7f090191;
    
    public static final int iv_pre=0x7f0901a6;
    
    public static final int iv_preferential_image=0x7f09013a;
    
    public static final int iv_preferential_location=0x7f090141;
    
    public static final int iv_preferential_sort1=0x7f090182;
    
    public static final int iv_preferential_sort2=0x7f090186;
    
    public static final int iv_preferential_sort3=0x7f09018a;
    
    public static final int iv_primary_house_type=0x7f0900a9;
    
    public static final int iv_purchase_house_tel=0x7f09022c;
    
    public static final int iv_purchase_image=0x7f090229;
    
    public static final int iv_recommend_icon=0x7f090152;
    
    public static final int iv_result_image=0x7f090156;
    
    public static final int iv_result_location=0x7f09015d;
    
    public static final int iv_sale=0x7f0901a3;
    
    public static final int iv_second_show=0x7f0901cb;
    
    public static final int iv_showPassWord=0x7f090253;
    
    public static final int iv_theme_pic=0x7f090167;
    
    public static final int launch_product_query=0x7f090006;
    
    public static final int left_frame=0x7f0900e2;
    
    public static final int lin_house_flag=0x7f09011b;
    
    public static final int lin_house_tag=0x7f090116;
    
    public static final int lin_login=0x7f090274;
    
    public static final int lin_main_listhead=0x7f09016c;
    
    public static final int lin_mind_tag=0x7f09012d;
    
    public static final int lin_mine_right=0x7f09027a;
    
    public static final int lin_new_flag=0x7f090139;
    
    public static final int lin_new_listhead=0x7f09016e;
    
    public static final int lin_new_sort1=0x7f09016f;
    
    public static final int lin_new_sort2=0x7f090173;
    
    public static final int lin_new_sort3=0x7f090177;
    
    public static final int lin_new_sort4=0x7f09017b;
    
    public static final int lin_new_tag=0x7f090133;
    
    public static final int lin_phone_bottom=0x7f0901d0;
    
    public static final int lin_phone_top=0x7f0901cf;
    
    public static final int lin_preferential_coupons=0x7f090143;
    
    public static final int lin_preferential_flag=0x7f090144;
    
    public static final int lin_preferential_listhead=0x7f090180;
    
    public static final int lin_preferential_sort1=0x7f090181;
    
    public static final int lin_preferential_sort2=0x7f090185;
    
    public static final int lin_preferential_sort3=0x7f090189;
    
    public static final int lin_preferential_tag=0x7f09013e;
    
    public static final int lin_result_coupons=0x7f090160;
    
    public static final int lin_result_flag=0x7f090161;
    
    public static final int lin_result_tag=0x7f09015a;
    
    public static final int lin_seek=0x7f0901bc;
    
    public static final int lin_sort_filter=0x7f09029e;
    
    public static final int lin_theme_flag=0x7f09016a;
    
    public static final int lin_unlogin=0x7f090272;
    
    public static final int lin_user_info=0x7f09027d;
    
    public static final int lin_user_login=0x7f090280;
    
    public static final int line_new_select_sort1=0x7f090172;
    
    public static final int line_new_select_sort2=0x7f090176;
    
    public static final int line_new_select_sort3=0x7f09017a;
    
    public static final int line_new_select_sort4=0x7f09017e;
    
    public static final int line_new_sort1=0x7f090171;
    
    public static final int line_new_sort2=0x7f090175;
    
    public static final int line_new_sort3=0x7f090179;
    
    public static final int line_new_sort4=0x7f09017d;
    
    public static final int line_preferential_select_sort1=0x7f090184;
    
    public static final int line_preferential_select_sort2=0x7f090188;
    
    public static final int line_preferential_select_sort3=0x7f09018c;
    
    public static final int line_preferential_sort1=0x7f090183;
    
    public static final int line_preferential_sort2=0x7f090187;
    
    public static final int line_preferential_sort3=0x7f09018b;
    
    public static final int linearLayoutMenu=0x7f0900bb;
    
    public static final int llAccumulationFund=0x7f0901eb;
    
    public static final int llAddres=0x7f09004d;
    
    public static final int llAllDetails=0x7f09004c;
    
    public static final int llAreaRange=0x7f090055;
    
    public static final int llBuildingArea=0x7f09006d;
    
    public static final int llBuildingType=0x7f09005b;
    
    public static final int llBusinessArea=0x7f09004f;
    
    public static final int llBusinessLoanAndAccumulation=0x7f0901f5;
    
    public static final int llCarPorts=0x7f090075;
    
    public static final int llCenterLine=0x7f090148;
    
    public static final int llCommentAdd=0x7f0900a0;
    
    public static final int llCommentCountToList=0x7f0900a4;
    
    public static final int llCommentItem=0x7f09009e;
    
    public static final int llCommentNoNotif=0x7f0900a5;
    
    public static final int llCommentParent=0x7f0900a1;
    
    public static final int llContent=0x7f09024c;
    
    public static final int llDetailBottomBar=0x7f090023;
    
    public static final int llFirstItemTop=0x7f090147;
    
    public static final int llGreeningRate=0x7f090071;
    
    public static final int llHouseType=0x7f090053;
    
    public static final int llIsAnon=0x7f090244;
    
    public static final int llLandArea=0x7f09006f;
    
    public static final int llLeadTime=0x7f090061;
    
    public static final int llLeftFragment=0x7f09026e;
    
    public static final int llMapSearchType=0x7f0901b0;
    
    public static final int llNewsContent=0x7f090149;
    
    public static final int llOpenTime=0x7f090063;
    
    public static final int llPhoneToUs=0x7f090028;
    
    public static final int llPlotRatio=0x7f090073;
    
    public static final int llProjectNameLeft=0x7f090034;
    
    public static final int llPropertyAgeLimit=0x7f090069;
    
    public static final int llPropertyAgent=0x7f090059;
    
    public static final int llPropertyCompanyAddres=0x7f090051;
    
    public static final int llPropertyCompanyName=0x7f090067;
    
    public static final int llPropertyCompanyType=0x7f09005d;
    
    public static final int llPropertyDevelopers=0x7f090057;
    
    public static final int llPropertyManagerPrice=0x7f090065;
    
    public static final int llRenovation=0x7f090077;
    
    public static final int llSellerPermit=0x7f09005f;
    
    public static final int llShareFrameBottom=0x7f0900ae;
    
    public static final int llShareFrameTop=0x7f0900ad;
    
    public static final int llShowCommentLoading=0x7f0900a3;
    
    public static final int llShowOrInDetails=0x7f090079;
    
    public static final int llSubscribe=0x7f090029;
    
    public static final int llTag=0x7f0900f8;
    
    public static final int llTitleToAttention=0x7f090021;
    
    public static final int llToCallFrameBottom=0x7f090045;
    
    public static final int llToCallFrameTop=0x7f090044;
    
    public static final int llToCoupons=0x7f09002e;
    
    public static final int llToNews=0x7f09003f;
    
    public static final int llToProject=0x7f09002a;
    
    public static final int llToShare=0x7f09002b;
    
    public static final int llToSubscribeFrameBottom=0x7f0900c8;
    
    public static final int llToSubscribeFrameTop=0x7f0900c7;
    
    public static final int llTopMenu=0x7f0901d9;
    
    public static final int llTotalHouseholds=0x7f09006b;
    
    public static final int llTotalLoans=0x7f0901f2;
    
    public static final int llVideo360Layout=0x7f0900d0;
    
    public static final int ll_coupon_book=0x7f090233;
    
    public static final int ll_coupon_bottom=0x7f09022f;
    
    public static final int ll_coupon_detail=0x7f090232;
    
    public static final int ll_coupon_phone=0x7f090230;
    
    public static final int ll_coupon_qr=0x7f090231;
    
    /**
     * The ll_detail_map_* and ll_detail_bg_* fields alternate, with each bg one above its map
     * partner. Bus is 0x7e/0x7f, subway 0x80/0x81, school 0x82/0x83, market 0x84/0x85, hospital
     * 0x86/0x87, bank 0x88/0x89 and food 0x8a/0x8b.
     */
    public static final int ll_detail_bg_bank=0x7f090089;
    
    public static final int ll_detail_bg_bus=0x7f09007f;
    
    public static final int ll_detail_bg_food=0x7f09008b;
    
    public static final int ll_detail_bg_hospital=0x7f090087;
    
    public static final int ll_detail_bg_market=0x7f090085;
    
    public static final int ll_detail_bg_school=0x7f090083;
    
    public static final int ll_detail_bg_subway=0x7f090081;
    
    public static final int ll_detail_map_bank=0x7f090088;
    
    public static final int ll_detail_map_bus=0x7f09007e;
    
    public static final int ll_detail_map_food=0x7f09008a;
    
    public static final int ll_detail_map_hospital=0x7f090086;
    
    public static final int ll_detail_map_item_bg=0x7f09002f;
    
    public static final int ll_detail_map_market=0x7f090084;
    
    public static final int ll_detail_map_school=0x7f090082;
    
    public static final int ll_detail_map_subway=0x7f090080;
    
    public static final int ll_house_item_right_layout=0x7f090113;
    
    public static final int ll_item=0x7f0900ff;
    
    public static final int ll_left_bottom=0x7f090015;
    
    public static final int ll_left_history=0x7f090016;
    
    public static final int ll_left_message=0x7f090018;
    
    public static final int ll_left_mind=0x7f090017;
    
    public static final int ll_main_like=0x7f09019c;
    
    public static final int ll_main_list_more=0x7f0901a9;
    
    public static final int ll_new_item_right_layout=0x7f090130;
    
    public static final int ll_preferential_item_right_layout=0x7f09013b;
    
    public static final int ll_primary_type=0x7f0900a6;
    
    public static final int ll_purchase_container=0x7f09001e;
    
    public static final int ll_purchase_item_add=0x7f09014d;
    
    public static final int ll_purchase_item_project=0x7f09022a;
    
    public static final int ll_purchase_keywords_layout=0x7f090294;
    
    public static final int ll_purchase_submit_layout=0x7f090296;
    
    public static final int ll_result_item_right_layout=0x7f090157;
    
    public static final int ll_top5=0x7f090298;
    
    public static final int llavg_month_payment=0x7f09021c;
    
    public static final int llcombination=0x7f0901fb;
    
    public static final int llcont=0x7f09011d;
    
    public static final int llfirst_payment=0x7f090218;
    
    public static final int llhousing_price=0x7f09020b;
    
    public static final int llinitial_payment=0x7f090214;
    
    public static final int llinterest_payment=0x7f090212;
    
    public static final int lllast_payment=0x7f09021a;
    
    public static final int llloans_month=0x7f090216;
    
    public static final int lltotal_loans=0x7f09020e;
    
    public static final int lltotal_repayment=0x7f090210;
    
    public static final int login_qq=0x7f090195;
    
    public static final int login_sina=0x7f090196;
    
    public static final int lvAllComments=0x7f09023e;
    
    public static final int lvHistory=0x7f090260;
    
    public static final int lvProjectNews=0x7f090247;
    
    public static final int lvSearchResult=0x7f090261;
    
    public static final int lvThreeComments=0x7f0900a2;
    
    public static final int lv_detail_album_content=0x7f0900bc;
    
    public static final int lv_filter=0x7f0900df;
    
    public static final int lv_main=0x7f09026a;
    
    public static final int lv_menu=0x7f090277;
    
    public static final int lv_mine=0x7f090282;
    
    public static final int lv_mine_history=0x7f0901c0;
    
    public static final int lv_mine_like=0x7f0901c2;
    
    public static final int lv_mine_message=0x7f0901c3;
    
    public static final int lv_mine_mind=0x7f0901c5;
    
    public static final int lv_new=0x7f090285;
    
    public static final int lv_preferential=0x7f090288;
    
    public static final int lv_primary_house_type=0x7f0900ab;
    
    public static final int lv_project_keywords=0x7f090295;
    
    public static final int lv_recommend_app=0x7f09024b;
    
    public static final int lv_setting=0x7f09029c;
    
    public static final int lv_theme=0x7f09029d;
    
    public static final int main_content=0x7f0902ae;
    
    public static final int main_layout=0x7f090268;
    
    public static final int main_like_line=0x7f0901a4;
    
    /**
     * main_tag_first 0x10 and main_tag_second 0x11 come after theme_tag_* at 0x0e/0x0f and
     * search_result_tag_* at 0x0c/0x0d. In this low block the numbers therefore run against the
     * name order.
     */
    public static final int main_tag_first=0x7f090010;
    
    public static final int main_tag_second=0x7f090011;
    
    public static final int main_title=0x7f090269;
    
    public static final int map=0x7f09008c;
    
    public static final int marker_text=0x7f0901b5;
    
    public static final int marker_title=0x7f0901b4;
    
    public static final int media_linear1=0x7f0901b9;
    
    public static final int month=0x7f090220;
    
    /**
     * name = 0x7f09001d is entry 29. The same name in R$drawable is 0x7f0200e3, so the two are
     * never interchangeable.
     */
    public static final int name=0x7f09001d;
    
    public static final int negativeButton=0x7f090227;
    
    public static final int new_title=0x7f090284;
    
    public static final int photo_detail_pager=0x7f0900c0;
    
    public static final int positiveButton=0x7f090228;
    
    public static final int preferential_background=0x7f090238;
    
    public static final int preferential_title=0x7f090287;
    
    public static final int preview_view=0x7f09029a;
    
    public static final int progress=0x7f0900dd;
    
    public static final int purchase_flag1=0x7f090150;
    
    public static final int purchase_layout=0x7f09028a;
    
    public static final int purchase_no_title=0x7f09028f;
    
    public static final int purchase_pager_layout=0x7f09028e;
    
    public static final int purchase_title=0x7f09028b;
    
    public static final int quit=0x7f090007;
    
    public static final int r_control=0x7f0901b8;
    
    /**
     * radio0 0x1e6 and radio1 0x1e7 are adjacent, as are radio3 0x1ef and radio4 0x1f0. Entries
     * between them belong to other names such as tvPaymentoptionsDescription 0x1e8 and tvLine1
     * 0x1e9.
     */
    public static final int radio0=0x7f0901e6;
    
    public static final int radio1=0x7f0901e7;
    
    public static final int radio3=0x7f0901ef;
    
    public static final int radio4=0x7f0901f0;
    
    public static final int radioFemale=0x7f0900cd;
    
    public static final int radioMale=0x7f0900cc;
    
    public static final int rbAssortScoreRating=0x7f090240;
    
    public static final int rbCThisCommentRating=0x7f09010a;
    
    public static final int rbCommentAllRating=0x7f09023c;
    
    public static final int rbLocationScoreRating=0x7f090241;
    
    public static final int rbPriceScoreRating=0x7f09023f;
    
    public static final int rbTrafficScoreRating=0x7f090242;
    
    /**
     * re1 (0x1e3) and rel1 (0x1be) differ by one letter but point to unrelated entries. Mistyping
     * one for the other still compiles and yields a different view's ID.
     */
    public static final int re1=0x7f0901e3;
    
    public static final int rel1=0x7f0901be;
    
    public static final int rel_menu_mine=0x7f09026f;
    
    public static final int rel_now_select=0x7f090198;
    
    public static final int rel_phone_frame=0x7f0901ce;
    
    public static final int rel_three_city=0x7f0902a7;
    
    public static final int rel_welcome=0x7f0902b1;
    
    public static final int restart_preview=0x7f090008;
    
    public static final int return_scan_result=0x7f090009;
    
    public static final int rgCountWay=0x7f0901ed;
    
    public static final int rgPaymentoptions=0x7f0901e4;
    
    public static final int rgSubscribeGender=0x7f0900cb;
    
    public static final int rg_purchase_point=0x7f09028d;
    
    public static final int rl360FullView=0x7f0900d4;
    
    public static final int rlAccumulationFund=0x7f0901dd;
    
    public static final int rlAround=0x7f09009d;
    
    public static final int rlBottomDetailImage=0x7f0900c2;
    
    public static final int rlBrochure=0x7f0900d7;
    
    public static final int rlBusinessLoan=0x7f0901da;
    
    public static final int rlCombination=0x7f0901e0;
    
    public static final int rlCountWay=0x7f0901ec;
    
    public static final int rlDetailVideo=0x7f0900d1;
    
    public static final int rlMortgages=0x7f0901fe;
    
    public static final int rlSearch=0x7f090259;
    
    public static final int rlService=0x7f090254;
    
    public static final int rlShareFrame=0x7f0900ac;
    
    public static final int rlToCallFrame=0x7f090043;
    
    public static final int rlToSubscribeFrame=0x7f0900c6;
    
    public static final int rlTopDetailImage=0x7f0900bd;
    
    /**
     * The rl_detail_*, tv_detail_*_lable, iv_detail_*_view and tv_detail_*_content fields come in
     * blocks of four: bus at 0x91 to 0x94, subway at 0x95 to 0x98, and school at 0x99 to 0x9c.
     */
    public static final int rl_detail_bus=0x7f090091;
    
    public static final int rl_detail_map_bottom=0x7f09007d;
    
    public static final int rl_detail_school=0x7f090099;
    
    public static final int rl_detail_subway=0x7f090095;
    
    public static final int rl_detial_album_bottom=0x7f0900b7;
    
    public static final int rl_detial_album_top=0x7f0900b4;
    
    public static final int rl_flag1=0x7f09014c;
    
    public static final int rl_main_like_title=0x7f09019e;
    
    public static final int rl_main_preferential=0x7f0901a5;
    
    public static final int rl_main_purchaes=0x7f0901a2;
    
    public static final int rl_map_item_right_layout=0x7f09011f;
    
    public static final int rl_primary_house_type=0x7f0900a7;
    
    public static final int rl_purchase_bottom=0x7f09028c;
    
    public static final int rl_purchase_flag=0x7f09014f;
    
    public static final int scrollDetailContent=0x7f090025;
    
    public static final int search_book_contents_failed=0x7f09000a;
    
    public static final int search_book_contents_succeeded=0x7f09000b;
    
    public static final int search_result_tag_first=0x7f09000c;
    
    public static final int search_result_tag_second=0x7f09000d;
    
    public static final int seekBar1=0x7f0901bd;
    
    public static final int seekBar_voice=0x7f0901b6;
    
    public static final int seekbar_volume=0x7f0901bf;
    
    public static final int slidingMenu=0x7f090197;
    
    /**
     * spInterestRates (0x205) sits one entry below tvInterestRates (0x206). The order is reversed
     * for the other pairs, where tvMortgages 0x1ff and tvMortgageYears 0x202 sit one below
     * spMortgages 0x200 and spMortgageYears 0x203. The relative position of paired names is
     * therefore not fixed.
     */
    public static final int spInterestRates=0x7f090205;
    
    public static final int spMortgageYears=0x7f090203;
    
    public static final int spMortgages=0x7f090200;
    
    public static final int tab_city=0x7f09019b;
    
    public static final int text_end=0x7f0901bb;
    
    public static final int text_start=0x7f0901ba;
    
    public static final int theme_tag_first=0x7f09000e;
    
    public static final int theme_tag_second=0x7f09000f;
    
    public static final int timePicker1=0x7f09021e;
    
    public static final int time_text_purchase=0x7f09001a;
    
    /**
     * title here is 0x7f090225, while R$layout.title is 0x7f03006b. Same name, different type
     * byte, different value.
     */
    public static final int title=0x7f090225;
    
    public static final int tl_purchase_no_top5=0x7f090299;
    
    public static final int top=0x7f09007c;
    
    public static final int tv1=0x7f090256;
    
    public static final int tv360FullView=0x7f0900d5;
    
    public static final int tvAccumulationFund=0x7f0901de;
    
    public static final int tvAccumulationFundRate=0x7f090208;
    
    public static final int tvAcreage=0x7f0901af;
    
    public static final int tvAddres=0x7f09004e;
    
    public static final int tvArea=0x7f0901f8;
    
    public static final int tvAreaRange=0x7f090056;
    
    public static final int tvAvgMonthPayment=0x7f09021d;
    
    public static final int tvBrochure=0x7f0900d8;
    
    public static final int tvBuildingArea=0x7f09006e;
    
    public static final int tvBuildingType=0x7f09005c;
    
    public static final int tvBusinessArea=0x7f090050;
    
    public static final int tvBusinessLoan=0x7f0901db;
    
    public static final int tvCancelShare=0x7f0900b3;
    
    public static final int tvCarPorts=0x7f090076;
    
    public static final int tvChildCommentContent=0x7f090106;
    
    public static final int tvChildUserNickName=0x7f090105;
    
    public static final int tvCombination=0x7f0901e1;
    
    public static final int tvCommentAllScore=0x7f09023d;
    
    public static final int tvCommentContent=0x7f09010c;
    
    public static final int tvCommentCount=0x7f09009f;
    
    public static final int tvCommentDate=0x7f09010b;
    
    public static final int tvCommercialLoansRate=0x7f090207;
    
    public static final int tvCountWay=0x7f0901ee;
    
    public static final int tvDetailInfo=0x7f09004b;
    
    public static final int tvDetailInfoText=0x7f09004a;
    
    public static final int tvDetailProjectIntro=0x7f090038;
    
    public static final int tvDetailProjectName=0x7f090033;
    
    public static final int tvDetailProjectPricePer=0x7f090035;
    
    public static final int tvDetailProjectStatus=0x7f090039;
    
    public static final int tvDetailVideo=0x7f0900d2;
    
    /**
     * tvFeature00, tvFeature01 and tvFeature02 take consecutive entries 0x3c to 0x3e. They come
     * just after tvFeatureText 0x3a and viewLineHor 0x3b.
     */
    public static final int tvFeature00=0x7f09003c;
    
    public static final int tvFeature01=0x7f09003d;
    
    public static final int tvFeature02=0x7f09003e;
    
    public static final int tvFeatureText=0x7f09003a;
    
    public static final int tvFirstPayment=0x7f090219;
    
    public static final int tvGreeningRate=0x7f090072;
    
    public static final int tvHouseType=0x7f090054;
    
    public static final int tvHousingPrice=0x7f09020d;
    
    public static final int tvInitialPayment=0x7f090215;
    
    public static final int tvInterestPayment=0x7f090213;
    
    public static final int tvInterestRates=0x7f090206;
    
    public static final int tvLandArea=0x7f090070;
    
    public static final int tvLastPayment=0x7f09021b;
    
    public static final int tvLeadTime=0x7f090062;
    
    /**
     * tvLine1 to tvLine6 ascend as 0x1e9, 0x1f1, 0x1f7, 0x201, 0x204, 0x209, with gaps of 8, 6,
     * 10, 3 and 5. A digit suffix in a name does not give a fixed spacing.
     */
    public static final int tvLine1=0x7f0901e9;
    
    public static final int tvLine2=0x7f0901f1;
    
    public static final int tvLine3=0x7f0901f7;
    
    public static final int tvLine4=0x7f090201;
    
    public static final int tvLine5=0x7f090204;
    
    public static final int tvLine6=0x7f090209;
    
    public static final int tvLineAccumulationFund=0x7f0901df;
    
    public static final int tvLineBusinessLoan=0x7f0901dc;
    
    public static final int tvLineCombination=0x7f0901e2;
    
    public static final int tvLoansMonth=0x7f090217;
    
    public static final int tvMine_history=0x7f0901c1;
    
    public static final int tvMortgageYears=0x7f090202;
    
    public static final int tvMortgages=0x7f0901ff;
    
    public static final int tvName=0x7f0901ac;
    
    public static final int tvNews=0x7f090041;
    
    public static final int tvNewsContent=0x7f09014b;
    
    public static final int tvNewsDate=0x7f090042;
    
    public static final int tvNoInfo=0x7f090262;
    
    public static final int tvOpenTime=0x7f090064;
    
    public static final int tvPaymentoptions=0x7f0901e5;
    
    public static final int tvPaymentoptionsDescription=0x7f0901e8;
    
    public static final int tvPhoneNumber=0x7f090047;
    
    public static final int tvPhoneTitle=0x7f090046;
    
    public static final int tvPhotoInfo=0x7f0900c1;
    
    public static final int tvPlotRatio=0x7f090074;
    
    public static final int tvPositionAddres=0x7f09008f;
    
    public static final int tvPrice=0x7f0901ab;
    
    public static final int tvPropertyAgeLimit=0x7f09006a;
    
    public static final int tvPropertyAgent=0x7f09005a;
    
    public static final int tvPropertyCompanyAddres=0x7f090052;
    
    public static final int tvPropertyCompanyName=0x7f090068;
    
    public static final int tvPropertyCompanyType=0x7f09005e;
    
    public static final int tvPropertyDevelopers=0x7f090058;
    
    public static final int tvPropertyManagerPrice=0x7f090066;
    
    public static final int tvQuitTitle=0x7f090248;
    
    public static final int tvRenovation=0x7f090078;
    
    public static final int tvSellerPermit=0x7f090060;
    
    public static final int tvShowInfo=0x7f09025f;
    
    public static final int tvShowMoreContent=0x7f09010d;
    
    public static final int tvShowOrInDetails=0x7f09007a;
    
    public static final int tvShowPagerNow=0x7f090026;
    
    public static final int tvSina=0x7f0900af;
    
    public static final int tvStreet=0x7f0901ae;
    
    public static final int tvSubmitSubscribe=0x7f0900cf;
    
    public static final int tvSubscribeDate=0x7f0900ce;
    
    public static final int tvTag=0x7f0900f9;
    
    public static final int tvTitle=0x7f0900bf;
    
    public static final int tvTitleAttentionCount=0x7f090022;
    
    public static final int tvTitleCenter=0x7f090020;
    
    public static final int tvTotalHouseholds=0x7f09006c;
    
    public static final int tvTotalLoans=0x7f09020f;
    
    public static final int tvTotalRepayment=0x7f090211;
    
    public static final int tvTransportationInfo=0x7f0902ac;
    
    /**
     * tvUnit is 0x36 and tvUnit2 is 0x1fa, so a shared name stem does not place values near each
     * other.
     */
    public static final int tvUnit=0x7f090036;
    
    public static final int tvUnit2=0x7f0901fa;
    
    public static final int tvUnitPrice=0x7f0901f3;
    
    public static final int tvUseService=0x7f090257;
    
    public static final int tvUserNickName=0x7f090109;
    
    public static final int tvWeixin=0x7f0900b0;
    
    public static final int tvWeixinFreinds=0x7f0900b1;
    
    public static final int tvYiXinFreinds=0x7f0900b2;
    
    public static final int tv_about_title=0x7f090264;
    
    public static final int tv_city_name=0x7f090103;
    
    public static final int tv_city_now=0x7f090199;
    
    public static final int tv_content=0x7f0900de;
    
    public static final int tv_content_number=0x7f090101;
    
    public static final int tv_content_type=0x7f090100;
    
    public static final int tv_coupons_content=0x7f090237;
    
    public static final int tv_coupons_descript=0x7f090235;
    
    public static final int tv_coupons_time=0x7f090236;
    
    public static final int tv_detail_album_count=0x7f0900b6;
    
    public static final int tv_detail_bus_content=0x7f090094;
    
    public static final int tv_detail_bus_lable=0x7f090092;
    
    public static final int tv_detail_map_bottom_type=0x7f090030;
    
    public static final int tv_detail_school_content=0x7f09009c;
    
    public static final int tv_detail_school_lable=0x7f09009a;
    
    public static final int tv_detail_subway_content=0x7f090098;
    
    public static final int tv_detail_subway_lable=0x7f090096;
    
    public static final int tv_feature_name=0x7f090111;
    
    public static final int tv_filter_result=0x7f0900e0;
    
    public static final int tv_filter_title=0x7f0902a0;
    
    public static final int tv_house_distance=0x7f090119;
    
    public static final int tv_house_instruction=0x7f090118;
    
    public static final int tv_house_name=0x7f090115;
    
    public static final int tv_house_price=0x7f090114;
    
    public static final int tv_house_state=0x7f09011a;
    
    public static final int tv_house_unit=0x7f090117;
    
    public static final int tv_like_item=0x7f0901a8;
    
    public static final int tv_main_like=0x7f09019f;
    
    public static final int tv_main_recommend=0x7f09016d;
    
    public static final int tv_map_description=0x7f090123;
    
    public static final int tv_map_name=0x7f090121;
    
    public static final int tv_map_price=0x7f090122;
    
    public static final int tv_menu_login=0x7f090273;
    
    public static final int tv_menu_user_email=0x7f090276;
    
    public static final int tv_menu_user_name=0x7f090275;
    
    public static final int tv_message_content=0x7f09012a;
    
    public static final int tv_message_time=0x7f090128;
    
    public static final int tv_message_title=0x7f090129;
    
    public static final int tv_mind_name=0x7f09012c;
    
    public static final int tv_mind_trends=0x7f09012e;
    
    public static final int tv_mine_city=0x7f09027b;
    
    public static final int tv_mine_email=0x7f09027f;
    
    public static final int tv_mine_login=0x7f090281;
    
    public static final int tv_mine_name=0x7f09027e;
    
    public static final int tv_mine_title=0x7f090279;
    
    public static final int tv_new_count=0x7f09017f;
    
    public static final int tv_new_distance=0x7f090137;
    
    public static final int tv_new_instruction=0x7f090135;
    
    public static final int tv_new_name=0x7f090132;
    
    public static final int tv_new_price=0x7f090131;
    
    public static final int tv_new_state=0x7f090138;
    
    public static final int tv_new_unit=0x7f090134;
    
    public static final int tv_no_message=0x7f0901c4;
    
    public static final int tv_no_mind=0x7f0901c6;
    
    public static final int tv_phone_album=0x7f0901d2;
    
    public static final int tv_phone_cancel=0x7f0901d4;
    
    public static final int tv_phone_cream=0x7f0901d3;
    
    public static final int tv_phone_show=0x7f0901d1;
    
    public static final int tv_preferential_count=0x7f09018d;
    
    public static final int tv_preferential_distance=0x7f090142;
    
    public static final int tv_preferential_instruction=0x7f090140;
    
    public static final int tv_preferential_name=0x7f09013d;
    
    public static final int tv_preferential_price=0x7f09013c;
    
    public static final int tv_preferential_unit=0x7f09013f;
    
    public static final int tv_primary_house_type=0x7f0900a8;
    
    public static final int tv_primary_house_type_name=0x7f090146;
    
    public static final int tv_purchase_enroll_phone=0x7f0900eb;
    
    public static final int tv_purchase_house_content=0x7f09022e;
    
    public static final int tv_purchase_house_introduction=0x7f09022d;
    
    public static final int tv_purchase_house_name=0x7f09022b;
    
    public static final int tv_purchase_no_city=0x7f090290;
    
    public static final int tv_purchase_no_house=0x7f090151;
    
    public static final int tv_purchase_no_label=0x7f090291;
    
    public static final int tv_purchase_no_number=0x7f09014e;
    
    public static final int tv_purchase_number=0x7f09001b;
    
    public static final int tv_purchase_want_phone=0x7f0900f3;
    
    public static final int tv_recommend_introduction=0x7f090155;
    
    public static final int tv_recommend_title=0x7f090154;
    
    public static final int tv_result_distance=0x7f09015e;
    
    public static final int tv_result_instruction=0x7f09015c;
    
    public static final int tv_result_name=0x7f090159;
    
    public static final int tv_result_price=0x7f090158;
    
    public static final int tv_result_state=0x7f09015f;
    
    public static final int tv_result_unit=0x7f09015b;
    
    public static final int tv_right=0x7f0902a5;
    
    public static final int tv_theme_date=0x7f09016b;
    
    public static final int tv_theme_introduction=0x7f090169;
    
    public static final int tv_theme_title=0x7f090168;
    
    public static final int tv_three_city=0x7f0902a9;
    
    public static final int tv_three_flag=0x7f0902a8;
    
    public static final int tv_three_title=0x7f0902aa;
    
    public static final int tv_title=0x7f0901d7;
    
    public static final int tvhousing_price=0x7f09020c;
    
    /**
     * v1 0x18f, v2 0x192 and v3 0x251 show that numbered suffixes can map to widely separated
     * entries.
     */
    public static final int v1=0x7f09018f;
    
    public static final int v2=0x7f090192;
    
    public static final int v3=0x7f090251;
    
    public static final int v_detail_album_bottom_hide=0x7f090032;
    
    public static final int v_detail_map_bottom_line=0x7f090031;
    
    public static final int video_surface=0x7f0901b7;
    
    public static final int viewCenterTransp=0x7f0900c4;
    
    public static final int viewChildBottomLine=0x7f090107;
    
    public static final int viewClickToWeb=0x7f0900da;
    
    public static final int viewEmptyWhite=0x7f090027;
    
    public static final int viewGroup=0x7f0900dc;
    
    public static final int viewGroupBottomLine=0x7f09010f;
    
    public static final int viewLine360FullView=0x7f0900d6;
    
    public static final int viewLineBrochure=0x7f0900d9;
    
    public static final int viewLineDetailVideo=0x7f0900d3;
    
    public static final int viewLineHor=0x7f09003b;
    
    public static final int viewMapShow=0x7f090090;
    
    public static final int viewToCouponsLine1=0x7f09002c;
    
    public static final int viewToCouponsLine2=0x7f09002d;
    
    public static final int view_top_line=0x7f0900aa;
    
    public static final int view_transparent=0x7f0902a3;
    
    public static final int viewfinder_view=0x7f09029b;
    
    public static final int vp_welcome_lead_page=0x7f0902b3;
    
    /**
     * wbContent 0x2b0 sits one above webview_player 0x2af, although its name sorts far earlier.
     */
    public static final int wbContent=0x7f0902b0;
    
    public static final int webview_player=0x7f0902af;
    
    public static final int xlistview_footer_content=0x7f0902b5;
    
    public static final int xlistview_footer_hint_textview=0x7f0902b7;
    
    public static final int xlistview_footer_progressbar=0x7f0902b6;
    
    /**
     * The xlistview_header_* numbers run content 0x2b8, text 0x2b9, hint 0x2ba, time 0x2bb, arrow
     * 0x2bc, progressbar 0x2bd, so arrow sorts first by name but is fifth by number. The footer
     * fields run content 0x2b5, progressbar 0x2b6, hint 0x2b7.
     */
    public static final int xlistview_header_arrow=0x7f0902bc;
    
    public static final int xlistview_header_content=0x7f0902b8;
    
    public static final int xlistview_header_hint_textview=0x7f0902ba;
    
    public static final int xlistview_header_progressbar=0x7f0902bd;
    
    public static final int xlistview_header_text=0x7f0902b9;
    
    public static final int xlistview_header_time=0x7f0902bb;
    
    /**
     * year 0x21f, month 0x220, day 0x221 and hour 0x224 ascend in that sequence, although by name
     * they are listed day, hour, month, year. Just below year sits timePicker1 at 0x21e.
     */
    public static final int year=0x7f09021f;
}
