package app.conversations

import conversation.ConversationId
import kotlinx.collections.immutable.ImmutableList

/**
 * Definition of the current state of conversations.
 * @property items The list of conversation items to be displayed.
 * @property canLoadMore Whether more conversations can be loaded.
 * @property actionableItem The conversation item that is currently in an actionable state, or null.
 * @property isDeleteConfirmationVisible Whether the delete confirmation dialog is visible.
 */
data class ConversationsState(
    val items: ImmutableList<*>,
    val canLoadMore: Boolean,
    val actionableItem: HistoryItemState?,
    val isDeleteConfirmationVisible: Boolean,
    val activeConversationId: ConversationId?,
) : ConversationsUiState {
    /**
     * Prints "Data", the same label as ItemsState, so logs cannot tell them apart by name.
     * Equality includes activeConversationId, so a change of active conversation alone gives an
     * unequal state.
     */
    override fun toString(): String {
        return "Data(items=$items, canLoadMore=$canLoadMore, actionableItem=$actionableItem, " +
            "isDeleteConfirmationVisible=$isDeleteConfirmationVisible, activeConversationId=$activeConversationId)"
    }
}
