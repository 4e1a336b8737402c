package com.ralbebex.callblockpro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
