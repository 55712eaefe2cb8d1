/*
 * Shows the signed-in user's profile tab and sends its taps to other screens, in one of two
 * layouts chosen by the stored general-user flag: a wallet panel for ordinary users and an
 * earnings-and-management panel for everyone else. createView binds the views, picks the layout
 * and asks the presenter for the matching data. The presenter answers through the MineView
 * callbacks, which fill the panel and stop the pull-to-refresh. Withdraw and shop-two taps go
 * through further presenter calls whose callbacks pick the next activity. The community poster
 * flow builds an image URL, previews it in a popup, then saves or shares it on worker threads that
 * pass the downloaded bitmap to the handler for the WeChat share.
 */
package com.torlelor.mycommunity.fragment;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.ApplyMangerStatusActivity;
import com.torlelor.mycommunity.activity.PersonalInfoActivity;
import com.torlelor.mycommunity.activity.MyAppraiseActivity;
import com.torlelor.mycommunity.activity.MyBrowseActivity;
import com.torlelor.mycommunity.activity.MyCollectionActivity;
import com.torlelor.mycommunity.activity.MyFocusActivity;
import com.torlelor.mycommunity.activity.SettingActivity;
import com.torlelor.mycommunity.activity.im.ChatDetailActivity;
import com.torlelor.mycommunity.activity.manger.ActivityMangerActivity;
import com.torlelor.mycommunity.activity.manger.CommissionActivity;
import com.torlelor.mycommunity.activity.manger.CommissionOrderDetailActivity;
import com.torlelor.mycommunity.activity.manger.CommunityOrderActivity;
import com.torlelor.mycommunity.activity.manger.DrawMoneyActivity;
import com.torlelor.mycommunity.activity.manger.GoodsManagerActivity;
import com.torlelor.mycommunity.activity.manger.InvitedMemberActivity;
import com.torlelor.mycommunity.activity.manger.MyCommunityActivity;
import com.torlelor.mycommunity.activity.manger.ShopTwoIntroductionActivity;
import com.torlelor.mycommunity.activity.manger.WithDrawApproveActivity;
import com.torlelor.mycommunity.activity.manger.WithDrawApproveStatusActivity;
import com.torlelor.mycommunity.activity.user.ApplyMangerActivity;
import com.torlelor.mycommunity.activity.user.BillActivity;
import com.torlelor.mycommunity.activity.user.ShopTwoDetailActivity;
import com.torlelor.mycommunity.activity.user.ShopTwoHelpActivity;
import com.torlelor.mycommunity.activity.user.UserCommissionActivity;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;
import com.torlelor.mycommunity.bean.MineResult;
import com.torlelor.mycommunity.bean.UserWalletInfoResult;
import com.torlelor.mycommunity.presenter.MinePresenter;
import com.torlelor.mycommunity.view.MineView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.WxShareHelper;
import com.torlelor.mycommunity.widget.BottomPopupWindow;
import com.torlelor.mylibrary.util.StatusBarUtil;
import com.torlelor.mylibrary.util.StorageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the MinePresenter named here. getPresenter() returns it for every load call
 * below, and its results come back through the MineView methods implemented in this class.
 */
@RequiresPresenter(MinePresenter.class)
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {
    /**
     * Holds the bitmap that downloadAndShare loads on a worker thread. The handler reads it for
     * messages 1025 and 1026, so it must be set before the message is sent, which downloadAndShare
     * does. It keeps the last shared image until the next share replaces it.
     */
    Bitmap shareBitmap = null;
    /**
     * Besides logging, this value goes to every presenter load call and into the flag extra of the
     * apply screens.
     */
    public static final String TAG = "MineFragment";
    @BindView(R.id.setting)
    ImageView mSetting;
    @BindView(R.id.image_avatar)
    CircleImageView mImageAvatar;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.frame_root_view)
    FrameLayout frame_root_view;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.single_amount)
    TextView mSingleAmount;
    @BindView(R.id.linear_amount)
    LinearLayout mLinearAmount;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.linear_commission)
    LinearLayout mLinearCommission;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;
    @BindView(R.id.linear_total)
    LinearLayout mLinearTotal;
    @BindView(R.id.user_browse_record)
    TextView mUserBrowseRecord;
    @BindView(R.id.user_bill)
    TextView mUserBill;
    @BindView(R.id.user_collection)
    TextView mUserCollection;
    @BindView(R.id.user_my_focus)
    TextView mUserMyFocus;
    @BindView(R.id.manger_linear)
    LinearLayout mMangerLinear;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.relative_root_view)
    RelativeLayout relative_root_view;
    @BindView(R.id.image_bg)
    ImageView image_bg;
    @BindView(R.id.user_linear)
    LinearLayout mUserLinear;
    @BindView(R.id.manger_my_community)
    TextView manger_my_community;
    @BindView(R.id.manger_community_order)
    TextView manger_community_order;
    @BindView(R.id.manger_community_poster)
    TextView manger_community_poster;
    @BindView(R.id.manger_my_collection)
    TextView manger_my_collection;
    @BindView(R.id.manger_appraisal)
    TextView manger_appraisal;
    @BindView(R.id.manger_browse_record)
    TextView manger_browse_record;
    @BindView(R.id.manger_goods_manger)
    TextView manger_goods_manger;
    @BindView(R.id.manger_community_manager)
    TextView mMangerCommunityManager;
    @BindView(R.id.manger_activity_manger)
    TextView mMangerActivityManger;
    @BindView(R.id.manger_my_focus)
    TextView manger_my_focus;
    @BindView(R.id.manger_order_income)
    TextView mMangerOrderIncome;
    @BindView(R.id.linear_distribution_number)
    LinearLayout linear_distribution_number;
    @BindView(R.id.distribution_number)
    TextView distribution_number;
    @BindView(R.id.tv_user_balance)
    TextView tv_user_balance;
    @BindView(R.id.btn_user_withdraw)
    Button btnUserWithdraw;
    @BindView(R.id.linear_user_commission)
    LinearLayout linear_user_commission;
    @BindView(R.id.tv_user_commission)
    TextView tvUserCommission;
    @BindView(R.id.linear_user_current_month_commission)
    LinearLayout linear_user_current_month_commission;
    @BindView(R.id.tv_user_yesterday_commission)
    TextView tv_user_yesterday_commission;
    @BindView(R.id.user_appraisal)
    TextView user_appraisal;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    Unbinder unbinder;
    /**
     * Holds the balance text read when the manager withdraw button is tapped. onMineOperation
     * later forwards it to DrawMoneyActivity, so it reflects the balance at tap time, not at
     * callback time.
     */
    private String withdrawBalance;
    /**
     * Holds the last poster URL built in onViewClicked. savePoster reads it, including when it
     * runs later from onRequestPermissionsResult, so it must hold the URL of the poster being
     * saved.
     */
    private String posterUrl;
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the fragment. Worker threads in the poster flow post here to close dialogs and
     * start the share.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 0 and 1 come from ImageLoader.checkImageBrightness, which receives this handler
            // in onResume. 0 puts a rounded dark backdrop behind the settings icon, and 1 clears
            // it, because resource id 0 removes the background.
            switch (msg.what) {
                case 0:
                    mSetting.setBackgroundResource(R.drawable.round_corner_black_bg);
                    break;
                case 1:
                    mSetting.setBackgroundResource(0);
                    break;
                // 分享图片已下载完成：1025 分享到会话，1026 分享到朋友圈
                case 1025:
                    DialogUtils.dismissLoadingDialog();
                    // Both share cases close the loading dialog opened by the popup's tap handler,
                    // then hand shareBitmap to the share builder. Only the scene value differs
                    // between them.
                    WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setScene(0)
                            .setBitmap(shareBitmap).build().shareImage();
                    break;
                case 1026:
                    DialogUtils.dismissLoadingDialog();
                    WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setScene(1)
                            .setBitmap(shareBitmap).build().shareImage();
                    break;
            }
        }
    };

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Forwards the MineResult to showMineInfo, which ends any refresh and fills the manager panel.
     */
    @Override
    public void getResult(MineResult mineResult) {
        showMineInfo(mineResult);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in createView, in step with this fragment's view
        // lifecycle. After this the @BindView fields no longer point at live views.
        unbinder.unbind();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root element's layout attributes are
        // not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        // The stored general-user flag decides the whole layout. Ordinary users get the wallet
        // panel, a centred avatar and a wallet load. Everyone else gets the manager panel and
        // loadMineInfo. The refresh listener repeats the same choice, so pulling reloads the
        // matching data.
        if (preferencesUtil.isGeneralUser()) {
            mMangerLinear.setVisibility(View.GONE);
            mUserLinear.setVisibility(View.VISIBLE);
            // Copies the avatar's current params into RelativeLayout params and adds
            // CENTER_HORIZONTAL, so the avatar is centred only in the ordinary-user layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImageAvatar.getLayoutParams());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mImageAvatar.setLayoutParams(layoutParams);
            // 获取钱包余额
            getPresenter().loadWalletDetail(preferencesUtil.getUserId(),TAG);
        } else {
            getPresenter().loadMineInfo(TAG);
            mUserLinear.setVisibility(View.GONE);
            mMangerLinear.setVisibility(View.VISIBLE);
        }
        StatusBarUtil.setStatusBarPadding(getActivity(), relative_root_view);
        // Listeners are attached only after ButterKnife.bind, because they use the bound views.
        setupListeners();
        return view;
    }

    /**
     * Reads the avatar URL and nickname from preferences again on every resume, so values stored
     * while another screen was open appear on return. The same URL feeds three loads: the blurred
     * header background, the brightness check that sends the handler its 0 or 1 message, and the
     * round avatar.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(getActivity()).load(preferencesUtil.getUserLogoUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(image_bg);
        ImageLoader.checkImageBrightness(preferencesUtil.getUserLogoUrl(), handler);
        ImageLoader.loadAvatar(getActivity(), mImageAvatar, preferencesUtil.getUserLogoUrl());
        mTvNick.setText(preferencesUtil.getUserNickName());
    }

    private void setupListeners() {

        mSetting.setOnClickListener(v -> openActivity(SettingActivity.class));

        // On API 21 and above the avatar is passed as a shared element under the transition name
        // in R.string.str_shared, so the personal-info screen can animate it in. Older versions
        // start the activity plainly.
        mImageAvatar.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
            //Android 5.0 及以上使用共享元素转场动画
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), mImageAvatar, getString(R.string.str_shared));
                startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        });

        //提现
        mBtnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed balance text is the value that is checked and later sent on. For
                // example, "12.50" parses to 12.5 and leads to loadApplyVerifyStatus, while "0" or
                // "0.00" shows the toast and the shake.
                withdrawBalance = mTvBalance.getText().toString().trim();
                if (!TextUtils.isEmpty(withdrawBalance)) {
                    if (Float.parseFloat(withdrawBalance) > 0) {
                        getPresenter().loadApplyVerifyStatus(TAG);
                    } else {
                        ToastUtils.showToastNow("您还没有可提现的金额");
                        // Shakes the button sideways: translationX goes through 0, 20, -20 and
                        // back to 0 pixels over 500 ms.
                        ObjectAnimator moveIn = ObjectAnimator.ofFloat(mBtnWithdraw, Constants.KEY_TRANSLATION_X, 0f, 20f, -20f, 0f);
                        moveIn.setDuration(500L);
                        moveIn.start();
                    }
                } else {
                    ToastUtils.showToastNow("提现金额为空");
                }
            }
        });
        //普通提现
        btnUserWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive ordinary-user balance opens a tip dialog whose single button launches
                // the WeChat mini program, not an in-app withdrawal. A zero balance gets the same
                // toast and shake as the manager button.
                String balance = tv_user_balance.getText().toString().trim();
                if (!TextUtils.isEmpty(balance)) {
                    if (Float.parseFloat(balance) > 0) {
                        showWithdrawTip("      APP暂不支持普通用户提现申请，请点击下面按钮进入“乐购小站”微信小程序进行提现操作。");


                    } else {
                        ToastUtils.showToastNow("您还没有可提现的金额");
                        ObjectAnimator moveIn = ObjectAnimator.ofFloat(btnUserWithdraw, Constants.KEY_TRANSLATION_X, 0f, 20f, -20f, 0f);
                        moveIn.setDuration(500L);
                        moveIn.start();
                    }
                } else {
                    ToastUtils.showToastNow("提现金额为空");
                }

            }
        });

        mLinearCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CommissionActivity.class);
            }
        });
        // A pull issues the same load as createView for the current user type. onWalletInfo and
        // showMineInfo call finishRefresh, so the indicator stops whether the load succeeds or
        // fails.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (preferencesUtil.isGeneralUser()) {
                    getPresenter().loadWalletDetail(preferencesUtil.getUserId(),TAG);
                } else {
                    getPresenter().loadMineInfo(TAG);
                }
            }
        });
    }

    /**
     * Fills DialogUtils' confirm layout: the message is shown in red (#f85f48), the OK button is
     * relabelled and launches the mini program through the global WX API, and the cancel button is
     * hidden, leaving one action.
     */
    private void showWithdrawTip(String message) {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, message);
                holder.setTextColor(R.id.message, Color.parseColor("#f85f48"));
                holder.setText(R.id.ok, " 打开微信小程序");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI())
                                .setPath("").build()
                                .launchMiniProgram();
                    }
                });
                holder.getView(R.id.cancel).setVisibility(View.GONE);
            }
        });
    }


    /**
     * No view setup happens here; binding and listener wiring are done in createView.
     */
    @Override
    protected void initViews() {
        Log.i(TAG, "initData: ");
    }

    /**
     * Ends the refresh first, so the indicator stops even on failure. Status 1 fills the four
     * manager text views from money, cou, total_price and percentage. Any other status shows the
     * server message, and the appended empty string turns a null msg into the text "null".
     */
    public void showMineInfo(MineResult mineResult) {
        mSmartRefreshLayout.finishRefresh();
        if (mineResult.status == 1) {
            MineResult.DataEntity dataEntity = mineResult.data;
            mTvBalance.setText(dataEntity.money + "");
            mTotal.setText(dataEntity.cou + "");
            mSingleAmount.setText(dataEntity.total_price + "");
            mTvCommission.setText(dataEntity.percentage + "");
        } else {
            ToastUtils.showToastNow(mineResult.msg + "");
        }
    }

    /**
     * Chooses the manager withdraw route by status. 1 opens DrawMoneyActivity with the balance
     * captured at tap time, 11 opens the approval-status screen, and any other status logs the
     * message and opens the approval form.
     */
    @Override
    public void onMineOperation(CommonResult mineCommonResult) {
        if (mineCommonResult.status == 1) {
            Intent intent = new Intent(getActivity(), DrawMoneyActivity.class);
            intent.putExtra("balance", withdrawBalance);
            startActivity(intent);
        } else if (mineCommonResult.status == 11) {
            startActivity(new Intent(getActivity(), WithDrawApproveStatusActivity.class));
        } else {
            LogUtil.logInfo(TAG, " getIsCertification=" + mineCommonResult.msg);
            startActivity(new Intent(getActivity(), WithDrawApproveActivity.class));
        }
    }

    /**
     * Like showMineInfo, this stops the refresh before checking the status. Status 1 writes
     * amount, count, share_price and month into the ordinary-user wallet views, with month going
     * into tv_user_yesterday_commission. Other statuses only show the message.
     */
    @Override
    public void onWalletInfo(UserWalletInfoResult mineResult) {
        // 普通用户钱包信息
        mSmartRefreshLayout.finishRefresh();
        if (mineResult.status == 1) {
            UserWalletInfoResult.DataBean dataEntity = mineResult.data;
            tv_user_balance.setText(dataEntity.amount + "");
            distribution_number.setText(dataEntity.count + "");
            tvUserCommission.setText(dataEntity.share_price + "");
            tv_user_yesterday_commission.setText(dataEntity.month + "");
        } else {
            ToastUtils.showToastNow(mineResult.msg + "");
        }
    }

    /**
     * On status 1 the choice depends on ismember: 0 opens the help screen and any other value
     * opens the detail screen. A failed status only shows the message.
     */
    @Override
    public void onShopTwoStatus(InquireIsShopTwoResult inquireIsShopTwoResult) {
        if (inquireIsShopTwoResult.status == 1) {
            if (inquireIsShopTwoResult.data.ismember == 0) {
                openActivity(ShopTwoHelpActivity.class);
            } else {
                openActivity(ShopTwoDetailActivity.class);
            }
        } else {
            ToastUtils.showToastNow(inquireIsShopTwoResult.msg + "");
        }
    }

    /**
     * One ButterKnife handler serves every listed id. User and manager entries that lead to the
     * same screen share a case, so a new entry needs both an id in this list and a case in the
     * switch.
     */
    @OnClick({R.id.user_bill, R.id.user_collection, R.id.user_browse_record, R.id.user_my_focus,
            R.id.user_shop_two, R.id.linear_distribution_number, R.id.linear_user_commission, R.id.linear_user_current_month_commission,
            R.id.user_appraisal, R.id.user_apply_manger, R.id.manager_shop_two, R.id.manger_my_community, R.id.manger_community_order,
            R.id.manger_community_poster, R.id.manger_my_collection, R.id.manger_appraisal, R.id.manger_browse_record, R.id.manger_goods_manger,
            R.id.manger_my_focus, R.id.manger_order_income, R.id.manger_community_manager, R.id.manger_activity_manger
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_browse_record:
            case R.id.manger_browse_record:
                openActivity(MyBrowseActivity.class);
                break;
            case R.id.user_bill:
                openActivity(BillActivity.class);
                break;
            case R.id.manger_my_collection:
            case R.id.user_collection:
                openActivity(MyCollectionActivity.class);
                break;
            case R.id.user_my_focus:
            case R.id.manger_my_focus:
                openActivity(MyFocusActivity.class);
                break;
            case R.id.manger_my_community:
                openActivity(MyCommunityActivity.class);
                break;
            case R.id.manger_community_order:
                openActivity(CommunityOrderActivity.class);
                break;
            case R.id.manger_goods_manger:
                openActivity(GoodsManagerActivity.class);
                break;
            case R.id.linear_user_commission:
            case R.id.linear_user_current_month_commission:
                openActivity(UserCommissionActivity.class);
                break;
            case R.id.manger_order_income:
                openActivity(CommissionOrderDetailActivity.class);
                break;
            case R.id.manger_community_manager:
                // 跳转到社群的聊天详情界面
                long groupId = Long.parseLong(preferencesUtil.getGroupId());
                Conversation conversation = JMessageClient.getGroupConversation(groupId);
                if (conversation != null && conversation.getTargetInfo() != null) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("targetId", "");
                    intent1.putExtra("targetAppKey", "");
                    intent1.putExtra("groupId", groupId);
                    intent1.setClass(getActivity(), ChatDetailActivity.class);
                    startActivity(intent1);
                } else {
                    ToastUtils.showToastNow("您所在的社区群已不再社群列表，请重新发起会话，才能管理社群");
                }
                break;
            case R.id.manger_activity_manger:
                openActivity(ActivityMangerActivity.class);
                break;

            case R.id.manger_community_poster://海报
                // The poster URL carries the group id, name, address, user id and group type, each
                // URL-encoded, plus r, a random integer from 0 to 999. For example, Math.random()
                // returning 0.4567 gives r=456, so repeated taps usually request different URLs.
                // The result is kept in posterUrl for savePoster.
                posterUrl = ApiUrls.SHARE_IMG_URL + "?method=billImgGroupIndex&gId=" + StringUtils.urlEncode(preferencesUtil.getGroupId())
                        + "&gName=" + StringUtils.urlEncode(preferencesUtil.getGroupName())
                        + "&gAddr=" + StringUtils.urlEncode(preferencesUtil.getDetailAddress())
                        + "&__u=" + StringUtils.urlEncode(preferencesUtil.getUserId())
                        + "&group_type=" + StringUtils.urlEncode(preferencesUtil.getGroupType())
                        + "&openid=&r=" + (int) (Math.random() * 1000);
                showPosterPop(posterUrl);
                break;
            case R.id.manger_appraisal:
                openActivity(MyAppraiseActivity.class);
                break;
            case R.id.user_appraisal:
                openActivity(MyAppraiseActivity.class);
                break;
            case R.id.user_shop_two:
                // The ordinary-user shop-two entry asks the presenter, and the answer is handled
                // in onShopTwoStatus.
                getPresenter().loadShopStatus(TAG);
                break;
            case R.id.manager_shop_two:
                // This checks the locally stored flag. The ordinary-user entry instead asks the
                // server through ScanCodePresenter.inquireIsShopTwo.
                if (preferencesUtil.isOpenShopTwo()) {
                    openActivity(InvitedMemberActivity.class);
                } else {
                    openActivity(ShopTwoIntroductionActivity.class);
                }
                break;
            case R.id.linear_distribution_number:
                openActivity(UserCommissionActivity.class);
                break;
            case R.id.user_apply_manger:
                getPresenter().loadShopTwo(preferencesUtil.getUserId(), TAG);
                break;
        }
    }

    /**
     * 显示海报图片
     */
    private void showPosterPop(String url) {

        // An anonymous BottomPopupWindow shows layout sava_pop centred, and its bindContent wires
        // the poster preview and its three actions.
        new BottomPopupWindow(((AppCompatActivity) getActivity()), R.layout.sava_pop, Gravity.CENTER, false, -2) {
            @Override
            protected void bindContent(View contentView) {
                ImageView image = (ImageView) contentView.findViewById(R.id.image);
                ImageView imageView = (ImageView) contentView.findViewById(R.id.imageView);
                TextView saveAndShare = (TextView) contentView.findViewById(R.id.save_and_share);
                TextView saveLocalText = (TextView) contentView.findViewById(R.id.save_local_text);
                TextView saveShareFriends = (TextView) contentView.findViewById(R.id.save_share_friends);
                RelativeLayout linearLayout = (RelativeLayout) contentView.findViewById(R.id.linearLayout);
                // Loads the poster into the preview and hides linearLayout once loading ends,
                // whether it succeeds or fails. Both listener methods return false, so Glide still
                // handles the result in its normal way.
                Glide.with(MineFragment.this.getActivity()).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        linearLayout.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        linearLayout.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
                image.setOnClickListener(v -> getPopupWindow().dismiss());
                // Saving to the gallery needs storage permission. With it, savePoster runs at
                // once. Without it, the save waits for onRequestPermissionsResult to report
                // REQUEST_STORAGE granted, and then uses posterUrl, which equals url here.
                saveLocalText.setOnClickListener(v -> {
                    getPopupWindow().dismiss();
                    // 保存图片前检查存储权限
                    if (PermissionUtils.checkStoragePermission(MineFragment.this.getActivity())) {
                        savePoster();
                    }
                });
                // Saves the poster to the gallery first, then downloads it again and shares it
                // with scene 1. Both steps run on a new thread because downloadAndShare blocks on
                // Glide's get(). After a share the handler closes the loading dialog; if the save
                // fails, it is closed here.
                saveShareFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        DialogUtils.showLoading(MineFragment.this.getActivity(), false);
                        String shareUrl = url;
                        new Thread(() -> {
                            if (StorageUtils.saveImageToGallery(MineFragment.this.getActivity(), StorageUtils.loadBitmap(MineFragment.this.getActivity(), shareUrl))) {
                                ToastUtils.showToastNow("保存成功");
                                downloadAndShare(shareUrl, 1);
                            } else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }).start();
                    }
                });
                // Follows the same save-then-share sequence as the friends button, but passes
                // scene 0.
                saveAndShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        DialogUtils.showLoading(MineFragment.this.getActivity(), false);
                        String shareUrl = url;
                        new Thread(() -> {
                            if (StorageUtils.saveImageToGallery(MineFragment.this.getActivity(), StorageUtils.loadBitmap(MineFragment.this.getActivity(), shareUrl))) {
                                ToastUtils.showToastNow("保存成功");
                                downloadAndShare(shareUrl, 0);
                            } else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }).start();
                    }
                });
            }
        };
    }

    /**
     * 下载分享图片后分享到微信
     *
     * @param url   分享图片地址
     * @param scene 分享到哪里 0 会话 1朋友圈
     */
    private void downloadAndShare(String url, int scene) {
        try {
            RequestOptions options = new RequestOptions();
            // Requests a bitmap at a 720 by 1280 target size. submit().get() blocks the calling
            // thread until Glide finishes, which is why both callers run this off the main thread.
            options.override(720, 1280);
            shareBitmap = Glide.with(getContext())
                    .asBitmap()
                    .apply(options)
                    .load(url)
                    .submit().get();
            // The loaded bitmap is already in shareBitmap when the message is sent, so the handler
            // sees it. Scene 0 maps to what 1025, and any other scene maps to 1026.
            if (null != shareBitmap) {
                Message message = handler.obtainMessage();
                if (scene == 0) {
                    message.what = 1025;
                } else {
                    message.what = 1026;
                }
                handler.sendMessage(message);
            } else {
                ToastUtils.showToastNow("分享图片为空，请稍后再试");
                DialogUtils.dismissLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastNow("分享失败，请稍后再试");
            DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Shows the loading dialog, then saves the image at posterUrl on a new thread. The dialog is
     * dismissed after either outcome.
     */
    public void savePoster() {
        DialogUtils.showLoading(getActivity(), false);
        new Thread(() -> {
            if (StorageUtils.saveImageToGallery(getActivity(), StorageUtils.loadBitmap(getActivity(), posterUrl))) {
                ToastUtils.showToastNow("保存成功");
            } else {
                ToastUtils.showToastNow("保存失败");
            }
            DialogUtils.dismissLoadingDialog();
        }).start();
    }

    /**
     * Status 1 opens the application-status screen with a status extra taken from msg. Status 2
     * only shows a toast. Status 0 opens the application form. Any other status shows msg.
     */
    @Override
    public void onApplyVerifyStatus(com.torlelor.mycommunity.bean.ApplyVerifyStatusResult applyVerifyStatusResult) {
        if (applyVerifyStatusResult.status == 1) {
            Intent intentApplyMangerStatus = new Intent(getActivity(), ApplyMangerStatusActivity.class);
            int intStatus = 2;
            // msg is mapped to intStatus and back again. "0" gives 0 and extra "0"; "1" gives 2
            // and extra "1"; "2" gives 1 and extra "2". Any other msg gives -1, and no status
            // extra is added.
            switch (applyVerifyStatusResult.msg) {
                case "0":
                    intStatus = 0;
                    break;
                case "1":
                    intStatus = 2;
                    break;
                case "2":
                    intStatus = 1;
                    break;
                default:
                    intStatus = -1;
                    break;
            }
            switch (intStatus) {
                case 0:
                    intentApplyMangerStatus.putExtra("status", "0");
                    break;
                case 1:
                    intentApplyMangerStatus.putExtra("status", "2");
                    break;
                case 2:
                    intentApplyMangerStatus.putExtra("status", "1");
                    break;
                default:
                    break;
            }
            // Both target screens receive TAG as the flag extra, marking this fragment as the
            // caller.
            intentApplyMangerStatus.putExtra("flag", TAG);
            startActivity(intentApplyMangerStatus);

        } else if (applyVerifyStatusResult.status == 2) {
            ToastUtils.showToastNow("   您现在是店小二，不能申请成为热心人，如果继续申请，先解除与热心人雇佣关系");
        } else if (applyVerifyStatusResult.status == 0) {
            LogUtil.logInfo(TAG, "getApplyVerifyStatus 没提交过");
            Intent intent = new Intent(getActivity(), ApplyMangerActivity.class);
            intent.putExtra("flag", TAG);
            startActivity(intent);
        } else {
            ToastUtils.showToastNow(applyVerifyStatusResult.msg + "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);
        // Only the storage request is handled, and only the first grant result is checked. A grant
        // resumes the poster save started in the popup, which uses posterUrl.
        if (requestCode == PermissionUtils.REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePoster();
            } else {
                Toast.makeText(getActivity(), "you denied the WRITE permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The appended empty string makes a null error show as the text "null".
     */
    @Override
    public void showError(String error) {
        ToastUtils.showToastNow(error + "");
    }

    /**
     * No progress indicator is shown here; the result callbacks stop the refresh layout instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

}
