/*
 * Binds ResultView to GroupAddressResult and adds two callbacks, one taking a GetAddressResult and
 * one taking a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.bean.GroupAddressResult;

public interface GroupAddressView extends ResultView<GroupAddressResult> {
    void getAddress(GetAddressResult getAddressResult);

    void saveGroupAddress(CommonResult commonResult);
}
