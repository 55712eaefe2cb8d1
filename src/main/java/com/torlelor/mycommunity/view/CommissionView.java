/*
 * Types ResultView to CommissionResult and adds two receivers: one for a CommissionIncomeResult
 * bean and one that takes a plain CommonResult.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommissionIncomeResult;
import com.torlelor.mycommunity.bean.CommissionResult;
import com.torlelor.mycommunity.bean.CommonResult;

public interface CommissionView extends ResultView<CommissionResult>{
    void commissionIncome(CommissionIncomeResult commissionIncomeResult);
    void getIsCertification(CommonResult commonResult);
}
