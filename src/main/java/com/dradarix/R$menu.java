/*
 * Defines one menu resource ID, entry 0 under type byte 0x0c, separate from the layout constant of
 * the same name.
 */
package com.dradarix;

public final class R$menu {
    
    public static final int main=0x7f0c0000;
}
