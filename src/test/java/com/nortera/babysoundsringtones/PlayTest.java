/*
 * Follows playback across grid cells: tapping a cell's picture or title starts its sound and marks
 * the cell, and tapping its buttons view stops it. Tapping another cell switches playback to that
 * cell. Act_main.player and Act_main.current_grid_compare are static, so the test reads them after
 * each step; -5 is their value with nothing playing.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void tapPlaysTapAgainStopsAnotherSwitchesAndTheEndClearsTheCell() {
        ActivityController<Act_main> controller = AppRun.launch();
        Act_main main = controller.get();
        int robin = AppRun.positionOf(main, "Robin");
        int sparrow = AppRun.positionOf(main, "Sparrow");

        // Playing Robin sets current_grid_compare to 0, gives its object2 view a background and
        // starts the eq_anim animation.
        AppRun.cell(main, robin).findViewById(R.id.object).performClick();
        assertTrue(Act_main.player.isPlaying());
        assertEquals(0, Act_main.current_grid_compare);
        View playing = AppRun.cell(main, robin);
        assertNotNull(playing.findViewById(R.id.object2).getBackground());
        assertTrue(((AnimationDrawable) playing.findViewById(R.id.eq_anim).getBackground()).isRunning());

        // Starting Sparrow moves current_grid_compare to 1 and clears Robin's object2 background
        // while the player keeps playing.
        AppRun.cell(main, sparrow).findViewById(R.id.grid_title).performClick();
        assertTrue(Act_main.player.isPlaying());
        assertEquals(1, Act_main.current_grid_compare);
        assertNull(AppRun.cell(main, robin).findViewById(R.id.object2).getBackground());

        AppRun.cell(main, sparrow).findViewById(R.id.buttons).performClick();
        assertFalse(Act_main.player.isPlaying());
        assertEquals(-5, Act_main.current_grid_compare);

        AppRun.cell(main, robin).findViewById(R.id.object).performClick();
        assertEquals(0, Act_main.current_grid_compare);
        // 3100 ms of looper time lets the sound finish; completion resets current_grid_compare and
        // removes the eq_anim background.
        AppRun.idle(3100);
        assertEquals(-5, Act_main.current_grid_compare);
        assertNull(AppRun.cell(main, robin).findViewById(R.id.eq_anim).getBackground());

        // Recreated while a sound plays, the screen shows no sound playing.
        AppRun.cell(main, robin).findViewById(R.id.object).performClick();
        main = controller.recreate().get();
        assertNull(AppRun.cell(main, robin).findViewById(R.id.eq_anim).getBackground());
    }
}
