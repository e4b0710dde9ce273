/*
 * Screen that flashes its background between black and white in timed steps. Alongside that, it
 * loads a Facebook interstitial behind a loading dialog and an AdMob native ad into a placeholder.
 * onCreate sets the layout, starts both ad loads, binds the views, then starts a background
 * thread. That thread walks the pattern array once, posting a color change to the UI thread before
 * each sleep. The flashing, flashOn and patternIndex fields are shared between that thread and the
 * UI thread, and onDestroy clears flashing to end the loop. The static bindNativeAd fills a native
 * ad view's asset views from an ad.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnenex.colortorchflashlight.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class sos_on_off extends AppCompatActivity implements View.OnClickListener {

    InterstitialAd interstitialAd;
    ProgressDialog loadingDialog;
    private Button closeButton;
    private Boolean flashing;
    private Boolean flashOn;
    private LinearLayout background;
    /**
     * Each entry is how long one phase lasts, in milliseconds, as passed to Thread.sleep; phases
     * alternate flashOn between true and false, starting with true.
     */
    private int[] pattern = new int[]{900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300};
    private SharedPreferences preferences;
    /**
     * Index of the phase now running; reset to 0 by initViews and when the loop finishes.
     */
    private int patternIndex;

    void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // Wraps bindNativeAd with a new AdEventCallback for this screen as the video callback.
        bindNativeAd(nativeAd, unifiedNativeAdView, new AdEventCallback(this));
    }

    /**
     * Binds the ad into a view inflated from ad_unified or ad_unified_custom, which share their
     * ids; the other screens' native ads go through here too.
     */
    static void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView,
                             VideoController.VideoLifecycleCallbacks callbacks) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(callbacks);
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.media);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(R.id.image_ad);
        // With video, the MediaView shows the ad and the ImageView is hidden; otherwise the
        // reverse, with the first listed image filling the ImageView, so an ad without video must
        // carry at least one image.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            imageView.setImageDrawable(((NativeAd.Image) nativeAd.getImages().get(0)).getDrawable());
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is GONE and frees its space, while a missing price or store below is
        // INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // getStarRating returns a Double; null hides the bar, otherwise its float value becomes
        // the rating.
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // Called after every asset view is assigned, as the SDK expects, so it can register them
        // with the ad.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    private void startFlashing() {
        // Both flags are set before the thread starts, so its first check sees flashing true and
        // the first phase paints with flashOn true.
        this.flashing = true;
        this.flashOn = true;
        // A plain background thread; it touches views only by posting through runOnUiThread.
        new Thread(new FlashLoopRunnable()).start();
    }

    private void setupCloseButton() {
        this.closeButton.setOnClickListener(this);
    }
    private void loadInterstitialAd() {
        this.loadingDialog = new ProgressDialog(this, R.style.AlertDialogTheme);
        this.loadingDialog.setMessage("Loading Ads..");
        this.loadingDialog.show();
        // SosDismissDialogTask is posted to run 5000 ms after the dialog appears, through a
        // Handler on the calling thread's looper.
        new Handler().postDelayed(new SosDismissDialogTask(this), 5000);
        // Non-cancelable, so the back key does not close the loading dialog.
        this.loadingDialog.setCancelable(false);
        // The placement id comes from the normal_inters string resource; the listener receives
        // this activity.
        this.interstitialAd = new InterstitialAd(this, getString(R.string.normal_inters));
        this.interstitialAd.setAdListener(new SosInterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    private class FlashLoopRunnable implements Runnable {
        @Override
        public void run() {
            // flashing is read afresh each round, so onDestroy clearing it ends the loop once the
            // sleep in progress finishes.
            while (flashing.booleanValue()) {
                flashBackground();
                try {
                    // The color was posted just before, so it stays on screen for this phase's
                    // length.
                    Thread.sleep((long) pattern[patternIndex]);
                } catch (InterruptedException e) {
                    // An interrupt stops the loop, though this round still toggles the flag and
                    // advances the index.
                    flashing = false;
                }
                // Flips the phase: true paints black and false paints white.
                flashOn = Boolean.valueOf(!flashOn.booleanValue());
                // Runs the pattern exactly once, clearing flashing and resetting the index after
                // the last entry's sleep. For example, from index 0 with flashOn true the screen
                // goes black for 900 ms, white for 300 ms, then black for 300 ms.
                if (patternIndex < pattern.length - 1) {
                    patternIndex++;
                } else {
                    flashing = false;
                    patternIndex = 0;
                }
            }
        }
    }

    private class BackgroundColorUpdater implements Runnable {
        @Override
        public void run() {
            // Reads flashOn when it runs on the UI thread, not when it was posted.
            background.setBackgroundColor(flashOn ? Color.BLACK : Color.WHITE);
        }
    }

    private void flashBackground() {
        // View changes must happen on the UI thread, so the loop posts this update instead of
        // painting the background itself.
        runOnUiThread(new BackgroundColorUpdater());
    }
    public void loadNativeAd(final LinearLayout linearLayout) {
        // The ad unit id comes from the Nativ string resource.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, getString(R.string.Nativ));
        // The loaded ad goes to NativeAdLoadListener together with the placeholder it should fill.
        loaderBuilder.forUnifiedNativeAd(new NativeAdLoadListener(this, linearLayout));
        // Default video options, passed explicitly through the native ad options.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        loaderBuilder.withNativeAdOptions(optionsBuilder.build());
        loaderBuilder.withAdListener(new BannerAdListener(sos_on_off.this));
        // Builds the loader and sends a single request with no targeting.
        loaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the close button finishes; finishing leads to onDestroy, which stops the flash
        // loop.
        if (view.getId() == R.id.CloseButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById, including the placeholder lookup two
        // lines below.
        setContentView(R.layout.activity_sos_off);
        loadInterstitialAd();
        loadNativeAd((LinearLayout) findViewById(R.id.fl_adplaceholder));
        this.preferences = getSharedPreferences("Settings", 0);
        // Must run before setupCloseButton and startFlashing, which use the button and background
        // it looks up.
        initViews();
        setupCloseButton();
        startFlashing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the flash loop, which would otherwise post to this screen for the rest of the
        // pattern.
        this.flashing = false;
        // Destroyed only if present; clearing the field afterwards keeps the destroyed ad from
        // being reached through it.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reapplied each time the window regains focus, such as after the loading dialog closes,
        // and only on devices lacking a back or home key.
        if (z && hasNoNavigationKeys()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void initViews() {
        // Puts the loop state at its start: not running, at the first phase, with flashOn true.
        this.flashing = false;
        this.flashOn = true;
        this.patternIndex = 0;
        this.closeButton = findViewById(R.id.CloseButton);
        this.background = findViewById(R.id.ParentLayout);
        // The button label comes from the exitSOS string.
        this.closeButton.setText(getResources().getString(R.string.exitSOS));
    }

    /**
     * Returns false only when the device reports both a back key and a home key.
     */
    public boolean hasNoNavigationKeys() {
        return !(KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME));
    }

}
