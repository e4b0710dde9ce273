/*
 * Robolectric tests of the camera screen. Before each test, the shadow sensor manager gets an
 * accelerometer and a proximity sensor, and each test switches the camera-flash, proximity and
 * accelerometer features on or off together. Helpers read the private camera and shakeDetector
 * fields by reflection and fire the surface holder's callbacks by hand, in place of the system.
 * The tests cover opening camera 0 in torch mode, reopening it after a stop, the one dialog that
 * lists missing features, which sensors are registered under the Shake setting, releasing the
 * camera, and how shake and proximity events set the window brightness.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {
    /**
     * A new test instance is made for each test, so each test gets fresh sensors; they are added
     * to the manager in deviceWithSensors, before any screen is built.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    private ShadowSensorManager sensors;

    @Before
    public void deviceWithSensors() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(proximity);
    }

    /**
     * All three features are set to the same value; the missing-features test relies on all three
     * being absent at once.
     */
    private static void features(boolean available) {
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA_FLASH,
                PackageManager.FEATURE_SENSOR_PROXIMITY, PackageManager.FEATURE_SENSOR_ACCELEROMETER}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(feature, available);
        }
    }

    private static ActivityController<CameraView> cameraScreen() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CameraView.class.getName());
        // setup() takes the activity through create, start and resume, so dialogs and sensor
        // registration are in place when this returns; the surface callbacks have not fired yet.
        return Robolectric.buildActivity(CameraView.class, intent).setup();
    }

    private static Camera camera(CameraView activity) {
        // Reads the screen's private camera field; the tests expect it to be null once the camera
        // has been released.
        return ReflectionHelpers.getField(activity, "camera");
    }

    /** The system's side of a surface: it tells the holder's callbacks that it was created, changed or destroyed. */
    private static void surface(CameraView activity, BiConsumer<SurfaceHolder.Callback, SurfaceHolder> event) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surface)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks while it handles the
        // event cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            event.accept(callback, holder);
        }
    }

    private static void surfaceCreated(CameraView activity) {
        surface(activity, SurfaceHolder.Callback::surfaceCreated);
    }

    private static float brightness(CameraView activity) {
        // 1f is full brightness; a negative value, such as the -1 of BRIGHTNESS_OVERRIDE_NONE,
        // leaves brightness to the system.
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void surfaceCreatedOpensCameraZeroWithTheTorchOnAndSurfaceChangedKeepsIt() {
        features(true);
        CameraView activity = cameraScreen().get();
        surfaceCreated(activity);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        Camera camera = camera(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // With every feature present, no MessageDialog may be shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // A size change (1080 by 1920, format 0) must keep the same Camera instance with the torch
        // still on, not reopen it.
        surface(activity, (callback, holder) -> callback.surfaceChanged(holder, 0, 1080, 1920));
        assertSame(camera, camera(activity));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
    }

    @Test
    public void leavingAndComingBackReopensTheCameraWithTheTorch() {
        features(true);
        ActivityController<CameraView> controller = cameraScreen();
        CameraView activity = controller.get();
        surfaceCreated(activity);
        controller.pause().stop();
        // Pause, stop and surface destruction must leave the field null; the reopen after restart
        // and resume is then checked on a fresh surfaceCreated.
        surface(activity, SurfaceHolder.Callback::surfaceDestroyed);
        assertNull(camera(activity));
        controller.restart().resume();
        surfaceCreated(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).getParameters().getFlashMode());
    }

    @Test
    public void missingFeaturesAreListedInOneMessageDialog() {
        features(false);
        CameraView activity = cameraScreen().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        String text = ((TextView) dialog.findViewById(R.id.errorText)).getText().toString();
        // Each missing feature adds its own line, in the order flash, proximity, acceleration, and
        // each line ends in a newline, including the last.
        assertEquals(activity.getString(R.string.missingCameraflash) + "\n" + activity.getString(R.string.missingProximity)
                + "\n" + activity.getString(R.string.missingAcceleration) + "\n", text);
        // The dialog's OK button must dismiss it.
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resumeRegistersTheSensorsTheSettingsAllowAndPauseReleasesThem() {
        features(true);
        ActivityController<CameraView> controller = cameraScreen();
        CameraView activity = controller.get();
        // After setup, the same detector object listens to both sensors.
        ShakeDetector detector = ReflectionHelpers.getField(activity, "shakeDetector");
        assertTrue(sensors.hasListener(detector, accelerometer));
        assertTrue(sensors.hasListener(detector, proximity));
        surfaceCreated(activity);
        Camera camera = camera(activity);

        // Pausing must unregister the detector from every sensor, release the camera and clear the
        // field.
        controller.pause();
        assertFalse(sensors.hasListener(detector));
        assertTrue(shadowOf(camera).isReleased());
        assertNull(camera(activity));

        // commit() stores the Shake setting synchronously, so it is already saved when resume
        // reads the settings; with Shake off, only the proximity listener comes back.
        activity.getSharedPreferences("Settings", 0).edit().putBoolean("Shake", false).commit();
        controller.resume();
        assertFalse(sensors.hasListener(detector, accelerometer));
        assertTrue(sensors.hasListener(detector, proximity));
    }

    @Test
    public void closeFinishesAndBackReleasesTheCamera() {
        features(true);
        CameraView activity = cameraScreen().get();
        surfaceCreated(activity);
        Camera camera = camera(activity);
        activity.onBackPressed();
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(activity.isFinishing());

        // A second screen is needed for the close button, because the first one is already
        // finishing.
        CameraView other = cameraScreen().get();
        other.findViewById(R.id.CloseButton).performClick();
        assertTrue(other.isFinishing());
    }

    private void shake() {
        // Two strong x-axis readings with a still one between, all sent at the same shadow clock
        // time.
        float[][] readings = {{40, 0, 0}, {0, 0, 0}, {40, 0, 0}};
        for (float[] values : readings) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build(), accelerometer);
        }
    }

    @Test
    public void shakeSwitchesBrightnessNoMoreOftenThanThePauseAllows() {
        features(true);
        CameraView activity = cameraScreen().get();
        // The clock is moved on 3 s before the first shake. That shake raises the brightness to 1.
        // A second shake 1000 ms later is ignored, and a third shake 2000 ms after the first
        // switches back to the system's brightness.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        shake();
        assertEquals(1f, brightness(activity), 0f);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        shake();
        assertEquals(1f, brightness(activity), 0f);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        shake();
        assertTrue(brightness(activity) < 0);
    }

    @Test
    public void proximityFarBrightensAndNearGivesTheSystemsBack() {
        features(true);
        CameraView activity = cameraScreen().get();
        // A distance of 5 counts as far and sets full brightness; a distance of 0 counts as near
        // and gives the brightness back to the system (a negative value).
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build(), proximity);
        assertEquals(1f, brightness(activity), 0f);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build(), proximity);
        assertTrue(brightness(activity) < 0);
    }
}
