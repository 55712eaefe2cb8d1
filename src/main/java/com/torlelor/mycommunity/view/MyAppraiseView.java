/*
 * Binds ResultView to MyAppraiseResult and adds one CommonResult callback. MyAppraiseListView
 * matches this shape under another method name.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;

public interface MyAppraiseView extends ResultView<MyAppraiseResult> {
    void onAppraiseDeleted(CommonResult commonResult);
}
