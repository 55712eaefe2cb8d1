/*
 * Binds ResultView to SelectCommunityResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.SelectCommunityResult;

public interface SelectCommunityView extends ResultView<SelectCommunityResult>{
}
