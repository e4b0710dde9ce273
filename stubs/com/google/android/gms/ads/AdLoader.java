// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
// A load answers "no fill" through the ad listener's onAdFailedToLoad, posted on the main looper;
// only a test's own call to setTestAd hands the next load a filled ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static UnifiedNativeAd testAd;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * For tests only: the next load answers with this ad instead of no fill.
     */
    public static void setTestAd(UnifiedNativeAd ad) {
        testAd = ad;
    }

    /**
     * Request ignored; unlike the real SDK, nothing is fetched.
     */
    public void loadAd(AdRequest request) {
        final UnifiedNativeAd ad = testAd;
        testAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                nativeAdListener.onUnifiedNativeAdLoaded(ad);
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /**
         * Options are ignored here, unlike the real SDK.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
