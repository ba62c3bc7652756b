/*
 * A SearchEvent that carries one ConversationComponent result item, fixed at construction.
 */
package sb;

import app.conversations.ConversationComponent;

public final class ResultItemEvent extends SearchEvent {
    public final ConversationComponent item;

    public ResultItemEvent(ConversationComponent conversationComponent) {
        this.item = conversationComponent;
    }
}
