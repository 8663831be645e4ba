/*
 * Calls NotifReceiver.onReceive directly with the application context and checks the notification
 * it posts under id 777777: the app name as title, one of three texts, and a tap intent that opens
 * Splash.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifReceiverTest {

    @Test
    public void reminderPostsOneOfTheThreeTextsAndOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        new NotifReceiver().onReceive(app, new Intent(app, NotifReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(777777);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        // The text is one of not1, not2 or not3, so any of the three is accepted rather than one
        // fixed value.
        String text = shadowOf(notification).getContentText().toString();
        assertTrue(Arrays.asList(app.getString(R.string.not1), app.getString(R.string.not2), app.getString(R.string.not3)).contains(text));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
    }
}
