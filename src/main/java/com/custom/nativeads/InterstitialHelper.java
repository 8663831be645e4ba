/*
 * Shows a full-screen interstitial from one of two sources, trying the native ad held in this
 * helper before AdManager's interstitial. LoadAllInterstititalsOnStart fills the native slot
 * through an AdLoader whose listener stores the ad, and asks AdManager to load again when it
 * already has an ad object. CallInterstitial uses whichever is ready; with none ready it starts
 * loading and returns false. A native ad is shown in a Dialog built in code. Dismissing that
 * dialog tells the optional listener and loads again, so a later call can find a fresh ad.
 */
package com.custom.nativeads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenredex.EntryData;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.helper.nativeads.NativeAdsModel;
import com.nortera.babysoundsringtones.AdManager;

/**
 * Interstitials for the app's screens: a native ad shown full screen, else AdManager's interstitial.
 */
public class InterstitialHelper {

    public interface InterstitialHelperInterface {
        void OnNativeOpened();

        void InterstitialClosed();

        void ImageUseInterstitialFinished();
    }

    private final Activity activity;
    private InterstitialHelperInterface interstitialHelperInterface;
    private AdLoader nativeLoader;
    private UnifiedNativeAd nativeInterstitial;

    public InterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    /** Only the first start sets the callbacks; later starts show without them. */
    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }

    /**
     * Loads the native interstitial and, once AdManager has made it, AdManager's interstitial;
     * neither is asked for again while it is loading or loaded.
     */
    public void LoadAllInterstititalsOnStart() {
        // At most one native request is in flight from this helper: no new loader is built while
        // an ad is held or the previous loader is still loading.
        if (nativeInterstitial == null && (nativeLoader == null || !nativeLoader.isLoading())) {
            nativeLoader = new AdLoader.Builder(activity, EntryData.ADMOB_NATIVE_FULL_INTERSTITIAL)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Runs when the load completes; the stored ad is what CallInterstitial
                            // checks first.
                            nativeInterstitial = unifiedNativeAd;
                        }
                    }).build();
            nativeLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
        if (AdManager.getAd() != null) {
            AdManager.loadInterstitialAd();
        }
    }

    /**
     * Shows the interstitial that has loaded and answers true; with none loaded it loads again
     * and answers false.
     */
    public boolean CallInterstitial(Activity activity, String from) {
        if (nativeInterstitial != null) {
            showNativeInterstitial(activity, nativeInterstitial);
            // Cleared so the next call does not show the same native ad again; the dialog's
            // dismiss listener starts the next load.
            nativeInterstitial = null;
            return true;
        }
        InterstitialAd interstitialAd = AdManager.getAd();
        // An ad object that exists but has not finished loading counts as none ready and falls
        // through.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        // Reloading here lets a later call find an ad; the false result tells the caller that
        // nothing was shown.
        LoadAllInterstititalsOnStart();
        return false;
    }

    private void showNativeInterstitial(Activity activity, UnifiedNativeAd nativeAd) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The ad view is the same layout NativeAdsModel builds for grid cells, stacked above a
        // Close button in a vertical layout.
        layout.addView(new NativeAdsModel(activity, nativeAd).returnViewForInflatingInAdapter());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        // Runs on every dismissal, from the Close button or the back key. The listener is
        // null-checked because it may never have been set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                if (interstitialHelperInterface != null) {
                    interstitialHelperInterface.InterstitialClosed();
                }
                LoadAllInterstititalsOnStart();
            }
        });
        dialog.show();
        // Reported after show() has been called, so the callback runs with the dialog already
        // requested on screen.
        if (interstitialHelperInterface != null) {
            interstitialHelperInterface.OnNativeOpened();
        }
    }
}
