package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// Listener per la luce costante
class ConstantLightClickListener implements View.OnClickListener {
    final MainActivity activity;

    ConstantLightClickListener(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Only sosRunning is left on, so later seek bar changes go to applyEffectSpeed.
     */
    @Override
    public void onClick(View view) {
        MainActivity.soundEnabled = false;
        MainActivity.strobeRunning = false;
        MainActivity.sosRunning = true;
        MainActivity.musicPlaying = false;
        activity.applyEffectSpeed(activity.brightnessBar.getProgress());
    }
}
