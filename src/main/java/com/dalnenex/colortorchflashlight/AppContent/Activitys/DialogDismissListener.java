/*
 * Click handler for an exit confirmation dialog; a click just dismisses that dialog and leaves the
 * activity as it is.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Settings settings;
    final AlertDialog confirmExitDialog;

    DialogDismissListener(Settings settings, AlertDialog dialog) {
        this.settings = settings;
        this.confirmExitDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.confirmExitDialog.dismiss();
    }
}
