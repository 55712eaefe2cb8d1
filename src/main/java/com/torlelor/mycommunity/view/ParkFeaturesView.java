/*
 * Binds ResultView to ParkFeaturesResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ParkFeaturesResult;

public interface ParkFeaturesView extends ResultView<ParkFeaturesResult>{
}
