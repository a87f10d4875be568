package com.ixterex.gyong;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixterex.gyong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from the variant
  public static final String Channel_Id = "323870598063329286";
  public static final String Base_URL = "https://app.example/api/";
  public static final boolean Log_debug = false;
}
