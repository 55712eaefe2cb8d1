/*
 * Binds ResultView to OrderDetailsResult and adds one callback that takes a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.OrderDetailsResult;

public interface OrderDetailsView extends ResultView<OrderDetailsResult> {
    void getConfirmService(CommonResult commonResult);
}
