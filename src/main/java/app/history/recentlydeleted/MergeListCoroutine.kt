/*
 * Fetches the next page for a Loaded snapshot and merges it into the current state, with
 * isRefreshing raised during the fetch.
 */
package app.history.recentlydeleted

import kotlinx.coroutines.flow.update

// Loads the page after the current cursor and puts its conversations in front of the existing items.
internal suspend fun RecentlyDeletedViewModel.mergeListCoroutine(
    loaded: Loaded
) {
    isRefreshing = true

    // The cursor comes from the passed snapshot, but the merged items come from the state current
    // at update time.
    val result = repository.loadPage(loaded.cursor)

    stateFlow.update {
        when (it) {
            // A result that arrives after the state left Loaded is dropped, as is a failed fetch.
            Loading, is Error -> it
            is Loaded -> when (result) {
                is ApiResult.Success -> result.value.let { loadedNewPage ->
                    Loaded(
                        cursor = loadedNewPage.cursor,
                        items = loadedNewPage.conversations.map { conversation ->
                            RecentlyDeletedItem(conversation = conversation, isDeleting = false)
                        } + it.items,
                        isPaginatable = loadedNewPage.cursor != null
                    )
                }

                is ApiResult.Failure -> it
            }
        }
    }

    isRefreshing = false
}
