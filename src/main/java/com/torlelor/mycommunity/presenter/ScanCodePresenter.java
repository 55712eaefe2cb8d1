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
 * Four requests share the code, token and shopId fields. Requests 1 and 3 both read code, so
 * whichever public call ran last decides the code either one sends.
 */
public class ScanCodePresenter extends ErrorMessageMapper<HomeView> {
    private String code;
    private String token;
    private String shopId;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::scan,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::inquireIsShopTwo,
                (view, data) -> view.onBannerLoaded(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::loadShopTwoStatus,
                (view, data) -> view.onActivityScanCode(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(4,
                this::loadBannerList,
                (view, data) -> view.onShopTwoInquired(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Only the token is stored. findMemberIsTwo receives no other argument.
     */
    public void loadBannerList(String token) {
        this.token = token;
        start(4);
    }

    private Observable<InquireIsShopTwoResult> loadBannerList() {
        return ApiClient.getInstance().findMemberIsTwo(token);
    }

    public void loadShopTwoStatus(String code, String token) {
        this.token = token;
        this.code = code;
        start(3);
    }

    private Observable<ActivityScanCodeResult> loadShopTwoStatus() {
        return ApiClient.getInstance().scanCodeByUrl(code, token);
    }

    /**
     * code is forwarded unchanged to requestByUrl. No parsing or validation happens here.
     */
    public void scanActivityCode(String code, String token) {
        this.token = token;
        this.code = code;
        start(1);
    }

    private Observable<CommonResult> scan() {
        return ApiClient.getInstance().requestByUrl(code, token);
    }

    public void inquireIsShopTwo(String tags, String token) {
        this.token = token;
        this.shopId = tags;
        start(2);
    }

    private Observable<BannerResult> inquireIsShopTwo() {
        return ApiClient.getInstance().findBanner(shopId, token);
    }

    /**
     * Runs the base cancellation, then passes the latest token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
