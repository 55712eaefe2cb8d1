/*
 * Binds ResultView to MyBrowseResult and adds one callback that takes a CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyBrowseResult;

public interface MyBrowseView extends ResultView<MyBrowseResult> {
    void getDeleteBrowse(CommonResult commonResult);
}
