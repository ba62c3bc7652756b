/*
 * Keeps the recently deleted list as a state flow, starts the initial load on construction and
 * runs per-item actions in its own scope. Views read uiState, a read-only view, while this
 * package's extension coroutines write stateFlow directly. runItemAction flags an item as
 * deleting, then launches deleteItemCoroutine, which removes or unflags it. Clearing cancels the
 * scope and any running load or action.
 */
package app.history.recentlydeleted

import app.viewmodel.ViewModelCloseable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RecentlyDeletedViewModel(
    val repository: RecentlyDeletedRepository,
    context: CoroutineContext
) : ViewModelCloseable {
    private val scope = CoroutineScope(context)

    val stateFlow: MutableStateFlow<RecentlyDeletedState> = MutableStateFlow(Loading)

    val uiState: StateFlow<RecentlyDeletedState> = stateFlow.asStateFlow()

    /**
     * Set by mergeListCoroutine around a page fetch.
     */
    var isRefreshing = false

    init {
        scope.launch {
            initialLoadCoroutine()
        }
    }

    override fun onCleared() = scope.cancel()

    // Marks the item as deleting, then runs the action in the background.
    fun runItemAction(
        conversationId: ConversationId,
        block: suspend () -> ApiResult<Unit>
    ) {
        // Without a loaded list there is no item to flag, so no action is launched.
        if (stateFlow.value !is Loaded) {
            return
        }

        stateFlow.update { state ->
            when (state) {
                is Loading, Error -> state
                is Loaded -> state.copy(items = state.items.map {
                    if (it.conversation.id == conversationId) {
                        it.copy(isDeleting = true)
                    } else {
                        it
                    }
                })
            }
        }

        // Launched in the view model's scope, so clearing cancels an action still running.
        scope.launch {
            deleteItemCoroutine(block, conversationId)
        }
    }
}
