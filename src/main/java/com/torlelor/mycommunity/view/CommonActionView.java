/*
 * Binds ResultView to CommonResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface CommonActionView extends ResultView<CommonResult>{
}
