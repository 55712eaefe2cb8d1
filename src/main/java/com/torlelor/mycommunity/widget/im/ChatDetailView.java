/*
 * Holds the rows of the chat-detail screen. onFinishInflate looks up the child views in the
 * inflated layout. setListeners sends their clicks, grid taps and switch changes to one
 * ChatDetailController. The remaining methods let the controller fill in text, set switches and
 * show or hide rows. Group-only rows are hidden by initSingleChatView, community rows by
 * hideCommunityViews. Because the lookups happen in onFinishInflate, every other method needs the
 * view to have been inflated from its layout first.
 */
package com.torlelor.mycommunity.widget.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.im.controller.ChatDetailController;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.widget.im.adapter.ChatMemberAdapter;

import java.io.File;

/**
 * 聊天详情界面（群组信息 / 聊天设置）的视图，子视图写在 activity_chat_detail 里，点击交给 ChatDetailController。
 */
public class ChatDetailView extends LinearLayout {

    private Switch noDisturbButton;
    /**
     * Public so callers can reach the delete-group row directly; setListeners also wires it to the
     * controller.
     */
    public TextView delGroupLayout;
    private Switch blockButton;
    private TextView titleView;
    private GridView gridView;
    private TextView moreGroupView;
    private TextView groupNameView;
    private TextView groupDescView;
    private TextView myNameView;
    private ImageView groupAvatarView;
    private ImageView descImageView;
    private View addressView;
    private View qrCodeView;
    private View addFriendView;
    /**
     * Remembers the last setAddressIsDisplay choice so showCommunityViews does not bring back an
     * address row that was turned off.
     */
    private boolean addressDisplay = true;

    /**
     * Only the XML constructor exists, so this view is created by layout inflation.
     */
    public ChatDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        noDisturbButton = findViewById(R.id.no_disturb_slip_btn);
        blockButton = findViewById(R.id.block_slip_btn);
        delGroupLayout = findViewById(R.id.chat_detail_del_group);
        titleView = findViewById(R.id.title);
        gridView = findViewById(R.id.chat_detail_grid);
        moreGroupView = findViewById(R.id.tv_moreGroup);
        groupNameView = findViewById(R.id.group_name);
        groupDescView = findViewById(R.id.group_desc);
        myNameView = findViewById(R.id.group_my_name);
        groupAvatarView = findViewById(R.id.group_avatar);
        descImageView = findViewById(R.id.iv_group_desc);
        addressView = findViewById(R.id.group_address);
        qrCodeView = findViewById(R.id.group_QR_code);
        addFriendView = findViewById(R.id.chat_detail_add_friend);
    }

    public void setListeners(ChatDetailController controller) {
        int[] ids = {R.id.return_btn, R.id.group_desc_ll, R.id.rl_groupAvatar, R.id.tv_moreGroup, R.id.group_chat_del_ll,
                R.id.chat_detail_add_friend, R.id.clear_rl, R.id.chat_detail_del_group, R.id.group_address, R.id.group_QR_code};
        // Each id must exist in the layout, because the result of findViewById is used without a
        // check.
        for (int id : ids) {
            findViewById(id).setOnClickListener(controller);
        }
        gridView.setOnItemClickListener(controller);
        // The same controller serves as click, item-click and check-change listener.
        noDisturbButton.setOnCheckedChangeListener(controller);
        blockButton.setOnCheckedChangeListener(controller);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public GridView getGridView() {
        return gridView;
    }

    public void setAdapter(ChatMemberAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setMoreGroupVisible(boolean visible) {
        moreGroupView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void initNoDisturb(int status) {
        // Only status 1 turns the switch on; any other value turns it off. If listeners are
        // already attached, a change of state here also reaches the controller's check-change
        // callback.
        noDisturbButton.setChecked(status == 1);
    }

    public void setNoDisturbChecked(boolean checked) {
        noDisturbButton.setChecked(checked);
    }

    public void initBlock(int status) {
        // Same rule as initNoDisturb: only 1 counts as blocked.
        blockButton.setChecked(status == 1);
    }

    public void setGroupName(String name) {
        groupNameView.setText(name);
    }

    public void setGroupDesc(String desc) {
        groupDescView.setText(desc);
    }

    public void setMyName(String name) {
        myNameView.setText(name);
    }

    public void setGroupAvatar(File avatar) {
        ImageLoader.loadAvatarFile(getContext(), groupAvatarView, avatar);
    }

    /**
     * 群描述后的箭头：可修改群描述时显示
     */
    public void setDisplayDescImage(boolean display) {
        descImageView.setVisibility(display ? VISIBLE : GONE);
    }

    public void setAddressIsDisplay(boolean display) {
        addressDisplay = display;
        // Call order matters: passing false before showCommunityViews keeps the address hidden
        // there as well.
        addressView.setVisibility(display ? VISIBLE : GONE);
    }

    /**
     * 当前社区的群才有社区地址和二维码
     */
    public void showCommunityViews() {
        // After setAddressIsDisplay(false), for example, the QR code row appears but the address
        // stays gone.
        addressView.setVisibility(addressDisplay ? VISIBLE : GONE);
        qrCodeView.setVisibility(VISIBLE);
    }

    public void hideCommunityViews() {
        addressView.setVisibility(GONE);
        qrCodeView.setVisibility(GONE);
    }

    /**
     * 单聊没有群名称、群头像、群描述、群昵称、屏蔽和清理群文件这几项
     */
    public void initSingleChatView() {
        int[] ids = {R.id.group_name_ll, R.id.rl_groupAvatar, R.id.group_desc_ll, R.id.group_my_name_ll, R.id.block_ll, R.id.clear_rl};
        for (int id : ids) {
            // Hides whole rows, including rows that setListeners wired, so their click handlers
            // cannot be reached while hidden.
            findViewById(id).setVisibility(GONE);
        }
    }

    /**
     * 单聊对方不是好友时显示清理聊天文件
     */
    public void setSingleView(boolean isFriend) {
        // Shows the add-friend row only when the other user is not a friend.
        addFriendView.setVisibility(isFriend ? GONE : VISIBLE);
    }
}
