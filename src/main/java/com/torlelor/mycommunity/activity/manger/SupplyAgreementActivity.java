/*
 * Shows a supply agreement page in a WebView for the park given by the "park_id" extra, and lets
 * the user agree or decline. Declining only closes the screen. Agreeing asks the presenter to
 * start a goods query. When getResult reports status 1, a confirm dialog asks whether to recommend
 * all of the park's goods. Pressing cancel in that dialog finishes with AGREEMENT_RESULTCODE at
 * once. Pressing ok finishes with the same code after recommendAllParkGoods receives the response.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ParkGoodsPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.CancelDeliveryView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ParkGoodsPresenter.class)
public class SupplyAgreementActivity extends BasePresentActivity<ParkGoodsPresenter>
        implements CancelDeliveryView {
    /**
     * Set as the result on both dialog exits. The decline button and toolbar back finish without
     * setting any result.
     */
    public static final int AGREEMENT_RESULTCODE = 12;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_unagree)
    TextView mTvUnagree;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    private String parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_agreement);
        ButterKnife.bind(this);

        mToolbarTitle.setText("供货协议");
        mToolbar.setNavigationOnClickListener(view -> finish());

        parkId = getIntent().getStringExtra("park_id");

        // A plain WebViewClient keeps page navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The URL carries the park id as channelsite_id and the current user id as __u.
        mWebView.loadUrl(
                ApiUrls.BASE_URL
                        + "/sq/app/agreement?channelsite_id="
                        + parkId
                        + "&__u="
                        + mPreferencesUtil.getUserId());

        mTvAgree.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // First step of agreeing; the response arrives in getResult.
                        getPresenter().startGoodsQuery(parkId, mPreferencesUtil.getUserId(), TAG);
                    }
                });

        mTvUnagree.setOnClickListener(view -> finish());
    }

    @Override
    public void cancelApplyDelivery(CommonResult result) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void getResult(CommonResult result) {
        // Only status 1 leads on to the recommend dialog. Any other status shows the server's
        // message and the screen stays open.
        if (result.status == 1) {
            showRecommendDialog();
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    private void showRecommendDialog() {
        DialogUtils.showConfirmDialog(
                SupplyAgreementActivity.this, true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "确定要推荐本园区所有商品到社区中吗？");

                        // Cancel still reports AGREEMENT_RESULTCODE, so the caller gets the same
                        // result whether or not goods were recommended.
                        holder.setOnClickListener(R.id.cancel, view -> {
                            dialog.dismiss();
                            setResult(AGREEMENT_RESULTCODE);
                            finish();
                        });

                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog closes right after the request is sent. The screen
                                // stays open until recommendAllParkGoods gets the response.
                                getPresenter().startRecommendAll(parkId, mPreferencesUtil.getUserId(), TAG);
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    @Override
    public void recommendAllParkGoods(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("已成功推荐");
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
        // Runs after either toast, so a failed recommend also returns AGREEMENT_RESULTCODE and
        // closes the screen.
        setResult(AGREEMENT_RESULTCODE);
        finish();
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String message) {
        // A failed request only shows a toast and leaves the screen open.
        ToastUtils.showToastNow(message + "");
    }
}
