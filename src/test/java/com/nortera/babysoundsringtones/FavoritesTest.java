/*
 * Checks favourites through the grid. The counter view of a sound's cell toggles a star, and
 * fav_button switches the grid to the marked sounds only. The marks are kept across a new launch.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static void toggle(Act_main main, String sound) {
        AppRun.cell(main, AppRun.positionOf(main, sound)).findViewById(R.id.counter).performClick();
    }

    private static List<String> sounds(Act_main main) {
        List<String> sounds = new ArrayList<>(AppRun.names(main));
        // Ad cells show no name, so their null entries are dropped to leave only sounds.
        sounds.removeIf(name -> name == null);
        return sounds;
    }

    @Test
    public void markedSoundsMakeTheFavoritesViewAndSurviveARestart() {
        Act_main main = AppRun.launch().get();
        toggle(main, "Sparrow");
        toggle(main, "Owl");
        TextView star = AppRun.cell(main, AppRun.positionOf(main, "Owl")).findViewById(R.id.counter);
        assertEquals("\u2605", star.getText().toString());

        main.findViewById(R.id.fav_button).performClick();
        assertEquals(Arrays.asList("Sparrow", "Owl"), sounds(main));
        toggle(main, "Owl");
        assertEquals(Arrays.asList("Sparrow"), sounds(main));

        Act_main restarted = AppRun.launch().get();
        star = AppRun.cell(restarted, AppRun.positionOf(restarted, "Owl")).findViewById(R.id.counter);
        // Owl was unmarked before the restart, so after it Owl reads empty while Sparrow stays
        // marked.
        assertEquals("\u2606", star.getText().toString());
        restarted.findViewById(R.id.fav_button).performClick();
        assertEquals(Arrays.asList("Sparrow"), sounds(restarted));
        AppRun.cell(restarted, AppRun.positionOf(restarted, "Sparrow")).findViewById(R.id.object).performClick();
        // Tapping a sound while the favourites view is shown leaves current_grid_compare at 1.
        assertEquals(1, Act_main.current_grid_compare);
        restarted.findViewById(R.id.fav_button).performClick();
        // Pressing fav_button again returns to the full grid of 12 sounds.
        assertEquals(12, sounds(restarted).size());
    }
}
