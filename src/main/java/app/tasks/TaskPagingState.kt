package app.tasks

import app.tasks.model.TaskModel

/** The results of [task] loaded so far; [nextPage] is the page to ask for next, null when none is left. */
data class TaskPagingState(
    val task: TaskModel,
    val results: List<Any?>,
    val nextPage: Int?,
    val isLoading: Boolean,
)
