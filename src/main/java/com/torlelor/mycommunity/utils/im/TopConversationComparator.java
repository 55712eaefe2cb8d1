package com.torlelor.mycommunity.utils.im;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Orders pinned conversations by the time they were pinned, which their extra holds, latest
 * first.
 */
public class TopConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        return Long.compare(Long.parseLong(o2.getExtra()), Long.parseLong(o1.getExtra()));
    }
}
