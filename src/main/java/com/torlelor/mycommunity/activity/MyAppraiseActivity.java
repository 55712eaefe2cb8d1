/*
 * Lists the user's appraisals and deletes one after confirmation. A tap on any child view of a row
 * records its position and opens a confirm dialog; on OK the item at that position is kept in
 * deletingItem and its ids sent to the presenter. The presenter answers through getResult for the
 * list and deleteAppraise for the deletion, which removes the row holding deletingItem.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.torlelor.mycommunity.adapter.MyAppraiseAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.presenter.MyAppraisePresenter2;
import com.torlelor.mycommunity.view.MyAppraiseListView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyAppraisePresenter2.class)
public class MyAppraiseActivity extends BasePresentActivity<MyAppraisePresenter2> implements MyAppraiseListView {

    @BindView(R.id.toolBarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightText)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MyAppraiseAdapter adapter;
    private int selectedPosition;
    private MyAppraiseResult.DataEntity deletingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appraise);
        ButterKnife.bind(this);

        mToolbarTitle.setText("我的评价");
        mToolbar.setNavigationOnClickListener(view -> finish());
        getPresenter().loadAppraise(mPreferencesUtil.getUserId(), TAG);
        initRecyclerView();

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear once getResult supplies a list.
        adapter = new MyAppraiseAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field and shared with the dialog. A new click
                // replaces it.
                selectedPosition = position;
                showDeleteDialog();
            }
        });
    }

    private void showDeleteDialog() {
        DialogUtils.showConfirmDialog(MyAppraiseActivity.this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要删除评价内容吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read from selectedPosition when OK is pressed and kept, so
                        // the success handler can find its row even if positions shift meanwhile.
                        deletingItem = adapter.getItem(selectedPosition);
                        getPresenter().deleteAppraise(deletingItem.ids, TAG);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
            }
        });
    }


    @Override
    public void getResult(MyAppraiseResult result) {
        // On success a non-empty list replaces the rows; an empty or null list is only logged and
        // the current rows stay.
        if (result.status == 1) {
            List<MyAppraiseResult.DataEntity> dataEntityList = result.data;
            if (dataEntityList != null && dataEntityList.size() > 0) {
                adapter.setNewData(dataEntityList);
            } else {
                Log.i(TAG, "getResult: dataEntityList is null");
            }
        } else {
            // Any status other than 1 clears the rows and shows the empty layout with the
            // appraisal tip.
            Log.i(TAG, "getResult: " + result.msg);
            //显示空提示语
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tvTip = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tvTip.setText("您还没有评价任何商品");
        }

    }

    @Override
    public void deleteAppraise(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("删除成功");
            // Removes the row of the item whose deletion was confirmed.
            int index = adapter.getData().indexOf(deletingItem);
            // indexOf compares with equals and returns -1 when no row matches, in which case
            // nothing is removed.
            if (index >= 0) {
                adapter.remove(index);
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void showError(String e) {
        // Only a toast is shown; the list is left as it is.
        ToastUtils.showToastNow("" + e);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
