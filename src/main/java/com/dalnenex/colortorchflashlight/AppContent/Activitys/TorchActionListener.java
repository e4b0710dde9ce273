/*
 * Dialog button handler that tells the Tourch activity to run its requestPermissions method.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.DialogInterface;

class TorchActionListener implements DialogInterface.OnClickListener {
    final Tourch torch;

    TorchActionListener(Tourch torch) {
        this.torch = torch;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.torch.requestPermissions();
    }
}
