/*
 * Keeps a task screen's paging state, which survives configuration changes, and maps it into a
 * read-only TaskResultsState flow. loadMore launches loadNextPage, which merges each fetched page
 * back into pagingState, and construction starts the first load.
 */
package app.tasks

import app.links.LinkOpener
import app.state.Repository
import app.tasks.model.TaskModel
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreateSimple
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TaskComponent(
    componentContext: ComponentContext,
    val task: TaskModel,
    val linkOpener: LinkOpener,
    val repository: Repository,
    context: CoroutineContext
) : ComponentContext by componentContext {
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings in this
     * scope.
     */
    val scope = coroutineScope(context + SupervisorJob())

    // Retained across configuration changes through the instance keeper.
    val pagingState: MutableStateFlow<TaskPagingState> = instanceKeeper.getOrCreateSimple("state") {
        MutableStateFlow(TaskPagingState(task, emptyList(), 0, false))
    }

    val state: StateFlow<TaskResultsState>

    init {
        val toResultsState: (TaskPagingState) -> TaskResultsState = {
            TaskResultsState(it.task, it.results, it.nextPage != null)
        }
        // Eager sharing, seeded with the current value, lets state be read right away.
        state = pagingState.map(toResultsState)
            .stateIn(scope, SharingStarted.Eagerly, toResultsState(pagingState.value))
        loadMore()
    }

    /** Loads the next page, unless a load runs or no page is left; the list's end asks for it. */
    fun loadMore() {
        // getAndUpdate marks loading atomically and returns the prior state, which decides whether
        // to launch. For example, {nextPage=2, isLoading=false} starts a load, and a second call
        // then sees isLoading=true and returns.
        val previous = pagingState.getAndUpdate { it.copy(isLoading = it.nextPage != null) }
        if (!previous.isLoading && previous.nextPage != null) {
            scope.launch { loadNextPage(this@TaskComponent, previous) }
        }
    }
}
