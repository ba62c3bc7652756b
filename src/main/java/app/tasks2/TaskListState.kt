/*
 * Immutable holder of loaded tasks; toString prints it as State(tasks=...).
 */
package app.tasks2

import app.tasks.model.TaskModel

data class TaskListState(val tasks: List<TaskModel>) {
    override fun toString(): String = "State(tasks=$tasks)"
}
