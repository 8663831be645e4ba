/*
 * When constructed with loadNow true, starts one AdLoader request per configured entry. Each
 * loaded ad is wrapped in a NativeAdsModel and stored in a SparseArray under that entry's list
 * position. The listener learns of each load by position. Until a position's ad has loaded, its
 * check answers false and its fetch answers null.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.util.SparseArray;

import com.fenredex.EntryData;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads one native ad for each entry of EntryData.ADMOB_NATIVE_INSTALL_ADS and keeps it for that
 * entry's position in the list.
 */
public class NativeAdsManager {

    public interface NativeAdsManagerInterface {
        void nativeAdLoaded(int position);

        void nativeAdDestroyed(int position);

        void AdapterListElementClicked();
    }

    private final Activity activity;
    private final SparseArray<NativeAdsModel> loadedAds = new SparseArray<>();
    private NativeAdsManagerInterface nativeAdsManagerInterface;

    public NativeAdsManager(Activity activity, boolean loadNow) {
        this.activity = activity;
        if (loadNow) {
            // With loadNow false nothing is requested, so every position reads as not loaded.
            for (NativeAdInitializer entry : EntryData.ADMOB_NATIVE_INSTALL_ADS) {
                load(entry);
            }
        }
    }

    private void load(final NativeAdInitializer entry) {
        new AdLoader.Builder(activity, entry.adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Each callback captures its own entry, so responses arriving in any order
                        // land at the right position. Two entries sharing a position would leave
                        // the later response in place.
                        loadedAds.put(entry.position, new NativeAdsModel(activity, unifiedNativeAd));
                        // Called without a null check, so the listener needs setting before the
                        // first ad can arrive.
                        nativeAdsManagerInterface.nativeAdLoaded(entry.position);
                    }
                }).build()
                .loadAds(new AdRequest.Builder().build(), 1);
    }

    public void setNativeAdsManagerInterface(NativeAdsManagerInterface nativeAdsManagerInterface) {
        this.nativeAdsManagerInterface = nativeAdsManagerInterface;
    }

    public boolean isNativeAdForPositionLoaded(int position) {
        return loadedAds.get(position) != null;
    }

    public NativeAdsModel returnNativeAdModelForPositionInList(int position) {
        return loadedAds.get(position);
    }
}
