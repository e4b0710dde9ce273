/*
 * Forwards each tap to MainActivity.togglePaused, passing the activity itself as the argument, and
 * keeps no state of its own.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final MainActivity activity;

    PauseClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.togglePaused(activity);
    }
}
