/*
 * Holds fixed ad unit IDs and list positions for native ads.
 */
package com.fenredex;

import com.helper.nativeads.NativeAdInitializer;

public class EntryData {

    /**
     * Both constants hold the same unit ID string.
     */
    public static final String AdMob_Native_Ringtones_list = "ca-app-pub-3940256099942544/2247696110";
    public static final String ADMOB_NATIVE_FULL_INTERSTITIAL = "ca-app-pub-3940256099942544/2247696110";


    /**
     * The same positions, 1, 4 and 9, are the first constructor arguments in
     * ADMOB_NATIVE_INSTALL_ADS below.
     */
    public static final int[] nativeAdsPositionsInList = {1, 4, 9};


    public static final NativeAdInitializer[] ADMOB_NATIVE_INSTALL_ADS = {
            new NativeAdInitializer(1, "YOUR_ADMOB_NATIVE_AD_UNIT_ID_1"),
            new NativeAdInitializer(4, "YOUR_ADMOB_NATIVE_AD_UNIT_ID_2"),
            new NativeAdInitializer(9, "YOUR_ADMOB_NATIVE_AD_UNIT_ID_3")
    };


}
