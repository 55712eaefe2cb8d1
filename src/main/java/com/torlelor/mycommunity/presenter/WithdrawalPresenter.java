package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.WithdrawalRecordView;

/**
 * Loads withdrawal records of one type through restartable 1.
 */
public class WithdrawalPresenter extends ErrorMessageMapper<WithdrawalRecordView> {

    String type;
    String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance().findMoneyLogByType(type, tag),
                WithdrawalRecordView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * type and tag are stored before start(1), because the factory reads them when it runs.
     */
    public void loadWithdrawalRecords(String type, String tag) {
        this.type = type;
        this.tag = tag;
        start(1);
    }
}
