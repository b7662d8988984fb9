/*
 * Declares one int array constant, and that array is empty.
 */
package com.dradarix;

public final class R$styleable {
    /**
     * The array has length 0, so any index access throws ArrayIndexOutOfBoundsException. final
     * fixes only the reference, and an empty array has no elements that could change.
     */
    public static final int[] TimeTextView={};
}
