/*
 * Binds ResultView to CommunityListResult and adds one callback that takes a plain CommonResult,
 * so two response types reach one implementer.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;

public interface CommunityChangeView extends ResultView<CommunityListResult> {
    void noticeManagerChangeCommunity(CommonResult commonResult);
}
