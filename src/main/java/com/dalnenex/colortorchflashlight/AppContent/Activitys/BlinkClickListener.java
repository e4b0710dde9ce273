package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// Listener per la modalità strobo
class BlinkClickListener implements View.OnClickListener {
    final MainActivity activity;

    BlinkClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        MainActivity.soundEnabled = false;
        MainActivity.strobeRunning = true;
        MainActivity.sosRunning = false;
        MainActivity.musicPlaying = false;
        activity.applyEffectMode(activity.brightnessBar.getProgress());
    }
}
