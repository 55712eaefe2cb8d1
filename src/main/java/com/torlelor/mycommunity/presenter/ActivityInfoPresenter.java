package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityView;

/**
 * Activity list (1), refund (2) and order status update (3). Requests 2 and 3 share activityId.
 */
public class ActivityInfoPresenter extends ErrorMessageMapper<ActivityView> {
    private String categoryId;

    private String title;
    private String address;

    private String activityId;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance().findActivityList(categoryId, title, address, tag), ActivityView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(2, () -> ApiClient.getInstance().saveActivityOrderRefund(activityId, tag), ActivityView::onCommonResult,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(3, () -> ApiClient.getInstance().updateOrderStatus(activityId, tag), ActivityView::onCommonActionResult,
                (view, message) -> view.showError(getErrorMessage(message)));
    }


    /**
     * Starts restartable 3, the updateOrderStatus request. Its result goes to
     * onCommonActionResult.
     */
    public void loadSessions(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(3);
    }

    /**
     * Starts restartable 2, the saveActivityOrderRefund request, which reports through
     * onCommonResult.
     */
    public void loadAgenda(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(2);
    }

    /**
     * Starts restartable 1, the findActivityList query, with the given filters.
     */
    public void saveActivity(String categoryId, String title, String address, String tag) {
        this.categoryId = categoryId;
        this.tag = tag;
        this.title = title;
        this.address = address;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(tag);
    }

}
