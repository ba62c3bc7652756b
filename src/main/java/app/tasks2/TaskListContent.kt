/*
 * The task list screen, built from the store's load state: a title, then a spinner, an error line,
 * an empty message, or the lazy list of tasks. The store's overlay renderer is drawn last in the
 * same Box, so it fills the screen and sits above the list. Tapping a row sends its task to
 * store.submit, which is how the overlay gets its task.
 */
package app.tasks2

import ai.x.grok.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.tasks.TaskCallback
import app.tasks.model.TaskModel
import app.ui.modifiers.listItemStyle
import state.LoadError
import state.Loaded
import state.Loading
import taskui.TaskRow

/** The task list screen: the tasks once loaded, a click opens one in the overlay drawn over the list. */
@Composable
fun TaskListContent(store: TaskStore, modifier: Modifier = Modifier) {
    val state by store.state.collectAsState()
    Box(modifier.fillMaxSize()) {
        Surface(Modifier.fillMaxSize()) {
            Column {
                Text(stringResource(R.string.tasks_title), Modifier.listItemStyle(), style = MaterialTheme.typography.titleLarge)
                when (val current = state) {
                    Loading -> CircularProgressIndicator(Modifier.listItemStyle())
                    is LoadError -> Text(stringResource(R.string.tasks_failed), Modifier.listItemStyle())
                    is Loaded -> if (current.value.tasks.isEmpty()) {
                        Text(stringResource(R.string.tasks_empty), Modifier.listItemStyle())
                    } else {
                        // The list is composed only when at least one task loaded, so the empty
                        // case never builds a LazyColumn.
                        LazyColumn { taskItems(current.value, store::submit) }
                    }
                }
            }
        }
        // Drawn after the Surface, so it is stacked on top of it; what, if anything, it shows is
        // up to the renderer.
        store.renderer().Render(Modifier.fillMaxSize())
    }
}

/** One row a task, keyed by the task's id; a click hands the task to [onClick]. */
fun LazyListScope.taskItems(state: TaskListState, onClick: (TaskModel) -> Unit) {
    val tasks = state.tasks
    // Keying by id keeps each row's state with its task when tasks move or are removed; duplicate
    // ids make LazyColumn throw. A single content type lets any row's composition be reused for
    // another.
    items(tasks.size, key = { tasks[it].id }, contentType = { TaskModel::class }) { index -> TaskItem(tasks[index], onClick) }
}

@Composable
private fun TaskItem(task: TaskModel, onAction: (TaskModel) -> Unit) {
    Column {
        TaskRow(task, Modifier.fillMaxWidth().clickable(onClick = TaskCallback(1, onAction, task)))
    }
}
