package com.dalvarex.jjws;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
