package taskui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tasks.model.scheduleLabel
import app.ui.components.Label
import model.Task

/** A task in the task list: its title over its schedule. */
@Composable
fun TaskRow(task: Task, modifier: Modifier) {
    Label(task.title, scheduleLabel(task.schedule, true), modifier)
}
