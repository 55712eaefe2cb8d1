/*
 * Binds ResultView to WithdrawalRecordResult and adds no other methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.WithdrawalRecordResult;

public interface WithdrawalRecordView extends ResultView<WithdrawalRecordResult>{

}
