/*
 * Binds ResultView to CommissionOrderDetailResult and adds no other methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommissionOrderDetailResult;

public interface CommissionOrderDetailView extends ResultView<CommissionOrderDetailResult>{
}
