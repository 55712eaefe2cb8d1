/*
 * Lets a manager switch the community group the app works with. onCreate asks
 * CommunityManagerPresenter for the community list and sets up the adapter. getResult fills the
 * list and copies the entry whose ids match the stored group ids into the header views. Tapping
 * another entry asks for confirmation and then calls changeManager. On success,
 * noticeManagerChangeCommunity stores the new group, and updateCommunityData caches the rest of it
 * and brings MainActivity back.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.presenter.CommunityManagerPresenter;
import com.torlelor.mycommunity.view.CommunityChangeView;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CommunityManagerPresenter.class)
public class ManagerCommunityActivity extends BasePresentActivity<CommunityManagerPresenter> implements CommunityChangeView
{

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_community_address)
    TextView tvCommunityAddress;
    @BindView(R.id.commonly_used_linear)
    LinearLayout commonlyUsedLinear;
    @BindView(R.id.tv_not_shipped)
    TextView tv_not_shipped;
    @BindView(R.id.tv_pending_receipt)
    TextView tv_pending_receipt;
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    @BindView(R.id.replace_frame_layout)
    FrameLayout replaceFrameLayout;
    ManagerCommunityAdapter adapter;
    /**
     * Holds the ids of the last tapped entry; selectedPosition holds its position.
     * noticeManagerChangeCommunity reads both when the server replies.
     */
    private String selectedIds;
    private String groupType;
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_community);
        ButterKnife.bind(this);
        mToolbarTitle.setText("切换社区");
        mToolbar.setNavigationOnClickListener(view -> finish());
        getPresenter().loadCommunityInfo(TAG);
        setupList();
    }
    private void setupList() {
        adapter = new ManagerCommunityAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedIds = ManagerCommunityActivity.this.adapter.getItem(position).ids;
                // Tapping the community already in use only shows a toast; no dialog opens and no
                // request is sent.
                if (selectedIds.equals(mPreferencesUtil.getGroupIds())){
                    ToastUtils.showToastNow("您已经在当前社区,不能切换啦");
                    return;
                }
                selectedPosition = position;
                DialogUtils.showConfirmDialog(ManagerCommunityActivity.this, true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您确定要切换到该社区吗？");
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The ok button sends the ids of the entry at the captured
                                // position, which is the same entry whose ids were stored in
                                // selectedIds.
                                getPresenter().changeManager(ManagerCommunityActivity.this.adapter.getItem(position).ids,TAG);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                    }
                });
            }
        });
    }

    @Override
    public void showProgress()
    {

    }

    @Override
    public void dismissProgress()
    {
    }

    @Override
    public void getResult(CommunityListResult result){
        // On success the list is replaced, and the header shows the entry whose ids equal the
        // stored group ids. If several entries match, the last one wins; if none does, the header
        // is left unchanged.
        if(result.status==1){
            List<CommunityListResult.DataEntity> data = result.data;
            adapter.setNewData(data);

            for (CommunityListResult.DataEntity dataEntity : data) {
                if (dataEntity.ids.equals(mPreferencesUtil.getGroupIds())){
                    // Concatenating with "" turns a null field into the text "null" and turns the
                    // numeric counts into strings.
                    tvCommunityName.setText(""+dataEntity.name);
                    tvCommunityAddress.setText(""+dataEntity.address);
                    tv_not_shipped.setText(""+dataEntity.unshipped);
                    tv_pending_receipt.setText(""+dataEntity.unreceived);
                    tv_pending.setText(""+dataEntity.undelivered);
                    groupType = dataEntity.group_type;
                }
            }
        }else{
            // Any other status empties the list and shows the shared empty layout with a tip that
            // no community is available to switch to.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            View emptyView= adapter.getEmptyView();
            TextView tip=(TextView)emptyView.findViewById(R.id.tv_tip);
            tip.setText("暂无可切换的社区");
        }
    }

    @Override
    public void showError(String msg)
    {
        ToastUtils.showToastNow(""+msg);
    }

    @Override
    public void noticeManagerChangeCommunity(CommonResult result)
    {
        if (result.status == 1){
            // Group ids and group type are saved before updateCommunityData runs, so they are kept
            // even when that method returns early for a provisional entry.
            mPreferencesUtil.setGroupIds(selectedIds);
            mPreferencesUtil.setGroupType(adapter.getItem(selectedPosition).group_type);
            RecommendFragment.needRefresh = true;
            updateCommunityData(adapter.getItem(selectedPosition));
        }else {
            ToastUtils.showToastNow(""+result.msg);
        }
    }

    /**
     * 更新社区数据
     */
    public void updateCommunityData(CommunityListResult.DataEntity item) {
        // Only entries with is_provisional 0 are cached and bring MainActivity back. For any other
        // value the method returns here and the user stays on this screen.
        if (item.is_provisional != 0) {
            return;
        }
        String communityId = item.community_id;
        String groupId = item.g_id;
        String ids = item.ids;
        String communityName = item.name;
        String communityImage = item.image;
        String managerName = item.manager_name;
        String address = item.address;
        // When the unit setting is on, the unit is appended after a space; for example, address
        // "North Road" and unit "3" become "North Road 3".
        if(mPreferencesUtil.isShowUnit()){
            address =  item.address+" "+item.unit;
        }
        // 缓存到sp中
        mPreferencesUtil.setCommunityId(communityId);
        mPreferencesUtil.setGroupId(groupId);
        mPreferencesUtil.setGroupIds(ids);
        mPreferencesUtil.setGroupName(communityName);
        mPreferencesUtil.setDetailAddress(address);
        mPreferencesUtil.setGroupAvatar(communityImage);
        mPreferencesUtil.setMangerName(managerName);
        mPreferencesUtil.setProvisional(false);
        // Both static flags are set before MainActivity is started, so they are already in place
        // when it resumes.
        Constants.firstFlag = true;
        RecommendFragment.needRefresh = true;
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing MainActivity in
        // the task, including this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Renders each community with its name, address and three order counts; convert hands every
     * row to bindCommunity.
     */
    public class ManagerCommunityAdapter extends BaseQuickAdapter<CommunityListResult.DataEntity,BaseViewHolder>
    {
        public ManagerCommunityAdapter(@Nullable List<CommunityListResult.DataEntity> data)
        {
            super(R.layout.item_manager_community, data);
        }

        protected void bindCommunity(BaseViewHolder viewHolder, CommunityListResult.DataEntity data){
            viewHolder.setText(R.id.tv_community_name,""+data.name);
            viewHolder.setText(R.id.tv_community_address,""+data.address);
            viewHolder.setText(R.id.tv_not_shipped,""+data.unshipped);
            viewHolder.setText(R.id.tv_pending_receipt,""+data.unreceived);
            viewHolder.setText(R.id.tv_pending,""+data.undelivered);
        }
        @Override
        protected void convert(BaseViewHolder helper, CommunityListResult.DataEntity item)
        {
            bindCommunity(helper, item);
        }
    }
}
