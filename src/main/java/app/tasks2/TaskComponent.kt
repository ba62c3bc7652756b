/*
 * Loads tasks from the repository into a state flow and opens a task overlay on submit.
 * Construction launches one load that moves the state from Loading to Loaded or LoadError. The
 * overlay gets host.onOutput and refresh as callbacks, so it can trigger a reload.
 */
package app.tasks2

import callbacks.OverlayCallbacks

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope

import data.TaskRepository

import host.TaskHost

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import app.tasks.model.TaskModel

import overlay.OverlayRenderer
import overlay.TaskOverlayConfig
import overlay.TaskOverlayFactory

import state.LoadState
import state.Loading

class TaskComponent internal constructor(
    private val componentContext: ComponentContext,
    host: TaskHost,
    val taskRepository: TaskRepository,
    mainContext: CoroutineContext,
    taskQueueFactory: TaskOverlayFactory,
) : TaskStore, ComponentContext by componentContext {

    /**
     * SupervisorJob lets later refresh calls still launch after a failed load; the scope ends with
     * the component's lifecycle.
     */
    val scope = coroutineScope(
            mainContext + SupervisorJob(),
    )
    val stateFlow = MutableStateFlow<LoadState>(Loading)
    val taskQueue = taskQueueFactory.create(
        childContext("overlay"),
        OverlayCallbacks(host.onOutput, ::refresh),
    )

    override val state: StateFlow<LoadState>
        get() = stateFlow

    override fun renderer(): OverlayRenderer = taskQueue

    init {
        scope.launch {
            TaskResultCollector(this@TaskComponent).collect()
        }
    }

    /**
     * Does not reset the state to Loading, so collectors keep the old state until the new result
     * arrives.
     */
    private fun refresh() {
        scope.launch {
            TaskResultCollector(this@TaskComponent).collect()
        }
    }

    // Opens the overlay for the given task.
    override fun submit(task: TaskModel) {
        val config = TaskOverlayConfig(task)
        taskQueue.navigation.navigate({ config }, { _, _ -> })
    }
}
