/*
 * Types ResultView to PersonalInfoResult and adds two CommonResult receivers and one SaveImage
 * receiver. The CommonResult receivers differ only by method name.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.PersonalInfoResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface PersonalInfoView extends ResultView<PersonalInfoResult>{
    void updatePersonalInfo(CommonResult bean);
    void saveReservePhone(CommonResult bean);
    void saveImage(SaveImage bean);
}
