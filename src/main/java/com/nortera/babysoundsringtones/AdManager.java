/*
 * Holds the app's ad state in static fields: a native-ad loader with the list it fills, one
 * interstitial, and a timer that limits how often an interstitial may be shown. createAd must run
 * before loadInterstitialAd or getAd are used, because it creates the interstitial they rely on.
 * Native ads are requested three at a time and retried at most once after a failure, and each
 * loaded ad is appended to the list that getNativeListAds returns.
 */
package com.nortera.babysoundsringtones;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager singleton = null;
    private static List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private static AdLoader adLoader;
    private static InterstitialAd interstitialAd;
    public static long lasttime=0;
    private static long vremeCekanja=80*1000;
    private static int brojReklama=0;

    public static AdManager getInstance() {
        if(singleton == null) {
            singleton=new AdManager();

        }
        return singleton;
    }


    public static void createAd(Activity act){
        loadNativeAdsForList(act);
        // Creating a new InterstitialAd drops any ad loaded by an earlier call.
        interstitialAd = new InterstitialAd(act);
        interstitialAd.setAdUnitId(BuildConfig.AdMob_Interstitial);
        loadInterstitialAd();
    }

    public static AdLoader getAdLoader() {
        return adLoader;
    }

    public static List<UnifiedNativeAd> getNativeListAds(){
        return mNativeAds;
    }

    public static InterstitialAd getAd(){
        return interstitialAd ;
    }



    public static void loadNativeAdsForList(Activity act) {
        // This is a one-element array so the anonymous listener can change the retry count from
        // inside its callback.
        final int[] i = {0};
        // A fresh list replaces the old one, so a reference obtained earlier from getNativeListAds
        // stops receiving new ads.
        mNativeAds=new ArrayList<>();
        adLoader = new AdLoader.Builder(act, BuildConfig.AdMob_Native_Ringtones_list)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.e("MainActivityAds123","onUnifiedNativeAdLoaded: " + unifiedNativeAd.getBody());
                        mNativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {

                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load ringtone. Attempting"
                                + " to load another."+errorCode);

                        // retry only once
                        if (i[0]==0) {
                            // The retry is skipped, and not counted, while the loader is still
                            // busy with the rest of the batch.
                            if(!adLoader.isLoading()) {
                                adLoader.loadAds(new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build(), 3);
                                i[0]++;
                            }
                        }
                    }
                }).build();

        // This asks for up to three native ads in one batch, and each one arrives through
        // onUnifiedNativeAdLoaded.
        adLoader.loadAds(new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build(), 3);

    }

    public static void loadInterstitialAd() {
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
        AdRequest adInter = new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build();
        interstitialAd.loadAd(adInter);
     }
    }


    /**
     * The first call returns true, and later calls return true only once more than vremeCekanja
     * (80,000 ms) has passed since the last true. For example, with lasttime at 1,000,000, a call
     * at 1,050,000 returns false, while a call at 1,090,000 returns true and moves lasttime there.
     * Setting the public lasttime back to 0 makes the next call return true.
     */
    public static boolean adsTimer(){
        Log.e("reklame_nono_timer","Ecur"+System.currentTimeMillis());
        Log.e("reklame_nono_timer","Elast"+lasttime);
        Log.e("reklame_nono_timer","E="+(System.currentTimeMillis()-lasttime));

        if(lasttime==0) {
            lasttime = System.currentTimeMillis();
            return true;
        }

        if (System.currentTimeMillis()-lasttime >vremeCekanja){
        lasttime =System.currentTimeMillis();
        brojReklama=brojReklama + 1;
            // Once more than three grants have followed the first one, the wait is set to 80,000
            // ms.
            if(brojReklama>3){vremeCekanja=80*1000;}
        return  true;
        }
        else
         Log.e("reklame_nono_timer"," interstitial timer still counting" + (System.currentTimeMillis()-lasttime));

    return  false;
    }

}
