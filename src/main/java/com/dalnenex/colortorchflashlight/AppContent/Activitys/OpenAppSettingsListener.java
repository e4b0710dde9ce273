package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The permission dialog's ALLOW button: it opens this app's details page in the system settings,
 * whose result comes back to onActivityResult with appSettingsRequestCode.
 */
class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    OpenAppSettingsListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The package scheme points the settings page at packageName.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", this.activity.packageName, null));
        // The request code lets onActivityResult tell this return from other results.
        this.activity.startActivityForResult(intent, this.activity.appSettingsRequestCode);
    }
}
