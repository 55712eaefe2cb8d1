/*
 * Binds ResultView's type parameter to NearbyCommunityResult and adds no methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;

public interface NearbyCommunityListView extends ResultView<NearbyCommunityResult> {
}
