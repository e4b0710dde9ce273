// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
// It only keeps the asset views it is given; binding an ad records nothing else.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Unlike the SDK's view, which uses setNativeAd to register the ad and its asset views for click
 * and impression tracking, setNativeAd, setMediaView and setImageView here do nothing.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView,
            storeView, advertiserView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
    }

    public void setImageView(ImageView view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public View getPriceView() { return priceView; }

    public void setPriceView(View view) { priceView = view; }

    public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(View view) { starRatingView = view; }

    public View getStoreView() { return storeView; }

    public void setStoreView(View view) { storeView = view; }

    public View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(View view) { advertiserView = view; }
}
