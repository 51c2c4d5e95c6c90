package com.beltenex.xmxx.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
