/*
 * Binds ResultView to ParkAttractionsResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ParkAttractionsResult;

public interface ParkAttractionsView extends ResultView<ParkAttractionsResult>{
}
