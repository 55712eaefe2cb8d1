/*
 * Feeds the member grid of the chat-detail screen, either from one target user in a single chat or
 * from a caller-held list of group members. visibleMemberCount caps how many members appear, and
 * getCount adds a trailing action cell where one applies. getView fills each cell with either a
 * member's avatar and name or the action icon and label. setOwner and refresh only notify the grid
 * so it rebinds.
 */
package com.torlelor.mycommunity.widget.im.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * 聊天详情的成员宫格。群聊最多显示 39 个成员（超过 40 人时），群主后面多一格禁言；单聊是对方加一格添加。
 * The member list is the caller's own list, so refresh() shows its changes.
 */
public class ChatMemberAdapter extends BaseAdapter {
    /**
     * Lists longer than this show one member fewer, leaving room for the trailing cell.
     */
    private static final int MAX_VISIBLE_MEMBERS = 40;

    private final Activity activity;
    private final List<UserInfo> members;
    private final boolean single;
    private boolean isOwner;

    public ChatMemberAdapter(Activity activity, String targetId, String appKey) {
        this.activity = activity;
        // The single-chat list holds exactly one user, read from the conversation at construction.
        this.members = Collections.singletonList((UserInfo) JMessageClient.getSingleConversation(targetId, appKey).getTargetInfo());
        this.single = true;
    }

    public ChatMemberAdapter(Activity activity, List<UserInfo> members, boolean isOwner, long groupId) {
        this.activity = activity;
        this.members = members;
        this.isOwner = isOwner;
        this.single = false;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private int visibleMemberCount() {
        // 45 members give 39, 40 give 40, 10 give 10.
        return members.size() > MAX_VISIBLE_MEMBERS ? MAX_VISIBLE_MEMBERS - 1 : members.size();
    }

    @Override
    public int getCount() {
        if (single) {
            // A single chat always has two cells: the other user and the add cell.
            return 2;
        }
        // An owner gets one extra cell after the members only when more than one member is shown:
        // 10 members give 11 cells, one member gives 1.
        return isOwner && visibleMemberCount() > 1 ? visibleMemberCount() + 1 : visibleMemberCount();
    }

    @Override
    public Object getItem(int position) {
        // Action cells have no item, so this returns null for them.
        return position < visibleMemberCount() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_group, parent, false);
        }
        ImageView avatar = convertView.findViewById(R.id.grid_avatar);
        TextView name = convertView.findViewById(R.id.grid_name);
        // The delete icon is hidden on every bind, so a recycled cell never keeps it.
        convertView.findViewById(R.id.grid_delete_icon).setVisibility(View.GONE);
        if (position < visibleMemberCount()) {
            UserInfo info = members.get(position);
            ImageLoader.loadAvatarFile(activity, avatar, info.getAvatarFile());
            name.setText(info.getDisplayName());
        } else if (single) {
            avatar.setImageResource(R.drawable.icon_dialog_add_select);
            name.setText("添加");
        } else {
            avatar.setImageResource(R.drawable.chat_detail_del);
            name.setText("禁言");
        }
        return convertView;
    }
}
