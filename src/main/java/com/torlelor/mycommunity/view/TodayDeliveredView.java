/*
 * Types ResultView to TodayDeliveredResult and adds one CommonResult receiver for a separate
 * outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.TodayDeliveredResult;

public interface TodayDeliveredView extends ResultView<TodayDeliveredResult>{
    void getConfirmService(CommonResult bean);
}
