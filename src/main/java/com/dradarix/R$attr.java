/*
 * Declares no attribute IDs, so any reference to an R$attr member fails to compile.
 */
package com.dradarix;

public final class R$attr {
}
