// Stand-in for Google's mobile ads SDK (not served by any registry): a native ad loader. Every load succeeds:
// it delivers as many native ads as asked, each by a post to the main looper, and is loading until then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private int pending;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAds(AdRequest request, int count) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int n = 0; n < count; n++) {
            pending++;
            main.post(() -> {
                pending--;
                nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId));
                adListener.onAdLoaded();
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
