package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.SeekBar;

// Listener per la SeekBar
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    BrightnessSeekListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MainActivity.brightnessLevel = progress;
        if (MainActivity.soundEnabled) {
            activity.applyEffectBrightness(activity.brightnessBar.getProgress());
        }
        if (MainActivity.strobeRunning) {
            activity.applyEffectMode(activity.brightnessBar.getProgress());
        }
        if (MainActivity.sosRunning) {
            activity.applyEffectSpeed(activity.brightnessBar.getProgress());
        }
        if (MainActivity.musicPlaying) {
            activity.applyColorLevel(activity.brightnessBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
