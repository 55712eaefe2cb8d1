/*
 * Shows the user's commission balance and income figures, and leads from them to the detail,
 * analysis and withdrawal screens. onCreate binds the views and asks the presenter for the
 * commission record. getResult fills in the balance and monthly amounts, then asks for the income
 * breakdown, which commissionIncome fills in for two groups of today and yesterday figures. The
 * withdraw button stores the balance shown on screen in a field and asks the presenter for
 * certification status. getIsCertification then picks the next screen from that status and passes
 * the stored balance along.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommissionIncomeResult;
import com.torlelor.mycommunity.bean.CommissionResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.CommissionPresenter;
import com.torlelor.mycommunity.view.CommissionView;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a CommissionPresenter for this activity, and getPresenter returns it; replies
 * come back through the CommissionView methods below.
 */
@RequiresPresenter(value = CommissionPresenter.class)
public class CommissionActivity extends BasePresentActivity<CommissionPresenter> implements CommissionView{
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_last_month_income)
    TextView mTvLastMonthIncome;
    @BindView(R.id.tv_next_month_income)
    TextView mTvNextMonthIncome;
    @BindView(R.id.tv_order_detail)
    TextView mTvOrderDetail;
    @BindView(R.id.tv_commission_detail)
    TextView mTvCommissionDetail;

    @BindView(R.id.today_income_analysis)
    TextView mTodayIncomeAnalysis;
    @BindView(R.id.today_number)
    TextView mTodayNumber;
    @BindView(R.id.yesterday_income_analysis)
    TextView mYesterdayIncomeAnalysis;
    @BindView(R.id.yesterday_number)
    TextView mYesterdayNumber;

    @BindView(R.id.todaymoney_sq)
    TextView todaymoney_sq;    // 社区
    @BindView(R.id.todaynum_sq)
    TextView todaynum_sq;
    @BindView(R.id.yesterdaymoney_sq)
    TextView yesterdaymoney_sq;
    @BindView(R.id.yesterdaynum_sq)
    TextView yesterdaynum_sq;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;                   //提现


    @BindView(R.id.income_analysis)
    TextView incomeAnalysis;
    @BindView(R.id.income_self)
    TextView income_self;



    /**
     * Holds the balance text captured when withdraw is tapped, and getIsCertification later
     * forwards it as the "balance" extra, so it carries the value shown at tap time.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        // Must run after setContentView so the annotated fields are found in the inflated layout;
        // every listener below depends on them being set.
        ButterKnife.bind(this);

        mToolbarTitle.setText("提成收入");


        mToolbar.setNavigationOnClickListener(view -> finish());
        // Starts the data chain: the reply lands in getResult, which in turn requests the income
        // breakdown.
        getPresenter().requestCommissionRecord(mPreferencesUtil.getUserId(), TAG);


        mTvOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(CommissionOrderDetailActivity.class);
            }
        });

        mTvCommissionDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(CommissionRecordActivity.class);
            }
        });

        //提现
        mBtnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the displayed text rather than a stored server value, so what goes forward
                // is whatever getResult last wrote, for example "35.5".
                balance = mTvBalance.getText().toString().trim();
                if (balance != null) {
                    // Only a positive amount goes on: "35.5" parses to 35.5 and triggers the
                    // certification request, while "0" or "0.00" shows the no-balance toast.
                    if (Float.parseFloat(balance) > 0) {
                        getPresenter().requestIsCertification(TAG);

                    } else {
                        ToastUtils.showToastNow("您还没有可提现的金额");
                    }

                } else {
                    ToastUtils.showToastNow("提现金额为空");
                }

            }
        });


        //收入分析
        incomeAnalysis.setOnClickListener(view -> openActivity(IncomeAnalysisActivity.class,"index","1"));

        // Opens the same analysis screen as the entry above, but with "index" set to "2" instead
        // of "1".
        income_self.setOnClickListener(view -> openActivity(IncomeAnalysisActivity.class,"index","2"));



    }


    //获取数据
    @Override
    public void getResult(CommissionResult commissionResult) {
        // On status 1 the views are filled, and any other status shows the server message instead.
        if (commissionResult.status == 1) {

            //未提现的提成总金额
            mTvBalance.setText(commissionResult.data.money+"");

            ///上月收益
            SpannableStringBuilder lastBuilder = new SpannableStringBuilder("¥ "+commissionResult.data.lastmonthmoney);
            // Size 13 with dip set to true, spanning index 0 to 1, covers only the leading
            // currency sign: for "¥ 120.0" just "¥" is drawn at 13dp and the amount keeps the
            // view's own text size.
            AbsoluteSizeSpan lastSpan = new AbsoluteSizeSpan(13,true);
            lastBuilder.setSpan(lastSpan,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvLastMonthIncome.setText(lastBuilder);

            //本月收益
            SpannableStringBuilder presentBuilder = new SpannableStringBuilder("¥ "+commissionResult.data.presentmonthmoney);
            // Same currency-sign sizing for this month's amount; characters after index 0 are
            // untouched.
            AbsoluteSizeSpan presentSpan = new AbsoluteSizeSpan(13,true);
            presentBuilder.setSpan(presentSpan,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNextMonthIncome.setText(presentBuilder);

        } else {
            ToastUtils.showToastNow(commissionResult.msg + "");
        }
        // Runs after either branch, so the income breakdown is requested even when the record
        // reply carried a non-1 status.
        getPresenter().requestCommissionIncome(mPreferencesUtil.getUserId(), TAG);
    }

    //获取数据
    @Override
    public void commissionIncome(CommissionIncomeResult commissionIncomeResult) {
        // As in getResult, status 1 fills the views and anything else only shows the message;
        // nothing further is requested from here.
        if (commissionIncomeResult.status == 1) {
            //今日收益
            SpannableStringBuilder builder = new SpannableStringBuilder("¥ "+commissionIncomeResult.data.todaymoney_nl);
            // Today's amount gets the same 13dp sign, while the order counts below are plain text
            // with no span.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(13,true);
            builder.setSpan(span,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTodayIncomeAnalysis.setText(builder);
            //今日单数量
            mTodayNumber.setText("成单数："+commissionIncomeResult.data.todaynum_nl+"笔");

            //昨日收益
            SpannableStringBuilder builder2 = new SpannableStringBuilder("¥ "+commissionIncomeResult.data.yesterdaymoney_nl);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(13,true);
            builder2.setSpan(span2,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mYesterdayIncomeAnalysis.setText(builder2);
            //昨日单数量
            mYesterdayNumber.setText("成单数："+commissionIncomeResult.data.yesterdaynum_nl+"笔");



//            ------------以下为社区----------

            //社区今日收益
            SpannableStringBuilder builder3 = new SpannableStringBuilder("¥ "+commissionIncomeResult.data.todaymoney_sq);
            // The second group of figures repeats the same 13dp currency-sign treatment, one new
            // span per text.
            AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(13,true);
            builder3.setSpan(span3,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            todaymoney_sq.setText(builder3);
            //社区今日单数量
            todaynum_sq.setText("成单数："+commissionIncomeResult.data.todaynum_sq+"笔");

            //社区昨日收益
            SpannableStringBuilder builder4 = new SpannableStringBuilder("¥ "+commissionIncomeResult.data.yesterdaymoney_sq);
            AbsoluteSizeSpan span4 = new AbsoluteSizeSpan(13,true);
            builder4.setSpan(span4,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            yesterdaymoney_sq.setText(builder4);
            //社区昨日单数量
            yesterdaynum_sq.setText("成单数："+commissionIncomeResult.data.yesterdaynum_sq+"笔");


        } else {
            ToastUtils.showToastNow(commissionIncomeResult.msg + "");
        }
    }


    //提现请求
    @Override
    public void getIsCertification(CommonResult isCertificationResult) {

        // Status 1 opens DrawMoneyActivity with the captured balance and 11 opens
        // WithDrawApproveStatusActivity; every other value, failures included, falls through to
        // WithDrawApproveActivity.
        if (isCertificationResult.status == 1) {
            //已经认证
            Intent intent = new Intent(this, DrawMoneyActivity.class);
            intent.putExtra("balance",balance);
            startActivity(intent);
        } else if(isCertificationResult.status == 11){
            //待审核
            Intent intent = new Intent(this, WithDrawApproveStatusActivity.class);
            startActivity(intent);
        }else {
            //未认证
            LogUtil.logInfo(TAG," getIsCertification="+isCertificationResult.msg);
            Intent intent = new Intent(this, WithDrawApproveActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMassage) {
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUtils.showToastNow(errorMassage + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }


}
