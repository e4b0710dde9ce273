/*
 * Reacts to phone-state broadcasts by starting or stopping the camera blink service for calls. On
 * ringing, it starts CameraBlinkFlashServices in CALL mode and marks the call-flashing state, but
 * only when the master and call switches, the battery, keyguard and ringer checks all pass. On
 * idle or off-hook it writes TURN_OFF_FLASH as true and stops that service. TURN_OFF_FLASH is
 * polled by the blink loop between blinks. is_call_flashing_state makes NotificationService skip
 * its own flashes.
 */
package com.dalnenex.colortorchflashlight.AppContent.Broadcast_reciecver;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalnenex.colortorchflashlight.AppContent.Activitys.AppSettingsManager;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.BatteryHelper;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.SosMode;
import com.dalnenex.colortorchflashlight.AppContent.Services.CameraBlinkFlashServices;
import com.dalnenex.colortorchflashlight.R;

public class CallReceiverBroadcast extends BroadcastReceiver {
    Context context;
    private final String logTag = "PHONE STATE";
    private SharedPreferences prefs;
    private boolean callActive = false;

    public CallReceiverBroadcast() { }

    public void onReceive(Context context, Intent intent) {
        this.context = context;
        prefs = context.getSharedPreferences("FlashOnCall", Context.MODE_PRIVATE);
        // state holds one of TelephonyManager's EXTRA_STATE_* strings. If it is absent and the
        // switch and battery checks pass, the equals calls below throw NullPointerException, which
        // the outer catch prints, so nothing is started or stopped.
        String state = intent.getStringExtra("state");


        // When callActive is true, the receiver only tears down any call flash that is running.
        if (callActive) {
            // Turn off flash
            try {
                updateFlashSetting(false, context);
                // TURN_OFF_FLASH is written before the service is stopped, so a blink loop that is
                // already running sees it and breaks at its next iteration.
                AppSettingsManager.getInstance().putBoolean(context.getString(R.string.TURN_OFF_FLASH), true, context);
                AppSettingsManager.getInstance().stopService(context, CameraBlinkFlashServices.class.getSimpleName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Turn on flash if necessary
            try {
                // Both switches default to true when never saved, so a fresh install flashes on
                // calls once the other checks pass.
                boolean flashLightEnabled = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.ON_OFF_SWITCH), true, context);
                boolean mCallSwitchOn = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.call_switch_enabled_key), true, context);
                try {
                    // The battery status is only queried here; the call handling below runs
                    // after it, whatever it returns.
                    this.context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!mCallSwitchOn || !flashLightEnabled) {
                    return;
                } else if (!BatteryHelper.getInstance().isBatteryAboveThreshold(context)) {
                    return;
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // RINGING
                    Log.e(logTag, "Ringing");

                    // call_switch_flash is written as true only when it already reads true, so
                    // this line never turns it on by itself. Each stop path clears it.
                    if (isCallFlashEnabled(context))
                        updateFlashSetting(true, context);
                    // canFlashOnKeyguard runs first. When it returns true, it has already called
                    // shouldFlashForRinger once, so the ringer check and its TURN_OFF_FLASH write
                    // run twice.
                    if (canFlashOnKeyguard(context) && shouldFlashForRinger(context)) {
                        // While this is true, NotificationService holds off its own flashes, until
                        // IDLE clears it.
                        AppSettingsManager.getInstance().putBoolean(context.getResources().getString(R.string.is_call_flashing_state), true, context);
                        AppSettingsManager.getInstance().startService(SosMode.CALL.name(), context, CameraBlinkFlashServices.class.getSimpleName());
                    }

                } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) || state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    // IDLE or OFF HOOK
                    if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        // Only IDLE clears the call-flashing state. OFFHOOK leaves it set, so
                        // notification flashing stays suppressed during an answered call until the
                        // phone goes idle.
                        AppSettingsManager.getInstance().putBoolean(context.getResources().getString(R.string.is_call_flashing_state), false, context);
                        Log.e(logTag, "IDLE");
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        Log.e(logTag, "OFF HOOK");
                    }

                    // Cancel flash state and disable call flash setting
                    updateFlashSetting(false, context);
                    AppSettingsManager.getInstance().putBoolean(context.getString(R.string.TURN_OFF_FLASH), true, context);
                    AppSettingsManager.getInstance().stopService(context, CameraBlinkFlashServices.class.getSimpleName());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns whether the current ringer mode (silent, vibrate or normal) has call flashing
     * enabled; each setting defaults to true, and any other mode returns false. When allowed, it
     * also writes TURN_OFF_FLASH as false, which clears a stop request left by an earlier call so
     * the new blink loop is not cut short. It reads this.context, so it relies on onReceive having
     * set that field first.
     */
    private boolean shouldFlashForRinger(Context context) {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                if (!AppSettingsManager.getInstance().getBoolean(this.context.getString(R.string.silent_enabled_key), true, this.context)) {
                    return false;
                }
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                if (!AppSettingsManager.getInstance().getBoolean(this.context.getString(R.string.vibrate_enabled_key), true, this.context)) {
                    return false;
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                if (!AppSettingsManager.getInstance().getBoolean(this.context.getString(R.string.normal_enabled_key), true, this.context)) {
                    return false;
                }
                break;
            default:
                return false;
        }
        AppSettingsManager.getInstance().putBoolean(this.context.getString(R.string.TURN_OFF_FLASH), false, this.context);
        return true;
    }

    private boolean isCallFlashEnabled(Context context) {
        return AppSettingsManager.getInstance().getBoolean(context.getString(R.string.call_switch_flash), false, context);
    }

    /**
     * Returns true when the device is locked or keyguard_key is false (its default). Returns false
     * only when the device is unlocked and keyguard_key is true.
     */
    @SuppressLint("WrongConstant")
    private boolean canFlashOnKeyguard(Context context) {
        boolean isKeyguardShowing;
        boolean showEnabled = AppSettingsManager.getInstance().getBoolean(context.getString(R.string.keyguard_key), false, context);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode() || !showEnabled) isKeyguardShowing = true;
        else isKeyguardShowing = false;
        // Calls shouldFlashForRinger for its side effect, so an allowed ringer mode resets
        // TURN_OFF_FLASH to false. The returned value is not used here.
        if (isKeyguardShowing) shouldFlashForRinger(context);
        return isKeyguardShowing;
    }

    /**
     * call_switch_flash is the key that isCallFlashEnabled reads.
     */
    private void updateFlashSetting(boolean isOn, Context context) {
        AppSettingsManager.getInstance().putBoolean(context.getString(R.string.call_switch_flash), isOn, context);
    }
}
