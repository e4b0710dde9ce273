/*
 * Ad listener for the Settings screen that looks up the adCardView by id on each callback and
 * changes its visibility.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;
import android.view.View;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdListener;

class SettingsAdCardListener extends AdListener {
    final Settings settings;

    SettingsAdCardListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * A failed load hides the ad card; a successful load shows it.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE also frees the card's space in the layout, not just hides it.
        this.settings.findViewById(R.id.adCardView).setVisibility(View.GONE);
        Log.i("appadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        // The base class callback runs before the card becomes visible.
        super.onAdLoaded();
        this.settings.findViewById(R.id.adCardView).setVisibility(View.VISIBLE);
    }
}
