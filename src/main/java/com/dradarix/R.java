package com.dradarix;

public final class R {
}
