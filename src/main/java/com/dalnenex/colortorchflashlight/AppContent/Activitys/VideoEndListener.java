/*
 * Video lifecycle callback for MainActivity whose end-of-video hook only passes through to the
 * library's default, adding no behavior.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import com.google.android.gms.ads.VideoController;

// Callback per video fine
class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    final MainActivity activity;

    VideoEndListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
