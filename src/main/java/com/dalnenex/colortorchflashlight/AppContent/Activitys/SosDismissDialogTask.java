/*
 * Closes the loading dialog if it is still showing and clears interstitialAd, so a later
 * onAdLoaded in SosInterstitialListener shows nothing.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

class SosDismissDialogTask implements Runnable {

    final sos_on_off activity;

    SosDismissDialogTask(sos_on_off sosOnOff) {
        activity = sosOnOff;
    }

    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            activity.interstitialAd = null;
        }
    }
}
