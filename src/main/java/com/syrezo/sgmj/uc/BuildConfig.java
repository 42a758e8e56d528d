package com.syrezo.sgmj.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
