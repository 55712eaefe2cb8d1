/*
 * Binds ResultView's type parameter to CommonResult and declares nothing further.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface CommonResultView extends ResultView<CommonResult> {
}
