/*
 * Switches to sound mode by clearing the other three static flags, so only applySoundMode answers
 * later seek bar moves, and then applies it at the bar's current progress.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

class SoundModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    SoundModeClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        MainActivity.soundMode = true;
        MainActivity.strobeMode = false;
        MainActivity.sosMode = false;
        MainActivity.musicMode = false;
        activity.applySoundMode(activity.frameTimeBar.getProgress());
    }
}
