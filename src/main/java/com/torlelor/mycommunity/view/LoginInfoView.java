/*
 * Binds ResultView to LoginInfoResult and adds one callback that takes a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.LoginInfoResult;

public interface LoginInfoView extends ResultView<LoginInfoResult> {
    void getVerificationCode(CommonResult commonResult);
}
