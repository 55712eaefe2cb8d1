/*
 * Collects feedback text, sends it through the presenter's requestBind, and reacts to the reply
 * through the CommonResultView callbacks. The submit handler trims the input and refuses blank
 * text with a toast. getResult closes the screen only on status 1 and otherwise shows the server's
 * message. The progress callbacks are empty, so nothing on screen changes while the request runs.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.BindPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.CommonResultView;

import nucleus.factory.RequiresPresenter;

/**
 * 意见反馈: the text typed here is sent by BindPresenter (saveFeedBack).
 */
@RequiresPresenter(BindPresenter.class)
public class KFeedbackActivity extends BasePresentActivity<BindPresenter> implements CommonResultView {

    private EditText mEditFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        mEditFeedback = (EditText) findViewById(R.id.edit_feedback);
        Button submit = (Button) findViewById(R.id.btn_submit);
        submit.setOnClickListener(v -> {
            // Trimming makes input of only spaces or newlines count as empty, so it is rejected
            // below instead of being sent.
            String feedback = mEditFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.showToastNow("反馈内容不能为空");
            } else {
                // The trimmed text is sent. The reply comes back later through getResult, or
                // through showError if the request fails.
                getPresenter().requestBind(feedback, TAG);
            }
        });
    }

    @Override
    public void getResult(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("提交成功，感谢您的反馈");
            finish();
        } else {
            // Concatenating with an empty string turns a null msg into the text null instead of
            // passing null on.
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow("" + msg);
    }

    /**
     * Left empty: no progress indicator is shown during the request, and none is cleared in
     * dismissProgress.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
