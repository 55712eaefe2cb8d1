/*
 * Binds ResultView to CommonResult, naming it fully qualified instead of importing it.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.bean.CommonResult;

public interface SimpleResultView extends com.torlelor.mycommunity.base.ResultView<CommonResult>{
}
