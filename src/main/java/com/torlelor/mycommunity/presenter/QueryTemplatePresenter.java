package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.QueryTemplateView;

/**
 * Has no onDestroy, so unlike the other presenters here its tag is never handed back to
 * ApiClient.
 */
public class QueryTemplatePresenter extends ErrorMessageMapper<QueryTemplateView> {
    private String journeyId;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiClient.getInstance()
                .findJourney(journeyId,tag), QueryTemplateView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void queryTemplate(String journeyId, String tag) {
        this.tag = tag;
        this.journeyId = journeyId;
        start(1);
    }
}
