/*
 * Dialog button handler that finishes the Tourch activity, whichever button index is reported.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final Tourch torch;

    FinishActivityListener(Tourch torch) {
        this.torch = torch;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.torch.finish();
    }
}
