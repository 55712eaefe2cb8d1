/*
 * Binds ResultView to MineResult and adds four callbacks, for a CommonResult, wallet info,
 * shop-two status and apply-verify status. InquireIsShopTwoResult is also delivered in HomeView,
 * and ApplyVerifyStatusResult in MyCommunityView.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;
import com.torlelor.mycommunity.bean.MineResult;
import com.torlelor.mycommunity.bean.UserWalletInfoResult;

public interface MineView extends ResultView<MineResult> {
    void onMineOperation(CommonResult commonResult);

    void onWalletInfo(UserWalletInfoResult userWalletInfoResult);

    void onShopTwoStatus(InquireIsShopTwoResult inquireIsShopTwoResult);

    void onApplyVerifyStatus(ApplyVerifyStatusResult applyVerifyStatusResult);
}
