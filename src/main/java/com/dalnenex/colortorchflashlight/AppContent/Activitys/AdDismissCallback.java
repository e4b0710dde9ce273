package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import com.google.android.gms.ads.VideoController;

/**
 * Video end callback that only defers to the base behaviour.
 */
class AdDismissCallback extends VideoController.VideoLifecycleCallbacks {

    final Tourch activity;

    AdDismissCallback(Tourch tourch) {
        activity = tourch;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
