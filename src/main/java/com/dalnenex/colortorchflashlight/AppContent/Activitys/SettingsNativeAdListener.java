/*
 * Native ad load handler for Settings. It inflates the ad_unified_custom layout, has Settings fill
 * it with the ad's content, and replaces whatever the container held with the new view, so each
 * loaded ad takes the place of the previous one.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.LinearLayout;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class SettingsNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final LinearLayout container;
    final Settings settings;

    SettingsNativeAdListener(Settings settings, LinearLayout linearLayout) {
        this.settings = settings;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Inflated without a parent, so the root's layout params from XML are not applied; addView
        // gives it the container's default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.settings.getLayoutInflater().inflate(R.layout.ad_unified_custom, null);
        this.settings.populateNativeAd(ad, adView);
        this.container.removeAllViews();
        this.container.addView(adView);
    }
}
