/*
 * Lists a park's features. The park id from the arguments drives a presenter request whose reply
 * comes back through getResult, or through showError on failure. showResult then turns the reply
 * into RecyclerView rows or an empty-state tip. The adapter is built before the request is sent,
 * so the reply always has one to fill. Tapping a row opens FeaturesDetailActivity with the
 * feature's characteristic as the title and its content as the HTML.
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
import com.torlelor.mycommunity.adapter.ParkFeaturesAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ParkFeaturesResult;
import com.torlelor.mycommunity.presenter.ParkFeaturesPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ParkFeaturesView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(value = ParkFeaturesPresenter.class)
public class ParkFeaturesFragment extends BaseFragment<ParkFeaturesPresenter> implements ParkFeaturesView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    ParkFeaturesAdapter adapter;

    @Override
    public void getResult(ParkFeaturesResult result) {
        showResult(result);
    }

    /**
     * Saves the id under "park_id", the key createView reads.
     */
    public static ParkFeaturesFragment newInstance(String parkId) {
        ParkFeaturesFragment fragment = new ParkFeaturesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("park_id", parkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_park_features, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The adapter must exist before loadFeatures runs, because showResult writes straight into
        // it.
        updateVisibility();
        Bundle arg = getArguments();
        String communityId = arg.getString("park_id");
        // When the id is null or empty, no request is sent. A toast says the park id is empty and
        // the list stays blank.
        if (!TextUtils.isEmpty(communityId)) {
            getPresenter().loadFeatures(communityId, tag);
        } else {
            ToastUtils.showToastNow("园区Id为空");
        }

        return rootView;
    }

    @Override
    protected void initViews() {

    }

    private void updateVisibility() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ParkFeaturesAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked row's entity comes from the adapter's current data at position i.
                // Its characteristic and content travel as the "title" and "strHtml" extras.
                ParkFeaturesResult.DataEntity dataEntity = (ParkFeaturesResult.DataEntity) adapter.getItem(i);
                Intent intent = new Intent(getActivity(), FeaturesDetailActivity.class);
                intent.putExtra("title", dataEntity.characteristic);
                intent.putExtra("strHtml", dataEntity.content);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when the fragment is destroyed before createView bound its views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    public void showResult(ParkFeaturesResult result) {
        // Status 1 with a null or empty list keeps whatever the adapter already shows and adds no
        // empty view.
        if (result.status == 1) {
            List<ParkFeaturesResult.DataEntity> dataBeans = result.data;
            if (dataBeans != null && dataBeans.size() > 0) {
                adapter.setNewData(result.data);
            }
        } else {
            // For any other status the rows are cleared. The shared empty layout, attached to the
            // RecyclerView's parent, then tells the user the park has no features yet.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tv_tip = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
            tv_tip.setText("该园区还没有特色");
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The empty-string prefix makes a null message print as "null".
        ToastUtils.showToastNow("" + errorMsg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
