/*
 * Binds ResultView to MyFocusResult and adds one callback that takes a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyFocusResult;

public interface MyFocusView extends ResultView<MyFocusResult> {
    void getQuXiaoFocuse(CommonResult commonResult);
}
