/*
 * Types ResultView to NearbyCommunityResult and adds a community-list receiver plus two
 * CommonResult receivers. The two CommonResult receivers can be told apart only by which method is
 * invoked.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;

public interface NearbyCommunityView2 extends ResultView<NearbyCommunityResult>{
    void getCommunityListMain(CommunityListResult commonResult);
    void joinCommunity(CommonResult commonResult);
    void replaceGroup(CommonResult commonResult);

}
