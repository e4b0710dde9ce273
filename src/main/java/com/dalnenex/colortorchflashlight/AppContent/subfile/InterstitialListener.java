/*
 * Handles load events of the interstitial that CameraView requests. When the ad loads, it closes
 * the loading dialog and shows the ad. On an error or after dismissal it clears the activity's
 * interstitialAd reference; an error also closes the dialog.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {
    final CameraView cameraView;

    InterstitialListener(CameraView cameraView) {
        super();
        this.cameraView = cameraView;
    }

    @Override
    public void onAdClicked(Ad ad2) {
    }

    @Override
    public void onAdLoaded(Ad ad2) {
        // The null check skips showing when DismissLoadingTask has already timed out and cleared
        // the reference.
        if (cameraView.interstitialAd != null && cameraView.interstitialAd.isAdLoaded()) {
            cameraView.loadingDialog.dismiss();
            cameraView.interstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad2, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        cameraView.interstitialAd = null;
        cameraView.loadingDialog.dismiss();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad2) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad2) {
        cameraView.interstitialAd = null;
    }

    @Override
    public void onLoggingImpression(Ad ad2) {
    }
}
