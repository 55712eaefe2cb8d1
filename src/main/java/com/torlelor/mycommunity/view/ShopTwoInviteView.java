/*
 * Types ResultView to ShopTwoInviteResult and adds a single CommonResult receiver.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;

public interface ShopTwoInviteView extends ResultView<ShopTwoInviteResult>{
void inviteShopTwoMember(CommonResult commonResult);
}
