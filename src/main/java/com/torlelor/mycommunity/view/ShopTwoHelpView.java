/*
 * Types ResultView to ShopTwoHelpResult and adds two CommonResult receivers. getVerificationCode
 * has the same signature as the one in several other interfaces here.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoHelpResult;

public interface ShopTwoHelpView extends ResultView<ShopTwoHelpResult>{
void getVerificationCode(CommonResult bean);
    void agreeBecomeShopTwo(CommonResult bean);
}
