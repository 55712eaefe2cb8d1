/*
 * Shows nearby community helpers for the user's saved location and opens a chat screen when one is
 * tapped. On start it splits the stored location string and asks the presenter for nearby
 * communities; the presenter answers in getResult, which fills the list or shows an empty tip.
 * Without a saved location, the screen may restart location and close itself. The permission
 * result also closes the screen in every case, after optionally restarting location.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.im.GroupNotFriendActivity;
import com.torlelor.mycommunity.adapter.NearByMangerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.presenter.NearbyCommunityPresenter;
import com.torlelor.mycommunity.view.NearbyCommunityListView;
import com.torlelor.mycommunity.utils.LocationUtil;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus supplies the NearbyCommunityPresenter this activity talks to.
 */
@RequiresPresenter(NearbyCommunityPresenter.class)
public class NearByMangerActivity extends BasePresentActivity<NearbyCommunityPresenter> implements NearbyCommunityListView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Starts with no data; getResult fills it with the CommonBean entries later.
     */
    NearByMangerAdapter adapter;
    //区域编码和经纬度
    private String city;
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_manger);
        ButterKnife.bind(this);
        mToolbarTitle.setText("附近热心人");
        mToolbar.setNavigationOnClickListener(v -> {
            NearByMangerActivity.this.finish();
        });
        initLocationAndList();
    }

    /**
     * Loads data only when a location is saved, but always sets up the adapter and click handling
     * afterwards.
     */
    private void initLocationAndList() {
        // The saved location is one string of three dash-separated parts: city, longitude,
        // latitude. For example, "c-114.3-30.5" gives longitude "114.3" and latitude "30.5".
        String location = mPreferencesUtil.getLocationMessage();
        if (!TextUtils.isEmpty(location)) {
            String[] cos = location.split("-");
            city = cos[0];
            longitude = cos[1];
            latitude = cos[2];
            // Latitude is passed before longitude, the reverse of their order in the saved string.
            getPresenter().loadNearbyCommunity(latitude, longitude, TAG);
        } else {
            Log.i(TAG, "onCreate: 首次定位失败了，或者用户拒绝了定位权限");
            // When the check returns true, the user is told to enable location, location is
            // restarted and the screen closes. When it returns false, the screen stays open with
            // an empty list.
            if (PermissionUtils.checkLocationPermission(this)) {
                Toast.makeText(this, "获取定位权限失败，请手动开启位置信息", Toast.LENGTH_LONG).show();
                LocationUtil.getInstance().startLocation(this);
                finish();
            }
        }

        // Because the adapter is only created here, getResult can only fill it once this method
        // has run.
        adapter = new NearByMangerAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are cast to CommonBean, the element type that getResult puts in.
            String user_name = ((NearbyCommunityResult.DataBean.CommonBean) NearByMangerActivity.this.adapter.getItem(position)).user_name;
            if (TextUtils.isEmpty(user_name)) {
                ToastUtils.showToastNow("社区热心人账号为空");
            } else {
                // Tapping one's own entry shows a notice and returns before any chat screen opens.
                if (mPreferencesUtil.getUsername().equals(user_name)) {
                    ToastUtils.showToastNow("您已经是该社区的热心人啦");
                    return;
                }
                // The chat screen gets the helper's account as targetId, the display name, and a
                // flag marking that it was opened from this list.
                Intent intent = new Intent();
                intent.setClass(NearByMangerActivity.this, GroupNotFriendActivity.class);
                intent.putExtra("targetId", user_name);
                intent.putExtra("manger_name", ((NearbyCommunityResult.DataBean.CommonBean)
                        NearByMangerActivity.this.adapter.getItem(position)).personname);
                intent.putExtra("isNearByManger", true);
                startActivity(intent);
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
     * Status 1 with at least one entry fills the list, and status 1 with a null or empty list
     * shows the empty tip. Any other status shows only the server message.
     */
    @Override
    public void getResult(NearbyCommunityResult result) {
        if (result.status == 1) {
            List<NearbyCommunityResult.DataBean.CommonBean> common = result.data.common;
            if (common != null && common.size() > 0) {
                adapter.setNewData(common);
            } else {
                // Clears old rows before the empty view is set, so the tip is what shows.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("您附近还没有热心人");
            }
        } else {//获取社区失败的数据
            ToastUtils.showToastNow(result.msg);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToastNow("" + message);
    }


    /**
     * Acts only on the location request code. Other codes are left to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            // Granted means at least one result came back and the first one is PERMISSION_GRANTED.
            // An empty array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.logDebug(TAG, "onRequestPermissionsResult: 用户已同意授权定位权限");
                LocationUtil.getInstance().startLocation(this);
                Toast.makeText(this, "您已授权定位权限，请重新进入", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "拒绝定位权限，将无法搜索社区！", Toast.LENGTH_LONG).show();
            }
            // The screen closes whether or not permission was given, so the user re-enters it to
            // load data.
            finish();
        }
    }
}
