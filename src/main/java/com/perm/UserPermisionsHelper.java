/*
 * Maps a request code to the pair of Android permissions it stands for. It can check that all of
 * them are held, or ask the system for them, passing the same code back as the request code.
 */
package com.perm;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Runtime permissions by request code: 2000 is storage, for the copy to external storage; 2001 is
 * contacts, for a contact's ringtone.
 */
public class UserPermisionsHelper {

    private final Activity activity;

    public UserPermisionsHelper(Activity activity) {
        this.activity = activity;
    }

    private static String[] permissionsFor(int code) {
        // Any code other than 2001 gets the storage pair, not only 2000.
        if (code == 2001) {
            return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public boolean CheckIfUserPermmisionGranted(int code) {
        for (String permission : permissionsFor(code)) {
            // Returns false at the first missing permission, so both of a pair must be granted for
            // true.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void RequestUserPermission(int code, String whatWasClickedLast) {
        activity.requestPermissions(permissionsFor(code), code);
    }
}
