/*
 * Connects each @BindView field of CommissionActivity to its view in the layout, and disconnects
 * them again. ButterKnife.bind(activity) locates this class by name and runs the one-argument
 * constructor, which searches from the window's decor view, so setContentView must have run first.
 * The two-argument constructor assigns every field. unbind drops the link to the activity and
 * nulls those same fields, so the activity stops holding its views.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class CommissionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private CommissionActivity target;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // The decor view is the window's root, so any id in the content layout, toolbar included, can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view is not the requested class. A layout missing any of these ids therefore fails at
    // bind time rather than later through a null field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_last_month_income, "field 'mTvLastMonthIncome'", TextView.class);
    target.mTvNextMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_next_month_income, "field 'mTvNextMonthIncome'", TextView.class);
    target.mTvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'mTvOrderDetail'", TextView.class);
    target.mTvCommissionDetail = Utils.findRequiredViewAsType(source, R.id.tv_commission_detail, "field 'mTvCommissionDetail'", TextView.class);
    target.mTodayIncomeAnalysis = Utils.findRequiredViewAsType(source, R.id.today_income_analysis, "field 'mTodayIncomeAnalysis'", TextView.class);
    target.mTodayNumber = Utils.findRequiredViewAsType(source, R.id.today_number, "field 'mTodayNumber'", TextView.class);
    target.mYesterdayIncomeAnalysis = Utils.findRequiredViewAsType(source, R.id.yesterday_income_analysis, "field 'mYesterdayIncomeAnalysis'", TextView.class);
    target.mYesterdayNumber = Utils.findRequiredViewAsType(source, R.id.yesterday_number, "field 'mYesterdayNumber'", TextView.class);
    target.todaymoney_sq = Utils.findRequiredViewAsType(source, R.id.todaymoney_sq, "field 'todaymoney_sq'", TextView.class);
    target.todaynum_sq = Utils.findRequiredViewAsType(source, R.id.todaynum_sq, "field 'todaynum_sq'", TextView.class);
    target.yesterdaymoney_sq = Utils.findRequiredViewAsType(source, R.id.yesterdaymoney_sq, "field 'yesterdaymoney_sq'", TextView.class);
    target.yesterdaynum_sq = Utils.findRequiredViewAsType(source, R.id.yesterdaynum_sq, "field 'yesterdaynum_sq'", TextView.class);
    target.mBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'mBtnWithdraw'", Button.class);
    target.incomeAnalysis = Utils.findRequiredViewAsType(source, R.id.income_analysis, "field 'incomeAnalysis'", TextView.class);
    target.income_self = Utils.findRequiredViewAsType(source, R.id.income_self, "field 'income_self'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionActivity target = this.target;
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer references the activity.
    this.target = null;

    // Nulling every field releases the views; code that touches them after unbind sees null.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTvBalance = null;
    target.mTvLastMonthIncome = null;
    target.mTvNextMonthIncome = null;
    target.mTvOrderDetail = null;
    target.mTvCommissionDetail = null;
    target.mTodayIncomeAnalysis = null;
    target.mTodayNumber = null;
    target.mYesterdayIncomeAnalysis = null;
    target.mYesterdayNumber = null;
    target.todaymoney_sq = null;
    target.todaynum_sq = null;
    target.yesterdaymoney_sq = null;
    target.yesterdaynum_sq = null;
    target.mBtnWithdraw = null;
    target.incomeAnalysis = null;
    target.income_self = null;
  }
}
