/*
 * Types ResultView to ActivityOrderDetailResult and adds two receivers: one for sign-up info and
 * one that takes a plain CommonResult outcome.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityOrderDetailResult;
import com.torlelor.mycommunity.bean.ActivitySignUpInfoResult;
import com.torlelor.mycommunity.bean.CommonResult;

public interface ActivityOrderDetailView extends ResultView<ActivityOrderDetailResult>{
    void getActivitySignUpInfo(ActivitySignUpInfoResult resultBean);
    void mangerConsumeConfirm(CommonResult resultBean);
}
