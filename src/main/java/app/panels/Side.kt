/*
 * Hosts a side panel with one optional slot for the task list. openTasks activates the Tasks
 * config, which builds a TaskComponent wired to the root host's event handler, the repository and
 * the main context. closeTasks dismisses it. SideContent draws the list only while the slot holds
 * a child.
 */
package app.panels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.root.RootComponent
import app.tasks2.TaskComponent
import app.tasks2.TaskListContent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import data.TaskRepository
import host.TaskHost
import kotlinx.serialization.Serializable
import app.links.LinkOpener
import overlay.TaskOverlayFactory
import kotlin.coroutines.CoroutineContext

/**
 * The side panel beside the main page, on [root]. It opens the task list (the history root's
 * Tasks config); the list's outputs go to the root's host, and an opened task's links open
 * through this panel.
 */
class Side(
    componentContext: ComponentContext,
    val root: RootComponent,
    repository: TaskRepository,
    mainContext: CoroutineContext,
) : ComponentContext by componentContext {
    @Serializable
    sealed interface Config {
        @Serializable
        data object Tasks : Config
    }

    private val navigation = SlotNavigation<Config>()

    /**
     * The config serializer lets the open slot be saved and restored, and back dismisses it.
     * Inside the factory lambda this is the Side, so LinkOpener gets this panel.
     */
    val tasks: Value<ChildSlot<Config, TaskComponent>> =
        childSlot(navigation, Config.serializer(), handleBackButton = true) { _, context ->
            TaskComponent(context, TaskHost(root.host.onEvent), repository, mainContext, TaskOverlayFactory(repository, LinkOpener(this), mainContext))
        }

    fun openTasks() = navigation.activate(Config.Tasks)

    fun closeTasks() = navigation.dismiss()
}

/** The side panel's open screen. */
@Composable
fun SideContent(side: Side, modifier: Modifier = Modifier) {
    val slot by side.tasks.subscribeAsState()
    // When no child is active, nothing is drawn.
    slot.child?.instance?.let { TaskListContent(it, modifier) }
}
