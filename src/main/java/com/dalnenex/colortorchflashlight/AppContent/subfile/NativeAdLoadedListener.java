/*
 * Called by the ad loader when a native ad arrives. It inflates the native ad layout, has
 * CameraView.populateNativeAd fill it, and then replaces whatever the container held with the
 * filled view.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.widget.LinearLayout;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CameraView cameraView;
    final LinearLayout nativeAdContainer;

    NativeAdLoadedListener(CameraView cameraView, LinearLayout linearLayout) {
        super();
        this.cameraView = cameraView;
        this.nativeAdContainer = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated without a parent; the view is attached only after it has been filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.cameraView.getLayoutInflater().inflate(R.layout.native_ad_container_color_mode, null);
        this.cameraView.populateNativeAd(nativeAd, adView);
        // Clearing the container first means a later ad replaces the earlier one instead of being
        // added next to it.
        this.nativeAdContainer.removeAllViews();
        this.nativeAdContainer.addView(adView);
    }
}
