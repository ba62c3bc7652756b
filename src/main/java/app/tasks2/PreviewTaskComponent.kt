/*
 * Fixed TaskStore for previews: state always holds Loaded with the sample tasks, submit ignores
 * its task, and renderer returns one stub renderer.
 */
package app.tasks2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import model.SampleTasks
import app.tasks.model.TaskModel

import overlay.OverlayRenderer

import state.LoadState
import state.Loaded

import stub.StubOverlayRenderer

class PreviewTaskComponent : TaskStore {

    /**
     * Nothing writes to this flow, so collectors only ever see the initial value.
     */
    private val stateFlow = MutableStateFlow<LoadState>(Loaded(DEFAULT_STATE))
    private val fallbackRenderer = StubOverlayRenderer()

    override fun renderer(): OverlayRenderer = fallbackRenderer

    override val state: StateFlow<LoadState>
        get() = stateFlow

    override fun submit(task: TaskModel) = Unit

    companion object {
        val DEFAULT_STATE = TaskListState(SampleTasks.tasks)
    }
}
