/*
 * Lists activity templates from the presenter and opens either the release screen or the preview
 * screen for the tapped one. onCreate starts loadTemplate, initRecyclerView sets up the adapter
 * and click handlers, and getResult fills the adapter. templates mirrors the adapter's data so
 * click positions index into it; on failure the rows are cleared and an empty-state tip is shown.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.ActivityPreviewActivity;
import com.torlelor.mycommunity.activity.manger.ActivityReleaseActivity;
import com.torlelor.mycommunity.adapter.ActivitySelectAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityTemplateResult;
import com.torlelor.mycommunity.presenter.ActivityTemplatePresenter;
import com.torlelor.mycommunity.view.ActivityTemplateView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityTemplatePresenter.class)
public class ActivityselectActivity extends BasePresentActivity<ActivityTemplatePresenter> implements ActivityTemplateView {
    @BindView(R.id.title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * After a successful load this is the same list the adapter shows, so position i in a click
     * handler picks the tapped template.
     */
    List<ActivityTemplateResult.DataBean> templates = new ArrayList<>();
    /**
     * Set from the tapped template just before the next screen is opened.
     */
    private String selectedId;
    private String selectedPhone;
    private String selectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityselect);
        ButterKnife.bind(this);
        mToolbarTitle.setText("选择活动");
        mToolbar.setNavigationOnClickListener(view -> finish());
        getPresenter().loadTemplate(TAG);
        initRecyclerView();
    }

    ActivitySelectAdapter adapter;

    private void initRecyclerView() {
        // Starts with no data; rows appear only once getResult receives a successful result.
        adapter = new ActivitySelectAdapter(null);
        // A click on a child view goes to the release screen with the template id as journeyid and
        // type 1, while a click on the row itself opens the preview with id, phone and address.
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            selectedId = templates.get(i).ids;
            //发布
            openActivity(ActivityReleaseActivity.class, "journeyid", selectedId, "type", "1");
        });
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            selectedId = templates.get(i).ids;
            selectedPhone = templates.get(i).phone;
            selectedAddress = templates.get(i).address;
            //预览
            openActivity(ActivityPreviewActivity.class, "journeyid", selectedId, "phone", selectedPhone, "address", selectedAddress, "type", "1");
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void getResult(ActivityTemplateResult result) {
        // Status 1 is the only success value; the adapter and templates receive the same list,
        // keeping positions aligned.
        if (result.status == 1) {
            adapter.setNewData(result.data);
            templates = result.data;
        } else {
            // On failure the rows are cleared, the empty view is attached to the recycler view's
            // parent, and then its tip text is set.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) (mRecyclerView.getParent()));
            ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("暂无活动模版");
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToastNow(errorMessage);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
