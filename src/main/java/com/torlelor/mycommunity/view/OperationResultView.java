/*
 * Binds ResultView's type parameter to CommonResult and declares no methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface OperationResultView extends ResultView<CommonResult> {

}
