/*
 * Searches nearby communities as the user types and lets them join one. The location stored in
 * preferences supplies the city, district and province, and each non-empty edit of the search box
 * or press of the search button asks CommunityListPresenter2 for matches, which come back through
 * getResult and fill SearchAdapter. Tapping an item's join button either opens ApplyMangerActivity
 * or opens a dialog for the unit. Confirming that dialog calls joinCommunity or replaceGroup
 * depending on groupId, and a successful answer triggers loadCommunityList. Its result in
 * getCommunityListMain stores the chosen community in preferences and returns to MainActivity,
 * with a loading dialog spanning the chain.
 */
package com.torlelor.mycommunity.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.presenter.CommunityListPresenter2;
import com.torlelor.mycommunity.view.NearbyCommunityView2;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.KeyboardUtils;

import java.io.Serializable;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//附近社群列表
@RequiresPresenter(CommunityListPresenter2.class)
public class SearchNearbyCommunityActivity extends BasePresentActivity<CommunityListPresenter2> implements NearbyCommunityView2 {


    @BindView(2131231522)
    TextView mRightTextView;
    @BindView(2131231671)
    Toolbar mToolbar;
    @BindView(2131231673)
    TextView mToolbarTitle;

    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Created in setupViews with no data; getResult replaces its contents and an emptied search
     * box clears them.
     */
    private SearchAdapter adapter;

    /**
     * Filled from the stored location in onCreate; provinceName and districtName go with every
     * search, while cityName is only shown in the header.
     */
    private String provinceName;
    private String cityName;
    private String districtName;

    private String unit;
    /**
     * Row of the last child-button tap; the unit dialog reads the item at this position when OK is
     * pressed, so it relies on the list not having been replaced in between.
     */
    private int selectedPosition;

    /**
     * Read from the launching intent, 0 when absent; 0 makes the unit dialog call joinCommunity,
     * any other value calls replaceGroup.
     */
    private long groupId;//群id

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby_community);
        ButterKnife.bind(this);
        mToolbarTitle.setText("搜索附近社区");
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        groupId = getIntent().getLongExtra("groupId", 0L);

        // The location string must hold at least three dash-separated parts in city, district,
        // province order, e.g. "A-B-C" gives city A, district B, province C; an empty string shows
        // a toast and closes the screen without setting up any views.
        String locationMessage = mPreferencesUtil.getLocationMessage();
        System.out.println("SearchNearbyCommunityActivity.onCreate locationMessage="+locationMessage);
        if (!TextUtils.isEmpty(locationMessage)) {
            String[] split = locationMessage.split("-");
            cityName = split[0];
            districtName = split[1];
            provinceName = split[2];
            // An empty city part falls back to a fixed city label so the header is never blank.
            if(!TextUtils.isEmpty(cityName))
                tvCityName.setText(cityName);
            else
                tvCityName.setText("潍坊市");

            setupViews();
        } else {
            ToastUtils.showToastNow("位置获取失败，请允许位置权限获取！");
            finish();
        }
    }

    private void setupViews() {
        // Opens the keyboard on the search box so typing can start at once.
        KeyboardUtils.showSoftInput(this, mEditContent);
        adapter = new SearchAdapter(null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        //搜素条目点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so the unit dialog, which runs later, knows which row
                // was tapped.
                selectedPosition = position;
                switch (view.getId()) {
                    // A row with empty ids has no community yet, so its join button, relabelled as
                    // an application in bindCommunity, opens the application screen with the item;
                    // otherwise the unit dialog starts the join.
                    case R.id.btn_join_community:
                        //加入社群
                        if (TextUtils.isEmpty(SearchNearbyCommunityActivity.this.adapter.getItem(position).ids)) {
                            Intent intent = new Intent(SearchNearbyCommunityActivity.this, ApplyMangerActivity.class);
                            intent.putExtra("search_item", (Serializable) SearchNearbyCommunityActivity.this.adapter.getItem(position));
                            intent.putExtra("flag", "MineFragment");
                            startActivity(intent);
                        } else {
                            showPerfectInfoDialog();
                        }
                        break;
                    // This button is only visible on rows with non-empty ids; the item is cast to
                    // Serializable so the Serializable putExtra overload carries the row's data.
                    case R.id.btn_reserve_manager:
                        //申请热心人
                        Intent intent = new Intent(SearchNearbyCommunityActivity.this, ApplyMangerActivity.class);
                        intent.putExtra("search_item", (Serializable) adapter.getItem(position));
                        intent.putExtra("flag", "MineFragment");
                        startActivity(intent);
                        break;
                }
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides its role: the text watcher sets the back label when
                // the box is empty, so the same button either leaves the screen or runs a search.
                if (mBtnSearch.getText().toString().trim().equals("返回")) {
                    onBackPressed();
                } else {
                    String sb = mEditContent.getText().toString().trim();

                    if (!TextUtils.isEmpty(sb)) {
                        // Uses the trimmed text, so whitespace-only input counts as empty and only
                        // shows a toast.
                        getPresenter().loadNearbyCommunities(sb, provinceName, districtName, TAG);
                    } else {
                        ToastUtils.showToastNow("您搜索的内容不能为空！");
                    }
                }
            }
        });
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String str = s.toString();
                // Every non-empty edit fires a new search with the untrimmed text, so typing three
                // characters sends three requests, each answered separately in getResult.
                if (!TextUtils.isEmpty(str)) {
                    mBtnSearch.setText("搜索");
                    getPresenter().loadNearbyCommunities(str, provinceName, districtName, TAG);


                } else {
                    // Clearing the box empties the list and turns the button back into the back
                    // action.
                    mBtnSearch.setText("返回");
                    adapter.setNewData(null);

                }
            }
        });

    }

    /**
     * 完善信息对话框
     */
    private void showPerfectInfoDialog() {
        // Builds the unit dialog; its OK handler starts the join and its cancel handler only
        // closes it.
        NiceDialog.init().setLayoutId(R.layout.dialog_perfect_info_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                EditText unitEdit = (EditText) holder.getView(R.id.edit_unit);
                // Prefills the unit stored in preferences, turned into text by string
                // concatenation.
                unitEdit.setText(mPreferencesUtil.getUnit() + "");

                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Kept in the field and sent with the request; an empty unit keeps the
                        // dialog open with a toast.
                        unit = unitEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(unit)) {
                            ToastUtils.showToastNow("填写内容不能为空");
                        } else {
                            // The loading dialog stays up until getCommunityListMain or a failed
                            // join or replace callback dismisses it.
                            DialogUtils.showLoading(SearchNearbyCommunityActivity.this, false);
                            String community_id = adapter.getItem(selectedPosition).ids;
                            // 0, the intent default, calls joinCommunity; any other groupId calls
                            // replaceGroup, which takes the user id first.
                            if (groupId == 0) {
                                getPresenter().joinCommunity(community_id, mPreferencesUtil.getUserId(), unit, TAG);
                            } else {
                                getPresenter().replaceGroup(mPreferencesUtil.getUserId(), community_id, unit, TAG);
                            }
                            dialog.dismiss();
                        }
                    }
                });
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMargin(40).show(getSupportFragmentManager());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
    }


    @Override
    public void getResult(NearbyCommunityResult result) {

        // Only status 1 carries data; any other status shows the server message.
        if (result.status == 1) {
            List<NearbyCommunityResult.DataBean.CommonBean> common = result.data.common;
            // A null or empty list leaves the rows from the previous search on screen and only
            // shows a toast.
            if (common != null && common.size() > 0) {
                adapter.setNewData(common);
            } else {
                ToastUtils.showToastNow("没有您想要的内容");
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void replaceGroup(CommonResult result) {
        // On success the loading dialog is left open and the community list is fetched;
        // getCommunityListMain then finishes the flow.
        if (result.status == 1) {
            ToastUtils.showToastNow("您成功加入社群");
            getPresenter().loadCommunityList(TAG);
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToastNow(result.msg);
        }
    }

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

    @Override
    public void getCommunityListMain(CommunityListResult communityListResult) {
        // Closes the loading dialog opened from the unit dialog, whatever the outcome.
        DialogUtils.dismissLoadingDialog();
        if (communityListResult.status == 1) {
            List<CommunityListResult.DataEntity> dataEntityList = communityListResult.data;
            if (dataEntityList != null && dataEntityList.size() > 0) {
                // Takes the first entity whose is_provisional is 0 and stops there; if none has 0,
                // nothing is saved and the screen stays open.
                for (int i = 0; i < dataEntityList.size(); i++) {
                    CommunityListResult.DataEntity dataEntity = dataEntityList.get(i);
                    if (dataEntity.is_provisional == 0) {
                        String community_id = dataEntity.community_id;
                        String g_id = dataEntity.g_id;
                        String ids = dataEntity.ids;
                        String name = dataEntity.name;
                        String image = dataEntity.image;

                        String address;
                        // The unit is appended only when preferences say it should be shown, e.g.
                        // address "X" and unit "Y" give "X Y".
                        if (mPreferencesUtil.isShowUnit()) {
                            //单元信息完善后的地址显示
                            address = dataEntity.address + " " + dataEntity.unit;
                        } else {
                            //单元信息未完善的地址显示
                            address = dataEntity.address;
                        }

                        //保存用户信息
                        mPreferencesUtil.setCommunityId(community_id);
                        mPreferencesUtil.setGroupId(g_id);
                        mPreferencesUtil.setGroupIds(ids);
                        mPreferencesUtil.setGroupName(name);
                        mPreferencesUtil.setDetailAddress(address);
                        mPreferencesUtil.setGroupAvatar(image);
                        mPreferencesUtil.setJoinGroup(true);
                        //刷新主界面
                        Constants.firstFlag = true;
                        // These static flags tell the main screen and the recommend fragment to
                        // reload with the newly saved community.
                        RecommendFragment.needRefresh = true;

                        Intent intent = new Intent(this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and
                        // removes the screens above it; finish also closes this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        break;
                    }
                }
            } else {
                LogUtil.logInfo(TAG, "dataEntityList is null");
            }
        } else {
            LogUtil.logInfo(TAG, "msg=" + communityListResult.msg);
        }
    }

    @Override
    public void showError(String str) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null.
        ToastUtils.showToastNow("" + str);

    }

    /**
     * Lists search results using item_community_select1; its two buttons are registered as child
     * click targets so the activity's onItemChildClick receives them.
     */
    public class SearchAdapter extends BaseQuickAdapter<NearbyCommunityResult.DataBean.CommonBean, BaseViewHolder> {


        public SearchAdapter(@Nullable List<NearbyCommunityResult.DataBean.CommonBean> data) {
            super(R.layout.item_community_select1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearbyCommunityResult.DataBean.CommonBean item) {
            bindCommunity(helper, item);
        }

        protected void bindCommunity(BaseViewHolder helper, NearbyCommunityResult.DataBean.CommonBean item) {
            ImageView communityImage = helper.getView(R.id.image);
            helper.setText(R.id.name, item.group_name);

            Button btn_reserve_manager = helper.getView(R.id.btn_reserve_manager);
            // Empty ids decide the row style: default logo, tip shown, reserve button hidden and
            // the join button relabelled for an application; otherwise the community image is
            // loaded, the tip hidden and both buttons shown.
            if (TextUtils.isEmpty(item.ids)) {
                btn_reserve_manager.setVisibility(View.GONE);
                communityImage.setImageResource(R.drawable.ic_logo11);
                helper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_join_community, "申请热心人");

            } else {
                btn_reserve_manager.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholder(mContext, communityImage, item.image);
                helper.getView(R.id.tv_tip).setVisibility(View.GONE);
                helper.setText(R.id.btn_join_community, "加入社区");
            }
            helper
                    .addOnClickListener(R.id.btn_join_community)
            .addOnClickListener(R.id.btn_reserve_manager);
        }

    }

    //申明书
    public void showDeclarationDialog() {
        // Shows a declaration with refuse and accept choices; accepting opens ApplyMangerActivity
        // without extras, refusing only closes the dialog.
        DialogUtils.showCancelableType01Dialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                ImageView image = (ImageView) holder.getView(R.id.image);
                image.setImageResource(R.drawable.ic_apply_declaration);
                holder.setText(R.id.title, "热心人职责声明");
                TextView message = (TextView) holder.getView(R.id.message);
                message.setText(getString(R.string.apply_manger_declaration));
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

}
