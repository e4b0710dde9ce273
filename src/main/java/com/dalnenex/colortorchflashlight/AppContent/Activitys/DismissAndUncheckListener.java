/*
 * Click handler that unchecks the Settings alert switch before dismissing the dialog, so closing
 * the dialog this way leaves the switch off.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.AlertDialog;
import android.view.View;

class DismissAndUncheckListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Settings settings;

    DismissAndUncheckListener(Settings settings, AlertDialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.settings.alertSwitch.setChecked(false);
        this.dialog.dismiss();
    }
}
