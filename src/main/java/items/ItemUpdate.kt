/*
 * Works as a turn transformer: the caller applies it to a conversation turn and gets back a copy
 * that carries the failure message and the new-conversation flag. Every other field of the turn is
 * left as it was.
 */
package items

import app.research.ConversationController
import chat.ConversationTurn

/**
 * A failed answer on a turn: the turn keeps what streamed so far and shows [failureMessage].
 * The [owner], the [error] and the caller's [kind] (4: a failed send) come as the caller passes them.
 */
class ItemUpdate(
    owner: ConversationController,
    error: Throwable?,
    private val shouldStartNewConversation: Boolean,
    private val failureMessage: String,
    kind: Int,
) : (ConversationTurn) -> ConversationTurn {
    override fun invoke(turn: ConversationTurn): ConversationTurn =
        turn.copy(error = failureMessage, startsNewConversation = shouldStartNewConversation)
}
