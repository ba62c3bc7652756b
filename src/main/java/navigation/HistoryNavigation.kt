/*
 * Callbacks the history screen invokes to leave itself; the implementer decides how each route
 * changes.
 */
package navigation

import conversation.ConversationId
import viewer.MediaViewerArgs

/** Where the history goes: a conversation on the chat screen, the media viewer, or back to the chat. */
interface HistoryNavigation {
    fun onOpenConversation(conversationId: ConversationId)
    fun onOpenMedia(args: MediaViewerArgs)
    fun onClose()
}
