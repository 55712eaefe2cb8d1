/*
 * Types ResultView to CommonResult and adds a single SaveImage receiver for image results.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface ImageSaveView extends ResultView<CommonResult>{
    void saveImageFile(SaveImage bean);
}
