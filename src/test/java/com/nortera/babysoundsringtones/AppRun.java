package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draberia.GSheetUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as the launcher does, with the host's media decoder, and reads its grid. */
final class AppRun {

    /** No sheet server listens here, so a run that is not given one fetches nothing. */
    static final String NO_SHEET = "http://127.0.0.1:1/tq?key=none";

    static ActivityController<Act_main> launch() {
        return launch(NO_SHEET);
    }

    static ActivityController<Act_main> launch(String sheetUrl) {
        return openedBySplash(sheetUrl).setup();
    }

    /** Splash, its 200 ms, then the Act_main that Splash started, not yet created. */
    static ActivityController<Act_main> openedBySplash(String sheetUrl) {
        newProcess(sheetUrl);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(200);
        return Robolectric.buildActivity(Act_main.class, shadowOf(splash).getNextStartedActivity());
    }

    /** The host's media decoder and clock, the sheet's address and the statics of a new process. */
    static void newProcess(String sheetUrl) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The framework's clock (DateUtils) reads the host's date, as on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        GSheetUtil.sheetUrl = sheetUrl;
        // A new process starts with these.
        GSheetUtil.percentageEnjoy = -1;
        AdManager.lasttime = 0;
        Act_main.player = null;
        Act_main.current_grid_compare = 0;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work (a fetch) finish and its results reach the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static View cell(Act_main main, int position) {
        GridView grid = main.findViewById(R.id.gridView);
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The grid position of the cell that shows this sound's name. */
    static int positionOf(Act_main main, String name) {
        return names(main).indexOf(name);
    }

    /** What each grid cell shows: a sound's name, or null for an ad cell. */
    static List<String> names(Act_main main) {
        List<String> names = new ArrayList<>();
        GridView grid = main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = cell(main, i).findViewById(R.id.grid_title);
            names.add(title == null ? null : title.getText().toString());
        }
        return names;
    }
}
