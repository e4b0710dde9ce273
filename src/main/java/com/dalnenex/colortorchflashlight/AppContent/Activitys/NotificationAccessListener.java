/*
 * Dialog button handler that opens the system notification listener settings screen from Settings
 * and then dismisses the dialog.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class NotificationAccessListener implements DialogInterface.OnClickListener {
    final Settings settings;

    NotificationAccessListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK launches the system settings screen as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.settings.startActivity(intent);
        dialog.dismiss();
    }
}
