/*
 * Keeps the application context in a static field when the process starts, so code with no Context
 * of its own can read it through getContext.
 */
package com.teldaria.ddes;

import android.app.Application;
import android.content.Context;

public class DdesApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
