package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SingleRecordView;

/**
 * A single request that looks up daily orders for one room.
 */
public class SingleRecordPresenter extends ErrorMessageMapper<SingleRecordView> {
    private String communityId,buildingNo,unitNo,roomNo,recordType,token;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // All six fields are read when request 1 runs, so requestSingleRecord fills every one
        // first.
        restartableFirst(1,
                () -> ApiClient.getInstance().findDailyOrder(communityId,buildingNo,unitNo,roomNo,recordType,token),
                SingleRecordView::getResult,
                (SingleRecordView m, Throwable error) -> m.showError(getErrorMessage(error)));

    }


    public void requestSingleRecord(String communityId, String buildingNo, String unitNo, String roomNo, String recordType, String token) {
        this.communityId = communityId;
        this.buildingNo = buildingNo;
        this.unitNo = unitNo;
        this.roomNo = roomNo;
        this.recordType = recordType;
        this.token = token;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returns the last token to ApiClient, or null if no lookup was made.
        ApiClient.getInstance().setToken(token);
    }
}
