/*
 * Lets the user pick a community to join from two lists that the presenter loads: communities
 * marked as commonly used, and communities near the stored location. A nonzero groupId in the
 * launching intent switches the screen to replacing the current community instead. onCreate reads
 * the stored "city-district-street" location and requests nearby communities, and
 * getNearbyCommunityList fills both adapters. Tapping a row opens a dialog asking for a unit,
 * which then calls joinCommunity or replaceGroup; on success the community list is reloaded, and
 * getCommunityListMain stores the chosen group in preferences and returns to MainActivity. The
 * clickedPosition field carries the tapped row from each click to the dialogs and to the later
 * result callbacks.
 */
package com.torlelor.mycommunity.activity.user;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.presenter.CommunityPresenter2;
import com.torlelor.mycommunity.view.NearbyCommunityView;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LocationUtil;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus supplies the CommunityPresenter2 named here through getPresenter(). Every request below
 * passes TAG, and results come back through the NearbyCommunityView methods this class implements.
 */
@RequiresPresenter(CommunityPresenter2.class)
public class JoinCommunityActivity extends BasePresentActivity<CommunityPresenter2> implements NearbyCommunityView {

    /**
     * Shows the commonly used communities; it is shown and hidden together with
     * commonlyUsedLinear.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.commonly_used_linear)
    LinearLayout commonlyUsedLinear;
    /**
     * Shows the nearby communities; its parent also hosts the empty view when none are found.
     */
    @BindView(R.id.recycler2)
    RecyclerView mNearbyCommunityRecycler;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    /**
     * Tapping this opens the search screen with a shared-element transition on newer SDKs.
     */
    @BindView(R.id.edit_content)
    TextView mEditContent;
    @BindView(R.id.btn_search_community)
    Button btnSearchCommunity;
    /**
     * Visible only in replace mode, where it shows the community the user is currently in.
     */
    @BindView(R.id.replace_frame_layout)
    FrameLayout replaceFrameLayout;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.manger_image)
    CircleImageView mangerImage;
    @BindView(R.id.tv_manger_name)
    TextView tvMangerName;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_community_address)
    TextView tvCommunityAddress;
    /**
     * Visible only in join mode, where it shows the current position text.
     */
    @BindView(R.id.addCommunity_linear)
    LinearLayout addCommunityLinear;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.current_position)
    TextView tvCurrentPosition;
    /**
     * Backing list for the commonly used adapter. getNearbyCommunityList replaces it with the
     * server list, or with an empty list, so addToCommonlyUsedList can always append to it.
     */
    private List<NearbyCommunityResult.DataBean.AlwaysBean> commonlyUsedList = new ArrayList<>();
    /**
     * Nearby rows from the last load. resetNearbyCommunityType searches them by ids to clear a
     * commonly used mark.
     */
    private List<NearbyCommunityResult.DataBean.CommonBean> nearbyList = new ArrayList<>();
    private CommonlyUsedCommunityAdapter commonlyUsedAdapter;
    private NearbyCommunityAdapter nearbyCommunityAdapter;
    /**
     * Index of the last tapped row in whichever list was tapped. The dialogs and the result
     * callbacks read it later, so it has to keep pointing at the same row until that result
     * arrives. Both lists write it, so showJoinCommunityDialog needs its type argument to know
     * which adapter the index belongs to.
     */
    private int clickedPosition;
    /**
     * selectedCommunityIds is compared with the stored group ids to block rejoining the current
     * community. inputContent holds the unit typed into the join dialog.
     */
    private String selectedCommunityIds, inputContent, selectedGroupType;
    /**
     * Zero means join mode and any other value means replace mode. It decides the layout in
     * onCreate, the request sent from the dialog, and it is forwarded to the search screen.
     */
    private long groupId;
    /**
     * Filled from the stored location. The street and district parts are the arguments of the
     * nearby request.
     */
    private String cityName, districtName, streetName;//街道

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_community);
        ButterKnife.bind(this);

        // The toolbar back arrow closes the screen without any request.
        mToolbar.setNavigationOnClickListener(v -> finish());
        //获取是否是更换社区（groupId=0为新加入社区，groupId!=0则是更换社区）
        groupId = getIntent().getLongExtra("groupId", 0);
        if (groupId == 0) {
            mToolbarTitle.setText("加入社区");
            replaceFrameLayout.setVisibility(View.GONE);
            addCommunityLinear.setVisibility(View.VISIBLE);
            // Join mode shows the stored detailed location under the city name.
            tvCurrentPosition.setText(mPreferencesUtil.getLocationDetailMessage());
        } else {
            mToolbarTitle.setText("更换社区");
            replaceFrameLayout.setVisibility(View.VISIBLE);
            addCommunityLinear.setVisibility(View.GONE);
            // Replace mode shows the current community, all read from preferences saved by an
            // earlier getCommunityListMain.
            tvMangerName.setText("热心人:" + mPreferencesUtil.getMangerName());
            tvCommunityName.setText(mPreferencesUtil.getGroupName());
            tvCommunityAddress.setText(mPreferencesUtil.getDetailAddress());
            ImageLoader.loadAvatar(this, mangerImage, mPreferencesUtil.getGroupAvatar());
        }

        //检查是否已经成功定位了当前地址，格式为“市-区-街道”
        String location = mPreferencesUtil.getLocationMessage();
        if (!TextUtils.isEmpty(location)) {
            // Indexes 0 to 2 are read directly, so the stored value must contain at least two
            // dashes. For example, "A-B-C" yields city A, district B and street C.
            String[] result = location.split("-");
            cityName = result[0];
            districtName = result[1];
            streetName = result[2];
            // An empty city part, as in "-B-C", falls back to a fixed default city name; the
            // nearby request is still sent.
            if (!TextUtils.isEmpty(cityName)) {
                tvCityName.setText(cityName);
            } else {
                tvCityName.setText("潍坊市");
            }
            // The loading dialog opened here is dismissed in getNearbyCommunityList.
            DialogUtils.showLoading(this, false);
            getPresenter().loadNearbyCommunities(streetName, districtName, TAG);
        } else {
            Log.i(TAG, "onCreate: 首次定位失败了，或者用户拒绝了定位权限");
            // With no stored location, the screen shows a toast, restarts location and closes only
            // when checkLocationPermission returns true. Otherwise it stays open and the lists
            // remain empty.
            if (PermissionUtils.checkLocationPermission(JoinCommunityActivity.this)) {
                Toast.makeText(this, "获取定位权限失败，请手动开启位置信息", Toast.LENGTH_LONG).show();
                //重新开启定位
                LocationUtil.getInstance().startLocation(JoinCommunityActivity.this);
                // Closing here means the user must reopen the screen before a newly found location
                // is used.
                finish();
            }
        }
        setupAdapters();
    }
    /**
     * Creates both adapters with no data (getNearbyCommunityList supplies it later) and wires the
     * clicks. A child click means the row's button was tapped; an item click means the rest of the
     * row was tapped.
     */
    private void setupAdapters() {
        commonlyUsedAdapter = new CommonlyUsedCommunityAdapter(null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(commonlyUsedAdapter);


        nearbyCommunityAdapter = new NearbyCommunityAdapter(null);
        mNearbyCommunityRecycler.setLayoutManager(new LinearLayoutManager(this));
        mNearbyCommunityRecycler.setAdapter(nearbyCommunityAdapter);
        // The button on a commonly used row removes the mark, but only after the confirm dialog.
        commonlyUsedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                showCancelCommonlyUsedDialog();
            }
        });

        // The button on a nearby row sends the mark request at once. setCommonlyUsedCommunity
        // later uses clickedPosition to find this row.
        nearbyCommunityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                //设置为常用社区
                getPresenter().setCommonlyUsedCommunity(nearbyCommunityAdapter.getItem(position).ids, TAG);
            }
        });

        // A commonly used row whose ids equal the stored group ids only shows a toast. Any other
        // row opens the unit dialog with type 0, which points it at this adapter.
        commonlyUsedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                selectedCommunityIds = commonlyUsedAdapter.getItem(position).ids;
                if (selectedCommunityIds.equals(mPreferencesUtil.getGroupIds())) {
                    ToastUtils.showToastNow("您已经在当前社区");
                } else {
                    showJoinCommunityDialog(0);
                }
            }
        });

        nearbyCommunityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // These ids are compared below with the stored group ids; the dialog reads the row
                // again through clickedPosition.
                selectedCommunityIds = nearbyCommunityAdapter.getItem(position).ids;
                // Only nearby clicks set selectedGroupType, which replaceGroup writes to
                // preferences; getCommunityListMain then stores the type of the community entered.
                selectedGroupType = nearbyCommunityAdapter.getItem(position).group_type;
                if (selectedCommunityIds.equals(mPreferencesUtil.getGroupIds())) {
                    ToastUtils.showToastNow("您已经在当前社区");
                } else {
                    // Type 1 makes the dialog read clickedPosition from the nearby adapter.
                    showJoinCommunityDialog(1);
                }
            }
        });

        mEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JoinCommunityActivity.this, SearchNearbyCommunityActivity.class);
                // Passes the same join-or-replace value on to the search screen.
                intent.putExtra("groupId", groupId);
                //此处判断SDK版本号，如果>=21,采用ActivityOptions的makeSceneTransition-AnimationApi的Transition实现过渡动画
                if (Build.VERSION.SDK_INT >= 21) {
                    // 设置共享元素过渡动画
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(JoinCommunityActivity.this, mEditContent, getString(R.string.str_shared));
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // Opens the same search screen as the text field, but without the transition.
        btnSearchCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JoinCommunityActivity.this, SearchNearbyCommunityActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });
    }

    /**
     * Only the location request code is handled. Both outcomes close the screen. An empty
     * grantResults array counts as a denial. When permission is granted, location is started and
     * the toast tells the user to come back in.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.logDebug(TAG, "onRequestPermissionsResult: 用户已同意授权定位权限");
                //开启定位
                LocationUtil.getInstance().startLocation(JoinCommunityActivity.this);
                Toast.makeText(this, "您已授权定位权限，请重新进入", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "拒绝定位权限，将无法搜索社区！", Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }

    /**
     * Confirms before removing a commonly used mark. OK sends the request with the ids of the row
     * at clickedPosition as read when OK is tapped, and cancelCommonlyUsedDialog-style removal
     * happens later in cancelCommonlyUsedCommunity.
     */
    private void showCancelCommonlyUsedDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要取消该常用社区吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消常用社区
                        getPresenter().cancelCommonlyUsedCommunity(commonlyUsedAdapter.getItem(clickedPosition).ids, TAG);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Shows a two-button declaration dialog. Accepting opens ApplyMangerActivity; refusing only
     * closes the dialog.
     */
    public void showDeclarationDialog() {
        DialogUtils.showCancelableType01Dialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView view = holder.getView(R.id.image);
                view.setImageResource(R.drawable.ic_apply_declaration);
                holder.setText(R.id.title, "热心人职责声明");
                TextView messageTV = holder.getView(R.id.message);
                messageTV.setText(getString(R.string.apply_manger_declaration));
                holder.setText(R.id.tv_left, "拒绝");
                holder.setText(R.id.tv_right, "接受");
                holder.setOnClickListener(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(ApplyMangerActivity.class);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Type 0 takes the row at clickedPosition from the commonly used adapter; any other value
     * takes it from the nearby adapter. The edit box starts with the stored unit.
     */
    private void showJoinCommunityDialog(final int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_perfect_info_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = holder.getView(R.id.edit_unit);
                        editText.setText(mPreferencesUtil.getUnit());
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputContent = editText.getText().toString().trim();
                                // Input made only of spaces trims to empty, so it is rejected and
                                // the dialog stays open.
                                if (TextUtils.isEmpty(inputContent)) {
                                    ToastUtils.showToastNow("填写内容不能为空");
                                    return;
                                }
                                //加入或更换社区
                                DialogUtils.showLoading(JoinCommunityActivity.this, false);
                                String communityIds;
                                if (type == 0) {
                                    communityIds = commonlyUsedAdapter.getItem(clickedPosition).ids;
                                } else {
                                    communityIds = nearbyCommunityAdapter.getItem(clickedPosition).ids;
                                }
                                // Join mode sends (ids, userId, unit) while replace mode sends
                                // (userId, ids, unit); the argument order differs between the two
                                // presenter calls.
                                if (groupId == 0) {
                                    getPresenter().joinCommunity(communityIds, mPreferencesUtil.getUserId(), inputContent, TAG);
                                } else {
                                    getPresenter().replaceGroup(mPreferencesUtil.getUserId(), communityIds, inputContent, TAG);
                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(40)
                .show(getSupportFragmentManager());
    }

    /**
     * Left empty because this screen opens and closes its loading dialog directly through
     * DialogUtils.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Shows the error message as given, without closing any loading dialog.
     */
    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToastNow(errorMessage);
    }

    /**
     * On success the loading dialog stays open while the community list reloads;
     * getCommunityListMain closes it. On failure it is closed here and the server message is
     * shown.
     */
    @Override
    public void replaceGroup(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("您成功加入社群");
            mPreferencesUtil.setGroupType(selectedGroupType);
            //重新获取社区信息
            getPresenter().loadCommunityList(TAG);
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToastNow(result.msg);
        }
    }

    /**
     * On success the commonly used section is shown, since it may have been hidden when empty. The
     * nearby row is copied into the commonly used list, and its type is set to 1 so its button is
     * redrawn as already marked.
     */
    @Override
    public void setCommonlyUsedCommunity(CommonResult result) {
        if (result.status == 1) {
            commonlyUsedLinear.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
            //设置为常用成功之后，把当前项添加到常用项数据
            addToCommonlyUsedList(nearbyCommunityAdapter.getItem(clickedPosition));
            //同时更新附近列表对应的项按钮文本和背景
            nearbyCommunityAdapter.getItem(clickedPosition).type = 1;
            nearbyCommunityAdapter.notifyItemChanged(clickedPosition);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Calls resetNearbyCommunityType before remove, because remove shifts later rows and
     * clickedPosition would then point at a different item. The section is hidden once no commonly
     * used rows are left.
     */
    @Override
    public void cancelCommonlyUsedCommunity(CommonResult result) {
        if (result.status == 1) {
            //取消常用成功之后，把当前项从常用项数据中删除
            resetNearbyCommunityType(commonlyUsedAdapter.getItem(clickedPosition));
            commonlyUsedAdapter.remove(clickedPosition);
            if (commonlyUsedAdapter.getData().size() <= 0) {
                commonlyUsedLinear.setVisibility(View.GONE);
                mRecycler.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Same flow as replaceGroup, except that no group type is stored before the reload.
     */
    @Override
    public void joinCommunity(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("您成功加入社群");
            getPresenter().loadCommunityList(TAG);
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToastNow(result.msg);
        }
    }

    /**
     * Always closes the loading dialog. Only the first entry with is_provisional equal to 0 is
     * used. If no entry qualifies, or the status is not 1, nothing is stored and the screen stays
     * open. The shop cart table is cleared on every path through this method.
     */
    @Override
    public void getCommunityListMain(CommunityListResult communityListResult) {
        DialogUtils.dismissLoadingDialog();
        if (communityListResult.status == 1) {
            List<CommunityListResult.DataEntity> dataEntityList = communityListResult.data;
            if (dataEntityList != null && dataEntityList.size() > 0) {
                for (CommunityListResult.DataEntity entity : dataEntityList) {
                    if (entity.is_provisional == 0) {//取第一个is_provisional=0的群
                        String community_id, g_id, ids, name, image, manager_name,address;
                        community_id = entity.community_id;
                        g_id = entity.g_id;
                        ids = entity.ids;
                        name = entity.name;
                        image = entity.image;
                        manager_name = entity.manager_name;
                        address = entity.address;
                        // For example, an address "X Road" with unit "3-201" is stored as "X Road
                        // 3-201".
                        if (mPreferencesUtil.isShowUnit()) {
                            address = address + " " + entity.unit;
                        }
                        mPreferencesUtil.setCommunityId(community_id);
                        mPreferencesUtil.setGroupId(g_id);
                        mPreferencesUtil.setGroupIds(ids);
                        mPreferencesUtil.setGroupName(name);
                        mPreferencesUtil.setGroupType(entity.group_type);
                        mPreferencesUtil.setDetailAddress(address);
                        mPreferencesUtil.setGroupAvatar(image);
                        mPreferencesUtil.setMangerName(manager_name);
                        // Marks the user as having joined a group, and sets two static flags
                        // before MainActivity starts.
                        mPreferencesUtil.setJoinGroup(true);
                        Constants.firstFlag = true;
                        RecommendFragment.needRefresh = true;
                        Intent intent = new Intent(this, MainActivity.class);
                        // If MainActivity is already in the task, CLEAR_TOP removes the activities
                        // above it; finish() then closes this screen in any case, and break stops
                        // the loop.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        break;
                    }

                }
            } else {
                LogUtil.logError(TAG, "dataEntityList is null");
            }
        } else {
            LogUtil.logError(TAG, "msg=" + communityListResult.msg);
        }
        //在请求完社群之后，清除数据库缓存数据
        InitApplication.getDaoInstant().getShopCartBeanDao().deleteAll();
    }

    /**
     * 取消常用社区注意“常用”按钮状态切换
     */
    private void resetNearbyCommunityType(NearbyCommunityResult.DataBean.AlwaysBean bean) {
        // Sets type to 0 on every nearby row whose ids match. Only the last matching index is
        // refreshed; when no row matches, start stays 0 and row 0 is refreshed.
        int start = 0;
        for (int i = 0; i < nearbyList.size(); i++) {
            if (nearbyList.get(i).ids.equals(bean.ids)) {
                nearbyList.get(i).type = 0;
                start = i;
            }
        }
        nearbyCommunityAdapter.notifyItemChanged(start);
    }

    @Override
    public void getResult(NearbyCommunityResult result) {

    }

    /**
     * Closes the loading dialog opened in onCreate. A null or empty list from the server is
     * replaced with a new ArrayList, so later appends and searches never meet null. An empty
     * nearby list gets an empty view with a tip text.
     */
    @Override
    public void getNearbyCommunityList(NearbyCommunityResult nearbyCommunityReslut) {
        DialogUtils.dismissLoadingDialog();
        if (nearbyCommunityReslut.status == 1) {
            NearbyCommunityResult.DataBean bean = nearbyCommunityReslut.data;
            //显示常用社群列表
            commonlyUsedList = bean.always;
            if (commonlyUsedList != null && commonlyUsedList.size() > 0) {
                commonlyUsedAdapter.setNewData(commonlyUsedList);
            } else {
                commonlyUsedList = new ArrayList<>();
                commonlyUsedLinear.setVisibility(View.GONE);
                mRecycler.setVisibility(View.GONE);
            }
            //显示附近社群列表
            nearbyList = bean.common;
            if (nearbyList != null && nearbyList.size() > 0) {
                nearbyCommunityAdapter.setNewData(nearbyList);
            } else {
                nearbyList = new ArrayList<>();
                nearbyCommunityAdapter.setNewData(null);
                nearbyCommunityAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mNearbyCommunityRecycler.getParent());
                TextView emptyView = nearbyCommunityAdapter.getEmptyView().findViewById(R.id.tv_tip);
                emptyView.setText("您附近还没有可加入的社区");
            }
        } else {
            ToastUtils.showToastNow(nearbyCommunityReslut.msg);
        }
    }

    /**
     * Copies the fields that both bean types share into a new AlwaysBean, appends it to
     * commonlyUsedList, and hands the whole list back to the adapter so the new row appears.
     */
    private void addToCommonlyUsedList(NearbyCommunityResult.DataBean.CommonBean commonBean) {
        NearbyCommunityResult.DataBean.AlwaysBean alwaysBean = new NearbyCommunityResult.DataBean.AlwaysBean();
        alwaysBean.address = commonBean.address;
        alwaysBean.area = commonBean.area;
        alwaysBean.area_id = commonBean.area_id;
        alwaysBean.city = commonBean.city;
        alwaysBean.city_id = commonBean.city_id;
        alwaysBean.group_name = commonBean.group_name;
        alwaysBean.ids = commonBean.ids;
        alwaysBean.image = commonBean.image;
        alwaysBean.location = commonBean.location;
        alwaysBean.personname = commonBean.personname;
        alwaysBean.province = commonBean.province;
        alwaysBean.province_id = commonBean.province_id;
        alwaysBean.receiving_address = commonBean.receiving_address;
        commonlyUsedList.add(alwaysBean);
        commonlyUsedAdapter.setNewData(commonlyUsedList);
    }

    /**
     * Uses the same row layout as the nearby list. Here the row button always shows the cancel
     * text.
     */
    public class CommonlyUsedCommunityAdapter extends BaseQuickAdapter<NearbyCommunityResult.DataBean.AlwaysBean, BaseViewHolder> {
        public CommonlyUsedCommunityAdapter(@Nullable List<NearbyCommunityResult.DataBean.AlwaysBean> categoryEntityList) {
            super(R.layout.item_community_nearby, categoryEntityList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NearbyCommunityResult.DataBean.AlwaysBean alwaysBean) {
            bindCommonlyUsedItem(baseViewHolder, alwaysBean);
        }

        protected void bindCommonlyUsedItem(BaseViewHolder holder, NearbyCommunityResult.DataBean.AlwaysBean item) {
            ImageView imageView = (ImageView) holder.getView(R.id.image);
            ImageLoader.loadPlaceholder(mContext, imageView, item.image);
            holder.setText(R.id.name, item.group_name)
                    .setText(R.id.distance, "( 距离" + item.location + " )")
                    .setText(R.id.address, item.address)
                    .setText(R.id.tv_manger_name, "热心人:" + item.personname);
            // Registering the button sends taps on it to OnItemChildClickListener instead of
            // OnItemClickListener.
            holder.addOnClickListener(R.id.tv_set_commonly_used);
            TextView commonlyUsedTV = (TextView) holder.getView(R.id.tv_set_commonly_used);
            commonlyUsedTV.setText("取消常用");
            commonlyUsedTV.setBackground(ContextCompat.getDrawable(JoinCommunityActivity.this, R.drawable.round_corner_bg_right));
        }
    }

    /**
     * Rows share the layout of the commonly used list. The button text and background depend on
     * the row's type field.
     */
    public class NearbyCommunityAdapter extends BaseQuickAdapter<NearbyCommunityResult.DataBean.CommonBean, BaseViewHolder> {
        public NearbyCommunityAdapter(@Nullable List<NearbyCommunityResult.DataBean.CommonBean> nearbyCommunityResultList) {
            super(R.layout.item_community_nearby, nearbyCommunityResultList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NearbyCommunityResult.DataBean.CommonBean commonBean) {
            bindNearbyItem(baseViewHolder, commonBean);
        }

        protected void bindNearbyItem(BaseViewHolder holder, NearbyCommunityResult.DataBean.CommonBean item) {
            ImageView imageView = (ImageView) holder.getView(R.id.image);
            ImageLoader.loadPlaceholder(mContext, imageView, item.image);
            holder.setText(R.id.name, item.group_name)
                    .setText(R.id.distance, "( 距离" + item.location + " )")
                    .setText(R.id.address, item.address)
                    .setText(R.id.tv_manger_name, "热心人:" + item.personname);
            holder.addOnClickListener(R.id.tv_set_commonly_used);
            TextView commonlyUsedTV = (TextView) holder.getView(R.id.tv_set_commonly_used);
            // type 0 means not marked; setCommonlyUsedCommunity sets it to 1, and
            // resetNearbyCommunityType sets it back to 0.
            if (item.type == 0) {
                commonlyUsedTV.setText("选为常用");
                commonlyUsedTV.setBackground(ContextCompat.getDrawable(JoinCommunityActivity.this, R.drawable.round_corner_bg_right));
            } else {
                commonlyUsedTV.setText("已选为常用");
                commonlyUsedTV.setBackground(ContextCompat.getDrawable(JoinCommunityActivity.this, R.drawable.round_corner_gray_bg_right));
            }
        }
    }
}
