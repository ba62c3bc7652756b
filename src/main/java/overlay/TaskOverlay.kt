/*
 * Puts an opened task over the task list using a Decompose child slot. The factory carries the
 * repository, link opener and main context into each overlay, and opening a task means activating
 * the slot navigation with that task's config. The slot then builds a TaskComponent for the task,
 * and Render shows its results only while the slot holds a child.
 */
package overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.state.Repository
import app.tasks.TaskComponent
import app.tasks.TaskResultsContent
import callbacks.OverlayCallbacks
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.value.Value
import app.links.LinkOpener
import app.tasks.model.TaskModel
import kotlin.coroutines.CoroutineContext

/** Shows the overlay of the task list: the opened task, if any. */
interface OverlayRenderer {
    @Composable
    fun Render(modifier: Modifier)
}

/** The overlay's one config: [task] is open. */
data class TaskOverlayConfig(val task: TaskModel)

/** Builds the task list's overlay; an opened task loads its results from [repository]. */
class TaskOverlayFactory(
    private val repository: Repository,
    private val linkOpener: LinkOpener,
    private val mainContext: CoroutineContext,
) {
    fun create(componentContext: ComponentContext, callbacks: OverlayCallbacks) =
        TaskOverlay(componentContext, callbacks, repository, linkOpener, mainContext)
}

/** The overlay over the task list: one opened task with its results; back closes it. */
class TaskOverlay(
    componentContext: ComponentContext,
    val callbacks: OverlayCallbacks,
    repository: Repository,
    linkOpener: LinkOpener,
    mainContext: CoroutineContext,
) : OverlayRenderer, ComponentContext by componentContext {
    /**
     * Callers activate a config here to open a task and dismiss it to close the task; the slot
     * holds at most one task.
     */
    val navigation = SlotNavigation<TaskOverlayConfig>()

    val slot: Value<ChildSlot<TaskOverlayConfig, TaskComponent>> =
        childSlot(navigation, serializer = null, handleBackButton = true) { config, context ->
            TaskComponent(context, config.task, linkOpener, repository, mainContext)
        }

    @Composable
    override fun Render(modifier: Modifier) {
        val slot by slot.subscribeAsState()
        slot.child?.instance?.let { TaskResultsContent(it, callbacks, modifier) }
    }
}
