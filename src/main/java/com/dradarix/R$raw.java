/*
 * Defines one raw resource ID, entry 0 under type byte 0x05.
 */
package com.dradarix;

public final class R$raw {
    
    public static final int beep=0x7f050000;
}
