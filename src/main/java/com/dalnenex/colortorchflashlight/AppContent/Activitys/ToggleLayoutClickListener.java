/*
 * On each tap, swaps which of MainActivity's two layouts is shown, the banner layout or the ad
 * layout, so exactly one of them ends up visible.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.view.View;

// Controlla il layout del banner
class ToggleLayoutClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleLayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as shown; an INVISIBLE or GONE banner is made visible and the ad
        // layout is hidden.
        if (activity.bannerLayout.getVisibility() == View.VISIBLE) {
            activity.bannerLayout.setVisibility(View.GONE);
            activity.adLayout.setVisibility(View.VISIBLE);
        } else {
            activity.bannerLayout.setVisibility(View.VISIBLE);
            activity.adLayout.setVisibility(View.GONE);
        }
    }
}
