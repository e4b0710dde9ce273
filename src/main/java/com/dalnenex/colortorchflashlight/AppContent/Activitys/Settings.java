/*
 * Runs the settings screen. On creation it starts an interstitial load behind a loading dialog,
 * requests a native ad for settingsAdContainer and restores three controls. The brightness seek
 * bar comes from the value under valueof_brightness (10 when none), the key BatteryHelper reads as
 * its threshold. The alert switch comes from ON_OFF_SWITCH (true when none), and the access switch
 * from whether this package is an enabled notification listener. Both switches share
 * onCheckedChanged.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.dalnenex.colortorchflashlight.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Settings screen: the battery threshold of the flash alerts, the flash alerts switch and
 * notification access.
 */
public class Settings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    TextView statusText;
    ProgressDialog loadingDialog;
    InterstitialAd interstitialAd;
    Switch alertSwitch;
    Switch accessSwitch;
    boolean pendingPermission;

    /**
     * Reuses sos_on_off's binding code, with this screen's own video callback.
     */
    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        sos_on_off.bindNativeAd(nativeAd, adView, new SettingsAdCallback(this));
    }

    private void loadInterstitialAd() {
        this.loadingDialog = new ProgressDialog(this, R.style.AlertDialogTheme);
        this.loadingDialog.setMessage("Loading Ads..");
        this.loadingDialog.show();
        // DialogDismissTask runs 5000 ms later on this thread's looper, whatever state the ad load
        // is in by then.
        new Handler().postDelayed(new DialogDismissTask(this), 5000);
        // This is called after show() but still applies, so the back key does not close the
        // dialog.
        this.loadingDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.normal_inters));
        this.interstitialAd.setAdListener(new SettingsAdListener(this));
        this.interstitialAd.loadAd();
    }

    public void loadNativeAd(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Nativ));
        builder.forUnifiedNativeAd(new SettingsNativeAdListener(this, linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new SettingsAdCardListener(this));
        // Loading is asynchronous: SettingsNativeAdListener receives the ad together with the
        // target layout, and SettingsAdCardListener receives the load events.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        loadInterstitialAd();
        loadNativeAd(findViewById(R.id.settingsAdContainer));
        statusText = findViewById(R.id.statusText);
        SeekBar seekBar = findViewById(R.id.brightnessSeekBar);
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, findViewById(R.id.brightnessValue)));
        // The listener is attached first, so it sees the restored value whenever that differs from
        // the bar's starting progress.
        seekBar.setProgress(AppSettingsManager.getInstance().getInt(getString(R.string.valueof_brightness), 10, this));
        alertSwitch = findViewById(R.id.alertSwitch);
        alertSwitch.setChecked(AppSettingsManager.getInstance().getBoolean(getString(R.string.ON_OFF_SWITCH), true, this));
        // The checked state is set before the listener is attached, so restoring it neither saves
        // the flag again nor opens the dialog.
        alertSwitch.setOnCheckedChangeListener(this);
        accessSwitch = findViewById(R.id.accessSwitch);
        accessSwitch.setChecked(NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName()));
        accessSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only alertSwitch and accessSwitch register this listener, so the else branch handles
        // accessSwitch.
        if (button == alertSwitch) {
            // The flag is saved for both states; only turning it on opens the explanatory dialog.
            AppSettingsManager.getInstance().putBoolean(getString(R.string.ON_OFF_SWITCH), isChecked, this);
            if (isChecked) {
                View view = getLayoutInflater().inflate(R.layout.dialog_flash_alerts, null);
                AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
                view.findViewById(R.id.dialogCancel).setOnClickListener(new DismissAndUncheckListener(this, dialog));
                view.findViewById(R.id.dialogOk).setOnClickListener(new DialogDismissListener(this, dialog));
                dialog.show();
            }
        } else if (isChecked && !NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            pendingPermission = true;
            // The dialog is not cancelable, so the user must choose OPEN SETTINGS or CANCEL.
            new AlertDialog.Builder(this)
                    .setMessage("Allow notification access, so that notifications can flash.")
                    .setPositiveButton("OPEN SETTINGS", new NotificationAccessListener(this))
                    .setNegativeButton("CANCEL", new SettingsDialogClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }
}
