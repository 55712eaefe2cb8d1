/*
 * Lists every park returned by the presenter for the current user and lets the user open a park's
 * detail page, apply to supply it, or cancel supplying it. onCreate binds views, reads which
 * ViewPager tab opened this screen, builds the list and asks ParkDeliveryPresenter to load it, and
 * the presenter answers through the ParkAllView callbacks. selectedPosition, set when a row's
 * child view is tapped, is the shared state that onActivityResult, the dialog and the callbacks
 * read to find the row to change. After a supply change, static refresh flags on GroupBuyFragment,
 * ServiceParkFragment and RecommendFragment are set so those screens reload later.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.SupplyAgreementActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.ParkAllAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.presenter.ParkDeliveryPresenter;
import com.torlelor.mycommunity.view.ParkAllView;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.fragment.manger.ServiceParkFragment;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the ParkDeliveryPresenter named here, and getPresenter() returns that instance.
 */
@RequiresPresenter(value = ParkDeliveryPresenter.class)
public class ParkAllActivity extends BasePresentActivity<ParkDeliveryPresenter> implements ParkAllView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created empty in setupRecyclerView; rows appear only after getResult receives a successful
     * load.
     */
    ParkAllAdapter adapter;

    /**
     * Stays -1 when the starting intent has no extras, and then no refresh flag is ever set. If
     * extras exist but lack the key, Bundle.getInt yields 0, so the position-0 branch is taken.
     */
    private int currentViewPagerPosition = -1; // 当前fragment里viewPager的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_all);
        ButterKnife.bind(this);
        mToolbarTitle.setText("园区公海池");
        mToolbar.setNavigationOnClickListener(view -> finish());
        // 获取当前viewPager的位置position
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            currentViewPagerPosition = bundle.getInt("currentViewPagerPosition");
        }
        Log.i(TAG, "onCreate: currentViewPagerPosition" + "=" + currentViewPagerPosition);

        // The adapter is set up before the load is requested, because getResult writes into it.
        setupRecyclerView();
        // Requests the park list for the stored user id; getResult below handles the reply.
        getPresenter().loadParkAll(mPreferencesUtil.getUserId(),false, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode" + "=" + requestCode + " resultCode" + "=" + resultCode);
        // SupplyAgreementActivity回传12后刷新
        if (resultCode == 12) {
            // 标记相关页面需要刷新
            if (currentViewPagerPosition == 0){
                // Positions 0 and 1 flag all three fragments, position 2 leaves RecommendFragment
                // unflagged, and any other value, such as the default -1, flags none.
                GroupBuyFragment.needRefresh = true;
                ServiceParkFragment.needsRefresh = true;
                RecommendFragment.needRefresh = true;
            } else if (currentViewPagerPosition == 1){
                ServiceParkFragment.needsRefresh = true;
                GroupBuyFragment.needRefresh = true;
                RecommendFragment.needRefresh = true;
            } else if (currentViewPagerPosition == 2){
                GroupBuyFragment.needRefresh = true;
                ServiceParkFragment.needsRefresh = true;
            }
            // selectedPosition still holds the row whose apply button opened the agreement screen,
            // so that row is marked followed locally without reloading the list.
            adapter.getItem(selectedPosition).is_follow = 1;
            adapter.notifyDataSetChanged();
        }
    }

    // 所有园区列表
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParkAllAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // 设置子条目的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到园区详情页
                Intent intent = new Intent(ParkAllActivity.this,ParkDetailActivity.class);
                // The row's channelsite_id is sent as park_id; ParkAllActivity.this.adapter is
                // needed because the callback's adapter parameter hides the field.
                intent.putExtra("park_id",ParkAllActivity.this.adapter.getItem(position).channelsite_id);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before branching, because the dialog's OK handler, onActivityResult and
                // the presenter callbacks all look the row up again by this index.
                selectedPosition = position;
                // is_follow 1 means the park is already supplied, so the tap offers cancellation;
                // any other value starts an application.
                if (ParkAllActivity.this.adapter.getItem(position).is_follow == 1){
                    showCancelApplyDialog();
                }else {
                    // 申请供货 先填写同意供货协议
                    Intent intent = new Intent(ParkAllActivity.this, SupplyAgreementActivity.class);
                    intent.putExtra("park_id", ParkAllActivity.this.adapter.getItem(position).channelsite_id);
                    // Request code 10 is not checked in onActivityResult, which reacts only to
                    // result code 12.
                    startActivityForResult(intent,10);
                }

            }
        });

    }
    // 取消供货确认框
    private void showCancelApplyDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要取消供货吗？");
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the selected park's channelsite_id with the stored group id; the
                        // row changes only later, in cancelApplyDelivery, if the reply has status
                        // 1.
                        getPresenter().cancelApplyDelivery(adapter.getItem(selectedPosition).channelsite_id,mPreferencesUtil.getGroupId(),TAG);
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Index into the adapter's current data; it is 0 until a child view is tapped.
     */
    private int selectedPosition;

    @Override
    public void getResult(ParkAllResult result) {
        // Status 1 replaces the whole list with result.data. Any other status shows result.msg in
        // a toast, where "" + turns a null msg into the text null.
        if (result.status == 1) {
            adapter.setNewData(result.data);
        } else {
            ToastUtils.showToastNow("" + result.msg);
            LogUtil.logInfo(TAG, "msg=" + result.msg);
        }
    }

    // 园区同意供货协议 变成已供货
    @Override
    public void applyDelivery(CommonResult result) {
        if (result.status == 1) {
            // Unlike onActivityResult and cancelApplyDelivery, a successful apply flags only one
            // fragment: GroupBuyFragment for position 0, ServiceParkFragment for position 1, none
            // otherwise.
            if (currentViewPagerPosition == 0){
                GroupBuyFragment.needRefresh = true;
            } else if (currentViewPagerPosition == 1){
                ServiceParkFragment.needsRefresh = true;
            }
            adapter.getItem(selectedPosition).is_follow = 1;
            adapter.notifyDataSetChanged();
        } else {
            LogUtil.logInfo(TAG, "applyDelivery msg=" + result.msg);
        }
    }

    // 取消供货 更新列表显示
    @Override
    public void cancelApplyDelivery(CommonResult result) {
        if (result.status == 1) {
            if (currentViewPagerPosition == 0){
                GroupBuyFragment.needRefresh = true;
                ServiceParkFragment.needsRefresh = true;
                RecommendFragment.needRefresh = true;
            } else if (currentViewPagerPosition == 1){
                ServiceParkFragment.needsRefresh = true;
                GroupBuyFragment.needRefresh = true;
                RecommendFragment.needRefresh = true;
            } else if (currentViewPagerPosition == 2){
                GroupBuyFragment.needRefresh = true;
                ServiceParkFragment.needsRefresh = true;
            }
            // Setting is_follow to 0 makes the row's next child tap start an application again
            // instead of the cancel dialog.
            adapter.getItem(selectedPosition).is_follow = 0;
            adapter.notifyDataSetChanged();
            ToastUtils.showToastNow("已取消供货");

        } else {
            LogUtil.logInfo(TAG, "cancelApplyDelivery msg=" + result.msg);
        }
    }

    /**
     * Left empty, so no progress indicator is shown while the presenter works.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(msg);
    }
}
