/*
 * Sets Loading, starts a prefetch in the repository's scope, then rebuilds the list on each
 * recently deleted emission.
 */
package app.history.recentlydeleted

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun RecentlyDeletedViewModel.initialLoadCoroutine() {
    stateFlow.value = Loading

    repository.scope.launch {
        prefetchConversations(repository)
    }

    repository.recentlyDeletedFlow.collectLatest {
        loadRecentlyDeleted(it)
    }
}
