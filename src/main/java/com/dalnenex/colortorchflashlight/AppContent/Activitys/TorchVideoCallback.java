/*
 * Video lifecycle callback holding a Tourch reference; its video-end handler only calls the base
 * implementation.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import com.google.android.gms.ads.VideoController;

class TorchVideoCallback extends VideoController.VideoLifecycleCallbacks {

    final Tourch activity;

    TorchVideoCallback(Tourch tourch) {
        activity = tourch;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
