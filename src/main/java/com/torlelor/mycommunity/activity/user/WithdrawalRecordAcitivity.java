/*
 * Lists the user's withdrawal records. onCreate binds the views, asks the WithdrawalPresenter
 * (created through the RequiresPresenter annotation) for records, and sets up an empty list
 * adapter. The result comes back through getResult, which either fills the adapter or shows an
 * empty-state view. Errors arrive in showError and are shown as a toast.
 */
package com.torlelor.mycommunity.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.WithdrawalRecordAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.WithdrawalRecordBean;
import com.torlelor.mycommunity.bean.WithdrawalRecordResult;
import com.torlelor.mycommunity.presenter.WithdrawalPresenter;
import com.torlelor.mycommunity.view.WithdrawalRecordView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(WithdrawalPresenter.class)
public class WithdrawalRecordAcitivity extends BasePresentActivity<WithdrawalPresenter> implements WithdrawalRecordView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; getResult writes its rows into it.
     */
    WithdrawalRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);
        ButterKnife.bind(this);

        mToolbarTitle.setText("提现记录");
        mToolbar.setNavigationOnClickListener(view -> finish());

        getPresenter().loadWithdrawalRecords("2", TAG);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no rows; getResult supplies them later through setNewData.
        adapter = new WithdrawalRecordAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void getResult(WithdrawalRecordResult result) {
        // Status 1 means records came back; any other status clears the list and shows the empty
        // view.
        if (result.status == 1) {
            List<WithdrawalRecordResult.DataBean> data = result.data;
            List<WithdrawalRecordBean> beans = new ArrayList<>();
            // Each group becomes two rows: a type-1 header carrying the group's time, then a
            // type-2 row carrying its list. For example, two groups give four rows in the order
            // header, content, header, content.
            for (WithdrawalRecordResult.DataBean bean : data) {
                WithdrawalRecordBean top = new WithdrawalRecordBean(1);
                top.time = bean.time;
                beans.add(top);

                WithdrawalRecordBean content = new WithdrawalRecordBean(2);
                content.mListBeans = bean.list;
                beans.add(content);
            }
            adapter.setNewData(beans);
        } else {
            adapter.setNewData(null);
            // The empty view is inflated into the RecyclerView's parent, and its tv_tip text is
            // then replaced with the no-records message.
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView textView = adapter.getEmptyView().findViewById(R.id.tv_tip);
            textView.setText("没有提现记录");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to the toast.
        ToastUtils.showToastNow("" + msg);
    }

}
