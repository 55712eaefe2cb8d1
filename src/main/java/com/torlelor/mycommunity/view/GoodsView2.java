/*
 * Types ResultView to CommonResult and adds five receivers, two of which also take CommonResult.
 * saveImageFile matches the signature in AddressVerifyView and ImageSaveView, so one implementing
 * method can satisfy all three.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.DeliveryMethodsResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface GoodsView2 extends ResultView<CommonResult>{
    void saveImageFile(SaveImage bean);
    void getIsSingle(CommonResult result);
    void getProductsLabel(ProductsLabelResult productsLabelResult);
    void getDeliveryMethodsList(DeliveryMethodsResult result);
    void changeGoods(CommonResult result);
}
