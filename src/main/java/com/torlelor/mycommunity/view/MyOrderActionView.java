/*
 * MyOrderResult can arrive through both the inherited ResultView path and onMyOrderResult, while
 * onCommonResult takes a separate CommonResult outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyOrderResult;

public interface MyOrderActionView extends ResultView<MyOrderResult>{
    void onMyOrderResult(MyOrderResult myOrderResult);
    void onCommonResult(CommonResult commonResult);
}
