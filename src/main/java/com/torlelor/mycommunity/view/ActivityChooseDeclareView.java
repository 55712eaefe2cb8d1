/*
 * Binds ResultView's type parameter to ActivityChooseDeclareResult and declares no methods of its
 * own.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityChooseDeclareResult;

public interface ActivityChooseDeclareView extends ResultView<ActivityChooseDeclareResult> {
}
