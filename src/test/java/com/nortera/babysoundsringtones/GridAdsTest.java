/*
 * Checks two kinds of ads in the sound grid: whole grid cells given to a native ad, and a
 * native_ad_wrapper inside certain sound cells. The first test runs a full launch and checks the
 * test ad contents. The second test only creates the activity first, to see a house ad in a
 * wrapper. It then resumes the activity and finds the first install ad in Sparrow's wrapper.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenredex.EntryData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GridAdsTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdsStandAtGridPositionsAndInTheCellsOfSounds1_4_9() {
        Act_main main = AppRun.launch().get();
        List<String> names = AppRun.names(main);
        // 15 cells: the 12 sounds plus three whole-cell ads at positions 1, 4 and 13.
        assertEquals(15, names.size());
        for (int position : new int[]{1, 4, 13}) {
            assertNull(names.get(position));
            View ad = AppRun.cell(main, position);
            assertEquals("Sponsored", text(ad, R.id.ad_headline));
            // The ad body ends with the unit id that filled it, which ties each cell to its unit.
            assertTrue(text(ad, R.id.ad_body).endsWith(BuildConfig.AdMob_Native_Ringtones_list));
            assertEquals("Open", text(ad, R.id.ad_call_to_action_view));
        }
        String[] sounds = main.getResources().getStringArray(R.array.names);
        // Sound indexes 1, 4 and 9 take the install-ad entries in order, so entry runs 0, 1, 2
        // along them.
        int entry = 0;
        for (int sound = 0; sound < sounds.length; sound++) {
            ViewGroup wrapper = AppRun.cell(main, AppRun.positionOf(main, sounds[sound])).findViewById(R.id.native_ad_wrapper);
            if (sound == 1 || sound == 4 || sound == 9) {
                assertEquals(View.VISIBLE, wrapper.getVisibility());
                assertTrue(text(wrapper, R.id.ad_body).endsWith(EntryData.ADMOB_NATIVE_INSTALL_ADS[entry++].adUnitId));
            } else {
                assertEquals(View.GONE, wrapper.getVisibility());
            }
        }
    }

    @Test
    public void houseAdsHoldTheCellsUntilNativeAdsLoadAndOpenTheirLink() {
        // Only created, not started or resumed; at this point cell 1's wrapper still shows a house
        // ad.
        ActivityController<Act_main> controller = AppRun.openedBySplash(AppRun.NO_SHEET).create();
        Act_main main = controller.get();
        ViewGroup wrapper = AppRun.cell(main, 1).findViewById(R.id.native_ad_wrapper);
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        String headline = text(wrapper, R.id.ad_headline);
        wrapper.getChildAt(0).performClick();
        String link = shadowOf(main).getNextStartedActivity().getDataString();
        // Which of the two promotions appears depends on HouseAdItem's static rotation, so either
        // headline-and-link pairing is accepted.
        if (headline.equals(main.getString(R.string.baner_text_gravity))) {
            assertEquals(main.getString(R.string.baner_url_gravity), link);
        } else {
            assertEquals(main.getString(R.string.baner_text_top_ringtones), headline);
            assertEquals(main.getString(R.string.baner_url_top_ringtones), link);
        }

        // After start and resume, the wrapper of Sparrow's cell holds the first install ad.
        controller.start().resume().visible();
        wrapper = AppRun.cell(main, AppRun.positionOf(main, "Sparrow")).findViewById(R.id.native_ad_wrapper);
        assertTrue(text(wrapper, R.id.ad_body).endsWith(EntryData.ADMOB_NATIVE_INSTALL_ADS[0].adUnitId));
    }
}
