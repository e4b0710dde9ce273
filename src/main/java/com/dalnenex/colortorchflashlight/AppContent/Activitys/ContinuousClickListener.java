package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// Listener per l'effetto continuo
class ContinuousClickListener implements View.OnClickListener {
    final MainActivity activity;

    ContinuousClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        MainActivity.soundEnabled = true;
        MainActivity.strobeRunning = false;
        MainActivity.sosRunning = false;
        MainActivity.musicPlaying = false;
        activity.applyEffectBrightness(activity.brightnessBar.getProgress());
    }
}
