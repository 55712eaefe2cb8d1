/*
 * Types ResultView to CommonResult and adds one more CommonResult receiver.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;

public interface MemberView extends ResultView<CommonResult>{
    void addMember(CommonResult commonResult);
}
