/*
 * Types ResultView to ShareResult and adds one CommonResult receiver for a separate outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShareResult;

public interface ShareView extends ResultView<ShareResult>{
    void onCommonResult(CommonResult commonResult);
}
