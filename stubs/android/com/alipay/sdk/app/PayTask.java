/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt; no Alipay SDK is served):
 * nothing is paid, so every order is answered resultStatus "4000" (not paid). Only a test's own
 * call to payNextOrder() makes the next order answer "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static synchronized void payNextOrder() {
        payNext = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = payNext;
            payNext = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "未支付");
        return result;
    }
}
