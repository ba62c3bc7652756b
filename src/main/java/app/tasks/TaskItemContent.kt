package app.tasks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.tasks.model.TaskModel
import app.tasks.model.asString
import app.tasks.model.kindLabel
import app.tasks.model.scheduleLabel
import app.ui.components.Label

/**
 * Shows one of two label rows for a task, picked by id: its kind with its schedule, or its title
 * and subtitle.
 */
class TaskItemContent(private val id: Int, private val task: TaskModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (id) {
            0 -> {
                Label(kindLabel(task.kind), scheduleLabel(task.schedule, true))
            }

            else -> {
                val title = task.title
                val subtitle = task.subtitle.text.asString()
                // maxLines is given Int.MAX_VALUE here, so this label gets no practical line cap.
                Label(title, subtitle, maxLines = Int.MAX_VALUE)
            }
        }
    }
}
