/*
 * Checks what Act_main shows after launch. That covers the title and its font, the sound names in
 * the order of R.array.names, and the volume bar tied to the music stream. It also covers a banner
 * that switches between two promotions every 20 seconds of looper time until the activity is
 * destroyed.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void showsTitleSoundsVolumeAndAlternatingBanner() {
        ActivityController<Act_main> controller = AppRun.launch();
        Act_main main = controller.get();

        TextView title = main.findViewById(R.id.title);
        assertEquals(main.getString(R.string.app_name), title.getText().toString());
        assertNotNull(title.getTypeface());
        // Grid positions that are not sounds give a null name and are dropped, so the names left
        // must match the string array in order.
        List<String> shown = new ArrayList<>(AppRun.names(main));
        shown.removeIf(name -> name == null);
        assertArrayEquals(main.getResources().getStringArray(R.array.names), shown.toArray());
        BitmapDrawable picture = (BitmapDrawable) AppRun.cell(main, 0).findViewById(R.id.object).getBackground();
        assertNotNull(picture.getBitmap());

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = main.findViewById(R.id.volumebar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        // Moving the bar sets the music stream volume; a change made to the stream shows on the
        // bar only after the window regains focus.
        volume.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        main.onWindowFocusChanged(true);
        assertEquals(5, volume.getProgress());

        TextView bannerText = main.findViewById(R.id.baner_text);
        assertEquals(main.getString(R.string.baner_text_gravity), bannerText.getText().toString());
        main.findViewById(R.id.baner_install_button).performClick();
        assertEquals(main.getString(R.string.baner_url_gravity), shadowOf(main).getNextStartedActivity().getDataString());
        // After 20 000 ms the banner shows the second text, and tapping its whole layout opens the
        // second link; another 20 000 ms brings back the first text.
        AppRun.idle(20000);
        assertEquals(main.getString(R.string.baner_text_top_ringtones), bannerText.getText().toString());
        main.findViewById(R.id.constraintLayout).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.baner_url_top_ringtones), link.getDataString());
        AppRun.idle(20000);
        assertEquals(main.getString(R.string.baner_text_gravity), bannerText.getText().toString());
        // Once the activity is destroyed, more time leaves the text as it was, so the switching
        // stops with the activity.
        controller.destroy();
        AppRun.idle(20000);
        assertEquals(main.getString(R.string.baner_text_gravity), bannerText.getText().toString());
    }
}
