/*
 * Foreground service that blinks the camera torch a set number of times with set on and off
 * durations. onStartCommand reads an SosMode name from the start intent. It takes the count and
 * timing for that mode from fixed values, the Color_Flash_light preferences or AppSettingsManager,
 * then runs runBlinkLoop on an AsyncTask thread. The loop opens the legacy Camera and switches
 * between torch and off with sleeps in between. Before every blink it checks the shared
 * TURN_OFF_FLASH setting, so other components can end it early; it then releases the camera and
 * stops the service.
 */
package com.dalnenex.colortorchflashlight.AppContent.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalnenex.colortorchflashlight.AppContent.Activitys.AppSettingsManager;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.SosMode;
import com.dalnenex.colortorchflashlight.R;

public class CameraBlinkFlashServices extends Service {

    private Camera camera = null;
    private Camera.Parameters parameter;
    /**
     * Mirrors the torch state set by toggleFlash and starts false (off). Each blinkOnce flips it
     * twice, so it ends where it began unless the first sleep is interrupted.
     */
    private boolean turnOn;
    /**
     * Set only by CALL (true) and NOTIFICATION (false). Other modes keep whatever value an earlier
     * start of the same instance left.
     */
    private boolean callMode;
    private SharedPreferences prefs;



    /**
     * Number of on/off cycles; each takes onTime + offTime ms. Example: CALL's default of 350
     * cycles at 200/200 ms runs about 350 × 400 = 140000 ms, or 140 seconds.
     */
    private int flashCount;
    private int onTime;
    private int offTime;

    /**
     * Needs camera and parameter from runBlinkLoop, so it must not run before the camera is
     * opened.
     */
    private void toggleFlash() {
        if (turnOn) {
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameter);
            turnOn = false;
        } else {
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameter);
            turnOn = true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }


    /**
     * On Android O and later, creates a minimum-importance channel and promotes the service to
     * foreground with notification id 101. Below O it does nothing, and the service runs without a
     * foreground notice.
     */
    private void startForegroundNotice()
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_service";
            String channelName = "My Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setCategory("service");
            notificationBuilder.setSmallIcon(R.drawable.ic_power_set);
            notificationBuilder.setPriority(Notification.PRIORITY_MIN);
            Notification notification = notificationBuilder.build();
            startForeground(101, notification);

        }


    }

    /**
     * One blink: torch on for onTime ms, then off for offTime ms. It runs on the BlinkTask thread,
     * so the sleeps block only that thread. An interrupt during the first sleep skips the second
     * toggle, leaving the torch on. Both catches restore the interrupt flag.
     */
    public void blinkOnce() {
        // Turn on flash
        toggleFlash();
        try {
            Thread.sleep(onTime);
            toggleFlash();
            try {
                Thread.sleep(offTime);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                Log.e("Interrupt 2", e1.toString());
                Thread.currentThread().interrupt();
                e1.printStackTrace();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e("Interrupt 1", e.toString());
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    /**
     * Example: NOTIFICATION mode gives 3 cycles of 50 ms on and 50 ms off, about 300 ms in all. A
     * TRUE read of TURN_OFF_FLASH at any check ends the loop before the next blink.
     */
    public void runBlinkLoop() {
        camera = Camera.open();
        parameter = camera.getParameters();
        camera.startPreview();

        // Start blinking one time for each blink count
        for (int w = 0; w < flashCount; w++) {
            Log.e("loop ", "at " + w);
            if (AppSettingsManager.getInstance().getBoolean(getString(R.string.TURN_OFF_FLASH), false, getApplicationContext())) {
                break;
            } else {
                blinkOnce();
            }
        }

        // The camera is released before stopSelf, so the next start of this service can call
        // Camera.open again.
        camera.stopPreview();
        camera.release();
        stopSelf();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startForegroundNotice();

        // Mode 0 is MODE_PRIVATE. On and off times come from this file, while counts come through
        // AppSettingsManager.
        prefs = getApplicationContext().getSharedPreferences("Color_Flash_light", 0);

        try {
            // A missing extra or an unknown mode name throws, and the catch below stops the
            // service, as it has nothing to blink.
            SosMode mode = SosMode.valueOf(intent.getExtras().getString(getString(R.string.KEY_FOR_ACTIVITY_TO_SERVICE)));
            switch (mode) {
                case TEST:
                    flashCount = 3;
                    onTime = prefs.getInt("mypref_on_time", 200);
                    offTime = prefs.getInt("mypref_off_time", 200);
                    break;
                case CALL:
                    callMode = true;
                    // CALL blinks up to the stored maximum (350 if unset). It stops early once the
                    // call receiver writes TURN_OFF_FLASH on idle or off-hook.
                    flashCount = AppSettingsManager.getInstance().getInt(getString(R.string.MAX_FLASH_On_Call_Key_Value), 350, getApplicationContext());
                    onTime = prefs.getInt("mypref_on_time", 200);
                    offTime = prefs.getInt("mypref_off_time", 200);
                    break;
                case SMS:
                    // SMS and SMS_TEST share the SMS count (3 if unset) and the separate SMS
                    // timing keys.
                    flashCount = AppSettingsManager.getInstance().getInt(getString(R.string.MAX_FLASH_On_SMS_Key_Value), 3, getApplicationContext());
                    onTime = prefs.getInt("mypref_sms_on_time", 200);
                    offTime = prefs.getInt("mypref_sms_off_time", 200);
                    break;
                case NOTIFICATION:
                    callMode = false;
                    flashCount = 3;
                    onTime = 50;
                    offTime = 50;
                    break;
                case SMS_TEST:
                    flashCount = AppSettingsManager.getInstance().getInt(getString(R.string.MAX_FLASH_On_SMS_Key_Value), 3, getApplicationContext());
                    onTime = prefs.getInt("mypref_sms_on_time", 200);
                    offTime = prefs.getInt("mypref_sms_off_time", 200);
                    break;
                case SOS:
                    // SOS uses a fixed 150 ms on and 150 ms off for 350 cycles, about 105 seconds.
                    // NON_STOP uses the same count with the user's general timing.
                    flashCount = 350;
                    onTime = 150;
                    offTime = 150;
                    break;
                case NON_STOP:
                    flashCount = 350;
                    onTime = prefs.getInt("mypref_on_time", 200);
                    offTime = prefs.getInt("mypref_off_time", 200);
                    break;
                default:
                    break;
            }

            // A CALL start is dropped if TURN_OFF_FLASH is already true, for example when the call
            // ended before the service got here. Other modes rely only on the loop's own check.
            if (callMode && AppSettingsManager.getInstance().getBoolean(getString(R.string.TURN_OFF_FLASH), false, getApplicationContext()))
                stopSelf();
            else
                new BlinkTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed. A restart can
        // deliver a null intent, which throws inside the try and leads to stopSelf.
        return START_STICKY;
    }
    
    /**
     * Runs runBlinkLoop off the main thread, so the sleeps in blinkOnce do not block the service's
     * main thread.
     */
    class BlinkTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            runBlinkLoop();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("OnDestroy", "Thread");
    }
}
