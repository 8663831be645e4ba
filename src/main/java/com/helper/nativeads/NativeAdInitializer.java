package com.helper.nativeads;

/**
 * Pairs a sound's position in the list with the native ad unit whose ad goes into its cell.
 */
public class NativeAdInitializer {

    public final int position;
    public final String adUnitId;

    public NativeAdInitializer(int position, String adUnitId) {
        this.position = position;
        this.adUnitId = adUnitId;
    }
}
