package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdListener;

class TorchAdListener extends AdListener {
    final Tourch torch;

    TorchAdListener(Tourch torch) {
        this.torch = torch;
    }

    /**
     * A failed load hides the ad card (8, GONE) and logs the error code; onAdLoaded shows it again
     * (0, VISIBLE).
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        ((CardView) this.torch.findViewById(R.id.adCardView)).setVisibility(8);
        Log.i("appadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ((CardView) this.torch.findViewById(R.id.adCardView)).setVisibility(0);
    }
}
