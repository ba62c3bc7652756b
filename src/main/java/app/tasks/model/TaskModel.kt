/*
 * The task data behind the task screens: a task with its prompt, its two-state kind and its
 * schedule text, plus one run's answer. Helpers turn these into display text. A null answer link
 * means no conversation to open. The schedule label capitalises only the first character, so
 * "daily" becomes "Daily" and an empty schedule stays empty.
 */
package app.tasks.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ai.x.grok.R

/** A scheduled task: its [prompt] runs on its [schedule] while the task is [kind] Active. */
data class TaskModel(
    val id: String,
    val title: String,
    val subtitle: Prompt,
    val kind: TaskKind,
    val schedule: String,
)

/** The task's prompt, shown under its title. */
data class Prompt(val text: CharSequence)

enum class TaskKind { Active, Paused }

/** One result of a task's run: its answer, and the link to the conversation that holds it. */
data class Answer(val text: String, val link: String?)

/**
 * For a styled CharSequence, toString keeps the characters and drops the styling spans.
 */
fun CharSequence.asString(): String = toString()

@Composable
fun kindLabel(kind: TaskKind): String =
    stringResource(if (kind == TaskKind.Active) R.string.task_kind_active else R.string.task_kind_paused)

/** The schedule as shown, its first letter capitalised when [capitalize]. */
fun scheduleLabel(schedule: String, capitalize: Boolean): String =
    if (capitalize) schedule.replaceFirstChar(Char::uppercaseChar) else schedule
