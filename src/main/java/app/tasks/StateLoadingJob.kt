package app.tasks

import app.common.Fallible
import kotlinx.coroutines.flow.update

// Loads the page the snapshot points at and merges the outcome into the component's paging state.
internal suspend fun loadNextPage(component: TaskComponent, snapshot: TaskPagingState) {
   // nextPage must be non-null here, or this throws.
   val result = component.repository.load(component.task.id, snapshot.nextPage!!)
   component.pagingState.update { current ->
      when (result) {
         is Fallible.Loaded -> {
            val page = result.value
            // Items from the new page go after the results already loaded.
            current.copy(results = current.results + page.items, nextPage = page.nextPage, isLoading = false)
         }
         is Fallible.Failed -> current.copy(nextPage = null)
      }
   }
}
