package com.telnetec.components;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.acmehr.android.apps.people";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 228;
  public static final String VERSION_NAME = "3.18.2";
}
