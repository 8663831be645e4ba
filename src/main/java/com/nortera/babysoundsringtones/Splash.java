/*
 * Launch screen that makes sure two weekly reminder alarms exist, resets a set of small private
 * files, and after 200 ms opens Act_main and closes itself. Alarms are scheduled only when no
 * broadcast PendingIntent with request code 777777 already exists, so later launches keep the
 * existing schedule. ActionDate picks each alarm's first time, and SetNotification registers it
 * with AlarmManager to fire NotifReceiver.
 */
package com.nortera.babysoundsringtones;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Splash extends Activity {

    ImageView  splash;
    boolean animacija = true;
    RotateAnimation rotate;
    RotateAnimation rotateBack;
    AlphaAnimation alphaanimation;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);

        Intent alarmIntent = new Intent(Splash.this, NotifReceiver.class);
        // FLAG_NO_CREATE returns the existing PendingIntent for this intent and request code, or
        // null without creating one, so this only tests whether the Wednesday alarm is set.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 777777, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        boolean alarmUp = (pendingIntent != null);

        if (alarmUp) {
            Log.e("alarm","App already have alarm");
            // The Handler posts to the main thread, since onCreate runs there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivity(new Intent(Splash.this, Act_main.class));
                    Splash.this.finish();

                }
            }, 200);//Set time delay here in milisecond for alat loading screen time

        } else {

            new Handler().postDelayed(new Runnable() {
                public void run() {

                    // ActionDate(false) gives Wednesday 18:45 and ActionDate(true) gives Saturday
                    // 18:45, which map to request codes 777777 and 777778.
                    SetNotification(ActionDate(false));
                    SetNotification(ActionDate(true));
                    startActivity(new Intent(Splash.this, Act_main.class));
                    Splash.this.finish();

                }
            }, 200);//Set time delay here in milisecond for alat loading screen time

        }

        // These writes run on every launch, before the delayed start, and overwrite each file with
        // its starting value.
        write("0","FileRead");
        write("0","started");
        write("0","int_on_first_start");
        write("20", "b1");
        write("99", "b2");
    }

    public void SetNotification(Calendar cc) {

        Intent alarmIntent = new Intent(this, NotifReceiver.class);
        // Each day's alarm has its own request code, so setting Saturday's does not cancel
        // Wednesday's; Wednesday's keeps 777777, the code that onCreate looks for.
        int requestCode = cc.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? 777777 : 777778;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Repeats every week; RTC_WAKEUP uses wall-clock time and wakes the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cc.getTimeInMillis(), DateUtils.WEEK_IN_MILLIS, pendingIntent);
    }



    public Calendar ActionDate(boolean before_after) {
        Calendar cc = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves to the Tuesday or Friday of the current week, and the added
        // day makes the alarm fall on Wednesday or Saturday at 18:45:00. For example, on a Tuesday
        // at 20:00 the false case gives Wednesday 18:45, which is 22 h 45 min away, so it moves to
        // the following Wednesday.
        if(before_after) {calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);} else {calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);}
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // push to next week if already past or less than one day away
        if (calendar.getTimeInMillis() - cc.getTimeInMillis() <= 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        } else if (calendar.getTimeInMillis() - cc.getTimeInMillis() < (1000 * 60 * 60 * 24)) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat ("EEE yyyy/MM/dd HH:mm:ss");
        Log.e("ALARM",sdf1.format(calendar.getTime()));

        return calendar;
    }


    public void write(String body, String fname) {
        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any existing file of that name. Failures are only printed, so
            // a failed write gives the caller no sign.
            fos = Splash.this.openFileOutput(fname, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, and read decodes with the same default.
            byte[] data = body.getBytes();
            fos.write(data);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public String read(String fname) {
        FileInputStream fis;
        String s = "";
        try {
            fis = Splash.this.openFileInput(fname);
            // The buffer is sized by available(), and the loop reads into it until end of file. A
            // missing file returns an empty string.
            byte[] data = new byte[fis.available()];
            while (fis.read(data) != -1) {
            }
            fis.close();
            s += new String(data);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

}
