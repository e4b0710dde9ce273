// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
