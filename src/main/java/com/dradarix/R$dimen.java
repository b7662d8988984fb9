/*
 * Defines two dimension resource IDs, entries 0 and 1 under type byte 0x08.
 */
package com.dradarix;

public final class R$dimen {
    
    public static final int activity_horizontal_margin=0x7f080000;
    
    public static final int activity_vertical_margin=0x7f080001;
}
