package com.galvirex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galvirex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "envproduction";
  public static final int VERSION_CODE = 1900044911;
  public static final String VERSION_NAME = "4.49.11";
  public static final boolean LOGGABLE = false;
  public static final String ENV = "PRODUCTION";
}
