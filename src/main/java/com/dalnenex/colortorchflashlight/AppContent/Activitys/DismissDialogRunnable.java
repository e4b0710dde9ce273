/*
 * Closes MainActivity's loading dialog if it is still showing when run, and clears interstitialAd
 * so InterstitialAdHandler skips showing an ad that loads later.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

// Task per nascondere dialog caricamento ads
class DismissDialogRunnable implements Runnable {
    final MainActivity activity;

    DismissDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            activity.interstitialAd = null;
        }
    }
}
