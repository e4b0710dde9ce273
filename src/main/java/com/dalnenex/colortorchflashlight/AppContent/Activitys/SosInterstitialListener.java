/*
 * Handles the SOS screen's interstitial load. On an error or a dismissal it clears the activity's
 * interstitialAd. On a load it closes the loading dialog and shows the ad.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SosInterstitialListener implements InterstitialAdListener {

    final sos_on_off activity;

    SosInterstitialListener(sos_on_off sosOnOff) {
        activity = sosOnOff;
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        activity.interstitialAd = null;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The null check skips an ad that arrives after SosDismissDialogTask or onError has
        // cleared the field.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {

            activity.loadingDialog.dismiss();
            activity.interstitialAd.show();

        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.interstitialAd = null;
    }
}
