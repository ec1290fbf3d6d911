package com.cafe.gm;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
