/*
 * Types ResultView to UserCommissionResult and adds a receiver for UserActivityCommissionResult,
 * so each commission kind arrives by its own path.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.UserActivityCommissionResult;
import com.torlelor.mycommunity.bean.UserCommissionResult;

public interface UserCommissionView extends ResultView<UserCommissionResult>{
    void onActivityCommission(UserActivityCommissionResult userActivityCommissionResult);
}
