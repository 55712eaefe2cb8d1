/*
 * ParkAllResult can reach an implementor through both the inherited ResultView and
 * onParkAllResult. onCommonResult and onCommonActionResult share CommonResult, so only the method
 * name separates those outcomes.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;

public interface ParkAllView2 extends ResultView<ParkAllResult>{
    void onCommonResult(CommonResult commonResult);
    void onParkAllResult(ParkAllResult parkAllResult);
    void onProductsLabelResult(ProductsLabelResult productsLabelResult);
    void onCommonActionResult(CommonResult object);
}
