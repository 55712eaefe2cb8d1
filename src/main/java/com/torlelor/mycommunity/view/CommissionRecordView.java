/*
 * Binds ResultView to CommissionRecordResult and adds no other methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommissionRecordResult;

public interface CommissionRecordView extends ResultView<CommissionRecordResult>{
}
