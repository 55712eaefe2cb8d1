/*
 * Binds ResultView to NearbyCommunityResult, and one added callback takes that same type. Another
 * callback takes a CommunityListResult. Four more share CommonResult, so the method called is the
 * only way to tell those outcomes apart.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;

public interface NearbyCommunityView extends ResultView<NearbyCommunityResult> {
    void getCommunityListMain(CommunityListResult communityListResult);

    void joinCommunity(CommonResult commonResult);

    void setCommonlyUsedCommunity(CommonResult commonResult);

    void cancelCommonlyUsedCommunity(CommonResult commonResult);

    void replaceGroup(CommonResult commonResult);

    void getNearbyCommunityList(NearbyCommunityResult nearbyCommunityResult);
}
