/*
 * Wires MineFragment's view fields and its click handling to an inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each required view by id and stores it in the
 * fragment's field. For clickable views it also installs a debouncing listener that forwards the
 * clicked view to the fragment's single onViewClicked method. Each clicked view is kept in a field
 * of this class as well, so unbind can remove its listener after the fragment's fields have been
 * nulled. The constructor must run before unbind, and unbind may run once; a second call throws.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null marks these bindings as released.
   */
  private MineFragment target;

  /**
   * Each View field here holds a view that received a click listener. It is kept apart from the
   * fragment's own field because unbind nulls the fragment's fields before it removes the
   * listeners.
   */
  private View managerCommunityManagerView;

  private View managerActivityMangerView;

  private View managerCommunityOrderView;

  private View managerOrderIncomeView;

  private View managerGoodsMangerView;

  private View managerMyCommunityView;

  private View managerCommunityPosterView;

  private View managerMyCollectionView;

  private View managerMyFocusView;

  private View managerAppraisalView;

  private View managerBrowseRecordView;

  /**
   * Holders for the three LinearLayout rows that are click targets.
   */
  private View linearUserCurrentMonthCommissionView;

  private View linearDistributionNumberView;

  private View linearUserCommissionView;

  /**
   * Holders for the user_ click targets, listed in the order the constructor binds them.
   */
  private View userBillView;

  private View userCollectionView;

  private View userMyFocusView;

  private View userAppraisalView;

  private View userBrowseRecordView;

  /**
   * These three views get listeners but have no matching fragment field, so these holder fields
   * are the only way unbind can reach them.
   */
  private View userShopTwoView;

  private View userApplyMangerView;

  private View managerShopTwoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused by every clickable block: each block assigns it, then copies it into its holder field
    // before the next block overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source, and
    // the quoted description goes into that error message. It also fails if the view is not of the
    // given class.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.frame_root_view = Utils.findRequiredViewAsType(source, R.id.frame_root_view, "field 'frame_root_view'", FrameLayout.class);
    target.relative_root_view = Utils.findRequiredViewAsType(source, R.id.relative_root_view, "field 'relative_root_view'", RelativeLayout.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", CircleImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSetting'", ImageView.class);
    target.mMangerLinear = Utils.findRequiredViewAsType(source, R.id.manger_linear, "field 'mMangerLinear'", LinearLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'mBtnWithdraw'", Button.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mSingleAmount = Utils.findRequiredViewAsType(source, R.id.single_amount, "field 'mSingleAmount'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mLinearTotal = Utils.findRequiredViewAsType(source, R.id.linear_total, "field 'mLinearTotal'", LinearLayout.class);
    target.mLinearAmount = Utils.findRequiredViewAsType(source, R.id.linear_amount, "field 'mLinearAmount'", LinearLayout.class);
    target.mLinearCommission = Utils.findRequiredViewAsType(source, R.id.linear_commission, "field 'mLinearCommission'", LinearLayout.class);
    // Clickable views are first looked up untyped. The same instance can then be cast for the
    // fragment's field and also kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.manger_community_manager, "field 'mMangerCommunityManager' and method 'onViewClicked'");
    target.mMangerCommunityManager = Utils.castView(view, R.id.manger_community_manager, "field 'mMangerCommunityManager'", TextView.class);
    managerCommunityManagerView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares onViewClicked; p0 is the tapped view, which is what lets that
        // one handler tell the targets apart.
        target.onViewClicked(p0);
      }
    });
    // Each following block repeats the same four steps: find the view, cast it into the fragment's
    // field, keep it in the holder, and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.manger_activity_manger, "field 'mMangerActivityManger' and method 'onViewClicked'");
    target.mMangerActivityManger = Utils.castView(view, R.id.manger_activity_manger, "field 'mMangerActivityManger'", TextView.class);
    managerActivityMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description strings use the fragment's field names exactly as they stand, so a missing
    // view reports 'manger_community_order' in the error.
    view = Utils.findRequiredView(source, R.id.manger_community_order, "field 'manger_community_order' and method 'onViewClicked'");
    target.manger_community_order = Utils.castView(view, R.id.manger_community_order, "field 'manger_community_order'", TextView.class);
    managerCommunityOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_order_income, "field 'mMangerOrderIncome' and method 'onViewClicked'");
    target.mMangerOrderIncome = Utils.castView(view, R.id.manger_order_income, "field 'mMangerOrderIncome'", TextView.class);
    managerOrderIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_goods_manger, "field 'manger_goods_manger' and method 'onViewClicked'");
    target.manger_goods_manger = Utils.castView(view, R.id.manger_goods_manger, "field 'manger_goods_manger'", TextView.class);
    managerGoodsMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_my_community, "field 'manger_my_community' and method 'onViewClicked'");
    target.manger_my_community = Utils.castView(view, R.id.manger_my_community, "field 'manger_my_community'", TextView.class);
    managerMyCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_community_poster, "field 'manger_community_poster' and method 'onViewClicked'");
    target.manger_community_poster = Utils.castView(view, R.id.manger_community_poster, "field 'manger_community_poster'", TextView.class);
    managerCommunityPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_my_collection, "field 'manger_my_collection' and method 'onViewClicked'");
    target.manger_my_collection = Utils.castView(view, R.id.manger_my_collection, "field 'manger_my_collection'", TextView.class);
    managerMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_my_focus, "field 'manger_my_focus' and method 'onViewClicked'");
    target.manger_my_focus = Utils.castView(view, R.id.manger_my_focus, "field 'manger_my_focus'", TextView.class);
    managerMyFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_appraisal, "field 'manger_appraisal' and method 'onViewClicked'");
    target.manger_appraisal = Utils.castView(view, R.id.manger_appraisal, "field 'manger_appraisal'", TextView.class);
    managerAppraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manger_browse_record, "field 'manger_browse_record' and method 'onViewClicked'");
    target.manger_browse_record = Utils.castView(view, R.id.manger_browse_record, "field 'manger_browse_record'", TextView.class);
    managerBrowseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views bound between the click blocks get neither a listener nor a holder field.
    target.tv_user_balance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tv_user_balance'", TextView.class);
    target.btnUserWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_user_withdraw, "field 'btnUserWithdraw'", Button.class);
    target.distribution_number = Utils.findRequiredViewAsType(source, R.id.distribution_number, "field 'distribution_number'", TextView.class);
    // This click target is cast to LinearLayout rather than TextView, so the tap is taken by the
    // whole row.
    view = Utils.findRequiredView(source, R.id.linear_user_current_month_commission, "field 'linear_user_current_month_commission' and method 'onViewClicked'");
    target.linear_user_current_month_commission = Utils.castView(view, R.id.linear_user_current_month_commission, "field 'linear_user_current_month_commission'", LinearLayout.class);
    linearUserCurrentMonthCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_distribution_number, "field 'linear_distribution_number' and method 'onViewClicked'");
    target.linear_distribution_number = Utils.castView(view, R.id.linear_distribution_number, "field 'linear_distribution_number'", LinearLayout.class);
    linearDistributionNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_commission, "field 'linear_user_commission' and method 'onViewClicked'");
    target.linear_user_commission = Utils.castView(view, R.id.linear_user_commission, "field 'linear_user_commission'", LinearLayout.class);
    linearUserCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two TextViews are display-only and have no click handling.
    target.tvUserCommission = Utils.findRequiredViewAsType(source, R.id.tv_user_commission, "field 'tvUserCommission'", TextView.class);
    target.tv_user_yesterday_commission = Utils.findRequiredViewAsType(source, R.id.tv_user_yesterday_commission, "field 'tv_user_yesterday_commission'", TextView.class);
    target.mUserLinear = Utils.findRequiredViewAsType(source, R.id.user_linear, "field 'mUserLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_bill, "field 'mUserBill' and method 'onViewClicked'");
    target.mUserBill = Utils.castView(view, R.id.user_bill, "field 'mUserBill'", TextView.class);
    userBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_collection, "field 'mUserCollection' and method 'onViewClicked'");
    target.mUserCollection = Utils.castView(view, R.id.user_collection, "field 'mUserCollection'", TextView.class);
    userCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_focus, "field 'mUserMyFocus' and method 'onViewClicked'");
    target.mUserMyFocus = Utils.castView(view, R.id.user_my_focus, "field 'mUserMyFocus'", TextView.class);
    userMyFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_appraisal, "field 'user_appraisal' and method 'onViewClicked'");
    target.user_appraisal = Utils.castView(view, R.id.user_appraisal, "field 'user_appraisal'", TextView.class);
    userAppraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_browse_record, "field 'mUserBrowseRecord' and method 'onViewClicked'");
    target.mUserBrowseRecord = Utils.castView(view, R.id.user_browse_record, "field 'mUserBrowseRecord'", TextView.class);
    userBrowseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The description names just the method because the fragment
    // has no field for this id.
    view = Utils.findRequiredView(source, R.id.user_shop_two, "method 'onViewClicked'");
    userShopTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_apply_manger, "method 'onViewClicked'");
    userApplyMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the listener-only views; its holder is cleared at the very end of unbind.
    view = Utils.findRequiredView(source, R.id.manager_shop_two, "method 'onViewClicked'");
    managerShopTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double release: once target is null, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first to mark the binding released; the local copy is still used to
    // null the fragment's fields below.
    this.target = null;

    // Nulling the fragment's fields drops its references to views from the layout being torn down.
    target.mSmartRefreshLayout = null;
    target.frame_root_view = null;
    target.relative_root_view = null;
    target.image_bg = null;
    target.mImageAvatar = null;
    target.mTvNick = null;
    target.mTvIntegral = null;
    target.mSetting = null;
    target.mMangerLinear = null;
    target.mTvBalance = null;
    target.mBtnWithdraw = null;
    target.mTotal = null;
    target.mSingleAmount = null;
    target.mTvCommission = null;
    target.mLinearTotal = null;
    target.mLinearAmount = null;
    target.mLinearCommission = null;
    target.mMangerCommunityManager = null;
    target.mMangerActivityManger = null;
    target.manger_community_order = null;
    target.mMangerOrderIncome = null;
    target.manger_goods_manger = null;
    target.manger_my_community = null;
    target.manger_community_poster = null;
    target.manger_my_collection = null;
    target.manger_my_focus = null;
    target.manger_appraisal = null;
    target.manger_browse_record = null;
    target.tv_user_balance = null;
    target.btnUserWithdraw = null;
    target.distribution_number = null;
    target.linear_user_current_month_commission = null;
    target.linear_distribution_number = null;
    target.linear_user_commission = null;
    target.tvUserCommission = null;
    target.tv_user_yesterday_commission = null;
    target.mUserLinear = null;
    target.mUserBill = null;
    target.mUserCollection = null;
    target.mUserMyFocus = null;
    target.user_appraisal = null;
    target.mUserBrowseRecord = null;

    // Removing each listener detaches the anonymous listener, which holds the fragment, from a
    // view that may outlive this binding. The holder field is then cleared as well.
    managerCommunityManagerView.setOnClickListener(null);
    managerCommunityManagerView = null;
    managerActivityMangerView.setOnClickListener(null);
    managerActivityMangerView = null;
    managerCommunityOrderView.setOnClickListener(null);
    managerCommunityOrderView = null;
    managerOrderIncomeView.setOnClickListener(null);
    managerOrderIncomeView = null;
    managerGoodsMangerView.setOnClickListener(null);
    managerGoodsMangerView = null;
    managerMyCommunityView.setOnClickListener(null);
    managerMyCommunityView = null;
    managerCommunityPosterView.setOnClickListener(null);
    managerCommunityPosterView = null;
    managerMyCollectionView.setOnClickListener(null);
    managerMyCollectionView = null;
    managerMyFocusView.setOnClickListener(null);
    managerMyFocusView = null;
    managerAppraisalView.setOnClickListener(null);
    managerAppraisalView = null;
    managerBrowseRecordView.setOnClickListener(null);
    managerBrowseRecordView = null;
    linearUserCurrentMonthCommissionView.setOnClickListener(null);
    linearUserCurrentMonthCommissionView = null;
    linearDistributionNumberView.setOnClickListener(null);
    linearDistributionNumberView = null;
    linearUserCommissionView.setOnClickListener(null);
    linearUserCommissionView = null;
    userBillView.setOnClickListener(null);
    userBillView = null;
    userCollectionView.setOnClickListener(null);
    userCollectionView = null;
    userMyFocusView.setOnClickListener(null);
    userMyFocusView = null;
    userAppraisalView.setOnClickListener(null);
    userAppraisalView = null;
    userBrowseRecordView.setOnClickListener(null);
    userBrowseRecordView = null;
    // The listener-only views are released the same way, through their holder fields alone.
    userShopTwoView.setOnClickListener(null);
    userShopTwoView = null;
    userApplyMangerView.setOnClickListener(null);
    userApplyMangerView = null;
    managerShopTwoView.setOnClickListener(null);
    managerShopTwoView = null;
  }
}
