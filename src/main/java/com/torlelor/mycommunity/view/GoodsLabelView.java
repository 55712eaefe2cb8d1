/*
 * Binds ResultView to ProductsLabelResult and adds two callbacks. Both take a CommonResult, so
 * only the method called tells them apart.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;

public interface GoodsLabelView extends ResultView<ProductsLabelResult> {
    void addOrEditGoodsLabel(CommonResult commonResult);

    void deleteGoodsLabel(CommonResult commonResult);
}
