/*
 * Binds ResultView to SaveImage and adds two CommonResult receivers, which can be told apart only
 * by which method is called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface ApproveInfoView extends ResultView<SaveImage>{
    void getVerificationCode(CommonResult commonResult);
    void saveApproveInfo(CommonResult commonResult);
}
