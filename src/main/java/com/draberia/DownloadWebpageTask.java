package com.draberia;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches the sheet off the main thread and hands its table to the callback. The endpoint wraps its
 * JSON in google.visualization.Query.setResponse(...); the object is taken out of that call. A
 * failed fetch or an unreadable answer reaches no callback.
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, JSONObject> {

    private final AsyncResult callback;

    public DownloadWebpageTask(AsyncResult callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            String json = answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1);
            return new JSONObject(json).getJSONObject("table");
        } catch (Exception e) {
            Log.e("DownloadWebpageTask", "sheet not read: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject table) {
        if (table != null) {
            callback.onResult(table);
        }
    }
}
