/*
 * Flips MainActivity's ad layout between GONE and VISIBLE on each tap; an INVISIBLE layout counts
 * as not gone and becomes GONE.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// toggle visibilità ads
class ToggleVisibilityClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleVisibilityClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.adLayout.setVisibility(activity.adLayout.getVisibility() == View.GONE ?
                View.VISIBLE : View.GONE);
    }
}
