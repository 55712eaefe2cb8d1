/*
 * Binds ResultView to GoodsDetailResult. Five added callbacks share the CommonResult type, so an
 * implementer tells those outcomes apart only by which method is called. One more callback takes a
 * MyAppraiseNewResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;

public interface GoodsDetailView extends ResultView<GoodsDetailResult> {
    void collectionGoods(CommonResult commonResult);

    void cancelCollectionGoods(CommonResult commonResult);

    void recommendIntoCommunity(CommonResult commonResult);

    void applyDelivery(CommonResult commonResult);

    void getGoodsAppraisalList(MyAppraiseNewResult myAppraiseNewResult);

    void verificationProduct(CommonResult commonResult);
}
