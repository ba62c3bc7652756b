/*
 * Settles an action that runItemAction started: the action's result is folded into the loaded
 * list, keyed by conversation id.
 */
package app.history.recentlydeleted

import kotlinx.coroutines.flow.update

// Runs the item action; on success the item is dropped, on failure its deleting flag is cleared.
internal suspend fun RecentlyDeletedViewModel.deleteItemCoroutine(
    block: suspend () -> ApiResult<Unit>,
    conversationId: ConversationId
) {
    // The action runs before update, whose lambda may be re-run on contention, so the action runs
    // only once.
    val result = block()

    stateFlow.update {
        // If the state stopped being Loaded while the action ran, the result is discarded.
        when (it) {
            is Loading, Error -> it
            is Loaded -> when (result) {
                is ApiResult.Success -> it.copy(items = it.items.filter { item ->
                    item.conversation.id != conversationId
                })

                is ApiResult.Failure -> it.copy(items = it.items.map { item ->
                    if (item.conversation.id == conversationId) {
                        item.copy(isDeleting = false)
                    } else {
                        item
                    }
                })
            }
        }
    }
}
