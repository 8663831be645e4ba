/*
 * Shows the app's credits screen: the credits text is re-set with a hanging indent, a
 * medium-rectangle banner is created and loaded into the ads container, and a back button closes
 * the screen. The share, rate and more-apps handlers each play a button sound and animation, then
 * launch either a Play Store link or the share chooser, built from the app_id and Author string
 * resources. The banner lives from onCreate until onStop, which destroys it.
 */
package com.nortera.babysoundsringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Info extends Activity {

    String Name;
    LinearLayout layout;
    Button back_Button, share;
    String author_id;
    String App_name, idApp;
    public Animation anim2;
    InterstitialAd mInterstitial;
    String imeAplikacije;
    String idAplikacije;
    String app_id;
    String authorId;
    String packageId;
    private AdView adView;
    public static MediaPlayer player = null;
    boolean skipOnce = false;

    /**
     * The whole text is wrapped in one LeadingMarginSpan. The first line of each paragraph is
     * inset by marginFirstLine pixels and the following lines by marginNextLines, so 10 and 30
     * give a 20-pixel hanging indent.
     */
    static SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLines) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines), 0, text.length(), 0);
        return result;
    }

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.info);


        back_Button = (Button) this.findViewById(R.id.button1);
        App_name = Info.this.getResources().getString(R.string.app_name);
        idApp = Info.this.getResources().getString(R.string.app_id);
        authorId = Info.this.getResources().getString(R.string.Author);
        TextView text_info = findViewById(R.id.credits_long);

        // The text set in the layout is read back as a plain string, so any styling it carried is
        // replaced by the indent span.
        text_info.setText(createIndentedText(text_info.getText().toString(), 10, 30));

        prikazi_FB_BAnner_priv();

        // The sound and animation are started just before finish closes the screen.
        back_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBeep(1);
                anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
                back_Button.startAnimation(anim2);
                Info.this.finish();
            }
        });


    }

    private void prikazi_FB_BAnner_priv() {
        // A banner left from an earlier call is released before a new one is built.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // Create an ad.
        adView = new AdView(Info.this);
        adView.setAdUnitId(BuildConfig.AdMob_Banner);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is shown only after an ad has arrived; on failure, GONE also removes
                // the space it would take.
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLeftApplication() {

            }

        });

        LinearLayout ll = (LinearLayout) this.findViewById(R.id.ads);
        RelativeLayout.LayoutParams lpool = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner fills the container's width and takes its own height.
        ll.addView(adView, lpool);
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build();
        adView.loadAd(adRequest);

    }

    /**
     * mBeep(3) only logs, so this share plays no sound, unlike share_app.
     */
    public void share(String act, String txt) {
        mBeep(3);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, act);
        share.putExtra(Intent.EXTRA_TEXT, txt);
        startActivity(Intent.createChooser(share, getApplicationContext().getResources().getString(R.string.share_text)));
    }

    public void share_app(View v) {
        mBeep(1);
        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
        v.startAnimation(anim2);
        String act = App_name + " android app";
        // Shares the Play Store page of the package named by the app_id string resource.
        String txt = "https://play.google.com/store/apps/details?id=" + idApp;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, act);
        share.putExtra(Intent.EXTRA_TEXT, txt);
        startActivity(Intent.createChooser(share, getApplicationContext().getResources().getString(R.string.share_text)));
    }

    public void rate_app(View v) {
        mBeep(1);
        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
        v.startAnimation(anim2);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + idApp));
        startActivity(intent);
    }



    public void moreApps(View v) {
        mBeep(1);
        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
        v.startAnimation(anim2);
        // The market: link opens the store app's developer page. If no activity can handle it,
        // startActivity throws and the browser search by publisher name is used instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://developer?id=" + authorId)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=pub:"
                            + authorId)));
        }

    }


    /**
     * Only case 1 plays a sound; cases 2 and 3 just log. Each press creates its own MediaPlayer,
     * which frees itself when playback completes, so quick repeated presses overlap rather than
     * cut each other off.
     */
    public void mBeep(int n) {
        switch (n) {
            case 1:
                MediaPlayer player = MediaPlayer.create(this, R.raw.sound_button);
                player.setLooping(false);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                Log.e("beep", "started0");
                player.start();
                break;
            case 2:
                Log.e("beep", "started0");
                break;
            case 3:
                Log.e("beep", "started0");
                break;
        }
    }


    /**
     * A zero-based slot maps to a raw resource named sound plus slot+1, so slot 0 looks up sound1.
     * getIdentifier returns 0 when no such resource exists.
     */
    private int RetSoundsURI(int slot) {
        int soundId = getResources().getIdentifier("sound" + Integer.toString(slot + 1), "raw", getPackageName());
        return soundId;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The banner is destroyed whenever the activity stops and the field is nulled, so a later
     * prikazi_FB_BAnner_priv call finds no banner to release.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }


    /**
     * Returns true if any network whose type name is WIFI or MOBILE, in any letter case, is both
     * connected and available. Other types are ignored, and a missing ConnectivityManager gives
     * false.
     */
    public boolean isOnline() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected() && ni.isAvailable())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected() && ni.isAvailable())
                        haveConnectedMobile = true;
            }
        }

        return haveConnectedWifi || haveConnectedMobile;
    }

}
