/*
 * Binds ResultView to SingleRecordResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.SingleRecordResult;

public interface SingleRecordView extends ResultView<SingleRecordResult>{
}
