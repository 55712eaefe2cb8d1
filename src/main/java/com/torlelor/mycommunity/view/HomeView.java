/*
 * Binds ResultView to the generic CommonResult, so the main result carries no specific data. Three
 * added callbacks each take their own result type: banner, shop-two inquiry and activity scan
 * code.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityScanCodeResult;
import com.torlelor.mycommunity.bean.BannerResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;

public interface HomeView extends ResultView<CommonResult> {
    void onBannerLoaded(BannerResult bannerResult);

    void onShopTwoInquired(InquireIsShopTwoResult inquireIsShopTwoResult);

    void onActivityScanCode(ActivityScanCodeResult activityScanCodeResult);
}
