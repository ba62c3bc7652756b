/*
 * Three cases: Loading, Loaded with the list state, or LoadError whose cause may be null.
 */
package state

import app.tasks2.TaskListState

/** The task list's load state. */
sealed interface LoadState

data object Loading : LoadState

data class Loaded(val value: TaskListState) : LoadState

data class LoadError(val error: Throwable?) : LoadState
