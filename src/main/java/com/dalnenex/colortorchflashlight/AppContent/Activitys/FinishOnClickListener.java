package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.DialogInterface;

/**
 * The permission dialog's DON'T ALLOW button: it closes the asking activity.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    FinishOnClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Finishes the activity whichever button value arrives, since which is never checked.
        this.activity.finish();
    }
}
