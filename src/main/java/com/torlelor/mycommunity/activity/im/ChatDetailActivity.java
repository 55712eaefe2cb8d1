/*
 * Hosts the chat detail view and passes its events to ChatDetailController, which calls the public
 * methods here to open other screens. Those screens report back through onActivityResult. An
 * edited group description is sent to the server and kept only if the update succeeds. Selected
 * users go to the controller to be added. A member deletion recreates the whole screen. groupName
 * and groupDesc are set from outside, and groupDesc is the text the description editor starts
 * from.
 */
package com.torlelor.mycommunity.activity.im;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.im.controller.ChatDetailController;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.im.ChatDetailView;

import java.util.ArrayList;

/**
 * 聊天详情：群组信息或单聊设置，界面逻辑在 ChatDetailController。
 * Extras: groupId (0 for a single chat), targetId and targetAppKey.
 */
public class ChatDetailActivity extends BasePresentActivity {
    /**
     * Equals the type used for description edits, because updateGroupNameDesc passes its type
     * straight through as the request code.
     */
    private static final int REQUEST_GROUP_DESC = 2;
    private static final int REQUEST_CONTACTS = 3;

    private ChatDetailView chatDetailView;
    private ChatDetailController chatDetailController;
    private String groupName;
    /**
     * Starts empty so the editor receives a string even before any description is set.
     */
    private String groupDesc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        chatDetailView = findViewById(R.id.chat_detail_view);
        chatDetailController = new ChatDetailController(chatDetailView, this);
        // 开关状态设好后再监听，初始化不会触发修改
        chatDetailView.setListeners(chatDetailController);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    /**
     * 修改群描述（type 2），结果回到 onActivityResult
     */
    public void updateGroupNameDesc(long groupId, int type) {
        // The current description goes out as group_desc. The edited text comes back as
        // group_desc_key with result code 70.
        Intent intent = new Intent(this, NickSignActivity.class);
        intent.putExtra("group_desc", groupDesc);
        // Since type becomes the request code, only type 2 is matched in onActivityResult.
        startActivityForResult(intent, type);
    }

    /**
     * type 0 添加成员，其他为删除成员
     */
    public void showContacts(int type) {
        Intent intent = new Intent(this, AddOrDelFriendActivity.class);
        // Passes this screen's groupId on, or 0 when the extra is absent.
        intent.putExtra("groupId", getIntent().getLongExtra("groupId", 0));
        intent.putExtra("flag", type == 0 ? "add" : "del");
        startActivityForResult(intent, REQUEST_CONTACTS);
    }

    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back from MainActivity
        // does not return here.
        finish();
    }

    public void startChatActivity(long groupId, String title, int membersCount) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("conv_title", title);
        intent.putExtra("membersCount", membersCount);
        startActivity(intent);
        // This screen closes after opening the group chat with its title and member count.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GROUP_DESC && resultCode == 70) {
            String desc = data.getStringExtra("group_desc_key");
            long groupId = getIntent().getLongExtra("groupId", 0);
            // The stored copy and the view change only on status 0. Any other status keeps the old
            // description and shows a toast.
            JMessageClient.updateGroupDescription(groupId, desc, new BasicCallback() {
                @Override
                public void gotResult(int status, String message) {
                    if (status == 0) {
                        setGroupDesc(desc);
                        chatDetailView.setGroupDesc(desc);
                    } else {
                        ToastUtils.showToastNow("修改失败");
                    }
                }
            });
        } else if (requestCode == REQUEST_CONTACTS && resultCode == 23) {
            ArrayList<String> users = data.getStringArrayListExtra("SelectedUser");
            // Selected user names come back under SelectedUser with result code 23. Adding them is
            // left to the controller.
            chatDetailController.addMembers(users);
        } else if (requestCode == REQUEST_CONTACTS && resultCode == 22) {
            // 成员已删除，重新读群信息
            recreate();
        }
    }
}
