/*
 * Shows or hides the banner card on the sos_on_off screen as a Google ad load finishes. A failed
 * load collapses the card with GONE and logs the error code. A successful load makes the card
 * visible.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final sos_on_off activity;

    BannerAdListener(sos_on_off sosOnOff) {
        activity = sosOnOff;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The card is looked up again on each callback. The activity's layout must hold
        // R.id.banner as a CardView, or the assignment's cast throws.
        @SuppressLint("WrongViewCast") CardView card = activity.findViewById(R.id.banner);
        card.setVisibility(View.GONE);
        Log.i("demoadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        @SuppressLint("WrongViewCast") CardView card = activity.findViewById(R.id.banner);
        card.setVisibility(View.VISIBLE);
    }
}
