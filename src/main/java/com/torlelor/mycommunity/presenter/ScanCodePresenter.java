package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.ActivityScanCodeResult;
import com.torlelor.mycommunity.bean.BannerResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;
import com.torlelor.mycommunity.view.HomeView;

import rx.Observable;

/**
 * Four requests share the url, tag and groupId fields. Requests 1 and 3 both read url, so
 * whichever public call ran last decides the url either one sends.
 */
public class ScanCodePresenter extends ErrorMessageMapper<HomeView> {
    private String url;
    private String tag;
    private String groupId;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::scan,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::loadBannerList,
                (view, data) -> view.onBannerLoaded(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::scanActivityCode,
                (view, data) -> view.onActivityScanCode(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(4,
                this::inquireIsShopTwo,
                (view, data) -> view.onShopTwoInquired(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Only the tag is stored. findMemberIsTwo receives no other argument.
     */
    public void inquireIsShopTwo(String tag) {
        this.tag = tag;
        start(4);
    }

    private Observable<InquireIsShopTwoResult> inquireIsShopTwo() {
        return ApiClient.getInstance().findMemberIsTwo(tag);
    }

    public void scanActivityCode(String url, String tag) {
        this.tag = tag;
        this.url = url;
        start(3);
    }

    private Observable<ActivityScanCodeResult> scanActivityCode() {
        return ApiClient.getInstance().scanCodeByUrl(url, tag);
    }

    /**
     * url is forwarded unchanged to requestByUrl. No parsing or validation happens here.
     */
    public void scanGoodsCode(String url, String tag) {
        this.tag = tag;
        this.url = url;
        start(1);
    }

    private Observable<CommonResult> scan() {
        return ApiClient.getInstance().requestByUrl(url, tag);
    }

    public void loadBannerList(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(2);
    }

    private Observable<BannerResult> loadBannerList() {
        return ApiClient.getInstance().findBanner(groupId, tag);
    }

    /**
     * Runs the base cancellation, then passes the latest tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
