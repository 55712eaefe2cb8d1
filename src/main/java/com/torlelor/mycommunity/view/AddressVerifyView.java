/*
 * Types ResultView to CommonResult and adds receivers for a saved image, an address result and
 * another CommonResult. Two of the paths share the same argument type.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface AddressVerifyView extends ResultView<CommonResult>{
    void saveImageFile(SaveImage bean);
    void getAddress(GetAddressResult bean);
    void getVerificationCode(CommonResult bean);
}
