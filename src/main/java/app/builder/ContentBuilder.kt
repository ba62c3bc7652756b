/*
 * Emits one message row per turn into a LazyListScope; the flag passed is false only for the last
 * turn.
 */
package app.builder

import androidx.compose.foundation.lazy.LazyListScope
import rows.MessageRows
import thread.ThreadContent

/** Lays the thread out in the chat's list: a row for each turn, the last one without a divider. */
class ContentBuilder {
    fun build(scope: LazyListScope, thread: ThreadContent) {
        thread.turns.forEachIndexed { index, turn ->
            MessageRows.messageRow(scope, turn, index != thread.turns.lastIndex)
        }
    }
}
