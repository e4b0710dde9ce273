/*
 * Full-screen activity that keeps the camera's flash on as a torch while it is on screen, and sets
 * the window brightness from shake and proximity events. onCreate loads an interstitial ad and a
 * native ad, reads the "Settings" preferences, builds the preview surface and a ShakeDetector,
 * connects the listeners and reports any missing hardware. The surface callbacks open camera 0,
 * start a preview and switch the flash to torch mode. onPause unregisters the sensors and releases
 * the camera, and onResume re-registers them from the settings. The helper ad classes keep a
 * reference to this activity and change its interstitialAd and loadingDialog fields directly.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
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

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class CameraView extends AppCompatActivity implements View.OnClickListener,
        SurfaceHolder.Callback {

    /**
     * Package-visible so InterstitialListener and DismissLoadingTask can set it to null; null
     * means no interstitial should be shown any more.
     */
    InterstitialAd interstitialAd;
    /**
     * Closed by whichever happens first: the ad loads, the ad fails, or the 5-second
     * DismissLoadingTask runs.
     */
    ProgressDialog loadingDialog;
    boolean shakeTriggered = false;
    private long startTime;

    private void loadInterstitialAd() {
        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // After 5000 ms DismissLoadingTask closes the dialog if it is still showing and drops the
        // interstitial, so an ad that loads later is never shown.
        new Handler().postDelayed(new DismissLoadingTask(this), 5000L);
        // With cancel disabled, the back key cannot close the dialog; only the timeout or the ad
        // listener closes it.
        loadingDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.facebook_int_id));
        // InterstitialListener shows the ad as soon as it has loaded.
        interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Called from NativeAdLoadedListener with a freshly inflated view, before that view is added
     * to the screen. It registers each asset view with adView, fills it from the ad, and hides the
     * assets the ad lacks.
     */
    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoLifecycleCallback(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // A video ad uses the MediaView and a still ad uses the ImageView; the unused view is set
        // to GONE so it takes up no space.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // Only the first image of the ad is displayed.
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Registering the asset views with adView lets the ads SDK attach them to the ad; this has
        // to come before setNativeAd at the end.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Missing icon and rating use GONE, which collapses their space, while missing price and
        // store use INVISIBLE, which keeps the layout's spacing.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) ((TextView) adView.getAdvertiserView()).setText(nativeAd
                .getAdvertiser());
        adView.getAdvertiserView().setVisibility(View.GONE);
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad with default video options. NativeAdLoadedListener puts the ad into
     * nativeAdContainer, and BannerAdListener hides or shows the card named adCardView depending
     * on whether loading failed or succeeded.
     */
    public void loadNativeAd(LinearLayout nativeAdContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string
                .admob_nativ_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, nativeAdContainer));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new BannerAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private SensorManager sensorManager;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Button closeButton;
    private Camera camera;
    private Camera.Parameters cameraParameters;
    /**
     * torchRequested is set to false in initShakeSensor.
     */
    private Boolean torchRequested;
    /**
     * Set from the flash feature check in checkDeviceFeatures.
     */
    private Boolean flashAvailable;
    /**
     * Tracks whether brightenScreen is in effect; onShake reads it to decide which way to toggle.
     */
    private Boolean screenBright;
    private SharedPreferences settings;
    /**
     * An inner-class instance, so it reads this activity's settings and brightness state;
     * bindListeners attaches it to the detector.
     */
    ShakeDetector.ShakeListener shakeListener = new SensorActionHandler();
    private ShakeDetector shakeDetector;
    private int delayValue;
    private Boolean listening;
    private MessageDialog messageDialog;
    /**
     * Minimum gap in milliseconds between two handled shakes, read from "ShakePausaValue" (default
     * 2000).
     */
    private int shakePauseMillis;
    /**
     * Because it starts at 0, the first shake passes the gap check once the device has been up
     * longer than the pause.
     */
    private long lastActionTime = 0;

    public void registerShakeSensor() {
        // The same detector also receives proximity events, so it tells them apart by sensor type.
        sensorManager.registerListener(this.shakeDetector, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on every focus gain rather than once, so full screen comes back after a dialog
        // or another window has taken focus.
        if (hasFocus) getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                        .SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View
                        .SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // surfaceDestroyed removed the callback; adding it again lets the new surface reopen the
        // camera and the torch.
        surfaceHolder.addCallback(this);
        // Shake defaults to on. When it is off, unregisterSensors removes the detector from every
        // sensor, proximity included. Proximity is therefore registered after this step, or the
        // unregister would undo it.
        if (settings.getBoolean("Shake", true)) registerShakeSensor();
        else
            unregisterSensors();

        if (settings.getBoolean("Proximity",true)) {
            registerProximitySensor();

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Opens camera 0 unless surfaceCreated already holds it, starts the preview, then turns
        // on the torch; on some devices the torch only works while a preview is running.
        if (camera == null) camera = Camera.open(0);
        // If the parameters come back null, the camera is released and opened again once before
        // use.
        cameraParameters = camera.getParameters();
        if(cameraParameters == null){
            releaseCamera();
            camera = Camera.open(0);
            cameraParameters = camera.getParameters();
        }
        // Rotates the preview 90 degrees for the portrait layout.
        camera.setDisplayOrientation(90);
        camera.setParameters(cameraParameters);
        try{
            camera.setPreviewDisplay(surfaceHolder);
        }catch (IOException e){
            e.printStackTrace();
        }
        camera.startPreview();
        enableTorch();
    }

    /**
     * Opens camera 0 each time a surface is created. Because the field is then non-null, the
     * surfaceChanged that follows reuses this camera instead of opening another.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        camera = Camera.open(0);
        cameraParameters = camera.getParameters();
        if(cameraParameters == null){
            releaseCamera();
            camera = Camera.open(0);
            cameraParameters = camera.getParameters();
        }
        camera.setDisplayOrientation(90);
        camera.setParameters(cameraParameters);
        try{
            camera.setPreviewDisplay(surfaceHolder);
        }catch (IOException e){
            e.printStackTrace();
        }
        camera.startPreview();
        enableTorch();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.CloseButton)
        {
            this.finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Removing the callback stops later surface events from opening the camera again after it
        // has been released, until onResume adds it back.
        surfaceView.getHolder().removeCallback(this);
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
        }
    }

    /**
     * Collects one line per missing feature (flash, proximity, accelerometer) and shows them in a
     * single dialog; nothing is shown when all three are present. For example, a device without
     * flash or proximity gets a two-line message.
     */
    public void checkDeviceFeatures()
    {
        this.flashAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        final Boolean proximityAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
        final Boolean accelerationAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);

        if( !accelerationAvailable || !proximityAvailable || !flashAvailable )
        {
            String errorMessage = "";
            if( !flashAvailable )
            {
                errorMessage += (getString(R.string.missingCameraflash)+"\n");
            }
            if( !proximityAvailable )
            {
                errorMessage += (getString(R.string.missingProximity)+"\n");
            }
            if( !accelerationAvailable )
            {
                errorMessage += (getString(R.string.missingAcceleration)+"\n");
            }
            // messageDialog must exist already; onCreate creates it just before calling this
            // method.
            messageDialog.showMessage(errorMessage);
        }
    }






    /**
     * Used to disable the torch
     */
    public void releaseCamera()
    {
        // Releasing turns the torch off. Setting the field to null makes enableTorch and
        // surfaceChanged open a new camera later.
        if (this.camera != null){
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Used to enable the torch
     */
    public void enableTorch()
    {
        // Does nothing on devices without a flash. With no open camera, it opens the default
        // camera and starts a preview before changing the flash mode.
        if(hasFlash()) {
            if (this.camera == null)
            {
                this.camera = Camera.open();
                try
                {
                    this.camera.setPreviewDisplay(surfaceHolder);
                }
                catch(IOException ioe)
                {
                    ioe.printStackTrace();
                    Log.e("CameraView", "exception:" + ioe.getMessage());
                    Log.e("CameraView", "exception:" + ioe.toString());
                }
                this.camera.startPreview();
            }
            // Reads the current parameters so that only the flash mode changes and the other
            // camera settings stay as they are.
            this.cameraParameters = camera.getParameters();
            this.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(this.cameraParameters);
        }
    }

    /**
     * Used to check if a flash is available
     * @return true if a flash is available
     */
    public Boolean hasFlash()
    {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }



    /**
     * Reads the settings and sets up the sensor manager, the preview surface and the shake detector.
     */
    @SuppressLint("WrongConstant")
    public void initShakeSensor(){
        this.listening = true;
        this.torchRequested = false;
        this.screenBright = false;
        // Both values are stored as strings and parsed here, so a stored value that is not a
        // number throws NumberFormatException during onCreate.
        this.shakePauseMillis = Integer.parseInt(this.settings.getString("ShakePausaValue", "2000"));
        this.delayValue = Integer.parseInt(this.settings.getString("DelayValue", "2000"));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        surfaceView = (SurfaceView)findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // This registration is removed in surfaceDestroyed and added again in onResume.
        surfaceHolder.addCallback(this);
        closeButton = (Button) findViewById(R.id.CloseButton);
        shakeDetector = new ShakeDetector();
        // "ShakeSpeed" (default 30) is the minimum change in summed acceleration that counts as a
        // shake step in ShakeDetector.
        shakeDetector.setThreshold(this.settings.getInt("ShakeSpeed", 30));
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    public void registerProximitySensor() {
        // Proximity uses the normal delay, while the accelerometer uses the faster UI delay.
        sensorManager.registerListener(this.shakeDetector, sensorManager.getDefaultSensor(
                Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        this.listening = true;
    }

    public void unregisterSensors() {
        // Removes the detector from every sensor it was registered on.
        this.sensorManager.unregisterListener(this.shakeDetector);
        this.listening = false;
    }

    /**
     * Must run after initShakeSensor, which creates closeButton and shakeDetector.
     */
    public void bindListeners(){
        this.closeButton.setOnClickListener(this);
        this.shakeDetector.setListener(this.shakeListener);
    }

    public void brightenScreen() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A value of 1 forces full brightness for this window only; BRIGHTNESS_OVERRIDE_NONE below
        // returns it to the system setting.
        layoutParams.screenBrightness = 1;
        getWindow().setAttributes(layoutParams);
        this.screenBright = true;
    }

    public void restoreScreenBrightness() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutParams);
        this.screenBright = false;
    }

    class SensorActionHandler implements ShakeDetector.ShakeListener
    {
        @Override
        public void onShake() {
            // Shakes that come within shakePauseMillis of the last handled one are ignored. With a
            // 2000 ms pause and the last action at 10000, a shake at 11500 is dropped and one at
            // 12000 is handled. The timestamp is updated before the Shake setting is checked, so
            // shakes while the setting is off still restart the gap.
            if ((SystemClock.elapsedRealtime() - lastActionTime) >= shakePauseMillis) {
                lastActionTime = SystemClock.elapsedRealtime();
                if (!settings.getBoolean("Shake", true)) return;
                // Each accepted shake toggles between full brightness and the system brightness.
                if (screenBright){
                    shakeTriggered = true;
                    screenBright = false;
                    restoreScreenBrightness();
                }
                else {
                    screenBright = true;
                    brightenScreen();
                }
            }
        }

        @Override
        public void onProximityFar() {
            // A far reading brightens the screen and a near reading restores it, but only while
            // the Proximity setting is on.
            if (settings.getBoolean("Proximity",true)) {
                shakeTriggered = true;
                brightenScreen();
            }
        }
        @Override
        public void onProximityNear() {
            if (settings.getBoolean("Proximity",true)) {
                restoreScreenBrightness();
            }
        }
    }
    @Override
    public void onBackPressed(){
        // Brightness is restored and the camera released before the activity finishes.
        restoreScreenBrightness();
        releaseCamera();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(android.os.Bundle bundle)
    {
        // The order matters. The layout comes first so findViewById works, settings are loaded
        // before initShakeSensor reads them, and messageDialog is created before
        // checkDeviceFeatures uses it.
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_camera_view);
        loadInterstitialAd();
        loadNativeAd(findViewById(R.id.nativeAdedColorCameraView));
        settings = getSharedPreferences("Settings", 0);
        initShakeSensor();
        this.bindListeners();
        this.messageDialog = new MessageDialog(this);
        this.checkDeviceFeatures();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the interstitial only if no listener or timeout has already cleared it.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    protected void onPause(){
        // Sensors and camera are released before super.onPause, so the torch goes off whenever the
        // activity leaves the foreground.
        this.unregisterSensors();
        releaseCamera();
        super.onPause();
    }
}
