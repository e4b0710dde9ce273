/*
 * Shows the card holding MainActivity's AdMob ad when the ad loads, and hides it when loading
 * fails, logging the error code.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;
import android.view.View;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdListener;

// Controlla il layout del banner
class MainAdCardListener extends AdListener {
    final MainActivity activity;

    MainAdCardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // GONE rather than INVISIBLE, so the empty card takes no layout space.
        activity.findViewById(R.id.cradview).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.findViewById(R.id.cradview).setVisibility(View.VISIBLE);
    }
}
