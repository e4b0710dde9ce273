package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.util.Log;
import android.view.View;

import com.dalnenex.colortorchflashlight.R;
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
        this.cameraView.findViewById(R.id.adCardView).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.cameraView.findViewById(R.id.adCardView).setVisibility(View.VISIBLE);
    }
}
