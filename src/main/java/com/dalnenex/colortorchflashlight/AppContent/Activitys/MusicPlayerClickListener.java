/*
 * Opens a music player app from MainActivity through the MUSIC_PLAYER intent action.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

// Apre player musica
class MusicPlayerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MusicPlayerClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.MUSIC_PLAYER");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app handles that action, the exception is only printed and the tap does
            // nothing.
            e.printStackTrace();
        }
    }
}
