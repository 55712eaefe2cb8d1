/*
 * OrderPayPresenter routes its order request to the inherited getResult, its WeChat payment to
 * WXPay and its Alipay payment to zhiFuBaoPay. A further callback takes a GetReceiverInfoResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetReceiverInfoResult;
import com.torlelor.mycommunity.bean.WXPayResult;
import com.torlelor.mycommunity.bean.ZhiFuBaoPayResult;

public interface OrderPayView extends ResultView<CommonResult> {
    void orderPayGetReceiverInfo(GetReceiverInfoResult getReceiverInfoResult);

    void zhiFuBaoPay(ZhiFuBaoPayResult zhiFuBaoPayResult);

    void WXPay(WXPayResult wxPayResult);
}
