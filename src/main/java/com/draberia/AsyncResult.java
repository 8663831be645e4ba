package com.draberia;

import org.json.JSONObject;

/**
 * Receives the table object of the sheet's answer, on the main thread.
 */
public interface AsyncResult {
    void onResult(JSONObject obj);
}
