/*
 * Checks the loader overlay on Act_main: it is shown after a launch through Splash and hidden when
 * Act_main is built directly. It also checks what pressing the loader's continue child does.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.custom.view.LoaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Test
    public void firstStartShowsLoaderAndContinueShowsAnInterstitialAndShakesTheBanner() {
        Act_main main = AppRun.launch().get();
        LoaderView loader = main.findViewById(R.id.loader_view);
        assertEquals(View.VISIBLE, loader.getVisibility());
        View bannerIcon = main.findViewById(R.id.baner_ad_icon);
        // The banner icon's animation is cleared first, so a non-null animation afterwards can
        // only come from the continue click.
        bannerIcon.clearAnimation();

        // Child 1 of the LoaderView acts as continue; clicking it hides the loader, opens the
        // native interstitial dialog and starts the icon animation again.
        loader.getChildAt(1).performClick();

        assertEquals(View.GONE, loader.getVisibility());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertEquals("Sponsored", ((TextView) interstitial.findViewById(R.id.ad_headline)).getText().toString());
        assertNotNull(bannerIcon.getAnimation());
    }

    @Test
    public void mainOpenedAgainWithoutSplashShowsNoLoaderButTheCountersInterstitial() {
        // The first launch loads AdManager's interstitial. The second Act_main, built without
        // Splash, has no loader, and after 50 ms that interstitial is no longer loaded and b1
        // reads 0.
        AppRun.launch();
        Act_main again = Robolectric.buildActivity(Act_main.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.loader_view).getVisibility());
        AppRun.idle(50);
        assertFalse(AdManager.getAd().isLoaded());
        assertEquals("0", again.read("b1"));
    }
}
