/*
 * Builds a house-ad cell from the main_grid_ad_item layout and fills it from a fixed table of two
 * promotions. Each promotion has an icon, a headline and a link. Each new item takes the next
 * table row through a static counter, so successive items alternate. Filling is lazy and happens
 * once per item.
 */
package com.helper.nativeads.HouseAds;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortera.birdringtones.R;

/**
 * A house ad for one of the developer's own apps, the two that the banner promotes, taken in turn;
 * a tap opens the app's link.
 */
public class HouseAdItem {

    /**
     * Each row holds a drawable, a headline string and a link string resource, read below at index
     * 0, 1 and 2.
     */
    private static final int[][] PROMOTIONS = {
            {R.drawable.app_icon_gravityringtones, R.string.baner_text_gravity, R.string.baner_url_gravity},
            {R.drawable.app_icon_topringtones, R.string.baner_text_top_ringtones, R.string.baner_url_top_ringtones}};
    private static int made = 0;

    private final Activity activity;
    private final int[] promotion;
    private final View view;
    private boolean populated = false;

    public HouseAdItem(Activity activity) {
        this.activity = activity;
        // With two rows, the 1st, 2nd and 3rd items made get rows 0, 1 and 0. The counter is
        // shared by every instance in the process.
        promotion = PROMOTIONS[made++ % PROMOTIONS.length];
        view = activity.getLayoutInflater().inflate(R.layout.main_grid_ad_item, null);
    }

    public View getHouseAdCustomView() {
        return view;
    }

    public void IfNotPopulatedPopulateCustomView() {
        if (populated) {
            return;
        }
        populated = true;
        ((ImageView) view.findViewById(R.id.ad_icon)).setImageResource(promotion[0]);
        ((TextView) view.findViewById(R.id.ad_headline)).setText(promotion[1]);
        // A promotion has no body text, so the layout's body view is hidden.
        view.findViewById(R.id.ad_body).setVisibility(View.GONE);
        View.OnClickListener open = new View.OnClickListener() {
            public void onClick(View v) {
                Uri appLink = Uri.parse(activity.getString(promotion[2]));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, appLink));
            }
        };
        // Both the whole cell and its call-to-action view open the same link.
        view.setOnClickListener(open);
        view.findViewById(R.id.ad_call_to_action_view).setOnClickListener(open);
    }
}
