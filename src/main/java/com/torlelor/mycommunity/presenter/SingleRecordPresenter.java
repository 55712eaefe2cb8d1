package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SingleRecordView;

/**
 * A single request that looks up one page of daily orders.
 */
public class SingleRecordPresenter extends ErrorMessageMapper<SingleRecordView> {
    private String groupId,productId,time,pageIndex,pageSize,tag;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // All six fields are read when request 1 runs, so requestSingleRecord fills every one
        // first.
        restartableFirst(1,
                () -> ApiClient.getInstance().findDailyOrder(groupId,productId,time,pageIndex,pageSize,tag),
                SingleRecordView::getResult,
                (SingleRecordView m, Throwable error) -> m.showError(getErrorMessage(error)));

    }


    public void requestSingleRecord(String groupId, String productId, String time, String pageIndex, String pageSize, String tag) {
        this.groupId = groupId;
        this.productId = productId;
        this.time = time;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the calls sent with the last tag, or null if no lookup was made.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
