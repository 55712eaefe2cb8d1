/*
 * Binds ResultView to MyAddressResult and adds one callback that takes a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAddressResult;

public interface MyAddressView extends ResultView<MyAddressResult> {
    void changeMyAddress(CommonResult commonResult);
}
