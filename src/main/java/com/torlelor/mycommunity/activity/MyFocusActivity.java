/*
 * Lists the parks the signed-in user follows, opens a park's detail screen on tap, and lets the
 * user unfollow after a confirmation dialog. onResume asks the presenter for the list each time
 * the screen becomes visible, and getResult replaces focusList and the adapter's data or shows an
 * empty view. Tapping a row's quxiao button stores its index in position and opens the dialog. Its
 * OK button sends cancelFocus with that row's channelsite_id. A success reported to
 * getQuXiaoFocuse reloads the whole list, which again ends in getResult.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.MyFocusAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyFocusResult;
import com.torlelor.mycommunity.presenter.MyFocusPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.MyFocusView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyFocusPresenter.class)
public class MyFocusActivity extends BasePresentActivity<MyFocusPresenter> implements MyFocusView {

    @BindView(R.id.toolBarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightText)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;

    /**
     * Read in onCreate, which runs before the first onResume, so the first load already has it.
     */
    private String userId;
    private MyFocusAdapter adapter;
    /**
     * Replaced by result.data on each successful load. The dialog reads it by the stored position,
     * so it must hold the same rows as the adapter.
     */
    private List<MyFocusResult.DataBean> focusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);
        ButterKnife.bind(this);
        //获取用户id
        userId = mPreferencesUtil.getUserId();
        setupViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means the list is current after returning from a park's detail
        // screen.
        getPresenter().loadFocusList(userId, TAG);
    }


    private void setupViews() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText("我的关注");

        //初始化recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyFocusAdapter(focusList);
        mRecyclerView.setAdapter(adapter);
        //点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳到园区详情
                Intent intent = new Intent(MyFocusActivity.this, ParkDetailActivity.class);
                // The adapter parameter shadows the field, so the field is reached through
                // MyFocusActivity.this. The row's channelsite_id goes out as the "park_id" extra.
                intent.putExtra("park_id", MyFocusActivity.this.adapter.getItem(position).channelsite_id);
                startActivity(intent);
            }
        });

        // Only the quxiao child view is handled; clicks on other child ids do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved so the dialog's OK handler, which runs later, knows which row to unfollow.
                MyFocusActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.quxiao:
                        showCancelDialog();
                        break;
                }
            }
        });
    }

    /***
     * 获取数据
     */
    @Override
    public void getResult(MyFocusResult result) {
        // A status other than 1 leaves both the list and the screen as they were.
        if (result.status == 1) {
            focusList = result.data;
            if (focusList != null && focusList.size() > 0) {
                adapter.setNewData(focusList);
            } else {
                adapter.setNewData(null);
                // The empty-state layout is inflated against the RecyclerView's parent, and its
                // tv_tip text is then set for this screen.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("您还没有关注任何园区");
            }

        }
    }

    @Override
    public void showError(String e) {
        // String concatenation turns a null e into the text "null".
        ToastUtils.showToastNow("" + e);
    }

    @Override
    public void getQuXiaoFocuse(CommonResult result) {
        if (result.status == 1) {
            // After a successful unfollow the list is fetched again rather than edited locally,
            // and the new rows arrive in getResult.
            getPresenter().loadFocusList(userId, TAG);
        } else {
            Toast.makeText(this, "取消失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter index of the row whose quxiao button was tapped last; set in the child-click
     * listener and read by the dialog.
     */
    private int position;

    private void showCancelDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                holder.setText(R.id.message, "您确定要取消关注吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request carries the followed park's channelsite_id, taken from
                        // focusList at the stored position.
                        getPresenter().cancelFocus(userId, focusList.get(position).channelsite_id, BasePresentActivity.TAG);
                        niceDialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, v -> niceDialog.dismiss());
            }
        });
    }

    /**
     * No progress indicator is shown for presenter requests on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
