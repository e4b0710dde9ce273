/*
 * Runs 5 seconds after the loading dialog appears; if the dialog is still showing, it closes it
 * and clears the interstitial, so an ad that loads later is never shown.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

class DismissLoadingTask implements Runnable {
    final CameraView cameraView;

    DismissLoadingTask(CameraView cameraView) {
        super();
        this.cameraView = cameraView;
    }

    @Override
    public void run() {
        if (cameraView.loadingDialog.isShowing()) {
            cameraView.loadingDialog.dismiss();
            cameraView.interstitialAd = null;
        }
    }
}
