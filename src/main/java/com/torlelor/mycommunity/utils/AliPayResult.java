/*
 * Wraps the raw result map from a payment call into three read-only fields taken from its
 * resultStatus, result and memo keys.
 */
package com.torlelor.mycommunity.utils;

import java.util.Map;

/**
 * The answer of the Alipay SDK to a payment: resultStatus "9000" means paid.
 */
public class AliPayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
