/*
 * Defines one animation resource ID as an int constant.
 */
package com.dradarix;

public final class R$anim {
    public static final int welcome_ani=0x7f040000;
}
