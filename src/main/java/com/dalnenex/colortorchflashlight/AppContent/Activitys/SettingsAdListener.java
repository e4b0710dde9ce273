/*
 * Interstitial ad callbacks for the settings screen, all working on fields of the shared Settings
 * object. A successful load closes the loading dialog and shows the ad. An error or a dismissal
 * sets interstitialAd to null, so a later load starts from a fresh ad.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SettingsAdListener implements InterstitialAdListener {
    final Settings settings;

    SettingsAdListener(Settings settings) {
        this.settings = settings;
    }

    public void onAdLoaded(Ad ad) {
        // The null check covers a load reported after onError or DialogDismissTask has already set
        // the field to null.
        if (this.settings.interstitialAd != null && this.settings.interstitialAd.isAdLoaded()) {
            this.settings.loadingDialog.dismiss();
            this.settings.interstitialAd.show();
        }
    }

    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        this.settings.interstitialAd = null;
        this.settings.loadingDialog.dismiss();
    }

    public void onAdClicked(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
        this.settings.interstitialAd = null;
    }

    public void onLoggingImpression(Ad ad) {
    }
}
