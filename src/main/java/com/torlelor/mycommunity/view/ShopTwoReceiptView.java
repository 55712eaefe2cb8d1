/*
 * Types ResultView to ShopTwoDetailReceiptResult and adds a ShopTwoDetailDeliveryResult receiver
 * plus a CommonResult receiver. So receipt, delivery and plain outcomes each arrive by a different
 * path.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailDeliveryResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailReceiptResult;

public interface ShopTwoReceiptView extends ResultView<ShopTwoDetailReceiptResult>{
void onDeliveryResult(ShopTwoDetailDeliveryResult shopTwoDetailDeliveryResult);
    void onCommonResult(CommonResult commonResult);
}
