package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

/**
 * Hides the native ad card when loading fails and shows it again on the SDK callback that onAdLoaded()
 * overrides.
 */
class BannerAdListener extends AdListener {
    final CameraView cameraView;

    BannerAdListener(CameraView cameraView) {
        super();
        this.cameraView = cameraView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        CardView cardView = (CardView) this.cameraView.findViewById(2131361894);
        cardView.setVisibility(View.GONE);
        Log.i("dsityadmobnative", new StringBuilder("onAdFailedToLoad: ").append(i).toString());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ((CardView) this.cameraView.findViewById(2131361894)).setVisibility(View.VISIBLE);
    }
}
