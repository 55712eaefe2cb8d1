/*
 * Binds ResultView's type parameter to CommunityListResult and adds no methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommunityListResult;

public interface CommunityListView extends ResultView<CommunityListResult> {
}
