/*
 * Lists the user's notices and routes a tapped notice to a screen chosen by its numeric type.
 * onCreate binds views, sets up the adapter and its click handlers, shows a loading dialog and
 * asks the presenter for notices; the presenter answers through getResult, cleanAllNotice,
 * setHaveRead or showError. A successful mark-read or clear-all sets hasChanged, and backDealWith,
 * used by both the toolbar arrow and the back key, turns that flag into result code 15 for the
 * caller. Clearing is confirmed in a dialog before the presenter is called.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.CommunityOrderActivity;
import com.torlelor.mycommunity.activity.manger.WithDrawApproveStatusActivity;
import com.torlelor.mycommunity.activity.user.ShopTwoHelpActivity;
import com.torlelor.mycommunity.adapter.MessageNoticeAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MessageNoticeResult;
import com.torlelor.mycommunity.presenter.MessageNoticePresenter;
import com.torlelor.mycommunity.view.MessageNoticeView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MessageNoticePresenter.class)
public class MessageNoticeActivity extends BasePresentActivity<MessageNoticePresenter> implements MessageNoticeView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView, which onCreate runs before the first load request, so the
     * presenter callbacks find it in place.
     */
    MessageNoticeAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Returned to the caller only when hasChanged is true; otherwise the activity's result stays
     * at its default.
     */
    public static final int RESULTCODE_NOTICE = 15;
    /**
     * Set only by a successful clear-all or mark-read response, never by the local status change
     * on a row.
     */
    private boolean hasChanged;

    public void backDealWith() {
        if (hasChanged) {
            setResult(RESULTCODE_NOTICE);
        }
        // finish is called directly, so the back key skips the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        ButterKnife.bind(this);

        mToolbarTitle.setText("通知");
        mToolbar.setNavigationOnClickListener(view -> backDealWith());
        mRightTextView.setText("清空");

        initRecyclerView();
        // The loading dialog is dismissed in getResult or showError, whichever the presenter
        // calls.
        DialogUtils.showLoading(this, false);
        getPresenter().loadNotices(mPreferencesUtil.getUserId(), TAG);
    }


    private void showCleanDialog() {
        DialogUtils.showConfirmDialog(MessageNoticeActivity.this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要清空通知吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is emptied only when cleanAllNotice reports success, not when
                        // OK is pressed.
                        getPresenter().cleanAllNotices(mPreferencesUtil.getUserId(), TAG);
                        dialog.dismiss();
                    }
                });
                // Cancel only closes the dialog; no request is sent.
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
            }
        });
    }

    private void initRecyclerView() {
        // The right-hand text acts as the clear button; getResult and cleanAllNotice blank its
        // label when there is nothing to clear.
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleanDialog();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageNoticeAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on tv_look_detail are handled; other child views fall through the
                // switch. The type checks are separate ifs on one value, so at most one branch
                // runs, and a type other than 1, 2, 5, 6, 7, 11 or 12 does nothing.
                MessageNoticeResult.DataEntity dataEntity = MessageNoticeActivity.this.adapter.getItem(position);
                LogUtil.logInfo(TAG, "onItemChildClick: item.remark=" + dataEntity.remark);
                switch (view.getId()) {
                    case R.id.tv_look_detail:
                        // Types 1 and 2 open the same status screen with the type as a string and
                        // do not mark the notice read.
                        if (dataEntity.type == 1) {
                            Intent intent = new Intent(MessageNoticeActivity.this, ApplyMangerStatusActivity.class);
                            intent.putExtra("status", "1");
                            startActivity(intent);
                        }
                        if (dataEntity.type == 2) {
                            Intent intent = new Intent(MessageNoticeActivity.this, ApplyMangerStatusActivity.class);
                            intent.putExtra("status", "2");
                            startActivity(intent);
                        }
                        if (dataEntity.type == 5 ) {
                            // Types 5 and 6 need remark as the order id; with an empty remark only
                            // a toast appears and the notice stays unread.
                            if (TextUtils.isEmpty(dataEntity.remark)) {
                                ToastUtils.showToastNow("remark is null");
                            } else {
                                // Setting status 2 and refreshing the row shows the notice as read
                                // at once, before the server answers markNoticeRead.
                                dataEntity.status = 2;
                                MessageNoticeActivity.this.adapter.notifyItemChanged(position);
                                getPresenter().markNoticeRead(dataEntity.ids, TAG);
                                Intent intent = new Intent(MessageNoticeActivity.this, CommunityOrderActivity.class);
                                intent.putExtra("order_id", dataEntity.remark);
                                startActivity(intent);
                            }
                        }
                        if (dataEntity.type == 6) {
                            if (TextUtils.isEmpty(dataEntity.remark)) {
                                ToastUtils.showToastNow("remark is null");
                            } else {
                                dataEntity.status = 2;
                                MessageNoticeActivity.this.adapter.notifyItemChanged(position);
                                getPresenter().markNoticeRead(dataEntity.ids, TAG);
                                Intent intent = new Intent(MessageNoticeActivity.this, OrderDetailActivity.class);
                                intent.putExtra("order_id", dataEntity.remark);
                                intent.putExtra("state", "1");
                                startActivity(intent);
                            }
                        }
                        // Type 7 opens the same detail screen as type 6 but passes remark without
                        // checking it for emptiness.
                        if (dataEntity.type == 7) {
                            dataEntity.status = 2;
                            MessageNoticeActivity.this.adapter.notifyItemChanged(position);
                            getPresenter().markNoticeRead(dataEntity.ids, TAG);
                            Intent intent = new Intent(MessageNoticeActivity.this, OrderDetailActivity.class);
                            intent.putExtra("order_id", dataEntity.remark);
                            intent.putExtra("state", "1");
                            startActivity(intent);
                        }
                        // Types 11 and 12 mark the notice read and open screens that receive no
                        // extras.
                        if (dataEntity.type == 11 ) {
                            dataEntity.status = 2;
                            MessageNoticeActivity.this.adapter.notifyItemChanged(position);
                            getPresenter().markNoticeRead(dataEntity.ids, TAG);
                            Intent intent = new Intent(MessageNoticeActivity.this, WithDrawApproveStatusActivity.class);
                            startActivity(intent);
                        }
                        if (dataEntity.type == 12 ) {
                            dataEntity.status = 2;
                            MessageNoticeActivity.this.adapter.notifyItemChanged(position);
                            getPresenter().markNoticeRead(dataEntity.ids, TAG);
                            Intent intent = new Intent(MessageNoticeActivity.this, ShopTwoHelpActivity.class);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
    }



    @Override
    public void getResult(MessageNoticeResult result) {
        DialogUtils.dismissLoadingDialog();
        // Status 1 means success; any other value toasts msg, which the string concatenation
        // prints as "null" when it is absent.
        if (result.status == 1) {
            List<MessageNoticeResult.DataEntity> dataEntityList = result.data;
            if (dataEntityList != null && dataEntityList.size() > 0) {
                mRightTextView.setText("清空");
                adapter.setNewData(dataEntityList);
            } else {
                Log.i(TAG, "getResult: dataEntityList is null");
                mRightTextView.setText("");
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                // The tip is looked up inside the empty view just attached, so setEmptyView has to
                // come first.
                TextView tvTip = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tvTip.setText("您还没有通知消息");
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void cleanAllNotice(CommonResult result) {
        // On success the same empty state as in getResult is set up locally, without a new load
        // request.
        if (result.status == 1) {
            hasChanged = true;
            mRightTextView.setText("");
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tvTip = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tvTip.setText("您还没有通知消息");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void setHaveRead(CommonResult result) {
        // A failed mark-read is only logged; the row already shown as read keeps that look.
        if (result.status == 1) {
            hasChanged = true;
            LogUtil.logInfo(TAG, " setHaveRead 状态设置成功");
        } else {
            LogUtil.logInfo(TAG, " setHaveRead 失败" + result.msg);
        }
    }

    @Override
    public void showError(String e) {
        // Also dismisses the loading dialog so a failed initial load does not leave it on screen.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToastNow("" + e);
    }

    @Override
    public void onBackPressed() {
        // Routing the back key through backDealWith gives it the same result handling as the
        // toolbar arrow.
        backDealWith();
    }

}
