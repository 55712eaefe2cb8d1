package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.bean.CommonResult;

/**
 * Same shape as SimpleResultView and CommonActionView: ResultView over CommonResult only.
 */
public interface CommonResultView extends com.torlelor.mycommunity.base.ResultView<CommonResult>{
}
