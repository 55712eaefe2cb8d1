/*
 * Lists the communities of the current user and routes each tap by the item's status: a pending or
 * rejected item fetches its application record, and an approved item opens the goods commission
 * screen. The add button first asks the presenter for the user's application status and opens the
 * apply form only if that call succeeds. The presenter answers through the MyCommunityView
 * callbacks: getResult fills the list, and getApplyVerifyStatus and getApplicationRecord open the
 * next screen. The fields clickedPosition and applyStatus carry the tapped item from the click to
 * the record callback.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ApplyMangerStatusActivity;
import com.torlelor.mycommunity.activity.GoodsCommissionActivity;
import com.torlelor.mycommunity.activity.user.ApplyMangerActivity;
import com.torlelor.mycommunity.adapter.MyCommunityAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.MyCommunityResult;
import com.torlelor.mycommunity.presenter.MyCommunityPresenter;
import com.torlelor.mycommunity.view.MyCommunityView;
import com.torlelor.mycommunity.utils.ToastUtils;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a MyCommunityPresenter for this activity because of this annotation.
 */
@RequiresPresenter(MyCommunityPresenter.class)
public class MyCommunityActivity extends BasePresentActivity<MyCommunityPresenter> implements MyCommunityView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_community)
    TextView addCommunity;
    /**
     * Holds the rows shown in the list. Both click handling and the record callback read items
     * from it by position.
     */
    MyCommunityAdapter adapter;
    /**
     * Status of the tapped item, as text, passed to the status screen. For example, status 2
     * becomes "2".
     */
    private String applyStatus;
    /**
     * Community id of the tapped item, taken when its application record arrives.
     */
    private String communityId;
    /**
     * Position of the last tapped item. getApplicationRecord reads the adapter at this index, so
     * the list must not change between the tap and that callback.
     */
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community);
        // Binding must come before initViews and the toolbar calls, because until then these view
        // fields are null.
        ButterKnife.bind(this);
        mToolbarTitle.setText("我的社区");
        mToolbar.setNavigationOnClickListener(v -> {
            MyCommunityActivity.this.finish();
        });
        initViews();
        // Starts the load whose answer arrives in getResult. The adapter already exists at this
        // point because initViews ran first.
        getPresenter().loadMyCommunity(TAG);
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCommunityAdapter();
        mRecyclerView.setAdapter(adapter);
        addCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入申请成为热心人界面，先调用接口，查询申请审核的状态
                getPresenter().loadApplyVerifyStatus(mPreferencesUtil.getUserId(), TAG);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter field, not from the listener's own adapter
                // parameter.
                MyCommunityResult.DataBean bean = MyCommunityActivity.this.adapter.getItem(position);
                // Statuses 0 and 2 take the record path, status 1 opens the commission screen, and
                // any other status is ignored.
                if (bean.status == 0 || bean.status == 2) {//跳转到申请状态界面
                    applyStatus = bean.status + "";
                    clickedPosition = position;
                    // The answer arrives in getApplicationRecord, which uses the applyStatus and
                    // clickedPosition set just above.
                    getPresenter().loadApplicationRecord(bean.ids, TAG);
                } else if (bean.status == 1) {
                    clickedPosition = position;
                    Intent intent = new Intent();
                    intent.setClass(MyCommunityActivity.this, GoodsCommissionActivity.class);
                    intent.putExtra("group_id", bean.group_id);
                    intent.putExtra("community_image", bean.community_image);
                    intent.putExtra("communityName", bean.community_name);
                    intent.putExtra("communityAddress", bean.address);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Opens the status screen only on status 1, with the record data, the saved status text and
     * the tapped item's community id; any other status shows the server message.
     */
    @Override
    public void getApplicationRecord(ApplyVerifyStatusResult applicationRecord) {
        if (applicationRecord.status == 1) {
            MyCommunityResult.DataBean bean = adapter.getItem(clickedPosition);
            communityId = bean.community_id;
            Intent intent = new Intent(MyCommunityActivity.this, ApplyMangerStatusActivity.class);
            intent.putExtra("status", applyStatus);
            intent.putExtra("isCommunity", true);
            intent.putExtra("data", applicationRecord.data);
            intent.putExtra("flag", "MineFragment");
            intent.putExtra("communityId", communityId);
            startActivity(intent);
        } else {
            ToastUtils.showToastNow("" + applicationRecord.msg);
        }
    }

    /**
     * Status 1 opens the apply form with the returned data; otherwise the server message is shown
     * as a toast.
     */
    @Override
    public void getApplyVerifyStatus(ApplyVerifyStatusResult applyVerifyStatusResult) {
        if (applyVerifyStatusResult.status == 1) {//正常
            Intent intent = new Intent(MyCommunityActivity.this, ApplyMangerActivity.class);
            intent.putExtra("flag", "MineFragment");
            intent.putExtra("newApplyData", applyVerifyStatusResult.data);
            startActivity(intent);
        } else {
            ToastUtils.showToastNow("" + applyVerifyStatusResult.msg);
        }
    }

    /**
     * On status 1 the list is replaced with the returned data. On any other status the list is
     * emptied and an empty view with a tip is shown.
     */
    @Override
    public void getResult(MyCommunityResult result) {
        if (result.status == 1) {
            adapter.setNewData(result.data);
        } else {
            adapter.setNewData(null);
            // The empty view is inflated with the RecyclerView's parent as the ViewGroup it is
            // created against.
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("没有任何数据");
        }
    }

    /**
     * Prefixing "" makes a null message show as the text "null" instead of being passed on as
     * null.
     */
    @Override
    public void showError(String message) {
        ToastUtils.showToastNow("" + message);
    }

}
