/*
 * Shows the torch screen. On creation it loads an interstitial behind a loading dialog and
 * requests a native ad for torchAdContainer. When allPermissionsGranted reports a missing
 * permission, it shows a dialog explaining why, whose OK and CANCEL buttons hand control to
 * TorchActionListener and FinishActivityListener. requestPermissions gives the coordinator layout
 * to PermissionActivity to begin asking.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.dalnenex.colortorchflashlight.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Torch screen: it asks for the permissions the flash needs, after an explanation dialog, and
 * shows the ads.
 */
public class Tourch extends PermissionActivity {

    InterstitialAd interstitialAd;
    ProgressDialog loadingDialog;

    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Uses the same binding as the SOS screen, with TorchVideoCallback for the video events.
        sos_on_off.bindNativeAd(nativeAd, adView, new TorchVideoCallback(this));
    }

    /**
     * Starts PermissionActivity's flow, which asks for one missing permission at a time.
     */
    void requestPermissions() {
        // findViewById finds the layout only after setContentView, so this must run after onCreate
        // has set activity_torch.
        setCoordinatorLayout(findViewById(R.id.coordinatorLayout));
    }

    private void loadInterstitialAd() {
        this.loadingDialog = new ProgressDialog(this, R.style.AlertDialogTheme);
        this.loadingDialog.setMessage("Loading Ads..");
        this.loadingDialog.show();
        // DismissDialogTask runs 5000 ms later on the main looper, whatever the load has done by
        // then.
        new Handler().postDelayed(new DismissDialogTask(this), 5000);
        // This is set after show() but still stops the back key from closing the dialog.
        this.loadingDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.normal_inters));
        this.interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    public void loadNativeAd(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Nativ));
        builder.forUnifiedNativeAd(new TorchNativeAdListener(this, linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // TorchNativeAdListener receives the loaded ad together with linearLayout, and
        // TorchAdListener receives the load events.
        builder.withAdListener(new TorchAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_torch);
        loadInterstitialAd();
        loadNativeAd(findViewById(R.id.torchAdContainer));
        // With every permission granted no dialog appears, and onCreate starts no permission
        // request.
        if (!allPermissionsGranted()) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // Neither the back key nor an outside touch closes it, so one of the two buttons must
            // be pressed.
            dialog.setCancelable(false);
            dialog.setMessage("The torch and the flash alerts need the camera, phone state and SMS permissions.");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new TorchActionListener(this));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new FinishActivityListener(this));
            dialog.show();
        }
    }
}
