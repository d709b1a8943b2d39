/*
 * Stores the Application instance in a static field when the process starts, so getContext can
 * serve code that has no Context of its own.
 */
package com.mc.papapa;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the context that PropertiesUtil reads its SharedPreferences from.
 */
public class PapapaApp extends Application {

    private static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
