/*
 * Runs one repository load and writes its outcome into the owner's state flow. Success wraps the
 * list, cast unchecked, in TaskListState; failure becomes LoadError without cause.
 */
package app.tasks2

import app.tasks.model.TaskModel
import app.result.Failure
import app.result.Success

import state.LoadError
import state.Loaded

@Suppress("UNCHECKED_CAST")
class TaskResultCollector(private val owner: TaskComponent) {

    suspend fun collect() {
        owner.stateFlow.value = when (val result = owner.taskRepository.loadTasks()) {
            is Success -> Loaded(TaskListState(result.value as List<TaskModel>))
            is Failure -> LoadError(null)
        }
    }
}
