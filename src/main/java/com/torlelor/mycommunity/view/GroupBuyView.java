/*
 * Binds ResultView to GroupBuyResult and adds a single callback that takes a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GroupBuyResult;

public interface GroupBuyView extends ResultView<GroupBuyResult> {
    void onGroupBuyResult(CommonResult commonResult);
}
