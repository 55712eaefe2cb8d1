/*
 * Loads the journey template list through restartable 1 and passes it to
 * ActivityTemplateView.getResult, or the mapped error to showError. loadTemplate stores tag first
 * because the lambda reads it when it runs.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityTemplateView;

public class ActivityTemplatePresenter extends ErrorMessageMapper<ActivityTemplateView> {

    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The tag is the only input here, so a restart repeats the same query.
        restartableFirst(1, () -> ApiClient.getInstance().findJourneyList(tag),
                ActivityTemplateView::getResult, (view, message) -> view.showError(getErrorMessage(message)));

    }

    /**
     * 查询行程单列表
     *
     * @param tag
     */
    public void loadTemplate(String tag) {
        this.tag = tag;
        start(1);
    }
}
