/*
 * Gives each color resource name an int ID. All IDs share package byte 0x7f and type byte 0x07, so
 * only the low 16 bits tell them apart. The 71 constants fill entries 0x0000 to 0x0046 exactly
 * once each. The listing follows name order, so where a name falls says nothing about its number.
 */
package com.dradarix;

/**
 * Each field is a static final int with a constant initializer, so Java copies its value into
 * every class that reads it when that class is compiled. A class built against an older value
 * keeps that old number until it is recompiled.
 */
public final class R$color {
    /**
     * activity_transparent = 0x7f070002 splits into package 0x7f, type 0x07 and entry 2. R$style
     * has a field with the same name at 0x7f0b0005, and the different type byte keeps the two
     * values apart.
     */
    public static final int activity_transparent=0x7f070002;
    public static final int album_bottom_bg_gray=0x7f070023;
    public static final int bg_commen=0x7f070043;
    public static final int black=0x7f070004;
    public static final int black_dark_text=0x7f070008;
    public static final int blue_bg_welcome=0x7f070006;
    public static final int blue_title=0x7f070005;
    public static final int button_bg_blue_selected=0x7f070022;
    public static final int button_bg_orange=0x7f07001f;
    public static final int button_bg_orange_pressed=0x7f070020;
    public static final int button_bg_unenable=0x7f070021;
    public static final int contents_text=0x7f070026;
    public static final int encode_view=0x7f070027;
    public static final int flag_bg=0x7f070015;
    public static final int font_bg_blue=0x7f070017;
    public static final int font_bg_deep_blue=0x7f07001d;
    public static final int font_bg_gray=0x7f07001a;
    public static final int font_bg_orange=0x7f07001e;
    public static final int font_bg_red=0x7f070018;
    public static final int font_bg_yellow=0x7f070019;
    public static final int font_hint_color=0x7f07001c;
    public static final int font_light_black=0x7f07001b;
    public static final int gray=0x7f070014;
    public static final int gray_btn_bg=0x7f07000f;
    public static final int gray_dark_text=0x7f070009;
    public static final int gray_half_trans_bg=0x7f07000e;
    public static final int gray_light_line=0x7f07000d;
    public static final int gray_light_newspage=0x7f070011;
    public static final int gray_light_text=0x7f07000a;
    public static final int green_dark_text=0x7f07000c;
    public static final int green_light_bg=0x7f070010;
    public static final int half_transparent=0x7f070001;
    public static final int help_button_view=0x7f070028;
    public static final int help_view=0x7f070029;
    public static final int lightgray=0x7f070044;
    public static final int line_color=0x7f070012;
    public static final int line_filter=0x7f070016;
    public static final int line_green_color=0x7f070013;
    public static final int possible_result_points=0x7f07002a;
    public static final int red_text=0x7f07000b;
    public static final int result_image_border=0x7f07002b;
    public static final int result_minor_text=0x7f07002c;
    public static final int result_points=0x7f07002d;
    public static final int result_text=0x7f07002e;
    public static final int result_view=0x7f07002f;
    public static final int sbc_header_text=0x7f070030;
    public static final int sbc_header_view=0x7f070031;
    public static final int sbc_layout_view=0x7f070033;
    public static final int sbc_list_item=0x7f070032;
    public static final int sbc_page_number_text=0x7f070034;
    public static final int sbc_snippet_text=0x7f070035;
    public static final int share_text=0x7f070036;
    public static final int share_view=0x7f070037;
    public static final int side_gray=0x7f070024;
    public static final int status_text=0x7f070039;
    public static final int status_view=0x7f070038;
    public static final int text_color_black=0x7f070041;
    public static final int text_color_blue=0x7f070040;
    public static final int text_color_gray=0x7f070042;
    public static final int tran_black=0x7f070025;
    /**
     * transparent holds entry 0. Its full value is still nonzero because the package and type
     * bytes fill the high bits, so it never equals 0, which Android's resource lookups treat as no
     * resource.
     */
    public static final int transparent=0x7f070000;
    public static final int tvAppDesc_color=0x7f070045;
    /**
     * tvAppTitle holds entry 0x46, which is 70 and the last of the 71 zero-based entries. Java
     * names are case-sensitive, so its capital letters must be matched exactly wherever it is
     * referenced.
     */
    public static final int tvAppTitle=0x7f070046;
    public static final int viewfinder_backgroud=0x7f07003e;
    public static final int viewfinder_frame=0x7f07003a;
    public static final int viewfinder_frame_corner=0x7f07003d;
    public static final int viewfinder_laser=0x7f07003b;
    public static final int viewfinder_mask=0x7f07003c;
    public static final int viewfinder_txt_info=0x7f07003f;
    public static final int white=0x7f070003;
    public static final int white_gray_bg=0x7f070007;
}
