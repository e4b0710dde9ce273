/*
 * When AdMob delivers a unified native ad, inflates the color-mode ad layout and fills it through
 * MainActivity.populateAdView. It then places the result in the given container, replacing
 * whatever was there.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.LinearLayout;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

// Caricamento ads nativa
class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MainActivity activity;
    final LinearLayout container;

    NativeAdListener(MainActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated without a parent; the container receives it only after it is populated.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_ad_container_color_mode, null);
        activity.populateAdView(nativeAd, adView);
        // Clearing first keeps a single ad in the container if this callback runs again.
        container.removeAllViews();
        container.addView(adView);
    }
}
