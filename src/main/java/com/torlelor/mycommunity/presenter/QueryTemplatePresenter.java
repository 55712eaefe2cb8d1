package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.QueryTemplateView;

/**
 * Has no onDestroy, so unlike the other presenters here its token is never handed back to
 * ApiClient.
 */
public class QueryTemplatePresenter extends ErrorMessageMapper<QueryTemplateView> {
    private String token;
    private String templateId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiClient.getInstance()
                .findJourney(token,templateId), QueryTemplateView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * Token comes first here and in findJourney, the reverse of the other presenters.
     */
    public void queryTemplate(String token, String templateId) {
        this.templateId = templateId;
        this.token = token;
        start(1);
    }
}
