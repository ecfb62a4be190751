package com.dorlalio.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user grants a permission turned down.
 */
public class JumpPermissionManagement {

    public static void GoToSetting(Activity activity) {
        // A null activity does nothing.
        if (activity == null) return;
        // The package URI selects this app's details page, where its permissions are listed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
