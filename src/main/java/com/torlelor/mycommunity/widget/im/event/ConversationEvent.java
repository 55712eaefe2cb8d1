/*
 * Carries one conversation change. A ConversationEventBuilder collects the type, the conversation
 * and an optional draft, and build() copies them into a new event whose getters hand them back
 * unchanged. Any field not set on the builder stays null in the event.
 */
package com.torlelor.mycommunity.widget.im.event;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Posted on the JMessage event bus when a screen creates or deletes a conversation, or leaves a
 * draft in it, so that the conversation list follows.
 */
public class ConversationEvent {
    private final ConversationEventType type;
    private final Conversation conversation;
    private final String draft;

    /**
     * Copies the builder's values, so later setter calls on the same builder do not change events
     * already built.
     */
    private ConversationEvent(ConversationEventBuilder builder) {
        type = builder.type;
        conversation = builder.conversation;
        draft = builder.draft;
    }

    public ConversationEventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }

    public static class ConversationEventBuilder {
        private ConversationEventType type;
        private Conversation conversation;
        private String draft;

        public ConversationEventBuilder setType(ConversationEventType type) {
            this.type = type;
            return this;
        }

        public ConversationEventBuilder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public ConversationEventBuilder setDraft(String draft) {
            this.draft = draft;
            return this;
        }

        /**
         * Can be called more than once; each call takes the builder's current values into a
         * separate event.
         */
        public ConversationEvent build() {
            return new ConversationEvent(this);
        }
    }
}
