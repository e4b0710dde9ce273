/*
 * Applies a seek bar's value as the effects' frame duration. It stores the progress in the static
 * MainActivity.frameTime, which effect pages read when they build their loops. It then reruns the
 * apply method of each mode whose flag is true, passing frameTimeBar's current progress.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.SeekBar;

class FrameTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    FrameTimeSeekListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MainActivity.frameTime = progress;
        if (MainActivity.soundMode) {
            activity.applySoundMode(activity.frameTimeBar.getProgress());
        }
        if (MainActivity.strobeMode) {
            activity.applyStrobeMode(activity.frameTimeBar.getProgress());
        }
        if (MainActivity.sosMode) {
            activity.applySosMode(activity.frameTimeBar.getProgress());
        }
        if (MainActivity.musicMode) {
            activity.applyMusicMode(activity.frameTimeBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
