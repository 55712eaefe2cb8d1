/*
 * Binds ResultView to CommissionScaleResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommissionScaleResult;

public interface CommissionScaleView extends ResultView<CommissionScaleResult>{
}
