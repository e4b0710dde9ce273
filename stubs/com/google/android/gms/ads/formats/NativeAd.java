// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
