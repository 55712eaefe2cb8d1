/*
 * Binds ResultView to MyOrderResult and adds four callbacks. All four take a CommonResult, so each
 * order action's outcome is identified only by the method called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyOrderResult;

public interface MyOrderView extends ResultView<MyOrderResult> {
    void onCancelOrderResult(CommonResult commonResult);

    void onDeleteOrderResult(CommonResult commonResult);
    void onRefundResult(CommonResult commonResult);
    void onConfirmReceipt(CommonResult commonResult);

}
