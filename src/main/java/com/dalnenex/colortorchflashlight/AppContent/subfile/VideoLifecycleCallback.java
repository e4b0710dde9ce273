/*
 * Attached to each native ad's video controller in populateNativeAd; when the video ends it only
 * calls the base implementation.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    final CameraView cameraView;

    VideoLifecycleCallback(CameraView cameraView) {
        super();
        this.cameraView = cameraView;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
