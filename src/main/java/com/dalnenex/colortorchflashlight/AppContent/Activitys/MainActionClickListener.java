package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.toggleColorEffects(activity);
    }
}
