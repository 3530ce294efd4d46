package com.jaltezo;

/**
 * Build-wide constants of the core library code.
 */
public class CoreConstants {
    /**
     * A compile-time constant, so classes that read it inline its value and must be recompiled
     * when it changes.
     */
    public static final boolean DEBUG = false;
}
