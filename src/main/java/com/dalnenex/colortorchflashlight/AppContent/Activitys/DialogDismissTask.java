/*
 * Runnable that, if the settings screen's loading dialog is still showing, closes it and drops the
 * pending interstitial ad reference.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

class DialogDismissTask implements Runnable {
    final Settings settings;

    DialogDismissTask(Settings settings) {
        this.settings = settings;
    }

    public void run() {
        if (this.settings.loadingDialog.isShowing()) {
            this.settings.loadingDialog.dismiss();
            this.settings.interstitialAd = null;
        }
    }
}
