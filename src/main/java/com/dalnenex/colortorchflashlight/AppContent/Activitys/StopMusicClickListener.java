/*
 * Stops the player in MainActivity's static mediaPlayer field, which PlaySoundClickListener
 * replaces on each sound tap.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// Listener stop musica
class StopMusicClickListener implements View.OnClickListener {
    final MainActivity activity;

    StopMusicClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.mediaPlayer.stop();
    }
}
