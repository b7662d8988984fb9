/*
 * Gives each style resource name an int ID of the form 0x7f0b plus an entry index. The 16
 * constants fill entries 0x00 to 0x0f exactly once each.
 */
package com.dradarix;

public final class R$style {
    
    public static final int AppBaseTheme=0x7f0b000f;
    
    /**
     * Dialog (0x7f0b0000) and dialog (0x7f0b0001) are separate fields because Java names are
     * case-sensitive. Changing one letter's case selects a different style.
     */
    public static final int Dialog=0x7f0b0000;
    
    public static final int MyDialog=0x7f0b000e;
    
    public static final int TextShadow=0x7f0b0008;
    
    public static final int Theme_Transparent=0x7f0b000c;
    
    public static final int activity_transparent=0x7f0b0005;
    
    public static final int allCommentsRatingBar=0x7f0b000a;
    
    public static final int commentEditRatingBar=0x7f0b000b;
    
    public static final int commentRatingBar=0x7f0b0009;
    
    public static final int dialog=0x7f0b0001;
    
    public static final int fill_content=0x7f0b0004;
    
    public static final int listviewStyle=0x7f0b0007;
    
    public static final int spinner_style=0x7f0b0006;
    
    public static final int transparent=0x7f0b000d;
    
    public static final int wrap_content=0x7f0b0002;
    
    public static final int wrap_content_center=0x7f0b0003;
}
