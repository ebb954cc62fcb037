package com.dramevio.propertyleasemanager;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dramevio.propertyleasemanager";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 192;
    public static final String VERSION_NAME = "2.0.4.5";
}
