// Stand-in for the Facebook Audience Network SDK, which is not served: only the members this app
// calls. A load always answers "no fill" through onError, posted on the main looper, so no ad is
// ever loaded or shown; after destroy the answer is dropped.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always no fill; the real SDK requests an ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
