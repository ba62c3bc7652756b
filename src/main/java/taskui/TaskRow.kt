/*
 * Hands the title and scheduleLabel's text for the schedule, called with true, to the shared Label
 * with the caller's modifier.
 */
package taskui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tasks.model.TaskModel
import app.tasks.model.scheduleLabel
import app.ui.components.Label

/** A task in the task list: its title over its schedule. */
@Composable
fun TaskRow(task: TaskModel, modifier: Modifier) {
    Label(task.title, scheduleLabel(task.schedule, true), modifier)
}
