/*
 * Both the inherited ResultView path and getVerificationCode carry CommonResult, distinguished by
 * method alone.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface VerificationCodeView2 extends ResultView<CommonResult>{
    void getVerificationCode(CommonResult bean);
}
