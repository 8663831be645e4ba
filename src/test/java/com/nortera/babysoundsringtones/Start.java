/*
 * Sets the decoder answer and the sheet address, then launches Splash and builds Act_main from the
 * intent that Splash started. Two seconds of real time and looper time let loads arrive. It then
 * prints the title, the cross-promotion headline and each grid entry, and renders the decor view
 * to a PNG.
 */
package com.nortera.babysoundsringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draberia.GSheetUtil;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the device's launcher does, with Robolectric as the host: Splash, its 200 ms,
 * then the Act_main that it started. Beside that it does only the host's part: the media decoder's
 * answers, and the display, printed and written to target/screen.png.
 * Run: mvn -q test -Dtest=Start [-Dsheet.url=http://localhost:8089/tq?key=sheet]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Every media source is reported as 3000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The sheet.url system property overrides the sheet address; without it a local server on
        // port 8089 is used.
        GSheetUtil.sheetUrl = System.getProperty("sheet.url", "http://localhost:8089/tq?key=sheet");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Act_main is built from the exact intent Splash started, as the launcher path would
        // deliver it.
        Act_main main = Robolectric.buildActivity(Act_main.class, next).setup().get();
        // Twenty rounds of a 100 ms real sleep plus 100 ms of looper time give work on other
        // threads time to finish and post its results back to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
        System.out.println("Cross promotion: " + ((TextView) main.findViewById(R.id.cross_ad_headline)).getText());
        GridView grid = main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Adapter entries whose view has no grid_title are printed as ads.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_title);
            System.out.println(name != null ? "Sound: " + name.getText() : "Ad");
        }

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode lets the
        // canvas draw real pixels; the PNG path is relative to the working directory.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
