/*
 * Native ad load handler for Tourch. It inflates the ad_unified layout, has Tourch populate it
 * with the ad, then clears the container and adds the new view, so only the latest ad is shown.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.LinearLayout;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class TorchNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final LinearLayout container;
    final Tourch torch;

    TorchNativeAdListener(Tourch torch, LinearLayout linearLayout) {
        this.torch = torch;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // No parent is given here, so the XML root's layout params are not applied and addView
        // supplies the container's defaults.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.torch.getLayoutInflater().inflate(R.layout.ad_unified, null);
        this.torch.populateNativeAd(ad, adView);
        this.container.removeAllViews();
        this.container.addView(adView);
    }
}
