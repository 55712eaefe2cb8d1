/*
 * Binds ResultView to ParkAllResult and adds two callbacks. Both take a CommonResult and are told
 * apart only by the method called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkAllResult;

public interface ParkAllView extends ResultView<ParkAllResult> {
    void cancelApplyDelivery(CommonResult commonResult);
    void applyDelivery(CommonResult commonResult);
}
