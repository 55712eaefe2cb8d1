/*
 * Declares a screen contract that takes an ActivityDetailBean through ResultView, plus ticket and
 * park-data beans through two extra void receivers.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivityTicketBean;

public interface ActivityDetailParkView extends ResultView<ActivityDetailBean>{
    void getActivityTicket(ActivityTicketBean bean);
    void getActivityDetailParkData(ActivityDetailParkDataResult bean);
}
