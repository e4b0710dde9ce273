package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdListener;

class SettingsAdCardListener extends AdListener {
    final Settings settings;

    SettingsAdCardListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * A failed load hides the ad card (8, GONE); a successful load shows it (0, VISIBLE).
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        ((CardView) this.settings.findViewById(R.id.adCardView)).setVisibility(8);
        Log.i("appadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ((CardView) this.settings.findViewById(R.id.adCardView)).setVisibility(0);
    }
}
