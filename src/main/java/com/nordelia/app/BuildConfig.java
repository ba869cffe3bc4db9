package com.nordelia.app;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nordelia.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "guruApp";
  public static final String VERSION_NAME = "3.4.4.1";
  public static final int VERSION_CODE = 20260401;
}
