/*
 * Types ResultView to ParkRecommendResult and adds one CommonResult receiver for a separate
 * outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkRecommendResult;

public interface ParkRecommendView extends ResultView<ParkRecommendResult>{
    void onCommonResult(CommonResult commonResult);
}
