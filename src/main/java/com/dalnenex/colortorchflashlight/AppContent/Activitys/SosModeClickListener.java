package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

class SosModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    SosModeClickListener(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Only sosMode is left on, so later seek bar changes go to applySosMode.
     */
    @Override
    public void onClick(View view) {
        MainActivity.soundMode = false;
        MainActivity.strobeMode = false;
        MainActivity.sosMode = true;
        MainActivity.musicMode = false;
        // Applies at once with the seek bar's current value, without waiting for the bar to move.
        activity.applySosMode(activity.frameTimeBar.getProgress());
    }
}
