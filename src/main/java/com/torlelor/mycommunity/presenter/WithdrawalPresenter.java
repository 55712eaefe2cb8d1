package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.WithdrawalRecordView;

/**
 * Loads withdrawal records between two dates through restartable 1. No tag is passed with this
 * request.
 */
public class WithdrawalPresenter extends ErrorMessageMapper<WithdrawalRecordView> {

    String startDate;
    String endDate;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance().findMoneyLogByType(startDate, endDate),
                WithdrawalRecordView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * The dates are stored before start(1), because the factory reads them when it runs.
     */
    public void loadWithdrawalRecords(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        start(1);
    }
}
