package com.torlelor.mycommunity.utils;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝、微信支付: starts the payment of an order that the backend has already signed. WeChat
 * answers through its own callback screen; the Alipay answer comes to the handler as message
 * what=1 with the result map, which AliPayResult reads.
 */
public class PayUtils {
    private static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final Handler handler;
    private final IWXAPI wxApi;

    public PayUtils(Activity activity, Handler handler, IWXAPI wxApi) {
        this.activity = activity;
        this.handler = handler;
        this.wxApi = wxApi;
    }

    public void wechatPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                          String packageValue, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        wxApi.sendReq(req);
    }

    /**
     * The order string is the signed parameters in key order, values URL-encoded, with the sign
     * last; the SDK call blocks, so it runs on its own thread.
     */
    public void aliPay(String appId, String bizContent, String charset, String method, String signType,
                       String timestamp, String version, String notifyUrl, String sign) {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", appId);
        params.put("biz_content", bizContent);
        params.put("charset", charset);
        params.put("method", method);
        params.put("sign_type", signType);
        params.put("timestamp", timestamp);
        params.put("version", version);
        params.put("notify_url", notifyUrl);
        StringBuilder orderInfo = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                orderInfo.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
            }
            orderInfo.append("sign=").append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo.toString(), true);
            handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
        }).start();
    }
}
