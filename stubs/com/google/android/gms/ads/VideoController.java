// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
// A stand-in ad carries no video.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * Callbacks are dropped here, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
