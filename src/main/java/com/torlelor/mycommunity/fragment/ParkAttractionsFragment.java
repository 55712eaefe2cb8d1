/*
 * Lists a park's attractions. The park id comes from the arguments and is passed to the presenter
 * to load that park's attractions. The reply comes back through getResult, or through showError on
 * failure. getResult hands the data to showResult, which fills the adapter or shows an empty-state
 * tip. Tapping a row opens FeaturesDetailActivity with that attraction's title and HTML
 * description.
 */
package com.torlelor.mycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.FeaturesDetailActivity;
import com.torlelor.mycommunity.adapter.ParkAttractionsAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ParkAttractionsResult;
import com.torlelor.mycommunity.presenter.ParkAttractionsPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ParkAttractionsView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(value = ParkAttractionsPresenter.class)
public class ParkAttractionsFragment extends BaseFragment<ParkAttractionsPresenter> implements ParkAttractionsView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    Unbinder unbinder;

    ParkAttractionsAdapter adapter;

    @Override
    public void getResult(ParkAttractionsResult result) {
        showResult(result);
    }

    /**
     * Stores the id under "park_id", the same key createView reads back.
     */
    public static ParkAttractionsFragment newInstance(String parkId) {
        ParkAttractionsFragment fragment = new ParkAttractionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("park_id", parkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_park_attractions, null);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arg = getArguments();
        String communityId = arg.getString("park_id");
        // A null or empty id sends no request and only shows a toast saying the park id is empty,
        // so the list stays blank.
        if (!TextUtils.isEmpty(communityId)) {
            getPresenter().loadAttractions(communityId, tag);
        } else {
            ToastUtils.showToastNow("园区Id为空");
        }
        updateVisibility();
        return rootView;
    }

    @Override
    protected void initViews() {

    }

    private void updateVisibility() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ParkAttractionsAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data. The title and description of that
                // row's attraction travel as the "title" and "strHtml" extras.
                ParkAttractionsResult.DataEntity dataEntity = (ParkAttractionsResult.DataEntity) adapter.getItem(i);
                Intent intent = new Intent(getActivity(), FeaturesDetailActivity.class);
                intent.putExtra("title", dataEntity.title);
                intent.putExtra("strHtml", dataEntity.description);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before createView ran and bound its views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    public void showResult(ParkAttractionsResult result) {
        // Only status 1 counts as success. A successful reply with a null or empty list leaves the
        // adapter as it was and adds no empty view.
        if (result.status == 1) {
            List<ParkAttractionsResult.DataEntity> dataBeans = result.data;
            if (dataBeans != null && dataBeans.size() > 0) {
                adapter.setNewData(result.data);
            }
        } else {
            // Any other status clears the rows and puts the shared empty layout into the
            // RecyclerView's parent, with a tip saying the park has no attractions yet.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tv_tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tv_tip.setText("该园区还没有景点");
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The empty-string prefix turns a null message into the text "null" instead of passing
        // null to the toast.
        ToastUtils.showToastNow("" + errorMsg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
