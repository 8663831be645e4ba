/*
 * Opens the Info screen from the main activity's info button and checks its contents and buttons.
 * These are credits text with a hanging indent, a banner AdView, share and rate links to the app's
 * store page, a more-apps link, and a button that finishes the activity.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    static final String STORE = "https://play.google.com/store/apps/details?id=com.nortera.birdringtones";

    /**
     * Checks that the intent is a chooser, then returns the text extra of the intent it wraps.
     */
    static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void infoShowsIndentedCreditsAndABannerAndItsButtonsWork() {
        Act_main main = AppRun.launch().get();
        main.findViewById(R.id.info_button).performClick();
        Info info = Robolectric.buildActivity(Info.class, shadowOf(main).getNextStartedActivity()).setup().get();

        TextView credits = info.findViewById(R.id.credits_long);
        LeadingMarginSpan span = ((Spanned) credits.getText()).getSpans(0, credits.length(), LeadingMarginSpan.class)[0];
        assertEquals(10, span.getLeadingMargin(true));
        assertEquals(30, span.getLeadingMargin(false));
        View banner = ((ViewGroup) info.findViewById(R.id.ads)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        info.findViewById(R.id.share_button).performClick();
        assertEquals(STORE, sharedText(shadowOf(info).getNextStartedActivity()));
        info.findViewById(R.id.rate_button).performClick();
        assertEquals(STORE, shadowOf(info).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/search?q=pub:Nortera";
        // With activity checking on, the more-apps link needs a handler, so a browser is
        // registered for exactly this URL.
        shadowOf(info.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        info.findViewById(R.id.more_apps_button).performClick();
        assertEquals(web, shadowOf(info).getNextStartedActivity().getDataString());

        info.findViewById(R.id.button1).performClick();
        // button1 closes Info.
        assertTrue(info.isFinishing());
    }
}
