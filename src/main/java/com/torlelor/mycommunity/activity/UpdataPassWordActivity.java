/*
 * Lets a signed-in user change their password. The submit button checks the three inputs in order;
 * when they pass, it hands the user id, old password and new password to SubmitFormPresenter. The
 * presenter answers through getResult, which shows the outcome and closes the screen on success.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.SubmitFormPresenter;
import com.torlelor.mycommunity.view.CommonActionView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SubmitFormPresenter.class)
public class UpdataPassWordActivity extends BasePresentActivity<SubmitFormPresenter> implements CommonActionView {

    @BindView(R.id.tijiao)
    TextView tijiao;
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText password_again;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    Unbinder unbinder;
    /**
     * Read from preferences at the end of onCreate, before any click can reach the submit handler.
     */
    private String userId;
    /**
     * Passed as the tag of each submit request.
     */
    private String requestTag = "UpdataPassWordActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_pass_word);
        unbinder = ButterKnife.bind(this);
        initView();
        userId = mPreferencesUtil.getUserId();
    }

    private void initView() {

        mToolbarTitle.setText("修改密码");
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        tijiao.setOnClickListener(v -> {

            // Checks run in order: old password empty, then new password empty, then a mismatch.
            // Only the first failing check shows its message. The emptiness checks do not trim, so
            // input of only spaces passes them, while the comparison trims: "abc " and "abc" count
            // as equal.
            if (!old_password.getText().toString().isEmpty()) {
                if (!password.getText().toString().isEmpty()) {
                    if (password.getText().toString().trim().equals(password_again.getText().toString().trim())) {
                        // The trimmed new password is passed twice, in both the new and confirm
                        // positions, since the two inputs matched above.
                        getPresenter().submitForm(userId, old_password.getText().toString().trim(), password.getText().toString().trim(), password.getText().toString().trim(), requestTag);

                    } else {
                        Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    /**
     * The progress and error callbacks are empty; showError ignores its message.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getResult(CommonResult result) {
        // Only status 1 counts as success; any other status shows a failure toast and keeps the
        // form open for another try.
        if (result.status==1){
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

}
