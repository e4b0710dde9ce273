/*
 * Application subclass whose onCreate runs only the default startup; it also fixes delay and
 * interval at 30, seconds as the unit, and duration at 60.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.Application;

import java.util.concurrent.TimeUnit;

public class AppApplication extends Application {

    private final int initialDelay = 30;
    private final int interval = 30;
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    private final int duration = 60;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
