package com.galdavex.yiciyuan;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galdavex.yiciyuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "a1208";
  public static final int VERSION_CODE = 125;
  public static final String VERSION_NAME = "1.2.5";
  public static final String CHANNEL = "1208";
}
