// Stand-in for Google's mobile ads SDK (not served by any registry): a native ad with a plain headline, body
// and call to action, and no icon.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "Native ad of unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
