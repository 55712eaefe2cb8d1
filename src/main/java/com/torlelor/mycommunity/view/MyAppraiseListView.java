/*
 * Binds ResultView to MyAppraiseResult and adds one CommonResult callback. MyAppraiseView has the
 * same shape under a different method name.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;

public interface MyAppraiseListView extends ResultView<MyAppraiseResult> {
    void deleteAppraise(CommonResult commonResult);
}
