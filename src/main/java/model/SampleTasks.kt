/*
 * Fixed sample data: one active task and one paused task, each with an id, title, prompt and
 * schedule text.
 */
package model

import app.tasks.model.Prompt
import app.tasks.model.TaskKind
import app.tasks.model.TaskModel

/** The preview's tasks. */
object SampleTasks {
    val tasks = listOf(
        TaskModel("sample-1", "Morning briefing", Prompt("Summarise today's news"), TaskKind.Active, "every day at 08:00"),
        TaskModel("sample-2", "Weekly review", Prompt("List what changed this week"), TaskKind.Paused, "every Monday at 09:00"),
    )
}
