/*
 * Keeps a static reference to the running Application, set in onCreate; getInstance returns null
 * before that.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
