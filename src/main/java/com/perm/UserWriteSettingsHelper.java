package com.perm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Whether the app may write system settings, which making a sound a default tone needs. The state
 * is taken when the activity resumes, so a grant on the system's screen counts on return.
 */
public class UserWriteSettingsHelper {

    private final Activity activity;
    private boolean canWrite;

    public UserWriteSettingsHelper(Activity activity) {
        this.activity = activity;
        setWriteSettingsCurrentState();
    }

    public void setWriteSettingsCurrentState() {
        canWrite = Settings.System.canWrite(activity);
    }

    public boolean doesAppHasWritePermissions() {
        return canWrite;
    }

    public void ShowExplenationDialogForRequest(String whatWasClickedLast) {
        new AlertDialog.Builder(activity)
                .setMessage("To set a sound as a default tone, allow this app to modify system settings.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
