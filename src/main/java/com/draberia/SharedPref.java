/*
 * Reads and writes the cross-promotion values in the "setting" preferences file, with the same
 * keys and defaults as GSheetUtil, so both classes share the values. The setters call apply, which
 * commits in the background.
 */
package com.draberia;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private Context context;

    public SharedPref(Context context){
        this.context = context;

        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    /**
     * -1 means no percentage has been stored.
     */
    public int getTodayCrossPercentage() {
        return sharedPreferences.getInt("crossPercentage", -1);

    }
    public void setTodayCrossPercentage(int percentage) {
        editor.putInt("crossPercentage", percentage);
        editor.apply();
    }

    /**
     * -1L means no fetch time has been recorded.
     */
    public long getLastTime(){
       return sharedPreferences.getLong("lastTime", -1L);
    }
    public void setLastTime(long lastTime){
        editor.putLong("lastTime", lastTime);
        editor.apply();
    }

    /**
     * Defaults to 0 when the key is absent.
     */
    public int getOncePerSession(){
        return sharedPreferences.getInt("oncePerSession", 0);
    }
    public void setOncePerSession( int oncePerSession){
        editor.putInt("oncePerSession", oncePerSession);
        editor.apply();
    }

}
