/*
 * Runs the cash withdrawal screen. It shows the balance passed in the "balance" intent extra and
 * checks the amount the user types. It then asks ContactPresenter, attached through Nucleus's
 * @RequiresPresenter, to submit the user id, amount, group id and pay type. Replies come through
 * the SimpleResultView methods: status 1 opens a confirmation dialog that closes the screen, and
 * anything else is shown as a toast. validateInput must run before each submit because it fills
 * the amount and payType fields that the submit call reads.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.user.WithdrawalRecordAcitivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ContactPresenter;
import com.torlelor.mycommunity.view.SimpleResultView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ContactPresenter.class)
public class DrawMoneyActivity extends BasePresentActivity<ContactPresenter> implements SimpleResultView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rb_wx)
    RadioButton mRbWx;
    @BindView(R.id.rb_ali)
    RadioButton mRbAli;
    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.btn_draw_money)
    Button mBtnDrawMoney;



    /**
     * Set by validateInput: "1" when mRbWx is checked, "2" when mRbAli is.
     */
    private String payType;
    private String amount;
    /**
     * Kept as the raw extra string; validateInput parses it again on every check to compare it
     * with the amount.
     */
    private String balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money);
        ButterKnife.bind(this);
        mToolbarTitle.setText("零钱提现");
        mToolbar.setNavigationOnClickListener(view -> finish());
        mRightTextView.setText("提现记录");
        balance = getIntent().getStringExtra("balance");
        mTvBalance.setText("余额：¥" + balance);
        initListeners();
    }

    private void initListeners() {
        //跳转到提现记录
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(WithdrawalRecordAcitivity.class);
            }
        });
        mBtnDrawMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter is called only when every check passes; the user and group ids
                // come from mPreferencesUtil.
                if (validateInput()) {
                    getPresenter().requestProfileUpdate(mPreferencesUtil.getUserId(), amount, mPreferencesUtil.getGroupId(),
                            payType, BasePresentActivity.TAG);
                }
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty, more than
     * two decimals, then unparsable or larger than the balance. For example, with balance "10",
     * input "12.5" parses to 12.5 > 10 and is rejected. Input "abc" throws NumberFormatException
     * and gets the format toast.
     */
    private boolean validateInput() {
        // Trimmed so that input made only of spaces counts as empty.
        amount = mEditMoney.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToastNow("提现金额不能为空");
            return false;
        } else if (StringUtils.hasMoreThanTwoDecimals(amount)) {
            ToastUtils.showToastNow("提现金额不能多于两位小数");
            return false;
        }
        try {
            // Both strings are parsed here, so a balance that fails to parse also ends in the
            // format-error branch.
            if (Float.parseFloat(amount) > Float.parseFloat(balance)) {
                ToastUtils.showToastNow("提现金额超出余额");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToastNow("提现金额格式不正确");
            return false;
        }
        // The two buttons are tested one after another; if both were checked, mRbAli's value would
        // stand because it is assigned last.
        if (mRbWx.isChecked()) {
            payType = "1";
        }
        if (mRbAli.isChecked()) {
            payType = "2";
        }
        return true;
    }


    @Override
    public void getResult(CommonResult result) {
        // Status 1 means success. For any other value the server message is toasted, and + ""
        // turns a null msg into the text "null".
        if (result.status == 1) {
            showSuccessDialog();
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    private void showSuccessDialog() {
        DialogUtils.showConfirmDialog(this, false, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您的提现申请，已提交成功！我们会在最快的时间内，给您转账！");
                holder.setText(R.id.ok, "我知道了");
                // With cancel hidden, OK is the only way out, and it closes both the dialog and
                // the activity.
                holder.getView(R.id.cancel).setVisibility(View.GONE);
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Left empty, so no progress indicator is shown while the request runs.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(msg + "");
    }

    @Override
    public void dismissProgress() {

    }
}
