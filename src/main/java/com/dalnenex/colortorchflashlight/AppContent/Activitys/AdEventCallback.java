package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import com.google.android.gms.ads.VideoController;

/**
 * Video end callback of the SOS screen's native ad; it only defers to the base behaviour.
 */
class AdEventCallback extends VideoController.VideoLifecycleCallbacks {

    /**
     * Only stored; onVideoEnd does not use the activity it is given.
     */
    final sos_on_off activity;

    AdEventCallback(sos_on_off sosOnOff) {
        activity = sosOnOff;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
