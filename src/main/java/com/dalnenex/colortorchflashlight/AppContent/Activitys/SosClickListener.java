package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// Listener pulsante SOS
class SosClickListener implements View.OnClickListener {
    final MainActivity activity;

    SosClickListener(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Only musicPlaying is left on, so later seek bar changes go to applyColorLevel.
     */
    @Override
    public void onClick(View view) {
        MainActivity.soundEnabled = false;
        MainActivity.strobeRunning = false;
        MainActivity.sosRunning = false;
        MainActivity.musicPlaying = true;
        activity.applyColorLevel(activity.brightnessBar.getProgress());
    }
}
