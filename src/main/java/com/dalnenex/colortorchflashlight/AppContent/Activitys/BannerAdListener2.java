package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dalnenex.colortorchflashlight.R;

// Controlla il layout del banner
class BannerAdListener2 extends com.google.android.gms.ads.b_2 {
    final MainActivity activity;

    BannerAdListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        ((CardView) activity.findViewById(R.id.cradview)).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }


    @Override
    public void d() {
        super.d();
        ((CardView) activity.findViewById(R.id.cradview)).setVisibility(View.VISIBLE);
    }
}
