/*
 * All three result paths here, the inherited ResultView and both declared methods, carry
 * CommonResult, so the method name alone separates them.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface CancelDeliveryView extends ResultView<CommonResult>{
    void cancelApplyDelivery(CommonResult commonResult);
    void recommendAllParkGoods(CommonResult commonResult);
}
