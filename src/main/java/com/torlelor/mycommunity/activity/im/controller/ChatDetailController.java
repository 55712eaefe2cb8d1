/*
 * Drives the chat settings screen for either a group or a one-to-one conversation. It reads the
 * activity's intent extras and the JMessage conversation to fill a ChatDetailView and a
 * ChatMemberAdapter. Click, grid-item and switch events from that view come back here and become
 * JMessageClient calls (clear files or history, block, no-disturb, add members, create a group) or
 * launches of other activities. The isGroup flag and visibleMemberCount set in initData decide how
 * every later event is handled, so initData must run before any listener fires. Saving and sharing
 * the group QR image run on worker threads, and ChatDetailHandler carries member lists and share
 * results back to its looper thread for the follow-up calls.
 */
package com.torlelor.mycommunity.activity.im.controller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.ImagePreviewActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.im.BannedActivity;
import com.torlelor.mycommunity.activity.im.ChatDetailActivity;
import com.torlelor.mycommunity.activity.im.GroupGridViewActivity;
import com.torlelor.mycommunity.activity.im.GroupNotFriendActivity;
import com.torlelor.mycommunity.activity.manger.GroupAddressActivity;
import com.torlelor.mycommunity.activity.user.JoinCommunityActivity;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.WxShareHelper;
import com.torlelor.mycommunity.widget.BottomPopupWindow;
import com.torlelor.mycommunity.widget.im.ChatDetailView;
import com.torlelor.mycommunity.widget.im.adapter.ChatMemberAdapter;
import com.torlelor.mycommunity.widget.im.event.ConversationEvent;
import com.torlelor.mycommunity.widget.im.event.ConversationEventType;
import com.torlelor.mylibrary.util.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click, item-click and checked-change listener. One instance serves one screen and
 * keeps the member list and mode flags that all handlers read.
 */
public class ChatDetailController implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Codes for ChatDetailHandler: MSG_ADD_MEMBERS_LIST carries an ArrayList<String> of usernames,
     * MSG_ADD_MEMBER a single UserInfo. They are kept apart from 1025 and 1026, which the handler
     * uses for sharing.
     */
    private static final int MSG_ADD_MEMBERS_LIST = 2048;
    private static final int MSG_ADD_MEMBER = 2049;

    /**
     * Cap used by setupMemberAdapter and refreshMemberCount. Once the member list is larger than
     * this, visibleMemberCount becomes one less than the cap, 39.
     */
    private static final int MAX_VISIBLE_MEMBERS = 40; // max members displayed in grid

    private ChatDetailView chatDetailView;
    private ChatDetailActivity chatActivity;
    private ChatMemberAdapter memberAdapter;

    private long groupId;
    private String groupName;
    private String groupDesc;

    /**
     * Starts empty and is replaced by the group's member list in initData. It stays empty for a
     * single chat, so getMemberCount and the returned membersCount are 0 there.
     */
    private List<UserInfo> members = new ArrayList<>();

    private int[] menuOrder = {2, 1, 0, 3};
    /**
     * Chosen once in initData from groupId. It picks the branch in most handlers and in
     * ChatDetailHandler.
     */
    private boolean isGroup = false;
    /**
     * True only when the group owner's username equals the logged-in user's. It stays false in
     * single chat.
     */
    private boolean isOwner = false;

    private UserInfo singleUserInfo;

    /**
     * Set once the user clears history. It is returned to the caller as the deleteMsg extra and
     * through isDeleteMessage.
     */
    private boolean deleteMessage;

    /**
     * Peer username from the intent. In group mode it may be null; it is used only by single-chat
     * paths and createGroupWithUser.
     */
    private String targetId;

    /**
     * This and the nickname, userId, isFriend and avatarPath fields of the peer are written only
     * in the single-chat getUserInfo callback, so they keep their defaults until that callback
     * succeeds.
     */
    private String targetNickname;

    private String myNickname;

    private String myUserName;

    private Long userId;

    private boolean isFriend;

    private String avatarPath;

    /**
     * Set only in group mode. The block and group no-disturb switches, and the owner check in
     * onItemClick, dereference it.
     */
    private GroupInfo groupInfo;

    private String targetAppKey;


    /**
     * Number of grid cells that map to members. The cell at exactly this index is the extra action
     * cell handled in onItemClick.
     */
    private int visibleMemberCount; // number of members shown in the grid

    private boolean unusedFlag;

    private Dialog dialog = null;

    /**
     * Last built QR share URL. saveQrCodeImage reads it, so it has a value only after the QR entry
     * was tapped.
     */
    private String qrCodeUrl;

    private Dialog pendingDialog;

    /**
     * The handler holds only a weak reference to this controller, so queued messages don't keep it
     * alive. It binds to whichever Looper was current on the thread that built the controller.
     */
    private final ChatDetailHandler handler = new ChatDetailHandler(this);
    /**
     * Written by downloadShareImage on a worker thread and read by the handler when it processes
     * 1025 or 1026.
     */
    private Bitmap shareBitmap = null;

    /**
     * initData runs right away, so the activity's intent and the logged-in user must already be
     * available when the controller is built.
     */
    public ChatDetailController(ChatDetailView chatDetailView, ChatDetailActivity chatActivity) {
        this.chatDetailView = chatDetailView;
        this.chatActivity = chatActivity;
        initData();
    }

    /**
     * Splits on groupId. A non-zero value selects group mode; 0 selects single chat keyed by
     * targetId and targetAppKey. The final part, address and community views, runs for both modes
     * unless the group conversation lookup fails.
     */
    public void initData() {
        Intent intent = chatActivity.getIntent();
        groupId = intent.getLongExtra("groupId", 0);
        targetId = intent.getStringExtra("targetId");
        targetAppKey = intent.getStringExtra("targetAppKey");
        // getMyInfo is dereferenced directly, so a logged-in user is a precondition here.
        UserInfo myInfo = JMessageClient.getMyInfo();
        myNickname = myInfo.getNickname();
        myUserName = myInfo.getUserName();
        if (groupId != 0) {
            chatDetailView.setTitle("群组信息");
            isGroup = true;
            Conversation groupConv = JMessageClient.getGroupConversation(groupId);
            // If the group conversation or its target info is missing, a toast is shown and the
            // whole method returns. The address and community-view settings at the end are skipped
            // as well, and the adapter is never created.
            if (groupConv == null || groupConv.getTargetInfo() == null) {
                ToastUtils.showToastNow("社区群异常：您所在的社区群已不再社群列表，请重新发起会话！");
                return;
            }
            groupInfo = (GroupInfo) groupConv.getTargetInfo();

            chatDetailView.initNoDisturb(groupInfo.getNoDisturb()); // set do not disturb switch

            // From here members is the list returned by the SDK for this group. Later additions in
            // addMembersToGroup append to this same list.
            members = groupInfo.getGroupMembers();
            String owner = groupInfo.getGroupOwner();
            groupName = groupInfo.getGroupName();
            groupDesc = groupInfo.getGroupDescription();
            if (groupInfo.getAvatarFile() != null && groupInfo.getAvatarFile().exists()) {
                chatDetailView.setGroupAvatar(groupInfo.getAvatarFile());
            }
            // An empty name shows the unnamed placeholder but is not passed to the activity. Only
            // a real name or description reaches chatActivity.
            if (TextUtils.isEmpty(groupName)) {
                chatDetailView.setGroupName(chatActivity.getString(R.string.unnamed));
            } else {
                chatDetailView.setGroupName(groupName);
                chatActivity.setGroupName(groupName);
            }
            if (TextUtils.isEmpty(groupDesc)) {
                chatDetailView.setGroupDesc(chatActivity.getString(R.string.undesc));
            } else {
                chatDetailView.setGroupDesc(groupDesc);
                chatActivity.setGroupDesc(groupDesc);
            }

            // The owner match is by username. A null owner leaves isOwner false.
            if (owner != null && owner.equals(myUserName)) {
                isOwner = true;
            }
            chatDetailView.setMyName(myUserName);
            chatDetailView.initBlock(groupInfo.isGroupBlocked()); // set block switch

            // setupMemberAdapter also computes visibleMemberCount. The owner flag is passed to the
            // adapter again after it is created.
            setupMemberAdapter();
            if (memberAdapter != null) {
                memberAdapter.setOwner(isOwner);
            }

            // More than 13 members, for example 14, shows the more-members entry; 13 or fewer hide
            // it. refreshGroupMemberLimit recomputes this later with a threshold that depends on
            // ownership.
            if (members.size()>13) {
                chatDetailView.setMoreGroupVisible(true); // show member excess indicator
            }else {
                chatDetailView.setMoreGroupVisible(false);
            }
        } else {
            chatDetailView.getGridView().setVisibility(View.GONE); // hide group grid

            chatDetailView.setTitle("聊天设置");
            // The single conversation and its target info are used directly, so this branch
            // expects the conversation to exist already.
            Conversation singleConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
            singleUserInfo = (UserInfo) singleConv.getTargetInfo();
            chatDetailView.initNoDisturb(singleUserInfo.getNoDisturb()); // set do not disturb switch

            // One grid cell maps to the peer, so position 1 becomes the add cell handled in
            // onItemClick.
            visibleMemberCount = 1; // show one member in single chat
            memberAdapter = new ChatMemberAdapter(chatActivity, targetId, targetAppKey);
            chatDetailView.setAdapter(memberAdapter);

            chatDetailView.setSingleView(singleUserInfo.isFriend()); // set single user view

            chatDetailView.initSingleChatView();
            chatDetailView.setMoreGroupVisible(false); // hide member excess indicator in single chat

            // The result arrives asynchronously. On a non-zero responseCode the peer fields keep
            // their previous values, and an empty nickname falls back to targetId.
            JMessageClient.getUserInfo(targetId, new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String s, UserInfo userInfo) {
                    if (responseCode == 0) {
                        isFriend = userInfo.isFriend();
                        targetNickname = userInfo.getNickname();
                        userId = userInfo.getUserID();
                        if (TextUtils.isEmpty(targetNickname)) {
                            targetNickname = targetId;
                        }
                        File file = userInfo.getAvatarFile();
                        if (file != null) {
                            avatarPath = file.getAbsolutePath();
                        }
                    }
                }
            });

        }


        // 设置社区地址显示与隐藏
        if (chatActivity.mPreferencesUtil.isHideAddress()){
            chatDetailView.setAddressIsDisplay(false);
        }else {
            chatDetailView.setAddressIsDisplay(true);
        }


        // Community views are shown only when groupId equals the group id stored in preferences.
        // Owners never get the change-community layout and see the description image only for that
        // group. Non-owners get the layout only for that group. In single chat isOwner is false
        // and groupId is 0, so the comparison uses 0.
        if (isOwner) {
            chatDetailView.delGroupLayout.setVisibility(View.GONE);
            if (groupId == Long.parseLong(chatActivity.mPreferencesUtil.getGroupId())) {
                chatDetailView.setDisplayDescImage(true);
                chatDetailView.showCommunityViews();
            } else {
                chatDetailView.setDisplayDescImage(false);
                chatDetailView.hideCommunityViews();
            }
        } else {
            chatDetailView.setDisplayDescImage(false);

            if (groupId == Long.parseLong(chatActivity.mPreferencesUtil.getGroupId())) {

                chatDetailView.showCommunityViews();
                chatDetailView.delGroupLayout.setVisibility(View.VISIBLE);
            } else {

                chatDetailView.hideCommunityViews();
                chatDetailView.delGroupLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the group adapter over the shared members list and derives visibleMemberCount. For
     * example, 12 members give 12, 40 give 40, and 41 give 39.
     */
    private void setupMemberAdapter() {
        memberAdapter = new ChatMemberAdapter(chatActivity, members, isOwner, groupId);

        // 限制GridView显示项数
        if (members.size() > MAX_VISIBLE_MEMBERS) {
            visibleMemberCount = MAX_VISIBLE_MEMBERS - 1;
        } else {
            this.visibleMemberCount = members.size();
        }

        chatDetailView.setAdapter(memberAdapter);
        // 禁用GridView的焦点获取
        chatDetailView.getGridView().setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.return_btn:
                // Result code 15 carries deleteMsg, the title and the member count back to the
                // caller. getConversationTitle may fill groupName from the conversation first.
                intent.putExtra("deleteMsg", deleteMessage);
                intent.putExtra("conv_title", getConversationTitle());
                intent.putExtra("membersCount", members.size());
                chatActivity.setResult(15, intent);
                chatActivity.finish();
                break;
            case R.id.group_desc_ll:
                //更新社区名称和社区简介
                if (isOwner && groupId == Long.parseLong(chatActivity.mPreferencesUtil.getGroupId())) {
                    chatActivity.updateGroupNameDesc(groupId,2);
                }

                break;

            case R.id.rl_groupAvatar:
                // Preview needs an existing local avatar file. Without one, a toast says there is
                // no group avatar yet.
                if (groupInfo != null && groupInfo.getAvatarFile() != null && groupInfo.getAvatarFile().exists()) {
                    ArrayList<String> listImages = new ArrayList<>();
                    intent = new Intent(chatActivity, ImagePreviewActivity.class);
                    intent.putExtra("position", 0);
                    listImages.add(groupInfo.getAvatarFile().getAbsolutePath());
                    intent.putStringArrayListExtra("imageList", listImages);
                    chatActivity.startActivity(intent);
                } else {
                    ToastUtils.showToastNow("还没有群头像");
                }
                break;

            // 点击更多成员
            case R.id.tv_moreGroup:
                // Opens the full member grid in non-delete mode with request code 21, the same
                // code that the delete-mode launch in onItemClick uses.
                intent.setClass(chatActivity, GroupGridViewActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("deleteMode", false); // 非删除模式
                chatActivity.startActivityForResult(intent, 21);
                break;

            case R.id.group_chat_del_ll:
                // 清空消息记录
                DialogUtils.showConfirmDialog(chatActivity, true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, final BaseNiceDialog niceDialog) {
                        viewHolder.setText(R.id.message,"删除聊天记录?");
                        viewHolder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                niceDialog.dismiss();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Conversation conversation = null;
                                if (isGroup) {
                                    conversation = JMessageClient.getGroupConversation(groupId);
                                } else {
                                    conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
                                }
                                if (conversation != null) {
                                    //仅删除数据库消息
                                    conversation.deleteAllMessage();
                                    deleteMessage = true;
                                }
                                ToastUtils.showToastNow("清空成功");

                                niceDialog.dismiss();
                            }
                        });
                    }
                });

                break;
            // The add-friend id falls through to the same dialog as clear_rl, so both remove
            // downloaded media files rather than messages.
            case R.id.chat_detail_add_friend:
            case R.id.clear_rl:
            {
                NiceDialog.init().setLayoutId(R.layout.dialog_clear).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, final BaseNiceDialog niceDialog) {
                        viewHolder.setOnClickListener(R.id.btn_del, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // 删除聊天图片资源
                                if (isGroup) {
                                    Conversation conversation = JMessageClient.getGroupConversation(groupId);
                                    List<Message> allMessage = conversation.getAllMessage();
                                    for (Message msg : allMessage) {
                                        MessageContent content = msg.getContent();
                                        if (content.getContentType() == ContentType.image) {
                                            ImageContent fileContent = (ImageContent) content;
                                            String localPath = fileContent.getLocalPath();

                                            if (!TextUtils.isEmpty(localPath)) {
                                                File file = new File(localPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                        } else if (content.getContentType() == ContentType.file) {
                                            FileContent fileContent = (FileContent) content;
                                            String localPath = fileContent.getLocalPath();
                                            if (!TextUtils.isEmpty(localPath)) {
                                                File file = new File(localPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                        }

                                    }
                                    ToastUtils.showToastNow("清理成功");

                                } else {
                                    // Same walk for the single conversation. The only difference
                                    // is the extra copy removed for file messages below.
                                    Conversation conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
                                    List<cn.jpush.im.android.api.model.Message> allMessage = conversation.getAllMessage();
                                    for (Message msg : allMessage) {
                                        MessageContent content = msg.getContent();
                                        if (content.getContentType() == ContentType.image) {
                                            ImageContent fileContent = (ImageContent) content;
                                            String localPath = fileContent.getLocalPath();
                                            if (!TextUtils.isEmpty(localPath)) {
                                                File file = new File(localPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                        } else if (content.getContentType() == ContentType.file) {
                                            FileContent fileContent = (FileContent) content;
                                            // In a single chat, a file message also removes a copy
                                            // under Constants.recvFilesPath named after the file. This
                                            // happens only when the local file existed.
                                            String path = Constants.recvFilesPath + fileContent.getFileName();
                                            String localPath = fileContent.getLocalPath();
                                            if (!TextUtils.isEmpty(localPath)) {
                                                File file = new File(localPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                    File fileView = new File(path);
                                                    fileView.delete();
                                                }
                                            }
                                        }


                                    }
                                    ToastUtils.showToastNow("清理成功");

                                }
                                niceDialog.dismiss();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.btn_cancel, view -> niceDialog.dismiss());
                    }
                }).setShowBottom(true).show(chatActivity.getSupportFragmentManager());
                break;
            }
            case R.id.chat_detail_del_group: {

                // When isShopTwo is true, the user gets a toast instead of the dialog.
                if (chatActivity.mPreferencesUtil.isShopTwo()) {
                    ToastUtils.showToastNow("您已经是店小二，不能更换社区啦！");
                } else {
                    DialogUtils.showConfirmDialog(chatActivity, true, new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder viewHolder, BaseNiceDialog niceDialog) {
                            // The message text depends on the mode, but in both cases OK calls
                            // joinCommunity and does not leave the group here.
                            if (isGroup) {
                                viewHolder.setText(R.id.message, "确定要更换社区吗?");
                            } else {
                                viewHolder.setText(R.id.message, chatActivity.getString(R.string.delete_friend_dialog_title));

                            }
                            viewHolder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    niceDialog.dismiss();
                                }
                            });
                            viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //更换社区
                                    joinCommunity();
                                    niceDialog.dismiss();
                                }
                            });

                        }

                    });
                }
                break;
            }
            case R.id.group_address: {
                chatActivity.openActivity(GroupAddressActivity.class);
                break;
            }
            case R.id.group_QR_code: {
                // Query values from preferences are URL-encoded. openid is sent empty, and r is a
                // random 0 to 999, for example 417, so repeated taps usually give different URLs.
                qrCodeUrl = ApiUrls.SHARE_IMG_URL + "?method=billImgGroupIndex" +
                        "&gId=" + StringUtils.urlEncode(chatActivity.mPreferencesUtil.getGroupId())+
                        "&gName=" + StringUtils.urlEncode(chatActivity.mPreferencesUtil.getGroupName()) +
                        "&gAddr=" + StringUtils.urlEncode(chatActivity.mPreferencesUtil.getDetailAddress()) +
                        "&__u=" + StringUtils.urlEncode(chatActivity.mPreferencesUtil.getUserId()) +
                        "&group_type=" + StringUtils.urlEncode(chatActivity.mPreferencesUtil.getGroupType()) +
                        "&openid=" +
                        "&r=" + (int) (Math.random() * 1000);

                // The same URL is shown, saved and shared. It is also kept in qrCodeUrl for
                // saveQrCodeImage.
                showSharePopup(qrCodeUrl);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Passes the current groupId to JoinCommunityActivity. In single chat this is 0.
     */
    private void joinCommunity() {
        Intent intent = new Intent(chatActivity, JoinCommunityActivity.class);
        intent.putExtra("groupId", groupId);
        chatActivity.startActivity(intent);
    }

    /**
     * Acts only in group mode. It shows loading, leaves the group, and on success fetches the
     * conversation before the local delete so the posted deleteConversation event still carries
     * it, then goes to the main screen.
     */
    private void exitGroup() {
        DialogUtils.showLoading(chatActivity, true);
        if (isGroup) {
            JMessageClient.exitGroup(groupId, new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if (status == 0) {
                        // 删除会话
                        Conversation conversation = JMessageClient.getGroupConversation(groupId);
                        EventBus.getDefault().post(new ConversationEvent.ConversationEventBuilder()
                                .setType(ConversationEventType.deleteConversation)
                                .setConversation(conversation)
                                .build());
                        JMessageClient.deleteGroupConversation(groupId);
                        chatActivity.startMainActivity();
                    } else {
                        ToastUtils.showToastNow("退出失败");
                    }
                    // Loading is dismissed after either outcome; on success this runs after
                    // startMainActivity.
                    DialogUtils.dismissLoadingDialog();
                }
            });
        }
    }


    /**
     * Same order as exitGroup for a single chat: fetch, post the deleteConversation event, delete
     * locally, then start MainActivity. It relies on singleUserInfo, which is set only in
     * single-chat mode.
     */
    public void deleteSingleChat() {
        Conversation conversation = JMessageClient.getSingleConversation(singleUserInfo.getUserName(), singleUserInfo.getAppKey());

        EventBus.getDefault().post(new ConversationEvent.ConversationEventBuilder()
                .setType(ConversationEventType.deleteConversation)
                .setConversation(conversation)
                .build());
        JMessageClient.deleteSingleConversation(singleUserInfo.getUserName(), singleUserInfo.getAppKey());

        Intent intent = new Intent(chatActivity, MainActivity.class);
        chatActivity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        if (isGroup) {
            if (position < visibleMemberCount) {
                // Tapping your own entry does nothing.
                if (members.get(position).getUserName().equals(myUserName)) {
                    return;
                }
                UserInfo groupMember = members.get(position);
                // 不是好友跳转到提示页面
                if (!groupMember.isFriend()) {
                    intent.setClass(chatActivity, GroupNotFriendActivity.class);
                }
                intent.putExtra("targetId", groupMember.getUserName());
                intent.putExtra("targetAppKey", groupMember.getAppKey());
                intent.putExtra("groupId", groupId);

                // Owners may open any member. Everyone else may open only the owner's entry.
                if (isOwner) {
                    chatActivity.startActivity(intent);
                } else {
                    //非群主只能查看群主
                    if (groupMember.getUserName().equals(groupInfo.getGroupOwner())){
                        chatActivity.startActivity(intent);
                    }
                }
            } else if (position == visibleMemberCount) { // delete mode
                if (isOwner) {
                    // Delete mode needs more than one visible member. It opens BannedActivity with
                    // request code 21.
                    if (visibleMemberCount > 1) {
                        intent.putExtra("deleteMode", true);
                        intent.putExtra("groupId", groupId);
                        intent.setClass(chatActivity, BannedActivity.class);
                        chatActivity.startActivityForResult(intent, 21);
                    }
                } else {// 非群主无法踢人
                    return;
                }
            }
        } else {
            // In single chat the peer's cell does nothing, and position 1 opens the contact picker
            // through showContacts(0).
            if (position < visibleMemberCount) {
                // single chat: no action needed
            } else if (position == visibleMemberCount) { // add member batch button
                chatActivity.showContacts(0);
            }
        }
    }

    /**
     * The parameter shadows the field, and isNotMember checks the field. Usernames already present
     * are dropped, and the rest go to ChatDetailHandler instead of straight to the SDK. An
     * all-duplicate list does nothing and shows no dialog. The handler adds them to this group in
     * group mode, or creates a new group from them in single mode.
     */
    public void addMembers(final ArrayList<String> members) {
        ArrayList<String> newMembers = new ArrayList<String>();
        for (String s : members) {
            if (isNotMember(s)) {
                newMembers.add(s);
            }
        }
        if (newMembers.size() > 0) {
            DialogUtils.showLoading(chatActivity, false);
            android.os.Message message = handler.obtainMessage();
            message.what = MSG_ADD_MEMBERS_LIST;
            message.obj = newMembers;
            message.sendToTarget();
        }
    }

    /**
     * Linear scan by username. A null list counts every username as new.
     */
    private boolean isNotMember(String username) {
        if (members != null) {
            for (UserInfo info : members) {
                if (info.getUserName().equals(username)) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Adds one user to this group. On success only the counts and adapter are refreshed; the user
     * is not appended to members here.
     */
    private void addMember(final UserInfo userInfo) {
        DialogUtils.showLoading(chatActivity, false);
        ArrayList<String> usernamesStr = new ArrayList<String>();
        usernamesStr.add(userInfo.getUserName());
        JMessageClient.addGroupMembers(groupId, usernamesStr, new BasicCallback() {
            @Override
            public void gotResult(final int responseCode, String responseMessage) {
                DialogUtils.dismissLoadingDialog();
                if (responseCode == 0) {
                    refreshMemberCount();
                } else {

                    ToastUtils.showToastNow("添加失败");
                }
            }
        });
    }

    /**
     * The loading dialog shown in addMembers is dismissed when the SDK answers. On success only
     * the first username's info is fetched and appended to members, and refreshMemberCount runs
     * even when that lookup fails.
     */
    private void addMembersToGroup(final ArrayList<String> usernameStr) {
        JMessageClient.addGroupMembers(groupId, usernameStr, new BasicCallback() {
            @Override
            public void gotResult(final int responseCode, String responseMessage) {
                DialogUtils.dismissLoadingDialog();
                if (responseCode == 0) {
                    // 更新群成员
                    JMessageClient.getUserInfo(usernameStr.get(0), new GetUserInfoCallback() {
                        @Override
                        public void gotResult(int i, String s, UserInfo userInfo) {
                            if (i == 0) {
                                members.add(userInfo);
                            }
                            refreshMemberCount();
                        }
                    });
                } else {
                    ToastUtils.showToastNow("添加失败");
                }
            }
        });
    }

    /**
     * Same cap rule as setupMemberAdapter; for example, 50 members give 39. memberAdapter must
     * already be set.
     */
    public void refreshMemberCount() {
        // limit GridView visible items
        visibleMemberCount = members.size() > MAX_VISIBLE_MEMBERS ? MAX_VISIBLE_MEMBERS - 1 : members.size();
        memberAdapter.refresh();
    }

    /**
     * Only updates the cached name used by getConversationTitle and the return result. The view is
     * not changed.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.block_slip_btn:
                DialogUtils.showLoading(chatActivity, false);
                // Needs groupInfo, which is set only in group mode. On failure no toast is shown
                // and the switch keeps the state the user set.
                groupInfo.setBlockGroupMessage(isChecked ? 1 : 0, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        DialogUtils.dismissLoadingDialog();
                        if (responseCode == 0) {
                            if (isChecked) {
                                Toast.makeText(chatActivity, chatActivity.getString(R.string.set_block_succeed_hint), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(chatActivity, chatActivity.getString(R.string.remove_block_succeed_hint), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                break;
            case R.id.no_disturb_slip_btn:
                Log.i("onChanged", "no_disturb_slip_btn: ");
                DialogUtils.showLoading(chatActivity, false);
                if (isGroup) {
                    groupInfo.setNoDisturb(isChecked ? 1 : 0, new BasicCallback() {
                        @Override
                        public void gotResult(int resultCode, String errorMsg) {
                            DialogUtils.dismissLoadingDialog();
                            if (resultCode == 0) {
                                if (isChecked) {
                                    Toast.makeText(chatActivity, chatActivity.getString(R.string.set_do_not_disturb_success_hint), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(chatActivity, chatActivity.getString(R.string.remove_from_no_disturb_list_hint), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // 失败时恢复 Switch 状态
                                if (isChecked) {
                                    chatDetailView.setNoDisturbChecked(false);
                                } else {
                                    chatDetailView.setNoDisturbChecked(true);
                                }
                            }
                        }
                    });
                } else {
                    // Single chat applies the same setting to the peer's UserInfo, with the same
                    // success toasts and the same switch rollback on failure.
                    singleUserInfo.setNoDisturb(isChecked ? 1 : 0, new BasicCallback() {
                        @Override
                        public void gotResult(int resultCode, String errorMsg) {
                            DialogUtils.dismissLoadingDialog();
                            if (resultCode == 0) {
                                if (isChecked) {
                                    Toast.makeText(chatActivity, chatActivity.getString(R.string.set_do_not_disturb_success_hint), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(chatActivity, chatActivity.getString(R.string.remove_from_no_disturb_list_hint), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // 失败时恢复 Switch 状态
                                if (isChecked) {
                                    chatDetailView.setNoDisturbChecked(false);
                                } else {
                                    chatDetailView.setNoDisturbChecked(true);
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Re-syncs the switch from singleUserInfo. In group mode singleUserInfo is null, so nothing
     * happens.
     */
    public void refreshNoDisturbState() {
        if (singleUserInfo != null) {
            chatDetailView.setNoDisturbChecked(singleUserInfo.getNoDisturb() == 1);
        }
    }

    /**
     * Fetches fresh group info and updates only the more-members entry; members and the grid stay
     * as they are. Owners see the entry above 13 members, others above 14, so with 14 members an
     * owner sees it and a non-owner does not. A failed request changes nothing. The callback's
     * groupInfo parameter shadows the field, which is not replaced.
     */
    public void refreshGroupMemberLimit() {
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                if (responseCode == 0) {
                    List<UserInfo> memberList = groupInfo.getGroupMembers();
                    if (isOwner) {
                        if (memberList.size()>13){
                            chatDetailView.setMoreGroupVisible(true); // show excess indicator
                        }else {
                            chatDetailView.setMoreGroupVisible(false); // hide excess indicator
                        }
                    } else {
                        if (memberList.size()>14) {
                            chatDetailView.setMoreGroupVisible(true); // show excess indicator
                        }else {
                            chatDetailView.setMoreGroupVisible(false); // hide excess indicator
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the createConversation event first, then opens the new chat, passing the number of
     * usernames added as the member count.
     */
    private void setupGroupAfterCreation(long newGroupId, ArrayList<String> usernameStr) {
        Conversation conversation = Conversation.createGroupConversation(newGroupId);
        EventBus.getDefault().post(new ConversationEvent.ConversationEventBuilder()
                .setType(ConversationEventType.createConversation)
                .setConversation(conversation)
                .build());
        chatActivity.startChatActivity(newGroupId, conversation.getTitle(), usernameStr.size());
    }

    /**
     * Creates a group with empty name and description, then adds the current peer targetId and the
     * chosen username. Loading stays up across both calls and is dismissed in the inner callback
     * or when creation fails.
     */
    private void createGroupWithUser(final String username) {
        DialogUtils.showLoading(chatActivity, false);
        JMessageClient.createGroup("", "", new CreateGroupCallback() {
            @Override
            public void gotResult(final int status, String desc, final long newGroupId) {
                if (status == 0) {
                    final ArrayList<String> usernamesStr = new ArrayList<>();
                    usernamesStr.add(targetId);
                    usernamesStr.add(username);
                    JMessageClient.addGroupMembers(newGroupId, usernamesStr, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            DialogUtils.dismissLoadingDialog();
                            if (i == 0) {
                                setupGroupAfterCreation(newGroupId, usernamesStr);
                            } else {
                                ToastUtils.showToastNow("创建群组时添加成员失败");
                            }
                        }
                    });
                } else {
                    DialogUtils.dismissLoadingDialog();
                    ToastUtils.showToastNow("创建群组失败");
                }
            }
        });
    }

    /**
     * Like createGroupWithUser, but adds exactly the given list, so the current peer joins only if
     * it is in that list.
     */
    private void createGroupWithMembers(ArrayList<String> usernameStr) {
        DialogUtils.showLoading(chatActivity, false);
        JMessageClient.createGroup("", "", new CreateGroupCallback() {
            @Override
            public void gotResult(final int status, String desc, final long newGroupId) {
                if (status == 0) {
                    JMessageClient.addGroupMembers(newGroupId, usernameStr, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            DialogUtils.dismissLoadingDialog();
                            if (i == 0) {
                                setupGroupAfterCreation(newGroupId, usernameStr);
                            } else {
                                ToastUtils.showToastNow("创建群组时添加成员失败");
                            }
                        }
                    });
                } else {
                    DialogUtils.dismissLoadingDialog();
                    ToastUtils.showToastNow("创建群组失败");
                }
            }
        });
    }

    /**
     * In group mode an empty groupName is filled from the conversation title and cached. Single
     * mode asks the conversation each time.
     */
    public String getConversationTitle() {
        if (isGroup) {
            if (TextUtils.isEmpty(groupName)) {
                groupName = JMessageClient.getGroupConversation(groupId).getTitle();
            }
            return groupName;
        } else {
            return JMessageClient.getSingleConversation(targetId, targetAppKey).getTitle();
        }
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isDeleteMessage() {
        return deleteMessage;
    }

    public ChatMemberAdapter getMemberAdapter() {
        return memberAdapter;
    }

    /**
     * Changes to other groups are ignored.
     */
    public void onGroupInfoChanged(long newGroupId) {
        if (groupId == newGroupId) {
            refreshMemberCount();
        }
    }

    /**
     * Loading qrCodeUrl into a bitmap and saving it to the gallery run on a new thread. The toasts
     * and the loading dismissal are called from that thread.
     */
    public void saveQrCodeImage() {
        DialogUtils.showLoading(chatActivity, false);
        new Thread(() -> {
            if (StorageUtils.saveImageToGallery(chatActivity, StorageUtils.loadBitmap(chatActivity, qrCodeUrl))) {
                ToastUtils.showToastNow("保存成功");
            } else {
                ToastUtils.showToastNow("保存失败");
            }
            DialogUtils.dismissLoadingDialog();
        }).start();
    }

    /**
     * The popup binds its content when created: a close icon, a save button and two
     * save-then-share buttons. Both share buttons first save the image to the gallery, then
     * downloadShareImage posts 1025 or 1026 to the handler. A failed save stops there.
     */
    private void showSharePopup(String url) {
        new BottomPopupWindow(chatActivity, R.layout.sava_pop, Gravity.CENTER, false, FrameLayout.LayoutParams.WRAP_CONTENT) {

            @Override
            protected void bindContent(View contentView) {
                ImageView imageView = (ImageView) contentView.findViewById(R.id.image);
                ImageView imageView1 = (ImageView) contentView.findViewById(R.id.imageView);

                TextView textView = (TextView) contentView.findViewById(R.id.save_and_share);
                TextView textView1 = (TextView) contentView.findViewById(R.id.save_local_text);
                TextView textView2 = (TextView) contentView.findViewById(R.id.save_share_friends);
                RelativeLayout rLoading = (RelativeLayout) contentView.findViewById(R.id.linearLayout);

                // The close icon only dismisses the popup.
                imageView.setOnClickListener(v -> getPopupWindow().dismiss());

                textView1.setOnClickListener(v -> {
                    getPopupWindow().dismiss();

                    // Saving needs storage permission. If the check fails, nothing is saved here.
                    if (PermissionUtils.checkStoragePermission(chatActivity))
                        saveQrCodeImage();
                });

                // The loading layout is hidden whether the load succeeds or fails. Returning false
                // leaves the result to Glide, so on success the image is still set into
                // imageView1.
                Glide.with(chatActivity).load(url).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        rLoading.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        rLoading.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView1);

                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        DialogUtils.showLoading(chatActivity, false);
                        // This button passes 1 to downloadShareImage and so ends in handler code
                        // 1026. The button below passes 0 and ends in 1025.
                        String finalUrl = url;
                        new Thread(() -> {
                            if (StorageUtils.saveImageToGallery(chatActivity, StorageUtils.loadBitmap(chatActivity, finalUrl))) {
                                ToastUtils.showToastNow("保存成功");
                                downloadShareImage(finalUrl, 1);
                            } else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }).start();
                    }
                });
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        DialogUtils.showLoading(chatActivity, false);
                        String finalUrl = url;
                        new Thread(() -> {
                            if (StorageUtils.saveImageToGallery(chatActivity, StorageUtils.loadBitmap(chatActivity, finalUrl))) {
                                ToastUtils.showToastNow("保存成功");
                                downloadShareImage(finalUrl, 0);
                            } else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }).start();
                    }
                });
            }
        };
    }

    /**
     * Glide's submit().get() blocks the calling thread and may not run on the main thread, so both
     * callers reach this from worker threads. The bitmap is loaded at 720 by 1280 into
     * shareBitmap, then arg1 picks the handler code: 0 gives 1025, anything else 1026. Loading is
     * dismissed here only on failure; on success the handler dismisses it.
     */
    private void downloadShareImage(String url, int arg1) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(720, 1280);

            shareBitmap = Glide.with(chatActivity)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(url)
                    .submit()
                    .get();

            if (shareBitmap != null) {
                android.os.Message msg = handler.obtainMessage();
                if (arg1 == 0) {
                    msg.what = 1025;
                } else {
                    msg.what = 1026;
                }

                handler.sendMessage(msg);
            } else {
                ToastUtils.showToastNow("分享图片为空，请稍后再试");
                DialogUtils.dismissLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastNow("分享失败，请稍后再试");
            DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Static, with a weak reference, so queued messages don't hold the controller. It runs the
     * follow-up SDK and share calls on its looper thread.
     */
    private static class ChatDetailHandler extends Handler {
        private final WeakReference<ChatDetailController> controllerRef;

        public ChatDetailHandler(ChatDetailController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatDetailController controller = controllerRef.get();
            // The controller has already been collected, so the message is dropped.
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ADD_MEMBERS_LIST: {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> newMembers = (ArrayList<String>) msg.obj;
                    // In group mode loading stays up until addMembersToGroup's callback. In single
                    // mode it is dismissed here and createGroupWithMembers shows its own.
                    if (controller.isGroup) {
                        controller.addMembersToGroup(newMembers);
                    } else {
                        DialogUtils.dismissLoadingDialog();
                        controller.createGroupWithMembers(newMembers);
                    }
                    break;
                }
                case MSG_ADD_MEMBER: {
                    DialogUtils.dismissLoadingDialog();
                    UserInfo userInfo = (UserInfo) msg.obj;
                    if (controller.isGroup) {
                        controller.addMember(userInfo);
                    } else {
                        // Picking yourself does nothing, and picking the current peer does nothing
                        // because createGroupWithUser already adds targetId.
                        if (userInfo.getUserName().equals(controller.myUserName)) {
                            return;
                        }
                        if (userInfo.getUserName().equals(controller.targetId)) {
                            return;
                        }
                        controller.createGroupWithUser(userInfo.getUserName());
                    }
                    break;
                }
                // Share codes from downloadShareImage: 1025 shares with scene 0 and 1026 with
                // scene 1, both using the bitmap just stored in shareBitmap.
                case 1025:
                    DialogUtils.dismissLoadingDialog();
                    WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI())
                            .setScene(0)
                            .setBitmap(controller.shareBitmap).build()
                            .shareImage();
                    break;
                case 1026:
                    DialogUtils.dismissLoadingDialog();
                    WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI())
                            .setScene(1)
                            .setBitmap(controller.shareBitmap).build()
                            .shareImage();
                    break;
                default:
                    break;
            }
        }
    }
}
