/*
 * Inflates the shared grid ad layout and registers its parts as the native ad's icon, media,
 * headline, body and call-to-action views. It then fills the text and icon from the ad and binds
 * the ad to the view; callers only read the finished view.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nortera.birdringtones.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A loaded native ad and the view it is shown in, made and filled once.
 */
public class NativeAdsModel {

    private final View view;

    public NativeAdsModel(Activity activity, UnifiedNativeAd nativeAd) {
        view = activity.getLayoutInflater().inflate(R.layout.main_grid_ad_item, null);
        UnifiedNativeAdView adView = view.findViewById(R.id.ad_view);
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action_view));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // An ad without an icon hides the icon view rather than showing it empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((CircleImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // Bound last, after every asset view above has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public View returnViewForInflatingInAdapter() {
        return view;
    }
}
