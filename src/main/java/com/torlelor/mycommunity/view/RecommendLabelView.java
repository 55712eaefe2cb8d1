/*
 * Types ResultView to RecommendLabelResult and adds a RecommendResult receiver. It also adds two
 * receivers that both take CommonResult, so those outcomes are separated only by which method is
 * called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.RecommendLabelResult;
import com.torlelor.mycommunity.bean.RecommendResult;

public interface RecommendLabelView extends ResultView<RecommendLabelResult>{
    void onCommonResult(CommonResult commonResult);
    void onRecommendResult(RecommendResult recommendResult);
    void onCommonActionResult(CommonResult object);
}
