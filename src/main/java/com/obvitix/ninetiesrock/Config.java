/*
 * Compile-time app constants: SPLASH_TIME is ActivitySplash's countdown length in milliseconds,
 * and every AdMob switch here is false.
 */
package com.obvitix.ninetiesrock;

public class Config {
    public static final boolean ENABLE_TAB_LAYOUT = true;
    public static final boolean ENABLE_RTL_MODE = false;
    public static final boolean ENABLE_ADMOB_BANNER_ADS = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_CLICK_AUDIO = false;
    public static final int ADMOB_INTERSTITIAL_ADS_INTERVAL = 3;
    public static final int LOAD_MORE = 25;
    public static final int SPLASH_TIME = 3000;
}
