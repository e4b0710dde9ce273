/*
 * A process-wide singleton that reads and writes integer and boolean settings in one
 * SharedPreferences file, and starts, stops and checks CameraBlinkFlashServices. The preferences
 * handle is opened lazily from the Context passed to the first getter or putter and reused
 * afterwards. Service control is gated by isServiceRunning, which compares running services' class
 * names with one built from the package name and a caller-supplied name. Every start or stop is
 * aimed at CameraBlinkFlashServices, whatever name was checked.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalnenex.colortorchflashlight.AppContent.Services.CameraBlinkFlashServices;
import com.dalnenex.colortorchflashlight.R;

public class AppSettingsManager {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static AppSettingsManager instance = new AppSettingsManager();
    /**
     * Permission name groups exposed for callers; nothing in this class requests them.
     */
    public final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    public final String[] cameraPhonePermissions = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};
    public final String[] cameraSmsPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECEIVE_SMS"};
    /**
     * Replaced by a fresh editor on each put call, so it only ever holds the most recent edit.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    private AppSettingsManager() {
    }

    public static AppSettingsManager getInstance() {
        return instance;
    }

    public int getInt(String key, int defaultValue, Context context) {
        if (this.preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE. The handle is kept, so later calls reuse it whatever
            // Context they pass.
            this.preferences = context.getSharedPreferences(context.getString(R.string.key_of_sharepreference_settings), 0);
        }
        return this.preferences.getInt(key, defaultValue);
    }

    public Boolean getBoolean(String key, boolean defaultValue, Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences(context.getString(R.string.key_of_sharepreference_settings), 0);
        }
        return Boolean.valueOf(this.preferences.getBoolean(key, defaultValue));
    }

    public void startService(String action, Context context, String serviceName) {
        // Does nothing if a service matching serviceName is already running.
        if (!getInstance().isServiceRunning(context, serviceName)) {
            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and above the service is stopped first and then started again as a
                // foreground service, with an identical intent carrying the action extra.
                Intent stopServiceIntent = new Intent(context, CameraBlinkFlashServices.class).putExtra(context.getString(R.string.key_of_service_action), action);
                context.stopService(stopServiceIntent);
                stopServiceIntent = new Intent(context, CameraBlinkFlashServices.class).putExtra(context.getString(R.string.key_of_service_action), action);
                context.startForegroundService(stopServiceIntent);
                return;
            }
            Intent idleServiceIntent = new Intent(context, CameraBlinkFlashServices.class).putExtra(context.getString(R.string.key_of_service_action), action);
            context.startService(idleServiceIntent);
        }
    }

    public void putBoolean(String key, Boolean value, Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences(context.getString(R.string.key_of_sharepreference_settings), 0);
        }
        this.editor = this.preferences.edit();
        this.editor.putBoolean(key, value.booleanValue());
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        this.editor.commit();
    }

    @SuppressLint({"WrongConstant"})
    public boolean isServiceRunning(Context context, String filterName) {
        try {
            // Matches only a running service whose class name equals package +
            // ".AppContent.Services." + filterName.
            String serviceClassName = context.getPackageName() + ".AppContent.Services." + filterName;
            // Integer.MAX_VALUE asks for the full list of running services rather than a capped
            // one.
            for (ActivityManager.RunningServiceInfo service : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClassName.equals(service.service.getClassName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void stopService(Context context, String filterName) {
        // Stops the service only when the check finds it running; the stop intent carries no
        // extras.
        if (getInstance().isServiceRunning(context, filterName)) {
            context.stopService(new Intent(context, CameraBlinkFlashServices.class));
        }
    }

    public void putInt(String key, int value, Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences(context.getString(R.string.key_of_sharepreference_settings), 0);
        }
        this.editor = this.preferences.edit();
        this.editor.putInt(key, value);
        this.editor.commit();
    }
}
