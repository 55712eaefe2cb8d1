/*
 * Binds ResultView to ActivityBean. Both extra methods take CommonResult, so an implementor tells
 * the two outcomes apart by which method is called, not by the argument type.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.CommonResult;

public interface ActivityView extends ResultView<ActivityBean>{
    void onCommonResult(CommonResult commonResult);
    void onCommonActionResult(CommonResult object);
}
