/*
 * Binds ResultView to CommonResult and adds two callbacks that also take CommonResult, so three
 * entry points receive the same type.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface VerificationCodeView extends ResultView<CommonResult> {
    void getVerificationCode(CommonResult commonResult);

    void vVerificationCode(CommonResult commonResult);
}
