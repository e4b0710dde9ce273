/*
 * Notification listener that flashes the torch for fresh notifications by starting
 * CameraBlinkFlashServices. A notification posted no more than 2 seconds before it is handled is
 * routed by package. The default SMS app starts SMS mode, subject to the SMS switch, ringer mode,
 * keyguard and battery checks. Any other app starts NOTIFICATION mode only when that package is
 * enabled and the notification has ticker text. Both paths skip while the call receiver has
 * is_call_flashing_state set, and both write TURN_OFF_FLASH as false before starting, so the blink
 * loop is not ended at once.
 */
package com.dalnenex.colortorchflashlight.AppContent.Services;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.dalnenex.colortorchflashlight.AppContent.Activitys.AppSettingsManager;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.BatteryHelper;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.SosMode;
import com.dalnenex.colortorchflashlight.R;

public class NotificationService extends NotificationListenerService {

    Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String applicationPackageName = sbn.getPackageName();
        // Each app's package name is itself a settings key. A package that was never enabled
        // defaults to false and never flashes.
        boolean allowedNotification = AppSettingsManager.getInstance().getBoolean(applicationPackageName, false, this.getApplicationContext());
        boolean turnSwitchOn = AppSettingsManager.getInstance().getBoolean(getString(R.string.ON_OFF_SWITCH), true, getApplicationContext());
        boolean isSMSAllowed = AppSettingsManager.getInstance().getBoolean(getString(R.string.is_sms_allowed), true, getApplicationContext());
        boolean isNotification = AppSettingsManager.getInstance().getBoolean(getString(R.string.is_notification_allowed), true, getApplicationContext());
        // Below KitKat, smsPackage is empty, so no package takes the SMS path. If no default SMS
        // app is set and the query returns null, equalsIgnoreCase yields false and the
        // NOTIFICATION path is taken.
        String smsPackage = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "" : Telephony.Sms.getDefaultSmsPackage(this.getApplicationContext());
        // Skips notifications whose when time is more than 2 s old. Example: one stamped 5 s
        // earlier gives 5000 > 2000 and is ignored, while a when in the future gives a negative
        // difference and passes.
        if ((System.currentTimeMillis() - sbn.getNotification().when) <= 2000) {
            // A null tickerText becomes an empty message. That blocks the NOTIFICATION path but
            // not the SMS path.
            String message = sbn.getNotification().tickerText != null ? sbn.getNotification().tickerText.toString() : "";
            if (!applicationPackageName.equalsIgnoreCase(smsPackage)) {
                // Conditions short-circuit left to right, so the battery query runs only after
                // every setting check has passed.
                if (!message.equalsIgnoreCase("") && !AppSettingsManager.getInstance().getBoolean(appContext.getResources().getString(R.string.is_call_flashing_state), false, appContext) && turnSwitchOn && allowedNotification && isNotification
                        && BatteryHelper.getInstance().isBatteryAboveThreshold(this.getApplicationContext())) {
                    AppSettingsManager.getInstance().putBoolean(getString(R.string.TURN_OFF_FLASH), false, this);
                    AppSettingsManager.getInstance().startService(SosMode.NOTIFICATION.name(), this.getApplicationContext(), CameraBlinkFlashServices.class.getSimpleName());
                } else {
                    return;
                }
            } else if (AppSettingsManager.getInstance().getBoolean(appContext.getResources().getString(R.string.is_call_flashing_state), false, appContext) || !turnSwitchOn || !isSMSAllowed
                    || !isRingerModeAllowed(this.getApplicationContext()) || !canFlashWhenUnlocked(this.getApplicationContext())
                    || !BatteryHelper.getInstance().isBatteryAboveThreshold(this.getApplicationContext())) {
                return;
            } else {
                AppSettingsManager.getInstance().putBoolean(getResources().getString(R.string.TURN_OFF_FLASH), false, this.getApplicationContext());
                AppSettingsManager.getInstance().startService(SosMode.SMS.name(), this.getApplicationContext(), CameraBlinkFlashServices.class.getSimpleName());
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Notification Removed");
    }

    /**
     * Same rule as the call receiver: returns true when the device is locked or keyguard_key is
     * false (its default), and false only when the device is unlocked with keyguard_key true.
     */
    @SuppressLint("WrongConstant")
    private boolean canFlashWhenUnlocked(Context context) {
        boolean turnOn;
        boolean showEnabled = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.keyguard_key), false, context);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if(keyguardManager.inKeyguardRestrictedInputMode() || !showEnabled)
            turnOn = true;
        else
            turnOn = false;
        return turnOn;
    }

    /**
     * Silent mode defaults to false here, unlike in the call receiver, so SMS flashing in silent
     * mode needs the silent setting saved as true. Vibrate and normal default to true.
     */
    @SuppressLint("WrongConstant")
    private boolean isRingerModeAllowed(final Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean turnFlashOn;
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                turnFlashOn = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.silent_enabled_key), false, context);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                turnFlashOn = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.vibrate_enabled_key), true, context);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                turnFlashOn = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.normal_enabled_key), true, context);
                break;
            default:
                turnFlashOn = false;
                break;
        }
        return turnFlashOn;
    }
}
