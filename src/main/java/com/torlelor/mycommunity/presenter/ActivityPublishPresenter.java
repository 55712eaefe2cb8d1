/*
 * Backs the activity edit screen with eight restartable requests: image upload, category,
 * insurance, save, detail, ticket, journey template and commission ratio. Each public method
 * writes the fields its request reads, then calls start with that id. Detail (5) and ticket (6)
 * share activityId. Each result goes to its own ActivityEditView callback, and every error goes to
 * showError through getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.ActivitySaveBean;
import com.torlelor.mycommunity.view.ActivityEditView;

import java.io.File;

public class ActivityPublishPresenter extends ErrorMessageMapper<ActivityEditView> {
    private File[] images;
    private String tag;
    private String activityId;
    private String templateId;

    private ActivitySaveBean saveBean;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Uploads through uploadImagesHttp with the images array from the last uploadImages call.
        restartableFirst(1, () -> ApiClient.getInstance().uploadImagesHttp(images, tag),
                ActivityEditView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(2, () -> ApiClient.getInstance().findActivityCategory(tag),
                ActivityEditView::getActivityType,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(3, () -> ApiClient.getInstance().findInsurance(tag),
                ActivityEditView::getActivityInsuranceType,
                (view, message) -> view.showError(getErrorMessage(message)));

        // Sends the saveBean object stored by saveActivityData. The presenter keeps only that
        // reference, so changes made to the object before the request runs may be sent too.
        restartableFirst(4, () -> ApiClient.getInstance().saveOrUpdateActivity(saveBean, tag),
                ActivityEditView::saveActivityData,
                (view, message) -> view.showError(getErrorMessage(message)));

        // Requests 5 and 6 both read activityId, so loadTicket and loadActivityDetail overwrite
        // each other's value, and a restart of either uses the most recent id.
        restartableFirst(5, () -> ApiClient.getInstance().findActivityDetail(activityId, tag),
                ActivityEditView::getActivityDetail,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(6, () -> ApiClient.getInstance().findActivityTicket(activityId, tag),
                ActivityEditView::getActivityTicket,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(7, () -> ApiClient.getInstance().findJourney(templateId, tag),
                ActivityEditView::getActivityTemplate,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(8, () -> ApiClient.getInstance().findRatio(tag),
                ActivityEditView::getCommissionScale,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * 保存活动信息
     *
     * @param saveBean
     * @param tag
     */
    public void saveActivityData(ActivitySaveBean saveBean, String tag) {
        // The tag is set before start(4) so that the request and a later onDestroy both see it.
        this.tag = tag;
        this.saveBean = saveBean;
        start(4);
    }

    /**
     * 查询佣金等比
     *
     * @param tag
     */
    public void loadCommissionScale(String tag) {
        // Requests 2, 3 and 8 take no parameters, so their load methods only store tag.
        this.tag = tag;
        start(8);
    }

    /**
     * 查询行程单模板
     */
    public void loadTemplate(String templateId, String tag) {
        this.tag = tag;
        this.templateId = templateId;
        start(7);
    }

    /**
     * 查询门票信息
     *
     * @param activityId
     * @param tag
     */
    public void loadTicket(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(6);
    }

    /**
     * 查询活动详情
     *
     * @param activityId
     * @param tag
     */
    public void loadActivityDetail(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(5);
    }

    /**
     * 选择保险类型
     *
     * @param tag
     */
    public void loadInsuranceTypes(String tag) {
        this.tag = tag;
        start(3);
    }


    /**
     * Runs request 2, whose result goes to ActivityEditView.getActivityType.
     */
    public void loadActivityTypes(String tag) {
        this.tag = tag;
        start(2);
    }

    /**
     * 上传图片
     */
    public void uploadImages(File[] images, String tag) {
        this.images = images;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every load method overwrites tag, so only the most recent tag is passed to
        // cancelRequests.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
