/*
 * Posts a notification whenever the broadcast arrives: the text is one of three string resources
 * picked at random, the title is the app name, and tapping it reopens Splash with not_id set to 1.
 * Every notification uses id 777777, so a new one replaces any still shown.
 */
package com.nortera.babysoundsringtones;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class NotifReceiver extends BroadcastReceiver {
    private Context mContext;
    @Override
    public void onReceive(Context context, Intent c) {
        mContext=context;
        Random rand   = new Random();
        // nextInt(3) gives 0 to 2, so randInt is 1, 2 or 3 and each message has an equal chance.
        int randInt = rand.nextInt(3) + 1;
        String not = context.getResources().getString(R.string.not1);
        switch (randInt) {
            case 1:  not= context.getResources().getString(R.string.not1);
                break;
            case 2:  not= context.getResources().getString(R.string.not2);
                break;
            case 3:  not= context.getResources().getString(R.string.not3);
                break;
            default:  not= context.getResources().getString(R.string.not1);
                break;
        }

        String textTitle = context.getResources().getString(R.string.app_name);
        String textContent = not;
        Intent redirect_to_main = new Intent(mContext, Splash.class);
        redirect_to_main.putExtra("not_id", 1);
        redirect_to_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // UPDATE_CURRENT refreshes the extras of an existing intent with request code 0, and
        // ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, redirect_to_main, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once it is tapped, and the light blinks red, 500 ms
        // on and 500 ms off.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(not)
                .setContentTitle(textTitle)
                .setContentText(textContent).setContentIntent(pendingIntent).setLights(Color.RED, 500, 500);
               mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(777777,mBuilder.build());

    }



}
