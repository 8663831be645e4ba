/*
 * Checks the main screen's buttons and the exit dialog by clicking views and reading the intent
 * Robolectric recorded as the next started activity. The exit dialog is found through
 * ShadowAlertDialog, and each test starts from AppRun.launch.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainButtonsTest {

    /**
     * The store address expected from both the more-apps button and the exit dialog's button2.
     */
    static final String DEVELOPER = "market://developer?id=Nortera";

    @Test
    public void shareRateMoreAppsAndListTypeFromTheMainScreen() {
        Act_main main = AppRun.launch().get();
        main.findViewById(R.id.share_button).performClick();
        // Share and rate both carry InfoTest.STORE: share as the shared text, rate as the intent
        // data.
        assertEquals(InfoTest.STORE, InfoTest.sharedText(shadowOf(main).getNextStartedActivity()));
        main.findViewById(R.id.rate_button).performClick();
        assertEquals(InfoTest.STORE, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.more_apps_button).performClick();
        assertEquals(DEVELOPER, shadowOf(main).getNextStartedActivity().getDataString());
        View listType = main.findViewById(R.id.list_type_button);
        listType.performClick();
        assertNotNull(listType.getAnimation());
    }

    @Test
    public void backOpensTheExitDialogWithItsBanner() {
        Act_main main = AppRun.launch().get();
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup banner = exit.findViewById(R.id.top_lin);
        // The exit dialog borrows the static Adview2 banner as the first child of top_lin; button3
        // closes the dialog and detaches the banner, leaving top_lin empty.
        assertSame(Act_main.Adview2, banner.getChildAt(0));
        exit.findViewById(R.id.button2).performClick();
        assertEquals(DEVELOPER, shadowOf(main).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.button3).performClick();
        assertFalse(exit.isShowing());
        assertEquals(0, banner.getChildCount());

        // A second back press opens a new exit dialog, and its button1 finishes the activity.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button1).performClick();
        assertTrue(main.isFinishing());
    }
}
