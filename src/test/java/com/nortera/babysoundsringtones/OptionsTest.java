/*
 * Drives Act_main's options dialog for a sound, opened from the grid_more view of a grid cell. Its
 * items copy the sound's file to external storage, then register it as ringtone, notification,
 * alarm or a contact's ringtone, or open the editor on a copy. The Contacts provider below answers
 * for the device's contacts so the contact flow runs end to end. grant decides which permissions
 * the app sees. Without a needed permission, the app must request it or explain instead, and copy
 * nothing.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /** The device's contacts, a host part: one contact, id 7, whose update is kept. */
    public static class Contacts extends ContentProvider {
        /**
         * The uri and values of the last update are kept in static fields so the test can read
         * them after the app's call; nothing clears them between tests.
         */
        static Uri updatedUri;
        static ContentValues updated;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same row of three values, matched to the requested columns by
            // position; MatrixCursor rejects a row whose length differs from the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", "Ann", 1});
            return cursor;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updatedUri = uri;
            updated = values;
            // Reports one row changed.
            return 1;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    private Act_main main;

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private AlertDialog openOptions(String sound) {
        // positionOf finds the sound's grid position by name, and the dialog that the click opens
        // is read back as the latest alert dialog.
        AppRun.cell(main, AppRun.positionOf(main, sound)).findViewById(R.id.grid_more).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static File copied(String folder, String sound) {
        // A copy lands in RingtonesTonos/<folder>/<sound>.mp3 under the external storage root.
        return new File(Environment.getExternalStorageDirectory(), "RingtonesTonos/" + folder + "/" + sound + ".mp3");
    }

    @Test
    public void setRingtoneNotificationAndAlarmCopyEnterAndMakeTheDefault() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = AppRun.launch().get();
        // Each row holds the dialog item index, sound name, target folder, RingtoneManager type
        // and toast string; items 1, 3 and 4 match the item list checked in the next test.
        Object[][] options = {
                {1, "Robin", "Ringtone", RingtoneManager.TYPE_RINGTONE, R.string.set_ringtone},
                {3, "Owl", "Notification", RingtoneManager.TYPE_NOTIFICATION, R.string.set_notification},
                {4, "Crow", "Alarm", RingtoneManager.TYPE_ALARM, R.string.set_alarm}};
        for (Object[] option : options) {
            shadowOf(openOptions((String) option[1])).clickOnItem((Integer) option[0]);
            assertTrue(copied((String) option[2], (String) option[1]).length() > 0);
            Uri tone = RingtoneManager.getActualDefaultRingtoneUri(main, (Integer) option[3]);
            // The default now points at a MediaStore audio entry, and the toast is the sound name,
            // a space and the set message, e.g. "Robin " followed by set_ringtone.
            assertTrue(tone.toString().startsWith("content://media/external/audio/media/"));
            assertEquals(option[1] + " " + main.getString((Integer) option[4]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void optionsStopThePlayingSoundAndCancelCloses() {
        main = AppRun.launch().get();
        // A sound is playing when the options open; opening them stops the player and puts
        // current_grid_compare back to -5, its value with no sound playing.
        AppRun.cell(main, AppRun.positionOf(main, "Robin")).findViewById(R.id.object).performClick();
        AlertDialog options = openOptions("Robin");
        assertFalse(Act_main.player.isPlaying());
        assertEquals(-5, Act_main.current_grid_compare);
        assertArrayEquals(new CharSequence[]{"Edit", "Set ringtone", "Set contact ringtone", "Set notification", "Set alarm", "Cancel"},
                shadowOf(options).getItems());
        // Item 5 is Cancel and only closes the dialog.
        shadowOf(options).clickOnItem(5);
        assertFalse(options.isShowing());
    }

    @Test
    public void optionsOpenInAMainRestoredWithoutSplash() {
        // Act_main starts in a new process with AppRun.NO_SHEET and without Splash; the options
        // still open, and the stored FileRead value reads "1".
        AppRun.newProcess(AppRun.NO_SHEET);
        main = Robolectric.buildActivity(Act_main.class).setup().get();
        assertTrue(openOptions("Robin").isShowing());
        assertEquals("1", main.read("FileRead"));
    }

    @Test
    public void contactRingtoneBecomesTheSoundsMediaStoreEntry() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        main = AppRun.launch().get();
        // An alarm is set first so the end of the test can show that the contact flow leaves the
        // alarm default alone.
        shadowOf(openOptions("Parrot")).clickOnItem(4);
        Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM);
        shadowOf(openOptions("Dove")).clickOnItem(2);
        // Item 2 on Dove starts a pick on the contacts list instead of copying straight away.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        // Returning contact 7 makes the app write a MediaStore audio uri into that contact's
        // CUSTOM_RINGTONE through the Contacts provider above.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));

        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), Contacts.updatedUri);
        assertTrue(Contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE).startsWith("content://media/external/audio/media/"));
        assertEquals("Set contact ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(alarm, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void editCopiesTheSoundAndOpensTheEditorOnTheCopy() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = AppRun.launch().get();
        // Item 0 copies the sound into Edit/<app_id> and starts RingdroidEditActivity with the
        // copy's absolute path as its data.
        shadowOf(openOptions("Robin")).clickOnItem(0);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ringdroid.RingdroidEditActivity.class.getName(), edit.getComponent().getClassName());
        File copy = copied("Edit/" + main.getString(R.string.app_id), "Robin");
        assertEquals(copy.getAbsolutePath(), edit.getData().toString());
        assertTrue(copy.length() > 0);
    }

    @Test
    public void withoutAPermissionTheRequestOrTheExplanationComesInstead() {
        ActivityController<Act_main> controller = AppRun.launch();
        main = controller.get();
        shadowOf(openOptions("Robin")).clickOnItem(1);
        // No storage permission is granted, so item 1 requests permissions under code 2000 and
        // item 2 under code 2001, and no file is copied.
        assertEquals(2000, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(copied("Ringtone", "Robin").exists());
        shadowOf(openOptions("Robin")).clickOnItem(2);
        assertEquals(2001, shadowOf(main).getLastRequestedPermission().requestCode);
        // Clears recorded starts so that the settings intent read below is the one this step
        // started.
        shadowOf(main).clearNextStartedActivities();

        AppOpsManager appOps = main.getSystemService(AppOpsManager.class);
        // Sets the write-settings app op to errored, then moves the activity through pause and
        // resume before item 3 is chosen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        controller.pause().resume();
        shadowOf(openOptions("Robin")).clickOnItem(3);
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the explanation opens the app's manage-write-settings screen
        // after one looper step.
        AppRun.idle(1);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // Nothing is copied while the write setting is denied.
        assertFalse(copied("Notification", "Robin").exists());
    }
}
