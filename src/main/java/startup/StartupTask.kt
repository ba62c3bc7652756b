/*
 * Shows the header's loading state while the pinned, conversation and media lists refresh at once,
 * then clears it.
 */
package startup

import app.conversations.ConversationComponent
import app.conversations.HeaderModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** The history's start: each list loads its first page again, so conversations made since show. */
class StartupTask {
    suspend fun run(component: ConversationComponent) {
        component.headerState.value = HeaderModel(true)
        // coroutineScope returns only after all three refreshes end, so the header clears after
        // the slowest.
        coroutineScope {
            listOf(component.pinnedController, component.conversationController, component.mediaController).forEach { launch { it.refresh() } }
        }
        component.headerState.value = HeaderModel(false)
    }
}
