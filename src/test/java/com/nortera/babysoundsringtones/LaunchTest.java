/*
 * Covers Splash on a first and a later launch: the stored values it writes, the hand-off to
 * Act_main after 200 ms of looper time, and the two weekly reminder alarms it schedules. Alarms
 * are read back from Robolectric's shadow AlarmManager. ActionDate is also called directly to
 * check where each reminder lands relative to now.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Reads the application's AlarmManager, so alarms set by every Splash in the test show up
     * together.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarmManager).getScheduledAlarms();
    }

    @Test
    public void firstLaunchSetsTheWeeklyRemindersResetsCountersAndOpensMain() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash has written these values by the end of setup, before its 200 ms delay runs.
        assertEquals("20", splash.read("b1"));
        assertEquals("99", splash.read("b2"));
        assertEquals("0", splash.read("int_on_first_start"));
        assertEquals("0", splash.read("FileRead"));
        // Splash starts Act_main only after 200 ms of main-looper time, and finishes itself.
        AppRun.idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        List<Integer> days = new ArrayList<>();
        // Each alarm must fire at 18:45 local time, repeat every 7 × 24 × 60 × 60 × 1000 = 604 800
        // 000 ms and deliver its intent to NotifReceiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, at.get(Calendar.MINUTE));
            assertEquals(7L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
            assertEquals(NotifReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            days.add(at.get(Calendar.DAY_OF_WEEK));
        }
        // Exactly two alarms, one on Wednesday and one on Saturday; two alarms on the same day
        // would fail one of the contains checks.
        assertTrue(days.contains(Calendar.WEDNESDAY));
        assertTrue(days.contains(Calendar.SATURDAY));
        assertEquals(2, days.size());
    }

    @Test
    public void laterLaunchFindsTheRemindersAndLeavesThem() {
        Robolectric.buildActivity(Splash.class).setup();
        AppRun.idle(200);
        List<ShadowAlarmManager.ScheduledAlarm> first = alarms();

        Splash again = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.idle(200);
        // Equality with the first list shows that the second launch added, removed or moved no
        // alarm, and it still opens Act_main.
        assertEquals(first, alarms());
        assertEquals(Act_main.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remindersFallMoreThanADayAheadOnWednesdayAndSaturday() {
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        long now = System.currentTimeMillis();
        // Both dates must be at least one day (86 400 000 ms) and at most eight days ahead of now,
        // so a reminder whose time today is less than a day away goes to the following week.
        for (boolean saturday : new boolean[]{false, true}) {
            Calendar at = splash.ActionDate(saturday);
            assertEquals(saturday ? Calendar.SATURDAY : Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
            assertTrue(at.getTimeInMillis() - now >= 24L * 60 * 60 * 1000);
            assertTrue(at.getTimeInMillis() - now <= 8L * 24 * 60 * 60 * 1000);
        }
    }
}
