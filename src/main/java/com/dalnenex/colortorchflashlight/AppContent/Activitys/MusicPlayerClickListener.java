package com.dalnenex.colortorchflashlight.AppContent.Activitys;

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
        activity.startActivity(intent);
    }
}
