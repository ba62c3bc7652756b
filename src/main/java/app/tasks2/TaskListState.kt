package app.tasks2

import model.Task

data class TaskListState(val tasks: List<Task>) {
    /**
     * Prints as "State(tasks=...)" instead of the class name.
     */
    override fun toString(): String = "State(tasks=$tasks)"
}
