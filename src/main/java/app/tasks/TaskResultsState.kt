/*
 * Holds what the task screen shows: the task, the loaded results, and whether more pages remain.
 */
package app.tasks

import app.tasks.model.TaskModel

data class TaskResultsState(
    val task: TaskModel,
    val results: List<Any?>,
    val canLoadMore: Boolean,
) {
    override fun toString(): String = "State(task=$task, results=$results, canLoadMore=$canLoadMore)"
}
