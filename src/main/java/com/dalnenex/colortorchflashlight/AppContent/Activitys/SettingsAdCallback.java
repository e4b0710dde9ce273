/*
 * Video lifecycle callback that only passes the end-of-video event on to the base class.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import com.google.android.gms.ads.VideoController;

class SettingsAdCallback extends VideoController.VideoLifecycleCallbacks {
    final Settings settings;

    SettingsAdCallback(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
