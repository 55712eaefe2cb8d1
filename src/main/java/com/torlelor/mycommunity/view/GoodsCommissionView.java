/*
 * Binds ResultView to GoodsCommissionResult and adds callbacks for a CommonResult and a
 * ShopTwoInviteResult, so an implementer receives three response types.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsCommissionResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;

public interface GoodsCommissionView extends ResultView<GoodsCommissionResult> {
    void setGoodsCommission(CommonResult commonResult);

    void getShopTwoInviteList(ShopTwoInviteResult m);
}
