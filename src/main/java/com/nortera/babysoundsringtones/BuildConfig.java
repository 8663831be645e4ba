package com.nortera.babysoundsringtones;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nortera.birdringtones";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "f005";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "25.0";
  // Fields from build type: release
  public static final String AdMob_Exit_Banner = "YOUR_ADMOB_EXIT_BANNER_UNIT_ID";
  public static final String AdMob_Interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  public static final String AdMob_Banner = "YOUR_ADMOB_BANNER_UNIT_ID";
  public static final String AdMob_Native_Ringtones_list = "YOUR_ADMOB_NATIVE_LIST_UNIT_ID";
  public static final boolean CH_direct = false;
  public static final String flurry_key = "YOUR_FLURRY_KEY";
  public static final String ADMOB_NATIVE_FULL_INTERSTITIAL = "YOUR_ADMOB_NATIVE_FULL_INTERSTITIAL_UNIT_ID";
  public static final String ironsource_key = "YOUR_IRONSOURCE_KEY";
  public static final String AdMob_key = "YOUR_ADMOB_APP_ID";
}
