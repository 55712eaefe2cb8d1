/*
 * Types ResultView to CommonResult and adds three receivers. getCommunityListMain has the same
 * signature as the one in NearbyCommunityView2, so a class implementing both supplies a single
 * method for it.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;

public interface CommunityManageView extends ResultView<CommonResult>{
    void getCommunityListMain(CommunityListResult commonResult);
    void noticeManagerChangeCommunity(CommonResult commonResult);
    void getApplyVerifyStatus(ApplyVerifyStatusResult commonResult);

}
