/*
 * Runs one of several no-argument callbacks chosen by id, casting the stored receiver and argument
 * to the types that id expects. Id 0 opens an answer's link, ids 1 to 4 hand the argument to a
 * receiver function, and any other id wraps a file row's id in a FileRequest first.
 */
package app.tasks

import app.events.OpenLinkEvent
import app.files.FileRequest
import app.files.FileRow
import app.history.recentlydeleted.RecentlyDeletedItem
import app.panels.Side
import app.root.RootCallback
import app.root.Tag
import app.tasks.model.Answer
import app.tasks.model.TaskModel
import app.voice.grok.Voice
import voices.VoiceOption

@Suppress("UNCHECKED_CAST")
class TaskCallback(private val id: Int, private val receiver: Any?, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val component = receiver as TaskComponent
                val link = (argument as Answer).link
                // An answer without a link does nothing.
                if (link != null) {
                    val root = (component.linkOpener.target as Side).root
                    // Navigation to the main screen is requested before the link event is sent to
                    // the host.
                    root.navigation.navigate(Tag.Main, RootCallback(1))
                    root.host.onEvent(OpenLinkEvent(link))
                }
            }

            1 -> (receiver as (TaskModel) -> Unit)(argument as TaskModel)

            2 -> (receiver as (RecentlyDeletedItem) -> Unit)(argument as RecentlyDeletedItem)

            3 -> (receiver as (Voice) -> Unit)(argument as Voice)

            4 -> (receiver as (VoiceOption) -> Unit)(argument as VoiceOption)

            else -> {
                val request = FileRequest((argument as FileRow).file.id)
                (receiver as (FileRequest) -> Unit)(request)
            }
        }
    }
}
