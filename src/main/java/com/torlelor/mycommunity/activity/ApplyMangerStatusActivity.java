/*
 * Shows the review status of the user's application ("0" under review, "1" approved, "2" failed)
 * and turns the three buttons into requests on CommunityPresenter, whose view callbacks carry each
 * flow on. Start asks for the community list, picks the first non-provisional community, asks to
 * switch to it, and on success saves it to preferences and returns to MainActivity. Update and
 * cancel act at once when the launching intent supplied the needed extras; otherwise they set
 * pendingAction, fetch the verification status, and getApplyVerifyStatus branches on that field. A
 * local broadcast receiver, registered in onCreate and removed in onDestroy, re-renders the status
 * while the screen is open.
 */
package com.torlelor.mycommunity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.user.ApplyMangerActivity;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.presenter.CommunityPresenter;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.CommunityManageView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CommunityPresenter.class)
public class ApplyMangerStatusActivity extends BasePresentActivity<CommunityPresenter>
        implements CommunityManageView {
    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits.
     */
    private long lastBackPressTime;
    /**
     * The "flag" extra, forwarded to ApplyMangerActivity; the value "MineFragment" makes back
     * simply finish instead of the double-press exit.
     */
    private String applyFlag;
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private MessageReceiver messageReceiver;
    //reviewStatus 审核状态  0审核中  1审核通过  2审核失败
    public static final String REVIEW_STATUS = "status";
    private boolean fromCommunity;//是否从不同社群申请进入,默认false,if true需要从intent中取出applyVerifyData传到编辑表单中
    /**
     * When non-empty, cancel joins this community directly without first fetching the verification
     * status.
     */
    private String communityId;
    /**
     * Read only in getApplyVerifyStatus: 1 opens the edit form, 2 joins the fetched community; 0,
     * the default, makes that callback do nothing.
     */
    private int pendingAction;//执行的动作：更新表单 或者 取消申请
    /**
     * Set in getCommunityListMain just before requestCommunityChange and read in
     * noticeManagerChangeCommunity, so the change callback relies on this having been filled
     * first.
     */
    private CommunityListResult.DataEntity communityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_manger_status);
        ButterKnife.bind(this);
        mToolbarTitle.setText("申请热心人");
        registerMessageReceiver();
        applyFlag = getIntent().getStringExtra("flag");
        mToolbar.setNavigationOnClickListener(view -> {
            handleBackPress();
        });
        Log.i(TAG, "onCreate: flag=" + applyFlag);
        // Cleared on entry; it is set back to true only after a successful community change.
        mPreferencesUtil.setSkipApplyStatus(false);
        String status = getIntent().getStringExtra(REVIEW_STATUS);
        fromCommunity = getIntent().getBooleanExtra("isCommunity", false);
        communityId = getIntent().getStringExtra("communityId");
        // The "status" extra must be present, because showStatus calls equals on it.
        showStatus(status);
    }

    /**
     * Values other than "0", "1" and "2" leave the views unchanged; "0" and "2" hide only the
     * start button and leave update and cancel as they were.
     */
    private void showStatus(String status) {
        if (status.equals("0")) {//审核中
            mBtnStart.setVisibility(View.GONE);
            mTip.setText(getString(R.string.apply_manger_shz));
        } else if (status.equals("2")) {//审核失败
            mBtnStart.setVisibility(View.GONE);
            mTip.setText("您的热心人申请审核失败");
        } else if (status.equals("1")) {//审核通过
            mTip.setText("您的热心人申请审核通过啦");
            mBtnStart.setVisibility(View.VISIBLE);
            mBtnUpdate.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.btn_cancel, R.id.btn_start,R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start://开始使用
                // The answer arrives in getCommunityListMain.
                getPresenter().requestCommunityList(TAG);
                break;
            case R.id.btn_update:
                // With the "isCommunity" extra set, the form is opened from the intent's "data"
                // extra without a network round trip.
                if (fromCommunity) {
                    ApplyVerifyStatusResult.DataEntity dataEntity = (ApplyVerifyStatusResult.DataEntity) getIntent().getSerializableExtra("data");
                    Intent intent = new Intent(ApplyMangerStatusActivity.this, ApplyMangerActivity.class);
                    intent.putExtra("data", dataEntity);
                    intent.putExtra("flag", applyFlag);
                    startActivity(intent);
                } else {
                    pendingAction = 1;
                    getPresenter().requestApplyVerifyStatus(mPreferencesUtil.getUserId(), TAG);
                }
                break;
            case R.id.btn_cancel://取消审核
                if (!TextUtils.isEmpty(communityId)) {
                    getPresenter().requestCommunityJoin(mPreferencesUtil.getUserId(),
                            communityId, TAG);//用户如果从不同社群申请临时进入,点击取消以后进入相同社群
                } else {
                    pendingAction = 2;
                    getPresenter().requestApplyVerifyStatus(mPreferencesUtil.getUserId(), TAG);
                }
                break;
        }
    }

    @Override
    public void getApplyVerifyStatus(ApplyVerifyStatusResult result) {
        // Any status other than 1 is only logged, and pendingAction keeps its value.
        if (result.status == 1) {

            if (pendingAction == 1) {
                //更新
                Intent intent = new Intent(ApplyMangerStatusActivity.this, ApplyMangerActivity.class);
                intent.putExtra("data", result.data);
                intent.putExtra("flag", applyFlag);
                startActivity(intent);

            } else if (pendingAction == 2) {
                //取消当前验证
                ApplyVerifyStatusResult.DataEntity dataEntity = result.data;
                // The community to join comes from the freshly fetched verification data, not from
                // an intent extra.
                getPresenter().requestCommunityJoin(mPreferencesUtil.getUserId(),
                        dataEntity.community_id, TAG);//用户如果从不同社群申请临时进入,点击取消以后进入相同社群
            }

        } else {
            LogUtil.logInfo(TAG, "getApplyVerifyStatus 没提交过");
        }
    }

    @Override
    public void getCommunityListMain(CommunityListResult communityListResult) {
        if (communityListResult.status == 1) {
            List<CommunityListResult.DataEntity> dataEntityList = communityListResult.data;
            // Takes the first entry whose is_provisional is 0; for example, with [provisional, A,
            // B] only A is requested. If every entry is provisional, nothing is requested and
            // nothing is shown.
            if (null != dataEntityList && dataEntityList.size() > 0) {
                for (CommunityListResult.DataEntity dataEntity : dataEntityList) {
                    if (dataEntity.is_provisional == 0) {//过滤临时社群
                        communityData = dataEntity;
                        getPresenter().requestCommunityChange(dataEntity.ids, TAG);
                        break;
                    }
                }
            } else {
                LogUtil.logInfo(TAG, "dataEntityList is null");
            }
        } else {
            LogUtil.logInfo(TAG, "msg=" + communityListResult.msg);
        }
    }

    @Override
    public void noticeManagerChangeCommunity(CommonResult commonResult) {
        // On success the stored community data is copied into preferences, so later screens read
        // the new community.
        if (commonResult.status == 1) {

            //设置当前社群信息
            String communityId = communityData.community_id;
            String g_id = communityData.g_id;
            String ids = communityData.ids;
            String name = communityData.name;
            String image = communityData.image;
            String unit = communityData.unit;
            String address = communityData.address;
            // For example, address "X Road" with unit "3-2" is stored as "X Road 3-2" when units
            // are shown.
            if (mPreferencesUtil.isShowUnit()) {
                address += " " + unit;
            }
            mPreferencesUtil.setCommunityId(communityId);
            mPreferencesUtil.setGroupId(g_id);
            mPreferencesUtil.setGroupIds(ids);
            mPreferencesUtil.setGroupName(name);
            mPreferencesUtil.setDetailAddress(address);
            mPreferencesUtil.setGroupAvatar(image);
            mPreferencesUtil.setProvisional(false);
            // Lets the app skip this status screen from now on.
            mPreferencesUtil.setSkipApplyStatus(true);
            // Static flag that the group-buy fragment reads to reload its data for the new
            // community.
            GroupBuyFragment.needRefresh = true;
            Intent intent = new Intent(this, MainActivity.class);
            // If MainActivity is already in the back stack, the activities above it are finished
            // and it is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToastNow(commonResult.msg + " app:后台更换社群失败");
        }

    }

    @Override
    public void getResult(CommonResult commonResult) {
        // On success secondFlag is reset and the application form is opened again while this
        // screen closes.
        if (commonResult.status == 1) {
            LogUtil.logInfo(TAG, "cancelApply 取消成功");
            Constants.secondFlag = false;
            openActivity(ApplyMangerActivity.class);
            finish();
        } else {
            ToastUtils.showToastNow(commonResult.msg);
        }
    }

    @Override
    public void showError(String msg) {
        // Concatenating with "" shows "null" instead of failing when msg is null.
        ToastUtils.showToastNow("" + msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }


    /**
     * Inner class so it can call showStatus on this activity; any exception, such as a missing
     * status extra, is only logged.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String status = intent.getStringExtra(REVIEW_STATUS);
                    showStatus(status);

                }
            } catch (Exception e) {
                Log.i(TAG, "onReceive: e=" + e.getMessage());
            }
        }
    }


    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // Example: a press at 10000 ms shows the toast; a press at 11500 ms (1500 ms later) calls
        // exit(); a press at 12500 ms instead (2500 ms later) shows the toast again and restarts
        // the window.
        if (applyFlag != null && applyFlag.equals("MineFragment")) {
            finish();
        } else {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                exit();
            }
        }
    }

    public static final String MESSAGE_RECEIVED_ACTION = "com.community.apply_status_received";

    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with LocalBroadcastManager, so it only receives broadcasts sent inside this
        // app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before registration happened.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(messageReceiver);
        }
    }

}
