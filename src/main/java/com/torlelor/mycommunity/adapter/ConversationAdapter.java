package com.torlelor.mycommunity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.im.ConversationComparator;
import com.torlelor.mycommunity.utils.im.TopConversationComparator;
import com.torlelor.mylibrary.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表：置顶的会话在前（按置顶时间），其余按最新消息排序。草稿和@消息按会话 id 记在这里。
 * Rows report list positions (header views counted) to the listener, so the caller indexes its
 * list with the same offset the ListView uses.
 */
public class ConversationAdapter extends BaseAdapter {

    public interface OnConversationActionListener {
        void openChat(View view, int position);

        void showConversationMenu(View view, int position);
    }

    private final Activity activity;
    private final List<Conversation> data;
    private final TextView nullView;
    private OnConversationActionListener listener;
    private final Map<String, String> drafts = new HashMap<>();
    private final Map<String, Integer> atMeMsgIds = new HashMap<>();
    private final Map<String, Integer> atAllMsgIds = new HashMap<>();

    public ConversationAdapter(Activity activity, List<Conversation> data, TextView nullView) {
        this.activity = activity;
        this.data = data == null ? new ArrayList<>() : data;
        this.nullView = nullView;
    }

    public void setOnConversationActionListener(OnConversationActionListener listener) {
        this.listener = listener;
    }

    /**
     * 收到消息或会话变化：加入列表（已在则移动）并重新排序。可在任何线程调用，列表在主线程修改。
     */
    public void refreshConversation(Conversation conv) {
        activity.runOnUiThread(() -> {
            int index = indexOf(conv);
            if (index >= 0) {
                data.remove(index);
            }
            data.add(conv);
            sortAndShow();
        });
    }

    /**
     * Redraws the row of a conversation already listed, keeping its place.
     */
    public void updateConversation(Conversation conv) {
        activity.runOnUiThread(() -> {
            int index = indexOf(conv);
            if (index >= 0) {
                data.set(index, conv);
                notifyDataSetChanged();
            }
        });
    }

    public void addConversation(Conversation conv) {
        if (indexOf(conv) < 0) {
            data.add(conv);
        }
        sortAndShow();
    }

    public void removeConversation(Conversation conv) {
        int index = indexOf(conv);
        if (index >= 0) {
            data.remove(index);
        }
        sortAndShow();
    }

    /**
     * 置顶：会话的 extra 记下置顶时间
     */
    public void setTop(Conversation conv) {
        conv.updateConversationExtra(String.valueOf(System.currentTimeMillis()));
        sortAndShow();
    }

    public void cancelTop(Conversation conv) {
        conv.updateConversationExtra("");
        sortAndShow();
    }

    public void setDraft(Conversation conv, String draft) {
        drafts.put(conv.getId(), draft);
    }

    public void clearDraft(Conversation conv) {
        drafts.remove(conv.getId());
        notifyDataSetChanged();
    }

    public String getDraft(String convId) {
        return drafts.get(convId);
    }

    public void addAtMe(Conversation conv, int msgId) {
        atMeMsgIds.put(conv.getId(), msgId);
    }

    public void addAtAll(Conversation conv, int msgId) {
        atAllMsgIds.put(conv.getId(), msgId);
    }

    public boolean isAtMe(Conversation conv) {
        return atMeMsgIds.containsKey(conv.getId());
    }

    public int getAtMsgId(Conversation conv) {
        return atMeMsgIds.get(conv.getId());
    }

    public boolean isAtAll(Conversation conv) {
        return atAllMsgIds.containsKey(conv.getId());
    }

    public int getAtAllMsgId(Conversation conv) {
        return atAllMsgIds.get(conv.getId());
    }

    public void clear() {
        data.clear();
        sortAndShow();
    }

    private int indexOf(Conversation conv) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(conv.getId())) {
                return i;
            }
        }
        return -1;
    }

    private void sortAndShow() {
        List<Conversation> top = new ArrayList<>();
        for (Conversation conv : data) {
            if (!TextUtils.isEmpty(conv.getExtra())) {
                top.add(conv);
            }
        }
        data.removeAll(top);
        Collections.sort(data, new ConversationComparator());
        Collections.sort(top, new TopConversationComparator());
        data.addAll(0, top);
        nullView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    /**
     * 消息在列表和聊天界面显示的文字
     */
    public static String getMessageText(Message msg) {
        switch (msg.getContent().getContentType()) {
            case text:
                return ((TextContent) msg.getContent()).getText();
            case image:
                return "[图片]";
            case file:
                return "[文件]" + ((FileContent) msg.getContent()).getFileName();
            default:
                return "[商品推荐]" + ((CustomContent) msg.getContent()).getStringValue("title");
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Conversation getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_conversation, parent, false);
        }
        Conversation conv = data.get(position);
        ImageView avatar = convertView.findViewById(R.id.conv_avatar);
        TextView title = convertView.findViewById(R.id.conv_title);
        TextView content = convertView.findViewById(R.id.conv_content);
        TextView time = convertView.findViewById(R.id.conv_time);
        TextView unread = convertView.findViewById(R.id.conv_unread);

        File avatarFile = conv.getTargetInfo() instanceof UserInfo
                ? ((UserInfo) conv.getTargetInfo()).getAvatarFile() : ((GroupInfo) conv.getTargetInfo()).getAvatarFile();
        ImageLoader.loadAvatarFile(activity, avatar, avatarFile);
        title.setText(conv.getTitle());
        Message latest = conv.getLatestMessage();
        String draft = drafts.get(conv.getId());
        if (!TextUtils.isEmpty(draft)) {
            content.setText("[草稿]" + draft);
        } else if (isAtMe(conv)) {
            content.setText("[有人@我]" + (latest == null ? "" : getMessageText(latest)));
        } else if (isAtAll(conv)) {
            content.setText("[@所有人]" + (latest == null ? "" : getMessageText(latest)));
        } else {
            content.setText(latest == null ? "" : getMessageText(latest));
        }
        time.setText(DateUtils.formatDate(new Date(conv.getLastMsgDate()), "MM-dd HH:mm"));
        int count = conv.getUnReadMsgCnt();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));

        // ListView positions count the header views, as the listener expects
        int listPosition = position + ((ListView) parent).getHeaderViewsCount();
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.openChat(v, listPosition);
            }
        });
        convertView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.showConversationMenu(v, listPosition);
            }
            return true;
        });
        return convertView;
    }
}
