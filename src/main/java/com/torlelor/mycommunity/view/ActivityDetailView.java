/*
 * Extends ResultView typed to ActivityDetailBean and adds five void receivers, one for each
 * separate result type. A class implementing both this and ActivityDetailParkView needs only one
 * method for each shared signature.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommonResult;

public interface ActivityDetailView extends ResultView<ActivityDetailBean>{
    void getActivityTicket(ActivityTicketBean bean);
    void getActivitySignUpData(ActivitySignUpBean bean);
    void getActivityAppraise(ActivityAppraiseBean bean);
    void getActivityDetailParkData(ActivityDetailParkDataResult bean);
    /**
     * Takes the generic CommonResult rather than a dedicated bean, the same type that several
     * other interfaces here use for simple outcomes.
     */
    void setAppraiseVisible(CommonResult commonResult);
}
