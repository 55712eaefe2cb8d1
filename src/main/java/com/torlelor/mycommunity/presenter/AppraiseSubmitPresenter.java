/*
 * Presenter that runs two keyed requests for a MyAppraiseView: id 1 fetches a page of group
 * product evaluations and id 2 sends updateKindheartedManAnswer with an evaluation id and an
 * answer. Each public method stores its arguments in fields before calling start, and the
 * no-argument factory registered in onCreate reads them when it runs. Both requests share tag,
 * which onDestroy also uses.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.view.MyAppraiseView;

import rx.Observable;

public class AppraiseSubmitPresenter extends ErrorMessageMapper<MyAppraiseView> {
    private String groupId;
    private String productType;
    private String evaluateType;
    private String pageNum;
    private String pageSize;
    private String tag;
    private String evaluateId;
    private String answer;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::submit,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        // The CommonResult from request 2 is delivered to the view's onAppraiseDeleted.
        restartableFirst(2,
                this::loadAppraiseList,
                (view, data) -> {
                    view.onAppraiseDeleted(data);
                },
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Sets tag, evaluateId and answer only. The group and paging fields from submitAppraise stay
     * as they were, and request 2 does not read them.
     */
    public void loadAppraiseList(String evaluateId, String answer, String tag) {
        this.tag = tag;
        this.evaluateId = evaluateId;
        this.answer = answer;
        start(2);
    }

    private Observable<CommonResult> loadAppraiseList() {
        return ApiClient.getInstance().updateKindheartedManAnswer(evaluateId, answer, tag);
    }

    /**
     * All six values must be set before start(1), because submit() takes no arguments and
     * reads them from these fields.
     */
    public void submitAppraise(String groupId, String productType, String evaluateType, String pageNum, String pageSize, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.productType = productType;
        this.evaluateType = evaluateType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(1);
    }

    private Observable<MyAppraiseResult> submit() {
        // pageNum and pageSize reach findGroupProductEvaluates as the strings given, with no
        // parsing here.
        return ApiClient.getInstance().findGroupProductEvaluates(groupId, productType, evaluateType, pageNum, pageSize, tag);
    }

    /**
     * Runs the base cancellation first, then gives ApiClient the tag from the latest public
     * call. The tag is null if no public call was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
