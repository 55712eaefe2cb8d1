/*
 * Binds ResultView to CommonResult and adds one callback whose parameter is a SaveImage, not a
 * CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface SaveImageFileView extends ResultView<CommonResult> {
    void saveImageFile(SaveImage commonResult);
}
