package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ChannelSiteView;

/**
 * Loads channel sites filtered by city, area and keyword through restartable 1.
 */
public class ChannelSitePresenter extends ErrorMessageMapper<ChannelSiteView> {

    private String siteCityId;
    private String siteAreaId;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,()-> ApiClient.getInstance().findChannelSiteByOrder(siteCityId,siteAreaId,keyword),
                ChannelSiteView::getResult,
                (view,message)-> view.showError(getErrorMessage(message)));
    }

    /**
     * The fields must be set before start(1), because the factory reads them when it runs.
     */
    public void loadChannelSite(String siteCityId, String siteAreaId, String keyword) {
        this.siteCityId = siteCityId;
        this.siteAreaId = siteAreaId;
        this.keyword = keyword;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the keyword from the last loadChannelSite call, or null if that method never ran.
        ApiClient.getInstance().setToken(keyword);
    }

}
