/*
 * Adds one lazy-list item per conversation turn, which stacks the user's request bubble, the
 * deep-search steps, the answer and any error in one column.
 */
package rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.AnswerContent
import chat.ConversationTurn

/** The rows of the chat's thread. */
object MessageRows {
    /** One turn: the user's message on the end side, the answer below it, and the error of a failed answer. */
    fun messageRow(scope: LazyListScope, turn: ConversationTurn, showsDivider: Boolean) {
        scope.item {
            // spacedBy puts 8 dp between whichever of the parts below are present, so absent parts
            // leave no gap.
            Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Surface(Modifier.align(Alignment.End), MaterialTheme.shapes.large, MaterialTheme.colorScheme.secondaryContainer) {
                    Text(turn.request.message, Modifier.padding(12.dp, 8.dp))
                }
                // Research steps come before the answer, and appear only when the message carries
                // a deepSearch item.
                turn.message?.deepSearch?.let { ResearchSteps(it) }
                turn.message?.let { AnswerContent(it) }
                // The error is shown whenever it is set, even beside a message.
                turn.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // The caller decides on the divider; false leaves the turn without a bottom rule.
                if (showsDivider) HorizontalDivider()
            }
        }
    }
}
