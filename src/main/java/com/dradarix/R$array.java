/*
 * Maps each array resource name to an Android resource ID, a 32-bit value laid out as 0xPPTTEEEE:
 * a package byte, a type byte, then a 16-bit entry index. The 19 constants all share the prefix
 * 0x7f06 and fill entries 0x0000 through 0x0012 exactly once each. They are listed by name rather
 * than by number.
 */
package com.dradarix;

public final class R$array {
    
    /**
     * Worked split: 0x7f060009 gives package 0x7f, type 0x06 and entry 9. So menu_array_text, at
     * entry 0, comes first in numeric order even though it sorts later by name.
     */
    public static final int accumulation_fund_rates=0x7f060009;
    
    public static final int commercial_loans_rates=0x7f06000e;
    
    public static final int menu_array_text=0x7f060000;
    
    public static final int mine_login_array_text=0x7f060003;
    
    public static final int mine_nologin_array_text=0x7f060004;
    
    public static final int mine_unlogin_array_text=0x7f060002;
    
    public static final int mortgages=0x7f060007;
    
    public static final int mortgageyears=0x7f060008;
    
    public static final int search_price_array_code=0x7f060006;
    
    public static final int search_price_array_text=0x7f060005;
    
    public static final int setting_array_text=0x7f060001;
    
    public static final int string_accumulation_fund_rates1_5=0x7f06000a;
    
    public static final int string_accumulation_fund_rates5_30=0x7f06000c;
    
    public static final int string_commercial_loans_rates1_5=0x7f06000f;
    
    public static final int string_commercial_loans_rates5_30=0x7f060011;
    
    public static final int value_accumulation_fund_rates1_5=0x7f06000b;
    
    public static final int value_accumulation_fund_rates5_30=0x7f06000d;
    
    public static final int value_commercial_loans_rates1_5=0x7f060010;
    
    public static final int value_commercial_loans_rates5_30=0x7f060012;
}
