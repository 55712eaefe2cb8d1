/*
 * Lists every member of a group, taken from the locally stored group conversation, with the member
 * count in the title. Tapping a member opens GroupNotFriendActivity. The owner can open anyone but
 * themselves; other users can open only the owner. The cell after the last member opens
 * BannedActivity, but only for the owner, only with more than one member, and only when the group
 * id matches the one saved in preferences.
 */
package com.torlelor.mycommunity.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.GroupGridAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.widget.im.GroupGridView;

import java.util.List;

/**
 * 全部群成员。群主在社区群里多一格禁言；非群主只能查看群主。Extra: groupId.
 */
public class GroupGridViewActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.Right_textView) TextView mRightTextView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search_title) LinearLayout mSearch_title;
    @BindView(R.id.group_gridView) GroupGridView mGroup_gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_grid_view);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());

        long groupId = getIntent().getLongExtra("groupId", 0);
        // Requires a stored conversation for this groupId. Its target info is cast to GroupInfo.
        GroupInfo groupInfo = (GroupInfo) JMessageClient.getGroupConversation(groupId).getTargetInfo();
        List<UserInfo> members = groupInfo.getGroupMembers();
        String myUserName = JMessageClient.getMyInfo().getUserName();
        // Ownership is decided by comparing the current user's name with the group owner's name.
        boolean isOwner = myUserName.equals(groupInfo.getGroupOwner());
        mToolbarTitle.setText("群成员(" + members.size() + ")");
        mGroup_gridView.setAdapter(new GroupGridAdapter(this, members, isOwner, groupId));
        mGroup_gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions below members.size() are member cells. Position members.size() is the cell
            // right after them.
            if (position < members.size()) {
                UserInfo member = members.get(position);
                // Example: for a non-owner in a group of five, only the owner's cell reacts. For
                // anyone, tapping their own cell does nothing.
                if (!member.getUserName().equals(myUserName) && (isOwner || member.getUserName().equals(groupInfo.getGroupOwner()))) {
                    Intent intent = new Intent(this, GroupNotFriendActivity.class);
                    intent.putExtra("targetId", member.getUserName());
                    intent.putExtra("targetAppKey", member.getAppKey());
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            } else if (position == members.size() && isOwner && members.size() > 1
                    && groupId == Long.parseLong(mPreferencesUtil.getGroupId())) {
                Intent intent = new Intent(this, BannedActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });
    }
}
