/*
 * Binds ResultView to BillResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.BillResult;

public interface BillView extends ResultView<BillResult>{
}
