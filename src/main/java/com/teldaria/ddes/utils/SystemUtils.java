/*
 * Reports the running device's Android API level, read from Build.VERSION.SDK_INT.
 */
package com.teldaria.ddes.utils;

import android.os.Build;

public class SystemUtils {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
