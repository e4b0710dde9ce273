/*
 * Toggles MainActivity's menu layout on each tap, sliding it up into view when it is hidden and
 * down out of view when it is shown.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalnenex.colortorchflashlight.R;

// Animazione slide per menu
class SlideAnimationClickListener implements View.OnClickListener {
    final MainActivity activity;

    SlideAnimationClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Only GONE counts as hidden; an INVISIBLE menu takes the hide branch and ends up GONE.
        if (activity.menuLayout.getVisibility() == View.GONE) {
            activity.menuLayout.setVisibility(View.VISIBLE);
            activity.menuLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim
                    .slide_up));
        } else {
            activity.menuLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim
                    .slide_down));
            activity.menuLayout.setVisibility(View.GONE);
        }
    }
}
