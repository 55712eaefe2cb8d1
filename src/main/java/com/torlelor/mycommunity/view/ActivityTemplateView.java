/*
 * Binds ResultView to ActivityTemplateResult and adds no other methods at all.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityTemplateResult;

public interface ActivityTemplateView extends ResultView<ActivityTemplateResult>{
}
