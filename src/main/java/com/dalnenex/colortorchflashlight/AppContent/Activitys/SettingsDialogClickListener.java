/*
 * Click handler for a settings dialog button. If a permission request is pending, it unchecks the
 * access switch and clears the pending flag, then closes the dialog in every case.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.DialogInterface;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final Settings settings;

    SettingsDialogClickListener(Settings settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.settings.pendingPermission) {
            this.settings.accessSwitch.setChecked(false);
            this.settings.pendingPermission = false;
        }
        dialog.dismiss();
    }
}
