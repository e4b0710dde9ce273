/*
 * Puts a loaded Google unified native ad into a container on the sos_on_off screen. It inflates
 * the ad_unified layout, has the activity fill it, then replaces whatever the container held.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.LinearLayout;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final sos_on_off activity;
    final LinearLayout container;

    NativeAdLoadListener(sos_on_off sosOnOff, LinearLayout frameLayout) {
        activity = sosOnOff;
        container = frameLayout;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflated with a null parent, so addView later gives the view the container's default
        // layout params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        // Clearing first means a later load replaces the earlier ad instead of stacking below it.
        container.removeAllViews();
        container.addView(adView);
    }
}
