package com.dalnenex.colortorchflashlight.AppContent.Activitys;

// Callback per video fine
class VideoEndListener extends com.google.android.gms.ads.m_2.a_2 {
    final MainActivity activity;

    VideoEndListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a() {
        super.a();
    }
}
