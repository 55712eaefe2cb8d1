/*
 * Searches communities for SelectCommunityView by status, name and region. loadSelectCommunity
 * copies all six arguments into fields and calls start(1), whose lambda passes them to
 * findCommunityByName. Results go to getResult, and errors go through getErrorMessage to
 * showError.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SelectCommunityView;

public class SelectCommunityPresenter extends ErrorMessageMapper<SelectCommunityView> {
    private String tag;
    private String communityName;
    private String status;
    /**
     * Unlike the other fields, province, city and district are public, so outside code can change
     * them before request 1 runs.
     */
    public String province;
    public String city;
    public String district;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // status and communityName are both sent. Neither is checked for null or empty here.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findCommunityByName(status,communityName,province,city,district,tag), SelectCommunityView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * Overwrites the public region fields, so any value set on them from outside is replaced here.
     */
    public void loadSelectCommunity(String status, String communityName, String province, String city, String district, String tag) {
        this.tag = tag;
        this.status = status;
        this.communityName = communityName;
        this.province = province;
        this.city = city;
        this.district = district;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
