/*
 * Drives the flash alerts through Android entry points that Robolectric can simulate: sticky
 * battery broadcasts, phone-state broadcasts, notifications posted directly to
 * NotificationService, and a CameraBlinkFlashServices built from the intent the app itself sends.
 * Before each test the settings singleton's cached preferences are cleared for the new application
 * and the battery is set to 80 of 100. Starts are observed through the shadow application's queue
 * of started services; startedMode drains that queue, so each check sees only the starts since the
 * previous drain. The blink-service tests poll the shadow camera's flash mode against wall-clock
 * time until the service stops itself.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.dalnenex.colortorchflashlight.AppContent.Services.CameraBlinkFlashServices;
import com.dalnenex.colortorchflashlight.AppContent.Services.NotificationService;
import com.dalnenex.colortorchflashlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Flash alerts as Android drives them: the blink service, the call receiver, the notification
 * listener and the battery guard.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAlertsTest {
    private Application app;
    private final AppSettingsManager settings = AppSettingsManager.getInstance();

    @Before
    public void freshSettingsAndFullBattery() {
        app = RuntimeEnvironment.getApplication();
        // The singleton keeps the first preferences it opened; each test has a new application.
        settings.preferences = null;
        // At 80% the battery guard never blocks a flash unless a test lowers the level.
        setBattery(80);
    }

    private void setBattery(int level) {
        // Sent as sticky, so a later read of the battery state gets this intent back; a new call
        // replaces the earlier one. A scale of 100 makes the level a percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
    }

    /**
     * Reads a boolean setting by its string-resource key and returns false when the setting is
     * unset.
     */
    private boolean flag(int key) {
        return settings.getBoolean(app.getString(key), false, app);
    }

    /** The mode the blink service was last started with, or null if it was not started. */
    private String startedMode() {
        Intent started = null;
        // Drains the whole queue so that the next call starts empty; only the mode of the last
        // start is kept.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started = intent;
        }
        return started == null ? null : started.getStringExtra(app.getString(R.string.KEY_FOR_ACTIVITY_TO_SERVICE));
    }

    // ---- Battery guard ----

    @Test
    public void batteryGuardNeedsALevelAboveTheThreshold() {
        // With the default threshold, 10% is blocked and 11% passes, so the level has to be
        // strictly above it.
        setBattery(10);
        assertFalse(BatteryHelper.getInstance().isBatteryAboveThreshold(app));
        setBattery(11);
        assertTrue(BatteryHelper.getInstance().isBatteryAboveThreshold(app));
        // Raising the saved threshold to 50 makes the same 11% fail.
        settings.putInt(app.getString(R.string.valueof_brightness), 50, app);
        assertFalse(BatteryHelper.getInstance().isBatteryAboveThreshold(app));
        // A level of 102 on a scale of 200 is 51%, just above 50, so the level is scaled rather
        // than read raw.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 102).putExtra("scale", 200));
        assertTrue(BatteryHelper.getInstance().isBatteryAboveThreshold(app));
    }

    // ---- Blink service ----

    private CameraBlinkFlashServices startBlinkService(SosMode mode) {
        // Uses the app's own start helper, then checks that the helper put the mode on the intent
        // under the key the service reads.
        settings.startService(mode.name(), app, CameraBlinkFlashServices.class.getSimpleName());
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(mode.name(), intent.getStringExtra(app.getString(R.string.KEY_FOR_ACTIVITY_TO_SERVICE)));
        // startCommand(0, 1) delivers that intent with flags 0 and start id 1, which begins the
        // blinking.
        return Robolectric.buildService(CameraBlinkFlashServices.class, intent).create().startCommand(0, 1).get();
    }

    /** Watches the flash mode until the service stops itself; gives the modes seen, in order. */
    private List<String> watchFlash(CameraBlinkFlashServices service, Runnable onFirstTorch) {
        List<String> seen = new ArrayList<>();
        ShadowService shadow = shadowOf(service);
        // Polls against wall-clock time with a 10-second cap, so a service that never stops fails
        // the assertion below instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (!shadow.isStoppedBySelf() && System.currentTimeMillis() < end) {
            // The private parameters are read again on every pass; they are null until the service
            // has set them.
            Camera.Parameters parameters = ReflectionHelpers.getField(service, "parameter");
            String mode = parameters == null ? null : parameters.getFlashMode();
            // "auto" is the shadow camera's own mode, seen before the service's first toggle.
            if (mode != null && !mode.equals(Camera.Parameters.FLASH_MODE_AUTO) && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(mode))) {
                seen.add(mode);
                // The callback runs once, when the first mode is recorded, so a test can act while
                // the service is blinking.
                if (seen.size() == 1 && onFirstTorch != null) {
                    onFirstTorch.run();
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(shadow.isStoppedBySelf());
        return seen;
    }

    @Test
    public void blinkServiceBlinksTheModesCountThenReleasesTheCamera() {
        // 150 ms on and 150 ms off keep the run short; the preference file and key names are typed
        // out here and must match the ones the service reads.
        app.getSharedPreferences("Color_Flash_light", 0).edit().putInt("mypref_on_time", 150).putInt("mypref_off_time", 150).commit();
        CameraBlinkFlashServices service = startBlinkService(SosMode.TEST);
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        List<String> seen = watchFlash(service, null);
        // TEST mode gives three on-off cycles: six changes that end on off.
        assertEquals(List.of("torch", "off", "torch", "off", "torch", "off"), seen);
        Camera camera = ReflectionHelpers.getField(service, "camera");
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void turnOffFlashStopsTheBlinkingEarly() {
        CameraBlinkFlashServices service = startBlinkService(SosMode.SOS);
        // TURN_OFF_FLASH is saved as soon as the torch first lights; fewer than 10 changes is the
        // bound the test accepts as stopping early.
        List<String> seen = watchFlash(service, () -> settings.putBoolean(app.getString(R.string.TURN_OFF_FLASH), true, app));
        assertTrue(seen.size() < 10);
        assertTrue(shadowOf((Camera) ReflectionHelpers.getField(service, "camera")).isReleased());

        // A call that ended before the service started: it stops without opening the camera.
        CameraBlinkFlashServices callService = startBlinkService(SosMode.CALL);
        assertTrue(shadowOf(callService).isStoppedBySelf());
        assertNull(ReflectionHelpers.getField(callService, "camera"));
    }

    // ---- Flash on call ----

    private void phoneState(String state) {
        // Idling the main looper delivers the broadcast to the app's receivers before the test
        // reads any result.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ringingStartsCallBlinking() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Ringing starts CALL mode, marks a call flash as running and clears TURN_OFF_FLASH, which
        // would otherwise stop the blinking.
        assertEquals(SosMode.CALL.name(), startedMode());
        assertTrue(flag(R.string.is_call_flashing_state));
        assertFalse(flag(R.string.TURN_OFF_FLASH));
    }

    @Test
    public void ringingDoesNotFlashWhenASettingOrTheBatteryForbidsIt() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A silent ringer with the silent-mode setting off: no flash.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        settings.putBoolean(app.getString(R.string.silent_enabled_key), false, app);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(startedMode());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // With a normal ringer, the master switch being off blocks the flash.
        settings.putBoolean(app.getString(R.string.ON_OFF_SWITCH), false, app);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(startedMode());

        settings.putBoolean(app.getString(R.string.ON_OFF_SWITCH), true, app);
        // At 5% the battery guard blocks the flash, and the call state stays unset.
        setBattery(5);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(startedMode());
        assertFalse(flag(R.string.is_call_flashing_state));
    }

    private void blinkServiceRuns() {
        // Makes ActivityManager report the blink service as running, so the receiver's stop path
        // has a service to stop.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, CameraBlinkFlashServices.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    /** True when exactly one stop of the blink service was asked for since the last call. */
    private boolean blinkServiceStoppedOnce() {
        // Reads two queue entries: the first must be a stop of the blink service and the second
        // must be absent, so a duplicate stop fails.
        Intent stopped = shadowOf(app).getNextStoppedService();
        return stopped != null && stopped.getComponent().getClassName().equals(CameraBlinkFlashServices.class.getName())
                && shadowOf(app).getNextStoppedService() == null;
    }

    @Test
    public void idleEndsTheCallFlashAndOffHookStopsTheBlinking() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Empties the stopped-service queue so that only stops caused by the later phone states
        // are counted.
        while (shadowOf(app).getNextStoppedService() != null) {
            // The start itself stops an earlier instance first.
        }
        blinkServiceRuns();
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Off-hook saves TURN_OFF_FLASH and stops the service, but the call flash state stays true
        // until the call goes idle.
        assertTrue(flag(R.string.TURN_OFF_FLASH));
        assertTrue(flag(R.string.is_call_flashing_state));
        assertTrue(blinkServiceStoppedOnce());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(flag(R.string.TURN_OFF_FLASH));
        // Idle clears the call state and asks for one more stop.
        assertFalse(flag(R.string.is_call_flashing_state));
        assertTrue(blinkServiceStoppedOnce());
    }

    // ---- Flash on notification and SMS ----

    private void post(NotificationService service, String packageName, String ticker) {
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = ticker;
        // The package serves as both package and op package, with id 1, no tag and the posting
        // time as post time; a null ticker is one of the cases that must not flash.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, notification.when));
    }

    @Test
    public void notificationOfATurnedOnAppAndSmsStartBlinking() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // An app is turned on by a boolean saved under its package name.
        settings.putBoolean("com.example.chat", true, app);
        post(service, "com.example.chat", "New message");
        assertEquals(SosMode.NOTIFICATION.name(), startedMode());

        // Once it is the default SMS package, a notification from it starts SMS mode, not
        // NOTIFICATION mode.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        post(service, "com.example.sms", "Hi");
        assertEquals(SosMode.SMS.name(), startedMode());
    }

    @Test
    public void smsSwitchOffStillLetsAppNotificationsFlash() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        settings.putBoolean("com.example.chat", true, app);
        // With is_sms_allowed off, only the SMS app is blocked.
        settings.putBoolean(app.getString(R.string.is_sms_allowed), false, app);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        post(service, "com.example.sms", "Hi");
        assertNull(startedMode());
        post(service, "com.example.chat", "New message");
        assertEquals(SosMode.NOTIFICATION.name(), startedMode());
    }

    @Test
    public void notificationsThatMustNotFlash() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        settings.putBoolean("com.example.chat", true, app);
        // Each post differs from the flashing case in one way: an app that is not turned on, a
        // null ticker, a call flash running, the master switch off, or the battery at 10%. None of
        // them may start the service.
        post(service, "com.example.other", "Not turned on");
        post(service, "com.example.chat", null);
        settings.putBoolean(app.getString(R.string.is_call_flashing_state), true, app);
        post(service, "com.example.chat", "During a call");
        settings.putBoolean(app.getString(R.string.is_call_flashing_state), false, app);
        settings.putBoolean(app.getString(R.string.ON_OFF_SWITCH), false, app);
        post(service, "com.example.chat", "Master switch off");
        settings.putBoolean(app.getString(R.string.ON_OFF_SWITCH), true, app);
        setBattery(10);
        post(service, "com.example.chat", "Low battery");
        assertNull(startedMode());
    }
}
