/*
 * Checks which interstitial the app shows on each call and when each ad source loads again,
 * counting native full-screen ads through the dialogs Robolectric records. Each test launches
 * Act_main through AppRun, then drives interstitialHelper, AdManager or ad_cfam directly.
 * AppRun.idle advances the main looper so that posted loads can arrive. The timer test sets
 * AdManager.lasttime by hand to put the last show inside or outside the 80-second gap.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.custom.view.LoaderView;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {

    /** The native ads shown full screen so far. */
    static int nativeInterstitialsShown() {
        // The count covers every dialog shown so far in the test, so assertions compare against
        // running totals.
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Alert dialogs are skipped; a dialog counts as a native ad only when its layout holds
            // an ad_headline view.
            if (!(dialog instanceof AlertDialog) && dialog.findViewById(R.id.ad_headline) != null) shown++;
        }
        return shown;
    }

    @Test
    public void helperShowsTheNativeAdThenAdManagersInterstitialThenLoadsAgain() {
        Act_main main = AppRun.launch().get();
        // The first call shows the native ad and leaves AdManager's interstitial loaded, the
        // second call uses up that interstitial, and the third returns false because nothing is
        // ready until one looper step lets the reload arrive.
        assertTrue(main.interstitialHelper.CallInterstitial(main, "not used"));
        assertEquals(1, nativeInterstitialsShown());
        assertTrue(AdManager.getAd().isLoaded());
        assertTrue(main.interstitialHelper.CallInterstitial(main, "not used"));
        assertFalse(AdManager.getAd().isLoaded());
        assertFalse(main.interstitialHelper.CallInterstitial(main, "not used"));
        AppRun.idle(1);
        assertTrue(AdManager.getAd().isLoaded());
        assertTrue(main.interstitialHelper.CallInterstitial(main, "not used"));
        assertEquals(2, nativeInterstitialsShown());
    }

    @Test
    public void adMobRotationThenIronSourceTakeOverWhenTheHelperHasNone() throws Exception {
        Act_main main = AppRun.launch().get();
        // Waits until IronSource is ready, then two helper calls use up the helper's native ad and
        // AdManager's interstitial.
        AppRun.waitFor(IronSource::isInterstitialReady);
        main.interstitialHelper.CallInterstitial(main, "not used");
        main.interstitialHelper.CallInterstitial(main, "not used");

        assertTrue(ad_cfam.adMob_int.isLoaded());
        // show_next_Int consumes the loaded adMob_int and moves nextIntAd to the next name in the
        // rotation, without leaving interstitial_showing set.
        ad_cfam.show_next_Int("chartboost");
        assertFalse(ad_cfam.adMob_int.isLoaded());
        assertFalse(ad_cfam.interstitial_showing);
        assertEquals("mobilecore", ad_cfam.nextIntAd);

        ((LoaderView) main.findViewById(R.id.loader_view)).getChildAt(1).performClick();
        assertFalse(IronSource.isInterstitialReady());
        assertEquals(1, nativeInterstitialsShown());
        // One looper step loads both adMob_int and IronSource again.
        AppRun.idle(1);
        assertTrue(ad_cfam.adMob_int.isLoaded());
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void adsTimerAllowsOneInterstitialIn80Seconds() {
        // With lasttime 0 the last show lies far in the past, so the first check passes and
        // records now, and the check right after it fails; 79 000 ms ago is still inside the gap
        // and 81 000 ms ago is outside it.
        AdManager.lasttime = 0;
        assertTrue(AdManager.adsTimer());
        assertFalse(AdManager.adsTimer());
        AdManager.lasttime = System.currentTimeMillis() - 79000;
        assertFalse(AdManager.adsTimer());
        AdManager.lasttime = System.currentTimeMillis() - 81000;
        assertTrue(AdManager.adsTimer());
    }
}
