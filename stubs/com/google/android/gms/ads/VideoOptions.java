// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
