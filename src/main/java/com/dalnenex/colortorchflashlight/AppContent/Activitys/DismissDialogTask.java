/*
 * Runnable that closes the Tourch loading dialog if it is still showing, and then clears the
 * pending interstitial.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

class DismissDialogTask implements Runnable {

    final Tourch activity;

    DismissDialogTask(Tourch tourch) {
        activity = tourch;
    }

    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            // Only cleared when the dialog was still up, so a later onAdLoaded finds null and
            // shows nothing.
            activity.interstitialAd = null;
        }
    }
}
