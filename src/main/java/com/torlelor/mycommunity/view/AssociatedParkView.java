/*
 * Binds ResultView to AssociatedParkResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.AssociatedParkResult;

public interface AssociatedParkView extends ResultView<AssociatedParkResult>{
}
