/*
 * The list screen reads state and renderer, and hands a tapped task back through submit.
 */
package app.tasks2

import app.tasks.model.TaskModel
import kotlinx.coroutines.flow.StateFlow
import overlay.OverlayRenderer
import state.LoadState

/** The task list: its load state, the overlay of the opened task, and opening a task. */
interface TaskStore {
    val state: StateFlow<LoadState>

    fun renderer(): OverlayRenderer

    fun submit(task: TaskModel)
}
