/*
 * Binds ResultView to MyCommunityResult and adds two callbacks. Both take an
 * ApplyVerifyStatusResult, so only the method called tells the two responses apart.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.MyCommunityResult;

public interface MyCommunityView extends ResultView<MyCommunityResult> {
    void getApplyVerifyStatus(ApplyVerifyStatusResult applyVerifyStatusResult);

    void getApplicationRecord(ApplyVerifyStatusResult applyVerifyStatusResult);
}
