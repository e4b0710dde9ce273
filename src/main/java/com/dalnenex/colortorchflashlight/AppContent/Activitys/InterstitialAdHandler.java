/*
 * Reacts to a Facebook interstitial's events for MainActivity through its shared interstitialAd
 * and loadingDialog fields. A successful load closes the dialog and shows the ad, while an error
 * or dismissal clears the field.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

// Listener per interstitial Facebook
class InterstitialAdHandler implements InterstitialAdListener {
    final MainActivity activity;

    InterstitialAdHandler(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.interstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        activity.interstitialAd = null;
        // Closes the dialog at once, so the screen does not wait for the timeout task.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A null field, as DismissDialogRunnable leaves it after its timeout, means the ad is not
        // shown even though it loaded.
        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
            return;
        }
        // Show the ad
        activity.loadingDialog.dismiss();
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
