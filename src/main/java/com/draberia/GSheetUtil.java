/*
 * Shows a cross-promotion interstitial whose content comes from a spreadsheet query, fetched at
 * most once per calendar day and cached in the "setting" SharedPreferences. The constructor opens
 * the preferences and calls initAdFromServer at once. If the stored fetch time is today, the view
 * is rebuilt from cached strings. Otherwise a background download is started, and its callback
 * parses the first row, picks text for the device language, stores every field and fills the view.
 * The static percentageEnjoy and oncePerSession are shared by all instances and read by callers
 * through the getters.
 */
package com.draberia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.nortera.birdringtones.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSheetUtil {

    /**
     * Layout whose child views initCrossInterstitial fills; both of its buttons set it INVISIBLE,
     * and nothing here sets it visible.
     */
    public RelativeLayout crossInterstitial;
    public Activity activity;
    /**
     * Stays -1 until initAdFromServer loads a value, either from the cache or from column 0 of the
     * sheet.
     */
    public static int percentageEnjoy = -1;
    /**
     * Overwritten by every initAdFromServer call and lowered by decrementOncePerSession, so the
     * count is per process, not per instance.
     */
    public static int oncePerSession = 0;
    /**
     * The sheet's address; runs and tests point it at a sheet server on this machine.
     */
    public static String sheetUrl = "https://spreadsheets.google.com/tq?key=YOUR_SPREADSHEET_KEY";


    /**
     * Same file and keys as SharedPref, so values written through either class are seen by the
     * other.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Starts the load inside the constructor, so the activity and the layout must be ready before
     * construction.
     */
    public GSheetUtil(Activity activity, RelativeLayout crossInterstitial) {

        this.activity = activity;
        this.crossInterstitial = crossInterstitial;

        sharedPreferences = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        initAdFromServer();

    }

    public int getPercentageEngoy() {
        return percentageEnjoy;
    }

    public int getOncePerSessionValue() {
        return oncePerSession;
    }

    public void decrementOncePerSession() {
        oncePerSession--;
    }

    /**
     * The cached branch never touches the network; the other branch records the fetch time before
     * its callback runs.
     */
    public void initAdFromServer() {
        // The default of -1 is a moment in 1969, so isToday is false on the first run and the
        // network branch is taken.
        long lastTimeFromServer = getLastTime();
        long firstTime = lastTimeFromServer;
        int todayCrossPercentage = getTodayCrossPercentage();

        oncePerSession = getOncePerSession();
        Log.e("tableTest123", "onResult: 1");

        if (DateUtils.isToday(firstTime)) {
            Log.e("tableTest123", "onResult: 2");

            // Zero or the default -1 shows no ad; a value from the cache only fills the view, and
            // the caller decides what to do with it.
            if (todayCrossPercentage > 0) {
                String iconUrl = getStr("iconUrl");
                String imageUrl = getStr("imageUrl");
                String headline = getStr("title");
                String body = getStr("description");
                String navStr = getStr("clickUrl");

                oncePerSession = getOncePerSession();
                percentageEnjoy = getTodayCrossPercentage();

                initCrossInterstitial(iconUrl, imageUrl, headline, body, navStr);
            }
            // Also set when the percentage is 0 or less, so callers see the stored value even when
            // no view was filled.
            percentageEnjoy = todayCrossPercentage;
        } else {
             Log.e("tableTest123", "onResult: 3");
            new DownloadWebpageTask(new AsyncResult() {
                @Override
                public void onResult(JSONObject obj) {
                    Log.e("tableTest123", "onResult: 4");
                    JSONArray rows = null;
                    try {
                        // A missing "rows" key throws JSONException, which the catch below only
                        // logs.
                        rows = obj.getJSONArray("rows");
                        Log.e("!!", "rows=" + rows.length());

                        // With no rows nothing is stored, yet lastTime was already set, so no
                        // retry happens until the next day.
                        if (rows.length() > 0) {
                            Log.e("!!", "rows2=" + rows.length());

                            // Column layout of the first row: 0 percentage, 1 icon URL, 2 image
                            // URL, 3 click URL, 5 oncePerSession, 6 headline, 7 body, 8 language
                            // code, 9 number of language rows.
                            JSONObject r0 = rows.getJSONObject(0);
                            JSONObject r00 = r0.getJSONArray("c").getJSONObject(0);
                            int percentage = r00.getInt("v");

                            JSONObject r01 = r0.getJSONArray("c").getJSONObject(1);
                            String iconUrl = r01.getString("v");

                            JSONObject r02 = r0.getJSONArray("c").getJSONObject(2);
                            String imageUrl = r02.getString("v");

                            JSONObject r06 = r0.getJSONArray("c").getJSONObject(6);
                            String headline = r06.getString("v");

                            JSONObject r07 = r0.getJSONArray("c").getJSONObject(7);
                            String body = r07.getString("v");

                            JSONObject r03 = r0.getJSONArray("c").getJSONObject(3);
                            String navStr = r03.getString("v");
                            JSONObject r05 = r0.getJSONArray("c").getJSONObject(5);
                            int onncePerSession = r05.getInt("v");

                            oncePerSession = onncePerSession;
                            percentageEnjoy = percentage;
                            Locale locale = activity.getResources().getConfiguration().locale;
                            // pick localized headline and body from the first rows, row count given in column 9
                            int lCount = r0.getJSONArray("c").getJSONObject(9).getInt("v");
                            for (int cn = 0; cn < lCount; cn++) {
                                JSONObject rn = rows.getJSONObject(cn);
                                String res = rn.getJSONArray("c").getJSONObject(8).getString("v");
                                Log.e("tableTest1234", "onResult res: " + res);

                                // Compares only the language; the country is logged but never
                                // compared.
                                if (locale.getLanguage().equals(res)) {
                                     Log.e("tableTest1235", "onResult res: " + locale.getCountry());
                                    headline = rn.getJSONArray("c").getJSONObject(6).getString("v");
                                    body = rn.getJSONArray("c").getJSONObject(7).getString("v");
                                    break;
                                }
                            }

                            // save cross percentage
                            setTodayCrossPercentage(percentageEnjoy);
                            // set oncePerSession
                            setOncePerSession(oncePerSession);

                            // Cached so that a later run on the same day rebuilds the view from
                            // these keys without a download.
                            setStr("iconUrl", iconUrl);
                            setStr("imageUrl", imageUrl);
                            setStr("title", headline);
                            setStr("description", body);
                            setStr("clickUrl", navStr);

                            initCrossInterstitial(iconUrl, imageUrl, headline, body, navStr);
                        }
                    } catch (JSONException e) {

                         // Any missing column or wrong value type lands here; nothing from this
                         // response is saved, but lastTime is already set.
                         Log.e("tableTest123", "onResult: 5: " + e);
                        e.printStackTrace();
                    }
                }
            }).execute(sheetUrl + "&nocache=" + Math.random());
            // Written as soon as the download starts, not when it succeeds, so a failed fetch also
            // blocks retries for the rest of the day.
            setLastTime(System.currentTimeMillis());
        }
    }

    /**
     * Only sets content and click handlers; showing the layout is left to the caller.
     */
    private void initCrossInterstitial(String iconUrl, String imageUrl, String headline, String body, final String clickUrl) {
        ImageView contentCoverImage =  crossInterstitial.findViewById(R.id.cross_media_view);
        ImageView contentIconImage =  crossInterstitial.findViewById(R.id.cross_ad_icon);
        TextView contentHeadline =  crossInterstitial.findViewById(R.id.cross_ad_headline);
        TextView contentBody =  crossInterstitial.findViewById(R.id.cross_ad_body);
        TextView contentBtnAction =  crossInterstitial.findViewById(R.id.cross_ad_call_to_action);
        TextView contentBtnBack =  crossInterstitial.findViewById(R.id.cross_tap_to_continue_label);

        // The icon uses the inner AsyncTask, while the cover image is loaded through Glide.
        new DownloadImageTask(contentIconImage).execute(iconUrl);
        Uri uri = Uri.parse(imageUrl);
        Glide.with(activity).load(uri).into(contentCoverImage);

        contentHeadline.setText(headline);
        contentBody.setText(body);
        // Opens the click URL in a browser. Any failure to start the activity is caught, and the
        // layout is still hidden and the click event logged.
        contentBtnAction.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                            activity. startActivity(browserIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        crossInterstitial.setVisibility(View.INVISIBLE);
                        FlurryAgent.logEvent("cross_interstitial_click");
                    }
                });
        contentBtnBack.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        crossInterstitial.setVisibility(View.INVISIBLE);
                    }
                });
    }


    /**
     * -1 means no percentage has been stored yet.
     */
    public int getTodayCrossPercentage() {
        return sharedPreferences.getInt("crossPercentage", -1);
    }

    public void setTodayCrossPercentage(int percentage) {
        editor.putInt("crossPercentage", percentage);
        editor.apply();
    }

    /**
     * -1L means no fetch has been recorded yet.
     */
    public long getLastTime() {
        return sharedPreferences.getLong("lastTime", -1L);
    }

    public void setLastTime(long lastTime) {
        editor.putLong("lastTime", lastTime);
        editor.apply();
    }

    /**
     * 0 is returned when nothing has been stored.
     */
    public int getOncePerSession() {
        return sharedPreferences.getInt("oncePerSession", 0);
    }

    public void setOncePerSession(int oncePerSession) {
        editor.putInt("oncePerSession", oncePerSession);
        editor.apply();
    }

    /**
     * A missing key returns an empty string, which the views then show as blank text.
     */
    public String getStr(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setStr(String key, String str) {
        editor.putString(key, str);
        editor.apply();
    }

    /**
     * Downloads one image on a background thread and sets it on the given view on the UI thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            // Null when opening or decoding the stream fails.
            return mIcon11;
        }

        /**
         * Runs on the UI thread; a null result clears the image.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

}
