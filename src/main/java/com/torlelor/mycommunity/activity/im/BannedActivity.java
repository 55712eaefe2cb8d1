/*
 * Lists every group member except the owner, each with its mute state, and lets the user mute or
 * unmute them from a swipe menu. setupList reads the group from the local conversation and builds
 * one BannedMemberBean per member. A button tap stores clickedPosition, which the confirm dialog
 * and the setGroupMemSilence callback later read to choose and update the row. Muting asks for
 * confirmation first, while unmuting calls the SDK at once. A loading dialog is shown before each
 * SDK call and dismissed in its callback.
 */
package com.torlelor.mycommunity.activity.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.BannedAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.BannedMemberBean;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This screen never calls getPresenter(); all group changes go straight through the JMessage
 * GroupInfo.
 */
public class BannedActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private long groupId;
    private List<UserInfo> members = new ArrayList<>();
    List<BannedMemberBean> bannedMembers = new ArrayList<>();
    private BannedAdapter adapter;
    /**
     * Kept from setupList so setMemberSilence can call setGroupMemSilence on the same GroupInfo.
     */
    private GroupInfo groupInfo;
    /**
     * Shared between the click handler, the confirm dialog and the SDK callback, all of which act
     * on this row.
     */
    private int clickedPosition;
    /**
     * The owner's app key is used for every member's mute check and change.
     */
    private String appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banned);
        ButterKnife.bind(this);
        mToolbarTitle.setText("禁言成员");

        mToolbar.setNavigationOnClickListener(view -> finish());
        // Missing extra gives group id 0.
        groupId = getIntent().getLongExtra("groupId", 0);
        setupList();
    }

    private void setupList() {
        Conversation groupConversation = JMessageClient.getGroupConversation(groupId);
        groupInfo = (GroupInfo) groupConversation.getTargetInfo();
        GroupMemberInfo ownerMemberInfo = groupInfo.getOwnerMemberInfo();
        String username = ownerMemberInfo.getUserInfo().getUserName();
        appKey = ownerMemberInfo.getUserInfo().getAppKey();
        members = groupInfo.getGroupMembers();
        for (UserInfo info : members) {
            // The owner is skipped entirely, so adapter positions count only the other members.
            if (!username.equals(info.getUserName())) {
                BannedMemberBean bean = new BannedMemberBean();
                bean.userName = info.getUserName();
                bean.nickName = info.getNickname();
                bean.userID = info.getUserID();
                bean.imageFile = info.getAvatarFile();
                // The mute state is read per member from the GroupInfo, so the list opens showing
                // each member's current state.
                boolean keepSilence = groupInfo.isKeepSilence(info.getUserName(), appKey);
                bean.iskeepSilence = keepSilence;
                bannedMembers.add(bean);
            }
        }

        adapter = new BannedAdapter(bannedMembers);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before any dialog opens, because the dialog's OK handler
                // and the SDK callback run later and read this field.
                clickedPosition = position;
                EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) BannedActivity.this.adapter.getViewByPosition(mRecyclerView, position, R.id.easy_swipe_menu);
                switch (view.getId()) {
                    case R.id.tv_banned1:
                        showBanDialog();
                        break;
                    case R.id.tv_release_banned1:
                        DialogUtils.showLoading(BannedActivity.this, false);
                        // Unmuting needs no confirmation; the loading dialog is shown first and
                        // setMemberSilence's callback dismisses it.
                        setMemberSilence(BannedActivity.this.adapter.getItem(clickedPosition).userName, appKey, false);
                        break;
                    case R.id.content:
                        // Tapping the row body only hints that the actions are in the swipe menu.
                        ToastUtils.showToastNow("左滑看看哦");
                        break;
                    default:
                        break;
                }
                // The swipe menu closes after every child click, even while the confirm dialog is
                // still open.
                easySwipeMenuLayout.resetStatus();
            }
        });
    }

    private void showBanDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要禁言该成员吗？");
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtils.showLoading(BannedActivity.this, false);
                        // The username is read from the row at clickedPosition when OK is pressed.
                        setMemberSilence(adapter.getItem(clickedPosition).userName, appKey, true);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void setMemberSilence(String userName, String appKey, boolean isSilence) {
        groupInfo.setGroupMemSilence(userName, appKey, isSilence, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // The loading dialog is dismissed first, so it closes on both success and failure.
                DialogUtils.dismissLoadingDialog();
                if (i == 0) {
                    // On success the row at clickedPosition takes the requested state and the
                    // whole list redraws. On failure the row keeps its old state, and the same
                    // toast text is used for both mute and unmute.
                    adapter.getItem(clickedPosition).iskeepSilence = isSilence;
                    BannedActivity.this.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToastNow("禁言失败");
                }
            }
        });
    }
}
