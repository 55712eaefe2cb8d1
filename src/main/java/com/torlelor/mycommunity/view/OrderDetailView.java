/*
 * Binds ResultView to OrderDetailResult. Three added callbacks share CommonResult and are told
 * apart only by the method called, and one takes a GoodsDetailResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.OrderDetailResult;

public interface OrderDetailView extends ResultView<OrderDetailResult> {
    void getConfirmDistribution(CommonResult commonResult);
    void agreeRefundApply(CommonResult commonResult);
    void unAgreeRefundApply(CommonResult commonResult);
    void getGoodsDetailData(GoodsDetailResult goodsDetailResult);
}
