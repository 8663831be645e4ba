// Stand-in for IronSource's SDK (not served by any registry). There is no advertiser id here; a load reports
// ready by a post to the main looper; a show reports opened, show succeeded and closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener listener;
    private static boolean ready;

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) return;
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }
}
