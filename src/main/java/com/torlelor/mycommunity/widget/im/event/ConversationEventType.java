package com.torlelor.mycommunity.widget.im.event;

/**
 * What happened to a conversation: created or deleted on another screen, or its draft changed.
 */
public enum ConversationEventType {
    createConversation,
    deleteConversation,
    draft
}
