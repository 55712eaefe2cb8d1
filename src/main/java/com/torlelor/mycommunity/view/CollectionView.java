/*
 * Types ResultView to CollectionResult and adds one receiver taking a plain CommonResult for a
 * separate outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CollectionResult;
import com.torlelor.mycommunity.bean.CommonResult;

public interface CollectionView extends ResultView<CollectionResult>{
    void onCommonResult(CommonResult commonResult);
}
