/*
 * Types ResultView to ParkDetailResult and adds a ShareResult receiver plus two CommonResult
 * receivers, which are distinguished only by method.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkDetailResult;
import com.torlelor.mycommunity.bean.ShareResult;

public interface ParkDetailView extends ResultView<ParkDetailResult>{
    void wxShare(ShareResult bean);
    void focuse(CommonResult bean);
    void getQuXiaoFocuse(CommonResult bean);
}
