/*
 * Click handler whose only action is to dismiss the AlertDialog it was built with.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final Settings settings;
    final AlertDialog dialog;

    DialogCancelListener(Settings settings, AlertDialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
