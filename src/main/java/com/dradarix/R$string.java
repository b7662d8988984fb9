/*
 * Gives each string resource name an int ID of the form 0x7f0a plus an entry index. There are 139
 * constants, with entries running from ShareNoSignalException at 0x0000 to text_count at 0x008a.
 * Names are listed in character-code order, so the capitalised ones come first, and the numbers
 * follow an order of their own.
 */
package com.dradarix;

/**
 * Each member is a compile-time constant that reading classes copy when they are compiled. A
 * changed value reaches a class only once that class is recompiled.
 */
public final class R$string {
    
    /**
     * Internet_time_out 0x15, NoLoginException 0x16 and NoSignalException 0x14 lead the listing
     * because uppercase letters sort before lowercase ones. Their numbers do not follow that
     * order.
     */
    public static final int Internet_time_out=0x7f0a0015;
    
    public static final int NoLoginException=0x7f0a0016;
    
    public static final int NoSignalException=0x7f0a0014;
    
    /**
     * ShareNoSignalException is entry 0, yet its full value 0x7f0a0000 is nonzero because of the
     * package and type bytes.
     */
    public static final int ShareNoSignalException=0x7f0a0000;
    
    public static final int about_bottom_one=0x7f0a0036;
    
    public static final int about_bottom_two=0x7f0a0037;
    
    public static final int about_content=0x7f0a0035;
    
    /**
     * action_settings here is 0x7f0a0012. The view ID with the same name is 0x7f0902be, so the
     * class must match the kind of lookup.
     */
    public static final int action_settings=0x7f0a0012;
    
    public static final int app_flag=0x7f0a0018;
    
    public static final int app_id=0x7f0a0049;
    
    /**
     * app_name = 0x7f0a0011 is 2131361809 in decimal: 0x7f000000 = 2130706432, plus 0x0a0000 =
     * 655360, plus 17.
     */
    public static final int app_name=0x7f0a0011;
    
    public static final int city_default=0x7f0a0017;
    
    public static final int city_now=0x7f0a002e;
    
    public static final int city_other=0x7f0a002f;
    
    public static final int dialog_cancel_button=0x7f0a0050;
    
    public static final int dialog_confirm_button=0x7f0a004f;
    
    public static final int download_confirm_msg=0x7f0a004e;
    
    /**
     * The errcode_* numbers run success 0x0d, cancel 0x0e, deny 0x0f, unknown 0x10, which is not
     * their name order.
     */
    public static final int errcode_cancel=0x7f0a000e;
    
    public static final int errcode_deny=0x7f0a000f;
    
    public static final int errcode_success=0x7f0a000d;
    
    public static final int errcode_unknown=0x7f0a0010;
    
    public static final int error_data_analysis=0x7f0a005d;
    
    public static final int error_data_format=0x7f0a005c;
    
    public static final int error_fail_data=0x7f0a005b;
    
    public static final int error_server_request=0x7f0a005e;
    
    public static final int example_explain=0x7f0a004a;
    
    public static final int hello_world=0x7f0a0013;
    
    public static final int left_history=0x7f0a0038;
    
    public static final int left_message=0x7f0a003a;
    
    public static final int left_mind=0x7f0a0039;
    
    public static final int loding=0x7f0a0033;
    
    /**
     * login here is 0x7f0a001c. R$layout.login is 0x7f030037, and the two values are not
     * interchangeable.
     */
    public static final int login=0x7f0a001c;
    
    public static final int login_account_hint=0x7f0a001e;
    
    public static final int login_netease=0x7f0a0023;
    
    public static final int login_other=0x7f0a0020;
    
    public static final int login_password_hint=0x7f0a001f;
    
    public static final int login_qq=0x7f0a0021;
    
    public static final int login_sina=0x7f0a0022;
    
    public static final int login_yixin=0x7f0a0024;
    
    public static final int login_zft_argee=0x7f0a0029;
    
    public static final int login_zft_service=0x7f0a002a;
    
    public static final int login_zft_start=0x7f0a002b;
    
    public static final int main_preferential=0x7f0a003d;
    
    public static final int main_preferential_des=0x7f0a003e;
    
    public static final int main_purchase=0x7f0a003b;
    
    public static final int main_purchase_des=0x7f0a003c;
    
    public static final int menu_login=0x7f0a001b;
    
    public static final int mine_exit=0x7f0a002d;
    
    public static final int mine_title=0x7f0a002c;
    
    public static final int password_new_hint=0x7f0a0031;
    
    public static final int password_old_hint=0x7f0a0030;
    
    public static final int password_second_hint=0x7f0a0032;
    
    public static final int preferential_name_notify=0x7f0a0062;
    
    public static final int preferential_phone_notify=0x7f0a0063;
    
    public static final int preferential_submit_notify=0x7f0a0061;
    
    /**
     * publish, publish_fail and publish_success take consecutive entries 0x07, 0x08 and 0x09.
     */
    public static final int publish=0x7f0a0007;
    
    public static final int publish_fail=0x7f0a0008;
    
    public static final int publish_success=0x7f0a0009;
    
    public static final int purchase_des2=0x7f0a0046;
    
    public static final int purchase_des3=0x7f0a0047;
    
    public static final int purchase_enable_project_name=0x7f0a0048;
    
    public static final int purchase_enroll_date_hint=0x7f0a0042;
    
    public static final int purchase_enroll_explain=0x7f0a003f;
    
    public static final int purchase_enroll_name_hint=0x7f0a0040;
    
    public static final int purchase_enroll_tel_hint=0x7f0a0041;
    
    public static final int purchase_success_des1=0x7f0a0043;
    
    public static final int purchase_success_des2=0x7f0a0044;
    
    public static final int purchase_want_des1=0x7f0a0045;
    
    public static final int register=0x7f0a0025;
    
    public static final int register_name_hint=0x7f0a0027;
    
    public static final int register_password_hint=0x7f0a0028;
    
    public static final int register_phone_hint=0x7f0a0026;
    
    public static final int signout_login=0x7f0a001d;
    
    public static final int sorry_no_comment=0x7f0a0060;
    
    public static final int sorry_no_data=0x7f0a005f;
    
    public static final int submit=0x7f0a001a;
    
    public static final int submit_error=0x7f0a0034;
    
    public static final int sure=0x7f0a0019;
    
    public static final int text_accumulation_fund=0x7f0a0066;
    
    public static final int text_accumulation_fund2=0x7f0a007e;
    
    public static final int text_accumulation_fund_rate=0x7f0a007b;
    
    public static final int text_accumulation_fund_unit=0x7f0a007f;
    
    public static final int text_area=0x7f0a0076;
    
    public static final int text_avg_month_payment=0x7f0a0088;
    
    public static final int text_business_loan=0x7f0a0065;
    
    public static final int text_calculation_method=0x7f0a006d;
    
    public static final int text_combination=0x7f0a0067;
    
    public static final int text_commercial_loans2=0x7f0a007d;
    
    public static final int text_commercial_loans_rate=0x7f0a007c;
    
    /**
     * text_count is entry 0x8a, which is 138 and the last of the 139 zero-based entries.
     */
    public static final int text_count=0x7f0a008a;
    
    public static final int text_count_way=0x7f0a0069;
    
    public static final int text_count_with_total_loans=0x7f0a006f;
    
    public static final int text_count_with_unit_price=0x7f0a006e;
    
    public static final int text_discount=0x7f0a0077;
    
    public static final int text_first_payment=0x7f0a0087;
    
    public static final int text_housing_price=0x7f0a0081;
    
    /**
     * The text_iat_* fields span 0x51 to 0x5a, in the numeric order begin, uploading, word,
     * recognizing, loginerror, uploadwords, uploadsuccess, uploadalready, uploadcontacts,
     * downloadsuccess. That is not their name order.
     */
    public static final int text_iat_begin=0x7f0a0051;
    
    public static final int text_iat_downloadsuccess=0x7f0a005a;
    
    public static final int text_iat_loginerror=0x7f0a0055;
    
    public static final int text_iat_recognizing=0x7f0a0054;
    
    public static final int text_iat_uploadalready=0x7f0a0058;
    
    public static final int text_iat_uploadcontacts=0x7f0a0059;
    
    public static final int text_iat_uploading=0x7f0a0052;
    
    public static final int text_iat_uploadsuccess=0x7f0a0057;
    
    public static final int text_iat_uploadwords=0x7f0a0056;
    
    public static final int text_iat_word=0x7f0a0053;
    
    public static final int text_initial_payment=0x7f0a0085;
    
    public static final int text_interest_payment=0x7f0a0084;
    
    public static final int text_interest_rates=0x7f0a007a;
    
    public static final int text_isr_abnf_hint=0x7f0a004d;
    
    public static final int text_isr_keyword_hint=0x7f0a004c;
    
    public static final int text_last_payment=0x7f0a0086;
    
    public static final int text_loans_month=0x7f0a0089;
    
    public static final int text_matching_principal=0x7f0a006b;
    
    public static final int text_matching_service=0x7f0a006a;
    
    public static final int text_mortgage_years=0x7f0a0079;
    
    public static final int text_mortgages=0x7f0a0078;
    
    public static final int text_paymentoptions=0x7f0a0068;
    
    public static final int text_paymentoptions_description=0x7f0a006c;
    
    public static final int text_show_result=0x7f0a0080;
    
    public static final int text_total_loans=0x7f0a0082;
    
    public static final int text_total_price=0x7f0a0071;
    
    public static final int text_total_repayment=0x7f0a0083;
    
    public static final int text_tts_source=0x7f0a004b;
    
    /**
     * text_unit1 to text_unit4 take consecutive entries 0x72 to 0x75.
     */
    public static final int text_unit1=0x7f0a0072;
    
    public static final int text_unit2=0x7f0a0073;
    
    public static final int text_unit3=0x7f0a0074;
    
    public static final int text_unit4=0x7f0a0075;
    
    public static final int text_unit_price=0x7f0a0070;
    
    public static final int title_name_scan=0x7f0a0064;
    
    public static final int wei_chat_down=0x7f0a000c;
    
    public static final int weibo_auth_faild=0x7f0a0003;
    
    public static final int weibo_bind_faild=0x7f0a0005;
    
    public static final int weibo_content_is_empty=0x7f0a0001;
    
    public static final int weibo_content_too_long=0x7f0a0002;
    
    public static final int weibo_over_the_unaudited=0x7f0a0006;
    
    public static final int weibo_repeat_content=0x7f0a0004;
    
    public static final int weibo_repost=0x7f0a000a;
    
    public static final int weibo_share=0x7f0a000b;
}
