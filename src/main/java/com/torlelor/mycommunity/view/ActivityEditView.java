/*
 * Binds ResultView to SaveImage, while the activity's own data arrives through seven separate void
 * receivers. So an implementor gets an image result through the inherited contract, and type
 * lists, templates, details, tickets and commission scales through their own methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityInsuranceType;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.ActivityTypeResult;
import com.torlelor.mycommunity.bean.CommissionScaleResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.QueryTemplateResult;
import com.torlelor.mycommunity.bean.SaveImage;

public interface ActivityEditView extends ResultView<SaveImage>{
    void getActivityType(ActivityTypeResult bean);
    void getActivityInsuranceType(ActivityInsuranceType bean);
    void getActivityTemplate(QueryTemplateResult bean);
    void getActivityDetail(ActivityDetailBean bean);
    void saveActivityData(CommonResult bean);
    void getActivityTicket(ActivityTicketBean bean);
    /**
     * Receives the same CommissionScaleResult type that CommissionScaleView takes through its
     * ResultView parameter.
     */
    void getCommissionScale(CommissionScaleResult commissionScaleResult);
}
