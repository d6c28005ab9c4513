/*
 * A Robolectric shadow that replaces PayTask.payV2, so a pay request returns a fixed result
 * without any network call.
 */
package com.teldaria.ddes;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: makes the Alipay stand-in answer paid ("9000"), and keeps what it was asked to pay. */
@Implements(className = "com.alipay.sdk.app.PayTask", isInAndroidSdk = false)
public class ShadowPayTask {
    /**
     * Static, so a test can read them after the shadowed call; nothing here resets them between
     * tests.
     */
    static String orderInfo;
    static boolean onMainThread;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        ShadowPayTask.orderInfo = orderInfo;
        // True only if payV2 ran on the main looper's thread; on a plain thread without a looper,
        // myLooper is null, giving false.
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
