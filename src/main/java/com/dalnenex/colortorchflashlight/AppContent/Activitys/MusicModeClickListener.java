package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

/**
 * Music mode button: the frames are rebuilt at once with the seek bar's current frame time,
 * without waiting for the bar to move.
 */
class MusicModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MusicModeClickListener(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Only musicMode is left on, so later seek bar changes go to applyMusicMode.
     */
    @Override
    public void onClick(View view) {
        MainActivity.soundMode = false;
        MainActivity.strobeMode = false;
        MainActivity.sosMode = false;
        MainActivity.musicMode = true;
        activity.applyMusicMode(activity.frameTimeBar.getProgress());
    }
}
