/*
 * Opens or creates a JMessage conversation from the intent extras, lists its messages and sends
 * text typed in the emoticon keyboard. Every change goes through showMessages, which reloads the
 * full history into the messages list that MessageAdapter and the item-click handler both read.
 * That covers a send, an incoming MessageEvent for this conversation, and a detail screen
 * returning with deleteMsg. Tapping a custom message opens goods detail with its product_id. On
 * destroy, the text left in the input is posted as a draft ConversationEvent.
 */
package com.torlelor.mycommunity.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.eventbus.EventBus;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.adapter.ConversationAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.widget.im.event.ConversationEvent;
import com.torlelor.mycommunity.widget.im.event.ConversationEventType;
import com.torlelor.mycommunity.widget.im.keyboard.XhsEmoticonsKeyBoard;
import com.torlelor.mycommunity.widget.im.listview.DropDownListView;
import com.torlelor.mylibrary.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面（群聊或单聊）：显示会话消息，发送文字消息。
 * Extras: groupId for a group, otherwise targetId and targetAppKey; conv_title and draft.
 */
public class ChatActivity extends BasePresentActivity {
    /**
     * Request code for ChatDetailActivity. onActivityResult acts on it only when the detail screen
     * returns result code 15.
     */
    private static final int REQUEST_CHAT_DETAIL = 14;

    @BindView(R.id.lv_chat) DropDownListView lvChat;
    @BindView(R.id.ek_bar) XhsEmoticonsKeyBoard ekBar;
    private TextView titleView;
    private Conversation conversation;
    /**
     * Final list shared by the adapter and the click handler. It is cleared and refilled in place,
     * so the adapter keeps the same reference.
     */
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(getIntent().getStringExtra("conv_title"));

        // A groupId of 0, which is also the default when the extra is absent, selects the
        // single-chat branch using targetId and targetAppKey.
        long groupId = getIntent().getLongExtra("groupId", 0);
        if (groupId != 0) {
            // The stored conversation is reused if one exists and created otherwise, so a first
            // chat still has a conversation to hold its messages.
            conversation = JMessageClient.getGroupConversation(groupId);
            if (conversation == null) {
                conversation = Conversation.createGroupConversation(groupId);
            }
        } else {
            String targetId = getIntent().getStringExtra("targetId");
            String targetAppKey = getIntent().getStringExtra("targetAppKey");
            conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(targetId, targetAppKey);
            }
        }
        // Opening the chat marks it read. Incoming messages for it are marked read again in
        // onEventMainThread.
        conversation.resetUnreadCount();

        findViewById(R.id.right_text_view).setOnClickListener(v -> {
            Intent intent = new Intent(this, ChatDetailActivity.class);
            // Copies every extra of this screen, so the detail screen receives the same groupId,
            // or targetId and targetAppKey, plus conv_title.
            intent.putExtras(getIntent());
            startActivityForResult(intent, REQUEST_CHAT_DETAIL);
        });
        lvChat.setAdapter(adapter);
        // 商品推荐消息打开商品详情
        lvChat.setOnItemClickListener((parent, view, position, id) -> {
            Message msg = messages.get(position);
            // Only custom-content messages react to a tap. The product_id string is read from the
            // custom content and passed on as an extra.
            if (msg.getContent().getContentType() == ContentType.custom) {
                openActivity(GoodsDetailActivity.class, "product_id", ((CustomContent) msg.getContent()).getStringValue("product_id"));
            }
        });
        // Restores a saved draft. A missing extra gives null, which leaves the input empty.
        ekBar.getEtChat().setText(getIntent().getStringExtra("draft"));
        ekBar.getBtnSend().setOnClickListener(v -> sendText());
        showMessages();
    }

    private void sendText() {
        String text = ekBar.getEtChat().getText().toString();
        // Whitespace-only input is ignored, but non-blank text is sent exactly as typed,
        // untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = conversation.createSendMessage(new TextContent(text));
        JMessageClient.sendMessage(message, new MessageSendingOptions());
        // Clearing the input before onDestroy means text that was already sent is not saved again
        // as a draft.
        ekBar.getEtChat().setText("");
        showMessages();
    }

    private void showMessages() {
        messages.clear();
        // The whole history is reloaded each time rather than appended to, so the list always
        // mirrors the conversation's stored messages.
        messages.addAll(conversation.getAllMessage());
        adapter.notifyDataSetChanged();
        // Scrolls to the last entry. With no messages the index passed is -1.
        lvChat.setSelection(messages.size() - 1);
    }

    /**
     * 收到本会话的消息
     */
    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        // A message matches only if both its target type (single or group) and its target id equal
        // this conversation's. All others are ignored.
        if (msg.getTargetType() == conversation.getType() && msg.getTargetID().equals(conversation.getTargetId())) {
            // The chat is on screen, so the new message is marked read at once before the list is
            // reloaded.
            conversation.resetUnreadCount();
            showMessages();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 15 from the detail screen carries a possibly changed conv_title. The
        // deleteMsg flag, false by default, triggers a reload.
        if (requestCode == REQUEST_CHAT_DETAIL && resultCode == 15) {
            titleView.setText(data.getStringExtra("conv_title"));
            if (data.getBooleanExtra("deleteMsg", false)) {
                showMessages();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 未发送的文字留作会话草稿，空的清掉草稿
        EventBus.getDefault().post(new ConversationEvent.ConversationEventBuilder()
                .setType(ConversationEventType.draft)
                .setConversation(conversation)
                .setDraft(ekBar.getEtChat().getText().toString())
                .build());
        // The draft event is posted before super.onDestroy, while the keyboard view still holds
        // the typed text.
        super.onDestroy();
    }

    /**
     * Adapter over the activity's messages list. Rows are LinearLayouts, aligned to the end for
     * the current user's messages and to the start for everyone else's.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused. Gravity, name and content are set again below, so no
                // stale values remain from an earlier message.
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            Message msg = messages.get(position);
            // Sender and current user are compared by user name.
            boolean mine = msg.getFromUser().getUserName().equals(JMessageClient.getMyInfo().getUserName());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
            TextView name = convertView.findViewById(R.id.msg_name);
            TextView content = convertView.findViewById(R.id.msg_content);
            // Header line: the sender's display name, two spaces, then the creation time formatted
            // as month-day hour:minute.
            name.setText(msg.getFromUser().getDisplayName() + "  " + DateUtils.formatDate(new Date(msg.getCreateTime()), "MM-dd HH:mm"));
            // The text for each content type comes from ConversationAdapter.getMessageText, the
            // same helper the conversation list uses.
            content.setText(ConversationAdapter.getMessageText(msg));
            return convertView;
        }
    }
}
