/*
 * Switches to strobe mode: strobeMode becomes the only true flag, so only applyStrobeMode reacts
 * to the seek bar, and it is applied at once with the bar's progress.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

class StrobeModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    StrobeModeClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        MainActivity.soundMode = false;
        MainActivity.strobeMode = true;
        MainActivity.sosMode = false;
        MainActivity.musicMode = false;
        activity.applyStrobeMode(activity.frameTimeBar.getProgress());
    }
}
