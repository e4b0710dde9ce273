package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalnenex.colortorchflashlight.R;

/**
 * Battery guard of the flash alerts: the threshold is the percentage the settings seek bar saves.
 */
public class BatteryHelper {
    /**
     * Created when the class loads, so every caller shares one instance.
     */
    private static final BatteryHelper instance = new BatteryHelper();

    private BatteryHelper() {
    }

    public static BatteryHelper getInstance() {
        return instance;
    }

    /**
     * Reads the level from the sticky battery broadcast; true only above the threshold (10 % when
     * nothing is saved).
     */
    public boolean isBatteryAboveThreshold(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Integer percent: level 45 on scale 100 gives 45, and level 3 on scale 4 gives 75.
        // Missing extras fall back to 0 and 100, which gives 0.
        int percent = battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100);
        int threshold = AppSettingsManager.getInstance().getInt(context.getString(R.string.valueof_brightness), 10, context);
        // Strictly above, so a battery exactly at the threshold counts as too low.
        return percent > threshold;
    }
}
