package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;
import android.view.View;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdListener;

class TorchAdListener extends AdListener {
    final Tourch torch;

    TorchAdListener(Tourch torch) {
        this.torch = torch;
    }

    /**
     * A failed load hides the ad card and logs the error code; onAdLoaded shows it again.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.torch.findViewById(R.id.adCardView).setVisibility(View.GONE);
        Log.i("appadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.torch.findViewById(R.id.adCardView).setVisibility(View.VISIBLE);
    }
}
