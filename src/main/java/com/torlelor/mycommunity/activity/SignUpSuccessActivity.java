/*
 * Shows the result of a sign-up. On creation the presenter is asked about the order in
 * Constants.orderNumber, and getResult fills in the contact's name, phone, avatar and a second
 * image. The phone number is kept for the dial button, and both back paths return to MainActivity
 * with a tab extra.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.SignUpSuccessResult;
import com.torlelor.mycommunity.presenter.SignUpPresenter;
import com.torlelor.mycommunity.view.SignUpSuccessView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;

import nucleus.factory.RequiresPresenter;

/**
 * nucleus creates a SignUpPresenter for this activity, and getPresenter returns it.
 */
@RequiresPresenter(SignUpPresenter.class)
public class SignUpSuccessActivity extends BasePresentActivity<SignUpPresenter> implements
        SignUpSuccessView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_t_v)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_image_code)
    ImageView tvImageCode;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_call_phone)
    ImageView tvCallPhone;
    /**
     * Set only by a status-1 result; until then the call button shows the empty-phone toast.
     */
    private String answerPhone;

    public static final String ACTIVITY_ORDER_FLAG = "my_activity_order";

    /**
     * Does not call super; MainActivity starts with FLAG_ACTIVITY_CLEAR_TOP, which removes this
     * screen when MainActivity is already below it in the task.
     */
    @Override
    public void onBackPressed() {
        openOrderTab();
    }

    private void openOrderTab() {
        Intent intent = new Intent(SignUpSuccessActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab", ACTIVITY_ORDER_FLAG);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_success);
        ButterKnife.bind(this);
        mToolbarTitle.setText("报名成功");
        mToolbar.setNavigationOnClickListener(v -> openOrderTab());
        setCallPhoneListener();
        // With no order number no request is made and the views keep their layout contents.
        if (!TextUtils.isEmpty(Constants.orderNumber)) {
            getPresenter().requestSignUp(Constants.orderNumber, TAG);
        } else {
            ToastUtils.showToastNow("订单号为空");
        }
    }


    private void setCallPhoneListener() {
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(answerPhone)) {
                    ToastUtils.showToastNow("电话为空！");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);     //android.intent.action.DIAL
                // Trimmed so surrounding spaces stay out of the tel: URI; ACTION_DIAL opens the
                // dialer without placing the call.
                Uri data = Uri.parse("tel:" + answerPhone.trim());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }


    @Override
    public void getResult(SignUpSuccessResult result) {
        // Any status other than 1 only shows the server msg, and a null msg appears as "null".
        if (result.status == 1) {
            SignUpSuccessResult.DataBean data = result.data;
            answerPhone = data.answer_phone;
            name.setText(data.answer_name);
            phone.setText(data.answer_phone);
            ImageLoader.loadAvatar(this, imageAvatar, data.answer_avatar);
            ImageLoader.loadAvatar(this, tvImageCode, data.twoCode);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void showError(String s) {
        ToastUtils.showToastNow("" + s);
    }
}
