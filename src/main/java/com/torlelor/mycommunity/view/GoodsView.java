/*
 * Binds ResultView to GoodsBean and adds three callbacks that all take a CommonResult, so the
 * method called identifies the outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsBean;

public interface GoodsView extends ResultView<GoodsBean> {
    void onSaveSuccess(CommonResult commonResult);

    void onUpdateSuccess(CommonResult commonResult);

    void onDeleteSuccess(CommonResult commonResult);
}
