// Billing stand-in for the Alipay SDK's PayTask, which no registry serves: it takes no payment and always answers unpaid (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Nothing is sent or charged; the answer is always the "not paid" status 6001, so callers treat
     * the order as unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Payment is not available in this build; nothing was charged.");
        return result;
    }
}
